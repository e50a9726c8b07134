/*
 * Dialog fragment that lets the user edit a caption at the bottom of the screen. newInstance
 * stores an EditTextInfo in the arguments, and onCreateView reads it back, fills the field or
 * shows the hint, wires the buttons and the watcher, and raises the keyboard. While the user
 * types, the watcher counts only committed characters, updates the count label and the confirm
 * button, and removes input that goes past the maximum. Cancel and confirm both detach the
 * watcher, report the info through OnStateChangeListener and dismiss. In transition mode, cancel
 * restores the original tag and no EditorTextBackEvent is posted.
 */
package tv.rr.app.ugc.editor.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import java.io.Serializable;
import java.util.ArrayList;

import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.biz.common.viewholder.BaseViewHolder;
import tv.rr.app.ugc.biz.common.widget.SimpleTextChangedListener;
import tv.rr.app.ugc.editor.R;
import tv.rr.app.ugc.editor.event.EditorTextBackEvent;
import tv.rr.app.ugc.utils.KeyBoardUtils;
import tv.rr.app.ugc.utils.StringUtils;

public class TextDialog extends DialogFragment {

    /**
     * Serializable so it can be put in the arguments Bundle; the dialog changes the instance it
     * reads back and passes that instance to the listener.
     */
    public static class EditTextInfo implements Serializable {//字幕编辑所用的编辑结构体

        public String text;
        public String hintString;
        /**
         * Set only by newInstance(String); it changes how cancel and callbackResult behave.
         */
        public boolean isTransition;

        /**
         * Character limit: the label never shows a count above it, and the watcher removes input
         * that goes past it.
         */
        public int maximum;
        public int textHeight;
        public int textWidth;

        public int textColor;
        public int textStrokeColor;
        public int dTextColor;
        public int dTextStrokeColor;
        public boolean isTextOnly;

        public String font;
    }

    /**
     * Read in onCreateView; callbackResult and the watcher use it without a null check, so they
     * rely on the view having been created with non-null info.
     */
    private EditTextInfo mEditInfo;

    public interface OnStateChangeListener {
        void onTextEditCompleted(EditTextInfo editInfo);
    }

    private OnStateChangeListener mOnStateChangeListener;

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListener = listener;
    }

    /**
     * Does nothing when no listener is set. The isConfirm flag matters only in transition mode.
     */
    private void callbackResult(boolean isConfirm) {
        if (mOnStateChangeListener != null) {
            // Cancel in transition mode returns the info without reading the field, because the
            // cancel handler has already reset text to the hint.
            if (mEditInfo.isTransition && !isConfirm) {
                mOnStateChangeListener.onTextEditCompleted(mEditInfo);
                return;
            }
            CharSequence content = viewHolder.etContent.getText();
            // Empty input keeps the previous text in the info and only marks it as hidden through
            // the event.
            boolean isHide = TextUtils.isEmpty(content);
            if (!isHide) {
                mEditInfo.text = content.toString();
            }
            if (!mEditInfo.isTransition) {
                // The event is posted before the listener is called, so event subscribers see the
                // hidden state first.
                EventController.postEvent(new EditorTextBackEvent(isHide));
            }
            mOnStateChangeListener.onTextEditCompleted(mEditInfo);
        }
    }

    private SimpleTextChangedListener textWatch = new SimpleTextChangedListener() {

        @Override
        public void afterTextChanged(Editable s) {

            // Text the input method is still composing is left out, so the count reflects only
            // committed characters.
            text = filterComposingText(s);

            int count = StringUtils.getTextCount(text);

            if(count>0){
                viewHolder.btnConfirm1.setEnabled(true);
            }else{
                viewHolder.btnConfirm1.setEnabled(false);
            }

            // Shows the smaller of count and maximum; for example, a count of 8 with a maximum of
            // 6 shows "6 / 6".
            viewHolder.tvEditLimit.setText("" + (count > mEditInfo.maximum ? mEditInfo.maximum : count) + " / " + mEditInfo.maximum);

            editStart = viewHolder.etContent.getSelectionStart();
            editEnd = viewHolder.etContent.getSelectionEnd();

            // Removes from one character before the cursor up to the selection end; with the
            // cursor at position 0 nothing is removed. Changing s and calling setText both run
            // this watcher again, which recounts the new text. The cursor is then moved to the
            // end.
            if (count > mEditInfo.maximum) {
                if (editStart > 0) {
                    Log.d("TEXTDIALOG", "超过10个以后的数字");
                    showOutofCount(getActivity(), getString(R.string.qupai_text_count_outof), Gravity.CENTER, 0, 0, 0);
                    s.delete(editStart - 1, editEnd);
                    viewHolder.etContent.setText(s);
                    viewHolder.etContent.setSelection(s.length());
                }
            }
        }
    };


    /**
     * Highlight spans put over the composing region; all of them are removed once no composing
     * span is found.
     */
    ArrayList<BackgroundColorSpan> masks = new ArrayList<>();
    /**
     * Returns the text with the composing region cut out. For example, "hello" with a composing
     * span over 2..5 returns "he". Spans are scanned from the last one, and the scan stops at the
     * first composing span found. With none, start and end stay 0 and the whole text is returned.
     */
    private String filterComposingText(Editable text) {
        StringBuilder stringBuilder = new StringBuilder();
        Object[] spans = text.getSpans(0, text.length(), Object.class);
        int start = 0, end = 0;


        if (spans != null) {
            for (int i = spans.length - 1; i >= 0; i--) {
                Object span = spans[i];
                int flag = text.getSpanFlags(span);
                Log.d("EDITTEXT", "SpanFlag : " + flag + " is composing"+(flag&Spannable.SPAN_COMPOSING));
                if ((flag & Spannable.SPAN_COMPOSING) != 0) {
                    start = text.getSpanStart(span);
                    end = text.getSpanEnd(span);
                    Log.d("EDITTEXT", "startAnimation : " + start + " end : " + end);
                    break;
                }
            }
        }

        //Filter STR.
        stringBuilder.append(text.subSequence(0, start));
        stringBuilder.append(text.subSequence(end, text.length()));


        // Equal bounds mean nothing is being composed, so every highlight added earlier is
        // cleared. Otherwise each call adds one more highlight, and it stays until composing ends.
        if (start == end) {
            if (masks.size() > 0) {
                for (BackgroundColorSpan span : masks) {
                    text.removeSpan(span);
                }
                masks.clear();
            }
        } else {
            BackgroundColorSpan colorSpan = new BackgroundColorSpan(getResources().getColor(R.color.accent_material_dark));
            text.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            masks.add(colorSpan);
        }

        Log.d("EDITTEXT", "str : " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    // 用于过渡页的启动
    public static TextDialog newInstance(String tag) {
        EditTextInfo editInfo = new EditTextInfo();
        editInfo.text = tag;
        editInfo.hintString = tag;
        editInfo.maximum = 6;
        editInfo.isTransition = true;
        return newInstance(editInfo);

    }

    /**
     * The info goes through the arguments rather than a field, so the framework can recreate the
     * fragment with it.
     */
    public static TextDialog newInstance(EditTextInfo editInfo) {
        TextDialog dialog = new TextDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("edit", editInfo);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("Dialog", "Dialog oncreate的时间：" + System.currentTimeMillis());
        setStyle(STYLE_NO_FRAME, R.style.TextDlgStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where the view was never created.
        if (viewHolder != null) viewHolder.destory();
        super.onDestroyView();
    }

    private ViewHolder viewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = View.inflate(getActivity(), R.layout.layout_editor_text_edit_dialog, null);
        viewHolder = new ViewHolder(view);
        final Bundle arguments = getArguments();
        mEditInfo = (EditTextInfo) arguments.getSerializable("edit");
        // Missing info dismisses at once, but the inflated view is still returned.
        if (mEditInfo == null) {
            dismiss();
        } else {
            // The watcher is attached before the prefill below, so the setText call already
            // updates the label and the button.
            setOnClick();

            // The field is prefilled when text is present and either there is no hint or the text
            // differs from it, or when in transition mode. For example, text "Hi" with hint "Hi"
            // outside transition mode shows the hint, "0 /max" and a disabled confirm button.
            if (!TextUtils.isEmpty(mEditInfo.text)
                    && (TextUtils.isEmpty(mEditInfo.hintString) || !mEditInfo.hintString.equals(mEditInfo.text))
                    || mEditInfo.isTransition) {
                viewHolder.etContent.setText(mEditInfo.text);
                viewHolder.btnConfirm1.setEnabled(true);
            } else {
                viewHolder.etContent.setHint(mEditInfo.hintString);
                viewHolder.tvEditLimit.setText("0 /" + mEditInfo.maximum);
                viewHolder.btnConfirm1.setEnabled(false);
            }

            Window window = getDialog().getWindow();
            // Changes the window's attribute object in place; onResume later sets both dimensions
            // to MATCH_PARENT.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            viewHolder.etContent.setFocusable(true);
            viewHolder.etContent.setFocusableInTouchMode(true);

            // 弹出输入框
            KeyBoardUtils.showKeyboard(viewHolder.etContent);
        }

        return view;
    }

    @Override
    public void onResume() {
        // getDialog is null when the fragment is not shown as a dialog. Running this on every
        // resume reapplies the full-window size.
        if (getDialog() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.onResume();
    }

    /**
     * TextDialog$ViewHolder_ViewBinding fills these fields and clears them again in unbind.
     */
    static class ViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_edit_limit) TextView tvEditLimit;
        @BindView(R.id.et_content) EditText etContent;
        @BindView(R.id.btn_cancel) TextView btnCancel;
        @BindView(R.id.btn_confirm1) TextView btnConfirm1;

        ViewHolder(View view) {
            super(view);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            // Back dismisses the dialog and consumes the key, skipping callbackResult, so the
            // listener hears nothing and no event is posted.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean result = false;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            dialog.dismiss();
                            result = true;
                            break;
                        default:
                    }
                    return result;
                }

            });
            // Resize mode shrinks the window above the keyboard so the bottom controls stay
            // visible.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    private void setOnClick() {

        viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the watcher detached, no further counting or removing runs while the result
                // is reported and the dialog closes.
                viewHolder.etContent.removeTextChangedListener(textWatch);
                if (mEditInfo.isTransition) {
                    // callbackResult then hands back the original tag unchanged.
                    mEditInfo.text = mEditInfo.hintString;
                }
                callbackResult(false);
                TextDialog.this.dismiss();
            }
        });

        viewHolder.etContent.addTextChangedListener(textWatch);

        viewHolder.btnConfirm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.etContent.removeTextChangedListener(textWatch);
                callbackResult(true);
                TextDialog.this.dismiss();
            }
        });
    }

    // 键盘未能弹出时延迟后重试
    private Runnable mOpenKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null) return;

            try {
                requestFocusForKeyboard();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!imm.showSoftInput(viewHolder.etContent, 0)) {
                    openKeyboard();
                } else {
                    viewHolder.etContent.setSelection(viewHolder.etContent.getText().length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void openKeyboard() {
        // Each call posts another run of the same Runnable, so repeated calls start separate retry
        // chains.
        viewHolder.etContent.postDelayed(mOpenKeyboardRunnable, 300);
    }

    /**
     * Makes the field focusable and asks for focus both directly and as if from touch before
     * showing the keyboard.
     */
    public void requestFocusForKeyboard() {
        viewHolder.etContent.setFocusable(true);
        viewHolder.etContent.setFocusableInTouchMode(true);
        viewHolder.etContent.requestFocus();
        viewHolder.etContent.requestFocusFromTouch();
    }


}
