/*
 * createFilterForType builds a GPUImage filter for one of the three adjust kinds, and a
 * FilterAdjuster wrapped around that filter sets its strength. adjust picks the setter from the
 * filter's runtime class, so a filter matching none of the three classes is left untouched. The
 * adjuster holds no slider state of its own: each call writes the value straight into the filter.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Makes the adjust panel's filters and sets them from a 0..100 slider value, where 50 leaves the
 * picture unchanged.
 */
class FilterTools {

    enum FilterType {
        CONTRAST, BRIGHTNESS, SATURATION
    }

    static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case CONTRAST:
                return new GPUImageContrastFilter();
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter();
            case SATURATION:
                return new GPUImageSaturationFilter();
            default:
                // Only reached by a FilterType without a case above; adjust never changes this
                // plain filter.
                return new GPUImageFilter();
        }
    }

    static class FilterAdjuster {
        private final GPUImageFilter filter;

        FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * Maps 0..100 onto the filter's range: contrast and saturation 0..2, brightness -1..1, so
         * that 50 gives 1, 0 and 1, the values that change nothing.
         */
        void adjust(int percentage) {
            // Each of the three filter classes matches one branch; the cast is safe because of the
            // instanceof test before it.
            if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            }
        }

        private static float range(int percentage, float start, float end) {
            // Linear mapping from percentage to the range. For example, 50 over -1..1 gives 2 * 50
            // / 100 - 1 = 0. Values outside 0..100 are not clamped and land beyond the range, so
            // 150 over 0..2 gives 3.
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
