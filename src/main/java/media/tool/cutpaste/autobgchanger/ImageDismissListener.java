/*
 * Dismiss handler that shows the filtered bitmap once the progress dialog closes; if filtering
 * failed before producing one, the view keeps its current image.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.DialogInterface;

class ImageDismissListener implements DialogInterface.OnDismissListener {
    final FilterImageView owner;

    ImageDismissListener(FilterImageView filterImageView) {
        this.owner = filterImageView;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.owner.processedBitmap != null) {
            this.owner.setImageBitmap(this.owner.processedBitmap);
        }
    }
}
