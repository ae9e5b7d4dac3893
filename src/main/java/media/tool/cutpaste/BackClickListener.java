package media.tool.cutpaste;

import android.app.Activity;
import android.view.View;

public class BackClickListener implements View.OnClickListener {
    final Activity creation;

    public BackClickListener(Activity events) {
        this.creation = events;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's own back handling, the same as the system back key.
        this.creation.onBackPressed();
    }
}
