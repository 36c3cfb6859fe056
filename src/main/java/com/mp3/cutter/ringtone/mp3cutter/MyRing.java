/*
 * A plain holder: the constructor fixes name, resource id, length text and background, and only
 * the playing flag changes afterwards, through setPlaying.
 */
package com.mp3.cutter.ringtone.mp3cutter;

/**
 * One bundled clip of Ring_List: its shown name, raw resource id, length text and background,
 * and whether its row is playing.
 */
public class MyRing {

    private String name;

    private int id;

    private String time;

    private String bg;

    /**
     * Starts false for every new clip.
     */
    private boolean playing;

    public MyRing(String name, int id, String time, String bg) {
        this.name = name;
        this.id = id;
        this.time = time;
        this.bg = bg;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

}
