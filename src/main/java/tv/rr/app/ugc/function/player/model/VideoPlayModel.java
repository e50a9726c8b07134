/*
 * Holds the settings for one playback request: a URL, a map of header name-value pairs and a
 * looping flag, all set at construction and changeable later through setters with no checks.
 */
package tv.rr.app.ugc.function.player.model;

import java.util.Map;

public class VideoPlayModel {
    String url;
    Map<String,String> mapHeadData;
    boolean looping;

    /**
     * The map reference is stored as given, so later changes the caller makes to that map are seen
     * here.
     */
    public VideoPlayModel(String url, Map<String, String> mapHeadData, boolean looping) {
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.looping = looping;
    }

    public Map<String, String> getMapHeadData() {
        return mapHeadData;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setMapHeadData(Map<String, String> mapHeadData) {
        this.mapHeadData = mapHeadData;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
