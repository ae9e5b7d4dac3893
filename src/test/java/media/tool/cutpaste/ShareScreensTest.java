package media.tool.cutpaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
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
    private File folder;
    private File jpeg;
    private File png;
    private File tiny;

    private File write(String name, int size, Bitmap.CompressFormat format, long modified) throws Exception {
        int[] pixels = new int[size * size];
        Random random = new Random(size);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        }
        File file = new File(this.folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        file.setLastModified(modified);
        return file;
    }

    @Before
    public void putPictures() throws Exception {
        shadowOf(this.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // As on a device, DCIM lies in the external storage (MyCreation and the FileProvider look there).
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        this.folder = new File(dcim, "Background Changer");
        this.folder.mkdirs();
        this.jpeg = write("big.jpg", 64, Bitmap.CompressFormat.JPEG, 1000000L);
        this.png = write("photo.png", 64, Bitmap.CompressFormat.PNG, 3000000L);
        this.tiny = write("tiny.jpg", 1, Bitmap.CompressFormat.JPEG, 2000000L);
        assertTrue(this.tiny.length() <= 1024);
    }

    private Intent clickAndTakeIntent(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Uri stream(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void shareActivitySendsTheSavedPictureThroughTheFileProvider() {
        AddBackgroundActivity.savedImageUri = Uri.parse(this.jpeg.getAbsolutePath());
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertNotNull(((ImageView) activity.findViewById(R.id.preview_image)).getDrawable());
        activity.findViewById(R.id.preview_image).performClick();
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img)).getDrawable());
        // The ad stand-in answers "no fill": the banner overlay hides 2 s after that error.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bannerLayout).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.findViewById(R.id.bannerLayout).getVisibility());

        int[] buttons = {R.id.btn_whatsapp, R.id.btn_facebook, R.id.btn_instagram, R.id.btn_hike, R.id.btn_twitter};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.bsb.hike", "com.twitter.android"};
        for (int i = 0; i < buttons.length; i++) {
            Intent sent = clickAndTakeIntent(activity, buttons[i]);
            assertEquals(packages[i], sent.getPackage());
            assertEquals("content://" + this.app.getPackageName() + ".provider/background_changer/big.jpg", stream(sent).toString());
        }
        Intent chooser = clickAndTakeIntent(activity, R.id.btn_more);
        Intent any = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(this.app.getPackageName() + ".photosuit.provider", stream(any).getAuthority());

        // With no app to take it, the button tells the user to install it.
        shadowOf(this.app).checkActivities(true);
        activity.findViewById(R.id.btn_whatsapp).performClick();
        assertEquals("Please install WhatsApp", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShareActivity.backPressed);
    }

    @Test
    public void newShareActivitySharesThePathAndSaveFinishesTheParent() {
        NewShareActivity.shouldFinishParent = false;
        Intent start = new Intent(this.app, NewShareActivity.class).putExtra("path", this.jpeg.getAbsolutePath());
        NewShareActivity activity = Robolectric.buildActivity(NewShareActivity.class, start).setup().get();
        assertNotNull(((ImageView) activity.findViewById(R.id.newshare_preview)).getDrawable());

        int[] buttons = {R.id.newshare_whatsapp, R.id.newshare_facebook, R.id.newshare_instagram, R.id.newshare_hike};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.bsb.hike"};
        for (int i = 0; i < buttons.length; i++) {
            Intent sent = clickAndTakeIntent(activity, buttons[i]);
            assertEquals(packages[i], sent.getPackage());
            assertEquals(Uri.fromFile(this.jpeg), stream(sent));
        }
        Intent chooser = clickAndTakeIntent(activity, R.id.newshare_more);
        assertEquals(Uri.fromFile(this.jpeg), stream((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)));

        activity.findViewById(R.id.newshare_save).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(NewShareActivity.shouldFinishParent);
    }

    @Test
    public void galleryListsTheJpegsNewestFirstAndOpensTheTappedOne() {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(Uri.fromFile(this.tiny), grid.getAdapter().getItem(0));
        assertEquals(Uri.fromFile(this.jpeg), grid.getAdapter().getItem(1));
        assertEquals(View.GONE, activity.findViewById(R.id.path).getVisibility());

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewShareActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(this.jpeg.getAbsolutePath(), opened.getStringExtra("path"));
    }

    @Test
    public void myCreationListsPicturesOverOneKilobyteAndOpensTheTappedOne() {
        MyCreation activity = Robolectric.buildActivity(MyCreation.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(MyCreation.creationPaths.contains(this.jpeg.getPath()));
        assertTrue(MyCreation.creationPaths.contains(this.png.getPath()));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img)).getDrawable());
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myCreationShowsTheEmptyViewWhenNoPictureQualifies() {
        this.jpeg.delete();
        this.png.delete();
        MyCreation activity = Robolectric.buildActivity(MyCreation.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.grid_view).getVisibility());
    }
}
