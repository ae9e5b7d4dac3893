/*
 * Shows the erased cutout over a chosen background, lets the user feather its edge with a blur
 * seek bar, and saves the result at a chosen size. The cutout lives in the static cutoutBitmap. It
 * starts as EraserActivity.resultBitmap and, when blur is above zero, composeWithMask rebuilds it
 * from the original image in maskBitmap and from blurred inset and outset alpha layers. Saving
 * runs on a new thread behind a progress dialog the user cannot cancel. The save methods decode
 * the original at the requested size, scale and mask the cutout to it, write the file and ask the
 * media scanner to index it. After each save attempt cutoutBitmap is restored from
 * EraserActivity.resultBitmap, so between the scaling and that restore it holds the size-specific
 * version.
 */
package media.tool.cutpaste.autobgchanger;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

public class FeatherActivity extends Activity implements View.OnClickListener {
    /**
     * Cutout currently shown and saved; static, so it is shared with any class that reads it and
     * outlives this instance until onDestroy recycles and clears it.
     */
    public static Bitmap cutoutBitmap;

    ImageView backgroundView;
    /**
     * Original image decoded in onCreate at the eraser bitmap's larger side; composeWithMask
     * rescales it to the cutout's size and stores the scaled copy back here.
     */
    private Bitmap maskBitmap;
    private SeekBar blurSeekBar;
    RelativeLayout rootLayout;
    Typeface typeface;
    private RelativeLayout canvasLayout;
    int displayWidth;
    /**
     * Screen height less 47 dp, as computed in onCreate.
     */
    int availableHeight;
    String filePath;
    /**
     * Last size passed to applySize or savePngImage; static, so shared across instances.
     */
    public static int currentSize;
    /**
     * Which of the three size buttons showSizeDialog enables; the save retries also run only when
     * allowQuarterSize is false.
     */
    boolean allowOriginalSize,allowHalfSize,allowQuarterSize;
    ImageView previewView;
    LinearLayout bottomLayout;
    boolean isProcessing = false;
    /**
     * Picks the progress message in applySize: preparing while true, saving otherwise;
     * showSaveOptionsDialog sets it back to true.
     */
    boolean isFirstRun = true;
    boolean isEnabled = true;
    /**
     * Overlay that saveJpgImage shrinks to fit and draws at the bottom-right corner of the JPEG;
     * recycled after a successful JPEG save and in onDestroy.
     */
    Bitmap foregroundBitmap = null;
    /**
     * Set only after a file has been written; applySize clears it, and the retry checks in the
     * save methods stop once it is true.
     */
    boolean isSaved = false;

    /**
     * Records the size, clears isSaved and shows a progress dialog the user cannot cancel, then
     * runs a SaveImageTask for that size on a new thread; the ProcessingDismissListener handles
     * what follows once the dialog closes.
     */
    final void applySize(final int size) {
        FeatherActivity.currentSize = size;
        isSaved = false;
        final ProgressDialog progress = ProgressDialog.show(this, "", getString(isFirstRun ? R.string.preparing : R.string.saving), true);
        progress.setCancelable(false);

        Thread thread = new Thread(new SaveImageTask(this, size, progress));
        thread.start();

        progress.setOnDismissListener(new ProcessingDismissListener(this));
    }

    /* Saves the picture as JPEG; while it is not saved, retries at 90% of the size. */
    void saveJpgImage(File saveFile, int size) {
        Log.i("texting", "In saveJPGImage " + size);
        try {
            // Decodes the original at the requested size; if this or the scaling below runs out of
            // memory, the outer catch retries at a smaller size.
            Bitmap sourceBitmap = BitmapUtils.decodeBitmap(EraserActivity.imageUri, this, size);
            try {
                float sourceWidth = sourceBitmap.getWidth();
                float sourceHeight = sourceBitmap.getHeight();
                float foregroundWidth = foregroundBitmap.getWidth();
                float foregroundHeight = foregroundBitmap.getHeight();
                // Taken from the foreground's shape before any shrinking, so both shrink steps
                // below keep its aspect ratio.
                float widthRatio = (foregroundWidth / foregroundHeight);
                float heightRatio = (foregroundHeight / foregroundWidth);
                // The cutout is scaled to the decoded source and masked by it, replacing the
                // static field; the restore steps afterwards bring back the unscaled version.
                cutoutBitmap = Bitmap.createScaledBitmap(cutoutBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), true);
                cutoutBitmap = BitmapUtils.applyMask(sourceBitmap, cutoutBitmap);
                sourceBitmap.recycle();

                // Width is checked first, then the height left after it. Example: a 400x200
                // foreground on a 300-wide source becomes 300x150, and on a 300x100 source 200x100.
                if (foregroundWidth > sourceWidth) {
                    foregroundBitmap = Bitmap.createScaledBitmap(foregroundBitmap, (int) sourceWidth, (int) (sourceWidth * heightRatio), false);
                }
                if (foregroundBitmap.getHeight() > sourceHeight) {
                    foregroundBitmap = Bitmap.createScaledBitmap(foregroundBitmap, (int) (widthRatio * sourceHeight), (int) sourceHeight, false);
                }

                // Same size and config as the masked cutout; JPEG stores no alpha, so the white
                // fill shows wherever the cutout is transparent.
                Bitmap outputBitmap = Bitmap.createBitmap(cutoutBitmap.getWidth(),
                        cutoutBitmap.getHeight(), cutoutBitmap.getConfig());
                Canvas outputCanvas = new Canvas(outputBitmap);
                outputCanvas.drawColor(Color.WHITE);
                outputCanvas.drawBitmap(cutoutBitmap, 0, 0, null);
                // Offset so the overlay's right and bottom edges meet the source's, placing it in
                // the bottom-right corner.
                outputCanvas.drawBitmap(foregroundBitmap, sourceWidth - foregroundBitmap.getWidth(), sourceHeight - foregroundBitmap.getHeight(), null);

                if (!saveFile.exists()) {
                    saveFile.createNewFile();
                }

                // Quality 100; try-with-resources closes the stream even if compress or flush
                // throws, and such a throw lands in the Throwable catch below, which retries.
                try (FileOutputStream outputStream = new FileOutputStream(saveFile)) {
                    outputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                }
                outputBitmap.recycle();
                foregroundBitmap.recycle();
                // Marked before the restore step, so its retry check is false and no smaller copy
                // is written.
                isSaved = true;

                // Asks the media scanner to index the new file so gallery apps can list it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile)));

                try {
                    Log.i("texting", "In Finally");
                    if (sourceBitmap != null) {
                        sourceBitmap.recycle();
                    }
                    // Restores the on-screen cutout: the plain eraser result when blur is 0,
                    // because BlurMaskFilter needs a radius above zero; otherwise a fresh
                    // feathered version at the current blur.
                    cutoutBitmap = blurSeekBar.getProgress() == 0 ? EraserActivity.resultBitmap : composeWithMask(EraserActivity.resultBitmap, blurSeekBar.getProgress());
                    if (!allowQuarterSize && !isSaved) {
                        // Retry at 90% of the size, truncated: 1000 becomes 900, then 810, then
                        // 729, and so on; this runs only while allowQuarterSize is false and
                        // nothing has been saved.
                        saveJpgImage(saveFile, (int) ((float) size * 0.9f));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (OutOfMemoryError outOfMemoryError) {
                // Handed to the outer catch, which restores the cutout and retries.
                throw outOfMemoryError;
            } catch (Throwable throwable) {
                // Any other failure, such as a write error, takes the same restore-and-retry path.
                Log.i("texting", "In Finally");
                if (sourceBitmap != null) {
                    sourceBitmap.recycle();
                }
                cutoutBitmap = blurSeekBar.getProgress() == 0 ? EraserActivity.resultBitmap : composeWithMask(EraserActivity.resultBitmap, blurSeekBar.getProgress());
                if (!allowQuarterSize && !isSaved) {
                    saveJpgImage(saveFile, (int) ((float) size * 0.9f));
                }
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            Log.i("texting", "In OutOfMemoryError " + outOfMemoryError.getMessage());
            Log.i("texting", "In Finally");
            // The decode, scaling or masking ran out of memory. The cutout is restored and a
            // smaller size is tried under the same condition.
            cutoutBitmap = blurSeekBar.getProgress() == 0 ? EraserActivity.resultBitmap : composeWithMask(EraserActivity.resultBitmap, blurSeekBar.getProgress());
            if (!allowQuarterSize && !isSaved) {
                saveJpgImage(saveFile, (int) ((float) size * 0.9f));
            }
        } catch (Throwable throwable) {
            // Ignored.
        }
    }

    /* Saves the picture as PNG; while it is not saved, retries at 90% of the size. */
    void savePngImage(File saveFile, int size) {
        // Unlike the JPEG path, this records the attempted size in currentSize on every attempt,
        // including retries.
        FeatherActivity.currentSize = size;

        Log.i("texting", "In savePNGImage " + size);
        try {
            Bitmap sourceBitmap = BitmapUtils.decodeBitmap(EraserActivity.imageUri, this, size);
            try {
                // Same scale-and-mask of the cutout as in the JPEG path; the PNG keeps its alpha,
                // so no white fill or foreground overlay is added.
                cutoutBitmap = Bitmap.createScaledBitmap(cutoutBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), true);
                cutoutBitmap = BitmapUtils.applyMask(sourceBitmap, cutoutBitmap);
                sourceBitmap.recycle();

                if (!saveFile.exists()) {
                    saveFile.createNewFile();
                }

                try (FileOutputStream outputStream = new FileOutputStream(saveFile)) {
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    cutoutBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                }
                // Set before the restore step so the retry below is skipped.
                isSaved = true;

                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile)));

                try {
                    Log.i("texting", "In Finally");
                    if (sourceBitmap != null) {
                        sourceBitmap.recycle();
                    }
                    cutoutBitmap = blurSeekBar.getProgress() == 0 ? EraserActivity.resultBitmap : composeWithMask(EraserActivity.resultBitmap, blurSeekBar.getProgress());
                    if (!allowQuarterSize && !isSaved) {
                        savePngImage(saveFile, (int) ((float) size * 0.9f));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (OutOfMemoryError outOfMemoryError) {
                // Handed to the outer catch, which restores the cutout and retries.
                throw outOfMemoryError;
            } catch (Throwable throwable) {
                // Write errors and other failures that are not out-of-memory also restore the
                // cutout and retry at 90%.
                Log.i("texting", "In Finally");
                if (sourceBitmap != null) {
                    sourceBitmap.recycle();
                }
                cutoutBitmap = blurSeekBar.getProgress() == 0 ? EraserActivity.resultBitmap : composeWithMask(EraserActivity.resultBitmap, blurSeekBar.getProgress());
                if (!allowQuarterSize && !isSaved) {
                    savePngImage(saveFile, (int) ((float) size * 0.9f));
                }
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            Log.i("texting", "In OutOfMemoryError " + outOfMemoryError.getMessage());
            Log.i("texting", "In Finally");
            cutoutBitmap = blurSeekBar.getProgress() == 0 ? EraserActivity.resultBitmap : composeWithMask(EraserActivity.resultBitmap, blurSeekBar.getProgress());
            if (!allowQuarterSize && !isSaved) {
                savePngImage(saveFile, (int) ((float) size * 0.9f));
            }
        } catch (Throwable throwable) {
            // Ignored.
        }
    }
    /**
     * Builds a feathered cutout whose colours come from maskBitmap and whose shape comes from the
     * blurred alpha of sourceBitmap. Returns null if anything throws or memory runs out;
     * blurRadius must be above zero for BlurMaskFilter.
     */
    final Bitmap composeWithMask(Bitmap sourceBitmap, int blurRadius) {
        try {
            Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                    sourceBitmap.getConfig());
            // maskBitmap is replaced by a copy at the source's size, so both canvases below line
            // up pixel for pixel.
            maskBitmap = Bitmap.createScaledBitmap(maskBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);
            Bitmap[] layerBitmaps = createBlurredLayers(sourceBitmap, blurRadius);
            Canvas maskCanvas = new Canvas();
            maskCanvas.setBitmap(resultBitmap);
            Paint maskPaint = new Paint();
            maskPaint.setAntiAlias(true);
            // The outset layer goes down first; drawing the mask with SRC_IN then keeps the mask's
            // colours only where that layer has alpha.
            maskCanvas.drawBitmap(layerBitmaps[1], 0, 0, maskPaint);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            maskCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            Bitmap finalBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                    sourceBitmap.getConfig());
            Canvas finalCanvas = new Canvas();
            finalCanvas.setBitmap(finalBitmap);
            Paint finalPaint = new Paint();
            finalPaint.setAntiAlias(true);
            // A second SRC_IN pass trims the result again with the inset layer, so the final alpha
            // follows both blurred edges.
            finalCanvas.drawBitmap(layerBitmaps[0], 0, 0, finalPaint);
            finalPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            finalCanvas.drawBitmap(resultBitmap, 0, 0, finalPaint);
            layerBitmaps[0].recycle();
            layerBitmaps[1].recycle();
            return finalBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
        return null;
    }
    /**
     * Reads the original's dimensions and offers its full size and 60% of it in a size dialog,
     * enabling each button only when its allow flag is true. Any exception is printed and no
     * dialog is shown.
     */
    final void showSizeDialog() {
        try {
            BitmapFactory.Options options = BitmapUtils.decodeBounds(EraserActivity.imageUri, this);
            int origWidth = options.outWidth;
            int origHeight = options.outHeight;
            // Medium size is 60% of each side, truncated: 2000 x 1500 becomes 1200 x 900.
            int medWidth = (int) (((float) options.outWidth) * 0.6f);
            int medHeight = (int) (((float) options.outHeight) * 0.6f);

            final Dialog dialog = new Dialog(this);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_select_size);

            TextView origSizeButton = (TextView) dialog.findViewById(R.id.original_size);
            origSizeButton.setText(getResources().getString(R.string.original_size) + "\n" + origWidth + " x " + origHeight);
            origSizeButton.setTypeface(typeface);

            // An enabled button gets a click listener and the accent fill; a disabled one stays
            // grey with faded text and no listener, so tapping it does nothing.
            if (allowOriginalSize) {
                origSizeButton.setOnClickListener(new OriginalSizeClickListener(this, dialog, origWidth, origHeight));
                origSizeButton.setBackgroundColor(Color.parseColor("#3b584d"));
                origSizeButton.setTextColor(Color.WHITE);
            } else {
                origSizeButton.setBackgroundColor(Color.GRAY);
                origSizeButton.setTextColor(Color.parseColor("#3c000000"));
            }

            TextView medSizeButton = (TextView) dialog.findViewById(R.id.med_size);
            medSizeButton.setText(getResources().getString(R.string.med_size) + "\n" + medWidth + " x " + medHeight);
            medSizeButton.setTypeface(typeface);

            if (allowHalfSize) {
                medSizeButton.setOnClickListener(new MedSizeClickListener(this, dialog, medWidth, medHeight));
                medSizeButton.setBackgroundColor(Color.parseColor("#3b584d"));
                medSizeButton.setTextColor(Color.WHITE);
            } else {
                medSizeButton.setBackgroundColor(Color.GRAY);
                medSizeButton.setTextColor(Color.parseColor("#3c000000"));
            }

            TextView socialSizeButton = (TextView) dialog.findViewById(R.id.social_size);
            socialSizeButton.setText(getResources().getString(R.string.social_size));
            socialSizeButton.setTypeface(typeface);

            if (allowQuarterSize) {
                // The social button is handed the medium dimensions too, and its label shows no
                // size.
                socialSizeButton.setOnClickListener(new SocialSizeClickListener(this, dialog, medWidth, medHeight));
                socialSizeButton.setBackgroundColor(Color.parseColor("#3b584d"));
                socialSizeButton.setTextColor(Color.WHITE);
            } else {
                socialSizeButton.setBackgroundColor(Color.GRAY);
                socialSizeButton.setTextColor(Color.parseColor("#3c000000"));
            }

            // Set before show so the window uses the MyAnimation_Window style for its transitions.
            dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all three allow flags and isFirstRun, then shows the same size layout without size
     * labels, wiring each button to an option listener that receives this activity and the dialog.
     */
    private void showSaveOptionsDialog() {
        allowOriginalSize = true;
        allowHalfSize = true;
        allowQuarterSize = true;
        isFirstRun = true;

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_size);

        TextView origSizeButton = (TextView) dialog.findViewById(R.id.original_size);
        origSizeButton.setTypeface(typeface);
        origSizeButton.setOnClickListener(new OptionOneClickListener(this, dialog));

        TextView medSizeButton = (TextView) dialog.findViewById(R.id.med_size);
        medSizeButton.setTypeface(typeface);
        medSizeButton.setOnClickListener(new OptionTwoClickListener(this, dialog));

        TextView socialSizeButton = (TextView) dialog.findViewById(R.id.social_size);
        socialSizeButton.setTypeface(typeface);
        socialSizeButton.setOnClickListener(new OptionThreeClickListener(this, dialog));

        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        dialog.show();
    }

    /**
     * Blurs the source's alpha channel by blurRadius and returns two versions: index 0 shrunk
     * inward and index 1 grown outward, each by blurRadius on every side.
     */
    public Bitmap[] createBlurredLayers(Bitmap sourceBitmap, int blurRadius) {
        Bitmap blurredBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                sourceBitmap.getHeight(), sourceBitmap.getConfig());
        // Only alpha is kept; an alpha-only bitmap is drawn in the paint's colour, which is enough
        // because later steps use only its alpha.
        Bitmap alphaBitmap = sourceBitmap.extractAlpha();

        Canvas blurCanvas = new Canvas();
        blurCanvas.setBitmap(blurredBitmap);
        Paint blurPaint = new Paint();
        blurPaint.setAntiAlias(true);
        blurPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        blurCanvas.drawBitmap(alphaBitmap, 0, 0, blurPaint);

        return new Bitmap[]{createInsetBitmap(blurredBitmap, blurRadius), createOutsetBitmap(blurredBitmap, blurRadius)};
    }

    /**
     * Shrinks the image by inset on every side and centres it: for a 100 x 100 source and inset
     * 10, an 80 x 80 copy is drawn at (10, 10). Both dimensions must stay above 2 * inset, or
     * createScaledBitmap throws.
     */
    public Bitmap createInsetBitmap(Bitmap sourceBitmap, int inset) {
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                sourceBitmap.getConfig());
        Bitmap srcScaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth() - (inset * 2), sourceBitmap.getHeight() - (inset * 2), true);

        Canvas insetCanvas = new Canvas();
        insetCanvas.setBitmap(resultBitmap);
        insetCanvas.drawBitmap(srcScaledBitmap, (float) inset, (float) inset, null);
        return resultBitmap;
    }

    /**
     * Grows the image by outset on every side and draws it at (-outset, -outset), so the excess is
     * cropped: a 100 x 100 source with outset 10 is scaled to 120 x 120, and its central 100 x 100
     * is kept.
     */
    public Bitmap createOutsetBitmap(Bitmap sourceBitmap, int outset) {
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                sourceBitmap.getConfig());
        Bitmap srcScaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth() + (outset * 2), sourceBitmap.getHeight() + (outset * 2), true);
        Canvas outsetCanvas = new Canvas();
        outsetCanvas.setBitmap(resultBitmap);
        outsetCanvas.drawBitmap(srcScaledBitmap, (float) (-outset), (float) (-outset), null);
        return resultBitmap;
    }
    /**
     * Processes the bitmap on a separate thread while a progress dialog is shown.
     * @param origBitmap  The bitmap to process.
     * @param size  The value handed to the processing task.
     */
    void runProcessing(Bitmap origBitmap,int size) {
        final ProgressDialog progress = ProgressDialog.show(this, "", getString(R.string.saving), true);
        progress.setCancelable(false);

        // One-slot holder handed to both the background runnable and the dismiss listener, so a
        // result stored in it by one can be read by the other after the dialog closes.
        final Bitmap[] resultBitmap = new Bitmap[1];
        new Thread(new BackgroundSaveRunnable(this, resultBitmap,origBitmap, size, progress)).start();
        progress.setOnDismissListener(new SaveResultDismissListener(this, resultBitmap));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111, together with NewShareActivity's static flag, passes RESULT_OK up and
        // closes this screen too.
        if (requestCode == 111 && NewShareActivity.shouldFinishParent) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back and save buttons are handled; other ids fall through with no action.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_save:
                showSaveOptionsDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.feather_ly);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        typeface = Typeface.createFromAsset(getAssets(), "Eras_Demi_ITC.ttf");
        backgroundView = (ImageView) findViewById(R.id.bg_img_view);
        previewView = (ImageView) findViewById(R.id.static_bmp_preview);
        canvasLayout = (RelativeLayout) findViewById(R.id.preview_view);
        bottomLayout = (LinearLayout) findViewById(R.id.canvas_container);
        try {
            // Original image decoded at the eraser bitmap's larger dimension; if decoding throws,
            // maskBitmap and cutoutBitmap keep their previous values.
            maskBitmap = BitmapUtils.decodeBitmap(EraserActivity.imageUri, this, EraserActivity.bitmapWidth > EraserActivity.bitmapHeight ? EraserActivity.bitmapWidth : EraserActivity.bitmapHeight);
            cutoutBitmap = EraserActivity.resultBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        displayWidth = metrics.widthPixels;
        // Screen height minus 47 dp, converted to pixels for this display.
        availableHeight = metrics.heightPixels - BitmapUtils.dpToPx(this, 47);
        // Until a size is chosen, the screen width serves as the size.
        currentSize = displayWidth;
        // Default used when bgIndex is outside 1 to 6.
        int optionDrawable = R.drawable.bgoption1_3x;

        switch (EraserActivity.bgIndex) {
            case 1:
                optionDrawable = R.drawable.bgoption1_3x;
                break;
            case 2:
                optionDrawable = R.drawable.bgoption2;
                break;
            case 3:
                optionDrawable = R.drawable.bgoption3;
                break;
            case 4:
                optionDrawable = R.drawable.bgoption4;
                break;
            case 5:
                optionDrawable = R.drawable.bgoption5;
                break;
            case 6:
                optionDrawable = R.drawable.bgoption6;
                break;
        }

        // Posted to the layout's message queue, so it runs after onCreate returns rather than
        // during it.
        canvasLayout.post(new SetBackgroundRunnable(this, optionDrawable));

        MultiTouchListener touchHelper = new MultiTouchListener();
        touchHelper.setTranslateEnabled(true);
        // The preview can be dragged by a touch listener with translation enabled.
        previewView.setOnTouchListener(touchHelper);
        blurSeekBar = (SeekBar) findViewById(R.id.seekbar_blur);
        // Starts at 0, the value the save paths treat as no blur.
        blurSeekBar.setProgress(0);
        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));

        ((TextView) findViewById(R.id.header_text)).setTypeface(typeface);
        ((TextView) findViewById(R.id.footer_text)).setTypeface(typeface);
    }

    /**
     * Recycles and clears the bitmaps. When no blur was applied, cutoutBitmap is the same object
     * as EraserActivity.resultBitmap, so that bitmap is recycled as well. Because the field is
     * static, clearing it affects every reader.
     */
    @Override
    protected void onDestroy() {
        if (this.maskBitmap != null) {
            this.maskBitmap.recycle();
            this.maskBitmap = null;
        }
        if (this.foregroundBitmap != null) {
            this.foregroundBitmap.recycle();
            this.foregroundBitmap = null;
        }
        if (cutoutBitmap != null) {
            cutoutBitmap.recycle();
            cutoutBitmap = null;
        }
        super.onDestroy();
    }
}
