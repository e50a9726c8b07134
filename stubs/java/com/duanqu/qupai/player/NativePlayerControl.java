// Stand-in for the Aliyun short-video SDK's native player binding: per handle it keeps the sources added and a play clock; nothing is decoded.
package com.duanqu.qupai.player;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class NativePlayerControl {
    /** what the player reports back (the code only names the type) */
    public interface CallBack {
    }

    private static class Player {
        CallBack callBack;
        /** end of the last source on the timeline, µs */
        long durationUs;
        long positionUs;
        long startUptimeMs;
        boolean running;
    }

    private static final Map<Long, Player> PLAYERS = new HashMap<>();
    private static long sNextId = 1;

    public static synchronized long init() {
        long id = sNextId++;
        PLAYERS.put(id, new Player());
        return id;
    }

    public static synchronized void setCallBack(long id, CallBack callBack) {
        Player player = PLAYERS.get(id);
        if (player != null) {
            player.callBack = callBack;
        }
    }

    /**
     * @param mode 0 play, 1 record; both run the same clock
     */
    public static synchronized void start(long id, int mode) {
        Player player = PLAYERS.get(id);
        if (player != null && !player.running) {
            player.running = true;
            player.startUptimeMs = SystemClock.uptimeMillis();
        }
    }

    public static synchronized void seek(long id, long timeUs) {
        Player player = PLAYERS.get(id);
        if (player != null) {
            player.positionUs = Math.max(0, Math.min(timeUs, player.durationUs));
            player.startUptimeMs = SystemClock.uptimeMillis();
        }
    }

    public static synchronized void setVideoTerminal(long id, long terminal) {
    }

    public static synchronized void setAudioTerminal(long id, long terminal) {
    }

    public static synchronized void release(long id) {
        PLAYERS.remove(id);
    }

    public static synchronized void restart(long id) {
        Player player = PLAYERS.get(id);
        if (player != null) {
            player.positionUs = 0;
            player.running = true;
            player.startUptimeMs = SystemClock.uptimeMillis();
        }
    }

    public static synchronized void pause(long id, boolean flush) {
        Player player = PLAYERS.get(id);
        if (player != null && player.running) {
            player.positionUs = playTime(player);
            player.running = false;
        }
    }

    public static synchronized void resume(long id) {
        start(id, 0);
    }

    public static synchronized void cancel(long id, boolean cancel) {
        Player player = PLAYERS.get(id);
        if (player != null && cancel) {
            player.running = false;
            player.positionUs = 0;
        }
    }

    public static synchronized long getDuration(long id) {
        Player player = PLAYERS.get(id);
        return player == null ? 0 : player.durationUs;
    }

    public static synchronized long getPlayTime(long id) {
        Player player = PLAYERS.get(id);
        return player == null ? 0 : playTime(player);
    }

    public static synchronized void resetSource(long id) {
        Player player = PLAYERS.get(id);
        if (player != null) {
            player.durationUs = 0;
            player.positionUs = 0;
            player.running = false;
        }
    }

    /**
     * @param startUs         offset in the source
     * @param durationUs      length taken from the source
     * @param timelineStartUs where it starts on the timeline
     */
    public static synchronized void addVideoSource(long id, String path, long startUs, long durationUs, int rotation,
                                                   long timelineStartUs, int arg1, int arg2, int gain) {
        Player player = PLAYERS.get(id);
        if (player != null) {
            player.durationUs = Math.max(player.durationUs, timelineStartUs + durationUs);
        }
    }

    /**
     * An image adds no length of its own; its end comes from the next source.
     */
    public static synchronized void addImageSource(long id, String path, long fadeUs, long timelineStartUs,
                                                   int arg1, int arg2, int gain) {
        Player player = PLAYERS.get(id);
        if (player != null) {
            player.durationUs = Math.max(player.durationUs, timelineStartUs);
        }
    }

    private static long playTime(Player player) {
        if (!player.running) {
            return player.positionUs;
        }
        long position = player.positionUs + (SystemClock.uptimeMillis() - player.startUptimeMs) * 1000;
        return Math.min(position, player.durationUs);
    }
}
