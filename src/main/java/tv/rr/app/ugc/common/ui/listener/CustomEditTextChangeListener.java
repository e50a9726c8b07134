/*
 * Watches text changes on an EditText and mirrors whether the text is empty onto a bound view's
 * selected state and onto an optional TextContentListener. It then applies the configured checks
 * in array order. Each check can rewrite the field through setText. When this watcher is
 * registered on the same EditText, that rewrite re-enters onTextChanged with the corrected text.
 * Every correction shortens or settles the text, so the repeated passes end. Limits are read from
 * fields on each change, so the setters take effect on the next keystroke.
 */
package tv.rr.app.ugc.common.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.utils.StringUtils;

/**
 * @ClassName: CustomEditTextChangeListener
 * @Description: 对EditText进行输入change检查(区间,小数位数)
 */
public class CustomEditTextChangeListener implements TextWatcher {

    private static final String TAG = CustomEditTextChangeListener.class.getSimpleName();

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_RANGE = 1;
    public static final int TYPE_POINT_SIZE = 2;
    public static final int DEFAULT_POINT_SIZE = 2;
    public static final int DEFAULT_MAX = 60;
    public static final int DEFAULT_MIN = 0;

    private EditText mEditText;
    /**
     * Holds values from the TYPE_ constants, run in order on every change. TYPE_NORMAL, or any
     * other value, matches no branch and does nothing.
     */
    private Integer[] mCheckType;
    /**
     * Unless changed through the setters, the checks allow at most two decimal digits and an
     * inclusive range of 0 to 60.
     */
    private int mPointSize = DEFAULT_POINT_SIZE;
    private double mMax = DEFAULT_MAX;
    private double mMin = DEFAULT_MIN;
    private View mBindView;

    private TextContentListener mTextContentListener;

    public void setViewStatusChangeListener(TextContentListener textContentListener) {
        mTextContentListener = textContentListener;
    }

    /**
     * 进行实时监听,显示框设置
     *
     * @param editText  被监听的输入框
     * @param bindView  随输入内容切换选中状态的视图
     * @param checkType 检查类型
     */
    public CustomEditTextChangeListener(EditText editText, View bindView, Integer... checkType) {
        mEditText = editText;
        // checkType is a varargs array, so calling the constructor without types gives an empty
        // array and no checks run.
        mCheckType = checkType;
        mBindView = bindView;
    }

    /**
     * 小数位数的设置
     *
     * @param s    当前输入
     * @param zero 允许的小数位数
     * @return 是否修改了输入内容
     */
    private boolean checkPointLimit(String s, int zero) {
        boolean result = false;
        // Empty text, or no EditText, makes this a no-op that returns false.
        if (!StringUtils.isEmpty(s) && mEditText != null) {
            // Cuts the text to at most zero digits after the first dot. For "3.14159" with zero 2,
            // the dot is at 1 and 7 - 1 - 1 = 5 digits exceed 2, so substring(0, 4) keeps "3.14"
            // and the cursor moves to the end.
            if (s.contains(".") && s.length() - 1 - s.indexOf(".") > zero) {
                s = s.substring(0, s.indexOf(".") + zero + 1);
                mEditText.setText(s);
                mEditText.setSelection(mEditText.getText().length());
                result = true;
            } else if (".".equals(s.trim().substring(0))) {
                // A field holding only a dot becomes "0.", so the value always starts with a
                // digit.
                s = "0" + s;
                mEditText.setText(s);
                mEditText.setSelection(s.length());
                result = true;
            } else if (s.startsWith("0") && s.trim().length() > 1) {
                // A leading zero followed by anything but a dot is cut back to "0" alone, so "05"
                // becomes "0" while "0.5" is kept.
                if (!s.substring(1, 2).equals(".")) {
                    mEditText.setText(s.substring(0, 1));
                    mEditText.setSelection(1);
                    result = true;
                }
            }
        }
        return result;
    }

    // 检查输入是否在区间内,超出时删除最后一个字符
    private boolean checkRange(String s, double min, double max) {
        boolean result = false;
        if (!StringUtils.isEmpty(s)) {
            double d = 0;
            try {
                // If the text does not parse, as with "-", d stays 0, so the text counts as in
                // range whenever min <= 0 <= max.
                d = Double.valueOf(s);
            } catch (Exception e) {
                LogUtils.e(TAG, "double parse error", e);
            }

            if (min <= d && max >= d) {
                result = true;
            } else if (d > max) {
                // A value above the range loses only its last character. With the default 0 to 60,
                // "605" becomes "60", and "99" would shrink over repeated passes to "9". A value
                // below the minimum is kept, as the next digits may bring it into range. The
                // method returns false for both and for empty text.
                mEditText.setText(s.substring(0, s.length() - 1));
                mEditText.setSelection(mEditText.getText().length());
            }
        }
        return result;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The empty-state notification runs before the checks, so listeners first see the raw
        // text. A correction made below leads to a further call that reports the corrected value.
        String value = s.toString();

        // 处理绑定视图的选中状态
        if (TextUtils.isEmpty(value)) {
            if (mBindView != null) {
                mBindView.setSelected(false);
            }

            if (mTextContentListener != null) {
                mTextContentListener.onTextContentEmpty();
            }

        } else {
            if (mBindView != null) {
                mBindView.setSelected(true);
            }

            if (mTextContentListener != null) {
                mTextContentListener.onTextContentHave(value);
            }
        }

        // 按检查类型校验输入
        if (mCheckType != null) {
            // Check results are ignored, because each check edits the field itself.
            for (Integer integer : mCheckType) {
                if (mEditText != null && !value.equals(mEditText.getText().toString())) {
                    break;
                }
                if (integer == CustomEditTextChangeListener.TYPE_RANGE) {
                    checkRange(value, mMin, mMax);
                } else if (integer == CustomEditTextChangeListener.TYPE_POINT_SIZE) {
                    checkPointLimit(value, mPointSize);
                }
            }
        }
    }

    public View getBindView() {
        return mBindView;
    }

    public void setBindView(View bindView) {
        mBindView = bindView;
    }

    public Integer[] getCheckType() {
        return mCheckType;
    }

    public void setCheckType(Integer[] checkType) {
        mCheckType = checkType;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setEditText(EditText editText) {
        mEditText = editText;
    }

    public double getMax() {
        return mMax;
    }

    public void setMax(double max) {
        mMax = max;
    }

    public double getMin() {
        return mMin;
    }

    public void setMin(double min) {
        mMin = min;
    }

    public int getPointSize() {
        return mPointSize;
    }

    public void setPointSize(int pointSize) {
        mPointSize = pointSize;
    }

    /**
     * Receives the empty or non-empty state on every text change, together with the full current
     * text in the non-empty case.
     */
    public interface TextContentListener {
        void onTextContentEmpty();
        void onTextContentHave(String value);
    }
}
