package tv.rr.app.ugc.biz.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import tv.rr.app.ugc.appcontext.Starter;

/**
 * 通用 Activity：按类名承载一个 Fragment，intent 的 extras 作为 Fragment 的 arguments
 */
public class CommonActivity extends AppCompatActivity implements Starter {

    public static final String EXTRA_FRAGMENT_NAME = "extra_fragment_name";

    private Fragment mFragment;

    public static Intent createIntent(Starter starter, String fragmentClassName, Bundle args) {
        Intent intent = new Intent(starter.getAttatchContext(), CommonActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_NAME, fragmentClassName);
        if (args != null) {
            intent.putExtras(args);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fragmentName = getIntent().getStringExtra(EXTRA_FRAGMENT_NAME);
        if (!TextUtils.isEmpty(fragmentName)) {
            // 重建时 FragmentManager 已恢复该 Fragment
            mFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (mFragment == null) {
                mFragment = Fragment.instantiate(this, fragmentName, getIntent().getExtras());
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, mFragment)
                        .commit();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fragment 自己发起的请求已由 FragmentActivity 分发，这里只转发 Activity 发起的请求
        if (mFragment != null && (requestCode >> 16) == 0) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragment instanceof BaseMVPFragment && ((BaseMVPFragment) mFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public Context getAttatchContext() {
        return this;
    }

    @Override
    public void transitionAnim(int animIn, int animOut) {
        overridePendingTransition(animIn, animOut);
    }
}
