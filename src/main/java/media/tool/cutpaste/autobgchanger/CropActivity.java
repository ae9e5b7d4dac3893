/*
 * Lets the user pick a crop rectangle over the image named by the launching intent, then cuts that
 * region from a fresh decode, saves it and hands the file to EraserActivity. onCreate decodes a
 * screen-sized preview into the CropImageView, shows a splash for five seconds and starts loading
 * both interstitial ads. The next button calls processImage, which runs cropBitmap on the UI
 * thread; cropBitmap scales the crop rectangle to image coordinates, decodeAndCrop cuts it, and
 * saveCroppedImage writes the file and launches the eraser with request code 111. When the eraser
 * returns and NewShareActivity.shouldFinishParent is set, this activity finishes too.
 */
package media.tool.cutpaste.autobgchanger;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import media.tool.cutpaste.cropper.CropImageView;

public class CropActivity extends AppCompatActivity {

    /**
     * Assigned only when the preview decode succeeds, so it stays null after the warning dialog
     * path.
     */
    CropImageView cropView;
    com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Null until setupInterstitial runs; requestInterstitial and showInterstitialAd both check for
     * null and then do nothing.
     */
    private InterstitialAd interstitialAd;
    /**
     * Splash overlay made visible in onCreate and hidden by SplashHider after five seconds.
     */
    RelativeLayout splashLayout = null;

    /**
     * Must run before requestInterstitial, which skips loading while the ad object is still null;
     * the ad unit id is read from a string resource.
     */
    public void setupInterstitial() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        this.interstitialAd.setAdListener(new AdmobAdListener(this));
    }

    public void requestInterstitial() {
        if (this.interstitialAd != null) {
            AdRequest request = new AdRequest.Builder().build();
            this.interstitialAd.loadAd(request);
        }
    }

    /**
     * Every crop is written to the same file name in DCIM/Background Changer/.temp, so it
     * overwrites the previous crop with the same extension. The bitmap is recycled after writing,
     * so callers must not touch it afterwards. Any exception is printed and told in a toast, and
     * the eraser is then not started.
     */
    @SuppressLint("NewApi")
    private void saveCroppedImage(Bitmap croppedImage) {
        File mediaStorage=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),"/Background Changer/.temp");
        if (!mediaStorage.exists()) {
            // mkdirs also creates any missing parent folders; if it fails the save stops here, so
            // no file is written and the eraser is never opened.
            if (!mediaStorage.mkdirs()) {
                Log.d("", "Can't create directory to save image.");
                Toast.makeText(getApplicationContext(), "Can't create directory to save image.", Toast.LENGTH_LONG).show();
                return;

            }

        }
        String filePath ;

        filePath = mediaStorage.getPath() + File.separator + "croped_image";
        // The extension and the compress format both follow the source URI, so a jpg or jpeg
        // source gives a .jpg JPEG file and any other source gives a .png PNG file.
        boolean isPng = isPngUri(getIntent().getData());
        if (isPng) {
            filePath += ".png";
        } else {
            filePath += ".jpg";
        }
        File file = new File(filePath);
        try {
            if (!file.exists())
                file.createNewFile();

            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG setting; PNG output is lossless and ignores the
                // quality value.
                croppedImage.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
            croppedImage.recycle();

            // Asks the media scanner to index the newly written file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));


            Intent intent = new Intent();
            intent.setData(Uri.fromFile(file));
            intent = new Intent(CropActivity.this, EraserActivity.class);
            intent.setData(Uri.fromFile(file));
            // Request code 111 is matched in onActivityResult to decide whether this activity
            // should close as well.
            startActivityForResult(intent, 111);

            // The AdMob interstitial appears only if it has already finished loading; otherwise
            // nothing is shown.
            showInterstitialAd();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Can't save image.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the exact lowercase or uppercase endings jpeg and jpg count as JPEG; every other path,
     * including one with no extension, counts as PNG. Example: photo.JPG gives false, photo.webp
     * gives true.
     */
    private boolean isPngUri(Uri uri){
        String path = uri.getPath();
        if(path.endsWith("jpeg") ||
                path.endsWith("JPEG") ||
                path.endsWith("jpg") ||
                path.endsWith("JPG")){

            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shouldFinishParent is a static flag read on NewShareActivity; when it is set, this
        // activity returns RESULT_OK to whoever started it and closes.
        if (requestCode == 111 && NewShareActivity.shouldFinishParent) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Screen-fitted preview shown in the crop view; the crop itself is taken from a second decode
     * of the intent URI.
     */
    Bitmap originalBitmap = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.crop_view);
        splashLayout = (RelativeLayout) findViewById(R.id.layout_splash);
        splashLayout.setVisibility(View.VISIBLE);
        // Runs SplashHider on this thread after 5000 ms.
        new Handler().postDelayed(new SplashHider(this), 5000);
        loadFacebookAd();
        setupInterstitial();
        requestInterstitial();
        Intent intent = getIntent();
        TextView txt = findViewById(R.id.header);
        txt.setTypeface(Typeface.createFromAsset(getAssets(), "Eras_Demi_ITC.ttf"));
        DisplayMetrics metrics = new DisplayMetrics(); //info about physical screen dimensions
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The usable height excludes 50 dp. Example: a 1080 x 1920 screen where 50 dp is 150 px
        // gives height 1770, so 1770 is passed as the size bound.
        double height = metrics.heightPixels - BitmapUtils.dpToPx(this, 50);
        double width = metrics.widthPixels;
        try {
            originalBitmap = BitmapUtils.decodeBitmap(intent.getData(), this, (int) (width > height ? width : height));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null decode shows the permission warning, whose OK button finishes the activity.
        if (originalBitmap == null) {
            AlertDialog dialog = new AlertDialog.Builder(this
                    , (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) ? android.R.style.Theme_DeviceDefault_Dialog : android.R.style.Theme_Dialog)
                    .setTitle(getResources().getString(R.string.warning))
                    .setMessage(getResources().getString(R.string.REQ_PERMISSIONS))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.ok), new CloseActivityClickListener(this))
                    .create();
            // The animation style goes into the window attributes before show so it applies when
            // the dialog appears.
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

            dialog.show();
        } else {
            // Resizes when either side exceeds the area or both sides are smaller. Example with
            // area 1080 x 1770: 2000 x 1500 is resized, 500 x 400 is resized, and 1080 x 900 is
            // kept because its width matches exactly.
            if (originalBitmap.getWidth() > width || originalBitmap.getHeight() > height || originalBitmap.getWidth() < width && originalBitmap.getHeight() < height) {
                originalBitmap = BitmapUtils.resizeBitmap(originalBitmap, (int) width, (int) height);

            }
            cropView = findViewById(R.id.cropImageView);
            // Lets the user drag the crop box to any width-to-height ratio.
            cropView.setFixedAspectRatio(false);
            cropView.setImageBitmap(originalBitmap);

        }
        findViewById(R.id.next).setOnClickListener(new ApplyClickListener(this));
    }

    /**
     * Shows a non-cancelable indeterminate progress dialog, then crops and saves synchronously on
     * the UI thread before the background runnable starts.
     */
    public void processImage() {
        final ProgressDialog pd = ProgressDialog.show(CropActivity.this, "", getString(R.string.processing), true);
        pd.setCancelable(false);
        // Factor 1.0 maps the rectangle onto the full stored image size; each out-of-memory retry
        // in decodeAndCrop lowers it by 0.1.
        cropBitmap(1.0f);
        new Thread(new DismissProgressRunnable(this, pd)).start();
        pd.setOnDismissListener(new FinishOnDismissListener(this));
    }

    /**
     * Scales each rectangle edge by image size over view size, times factor. Example: view 1000 x
     * 1500, image 4000 x 3000, factor 1, rect.left 250 gives left 1000 and rect.top 300 gives top
     * 600. outWidth and outHeight are the stored bounds, before any EXIF rotation.
     */
    public void cropBitmap(float factor) {
        RectF rect = cropView.getActualCropRect();

        float viewWidth = cropView.getWidth();
        float viewHeight = cropView.getHeight();
        int rotation;
        // The intent URI is resolved to a file path because the rotation is read from EXIF by
        // path; the same file is then addressed as a file URI to read its bounds.
        String path = BitmapUtils.getRealPath(getIntent().getData(), CropActivity.this);
        Uri uri = Uri.parse("file://" + path);
        BitmapFactory.Options op = BitmapUtils.getBitmapOptions(uri, this);
        rotation = ExifUtils.getRotation(path);
        Log.i("texting", "Rotation " + rotation);


        Log.i("texting", rect.left + " " + rect.top + " and " + rect.right + " " + rect.bottom);
        int left = (int) (rect.left * ((op.outWidth * factor) / viewWidth));
        int top = (int) (rect.top * ((op.outHeight * factor) / viewHeight));
        int right = (int) (rect.right * ((op.outWidth * factor) / viewWidth));
        int bottom = (int) (rect.bottom * ((op.outHeight * factor) / viewHeight));
        float bitmapPx = op.outWidth * factor;
        float bitmapPy = op.outHeight * factor;
        // a 90 or 270 degree rotation swaps the decoded width and height
        if (rotation != 0 && (rotation == 90 || rotation == 270)) {
            // Example with rotation 90 and a 4000 x 3000 stored image: rect.left 250 in a
            // 1000-wide view gives 250 * 3000 / 1000 = 750.
            left = (int) (rect.left * ((op.outHeight * factor) / viewWidth));
            top = (int) (rect.top * ((op.outWidth * factor) / viewHeight));
            right = (int) (rect.right * ((op.outHeight * factor) / viewWidth));
            bottom = (int) (rect.bottom * ((op.outWidth * factor) / viewHeight));
            bitmapPx = op.outHeight * factor;
            bitmapPy = op.outWidth * factor;

        }

        Log.i("texting", left + " " + top + " and " + right + " " + bottom);
        Log.i("texting", viewWidth + " " + viewHeight + " and " + bitmapPx + " " + bitmapPy);
        Rect cropRect = new Rect(left, top, right, bottom);

        // The larger scaled side is the decode size; in the 4000 x 3000 example at factor 1 that
        // is 4000.
        decodeAndCrop(uri, cropRect, rotation, factor, (int) (bitmapPx > bitmapPy ? bitmapPx : bitmapPy));

    }

    /**
     * Cuts a region right minus left wide and bottom minus top high from a fresh decode; a
     * rectangle reaching outside the decoded bitmap makes createBitmap throw
     * IllegalArgumentException, which is not caught here.
     */
    public void decodeAndCrop(Uri uri, Rect rect, int rotation, float factor, int size) {
        try {
            Bitmap croppedBitmap = BitmapUtils.decodeBitmap(getIntent().getData(), this, size);
            croppedBitmap = Bitmap.createBitmap(croppedBitmap, rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
            saveCroppedImage(croppedBitmap);

        } catch (IOException e) {
            // An IOException is only printed, with no toast, and the eraser is not opened.
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            // Each retry recomputes the rectangle with the factor 0.1 lower, so the sequence runs
            // 1.0, 0.9, 0.8 and so on.
            oom.printStackTrace();
            // retry with a smaller decode size
            cropBitmap(factor - 0.1f);
        }

    }

    /**
     * Does nothing when the ad was never set up or has not finished loading.
     */
    public void showInterstitialAd() {
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    /**
     * The placement id comes from the InterstitialPlacementFbCrop string; loading starts at once,
     * and FacebookAdListener is given this activity.
     */
    private void loadFacebookAd() {
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.InterstitialPlacementFbCrop));

        fbInterstitialAd.setAdListener(new FacebookAdListener(this));
        fbInterstitialAd.loadAd();
    }

}
