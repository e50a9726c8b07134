/*
 * Holds one int, watchLevel, which reads 0 until setWatchLevel stores a value.
 */
package tv.rr.app.ugc.function.video.playlist.bean;

public class VideoWatchBean {

    private int watchLevel;

    public int getWatchLevel() {
        return watchLevel;
    }

    public void setWatchLevel( int watchLevel ) {
        this.watchLevel = watchLevel;
    }
}
