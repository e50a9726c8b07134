/*
 * Shared state and actions for one caption overlay on the preview, tying its view to an SDK paster
 * controller and the timeline. While editing, the controller applies only the UI, and the view
 * shows the selection frame and the delete button. editTimeCompleted pushes the current text,
 * colour and font to the controller, hides the view and lets the SDK draw again. cancel removes
 * the paster from the SDK and the view from its parent, and flags the object so later completion
 * calls do nothing. obtainOriginalStyle snapshots the style, and recoveryOriginalStyle rolls back
 * to that snapshot.
 */
package tv.rr.app.ugc.editor.al.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.qupai.editor.AliyunPasterController;

import java.io.File;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.editor.al.TimelineBar;
import tv.rr.app.ugc.editor.event.RemovePasterEvent;
import tv.rr.app.ugc.editor.widget.TextDialog;

/**
 * 字幕/动图字幕在预览画面上的编辑界面
 * <p>
 * 编辑中（showTimeEdit/editTimeStart）显示编辑框，可拖动、改文字、改样式、删除，此时只在界面上生效；
 * 编辑完成（editTimeCompleted）后隐藏编辑框，把文字、颜色、字体交给SDK绘制
 * 界面View的tag即为本对象
 */
public abstract class PasterUISimpleImpl {

    private static final String TAG = "PasterUISimpleImpl";

    protected View mPasterView;
    protected View mContentView;
    protected TextView mTextView;
    protected AliyunPasterController mController;
    protected TimelineBar mTimelineBar;

    private boolean isEditCompleted;
    private boolean isPasterRemoved;

    protected String mPlaceholder;
    protected int mLengthLimit;
    protected String mFontPath;
    protected int mTextColor;

    private String mOriginalFontPath;
    private int mOriginalTextColor;

    public PasterUISimpleImpl(View pasterView, AliyunPasterController controller, TimelineBar timelineBar) {
        mPasterView = pasterView;
        mController = controller;
        mTimelineBar = timelineBar;
        mContentView = pasterView.findViewById(R.id.paster_content);
        mTextView = (TextView) pasterView.findViewById(R.id.paster_text);
        mPasterView.setTag(this);
        pasterView.findViewById(R.id.paster_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The paster is removed before the event is posted, so isPasterRemoved is already
                // true when the event goes out.
                cancel();
                EventController.postEvent(new RemovePasterEvent());
            }
        });
    }

    /**
     * 从SDK已有的字幕恢复文字、颜色、字体
     */
    protected void restoreFromController() {
        // An empty SDK text leaves the view's text untouched instead of clearing it.
        if (!TextUtils.isEmpty(mController.getText())) {
            mTextView.setText(mController.getText());
        }
        // A colour of 0 is taken as unset, so mTextColor and the view keep their current colour.
        if (mController.getTextColor() != 0) {
            mTextColor = mController.getTextColor();
            mTextView.setTextColor(mTextColor);
        }
        // Also records mFontPath, and falls back to the default typeface when the font cannot be
        // loaded.
        applyTypeface(mController.getPasterTextFont());
    }

    public boolean isEditCompleted() {
        return isEditCompleted;
    }

    public boolean isPasterRemoved() {
        return isPasterRemoved;
    }

    /**
     * 进入编辑状态：显示编辑框，SDK暂不绘制该字幕
     */
    public void showTimeEdit() {
        isEditCompleted = false;
        // While this flag is true, the on-screen view rather than the SDK drawing represents this
        // caption.
        mController.setOnlyApplyUI(true);
        mContentView.setSelected(true);
        mPasterView.findViewById(R.id.paster_delete).setVisibility(View.VISIBLE);
        mPasterView.setVisibility(View.VISIBLE);
    }

    /**
     * 点中已完成的字幕，重新编辑
     */
    public void editTimeStart() {
        showTimeEdit();
    }

    /**
     * 完成编辑：文字、颜色、字体交给SDK绘制，界面隐藏
     */
    public void editTimeCompleted() {
        // Once cancel has removed the paster, completing does nothing.
        if (isPasterRemoved) {
            return;
        }
        isEditCompleted = true;
        mController.setText(getText());
        mController.setTextColor(mTextColor);
        mController.setPasterTextFont(mFontPath);
        mContentView.setSelected(false);
        mPasterView.findViewById(R.id.paster_delete).setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the view laid out, so contentContains can still
        // hit-test it when a completed caption is tapped again.
        mPasterView.setVisibility(View.INVISIBLE);
        // Cleared last, after text, colour and font are set, so the SDK resumes drawing with the
        // final values.
        mController.setOnlyApplyUI(false);
    }

    /**
     * 删除该字幕
     */
    public void cancel() {
        if (isPasterRemoved) {
            return;
        }
        isPasterRemoved = true;
        // Marking the caption completed as well means isEditCompleted also reports true for a
        // deleted caption.
        isEditCompleted = true;
        mController.removePaster();
        ViewGroup parent = (ViewGroup) mPasterView.getParent();
        if (parent != null) {
            parent.removeView(mPasterView);
        }
    }

    public View getPasterView() {
        return mPasterView;
    }

    /**
     * Returns the same view as getPasterView.
     */
    public View getmPasterView() {
        return mPasterView;
    }

    public AliyunPasterController getController() {
        return mController;
    }

    /**
     * 内容移到画面中央
     */
    public void moveToCenter() {
        mContentView.setTranslationX(0);
        mContentView.setTranslationY(0);
    }

    public void moveContent(float dx, float dy) {
        mContentView.setTranslationX(mContentView.getTranslationX() + dx);
        mContentView.setTranslationY(mContentView.getTranslationY() + dy);
    }

    /**
     * 坐标是否落在内容区域内（坐标相对字幕容器）
     */
    public boolean contentContains(float x, float y) {
        Rect rect = new Rect();
        mContentView.getHitRect(rect);
        // The hit rect is relative to the paster view, so it is shifted by that view's position to
        // match container coordinates. For example, left 10 and top 20 move (0,0,100,50) to
        // (10,20,110,70).
        rect.offset(mPasterView.getLeft(), mPasterView.getTop());
        return rect.contains((int) x, (int) y);
    }

    /**
     * @param time 流时间（微秒）
     */
    public boolean isVisibleInTime(long time) {
        long start = mController.getPasterStartTime();
        // Both ends are inclusive. For example, start 1,000,000 and duration 2,000,000 cover
        // 1,000,000 to 3,000,000 µs.
        return time >= start && time <= start + mController.getPasterDuration();
    }

    public String getText() {
        CharSequence text = mTextView.getText();
        // An empty view yields null, which also makes the image caption constructor hide its text
        // view.
        return TextUtils.isEmpty(text) ? null : text.toString();
    }

    public void setCurrentColor(int color) {
        mTextColor = color;
        mTextView.setTextColor(color);
        // Updates the field, the view and the SDK together, so all three agree.
        mController.setTextColor(color);
    }

    public void setCurrentStyle(String fontPath) {
        applyTypeface(fontPath);
        // applyTypeface also records the font in mFontPath, which obtainOriginalStyle snapshots.
        mController.setPasterTextFont(fontPath);
    }

    /**
     * 记下打开样式面板前的样式
     */
    public void obtainOriginalStyle() {
        // Must be called before the style panel changes anything; otherwise the snapshot holds the
        // already changed style.
        mOriginalFontPath = mFontPath;
        mOriginalTextColor = mTextColor;
    }

    /**
     * 取消样式修改
     */
    public void recoveryOriginalStyle() {
        // Rolls back through the normal setters, so the SDK controller is updated too. A null
        // saved font falls back to the default typeface.
        setCurrentColor(mOriginalTextColor);
        setCurrentStyle(mOriginalFontPath);
    }

    protected void applyTypeface(String fontPath) {
        mFontPath = fontPath;
        Typeface typeface = Typeface.DEFAULT;
        // A missing or unloadable font falls back to Typeface.DEFAULT, while mFontPath still keeps
        // the requested path.
        if (!TextUtils.isEmpty(fontPath) && new File(fontPath).isFile()) {
            try {
                typeface = Typeface.createFromFile(fontPath);
            } catch (RuntimeException e) {
                Log.e(TAG, "can't load font " + fontPath, e);
            }
        }
        mTextView.setTypeface(typeface);
    }

    /**
     * 弹出文字编辑框
     */
    public void showTextEdit() {
        TextDialog.EditTextInfo info = new TextDialog.EditTextInfo();
        info.text = getText();
        info.hintString = mPlaceholder;
        info.maximum = mLengthLimit;
        info.textColor = mTextColor;
        info.font = mFontPath;
        info.textWidth = mTextView.getWidth();
        info.textHeight = mTextView.getHeight();
        // Tells the dialog whether this is a plain text caption or an image caption.
        info.isTextOnly = this instanceof PasterUITextImpl;
        TextDialog dialog = TextDialog.newInstance(info);
        dialog.setOnStateChangeListener(new TextDialog.OnStateChangeListener() {
            @Override
            public void onTextEditCompleted(TextDialog.EditTextInfo editInfo) {
                // An empty result is ignored, so the dialog cannot clear the caption text.
                if (!TextUtils.isEmpty(editInfo.text)) {
                    mTextView.setText(editInfo.text);
                    mController.setText(editInfo.text);
                }
            }
        });
        // Requires the paster view's context to be an Activity to reach its fragment manager.
        dialog.show(((Activity) mPasterView.getContext()).getFragmentManager(), "textEdit");
    }
}
