/*
 * Shows the saved result image and shares it to a chosen app through an ACTION_SEND intent.
 * onCreate shows the banner layout and posts HideLayoutTask to hide it after 5000 ms. It then
 * starts loading an interstitial, whose AdLoadListener may hide the banner earlier and show the
 * ad, and binds the buttons. The image comes from AddBackgroundActivity.savedImageUri, which is
 * read both for the preview and for each share.
 */
package media.tool.cutpaste;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.InterstitialAd;

import java.io.File;

import media.tool.cutpaste.autobgchanger.AddBackgroundActivity;
import media.tool.cutpaste.splashexit.activity.BaseActivity;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    private ImageView whatsappButton;
    private ImageView facebookButton;
    private ImageView instagramButton;
    private ImageView hikeButton;
    private ImageView moreButton;
    private ImageView twitterButton;
    /**
     * Static, so it outlives this activity; it is set true whenever the screen is left through
     * onBackPressed.
     */
    public static boolean backPressed = false;
    private ImageView previewImage;
    ImageView backButton;
    /**
     * Package-private so the ad listener and the posted hide tasks in this package can reach the
     * ad and the banner.
     */
    InterstitialAd interstitialAd;
    RelativeLayout bannerLayout;
    /**
     * Rebuilt on every non-back click, so it never carries a package set by an earlier click.
     */
    Intent shareIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        this.bannerLayout = (RelativeLayout) findViewById(R.id.bannerLayout);
        this.bannerLayout.setVisibility(View.VISIBLE);
        // The banner shows for at most five seconds, and an ad load or error can hide it sooner.
        new Handler().postDelayed(new HideLayoutTask(this), 5000);
        loadInterstitialAd();
        loadBannerAd((LinearLayout) findViewById(R.id.banner_container));
        bindViews();
    }


    /**
     * Every share button and the back button route to this activity's onClick; only the preview
     * gets its own listener, which opens the image full screen.
     */
    private void bindViews() {
        this.backButton = (ImageView) findViewById(R.id.back_button);
        this.backButton.setOnClickListener(this);
        this.previewImage = (ImageView) findViewById(R.id.preview_image);
        // Shows the Uri that AddBackgroundActivity last stored, so that value must be set before
        // this screen opens.
        this.previewImage.setImageURI(AddBackgroundActivity.savedImageUri);
        this.previewImage.setOnClickListener(new SharePreviewClickListener(this));
        this.whatsappButton = (ImageView) findViewById(R.id.btn_whatsapp);
        this.whatsappButton.setOnClickListener(this);
        this.facebookButton = (ImageView) findViewById(R.id.btn_facebook);
        this.facebookButton.setOnClickListener(this);
        this.instagramButton = (ImageView) findViewById(R.id.btn_instagram);
        this.instagramButton.setOnClickListener(this);
        this.hikeButton = (ImageView) findViewById(R.id.btn_hike);
        this.hikeButton.setOnClickListener(this);
        this.moreButton = (ImageView) findViewById(R.id.btn_more);
        this.moreButton.setOnClickListener(this);
        this.twitterButton = (ImageView) findViewById(R.id.btn_twitter);
        this.twitterButton.setOnClickListener(this);
    }

    private void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitialAd_Id));
        this.interstitialAd.setAdListener(new AdLoadListener(this));
        this.interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Sets the static flag and returns RESULT_OK to an activity that started this one for a
        // result, then closes.
        backPressed = true;
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Back finishes at once; every other click builds the shared intent before the switch.
     */
    @Override
    public void onClick(View v) {
        String appName;
        if (v.getId() == R.id.back_button) {
            onBackPressed();
            return;
        }
        this.shareIntent = new Intent(Intent.ACTION_SEND);
        this.shareIntent.setType("image/*");
        appName = getResources().getString(R.string.app_name);
        // The text extra is the app name, the label Created By, and a store page link built from
        // this package name; for example, package x.y gives ...details?id=x.y.
        this.shareIntent.putExtra("android.intent.extra.TEXT", appName + " Created By : " + ("https://play.google.com/store/apps/details?id=" + getPackageName()));
        // The stream extra is a content Uri from FileProvider under the authority made of the
        // package name plus .provider, built from the string form of savedImageUri.
        this.shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(String.valueOf(AddBackgroundActivity.savedImageUri))));
        switch (v.getId()) {
            case R.id.btn_facebook:
                try {
                    // Each app case pins the intent to one package and starts it; if no installed
                    // app can handle it, startActivity throws, the exception is caught here, and a
                    // long toast asks the user to install that app.
                    this.shareIntent.setPackage("com.facebook.katana");
                    startActivity(this.shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Please install Facebook", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.btn_whatsapp:
                try {
                    this.shareIntent.setPackage("com.whatsapp");
                    startActivity(this.shareIntent);
                    return;
                } catch (Exception e2) {
                    Toast.makeText(this, "Please install WhatsApp", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.btn_hike:
                try {
                    this.shareIntent.setPackage("com.bsb.hike");
                    startActivity(this.shareIntent);
                    return;
                } catch (Exception e3) {
                    Toast.makeText(this, "Please install Hike", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.btn_instagram:
                try {
                    this.shareIntent.setPackage("com.instagram.android");
                    startActivity(this.shareIntent);
                    return;
                } catch (Exception e4) {
                    Toast.makeText(this, "Please install Instagram", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.btn_twitter:
                try {
                    this.shareIntent.setPackage("com.twitter.android");
                    startActivity(this.shareIntent);
                    return;
                } catch (Exception e5) {
                    Toast.makeText(this, "Please install Twitter", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.btn_more:
                // More uses its own intent with the .photosuit.provider authority and a system
                // chooser titled Share Image using, so no package is pinned and the user picks the
                // target.
                Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".photosuit.provider", new File(String.valueOf(AddBackgroundActivity.savedImageUri)));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                appName = getResources().getString(R.string.app_name);
                intent.putExtra("android.intent.extra.TEXT", appName + " Create By : " + ("https://play.google.com/store/apps/details?id=" + getPackageName()));
                intent.putExtra("android.intent.extra.STREAM", contentUri);
                startActivity(Intent.createChooser(intent, "Share Image using"));
                return;
            case R.id.back_button:
                onBackPressed();
                return;
            default:
                return;
        }
    }
}
