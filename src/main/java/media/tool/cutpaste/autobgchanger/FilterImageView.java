/*
 * ImageView that holds an editable copy of a bitmap and renders it through GPUImage with contrast,
 * brightness and saturation taken from seek values. setOrgBit must come first, because the worker
 * started by applyFilters reads orgBitmap; the worker fills processedBitmap and dismisses the
 * progress dialog, and ImageDismissListener then shows the result.
 */
package media.tool.cutpaste.autobgchanger;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.GPUImage;

@SuppressLint("AppCompatCustomView")
public class FilterImageView extends ImageView {
    /**
     * FilterApplyTask replaces this with a copy scaled to 90% on each out-of-memory failure, so it
     * can shrink over repeated runs.
     */
    Bitmap orgBitmap;
    Bitmap processedBitmap;
    int contrast;
    int brightness;
    int saturation;
    Context context;
    GPUImage gpuImage;

    public FilterImageView(Context context) {
        super(context);
        // Brightness starts at 25 and FilterApplyTask adds 25, so the default adjust value is 50,
        // matching contrast and saturation.
        this.brightness = 25;
        this.contrast = 50;
        this.saturation = 50;
        this.context = context;
        this.gpuImage = new GPUImage(this.context);
    }

    public void setOrgBit(Bitmap bitmap) {
        // Keeps a mutable copy and recycles the caller's bitmap, so the caller must not use that
        // bitmap afterwards.
        this.orgBitmap = bitmap.copy(bitmap.getConfig(), true);
        bitmap.recycle();
        setImageBitmap(this.orgBitmap);
    }

    public void applyFilters() {
        final ProgressDialog progress = ProgressDialog.show(this.context, "", getResources().getString(R.string.processing), true);
        progress.setCancelable(false);
        new Thread(new FilterApplyTask(this, progress)).start();
        progress.setOnDismissListener(new ImageDismissListener(this));
    }

    public void setCoSeekVal(int seekVal) {
        this.contrast = seekVal;
    }

    public int getCoSeekVal() {
        return this.contrast;
    }

    public void setSaSeekVal(int seekVal) {
        this.saturation = seekVal;
    }

    public int getSaSeekVal() {
        return this.saturation;
    }

    public void setBrSeekVal(int seekVal) {
        this.brightness = seekVal;
    }

    public int getBrSeekVal() {
        return this.brightness;
    }

    public Bitmap getOrgBit() {
        return this.orgBitmap;
    }
}
