/*
 * Checks three BitmapUtils helpers on bitmaps built in the test, under Robolectric. The helpers
 * are decodeBitmap, which bounds the longer side and applies the EXIF turn, resizeBitmap, which
 * fits a bitmap into a box, and trimBitmap, which cuts transparent margins. Decode cases first
 * write the picture to the cache folder through save and read it back by Uri.
 */
package media.tool.cutpaste.autobgchanger;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes the bitmap at quality 100 into the app's cache folder and returns a file Uri, so
     * decodeBitmap reads a real file as it would in the app.
     */
    private Uri save(String name, Bitmap bitmap, Bitmap.CompressFormat format) throws Exception {
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(format, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    /** The crop maps its window with the source size, so a decode at a bound must hit it exactly. */
    @Test
    public void decodeBitmapBoundsTheLongerSideExactlyAndTurnsPerExif() throws Exception {
        // The longer side, 400, is cut to the bound of 360, and the other side follows the same
        // ratio: 300 * 360 / 400 = 270. With a bound of 1000, larger than both sides, the size
        // stays 400x300.
        Uri png = save("wide.png", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), Bitmap.CompressFormat.PNG);
        Bitmap bounded = BitmapUtils.decodeBitmap(png, app, 360);
        assertEquals(360, bounded.getWidth());
        assertEquals(270, bounded.getHeight());
        Bitmap small = BitmapUtils.decodeBitmap(png, app, 1000);
        assertEquals(400, small.getWidth());
        assertEquals(300, small.getHeight());

        // The JPEG is 400x300 with an EXIF turn of 90 degrees. Bounding the longer side to 200
        // gives 200x150, and turning it gives 150 wide by 200 tall. getBitmapOptions still reports
        // the stored, unturned height of 300.
        Uri jpg = save("turned.jpg", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(jpg.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        assertEquals(90, ExifUtils.getRotation(jpg.getPath()));
        Bitmap upright = BitmapUtils.decodeBitmap(jpg, app, 200);
        assertEquals(150, upright.getWidth());
        assertEquals(200, upright.getHeight());
        assertEquals(300, BitmapUtils.getBitmapOptions(jpg, app).outHeight);
    }

    @Test
    public void resizeBitmapFitsInsideTheBoxKeepingTheAspect() {
        // The scale is the smaller of the two box ratios. For 400x300 it is min(320/400, 420/300)
        // = 0.8, giving 320x240. For 300x400 it is min(320/300, 420/400) = 1.05, giving 315x420,
        // so a small bitmap is enlarged.
        Bitmap shrunk = BitmapUtils.resizeBitmap(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), 320, 420);
        assertEquals(320, shrunk.getWidth());
        assertEquals(240, shrunk.getHeight());
        Bitmap grown = BitmapUtils.resizeBitmap(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888), 320, 420);
        assertEquals(315, grown.getWidth());
        assertEquals(420, grown.getHeight());
    }

    @Test
    public void trimBitmapCutsTransparentMargins() {
        // A new ARGB_8888 bitmap starts fully transparent, so the only opaque pixels are at (2,1)
        // and (6,5). Their bounding box spans x 2..6 and y 1..5, which is 5x5.
        Bitmap bitmap = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(2, 1, Color.RED);
        bitmap.setPixel(6, 5, Color.RED);
        Bitmap trimmed = BitmapUtils.trimBitmap(bitmap);
        assertEquals(5, trimmed.getWidth());
        assertEquals(5, trimmed.getHeight());
    }
}
