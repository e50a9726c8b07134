/*
 * Holds the editor session's state in plain fields with getters and setters: the draft, fonts,
 * painting type, subtitles, template, theme, current song URI, path URI and a player-stopped flag.
 * No setter validates or copies its argument, and nothing is synchronized, so callers share
 * whatever objects they pass in. The only logic is in getFontList, which builds a one-entry
 * default font list when no usable list is stored.
 */
package tv.rr.app.ugc.videoeditor.activity.repository;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.common.manager.EditorResourcesManager;
import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.function.template.model.TemplateItemUIModel;
import tv.rr.app.ugc.videoeditor.model.FontModel;
import tv.rr.app.ugc.videoeditor.model.SubtitleModel;

public class EditorRepository {
    private DraftBean draftBean;
    private List<FontModel> fontModels;
    private String paintingType;
    private List<SubtitleModel> subtitleModels;
    private String templateId;
    private List<TemplateItemUIModel> templateItemUIModels;
    /**
     * Starts false and changes only through setPlayerStop.
     */
    private boolean isPlayerStop;
    private String themeId;
    private String themeName;
    private String mCurentSongUri;
    private String pathUri;

    public DraftBean getDraftBean() {
        return draftBean;
    }

    /**
     * Returns the stored list when it has at least one entry; otherwise it replaces the field with
     * a new list holding one default font and returns that list, so the result is never null or
     * empty.
     */
    public List<FontModel> getFontList() {
        if (fontModels != null && fontModels.size() > 0) {
            return fontModels;
        }
        // A null list or an empty list from setFontModels both end up here and are discarded in
        // favour of the default.
        fontModels = new ArrayList<>();
        FontModel fontModel = new FontModel();
        // The default font's path comes from the shared EditorResourcesManager, and isDefault
        // marks it as that fallback entry.
        fontModel.path = EditorResourcesManager.getInstance().getFontPath();
        fontModel.isDefault = true;
        fontModels.add(fontModel);
        return fontModels;
    }

    public String getPaintingType() {
        return paintingType;
    }

    public String getPathUri() {
        return pathUri;
    }

    public List<SubtitleModel> getSubtitleModels() {
        return subtitleModels;
    }

    public String getTemplateId() {
        return templateId;
    }

    public List<TemplateItemUIModel> getTemplateItemUIModels() {
        return templateItemUIModels;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getmCurentSongUri() {
        return mCurentSongUri;
    }

    public boolean isPlayerStop() {
        return isPlayerStop;
    }

    public void setDraftBean(DraftBean draftBean) {
        this.draftBean = draftBean;
    }

    /**
     * May store null or an empty list; the next getFontList call then overwrites it with the
     * default single-font list.
     */
    public void setFontModels(List<FontModel> fontModels) {
        this.fontModels = fontModels;
    }

    public void setPaintingType(String paintingType) {
        this.paintingType = paintingType;
    }

    public void setPathUri(String pathUri) {
        this.pathUri = pathUri;
    }

    public void setPlayerStop(boolean playerStop) {
        isPlayerStop = playerStop;
    }

    public void setSubtitleModels(List<SubtitleModel> subtitleModels) {
        this.subtitleModels = subtitleModels;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateItemUIModels(List<TemplateItemUIModel> templateItemUIModels) {
        this.templateItemUIModels = templateItemUIModels;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setmCurentSongUri(String mCurentSongUri) {
        this.mCurentSongUri = mCurentSongUri;
    }
}
