/*
 * Image view that loads a URL (http, https or file://) asynchronously through Fresco. The
 * placeholder and the rounding (none, circle or rounded corners) are set on the view's hierarchy
 * before the load starts.
 */
package com.zalnera.imageloader;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class AsyncImageView extends SimpleDraweeView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        getHierarchy().setRoundingParams(null);
        setImageURI(url);
    }

    /**
     * placeholderResId is shown until the image arrives and stays when url is null; a value of 0
     * or less keeps the current placeholder.
     */
    public void setImageUrl(String url, int placeholderResId) {
        setPlaceholder(placeholderResId);
        setImageUrl(url);
    }

    public void setCircleImageUrl(String url) {
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
        setImageURI(url);
    }

    public void setCircleImageUrl(String url, int placeholderResId) {
        setPlaceholder(placeholderResId);
        setCircleImageUrl(url);
    }

    /**
     * radius is in pixels.
     */
    public void setRoundCornerImageUrl(String url, int placeholderResId, int radius) {
        setPlaceholder(placeholderResId);
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
        setImageURI(url);
    }

    private void setPlaceholder(int placeholderResId) {
        if (placeholderResId > 0) {
            getHierarchy().setPlaceholderImage(placeholderResId);
        }
    }
}
