/*
 * Plain data holder for one part of a template: a cover image link, a duration, an id,
 * instructions, the ids of its subtitles and a TemplateVideoModel. It has no behavior beyond
 * getters and setters, and the list and video references are stored and returned as given.
 */
package tv.rr.app.ugc.function.template.model;

import java.util.List;

public class TemplatePartModel  {
    /**
     * cover    string    封面图链接
     */

    private String cover;
    /**
     * Duration is a long here, while TemplateItemUIModel and TemplateUIModel keep it as an int and
     * TemplateVideoModel keeps it as a String.
     */
    private long duration;
    private String id;
    private String instructions;
    /**
     * Subtitle ids are kept as strings; the setter stores the caller's list instance, so later
     * changes to that list show through the getter.
     */
    private List<String> subtitleIdList;
    private TemplateVideoModel video;

    public String getCover() {
        return cover;
    }

    public long getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getInstructions() {
        return instructions;
    }

    public List<String> getSubtitleIdList() {
        return subtitleIdList;
    }

    public TemplateVideoModel getVideo() {
        return video;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setSubtitleIdList(List<String> subtitleIdList) {
        this.subtitleIdList = subtitleIdList;
    }

    public void setVideo(TemplateVideoModel video) {
        this.video = video;
    }
}
