/*
 * Groups SubtitleModel entries under a name, with a public selected flag; the list is held as
 * given and is null until set.
 */
package tv.rr.app.ugc.videoeditor.model;

import java.util.List;

public class SubtitleListModel {
    private String name;
    public boolean selected;
    private List<SubtitleModel> subtitleModelList;

    public String getName() {
        return name;
    }

    public List<SubtitleModel> getSubtitleModelList() {
        return subtitleModelList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubtitleModelList(List<SubtitleModel> subtitleModelList) {
        this.subtitleModelList = subtitleModelList;
    }
}
