/*
 * Inflates an empty-state layout once, and its setters look up the image, title and subtitle views
 * by id on every call. The layout must contain those ids, and the setters change the view returned
 * by getmEmptyView.
 */
package tv.rr.app.ugc.common.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.utils.UIUtils;

public class EmptyView {

    private View mEmptyView;

    public EmptyView() {
        mEmptyView = UIUtils.inflate(R.layout.loading_page_empty);
    }

    public View getmEmptyView() {
        return mEmptyView;
    }

    public void setEmptyImage(int id) {
        ImageView imageView = (ImageView) mEmptyView.findViewById(R.id.iv_pic);
        imageView.setImageResource(id);
    }

    public void setSubTitle(String content) {
        TextView textView = (TextView) mEmptyView.findViewById(R.id.tv_subtitle);
        textView.setText(content);
    }

    public void setTitle(String title) {
        TextView textView = (TextView) mEmptyView.findViewById(R.id.tv_desc);
        textView.setText(title);
    }
}
