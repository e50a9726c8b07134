/*
 * Message hub screen with four message categories and an unread badge for each. Every resume asks
 * the presenter for unread counts, which come back through showUnReadCount. Tapping a category row
 * opens MyMessageListActivity with that row's type. The clear button asks the server to clear
 * messages, and the presenter then calls clearMessage to hide every badge. The back arrow finishes
 * the activity.
 */
package tv.rr.app.ugc.function.my.message.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.function.my.message.contract.MyMessageContract;
import tv.rr.app.ugc.function.my.message.presenter.MyMessagePresenter;

public class MyMessageActivity extends BaseActivity<MyMessageContract.Presenter> implements MyMessageContract.View {

    @BindView(R.id.message_count_like)
    TextView mUnReadLikeMessage;
    @BindView(R.id.message_count_comment)
    TextView mUnReadCommentMessage;
    @BindView(R.id.message_count_sys)
    TextView mUnReadSysMessage;
    @BindView(R.id.message_count_follow)
    TextView mUnReadFollowMsg;

    /**
     * The msgType extra is one of likeMsg, commentMsg, systemMsg or followMsg, as passed from
     * onViewClick.
     */
    private void jumpToListMessage(String type) {
        Intent intent = new Intent(MyMessageActivity.this, MyMessageListActivity.class);
        intent.putExtra("msgType", type);
        startActivity(intent);
    }

    @OnClick(R.id.back_left)
    void back() {
        finish();
    }

    @Override
    public void clearMessage() {
        mUnReadSysMessage.setVisibility(View.GONE);
        mUnReadLikeMessage.setVisibility(View.GONE);
        mUnReadCommentMessage.setVisibility(View.GONE);
        mUnReadFollowMsg.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        setContentView(R.layout.my_message_layout);
        bindPresenter(new MyMessagePresenter(this));
    }

    @Override
    protected void initView() {
        super.initView();
        ((ViewGroup) mUnReadLikeMessage.getParent()).setOnClickListener(mClickListener);
        ((ViewGroup) mUnReadCommentMessage.getParent()).setOnClickListener(mClickListener);
        ((ViewGroup) mUnReadSysMessage.getParent()).setOnClickListener(mClickListener);
        ((ViewGroup) mUnReadFollowMsg.getParent()).setOnClickListener(mClickListener);
        findViewById(R.id.tv_clear_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Badges are hidden only when the presenter calls clearMessage back, not here.
                mPresenter.clearMessage(BaseConfig.getServiceUrl() + "/message/clear");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the counts update after the user returns from a list
        // screen.
        mPresenter.messageUnReadCountByHttp(BaseConfig.getServiceUrl() + "/message/count");
    }

    @Override
    protected void onViewClick(View view, BaseViewHolder holder, int position, Object item) {
        super.onViewClick(view, holder, position, item);
        switch (view.getId()) {
            case R.id.like_message:
                jumpToListMessage("likeMsg");
                break;
            case R.id.comment_message:
                jumpToListMessage("commentMsg");
                break;
            case R.id.sys_message:
                jumpToListMessage("systemMsg");
                break;
            case R.id.follow_message:
                jumpToListMessage("followMsg");
                break;
            // Clicks on any other view do nothing here.
            default:
                break;
        }
    }

    @Override
    public void showUnReadCount(String likeMsgCount, String commentMsgCount, String sysMsgCount, String followMsgCount) {
        // Each count is parsed as an integer. 0 hides its badge, and any other number shows the
        // raw string, so "12" shows 12. A null or non-numeric value throws NumberFormatException.
        if (Integer.valueOf(likeMsgCount) == 0) {
            mUnReadLikeMessage.setVisibility(View.GONE);
        } else {
            mUnReadLikeMessage.setVisibility(View.VISIBLE);
            mUnReadLikeMessage.setText(likeMsgCount);
        }
        if (Integer.valueOf(commentMsgCount) == 0) {
            mUnReadCommentMessage.setVisibility(View.GONE);
        } else {
            mUnReadCommentMessage.setVisibility(View.VISIBLE);
            mUnReadCommentMessage.setText(commentMsgCount);
        }
        if (Integer.valueOf(sysMsgCount) == 0) {
            mUnReadSysMessage.setVisibility(View.GONE);
        } else {
            mUnReadSysMessage.setVisibility(View.VISIBLE);
            mUnReadSysMessage.setText(sysMsgCount);
        }
        if (Integer.valueOf(followMsgCount) == 0) {
            mUnReadFollowMsg.setVisibility(View.GONE);
        } else {
            mUnReadFollowMsg.setVisibility(View.VISIBLE);
            mUnReadFollowMsg.setText(followMsgCount);
        }
    }
}
