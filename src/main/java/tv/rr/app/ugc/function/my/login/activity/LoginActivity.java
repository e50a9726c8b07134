/*
 * Phone login: the number is typed in et_phone, tv_get_code asks /user/sendCaptcha for a code
 * (country code 86) and shows the six code boxes of VerifyCodeLayout; when all six are filled,
 * LoginPresenter posts /user/login, stores the token and user, and finishes this screen.
 */
package tv.rr.app.ugc.function.my.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.function.my.login.contract.LoginContract;
import tv.rr.app.ugc.function.my.login.presenter.LoginPresenter;
import tv.rr.app.ugc.function.my.login.view.VerifyCodeLayout;

/**
 * Serves as the presenter's view, which reads and sets the phone number, and as the listener of
 * the code boxes. The BaseActivity type argument makes the inherited mPresenter a
 * LoginContract.Presenter.
 */
public class LoginActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View, VerifyCodeLayout.InputCompleteListener {

    /**
     * Country code passed to both the code request and the login call.
     */
    private static final String COUNTRY_CODE = "86";
    /**
     * inputComplete ignores codes of any other length, so login starts only when exactly six
     * characters arrive.
     */
    private static final int CODE_LENGTH = 6;

    private EditText mPhoneEt;
    private TextView mGetCodeTv;
    private VerifyCodeLayout mVerifyCodeLayout;

    @Override
    protected void init() {
        setContentView(R.layout.activity_login);
        bindPresenter(new LoginPresenter(this));
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_normal);
        setTopTitleAndLeft(getString(R.string.login));
    }

    @Override
    protected void initView() {
        super.initView();
        mPhoneEt = (EditText) findViewById(R.id.et_phone);
        mGetCodeTv = (TextView) findViewById(R.id.tv_get_code);
        mVerifyCodeLayout = (VerifyCodeLayout) findViewById(R.id.verify_code_layout);
        // The code boxes stay hidden until getVerifyCodeSuccess shows them.
        mVerifyCodeLayout.setVisibility(View.GONE);
        // mClickListener is inherited; onViewClick below reacts to the tv_get_code id.
        mGetCodeTv.setOnClickListener(mClickListener);
    }

    @Override
    protected void onViewClick(View v, BaseViewHolder holder, int position, Object data) {
        super.onViewClick(v, holder, position, data);
        if (v.getId() == R.id.tv_get_code) {
            mPresenter.getVerifyCodeByHttp(COUNTRY_CODE);
        }
    }

    @Override
    public void setUsername(String username) {
        mPhoneEt.setText(username);
    }

    @Override
    public String getUsername() {
        // The text is trimmed, and an empty field yields an empty string, not null.
        return mPhoneEt.getText().toString().trim();
    }

    @Override
    public void getVerifyCodeSuccess() {
        mVerifyCodeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void inputComplete(String smsCode) {
        // A partial entry such as four digits is ignored; only a six-character code calls
        // loginByHttp.
        if (smsCode.length() == CODE_LENGTH) {
            mPresenter.loginByHttp(COUNTRY_CODE, smsCode);
        }
    }

    /**
     * Clearing a box needs no action here; login waits for the next complete code.
     */
    @Override
    public void deleteCode() {
    }
}
