/*
 * Robolectric tests for the launcher screen's navigation, its tutorial dialog and its storage
 * permission gate. setUp takes the test application, and launch() resolves the launcher activity
 * the way a launcher would before building it. Permissions are granted or denied through
 * shadowOf(app) before each launch, because the activity reacts to them as it starts. Started
 * activities are read in order from ShadowActivity's queue, and dialogs are read through
 * ShadowAlertDialog, so each check reads the intent or dialog right after the click that produced
 * it.
 */
package media.tool.cutpaste.autobgchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import media.tool.cutpaste.MyCreation;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set again before every test by setUp; launch() uses it to resolve the launcher and build the
     * activity.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Fails at the assertion if the manifest's first launcher match is not MainActivity. setup()
     * then runs the activity through create, start and resume, so its views and dialogs exist on
     * return.
     */
    private MainActivity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), name);
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void homeControlsLeadToEachScreen() {
        // Granted before launch, because a launch without it makes the activity request the
        // permission and start nothing (see the last test).
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.home_image).performClick();
        // Each call pops the oldest started-for-result intent, so every click is checked right
        // after it happens.
        ShadowActivity.IntentForResult composer = shadow.getNextStartedActivityForResult();
        assertEquals(AddBackgroundActivity.class.getName(), composer.intent.getComponent().getClassName());
        assertTrue(composer.intent.getBooleanExtra("fromMain", false));
        assertEquals(123, composer.requestCode);

        activity.findViewById(R.id.btn_camera).performClick();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        assertEquals(906, camera.requestCode);

        activity.findViewById(R.id.btn_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        assertEquals(907, gallery.requestCode);

        // A picked photo goes on to the crop screen with the photo as its data.
        Intent picked = new Intent().setData(android.net.Uri.parse("file:///sdcard/photo.png"));
        // -1 is the value of Activity.RESULT_OK. The gallery intent ties the result to request
        // code 907, so the activity's result handling takes the gallery branch.
        shadow.receiveResult(gallery.intent, -1, picked);
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked.getData(), crop.getData());

        activity.findViewById(R.id.btn_options).performClick();
        // The options dialog's list gives GalleryActivity at position 0 and MyCreation at position
        // 1.
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = options.getListView();
        shadowOf(items).performItemClick(0);
        assertEquals(GalleryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The dialog is opened again and read afresh as the latest one before the second item is
        // clicked.
        activity.findViewById(R.id.btn_options).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
        assertEquals(MyCreation.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutorialDialogShowsUntilStoredOffAndTheControlBringsItBack() {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity first = launch();
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(welcome);
        assertEquals(first.getString(R.string.tutorial_title), shadowOf(welcome).getTitle().toString());

        // commit writes synchronously, so the second launch reads false.
        first.prefs.edit().putBoolean("needForTut", false).commit();
        // Clearing the latest dialog means the null check below proves that the second launch
        // showed none.
        ShadowAlertDialog.reset();
        MainActivity second = launch();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        second.findViewById(R.id.btn_tutorial).performClick();
        assertTrue(app.getSharedPreferences("MyPrefs", 0).getBoolean("needForTut", false));
        // The tutorial control also starts a result request with code 907, the same code the
        // gallery uses.
        assertEquals(907, shadowOf(second).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void withoutStoragePermissionItIsRequestedAndNothingStarts() {
        shadowOf(app).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity activity = launch();
        // Runs work posted during launch, so the permission request has been made before it is
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.hasStoragePermission());
        assertEquals(922, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The request itself is started for result; nothing else may start.
        shadowOf(activity).getNextStartedActivityForResult();
        activity.findViewById(R.id.btn_camera).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }
}
