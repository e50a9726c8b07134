/*
 * Wraps a list row view for the shared base adapter; bindData is empty, so the row keeps its
 * inflated layout unchanged.
 */
package tv.rr.app.ugc.function.home.viewholder;

import android.view.View;

import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;

public class HotChannleItemViewHolder extends BaseViewHolder{

	
	public HotChannleItemViewHolder(View itemView) {
		super(itemView.getContext(), itemView);
	}

	@Override
	public void bindData(Object object, int pos) {
		
	}
}
