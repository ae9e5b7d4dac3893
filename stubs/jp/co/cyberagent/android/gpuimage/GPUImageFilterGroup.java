// Stand-in for GPUImage's filter group: its filters' colour matrices applied one after another, in the order added.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters = new ArrayList<>();

    public GPUImageFilterGroup() {
    }

    public void addFilter(GPUImageFilter filter) {
        filters.add(filter);
    }

    @Override
    public ColorMatrix getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        for (GPUImageFilter filter : filters) {
            // postConcat puts the later filter after the ones already in the matrix.
            matrix.postConcat(filter.getColorMatrix());
        }
        return matrix;
    }
}
