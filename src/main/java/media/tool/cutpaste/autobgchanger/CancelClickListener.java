package media.tool.cutpaste.autobgchanger;

import android.content.DialogInterface;

/**
 * For a dialog button that should do nothing beyond closing the dialog.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No extra action; the dialog closes by itself.
    }
}
