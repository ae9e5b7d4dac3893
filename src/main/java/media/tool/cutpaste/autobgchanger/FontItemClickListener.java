package media.tool.cutpaste.autobgchanger;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class FontItemClickListener
implements AdapterView.OnItemClickListener {
    final FontPickerFragment fragment;

    FontItemClickListener(FontPickerFragment fontPickerFragment) {
        this.fragment = fontPickerFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("==");
        stringBuilder.append(this.fragment.fontNames.get(n));
        // Logs every tap at error level.
        Log.e("onItemClick: f", stringBuilder.toString());
        FontLoader.applyFont(this.fragment.fontNames.get(n));
    }
}
