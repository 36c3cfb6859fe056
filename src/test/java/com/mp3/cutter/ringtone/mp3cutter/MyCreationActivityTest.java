/*
 * Robolectric tests of MyCreationActivity's list of device audio and its player dialog, plus the
 * Utilities formatting. setUp fills an in-memory media provider with two files and gives
 * /music/two.mp3 a 65-second length in the shadow media engine. It also records every MediaPlayer
 * created, so the test can check that each one ends released. The activity is built only after
 * this, so its first query already sees the rows.
 */
package com.mp3.cutter.ringtone.mp3cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    /**
     * Filled by the create listener in creation order, including players the activity replaces or
     * releases before the test can reach them.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<MyCreationActivity> controller;
    private MyCreationActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        // Registered under the "media" authority, so queries to MediaStore's external audio uri
        // land in this provider.
        MemoryProvider media = Robolectric.setupContentProvider(MemoryProvider.class, "media");
        for (String name : new String[]{"one.mp3", "two.mp3"}) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
            row.put(MediaStore.Audio.Media.DATA, "/music/" + name);
            media.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        }
        // 65000 ms is the length behind the "1:05" total label.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/two.mp3"), new MediaInfo(65000, 0));
        // The listener is static in the shadow, so every player built from here on is recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // setup() runs create, start and resume, so the list is already filled when a test begins.
        controller = Robolectric.buildActivity(MyCreationActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.listView1);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheNamesOfTheDevicesAudio() {
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("one.mp3", list.getAdapter().getItem(0));
        assertEquals("two.mp3", list.getAdapter().getItem(1));
    }

    @Test
    public void tapPlaysInADialogWhosePositionMovesUntilClose() {
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // On a device, a dialog on the application context has no window token to show with.
        assertSame(activity, ((ContextThemeWrapper) dialog.getContext()).getBaseContext());
        // mMediaPlayer is read straight from the activity, so that field must stay visible to this
        // package.
        assertTrue(activity.mMediaPlayer.isPlaying());
        assertEquals("two.mp3", text(dialog, R.id.tvFileName));
        // 65000 ms is 65 s, which milliSecondsToTimer shows as "1:05".
        assertEquals("1:05", text(dialog, R.id.tvsongTotalDurationLabel));
        assertEquals("0:00", text(dialog, R.id.tvsongCurrentDurationLabel));

        // Advancing the main looper 13.5 s runs the updates posted there and moves the shadow
        // player's clock: 13500 ms shows as "0:13", and 13500*100/65000 truncates to 20 percent.
        ShadowLooper.idleMainLooper(13500, TimeUnit.MILLISECONDS);
        assertEquals("0:13", text(dialog, R.id.tvsongCurrentDurationLabel));
        assertEquals(20, ((SeekBar) dialog.findViewById(R.id.songProgressBar)).getProgress());

        dialog.findViewById(R.id.tvClose).performClick();
        assertFalse(dialog.isShowing());
        // Closing both dismisses the dialog and releases the player, which puts it in the END
        // state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mMediaPlayer).getState());
        // Two more seconds after close leave the label at "0:13", so no update is still running
        // against the released player.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("0:13", text(dialog, R.id.tvsongCurrentDurationLabel));

        // Another tap, then leaving the screen: no player is left unreleased.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The second tap builds another player; destroying the activity while that dialog is open
        // must release it as well.
        controller.destroy();
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void timerShowsHoursPastAnHourAndProgressIsZeroWithoutATotal() {
        // 3665000 ms is 1 h 1 min 5 s; 3599999 ms stays under an hour and loses its last 999 ms; a
        // zero total gives 0 rather than dividing.
        Utilities utils = new Utilities();
        assertEquals("1:01:05", utils.milliSecondsToTimer(3665000));
        assertEquals("59:59", utils.milliSecondsToTimer(3599999));
        assertEquals(0, utils.getProgressPercentage(500, 0));
    }
}
