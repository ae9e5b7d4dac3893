/*
 * Click listener that forwards any click to the given activity's onBackPressed, so a view acts as
 * a back button.
 */
package media.tool.cutpaste;

import android.app.Activity;
import android.view.View;

public class BackClickListener implements View.OnClickListener {
    final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
