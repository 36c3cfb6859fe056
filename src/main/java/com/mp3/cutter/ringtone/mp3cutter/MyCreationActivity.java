/*
 * Lists the display name of each audio file the media store reports on external storage and plays
 * a tapped entry in a dialog that can't be cancelled. onCreate fills audioList and the list view;
 * a tap queries the store again for file paths, takes the row at the tapped position and hands its
 * path to playfile. playfile swaps the player held in mMediaPlayer, stores the dialog's views in
 * fields and starts a Handler task that refreshes the seek bar and time labels every 100 ms from
 * those fields. Closing the dialog or destroying the activity removes the task and releases the
 * player.
 */
package com.mp3.cutter.ringtone.mp3cutter;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class MyCreationActivity extends AppCompatActivity {
    /**
     * Display names in media-store row order; a list position indexes into it, and playfile takes
     * the dialog title from it.
     */
    ArrayList<String> audioList = new ArrayList<>();
    /**
     * Player that the polling task reads; playfile replaces it on each tap and onDestroy releases
     * it.
     */
    MediaPlayer mMediaPlayer;
    Cursor musiccursor;
    int music_column_index;
    ArrayList<String> absolutepath;
    ArrayList<String> msqlist;
    private ArrayList<String> lis;
    private SeekBar songProgressBar;
    int count;
    private File file;
    File[] listFile;
    /**
     * Created with the activity on the main thread, so mUpdateTimeTask runs there and may touch
     * the dialog's views.
     */
    private Handler mHandler = new Handler();
    private Utilities utils;
    private TextView tvFileName, tvsongTotalDurationLabel, tvsongCurrentDurationLabel, tvClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        utils = new Utilities();
        ListView listView = (ListView) findViewById(R.id.listView1);
        String[] proj = {MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME};
        // Null selection and sort order select every external audio row in the provider's default
        // order.
        Cursor audioCursor = this.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
        if (audioCursor != null) {
            // moveToFirst is false on an empty result, so no names are added and the list stays
            // empty.
            if (audioCursor.moveToFirst()) {
                do {
                    int audioIndex = audioCursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                    audioList.add(audioCursor.getString(audioIndex));
                } while (audioCursor.moveToNext());
            }
            audioCursor.close();
        }
        // Created up front so the first playfile call and onDestroy always have a player to
        // release.
        mMediaPlayer = new MediaPlayer();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,android.R.id.text1,audioList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onItemClick(AdapterView<?> a, View v, int position,long id) {
                    System.gc();
                    // Only the path column is needed; the tapped position is used as the row
                    // index, so this query must return rows in the same order as the one in
                    // onCreate.
                    String[] proj = {MediaStore.Audio.Media._ID,MediaStore.Audio.Media.DATA};
                    musiccursor = MyCreationActivity.this.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,proj,null,null,null);
                    // A null or empty result makes the tap do nothing.
                    if ((musiccursor != null) && (musiccursor.moveToFirst())) {
                        music_column_index = musiccursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                        Log.e("MusicColumnIndex",""+music_column_index);
                        musiccursor.moveToPosition(position);
                        String filename = musiccursor.getString(music_column_index);
                        musiccursor.close();
                        try {
                            playfile(position, filename);
                        } catch (Exception e) {
                            Log.e("Exception", e.getMessage());
                        }
                    }
            }
        });
    }

    /**
     * Schedules the first refresh 100 ms out; the task then reposts itself, so one call starts a
     * loop that runs until removeCallbacks.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            // Reads mMediaPlayer and the view fields on each tick, so it follows the latest
            // playfile call; a 3-minute track (180000 ms) is polled about 1800 times.
            long totalDuration = mMediaPlayer.getDuration();
            long currentDuration = mMediaPlayer.getCurrentPosition();
            tvsongTotalDurationLabel.setText(utils.milliSecondsToTimer(totalDuration));
            tvsongCurrentDurationLabel.setText(utils.milliSecondsToTimer(currentDuration));
            int progress = utils.getProgressPercentage(currentDuration,totalDuration);
            songProgressBar.setProgress(progress);
            // Reposting from inside run keeps the loop going until tvClose or onDestroy removes
            // it.
            mHandler.postDelayed(this, 100);
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void playfile(int position,String file) {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        // The field points at the newest player so the polling task reads the one currently shown;
        // the one it held before is released.
        mMediaPlayer.release();
        mMediaPlayer = mediaPlayer;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.play_audio_in_dialog);
        // Back presses can't dismiss the dialog, so tvClose is the way out, and that is where the
        // player and polling are stopped.
        dialog.setCancelable(false);
        // Copies the window's current attributes, then sets full width, wrapped height and centre
        // gravity.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        // Kept in fields because mUpdateTimeTask writes to these views on every tick.
        songProgressBar = (SeekBar) dialog.findViewById(R.id.songProgressBar);
        tvFileName = (TextView) dialog.findViewById(R.id.tvFileName);
        tvClose = (TextView) dialog.findViewById(R.id.tvClose);
        tvsongTotalDurationLabel = (TextView) dialog.findViewById(R.id.tvsongTotalDurationLabel);
        tvsongCurrentDurationLabel = (TextView) dialog.findViewById(R.id.tvsongCurrentDurationLabel);
        // The title comes from the display-name list at the same position, not from the path;
        // File.getName keeps the part after the last slash.
        tvFileName.setText(new File(audioList.get(position)).getName());
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(file);
            } else {
                mediaPlayer.setDataSource(file);
                // prepare works synchronously, so start below can follow right away.
                mediaPlayer.prepare();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("MediaFileError",e.getMessage());
            // On an unreadable file the dialog is never shown and no polling starts; the previous
            // player was already released above.
            return;
        }
        mediaPlayer.start();
        // Polling starts only after start, so the first tick sees a prepared, playing player.
        updateProgressBar();
        long currentDuration = mediaPlayer.getCurrentPosition();
        Log.e("CurrentDuration",""+currentDuration);
        // Labels are filled now so they show values before the first 100 ms tick.
        tvsongTotalDurationLabel.setText(utils.milliSecondsToTimer(mediaPlayer.getDuration()));
        tvsongCurrentDurationLabel.setText(utils.milliSecondsToTimer(currentDuration));
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a playing player is stopped and reset; either way it is released before
                // the dialog closes.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
                mediaPlayer.release();
                mHandler.removeCallbacks(mUpdateTimeTask);
                dialog.dismiss();
            }
        });
        dialog.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The refresh loop is removed first so no tick runs against the player released next.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mMediaPlayer.release();
    }

    /**
     * Adapter over musiccursor rows; its size comes from the count field, not from the cursor's
     * row count.
     */
    public class MusicAdapter extends BaseAdapter {
        private Context mContext;
        private MediaPlayer mMediaPlayer;

        public MusicAdapter(Context c) {
            mContext = c;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Item and id are both the position itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            System.gc();
            // A new TextView is built on each call, but only a fresh one gets text; a given
            // convertView is returned unchanged.
            TextView tv = new TextView(mContext.getApplicationContext());
            String s = null;
            if (convertView == null) {
                // Text is the display name followed by the SIZE column: name "a.mp3" and SIZE
                // "4096" give "a.mp3 Size(KB):4096".
                music_column_index = musiccursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                musiccursor.moveToPosition(position);
                s = musiccursor.getString(music_column_index);
                music_column_index = musiccursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                musiccursor.moveToPosition(position);
                s += " Size(KB):" + musiccursor.getString(music_column_index);
                tv.setText(s);
            } else {
                tv = (TextView) convertView;
            }
            return tv;
        }

        /**
         * Walks rootPath depth-first in listFiles order, collecting each file whose name ends in
         * .mp3 as a map with file_path and file_name keys.
         */
        ArrayList<HashMap<String, String>> getPlayList(String rootPath) {
            ArrayList<HashMap<String, String>> fileList = new ArrayList<HashMap<String, String>>();
            try {
                File rootFolder = new File(rootPath);
                File[] files = rootFolder.listFiles();
                // listFiles returns null for a path that is not a readable directory; the loop
                // then throws and the catch returns null.
                for (File file : files) {
                    if (file.isDirectory()) {
                        // A null result from a subfolder stops the scan of this folder, keeping
                        // what was gathered so far.
                        if (getPlayList(file.getAbsolutePath()) != null) {
                            fileList.addAll(getPlayList(file.getAbsolutePath()));
                        } else {
                            break;
                        }
                    } else if (file.getName().endsWith(".mp3")) {
                        HashMap<String, String> song = new HashMap<String, String>();
                        song.put("file_path", file.getAbsolutePath());
                        song.put("file_name", file.getName());
                        fileList.add(song);
                    }
                }
                return fileList;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
