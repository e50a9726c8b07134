/*
 * Lets the user choose which HTTP server base URL the app uses, from five built-in addresses plus
 * any typed into an add dialog. init reads the saved current URL, falling back to the configured
 * server URL, and the list saved by an earlier visit, or builds the built-in list when none was
 * saved. initCreated then fills the RecyclerView adapter from that list, so init must have run
 * first. Tapping a row's select icon or receiving a
 * UrlChangeEvent stores the chosen URL in SpPublicManager and BaseConfig, and onDestroy saves the
 * adapter's whole list as JSON.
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

/**
 * <p/>
 * 服务器地址
 * <p/>
 * <p/>
 * 包括预发布、测试和线上环境
 */
public class ServiceUrlFragment extends BaseFragment {

    @BindView(R.id.rv_url)
    RecyclerView rv_url;
    @BindView(R.id.tv_add)
    TextView tv_add;

    /**
     * adapter
     */
    private UrlChangeAdapter mUrlChangeAdapter;

    /**
     * 服务器地址集合
     */
    private List<String> mServiceUrlList;
    /**
     * Raw value of the saved URL list, read in init under the same key that onDestroy writes; when
     * present it replaces the built-in list.
     */
    private String mServiceUrlListStr;
    /**
     * The selected URL; the adapter is told to highlight it, and each change is written to both
     * the preferences and BaseConfig.
     */
    private String mCurrentServiceUrl;

    private void initRecyclerView() {
        rv_url.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv_url.addItemDecoration(new RecyclerViewDivider(mActivity, RecyclerViewDivider.HORIZONTAL_DIVIDER, R.drawable.shape_divide_gray));

        mUrlChangeAdapter = new UrlChangeAdapter(mActivity);
        // The selection comes from init, so a URL saved in an earlier run is passed to the adapter
        // as selected.
        mUrlChangeAdapter.setSelectUrl(mCurrentServiceUrl);
        mUrlChangeAdapter.setOnViewClickListener(mViewClickListener);
        mUrlChangeAdapter.setonViewLongClickListener(new MultipleRecyclerViewAdapter.OnViewLongClickListener() {
            @Override
            public boolean onViewLongClick(View v, BaseViewHolder vh, int position, Object o) {
                // A long press deletes the row straight from the adapter's data without asking;
                // the change is persisted only when onDestroy saves the list.
                mUrlChangeAdapter.remove(position);
                return true;
            }
        });

        rv_url.setAdapter(mUrlChangeAdapter);

        mUrlChangeAdapter.setData(mServiceUrlList);
    }

    private void initServerUrlList() {
        // Built when no list was saved; onEventMainThread looks positions up in this list, not in
        // the adapter's edited data.
        mServiceUrlList = new ArrayList<>();

        mServiceUrlList.add("http://dev.service.example:28087/");
        mServiceUrlList.add("http://test.service.example");
        mServiceUrlList.add("http://beta.service.example");
        mServiceUrlList.add("http://api-one.service.example");
        mServiceUrlList.add("http://api-two.service.example");
    }

    /**
     * 显示添加dialog
     */
    private void showAddUrlDialog() {
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.layout_add_url_dialog, null);
        final EditText et_url = (EditText) dialogView.findViewById(R.id.et_url);

        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setView(dialogView);
        dialog.setPositiveButton(getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String content = et_url.getText().toString();
                // Empty input is ignored; any other text is appended to the end of the list with
                // no further check.
                if (!StringUtils.isEmpty(content)) {
                    mUrlChangeAdapter.addBottom(content);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_url_change;
    }

    @Override
    protected void init() {
        EventController.regist(this);

        mServiceUrlListStr = SpPublicManager.getInstance().getString("public_service_url_list", "");
        // Without a saved choice, the current URL falls back to the value stored under
        // config_key_http_server_url.
        mCurrentServiceUrl = SpPublicManager.getInstance().getString("public_current_service_url", BaseConfig.getValue("config_key_http_server_url"));

        if (StringUtils.isEmpty(mServiceUrlListStr)) {
            initServerUrlList();
        } else {
            try {
                mServiceUrlList = JsonUtils.parseJsonArray(mServiceUrlListStr, String.class);
            } catch (Exception e) {
                e.printStackTrace();
                initServerUrlList();
            }
        }
    }

    @Override
    protected void initCreated(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    protected void initView(View view) {
        tv_add.setOnClickListener(mClickListener);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter exists only after initCreated has run; if the view was never built it is
        // null and nothing is saved.
        if (mUrlChangeAdapter != null) {
            List<String> strings = mUrlChangeAdapter.getData();
            SpPublicManager.getInstance().putString("public_service_url_list", JsonUtils.objectToJson(strings));
        }

        EventController.unRegist(this);
    }

    @Subscribe
    public void onEventMainThread(UrlChangeEvent event) {
        if (event != null) {
            int environmentPosition = event.getEnvironmentPosition();
            LogUtils.i(TAG, "url change event : " + event.getEnvironmentPosition());

            // Only a position below the built-in list size is applied; for example, with five
            // entries position 4 selects the last address and position 5 is ignored.
            if (!ListUtils.isEmpty(mServiceUrlList) && environmentPosition < mServiceUrlList.size()) {
                mCurrentServiceUrl = mServiceUrlList.get(environmentPosition);
                // Redraws every row against the new selection.
                mUrlChangeAdapter.setSelectUrl(mCurrentServiceUrl);
                mUrlChangeAdapter.notifyDataSetChanged();

                // 保存现有url
                SpPublicManager.getInstance().putString("public_current_service_url", mCurrentServiceUrl);
                // Writing both keeps the saved choice, which init reads next time, in step with
                // the live config value.
                BaseConfig.setValue("config_key_http_server_url", mCurrentServiceUrl);
            }
        }
    }

    @Override
    protected void onViewClick(View v, BaseViewHolder vh, int position, Object o) {
        super.onViewClick(v, vh, position, o);
        switch (v.getId()) {
            case R.id.iv_select:
                // The row's item object is taken to be its URL string.
                mCurrentServiceUrl = (String) o;
                if (mUrlChangeAdapter != null) {
                    mUrlChangeAdapter.setSelectUrl(mCurrentServiceUrl);
                    mUrlChangeAdapter.notifyDataSetChanged();
                }

                // 保存现有url
                SpPublicManager.getInstance().putString("public_current_service_url", mCurrentServiceUrl);
                BaseConfig.setValue("config_key_http_server_url", mCurrentServiceUrl);

                break;

            case R.id.tv_add:
                showAddUrlDialog();
                break;

        }
    }
}
