/*
 * Declares an empty model class with no fields or methods.
 */
package tv.rr.app.ugc.function.template.model;

public class TemplateEditorModel {
}
