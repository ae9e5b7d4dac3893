/*
 * Shows a finished image from a file path passed in the intent and offers ways to share it.
 * Several buttons send it with ACTION_SEND to one fixed app package each, one opens a general
 * chooser, and back and save close the screen after setting the static shouldFinishParent flag
 * that the calling screen reads on return. On create it shows a loading overlay, starts a
 * full-screen ad load and sets a custom typeface on six labels.
 */
package media.tool.cutpaste.autobgchanger;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import media.tool.cutpaste.splashexit.activity.BaseActivity;

public class NewShareActivity
extends BaseActivity
implements View.OnClickListener {
    /**
     * Static so the screen that started this one can read it in onActivityResult after this
     * activity finishes; the reader resets it, as MainActivity does.
     */
    public static boolean shouldFinishParent = false;
    private ImageView backButton;
    private ImageView facebookButton;
    private ImageView hikeButton;
    private ImageView instagramButton;
    private ImageView moreButton;
    private ImageView previewImage;
    private ImageView saveButton;
    private ImageView whatsappButton;
    com.facebook.ads.InterstitialAd interstitialAd;
    boolean adReady = false;
    RelativeLayout bannerLayout;
    private boolean fromAddBackground = false;
    Typeface fontTypeface;
    String imagePath;
    Uri imageUri;
    TextView labelFifth;
    TextView labelFirst;
    TextView labelFourth;
    TextView labelSecond;
    TextView labelSixth;
    TextView labelThird;
    RelativeLayout overlayLayout;
    private boolean showTextBackground = false;

    private void initViews() {
        this.labelFirst = (TextView)this.findViewById(2131231254);
        this.labelFirst.setTypeface(this.fontTypeface);
        this.labelSecond = (TextView)this.findViewById(2131231261);
        this.labelSecond.setTypeface(this.fontTypeface);
        this.labelThird = (TextView)this.findViewById(2131231235);
        this.labelThird.setTypeface(this.fontTypeface);
        this.labelFourth = (TextView)this.findViewById(2131231237);
        this.labelFourth.setTypeface(this.fontTypeface);
        this.labelFifth = (TextView)this.findViewById(2131231239);
        this.labelFifth.setTypeface(this.fontTypeface);
        this.labelSixth = (TextView)this.findViewById(2131231242);
        this.labelSixth.setTypeface(this.fontTypeface);
        this.backButton = (ImageView)this.findViewById(2131230986);
        this.backButton.setOnClickListener(this);
        this.saveButton = (ImageView)this.findViewById(2131230990);
        this.saveButton.setOnClickListener(this);
        this.previewImage = (ImageView)this.findViewById(2131231155);
        // imageUri must already be set, which onCreate does just before calling initViews.
        this.previewImage.setImageURI(this.imageUri);
        this.facebookButton = (ImageView)this.findViewById(2131230988);
        this.facebookButton.setOnClickListener(this);
        this.whatsappButton = (ImageView)this.findViewById(2131230997);
        this.whatsappButton.setOnClickListener(this);
        this.hikeButton = (ImageView)this.findViewById(2131230989);
        this.hikeButton.setOnClickListener(this);
        this.instagramButton = (ImageView)this.findViewById(2131230992);
        this.instagramButton.setOnClickListener(this);
        this.moreButton = (ImageView)this.findViewById(2131230994);
        this.moreButton.setOnClickListener(this);
    }

    private void loadAds() {
        // The placement ID comes from a string resource, and NewShareAdListener receives the ad's
        // load and display callbacks.
        this.interstitialAd = new com.facebook.ads.InterstitialAd(this, this.getString(2131624034));
        this.interstitialAd.setAdListener(new NewShareAdListener(this));
        this.interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Same as the back and save buttons: set the flag, report RESULT_OK and finish.
        NewShareActivity.shouldFinishParent = true;
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    @SuppressLint(value={"WrongConstant"})
    public void onClick(View view) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // One share intent is built for every click, with empty text and the image URI as the
        // stream; the buttons that only close the screen ignore it.
        intent.putExtra("android.intent.extra.TEXT", "");
        intent.putExtra("android.intent.extra.STREAM", this.imageUri);
        switch (view.getId()) {
            default: {
                // A click on a view with no matching ID does nothing.
                return;
            }
            case 2131230986: {
                NewShareActivity.shouldFinishParent = true;
                this.setResult(RESULT_OK);
                this.finish();
                return;
            }
            case 2131230988: {
                try {
                    // Setting the package sends the image straight to that one app; if it is not
                    // installed, startActivity throws ActivityNotFoundException, which the catch
                    // turns into a toast.
                    intent.setPackage("com.facebook.katana");
                    this.startActivity(intent);
                    return;
                }
                catch (Exception exception) {
                    Toast.makeText(this.getApplicationContext(), "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 2131230989: {
                try {
                    intent.setPackage("com.bsb.hike");
                    this.startActivity(intent);
                    return;
                }
                catch (Exception exception) {
                    Toast.makeText(this.getApplicationContext(), "Hike have not been installed.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 2131230990: {
                NewShareActivity.shouldFinishParent = true;
                this.setResult(RESULT_OK);
                this.finish();
                return;
            }
            case 2131230992: {
                try {
                    intent.setPackage("com.instagram.android");
                    this.startActivity(intent);
                    return;
                }
                catch (Exception exception) {
                    Toast.makeText(this.getApplicationContext(), "Instagram have not been installed.", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            case 2131230994: {
                // The chooser lists every app that accepts an image send.
                this.startActivity(Intent.createChooser(intent, "Share Image using"));
                return;
            }
            // This last case has no body, so it leaves the switch and runs the block below, which
            // shares to its fixed package in the same way.
            case 2131230997: 
        }
        try {
            intent.setPackage("com.whatsapp");
            this.startActivity(intent);
            return;
        }
        catch (Exception exception) {
            Toast.makeText(this.getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131427365);
        Intent intent = this.getIntent();
        // path must be present: with a null path, new File throws when imageUri is built below.
        this.imagePath = intent.getStringExtra("path");
        this.showTextBackground = intent.getBooleanExtra("showTbg", false);
        intent.getBooleanExtra("shareOnly", false);
        this.fromAddBackground = intent.getBooleanExtra("fromAddBackground", false);
        this.overlayLayout = (RelativeLayout)this.findViewById(2131231028);
        this.overlayLayout.setVisibility(View.VISIBLE);
        // HideProgressRunnable runs five seconds later on the handler of the current thread's
        // looper.
        new Handler().postDelayed(new HideProgressRunnable(this), 5000L);
        this.loadAds();
        this.setupShareContainer((LinearLayout)this.findViewById(2131231051));
        this.bannerLayout = (RelativeLayout)this.findViewById(2131231118);
        this.imageUri = Uri.fromFile(new File(this.imagePath));
        this.fontTypeface = Typeface.createFromAsset(this.getAssets(), "Eras_Demi_ITC.ttf");
        this.initViews();
    }
}
