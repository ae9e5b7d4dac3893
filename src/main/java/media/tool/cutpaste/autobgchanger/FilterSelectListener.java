package media.tool.cutpaste.autobgchanger;

/**
 * The background list: the first three items are the colour picker, the camera and the gallery;
 * the others are backgrounds, locked past position 10 like ImageAdapter's overlay shows.
 */
class FilterSelectListener implements ImageAdapter.OnItemClickListener {
    final AddBackgroundActivity activity;

    FilterSelectListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, int imageId) {
        if (position == 0) {
            activity.showColorPicker();
        } else if (position == 1) {
            activity.capturePhoto();
        } else if (position == 2) {
            activity.pickFromGallery();
        } else if (position > 10 && !Ic.b_2.a(activity) && !Ic.b_2.b(activity) && !activity.isUnlocked) {
            // Locked: not applied.
            return;
        } else {
            activity.loadBackgroundResource(imageId, false);
        }
    }
}
