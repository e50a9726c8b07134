/*
 * Read-only data holder for one template chapter: its name, its description and its list of parts,
 * exposed through getters with no setters.
 */
package tv.rr.app.ugc.function.template.model;

import java.util.List;

/**
 * 模板章节，包含若干片段
 */
public class TemplateChapterModel {

    private String name;
    private String description;
    private List<TemplatePartModel> parts;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<TemplatePartModel> getParts() {
        return parts;
    }
}
