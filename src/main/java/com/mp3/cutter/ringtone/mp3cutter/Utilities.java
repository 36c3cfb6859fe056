/*
 * Stateless helpers: milliSecondsToTimer splits a duration by integer division and remainder, and
 * getProgressPercentage scales the current time against the total.
 */
package com.mp3.cutter.ringtone.mp3cutter;

/**
 * Time and progress text for the player dialog of MyCreationActivity.
 */
public class Utilities {

    /**
     * Gives the time as minutes:seconds, with the hours in front past an hour.
     */
    public String milliSecondsToTimer(long milliseconds) {
        // For 3665000 ms: 3665000/3600000 gives 1 hour, and the remainder 65000 gives 1 minute and
        // 5 seconds, so "1:01:05". Leftover milliseconds are dropped, so 3599999 gives "59:59".
        long hours = milliseconds / 3600000;
        long minutes = milliseconds % 3600000 / 60000;
        long seconds = milliseconds % 60000 / 1000;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * Gives the percent played, 0 to 100; 0 while the total is not known.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        // The multiply is done in long, and the division truncates: 13500 of 65000 gives
        // 1350000/65000 = 20.
        return (int) (currentDuration * 100 / totalDuration);
    }

}
