// Stand-in for GPUImage's filter: a colour matrix applied on the CPU; this base filter leaves colours unchanged.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageFilter {

    public GPUImageFilter() {
    }

    /**
     * The colour matrix this filter applies (android.graphics.ColorMatrix, offsets on a 0..255 scale).
     */
    public ColorMatrix getColorMatrix() {
        return new ColorMatrix();
    }
}
