/*
 * Binds PersonalDetailActivity's eight form views by id and releases them again. The
 * single-argument constructor uses the window's decor view as the search root, so any view in the
 * activity's layout can be found. The two-argument form accepts any root. unbind nulls every field
 * once and throws if called again. No click listeners are attached here, because the activity
 * registers its own in initView.
 */
package tv.rr.app.ugc.function.my.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;

public class PersonalDetailActivity_ViewBinding implements Unbinder {
  private PersonalDetailActivity target;

  @UiThread
  public PersonalDetailActivity_ViewBinding(PersonalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDetailActivity_ViewBinding(PersonalDetailActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the layout lacks the id or the view has the wrong
    // type. For example, ed_nick_name must be an EditText.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AsyncImageView.class);
    target.edNickName = Utils.findRequiredViewAsType(source, R.id.ed_nick_name, "field 'edNickName'", EditText.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  /**
   * Marked so that any subclass overriding unbind must call this version, which keeps these fields
   * from being left set.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.edNickName = null;
    target.sexTv = null;
    target.tvBirthday = null;
    target.tvLocation = null;
    target.etSignature = null;
    target.tvCount = null;
    target.tvSave = null;
  }
}
