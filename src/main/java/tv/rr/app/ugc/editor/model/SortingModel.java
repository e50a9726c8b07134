/*
 * Holds two integers exactly as they are given to the constructor.
 */
package tv.rr.app.ugc.editor.model;

public class SortingModel {
    public int position1;
    public int position2;

    public SortingModel(int position1, int position2) {
        this.position1 = position1;
        this.position2 = position2;
    }
}
