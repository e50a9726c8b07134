// Stand-in for iknow's Android utils UnitConverter: dp to pixels with the screen density.
package iknow.android.utils;

public class UnitConverter {

    public static int dpToPx(int dp) {
        float density = BaseUtils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
