/*
 * Reuses the subtitle style panel for transitions, swallowing taps on its root and hiding the
 * panel after cancel or centre actions.
 */
package tv.rr.app.ugc.videoeditor.fragment.viewholder;

import android.content.Context;
import android.view.View;

import java.util.List;

import tv.rr.app.ugc.videoeditor.activity.viewholder.EditorSubtitleStyleViewHolder;
import tv.rr.app.ugc.videoeditor.model.FontModel;

public class TransitionsStyleViewHolder extends EditorSubtitleStyleViewHolder {

  public TransitionsStyleViewHolder(View contentView, Context context, List<FontModel> fontList) {
    super(contentView, context, fontList);
    // Consumes clicks so they don't reach the views underneath.
    contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
  }

  @Override
  protected void onCancelClick() {
    super.onCancelClick();
    // The parent's handling runs first, so whatever it does is finished before the panel hides.
    hide();
  }

  @Override
  protected void onCenterClick() {
    super.onCenterClick();
    hide();
  }
}
