/*
 * Runs the start screen: it sets up the layout, animated labels and buttons, asks for storage
 * write permission on resume, shows a first-run tutorial dialog, and starts picking an image from
 * the camera or the gallery. Both sources lead into CropActivity under request 111, and
 * onActivityResult also finishes this screen when a later screen sets a static flag. The chosen
 * image's URI is kept in the static imageUri, and the camera's temp folder under the public DCIM
 * directory is emptied on destroy.
 */
package media.tool.cutpaste.autobgchanger;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import media.tool.cutpaste.ShareActivity;
import media.tool.cutpaste.splashexit.activity.BaseActivity;

public class MainActivity
extends BaseActivity {
    /**
     * Static so it holds between starting the camera and getting its result: openCamera sets it
     * before launch and request 906 reads it back.
     */
    public static Uri imageUri;
    private static MainActivity instance;
    private static final Integer[] thumbIds = new Integer[]{2131165509, 2131165510, 2131165511};
    SharedPreferences prefs;
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    private File tempFile = null;
    private boolean needTutorial = true;
    ImageView imageView;

    /**
     * Deletes only plain files directly inside the folder; subfolders and their contents stay, and
     * a missing, unreadable or empty folder is left alone. Failed deletes are ignored.
     */
    private void clearDirectory(File file) {
        File[] arrfile;
        if (file.isDirectory() && (arrfile = file.listFiles()) != null && arrfile.length > 0) {
            for (File file2 : arrfile) {
                if (file2.isDirectory()) continue;
                file2.delete();
            }
        }
    }

    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With no rationale pending, the system prompt is shown at once under request 922;
            // otherwise a dialog that cannot be cancelled explains first, and its positive button
            // hands off to RequestPermissionListener.
            if (!this.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 922);
                return;
            }
            AlertDialog alertDialog = new AlertDialog.Builder(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? android.R.style.Theme_DeviceDefault_Dialog : android.R.style.Theme_Dialog).setTitle(this.getResources().getString(2131624067)).setMessage(this.getResources().getString(2131624073)).setCancelable(false).setPositiveButton(this.getResources().getString(2131624059), new RequestPermissionListener(this)).setNegativeButton(this.getResources().getString(2131624029), new CancelClickListener()).create();
            alertDialog.getWindow().getAttributes().windowAnimations = 2131689671;
            alertDialog.show();
        }
    }

    public boolean hasStoragePermission() {
        // Below API 23 the permission is granted at install time; 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Background Changer/.temp");
        if (!file.exists()) {
            file.mkdirs();
        }
        this.tempFile = new File(file, "temp.jpg");
        try {
            // createNewFile does nothing if temp.jpg already exists, so each capture reuses the
            // same file; an IOException is only logged.
            this.tempFile.createNewFile();
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
        if (this.tempFile != null) {
            imageUri = Uri.fromFile(this.tempFile);
            // "output" is MediaStore.EXTRA_OUTPUT, which tells the camera app to write the full
            // image to this file URI.
            intent.putExtra("output", imageUri);
            this.startActivityForResult(intent, 906);
        }
    }

    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.PICK");
        // The result comes back under request 907 once the user picks from the chooser.
        this.startActivityForResult(Intent.createChooser(intent, this.getResources().getString(2131624090)), 907);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // If NewShareActivity set shouldFinishParent, the flag is reset so it acts once, and this
        // screen closes with RESULT_OK.
        if (requestCode == 111 && NewShareActivity.shouldFinishParent) {
            NewShareActivity.shouldFinishParent = false;
            this.setResult(RESULT_OK);
            this.finish();
        }
        // ShareActivity.backPressed is read here but not reset.
        if (requestCode == 123 && ShareActivity.backPressed) {
            this.setResult(RESULT_OK);
            this.finish();
        }
        // Cancelled picks and captures fall through without action.
        if (resultCode == RESULT_OK) {
            if (requestCode == 907) {
                // A gallery pick returns its image URI in the result's data, which replaces the
                // static imageUri before cropping.
                imageUri = intent.getData();
                Intent intent2 = new Intent(this, CropActivity.class);
                intent2.setData(imageUri);
                this.startActivityForResult(intent2, 111);
            }
            if (requestCode == 906) {
                // With an output file set, the capture result carries no image, so the crop screen
                // gets the file URI that openCamera stored.
                Intent intent3 = new Intent(this, CropActivity.class);
                intent3.setData(imageUri);
                this.startActivityForResult(intent3, 111);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131427363);
        MultiDex.install(this);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        LinearLayout linearLayout = (LinearLayout)this.findViewById(2131231051);
        this.setupMainContainer(linearLayout);
        this.initScreen();
        this.initExtras();
        this.imageView = (ImageView)this.findViewById(2131230795);
        this.imageView.setOnClickListener(new MainImageClickListener(this));
        TextView textView = (TextView)this.findViewById(2131231230);
        // Each of these three labels must have an AnimationDrawable background or the cast fails;
        // the half-second fades blend one frame into the next as it cycles.
        AnimationDrawable animationDrawable = (AnimationDrawable)textView.getBackground();
        animationDrawable.setEnterFadeDuration(500);
        animationDrawable.setExitFadeDuration(500);
        animationDrawable.start();
        TextView textView3 = (TextView)this.findViewById(2131231236);
        AnimationDrawable animationDrawable2 = (AnimationDrawable)textView3.getBackground();
        animationDrawable2.setEnterFadeDuration(500);
        animationDrawable2.setExitFadeDuration(500);
        animationDrawable2.start();
        TextView textView4 = (TextView)this.findViewById(2131231249);
        AnimationDrawable animationDrawable3 = (AnimationDrawable)textView4.getBackground();
        animationDrawable3.setEnterFadeDuration(500);
        animationDrawable3.setExitFadeDuration(500);
        animationDrawable3.start();
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "Eras_Demi_ITC.ttf");
        Typeface.createFromAsset(this.getAssets(), "Needlework US.ttf");
        ((TextView)this.findViewById(2131231230)).setTypeface(typeface);
        ((TextView)this.findViewById(2131231249)).setTypeface(typeface);
        ((TextView)this.findViewById(2131231243)).setTypeface(typeface);
        ((TextView)this.findViewById(2131231236)).setTypeface(typeface);
        this.findViewById(2131230828).setOnClickListener(new CameraClickListener(this));
        this.findViewById(2131230835).setOnClickListener(new GalleryClickListener(this));
        this.findViewById(2131230838).setOnClickListener(new TutorialClickListener(this));
        this.findViewById(2131230836).setOnClickListener(new OptionsClickListener(this));
        // Mode 0 is MODE_PRIVATE; needForTut defaults to true, so the tutorial dialog keeps
        // appearing until false is stored under that key.
        this.prefs = this.getSharedPreferences("MyPrefs", 0);
        this.needTutorial = this.prefs.getBoolean("needForTut", true);
        if (this.needTutorial) {
            AlertDialog alertDialog = new AlertDialog.Builder(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? android.R.style.Theme_DeviceDefault_Dialog : android.R.style.Theme_Dialog).setTitle(this.getResources().getString(2131624105)).setMessage(this.getResources().getString(2131624104)).setCancelable(false).setPositiveButton(this.getResources().getString(2131624059), new TutorialOkListener(this)).create();
            alertDialog.getWindow().getAttributes().windowAnimations = 2131689671;
            alertDialog.show();
        }
        instance = this;
    }

    @Override
    protected void onDestroy() {
        // Empties the same temp folder openCamera writes into; subfolders are kept.
        this.clearDirectory(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Background Changer/.temp"));
        instance = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a denied permission is asked for again each time the screen
        // comes back.
        if (!this.hasStoragePermission()) {
            this.requestStoragePermission();
        }
    }
}
