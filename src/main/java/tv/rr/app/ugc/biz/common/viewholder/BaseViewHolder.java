/*
 * Keeps an item's root view and binds this holder's ButterKnife-annotated fields to it on
 * construction; destory releases those bindings.
 */
package tv.rr.app.ugc.biz.common.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseViewHolder {

    private Unbinder unbinder;
    View rootView;

    public BaseViewHolder(View itemView) {
        rootView = itemView;
        unbinder = ButterKnife.bind(this, itemView);
    }

    public View getRootView() {
        return rootView;
    }

    public void destory(){
        if(unbinder != null)
            unbinder.unbind();
    }
}
