// Stand-in for the PhotoDraweeView library's OnPhotoTapListener: a tap on the photo, as fractions of the photo's width and height.
package me.relex.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);
}
