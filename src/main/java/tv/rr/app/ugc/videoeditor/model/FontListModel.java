/*
 * Wraps a list of FontModel entries behind a getter and setter; the list is null until set and is
 * stored as passed.
 */
package tv.rr.app.ugc.videoeditor.model;

import java.util.List;

public class FontListModel {
    private List<FontModel> fontList;

    public List<FontModel> getFontList() {
        return fontList;
    }

    public void setFontList(List<FontModel> fontList) {
        this.fontList = fontList;
    }
}
