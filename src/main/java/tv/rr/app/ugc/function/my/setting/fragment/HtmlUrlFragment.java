/*
 * Lets the user pick, add and long-press remove front-end base URLs, keeping both the list and the
 * current pick through SpPublicManager. init registers for events and loads the saved JSON list,
 * falling back to four defaults when it is empty or fails to parse. initRecyclerView then fills
 * the list. A row pick or a UrlChangeEvent updates the adapter selection and saves the URL under
 * public_current_html_url. It also writes the URL to BaseConfig under config_key_mobile_http_url.
 * onDestroy stores the adapter's rows back as JSON and unregisters.
 */
package tv.rr.app.ugc.function.my.setting.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.manager.SpPublicManager;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.adapter.RecyclerViewDivider;
import tv.rr.app.ugc.common.ui.fragment.BaseFragment;
import tv.rr.app.ugc.function.my.setting.adapter.UrlChangeAdapter;
import tv.rr.app.ugc.function.my.setting.event.UrlChangeEvent;
import tv.rr.app.ugc.utils.JsonUtils;
import tv.rr.app.ugc.utils.ListUtils;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.utils.StringUtils;

public class HtmlUrlFragment extends BaseFragment {

    @BindView(R.id.rv_url)
    RecyclerView rv_url;

    @BindView(R.id.tv_add)
    TextView tv_add;

    /**
     * Raw JSON read in init, used only to build mHtmlUrlList.
     */
    private String mHtmlUrlListStr;
    /**
     * Loaded in init and handed to the adapter; UrlChangeEvent positions index into this list.
     */
    private List<String> mHtmlUrlList;
    private UrlChangeAdapter mUrlChangeAdapter;
    /**
     * Defaults to the current config_key_mobile_http_url value when no choice has been saved.
     */
    private String mCurrentHtmlUrl;

    @Override
    protected void init() {
        EventController.regist(this);
        mHtmlUrlListStr =
                SpPublicManager.getInstance().getString("public_html_url_list", "");
        mCurrentHtmlUrl =
                SpPublicManager.getInstance().getString("public_current_html_url",
                        BaseConfig.getValue("config_key_mobile_http_url"));

        // An empty stored string means no list was saved yet, so the defaults are used. A parse
        // failure falls back the same way after printing the stack trace.
        if (StringUtils.isEmpty(mHtmlUrlListStr)) {
            initHtmlUrlList();
        } else {
            try {
                mHtmlUrlList = JsonUtils.parseJsonArray(mHtmlUrlListStr, String.class);
            } catch (Exception e) {
                e.printStackTrace();
                initHtmlUrlList();
            }
        }
    }

    /**
     * Four defaults. A UrlChangeEvent index picks by position, e.g. POSITION_BETA (2) selects the
     * third entry.
     */
    private void initHtmlUrlList() {
        mHtmlUrlList = new ArrayList<>();
        mHtmlUrlList.add("https://dev.video.example");
        mHtmlUrlList.add("https://test.video.example");
        mHtmlUrlList.add("https://beta.video.example");
        mHtmlUrlList.add("https://mobile.video.example");
    }

    @Override
    protected void initView(View view) {
        tv_add.setOnClickListener(mClickListener);
    }

    @Override
    protected void initCreated(Bundle savedInstanceState) {
        // initRecyclerView needs mHtmlUrlList and mCurrentHtmlUrl already loaded by init.
        initRecyclerView();
    }

    private void initRecyclerView() {
        rv_url.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rv_url.addItemDecoration(
                new RecyclerViewDivider(mActivity, RecyclerViewDivider.HORIZONTAL_DIVIDER, R.drawable.shape_divide_gray));
        mUrlChangeAdapter = new UrlChangeAdapter(mActivity);
        // The selection is set before the data arrives, so the first bind already marks the
        // current URL.
        mUrlChangeAdapter.setSelectUrl(mCurrentHtmlUrl);
        mUrlChangeAdapter.setOnViewClickListener(mViewClickListener);
        // A long press removes that row from the adapter at once with no confirmation. Returning
        // true marks the long press as handled.
        mUrlChangeAdapter.setonViewLongClickListener(new MultipleRecyclerViewAdapter.OnViewLongClickListener() {
            @Override
            public boolean onViewLongClick(View view, BaseViewHolder viewHolder, int position, Object bean) {
                mUrlChangeAdapter.remove(position);
                return true;
            }
        });
        rv_url.setAdapter(mUrlChangeAdapter);
        mUrlChangeAdapter.setData(mHtmlUrlList);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_url_change;
    }

    @Override
    protected void onViewClick(View view, BaseViewHolder viewHolder, int position, Object bean) {
        super.onViewClick(view, viewHolder, position, bean);
        // iv_select clicks carry the row's URL as bean (see UrlChangeAdapter.bindData). That URL
        // becomes the selection, is saved and is pushed into BaseConfig.
        switch (view.getId()) {
            case R.id.tv_add:
                showAddUrlDialog();
                break;
            case R.id.iv_select:
                mCurrentHtmlUrl = (String) bean;
                // The adapter is null until initRecyclerView runs; then the redraw is skipped, but
                // the URL is still saved.
                if (mUrlChangeAdapter != null) {
                    mUrlChangeAdapter.setSelectUrl(mCurrentHtmlUrl);
                    mUrlChangeAdapter.notifyDataSetChanged();
                }
                SpPublicManager.getInstance().putString("public_current_html_url", mCurrentHtmlUrl);
                BaseConfig.setValue("config_key_mobile_http_url", mCurrentHtmlUrl);
        }
    }

    private void showAddUrlDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        View promptView = layoutInflater.inflate(R.layout.layout_add_url_dialog, null);
        final EditText et_url = (EditText) promptView.findViewById(R.id.et_url);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        alertDialogBuilder.setView(promptView);

        alertDialogBuilder.setPositiveButton(getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = et_url.getText().toString();
                // Empty input adds nothing. Any other text is appended at the bottom as typed,
                // with no format or duplicate check.
                if (!StringUtils.isEmpty(url)) {
                    mUrlChangeAdapter.addBottom(url);
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });

        alertDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        alertDialogBuilder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the adapter's current rows, including additions and removals, as JSON so the next
        // init restores them. This is skipped if the list was never built.
        if (mUrlChangeAdapter != null) {
            List<String> list = mUrlChangeAdapter.getData();
            SpPublicManager.getInstance().putString("public_html_url_list",
                    JsonUtils.objectToJson(list));
        }
        // Pairs with EventController.regist in init.
        EventController.unRegist(this);
    }

    @Subscribe
    public void onEventMainThread(UrlChangeEvent event) {
        // The index goes straight into mHtmlUrlList. With four entries, 3 selects the fourth URL,
        // while 4 or more, or an empty list, changes nothing. A match is applied the same way as a
        // row pick: selection, redraw, preference and BaseConfig.
        if (event != null) {
            int position = event.getEnvironmentPosition();
            LogUtils.i(TAG, "url change event : " + event.getEnvironmentPosition());
            if (!ListUtils.isEmpty(mHtmlUrlList)) {
                if (position < mHtmlUrlList.size()) {
                    mCurrentHtmlUrl = mHtmlUrlList.get(position);
                    mUrlChangeAdapter.setSelectUrl(mCurrentHtmlUrl);
                    mUrlChangeAdapter.notifyDataSetChanged();
                    SpPublicManager.getInstance().putString("public_current_html_url",
                            mCurrentHtmlUrl);
                    BaseConfig.setValue("config_key_mobile_http_url", mCurrentHtmlUrl);
                }
            }
        }
    }

}
