/*
 * Empty class with no members and no supertype besides Object.
 */
package tv.rr.app.ugc.videoeditor.fragment;

public class DraftFragment  {
}
