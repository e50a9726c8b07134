/*
 * Shows a six-box input for an SMS code, with one EditText and one underline view per digit
 * position. Only the box that should take input is kept focusable. A shared TextWatcher moves to
 * the next box after each non-empty entry, and the DEL key handler moves back, while each move
 * recolors the underlines. Once the last box gets text, the six texts are joined and passed to the
 * InputCompleteListener. That listener is the hosting Context, and only when the Context
 * implements the interface.
 */
package tv.rr.app.ugc.function.my.login.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.utils.UIUtils;

public class VerifyCodeLayout extends FrameLayout {
    private TextView mHintTv;
    /**
     * Assigned only in setListener, and only when the Context implements the interface, so it can
     * stay null.
     */
    private InputCompleteListener inputCompleteListener;//自己设置的输入监听
    private EditText[] editTexts;
    private View[] lineViews;
    private Context mContext;


    public VerifyCodeLayout(@NonNull Context context) {
        this(context, null);
    }

    public VerifyCodeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();

    }

    private void initView() {
        inflate(mContext, R.layout.reg_verifycode_layout, this);
        int parentPadding = UIUtils.dip2px(35);
        setPadding(parentPadding, 0, parentPadding, 0);
        // Array index defines the box order, and lineViews uses the same indices for the matching
        // underlines.
        editTexts = new EditText[6];
        editTexts[0] = (EditText) findViewById(R.id.et_one);
        editTexts[1] = (EditText) findViewById(R.id.et_two);
        editTexts[2] = (EditText) findViewById(R.id.et_three);
        editTexts[3] = (EditText) findViewById(R.id.et_four);
        editTexts[4] = (EditText) findViewById(R.id.et_five);
        editTexts[5] = (EditText) findViewById(R.id.et_six);

        lineViews = new View[6];
        lineViews[0] = findViewById(R.id.line_one);
        lineViews[1] = findViewById(R.id.line_two);
        lineViews[2] = findViewById(R.id.line_three);
        lineViews[3] = findViewById(R.id.line_four);
        lineViews[4] = findViewById(R.id.line_five);
        lineViews[5] = findViewById(R.id.line_six);

        mHintTv = (TextView) findViewById(R.id.hint_tv);

        setListener();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    TextWatcher tw = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // This one watcher is shared by all six boxes. Clearing a box to "" during delete does not
        // trigger a forward move.
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                setText();
                mHintTv.setText("");
            }
        }

    };

    /**
     * Scans from the last box backwards to find the focused one. deleteCode fires once per box
     * scanned, so with index 3 focused it fires three times (for 5, 4 and 3).
     */
    private void onKeyDelete() {
        int lastIndex = editTexts.length;
        for (int i = lastIndex - 1; i >= 0; i--) {
            EditText editText = editTexts[i];
            if (inputCompleteListener != null) {
                inputCompleteListener.deleteCode();
            }
            if (editText.hasFocus()) {
                if (i - 1 >= 0) {
                    // A filled last box is only cleared and keeps focus. Any other focused box
                    // after the first is cleared, and focus rights and the blue underline move to
                    // the previous box, which is emptied too.
                    if (i == lastIndex - 1 && !TextUtils.isEmpty(editText.getText())) {
                        editText.setText("");
                    } else {
                        editText.setText("");
                        editTexts[i - 1].setFocusable(true);
                        editTexts[i - 1].setFocusableInTouchMode(true);
                        editTexts[i - 1].setText("");
                        lineViews[i - 1].setBackgroundColor(Color.parseColor("#00AEEF"));
                        lineViews[i].setBackgroundColor(Color.parseColor("#E3E3E3"));

                        editText.setFocusable(false);
                        editText.setFocusableInTouchMode(false);
                        // Moving back from the second box to the first shows the empty-code hint.
                        if (i == 1) {
                            mHintTv.setText(R.string.registry_authcode_null_hint);
                        }
                    }
                }
                break;
            }

        }
    }

    /**
     * Joins the texts in box order, and empty boxes add nothing, so the result can be shorter than
     * six characters.
     */
    private void setCode() {
        StringBuilder stringBuilder = new StringBuilder();
        for (EditText editText : editTexts) {
            stringBuilder.append(editText.getText());
        }
        if (inputCompleteListener != null) {
            inputCompleteListener.inputComplete(stringBuilder.toString());
        }
    }

    private void setListener() {
        for (int i = 0; i < editTexts.length; i++) {
            EditText editText = editTexts[i];
            editText.addTextChangedListener(tw);
            editText.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;
                    // Consumes only the DEL key-down, which keeps the EditText's own deletion from
                    // running. Other keys pass through.
                    if (keyCode == KeyEvent.KEYCODE_DEL
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        onKeyDelete();
                        result = true;
                    }

                    return result;
                }
            });
        }
        if (mContext instanceof InputCompleteListener) {
            inputCompleteListener = (InputCompleteListener) mContext;
        }
    }

    /**
     * Example: text in focused index 2 greys underlines 0 to 2, makes box 3 focusable with a blue
     * underline, locks box 2, then breaks. The loop reaches the last index, and so setCode, only
     * when no earlier break occurs, for instance when text lands in box 5.
     */
    private void setText() {
        for (int i = 0; i < editTexts.length; i++) {
            EditText editText = editTexts[i];
            if (i == editTexts.length - 1) {
                setCode();
            }
            lineViews[i].setBackgroundColor(Color.parseColor("#E3E3E3"));
            if (editText.hasFocus()) {
                if (i + 1 < editTexts.length) {
                    if (!editTexts[i + 1].hasFocus()) {
                        editTexts[i + 1].setFocusable(true);
                        editTexts[i + 1].setFocusableInTouchMode(true);
                        lineViews[i + 1].setBackgroundColor(Color.parseColor("#00AEEF"));

                        editText.setFocusable(false);
                        editText.setFocusableInTouchMode(false);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing the view puts focus back on the first box.
        if (visibility == View.VISIBLE) {
            editTexts[0].requestFocus();
        }
    }

    /**
     * 输入监听
     */
    public interface InputCompleteListener {
        void inputComplete(String smsCode);

        void deleteCode();
    }
}
