/*
 * Holds a whole template for the UI: basic attributes, its video, a list of item models, subtitle
 * models keyed by string and item models keyed by integer. Only getPaintingType does any work,
 * substituting a default when no painting type was set. Every other accessor stores or returns the
 * reference or value as is.
 */
package tv.rr.app.ugc.function.template.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.videoeditor.model.SubtitleModel;

public class TemplateUIModel {


    private String category;
    private String description;
    private int duration;
    private boolean enable;
    private String id;
    private String name;
    /**
     * The raw field may stay null or empty; the default is applied only when it is read through
     * getPaintingType.
     */
    private String paintingType;//默认为横屏 horizontal
    private String type;
    private TemplateVideoModel video;
    /**
     * These three collections have package-private access, so classes in this package can read or
     * assign them directly without going through the setters.
     */
    List<TemplateItemUIModel> templateItemUIModels;
    Map<String, SubtitleModel> subtitleMap;
    Map<Integer, TemplateItemUIModel> modelMap;

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public Map<Integer, TemplateItemUIModel> getModelMap() {
        return modelMap;
    }



    public String getName() {
        return name;
    }

    /**
     * TextUtils.isEmpty treats both null and the empty string as unset, so a fresh object or
     * setPaintingType("") yields "horizontal"; any non-empty value is returned unchanged.
     */
    public String getPaintingType() {
        return TextUtils.isEmpty(paintingType) ? "horizontal" : paintingType;
    }

    public Map<String, SubtitleModel> getSubtitleMap() {
        return subtitleMap;
    }

    public List<TemplateItemUIModel> getTemplateItemUIModels() {
        return templateItemUIModels;
    }

    public String getType() {
        return type;
    }

    public TemplateVideoModel getVideo() {
        return video;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModelMap(Map<Integer, TemplateItemUIModel> modelMap) {
        this.modelMap = modelMap;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaintingType(String paintingType) {
        this.paintingType = paintingType;
    }

    public void setSubtitleMap(Map<String, SubtitleModel> subtitleMap) {
        this.subtitleMap = subtitleMap;
    }

    public void setTemplateItemUIModels(List<TemplateItemUIModel> templateItemUIModels) {
        this.templateItemUIModels = templateItemUIModels;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(TemplateVideoModel video) {
        this.video = video;
    }
}
