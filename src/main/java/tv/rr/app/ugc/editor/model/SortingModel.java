/*
 * Holds two integers exactly as they are given to the constructor.
 */
package tv.rr.app.ugc.editor.model;

public class SortingModel {
    public int sorting1;
    public int Sorting2;

    public SortingModel(int sorting1, int sorting2) {
        this.sorting1 = sorting1;
        Sorting2 = sorting2;
    }
}
