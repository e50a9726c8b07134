/*
 * Read-only holder for a template's details. It has getters only, so its fields are filled by
 * whatever builds it. Each getter returns the stored value unchanged, which is null, false or zero
 * if the field was never set.
 */
package tv.rr.app.ugc.function.template.model;

import java.util.List;

/**
 * 模板详情：模板信息、示例视频、章节列表
 */
public class TemplateDetailModel {

    private String id;
    private String name;
    private boolean enable;
    private String description;
    private String category;
    private int duration;
    private String type;
    private String paintingType;
    private TemplateVideoModel video;
    /**
     * Each chapter holds parts, so the structure runs template, then chapter, then part.
     */
    private List<TemplateChapterModel> chapterList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public int getDuration() {
        return duration;
    }

    public String getType() {
        return type;
    }

    public String getPaintingType() {
        return paintingType;
    }

    public TemplateVideoModel getVideo() {
        return video;
    }

    public List<TemplateChapterModel> getChapterList() {
        return chapterList;
    }
}
