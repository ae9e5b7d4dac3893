/*
 * A photo-composition screen: a background bitmap is fitted to the canvas and shown centred, and
 * stickers and text views are stacked as children of canvasContainer, where the last child is the
 * topmost and is what the remove and edit paths act on. Backgrounds come from the camera, the
 * gallery, bundled resources or PNG files already saved to DCIM. onActivityResult applies camera,
 * gallery and text-editor results. The touch callbacks track one selected view and bind the three
 * seek bars to its filter values. A bottom panel with three tabs and a separate adjust panel slide
 * in and out with shared animation objects.
 */
package media.tool.cutpaste.autobgchanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import media.tool.cutpaste.ShareActivity;
import media.tool.cutpaste.demo.view.StickerInfo;
import media.tool.cutpaste.demo.view.StickerView;

import yuku.ambilwarna.AmbilWarnaDialog;

public class AddBackgroundActivity extends Activity
        implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,
        MultiTouchListener.TouchCallback,
        StickerView.StickerListener {

    /**
     * Static, so it outlives any single instance; onDestroy recycles it and clears the reference.
     */
    public static Bitmap sharedBitmap;
    public static Uri savedImageUri;

    /**
     * The camera's output file; capturePhoto creates it and onDestroy deletes it if it still
     * exists.
     */
    private File tempImageFile = null;
    /**
     * The view that last got onTouchDown; borders are cleared only when a different view is
     * touched, and onTouchCallback resets it to null.
     */
    View lastTouchedView;
    /**
     * Request code for the text editor; openTextEditor and onActivityResult must use the same
     * value.
     */
    int textRequestCode = 234;
    /**
     * Each animation object is shared by several views, so a listener set on one replaces the
     * listener any earlier caller set.
     */
    private Animation slideOutAnimation, slideInAnimation, scaleAnimation, removeAnimation;
    Animation buttonFadeAnimation;
    LinearLayout adjustPanel;
    private Bitmap currentBitmap;
    RelativeLayout bottomPanel, canvasLayout;
    RelativeLayout canvasContainer, secondaryLayout;
    private HorizontalScrollView tabScroll;
    private ImageView toggleArrow;
    ImageView backgroundView, cancelButton, confirmButton;

    /**
     * Resource ids handed to filterAdapter in onCreate, along with isUnlocked.
     */
    private int[] backgroundResIds = new int[]{2131165431, 2131165428, 2131165442, 2131165303, 2131165314, 2131165325,
            2131165336, 2131165340, 2131165341, 2131165342, 2131165343, 2131165344, 2131165304, 2131165305, 2131165306,
            2131165307, 2131165308, 2131165309, 2131165310, 2131165311, 2131165312, 2131165313, 2131165315, 2131165316,
            2131165317, 2131165318, 2131165319, 2131165320, 2131165321, 2131165322, 2131165323, 2131165324, 2131165326,
            2131165327, 2131165328, 2131165329, 2131165330, 2131165331, 2131165332, 2131165333, 2131165334, 2131165335,
            2131165337, 2131165338, 2131165339};


    GPUImage gpuImage;

    /**
     * The colour the picker dialog opens with.
     */
    int pickerColor = Color.WHITE;
    ImageView tabIconFirst, tabIconSecond, tabIconThird;
    /**
     * The view last chosen in onTouchCallback's non-text branch; the seek bars and the flip button
     * act on it, and it stays null until such a view is touched.
     */
    View selectedView;
    TextView cropLabel, stickerLabel, textLabel, filterLabel;
    private StickerAdapter stickerAdapter;
    private RecyclerView stickerList;
    private SeekBar brightnessSeekBar, contrastSeekBar, saturationSeekBar;
    /**
     * Set in onCreate to the display width, before any background is fitted.
     */
    int canvasWidth;
    private View[] tabViews = new View[3];
    /**
     * Which bottom tab is open: 0 shows the saved-files list, 1 the horizontal scroll view, 2 the
     * sticker list.
     */
    private int selectedTab = 0;
    private ImageRecyclerAdapter backgroundAdapter;
    /**
     * Display height minus 47dp; bitmaps are fitted within canvasWidth by this height.
     */
    private int canvasHeight;
    private ImageAdapter filterAdapter;
    private RecyclerView backgroundList;
    private RecyclerView filterList;
    SharedPreferences preferences;

    /**
     * Read from the "MyPrefs" preferences in onCreate; it is passed to filterAdapter and also sets
     * needsRedraw in loadBackgroundResource.
     */
    boolean isUnlocked = false;
    /**
     * needsRedraw is set whenever a new background is applied. editingText selects whether a text
     * result replaces the topmost child or adds a new view.
     */
    boolean needsRedraw = true, editingText = false, hasPendingChange = false;
    private GestureDetector gestureDetector;
    private TextView emptyHint;


    /**
     * Renders the layout as drawn into a new ARGB_8888 bitmap the size of the layout, then returns
     * the trimBitmap result. A layout not yet measured has width or height 0, and
     * Bitmap.createBitmap throws for that. The finally block clears the drawing cache whether or
     * not drawing succeeded.
     */
    Bitmap captureLayout(RelativeLayout ll) {
        try {
            Bitmap _bitmap = Bitmap.createBitmap(ll.getWidth(), ll.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(_bitmap);
            ll.draw(canvas);
            return BitmapUtils.trimBitmap(_bitmap);
        } finally {
            ll.destroyDrawingCache();
        }
    }


    /**
     * Adds a 140dp square sticker centred in canvasContainer and hides the cancel, confirm and
     * adjust controls first. For example, with a 1080px-wide container at density 3, 70dp is
     * 210px, so x = 540 - 210 = 330 and the width is 420px.
     */
    void addSticker(final int drawableId) {

        cancelButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        adjustPanel.setVisibility(View.GONE);


        StickerInfo stickerInfo = new StickerInfo();

        stickerInfo.setX(canvasContainer.getWidth() / 2 - (float) BitmapUtils.dpToPx(this, 70));
        stickerInfo.setY(canvasContainer.getHeight() / 2 - (float) BitmapUtils.dpToPx(this, 70));
        stickerInfo.setWidth(BitmapUtils.dpToPx(this, 140));
        stickerInfo.setHeight(BitmapUtils.dpToPx(this, 140));
        stickerInfo.setRotation(0.f);
        stickerInfo.setResId(drawableId);
        stickerInfo.setType("STICKER");

        StickerView stickerView = new StickerView(this);
        stickerView.setComponentInfo(stickerInfo);
        canvasContainer.addView(stickerView);
        stickerView.setStickerListener(this);
        // Runs after the sticker is added, so every existing child, the new one included, starts
        // without a visible border.
        clearBorderSelection();

    }


    /**
     * Decodes a bundled resource, fits it to the canvas and, only if that gives a bitmap, shows it
     * and sizes canvasLayout to it. _reset or isUnlocked marks the canvas for redraw. A null
     * result leaves the screen as it was.
     */
    void loadBackgroundResource(int resId, boolean _reset) {
        try {
            currentBitmap = BitmapFactory.decodeResource(getResources(), resId);
            currentBitmap = BitmapUtils.resizeBitmap(currentBitmap, canvasWidth, canvasHeight);
            if (currentBitmap != null) {
                backgroundView.setImageBitmap(currentBitmap);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(currentBitmap.getWidth(), currentBitmap.getHeight());
                // -1 is RelativeLayout.TRUE, so the sized layout is centred in its parent.
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                canvasLayout.setLayoutParams(params);
                canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                if (_reset || isUnlocked) {
                    needsRedraw = true;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // Any failure in decoding or fitting falls back to one fixed resource, with _reset
            // true.
            loadBackgroundResource(2131165303, true);
        }
    }


    /**
     * Shows a non-cancelable progress dialog and decodes the uri on a new thread. The one-element
     * array is the slot shared by the loader and the dismiss listener, so whatever the loader
     * stores in slot 0 can be seen by the listener.
     */
    void loadPhotoAsync(Uri uri) {
        ProgressDialog show = ProgressDialog.show(this, "", getString(2131624039), true);
        show.setCancelable(false);
        Bitmap[] bitmapArr = new Bitmap[1];
        bitmapArr[0] = null;
        new Thread(new BackgroundLoader(this, bitmapArr, uri, show)).start();
        show.setOnDismissListener(new AddOverlayOnDismissListener(this, bitmapArr));
    }


    // Saved PNG files of the folder, newest first
    private List<Uri> listBackgroundFiles(String _storagePath) {
        // Keyed by lastModified, zero-padded so keys sort as numbers, then the path, so two files
        // with the same timestamp are both kept.
        HashMap hashMap = new HashMap();
        // The folder is "Background Changer" under the given path. A missing folder or an empty
        // listing gives an empty list.
        File file = new File(_storagePath, "/Background Changer");
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File file2 : listFiles) {
                    // Only files are taken, and only when the path ends in lowercase "png" or
                    // uppercase "PNG". Mixed case such as "Png" is skipped.
                    if (!file2.isDirectory() && (file2.getAbsolutePath().endsWith("png") || file2.getAbsolutePath().endsWith("PNG"))) {
                        // For example, a file last modified at 5 gives the key
                        // "0000000000000000005" followed by its path. Padding to 19 digits lets a
                        // plain string sort order the keys by time.
                        hashMap.put(String.format("%019d%s", file2.lastModified(), file2.getAbsolutePath()), Uri.fromFile(file2));
                    }
                }
            }
        }
        if (hashMap.size() == 0) {
            return new ArrayList();
        }
        // The keys sort ascending, from oldest to newest. The loop below reads them from the end,
        // so the returned list starts with the newest file.
        List arrayList = new ArrayList(hashMap.keySet());
        Collections.sort(arrayList);
        int size = arrayList.size();
        List<Uri> arrayList2 = new ArrayList();
        while (true) {
            size--;
            if (size < 0) {
                return arrayList2;
            }
            arrayList2.add((Uri) hashMap.get(arrayList.get(size)));
        }
    }


    /**
     * Opens the text editor for a new, empty text, with a 200dp box centred on canvasContainer and
     * default style values. The result comes back through onActivityResult with textRequestCode,
     * under the same bundle keys.
     */
    private void openTextEditor() {
        Intent intent = new Intent(this, TextActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("X", (canvasContainer.getWidth() / 2) - BitmapUtils.dpToPx(this, 100));
        bundle.putInt("Y", (canvasContainer.getHeight() / 2) - BitmapUtils.dpToPx(this, 100));
        bundle.putInt("wi", BitmapUtils.dpToPx(this, 200));
        bundle.putInt("he", BitmapUtils.dpToPx(this, 200));
        bundle.putString("text", "");
        bundle.putString("fontName", "");
        bundle.putInt("tColor", -1);
        bundle.putInt("tAlpha", 100);
        bundle.putInt("shadowColor", -16777216);
        bundle.putInt("shadowProg", 5);
        bundle.putString("bgDrawable", "0");
        bundle.putInt("bgColor", 0);
        bundle.putInt("bgAlpha", 255);
        bundle.putFloat("rotation", 0);
        intent.putExtras(bundle);
        startActivityForResult(intent,
                textRequestCode);
    }

    /**
     * Slides the bottom panel and the arrow out and turns the arrow to 180 degrees over 500ms. The
     * listener is attached before the animation starts, so it is in place when the animation ends.
     */
    private void collapsePanel() {
        slideOutAnimation.setAnimationListener(new PanelAnimationListener(this));
        bottomPanel.startAnimation(slideOutAnimation);
        toggleArrow.startAnimation(slideOutAnimation);
        toggleArrow.animate().
                setDuration(500).rotation(180f).start();

    }


    /**
     * Only a visible adjust panel is animated, so calling this when the panel is already hidden
     * does nothing.
     */
    @SuppressLint("WrongConstant")
    final void hideAdjustPanel() {
        if (adjustPanel.getVisibility() == View.VISIBLE) {

            adjustPanel.startAnimation(slideOutAnimation);
            slideOutAnimation.setAnimationListener(
                    new AdjustPanelAnimationListener(this));

        }
    }


    /**
     * One detector serves every text view's MultiTouchListener, so it has to exist before
     * onActivityResult adds text views; onCreate calls this.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new TextGestureListener(this));

    }


    /**
     * Asks the camera app to write into DCIM/Background Changer/.temp/temp1.jpg. The same file
     * name is used on every capture, so a new photo overwrites the last one. cameraUri keeps the
     * target, because the result is read from that file, not from the returned intent.
     */
    final void capturePhoto() {
        Intent photoCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File storageDir = new File(Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "/Background Changer/.temp");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        tempImageFile = new File(storageDir, "temp1.jpg");

        try {
            // A failure to create the file is only logged; the camera is still asked to write to
            // this path.
            tempImageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (tempImageFile != null) {
            cameraUri = Uri.fromFile(tempImageFile);
            photoCapture.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(photoCapture, 9062);
        }
    }

    final void showColorPicker() {
        // ColorPickListener receives the colour the user chooses.
        new AmbilWarnaDialog(this, pickerColor, new ColorPickListener(this)).show();
    }

    /**
     * Starts a chooser for any image type; the result arrives under request code 9072.
     */
    final void pickFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.PICK");
        startActivityForResult(Intent.createChooser(intent, getString(2131624090).toString()), 9072);
    }


    Uri cameraUri;

    String tempPath;

    /**
     * Hides the border of every text and sticker child; children of other types are left alone.
     */
    public void clearBorderSelection() {
        int count = canvasContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = canvasContainer.getChildAt(i);
            if (v instanceof EditableView) {
                EditableView item = ((EditableView) v);
                item.setBorderVisibility(false);
            }
            if (v instanceof StickerView) {
                StickerView item = ((StickerView) v);
                item.setBorderVisibility(false);
            }

        }
    }


    /**
     * Resets the first and third tab icons only; the second keeps its current background.
     */
    public void resetTabIcons() {
        tabIconFirst.setBackgroundResource(2131165432);
        tabIconThird.setBackgroundResource(2131165462);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // The nesting decides the action. The confirm button's id flips the selected view. The
        // arrow's id skips the switch and toggles the bottom panel. Every id matched in the switch
        // returns before the toggle, and unknown ids do nothing.
        int id = view.getId();
        if (id != 2131230834) {
            if (id != 2131230851) {
                switch (id) {
                    case 2131230824:
                    case 2131230825:
                    case 2131230826:
                        // A tab click does nothing when the panel is open on that tab already;
                        // otherwise it switches the visible list, hides the adjust panel and opens
                        // the panel.
                        if (this.bottomPanel.getVisibility() == View.GONE || this.selectedTab != 1) {
                            this.selectedTab = 1;
                            resetTabIcons();
                            this.backgroundList.setVisibility(View.GONE);
                            this.tabScroll.setVisibility(View.VISIBLE);
                            this.stickerList.setVisibility(View.GONE);
                            this.emptyHint.setVisibility(View.GONE);
                            hideAdjustPanel();
                            expandPanel();
                            return;
                        }
                        return;
                    default:
                        switch (id) {
                            case 2131230829:
                            case 2131230830:
                            case 2131230831:
                                if (this.bottomPanel.getVisibility() != View.GONE && this.selectedTab == 0) {
                                    return;
                                }
                                this.selectedTab = 0;
                                resetTabIcons();
                                this.backgroundList.setVisibility(View.VISIBLE);
                                this.tabScroll.setVisibility(View.GONE);
                                this.stickerList.setVisibility(View.GONE);
                                // An empty saved-files list shows the hint text in place of the
                                // list.
                                if (this.backgroundAdapter.getItemCount() == 0) {
                                    this.emptyHint.setVisibility(View.VISIBLE);
                                } else {
                                    this.emptyHint.setVisibility(View.GONE);
                                }
                                hideAdjustPanel();
                                expandPanel();
                                return;
                            // This is the cancel button's id: the topmost child of canvasContainer
                            // plays the remove animation, and RemoveAnimationListener gets that
                            // child to act on.
                            case 2131230832: {
                                this.cancelButton.setVisibility(View.GONE);
                                this.confirmButton.setVisibility(View.GONE);
                                hideAdjustPanel();
                                View childAt = this.canvasContainer.getChildAt(this.canvasContainer.getChildCount() - 1);
                                childAt.startAnimation(this.removeAnimation);
                                this.removeAnimation.setAnimationListener(new RemoveAnimationListener(this, childAt));
                                return;
                            }
                            default:
                                switch (id) {
                                    case 2131230843:
                                    case 2131230844:
                                    case 2131230845:
                                        if (this.bottomPanel.getVisibility() != View.GONE && this.selectedTab == 2) {
                                            return;
                                        }
                                        this.selectedTab = 2;
                                        resetTabIcons();
                                        this.backgroundList.setVisibility(View.GONE);
                                        this.tabScroll.setVisibility(View.GONE);
                                        this.stickerList.setVisibility(View.VISIBLE);
                                        this.emptyHint.setVisibility(View.GONE);
                                        hideAdjustPanel();
                                        expandPanel();
                                        return;
                                    case 2131230846:
                                    case 2131230847:
                                    case 2131230848:
                                        // These ids close the adjust controls and open the text
                                        // editor for a new text.
                                        resetTabIcons();
                                        this.cancelButton.setVisibility(View.GONE);
                                        this.confirmButton.setVisibility(View.GONE);
                                        this.adjustPanel.setVisibility(View.GONE);
                                        openTextEditor();
                                        return;
                                    default:
                                        return;
                                }
                        }
                }
            }
            // Reached only for the arrow's id: it collapses an open panel, or opens a closed one
            // and hides the adjust panel.
            if (this.bottomPanel.getVisibility() == View.VISIBLE) {
                collapsePanel();
            } else {
                expandPanel();
                hideAdjustPanel();
            }
        } else {
            View view2 = this.selectedView;
            if (view2 != null) {
                // Mirrors the selected view by flipping rotationY between 0 and -180. Any other
                // angle counts as "not -180" and becomes -180.
                view2.setRotationY(this.selectedView.getRotationY() == -180f ? 0.0f : -180f);
                this.selectedView.invalidate();
            }
        }

    }


    @Override
    public void onEdit(View view, Uri uri) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // A return from request 123 with ShareActivity.backPressed set ends this screen with
        // RESULT_OK. The rest of the method still runs.
        if (requestCode == 123 && ShareActivity.backPressed) {
            setResult(RESULT_OK);
            finish();
        }


        if (resultCode == RESULT_OK) {

            if (requestCode == 9072) {
                try {
                    // Decoding is bounded by the longer canvas side. A null bitmap is thrown as an
                    // exception, so it gets the same toast as a decode error.
                    currentBitmap = BitmapUtils.decodeUri(intent.getData(), this, canvasWidth > canvasHeight ? canvasWidth : canvasHeight);
                    if (currentBitmap == null) {
                        throw new Exception();
                    }
                    // Resizes when the bitmap is larger than the canvas in either dimension, or
                    // smaller in both. On a 1080x1800 canvas, a 900x1500 bitmap is resized, while
                    // 1080x1500 is kept as it is.
                    if (currentBitmap.getWidth() > canvasWidth || currentBitmap.getHeight() > canvasHeight
                            || currentBitmap.getWidth() < canvasWidth && currentBitmap.getHeight() < canvasHeight) {
                        currentBitmap = BitmapUtils.resizeBitmap(currentBitmap, canvasWidth, canvasHeight);
                    }
                    backgroundView.setImageBitmap(currentBitmap);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(currentBitmap.getWidth(), currentBitmap.getHeight());
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    canvasLayout.setLayoutParams(params);
                    canvasLayout.setBackgroundColor(0);
                    needsRedraw = true;
                } catch (Throwable th) {
                    th.printStackTrace();
                    Toast.makeText(this, getResources().getString(2131624037), Toast.LENGTH_SHORT).show();

                    if (requestCode == 9062) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            currentBitmap = BitmapUtils.decodeUri(cameraUri, this, canvasWidth > canvasHeight ? canvasHeight : canvasWidth);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (currentBitmap == null) {
                            currentBitmap = BitmapUtils.resizeBitmap(currentBitmap, canvasWidth, canvasHeight);
                            backgroundView.setImageBitmap(currentBitmap);
                            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(currentBitmap.getWidth(), currentBitmap.getHeight());
                            params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            canvasLayout.setLayoutParams(params2);
                            canvasLayout.setBackgroundColor(0);
                            canvasLayout.invalidate();
                            needsRedraw = true;
                        } else {
                            try {
                                throw new Exception();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Camera result: decoded with the shorter canvas side as the bound, then fitted by the
            // same rule as the gallery path. A capture that can't be read keeps the background
            // shown and gives the gallery path's message.
            if (requestCode == 9062) {
                int width = canvasWidth;
                int height = canvasHeight;
                try {
                    // The decoder may fail with an IOException it does not declare
                    if (false) {
                        throw (IOException) null;
                    }
                    currentBitmap = BitmapUtils.decodeUri(cameraUri, this, width > height ? height : width);
                } catch (IOException e3) {
                    e3.printStackTrace();
                    currentBitmap = null;
                }
                if (currentBitmap == null) {
                    Toast.makeText(this, getResources().getString(2131624037), Toast.LENGTH_SHORT).show();
                } else {
                    // Same fitting rule as the gallery path. On a 1080x1800 canvas the decode
                    // bound is 1080, so a tall photo can still exceed 1800 in height and then gets
                    // resized.
                    if (currentBitmap.getWidth() > width || currentBitmap.getHeight() > height
                            || currentBitmap.getWidth() < width && currentBitmap.getHeight() < height) {
                        currentBitmap = BitmapUtils.resizeBitmap(currentBitmap, width, height);
                    }
                    backgroundView.setImageBitmap(currentBitmap);
                    RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(currentBitmap.getWidth(), currentBitmap.getHeight());
                    params3.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    canvasLayout.setLayoutParams(params3);
                    canvasLayout.setBackgroundColor(0);
                    canvasLayout.invalidate();
                    needsRedraw = true;
                }

            }
            if (requestCode == textRequestCode) {
                Bundle extras = intent.getExtras();
                // Rebuilds the text style from the editor's extras. Each key has a default, so a
                // missing key still gives a complete style.
                TextStyle textInfo = new TextStyle();
                textInfo.setX((float) extras.getInt("X", 0));
                textInfo.setY((float) extras.getInt("Y", 0));
                textInfo.setWidth(extras.getInt("wi", BitmapUtils.dpToPx(this, 200)));
                textInfo.setHeight(extras.getInt("he", BitmapUtils.dpToPx(this, 200)));
                textInfo.setText(extras.getString("text", ""));
                textInfo.setFontName(extras.getString("fontName", ""));
                textInfo.setTextColor(extras.getInt("tColor", Color.parseColor("#4149b6")));
                textInfo.setTextAlpha(extras.getInt("tAlpha", 100));
                textInfo.setShadowColor(extras.getInt("shadowColor", Color.parseColor("#7641b6")));
                textInfo.setShadowProgress(extras.getInt("shadowProg", 5));
                textInfo.setBgColor(extras.getInt("bgColor", 0));
                textInfo.setBgDrawable(extras.getString("bgDrawable", "0"));
                textInfo.setBgAlpha(extras.getInt("bgAlpha", 255));
                textInfo.setRotation(extras.getFloat("rotation", 0.0f));
                // While editingText is set, the topmost child is taken to be the text view being
                // edited, and its style is replaced. Otherwise a new text view is added with
                // rotation enabled and the shared gesture detector.
                if (this.editingText) {
                    EditableView editableView = (EditableView) canvasContainer.getChildAt(canvasContainer.getChildCount() - 1);
                    editableView.setTextInfo(textInfo);
                    this.editingText = false;
                } else {
                    EditableView editableView2 = new EditableView(this);
                    canvasContainer.addView(editableView2);
                    editableView2.setTextInfo(textInfo);
                    MultiTouchListener restoreTouchListener = new MultiTouchListener();
                    restoreTouchListener.setRotateEnabled(true);
                    restoreTouchListener.setTouchCallback(this);
                    restoreTouchListener.setGestureDetector(this.gestureDetector);
                    editableView2.setOnTouchListener(restoreTouchListener);
                }
            }
        } else if (requestCode == this.textRequestCode) {
            // A cancelled editor run clears editing mode, so the next result adds a new view.
            this.editingText = false;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == this.textRequestCode && intent != null) {
            Bundle extras2 = intent.getExtras();
            TextStyle textInfo2 = new TextStyle();
            textInfo2.setX((float) extras2.getInt("X", 0));
            textInfo2.setY((float) extras2.getInt("Y", 0));
            textInfo2.setWidth(extras2.getInt("wi", BitmapUtils.dpToPx(this, 200)));
            textInfo2.setHeight(extras2.getInt("he", BitmapUtils.dpToPx(this, 200)));
            textInfo2.setText(extras2.getString("text", ""));
            textInfo2.setFontName(extras2.getString("fontName", ""));
            textInfo2.setTextColor(extras2.getInt("tColor", Color.parseColor("#4149b6")));
            textInfo2.setTextAlpha(extras2.getInt("tAlpha", 100));
            textInfo2.setShadowColor(extras2.getInt("shadowColor", Color.parseColor("#7641b6")));
            textInfo2.setShadowProgress(extras2.getInt("shadowProg", 5));
            textInfo2.setBgColor(extras2.getInt("bgColor", 0));
            textInfo2.setBgDrawable(extras2.getString("bgDrawable", "0"));
            textInfo2.setBgAlpha(extras2.getInt("bgAlpha", 255));
            textInfo2.setRotation(extras2.getFloat("rotation", 0.0f));
            if (this.editingText) {
                EditableView editableView3 = new EditableView(this);
                canvasContainer.addView(editableView3);
                editableView3.setTextInfo(textInfo2);
                MultiTouchListener restoreTouchListener2 = new MultiTouchListener();
                restoreTouchListener2.setRotateEnabled(true);
                restoreTouchListener2.setTouchCallback(this);
                restoreTouchListener2.setGestureDetector(this.gestureDetector);
                editableView3.setOnTouchListener(restoreTouchListener2);
            } else {
                EditableView editableView4 = (EditableView) canvasContainer.getChildAt(canvasContainer.getChildCount() - 1);
                editableView4.setTextInfo(textInfo2);
                this.editingText = false;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427356);
        // isUnlocked is read here, before filterAdapter is built with it further down.
        preferences = getSharedPreferences("MyPrefs", 0);
        isUnlocked = preferences.getBoolean("isUnlocked", false);
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.panel_slide_up);
        slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.panel_slide_down);
        buttonFadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.item_show);
        removeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.item_remove);
        scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.item_grow);
        gpuImage = new GPUImage(this);
        adjustPanel = (LinearLayout) findViewById(2131231150);
        toggleArrow = (ImageView) findViewById(2131230851);
        bottomPanel = (RelativeLayout) findViewById(2131231110);
        canvasContainer = (RelativeLayout) findViewById(2131231257);
        canvasLayout = (RelativeLayout) findViewById(2131231093);
        secondaryLayout = (RelativeLayout) findViewById(2131231035);
        backgroundView = (ImageView) findViewById(2131230967);
        cancelButton = (ImageView) findViewById(2131230832);
        confirmButton = (ImageView) findViewById(2131230834);
        emptyHint = (TextView) findViewById(2131231244);

        // The font is loaded from assets once and shared by the title, the four labels and the
        // empty hint.
        Typeface appFont = Typeface.createFromAsset(getAssets(), "Eras_Demi_ITC.ttf");
        ((TextView) findViewById(2131230955)).setTypeface(appFont);
        cropLabel = (TextView) findViewById(2131231229);
        cropLabel.setTypeface(appFont);
        stickerLabel = (TextView) findViewById(2131231227);
        stickerLabel.setTypeface(appFont);
        textLabel = (TextView) findViewById(2131231256);
        textLabel.setTypeface(appFont);
        filterLabel = (TextView) findViewById(2131231258);
        filterLabel.setTypeface(appFont);
        tabIconFirst = (ImageView) findViewById(2131230829);
        tabIconSecond = (ImageView) findViewById(2131230824);
        tabIconThird = (ImageView) findViewById(2131230843);
        emptyHint.setTypeface(appFont);
        tabViews[0] = findViewById(2131230830);
        tabViews[1] = findViewById(2131230825);
        tabViews[2] = findViewById(2131230844);
        backgroundView.setOnTouchListener(new AddBackgroundTouchListener(this));
        adjustPanel.setOnTouchListener(new ConsumeTouchListener(this));
        tabScroll = (HorizontalScrollView) findViewById(2131230805);
        stickerList = (RecyclerView) findViewById(2131231179);
        stickerList.setHasFixedSize(true);
        LinearLayoutManager stickerListLM = new LinearLayoutManager(this);
        stickerListLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerList.setLayoutManager(stickerListLM);
        // stickerResIds is declared below onCreate, but field initialisers run when the instance
        // is created, so the array is already filled here.
        stickerAdapter = new StickerAdapter(this, stickerResIds);
        stickerList.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(new StickerPickedListener(this));
        backgroundList = (RecyclerView) findViewById(2131230896);
        backgroundList.setHasFixedSize(true);
        LinearLayoutManager bgListLM = new LinearLayoutManager(this);
        bgListLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        backgroundList.setLayoutManager(bgListLM);
        // Saved PNGs under DCIM, newest first, feed the first tab's list and are also passed to
        // the post-layout runnable.
        List<Uri> backgroundFiles = listBackgroundFiles(Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString());
        backgroundAdapter = new ImageRecyclerAdapter(this, backgroundFiles);
        backgroundList.setAdapter(backgroundAdapter);
        backgroundAdapter.setListener(new ImagePickedListener(this));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        canvasWidth = displayMetrics.widthPixels;
        // For example, a 1920px-high display at density 3 gives 1920 - 141 = 1779 for
        // canvasHeight.
        canvasHeight = screenHeight - BitmapUtils.dpToPx(this, 47);
        boolean isFromMain = getIntent().getBooleanExtra("fromMain", false);
        // Posting to canvasLayout runs the runnable after a layout pass, when the views have real
        // sizes; canvasWidth and canvasHeight are set just above.
        canvasLayout.post(new PostLayoutRunnable(this, isFromMain, backgroundFiles));
        findViewById(2131230823).setOnClickListener(new OpenCameraClickListener(this));
        findViewById(2131230840).setOnClickListener(new OpenGalleryClickListener(this));
        contrastSeekBar = (SeekBar) findViewById(2131230891);
        brightnessSeekBar = (SeekBar) findViewById(2131230815);
        saturationSeekBar = (SeekBar) findViewById(2131231124);
        initGestureDetector();
        filterList = (RecyclerView) findViewById(2131230901);
        filterList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterList.setLayoutManager(linearLayoutManager);
        filterAdapter = new ImageAdapter(this, backgroundResIds, isUnlocked);
        filterList.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new FilterSelectListener(this));
    }


    @Override
    protected void onDestroy() {
        // Frees the static bitmap and the background bitmap, and deletes the camera's temporary
        // file if it was created.
        if (sharedBitmap != null) {
            sharedBitmap.recycle();
            sharedBitmap = null;
        }
        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
        if (tempImageFile != null && tempImageFile.exists()) {
            tempImageFile.delete();
        }

        super.onDestroy();
    }


    @Override
    public void onDelete() {
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * When the user lets go, the bar with the brightness id snaps 14 to 13. Any other bar snaps 24
     * to 27 to 26. The listener is removed while the snap is set, so setting the value does not
     * call back into this listener.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();

        if (seekBar.getId() == 2131230815) {
            if (progress > 13 && progress < 15) {
                seekBar.setOnSeekBarChangeListener(null);
                seekBar.setProgress(13);
                seekBar.setOnSeekBarChangeListener(this);
            }
        } else if (progress > 23 && progress < 28) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar.setProgress(26);
            seekBar.setOnSeekBarChangeListener(this);
        }
        // All three bar values go to the selected view, which is cast to FilterImageView, and its
        // filters are re-applied.
        View view = selectedView;
        if (view != null) {
            ((FilterImageView) view).setCoSeekVal(contrastSeekBar.getProgress());
            ((FilterImageView) selectedView).setBrSeekVal(brightnessSeekBar.getProgress());
            ((FilterImageView) selectedView).setSaSeekVal(saturationSeekBar.getProgress());
            ((FilterImageView) selectedView).applyFilters();
        }
    }

    /**
     * Brings the touched view to the front, so it becomes the last child, which the remove and
     * text-edit paths treat as topmost. Text views hide the adjust controls. Any other view is
     * cast to FilterImageView and gets the adjust panel.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onTouchCallback(View view) {
        clearBorderSelection();
        view.bringToFront();

        if (view instanceof EditableView) {
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            hideAdjustPanel();

        } else {
            // The bars are refilled only for a new view or a hidden panel. Listeners are removed
            // while the values are copied from the view, so no filter pass runs for those changes.
            if (selectedView != view || adjustPanel.getVisibility() != View.VISIBLE) {
                cancelButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                contrastSeekBar.setOnSeekBarChangeListener(null);
                brightnessSeekBar.setOnSeekBarChangeListener(null);
                saturationSeekBar.setOnSeekBarChangeListener(null);
                FilterImageView filterImageView = (FilterImageView) view;
                contrastSeekBar.setProgress(filterImageView.getCoSeekVal());
                brightnessSeekBar.setProgress(filterImageView.getBrSeekVal());
                saturationSeekBar.setProgress(filterImageView.getSaSeekVal());
                contrastSeekBar.setOnSeekBarChangeListener(this);
                brightnessSeekBar.setOnSeekBarChangeListener(this);
                saturationSeekBar.setOnSeekBarChangeListener(this);
                adjustPanel.
                        setVisibility(View.VISIBLE);
                adjustPanel.
                        startAnimation(slideInAnimation);
                cancelButton.startAnimation(buttonFadeAnimation);
                confirmButton.startAnimation(buttonFadeAnimation);

                selectedView = view;
                adjustPanel.

                        setVisibility(View.VISIBLE);
                adjustPanel.startAnimation(slideInAnimation);

            }

            // The bottom panel closes so it does not cover the adjust panel.
            if (bottomPanel.getVisibility() == View.VISIBLE)
            {
                collapsePanel();
            }

        }
        // Cleared so the next onTouchDown counts as a new view and clears borders again.
        lastTouchedView = null;
    }

    /**
     * Shows the bottom panel with the slide-in animation and turns the arrow to -360 over 500ms,
     * the opposite of collapsePanel's turn to 180.
     */
    private void expandPanel() {
        bottomPanel.setVisibility(View.VISIBLE);
        bottomPanel.
                startAnimation(slideInAnimation);
        toggleArrow.startAnimation(slideInAnimation);
        toggleArrow.animate().
                setDuration(500).

                rotation(-360f).

                start();

    }

    @Override
    public void onTouchDown(View view) {
        // Borders are cleared only when the touch moves to a different view. The buttons and the
        // adjust panel are hidden on every touch down.
        if (view != lastTouchedView) {
            clearBorderSelection();
            lastTouchedView = view;
        }

        cancelButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);

        hideAdjustPanel();

    }


    @Override
    public void onTouchUp(View view) {

    }

    @Override
    public void onTouchUpCallback(View view) {

    }


    /**
     * Fed to stickerAdapter in onCreate; the position picked in that list comes back through
     * StickerPickedListener.
     */
    private final int[] stickerResIds = new int[]{2131165512, 2131165523, 2131165534, 2131165545, 2131165556,
            2131165564, 2131165565, 2131165566, 2131165567, 2131165513, 2131165514, 2131165515, 2131165516, 2131165517,
            2131165518, 2131165519, 2131165520, 2131165521, 2131165522, 2131165524, 2131165525, 2131165526, 2131165527,
            2131165528, 2131165529, 2131165530, 2131165531, 2131165532, 2131165533, 2131165535, 2131165536, 2131165537,
            2131165538, 2131165539, 2131165540, 2131165541, 2131165542, 2131165543, 2131165544, 2131165546, 2131165547,
            2131165548, 2131165549, 2131165550, 2131165551, 2131165552, 2131165553, 2131165554, 2131165555, 2131165557,
            2131165558, 2131165559, 2131165560, 2131165561, 2131165562, 2131165563};


}
