/*
 * Robolectric tests of Ring_List, the screen of bundled clips. They cover listing, the looping
 * preview, the Set As choices for ringtone, notification, alarm and contact with the permission
 * and write-settings steps before them, the rate dialog's count, and the back button. setUp
 * installs in-memory providers for the media store and contacts and gives raw clips a1 to a30 a
 * length in the shadow media engine. Helpers drive the screen: row builds a list row, choose picks
 * a Set As choice for the first clip, and answerPermission answers the activity's last permission
 * request. Results are read back from the providers, RingtoneManager's defaults and the latest
 * toast.
 */
package com.mp3.cutter.ringtone.mp3cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.ContactsContract.Contacts;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RingListTest {
    /**
     * Handles kept so tests can read the rows the app wrote, such as media.rows after setting a
     * notification sound.
     */
    private MemoryProvider media;
    private MemoryProvider contacts;
    /**
     * Where the first clip, "Morning Bell", is expected to be copied before it is set; tests check
     * that it exists and is not empty.
     */
    private final File firstClip =
            new File(Environment.getExternalStorageDirectory(), "system/picx/Morning Bell.mp3");

    @Before
    public void setUp() {
        // Glob.dialog is static and outlives one test's activity, so it is reset here before each
        // test.
        Glob.dialog = true;
        media = Robolectric.setupContentProvider(MemoryProvider.class, "media");
        // Registered under the contacts authority, so Contacts.CONTENT_URI and picked contact uris
        // reach this provider.
        contacts = Robolectric.setupContentProvider(MemoryProvider.class, "com.android.contacts");
        // The media engine's part: clip aN lasts N seconds.
        for (int i = 1; i <= 30; i++) {
            // Lengths are in milliseconds, so clip a3 lasts 3000 ms.
            ShadowMediaPlayer.addMediaInfo(clip(i), new MediaInfo(i * 1000, 0));
        }
    }

    private static DataSource clip(int number) {
        // Finds raw resource aN by name in the app's package and builds the android.resource uri
        // from its numeric id. The shadow matches media info by data source, so this uri must
        // equal the one the activity opens.
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier("a" + number, "raw", packageName);
        return DataSource.toDataSource("android.resource://" + packageName + "/" + id);
    }

    private static View row(Ring_List activity, int position) {
        // Asks the adapter for a fresh view rather than the shown child, so it reflects the item's
        // current state, and its clicks reach the adapter's listeners.
        return activity.listView.getAdapter().getView(position, null, activity.listView);
    }

    private static int playImage(Ring_List activity, int position) {
        // Reads which drawable resource the play button's background came from, so tests can tell
        // goplay from gopause.
        return shadowOf(row(activity, position).findViewById(R.id.myring_list_play).getBackground()).getCreatedFromResId();
    }

    private static void choose(Ring_List activity, int choice) {
        // Always acts on row 0, the first clip; the setting button opens a dialog, and the view
        // with the given id in that dialog is clicked.
        row(activity, 0).findViewById(R.id.myring_list_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    // The write-settings screen's part: whether this app may write the system settings.
    private static void writeSettings(int mode) {
        // The mode is set for this app's uid and package, the pair the write-settings check is
        // made for; MODE_ERRORED refuses and MODE_ALLOWED grants.
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), mode);
    }

    // A Set As choice that needs no screen of its own, then the rate dialog's delay.
    private static Dialog chooseAndWait(Ring_List activity) {
        choose(activity, R.id.ring_info_contactr);
        // Three seconds on the main looper let a delayed rate dialog appear before the latest
        // dialog is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // When no rate dialog comes, the latest dialog is the Set As one, which the choice has
        // already closed, so isShowing reads false.
        return ShadowDialog.getLatestDialog();
    }

    private static void grant(String... permissions) {
        // Grants on the application, so later permission checks by the activity see the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static void answerPermission(Ring_List activity, int result) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Grants before the callback, so a check made during or after it sees the permission; a
        // denied answer grants nothing.
        if (result == PackageManager.PERMISSION_GRANTED) {
            grant(request.requestedPermissions);
        }
        // Calls the callback directly with the request's own code and permissions; the result
        // array has one entry, so only the first requested permission gets an answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    private static String mediaPath(Activity activity, int type) {
        // The default for the type must be set: with none, uri is null and the query fails.
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(activity, type);
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            // The provider matches by the id at the end of the uri, so the cursor holds one row,
            // and its _data column is the file path.
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    private static Ring_List start() {
        // setup() runs create, start and resume and makes the activity visible, so the list and
        // its adapter exist.
        return Robolectric.buildActivity(Ring_List.class).setup().get();
    }

    @Test
    public void listsTheClipsThatOpenWithNamesAndLengths() {
        // Clip a2 fails to open, so 30 clips less the broken one leave the 29 rows checked below.
        ShadowMediaPlayer.addException(clip(2), new IOException("broken clip"));
        List<MediaPlayer> players = new ArrayList<>();
        // Set before start, so every player the activity creates while reading clip lengths is
        // recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Ring_List activity = start();
        assertEquals(29, activity.listView.getAdapter().getCount());
        // Only the last clip's player is held; the others are released. The broken clip's player
        // is the media engine's own.
        for (MediaPlayer player : players) {
            // activity.id[1] is the broken clip's resource, so its player is told apart by its
            // source resource id.
            if (player != activity.mediaPlayer && shadowOf(player).getSourceResId() != activity.id[1]) {
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
            }
        }
        View second = row(activity, 1);
        // With a2 dropped, row 1 is clip a3, listed as "Clear Beep", and its 3000 ms show as
        // "00:03".
        assertEquals("Clear Beep", ((TextView) second.findViewById(R.id.myring_list_name)).getText().toString());
        assertEquals("00:03", ((TextView) second.findViewById(R.id.myring_list_time)).getText().toString());
    }

    @Test
    public void previewPlaysLoopingSwitchesAndStops() {
        // The controller is kept so the test can pause the activity at the end.
        ActivityController<Ring_List> controller = Robolectric.buildActivity(Ring_List.class).setup();
        Ring_List activity = controller.get();
        row(activity, 0).findViewById(R.id.myring_list_play).performClick();
        MediaPlayer first = activity.mediaPlayer;
        // A preview loops, so it keeps playing until something stops it.
        assertTrue(first.isPlaying() && first.isLooping());
        assertEquals(activity.id[0], shadowOf(first).getSourceResId());
        assertEquals(R.drawable.gopause, playImage(activity, 0));

        row(activity, 1).findViewById(R.id.myring_list_play).performClick();
        // Starting another row releases the first player and swaps both buttons' images.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(activity.id[1], shadowOf(activity.mediaPlayer).getSourceResId());
        assertEquals(R.drawable.goplay, playImage(activity, 0));
        assertEquals(R.drawable.gopause, playImage(activity, 1));

        row(activity, 1).findViewById(R.id.myring_list_play).performClick();
        // Tapping the playing row again stops the preview and sets mediaPlayer to null.
        assertNull(activity.mediaPlayer);
        assertEquals(R.drawable.goplay, playImage(activity, 1));

        row(activity, 2).findViewById(R.id.myring_list_play).performClick();
        // A tap on any list item also stops a running preview.
        activity.listView.performItemClick(row(activity, 0), 0, 0);
        assertNull(activity.mediaPlayer);
        assertEquals(R.drawable.goplay, playImage(activity, 2));

        row(activity, 2).findViewById(R.id.myring_list_play).performClick();
        // Pausing the activity stops the preview as well, so no clip plays while the screen is
        // away.
        controller.pause();
        assertNull(activity.mediaPlayer);
    }

    @Test
    public void setAsPhoneGoesThroughWriteSettingsAndStorageThenSetsTheRingtone() {
        // MODE_ERRORED makes the write-settings check fail, so the phone choice first opens the
        // settings screen for a result.
        writeSettings(AppOpsManager.MODE_ERRORED);
        Ring_List activity = start();
        choose(activity, R.id.ring_info_phone);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // Nothing is copied before both steps pass.
        assertFalse(firstClip.exists());

        writeSettings(AppOpsManager.MODE_ALLOWED);
        // With the mode now allowed, the screen's result leads on to the storage permission
        // request, which is then granted.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        answerPermission(activity, PackageManager.PERMISSION_GRANTED);

        // The clip's bytes are copied to the external path, and the ringtone default points at a
        // media row whose _data is that path.
        assertTrue(firstClip.length() > 0);
        assertEquals(firstClip.getAbsolutePath(), mediaPath(activity, RingtoneManager.TYPE_RINGTONE));
        assertEquals("Morning Bell is set as the ringtone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsNotificationWithAccessHeldSetsTheNotificationSound() {
        // With storage already granted, no permission request needs answering, and the choice
        // completes on its own.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ring_List activity = start();
        choose(activity, R.id.ring_info_notifill);
        // Set again, the clip's row is found and used, not added twice.
        choose(activity, R.id.ring_info_notifill);

        // The provider started empty, so its one row is the copied clip, reused by the second
        // choice.
        assertEquals(1, media.rows.size());
        assertEquals(firstClip.getAbsolutePath(), mediaPath(activity, RingtoneManager.TYPE_NOTIFICATION));
        // Setting the notification sound leaves the ringtone default unset.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        assertEquals("Morning Bell is set as the notification sound", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsAlarmAsksStorageThenSetsTheAlarmSound() {
        // No storage permission is granted beforehand, so the alarm choice asks for it first.
        Ring_List activity = start();
        choose(activity, R.id.ring_info_alerm);
        answerPermission(activity, PackageManager.PERMISSION_GRANTED);

        assertEquals(firstClip.getAbsolutePath(), mediaPath(activity, RingtoneManager.TYPE_ALARM));
        assertEquals("Morning Bell is set as the alarm sound", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsContactSetsThePickedContactsRingtone() {
        ContentValues ann = new ContentValues();
        ann.put(Contacts.DISPLAY_NAME, "Ann");
        Ring_List activity = start();
        // Inserted after start through the app's resolver, so the row lands in the contacts
        // provider with _id 1 and the uri ends in that id.
        Uri contact = activity.getContentResolver().insert(Contacts.CONTENT_URI, ann);
        choose(activity, R.id.ring_info_contactr);
        // A permission request is answered before the contact picker opens.
        answerPermission(activity, PackageManager.PERMISSION_GRANTED);

        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker's result carries the contact uri, whose numeric last segment selects Ann's
        // row in the provider.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));

        // The contact's custom ringtone column holds the copied file's path rather than a media
        // uri.
        assertEquals(firstClip.getPath(), contacts.rows.get(0).getAsString(Contacts.CUSTOM_RINGTONE));
        assertEquals("Morning Bell is set as the contact's ringtone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionSetsNothing() {
        Ring_List activity = start();
        choose(activity, R.id.ring_info_phone);
        // A denied answer shows the failure toast and stops before anything is copied or set.
        answerPermission(activity, PackageManager.PERMISSION_DENIED);

        assertEquals("Authorization failed", ShadowToast.getTextOfLatestToast());
        assertFalse(firstClip.exists());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void rateOpensTheStoreAndTheDialogComesBackEveryFiveChoices() {
        Ring_List activity = start();
        // The count is unset at first and reads 1, so the first choice shows the dialog; Rate
        // opens the store link built in Glob.
        chooseAndWait(activity).findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()),
                shadowOf(activity).getNextStartedActivity().getData());
        // The count reads 2 to 5 before choices two to five, none of which shows the dialog. The
        // fifth sets it back to 1, so the sixth shows it again: one dialog every five choices.
        for (int count = 2; count <= 5; count++) {
            assertEquals(count, Glob.getPref(activity, "dialog_count"));
            assertFalse(chooseAndWait(activity).isShowing());
        }
        assertEquals(1, Glob.getPref(activity, "dialog_count"));
        assertTrue(chooseAndWait(activity).isShowing());
    }

    @Test
    public void noThanksAndRemindLaterResetTheCount() {
        Ring_List activity = start();
        // isRated is set true beforehand; both No Thanks and Remind Later set it back to false and
        // the count to 1.
        Glob.setBoolPref(activity, "isRated", true);
        Dialog rate = chooseAndWait(activity);
        // The choice that showed the dialog has already moved the count from 1 to 2.
        assertEquals(2, Glob.getPref(activity, "dialog_count"));
        rate.findViewById(R.id.nothanks).performClick();
        assertEquals(1, Glob.getPref(activity, "dialog_count"));
        assertFalse(Glob.getBoolPref(activity, "isRated"));

        Glob.setBoolPref(activity, "isRated", true);
        rate = chooseAndWait(activity);
        rate.findViewById(R.id.remindlater).performClick();
        assertFalse(rate.isShowing());
        assertEquals(1, Glob.getPref(activity, "dialog_count"));
        assertFalse(Glob.getBoolPref(activity, "isRated"));
        // Unlike the count's wrap to 1 in the rate test, a count set to 1 by Remind Later gives
        // the next choice no dialog.
        assertFalse(chooseAndWait(activity).isShowing());
    }

    @Test
    public void backClosesTheScreenWithTheFade() {
        Ring_List activity = start();
        // Back finishes the activity and sets fade_in and fade_out as its transition.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
