package media.tool.cutpaste;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyCreation creation;

    BackClickListener(MyCreation events) {
        this.creation = events;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's own back handling, the same as the system back key.
        this.creation.onBackPressed();
    }
}
