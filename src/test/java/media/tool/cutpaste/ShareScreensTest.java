/*
 * Drives ShareActivity, NewShareActivity, GalleryActivity and MyCreation under Robolectric against
 * real files in DCIM/Background Changer. Before each test putPictures writes a 64-pixel JPEG, a
 * 64-pixel PNG and a 1-pixel JPEG of at most 1 KB, dated so the PNG is newest, then the tiny JPEG,
 * then the big one. Share tests click each button and read the intent the activity started,
 * checking target package and EXTRA_STREAM Uri; grid tests check which files are listed, in what
 * order, and what a tap opens.
 */
package media.tool.cutpaste;

import static android.graphics.Bitmap.CompressFormat.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Random;

import media.tool.cutpaste.autobgchanger.AddBackgroundActivity;
import media.tool.cutpaste.autobgchanger.GalleryActivity;
import media.tool.cutpaste.autobgchanger.NewShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Same order as the button arrays in the share tests; NewShareActivity uses the first four
     * only.
     */
    private static final String[] APPS = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.bsb.hike", "com.twitter.android"};
    private File folder, jpeg, png, tiny;

    /**
     * Seeding Random with the side makes each picture's noise repeat from run to run; OR-ing
     * 0xff000000 makes every pixel opaque. The date is set after the stream closes, since writing
     * would update it.
     */
    private File write(String name, int size, Bitmap.CompressFormat format, long modified) throws Exception {
        // Noise, so that the 64 x 64 pictures take well over 1 KB.
        int[] pixels = new Random(size).ints(size * size).map(c -> c | 0xff000000).toArray();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        file.setLastModified(modified);
        return file;
    }

    @Before
    public void putPictures() throws Exception {
        // Storage permission is granted up front so the screens read the folder instead of asking
        // for access.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // As on a device, DCIM lies in the external storage (MyCreation and the FileProvider look there).
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        // FileProvider keeps the roots it read in a static cache; each test has a new storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        folder = new File(dcim, "Background Changer");
        folder.mkdirs();
        // Dates in milliseconds: big.jpg 1,000,000, tiny.jpg 2,000,000, photo.png 3,000,000; the
        // gallery test's newest-first order rests on these.
        jpeg = write("big.jpg", 64, JPEG, 1000000L);
        png = write("photo.png", 64, PNG, 3000000L);
        tiny = write("tiny.jpg", 1, JPEG, 2000000L);
        // Precondition for the MyCreation tests: the tiny file must fall under their over-1 KB
        // filter.
        assertTrue(tiny.length() <= 1024);
    }

    /**
     * Each call takes the next intent from the started-activity queue, or null when the click
     * started none.
     */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static Uri stream(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void shareSendsTheSavedPictureThroughTheFileProvider() {
        // ShareActivity reads the saved picture as a bare file path parsed into a Uri.
        AddBackgroundActivity.savedImageUri = Uri.parse(jpeg.getAbsolutePath());
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertNotNull(((ImageView) a.findViewById(R.id.preview_image)).getDrawable());
        a.findViewById(R.id.preview_image).performClick();
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img)).getDrawable());
        // The ad SDK reports an error here (it can't load its dex): the banner overlay hides 2 s
        // after that error, before the 5 s timer.
        assertEquals(View.VISIBLE, a.findViewById(R.id.bannerLayout).getVisibility());
        // Three seconds is past the 2 s after the ad error but short of the 5 s timer, so this
        // checks the error path hides the overlay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, a.findViewById(R.id.bannerLayout).getVisibility());

        int[] buttons = {R.id.btn_whatsapp, R.id.btn_facebook, R.id.btn_instagram, R.id.btn_hike, R.id.btn_twitter};
        for (int i = 0; i < buttons.length; i++) {
            Intent sent = click(a, buttons[i]);
            assertEquals(APPS[i], sent.getPackage());
            // Every app button sends a content Uri from the app's ".provider" authority for the
            // same file.
            assertEquals("content://" + app.getPackageName() + ".provider/background_changer/big.jpg", stream(sent).toString());
        }
        // The more button starts a chooser; the wrapped send intent under EXTRA_INTENT carries a
        // Uri from a different authority.
        Intent any = click(a, R.id.btn_more).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getPackageName() + ".photosuit.provider", stream(any).getAuthority());

        // No app to take it: a toast.
        shadowOf(app).checkActivities(true);
        a.findViewById(R.id.btn_whatsapp).performClick();
        assertEquals("Please install WhatsApp", ShadowToast.getTextOfLatestToast());

        // Back needs no picture: after the process is recreated there is none.
        AddBackgroundActivity.savedImageUri = null;
        a.findViewById(R.id.back_button).performClick();
        assertTrue(a.isFinishing());
        assertTrue(ShareActivity.backPressed);
    }

    @Test
    public void newShareSharesThePathAndSaveFinishesTheParent() {
        // Cleared first so the final assertion proves that save set it.
        NewShareActivity.shouldFinishParent = false;
        Intent start = new Intent(app, NewShareActivity.class).putExtra("path", jpeg.getAbsolutePath());
        NewShareActivity a = Robolectric.buildActivity(NewShareActivity.class, start).setup().get();
        assertNotNull(((ImageView) a.findViewById(R.id.newshare_preview)).getDrawable());

        String content = Uri.fromFile(jpeg).toString();
        int[] buttons = {R.id.newshare_whatsapp, R.id.newshare_facebook, R.id.newshare_instagram, R.id.newshare_hike};
        for (int i = 0; i < buttons.length; i++) {
            Intent sent = click(a, buttons[i]);
            assertEquals(APPS[i], sent.getPackage());
            assertEquals(content, stream(sent).toString());
        }
        Intent any = click(a, R.id.newshare_more).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(content, stream(any).toString());

        a.findViewById(R.id.newshare_save).performClick();
        assertTrue(a.isFinishing());
        assertTrue(NewShareActivity.shouldFinishParent);
    }

    @Test
    public void galleryListsTheJpegsNewestFirstAndOpensTheTappedOne() {
        GalleryActivity a = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.grid_view);
        // Only the two .jpg files are listed, the PNG left out; the tiny one counts here since the
        // gallery applies no size limit, and it comes first as the newer.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(Uri.fromFile(tiny), grid.getAdapter().getItem(0));
        assertEquals(Uri.fromFile(jpeg), grid.getAdapter().getItem(1));
        // The path view is hidden on this screen.
        assertEquals(View.GONE, a.findViewById(R.id.path).getVisibility());
        View cell = grid.getChildAt(0);
        // Cells are square: the image's height equals the cell's width.
        assertEquals(cell.getWidth(), cell.findViewById(R.id.gallery_item_image).getHeight());

        // Position 1 is big.jpg; the tap opens NewShareActivity with its absolute path as the
        // "path" extra.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(NewShareActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(jpeg.getAbsolutePath(), opened.getStringExtra("path"));
    }

    @Test
    public void myCreationListsPicturesOverOneKilobyteAndOpensTheTappedOne() {
        MyCreation a = Robolectric.buildActivity(MyCreation.class).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.grid_view);
        // Both 64-pixel pictures pass the over-1 KB filter, JPEG and PNG alike; the tiny file is
        // the one left out.
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(MyCreation.creationPaths.contains(jpeg.getPath()));
        assertTrue(MyCreation.creationPaths.contains(png.getPath()));
        assertEquals(View.GONE, a.findViewById(R.id.empty_view).getVisibility());
        View cell = grid.getChildAt(0);
        assertEquals(cell.getWidth(), cell.findViewById(R.id.creation_image).getHeight());

        // Tapping a creation shows a preview dialog with its picture.
        grid.performItemClick(cell, 0, 0);
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img)).getDrawable());
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void myCreationShowsTheEmptyViewWhenNoPictureQualifies() {
        // Only the tiny file remains, and it is at most 1 KB, so the list is empty.
        jpeg.delete();
        png.delete();
        MyCreation a = Robolectric.buildActivity(MyCreation.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.grid_view).getVisibility());
    }
}
