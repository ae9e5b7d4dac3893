package media.tool.cutpaste.autobgchanger;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the EXIF orientation of a picture file.
 */
public class ExifUtils {

    /**
     * Degrees (0, 90, 180 or 270) the picture at path must turn clockwise to stand upright. A file
     * without a rotation tag, or one that can't be read, gives 0.
     */
    public static int getRotation(String path) {
        if (path == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
