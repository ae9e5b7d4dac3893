/*
 * Applies a random drawable background to the add-background screen, then presses one of two done
 * buttons depending on the owner's isRandom flag.
 */
package media.tool.cutpaste.autobgchanger;

import android.net.Uri;

class RandomBackgroundRunnable implements Runnable {
    final PostLayoutRunnable owner;

    RandomBackgroundRunnable(PostLayoutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AddBackgroundActivity activity = owner.activity;
        // When unlocked, (int)(Math.random() * 25 + 1) lies between 1 and 25; otherwise a factor
        // of 5 gives 1 to 5. A draw of 0.5 while unlocked gives 13.5, which truncates to 13, so
        // the drawable named b13 is looked up.
        activity.loadBackgroundResource(
                activity.getResources().getIdentifier(
                        "b" + ((int) ((owner.activity.isUnlocked ? Math.random() * 25.0 : Math.random() * 5.0) + 1.0d)),
                        "drawable",
                        owner.activity.getPackageName()),
                true);
        if (owner.isRandom) {
            activity.findViewById(R.id.actionPhotoDone).performClick();
        } else {
            // This path needs owner.uriList to hold at least one Uri, since its first entry is
            // loaded after the click.
            activity.findViewById(R.id.actionPhotoOptionsDone).performClick();
            activity.loadPhotoAsync((Uri) owner.uriList.get(0));
        }
    }
}
