package media.tool.cutpaste.autobgchanger;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

class FilterApplyTask implements Runnable {
    final ProgressDialog progress;
    final FilterImageView owner;

    FilterApplyTask(FilterImageView filterImageView, ProgressDialog progressDialog) {
        this.owner = filterImageView;
        this.progress = progressDialog;
    }

    /**
     * Runs off the UI thread. Filters are chained in the order contrast, brightness, saturation.
     * The dialog is dismissed even after an exception or error, such as running out of memory
     * while shrinking the source, which triggers ImageDismissListener.
     */
    @Override
    public void run() {
        try {
            GPUImageFilter contrast = FilterTools.createFilterForType(this.owner.context, FilterTools.FilterType.CONTRAST);
            GPUImageFilter brightness = FilterTools.createFilterForType(this.owner.context, FilterTools.FilterType.BRIGHTNESS);
            GPUImageFilter saturation = FilterTools.createFilterForType(this.owner.context, FilterTools.FilterType.SATURATION);
            new FilterTools.FilterAdjuster(contrast).adjust(this.owner.contrast);
            // Brightness is offset by 25, so the view's default of 25 becomes 50, matching the
            // contrast and saturation defaults.
            new FilterTools.FilterAdjuster(brightness).adjust(this.owner.brightness + 25);
            new FilterTools.FilterAdjuster(saturation).adjust(this.owner.saturation);
            GPUImageFilterGroup m = new GPUImageFilterGroup();
            m.addFilter(contrast);
            m.addFilter(brightness);
            m.addFilter(saturation);
            this.owner.gpuImage.setFilter(m);
            this.owner.gpuImage.requestRender();
            // shrink the source by 10% after each out-of-memory failure and try again
            while (true) {
                try {
                    this.owner.processedBitmap = this.owner.gpuImage.getBitmapWithFilterApplied(this.owner.orgBitmap);
                    break;
                } catch (OutOfMemoryError oom) {
                    oom.printStackTrace();
                    // orgBitmap itself is replaced, so the reduction carries over to later filter
                    // runs. For example, 1000x800 becomes 900x720.
                    this.owner.orgBitmap = Bitmap.createScaledBitmap(this.owner.orgBitmap, (int) (this.owner.orgBitmap.getWidth() * 0.9d), (int) (this.owner.orgBitmap.getHeight() * 0.9d), true);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.progress.dismiss();
    }
}
