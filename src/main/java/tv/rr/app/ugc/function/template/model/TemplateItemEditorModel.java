/*
 * Holds one public, mutable SubtitleModel reference with no accessors.
 */
package tv.rr.app.ugc.function.template.model;

import tv.rr.app.ugc.videoeditor.model.SubtitleModel;

public class TemplateItemEditorModel {

    public SubtitleModel subtitleModel;
}
