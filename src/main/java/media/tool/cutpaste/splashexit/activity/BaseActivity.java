package media.tool.cutpaste.splashexit.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of MainActivity, MyCreation, ShareActivity and NewShareActivity. Its calls set up the ad
 * slots of the splash/exit ad service, which is not rebuilt here: every slot stays empty and is
 * hidden, so the screens lay out without the space it would take.
 */
public class BaseActivity extends AppCompatActivity {

    public void setupMainContainer(LinearLayout container) {
        hideAdSlot(container);
    }

    public void initScreen() {
    }

    public void initExtras() {
    }

    public void loadBannerAd(LinearLayout container) {
        hideAdSlot(container);
    }

    public void loadNativeBannerAd(LinearLayout container) {
        hideAdSlot(container);
    }

    public void setupShareContainer(LinearLayout container) {
        hideAdSlot(container);
    }

    private void hideAdSlot(LinearLayout container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
