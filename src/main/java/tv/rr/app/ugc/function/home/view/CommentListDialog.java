/*
 * Bottom dialog that lists the comments on one video and posts new ones. The constructor inflates
 * the views, starts the page 1 load through refreshData and sets up the window. refreshData then
 * fetches each further page on a pool thread and posts the results back to the UI thread. Posting
 * is optimistic: addComment inserts a local comment at index 0 and raises the count, sendComment
 * posts it in the background, and revertComment removes that same object and lowers the count
 * again unless the server answers with code "0".
 */
package tv.rr.app.ugc.function.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.common.utils.ToastUtil;
import com.android.volley.toolbox.RequestFuture;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.net.ThreadPool;
import tv.rr.app.ugc.common.ui.adapter.RecyclerViewDivider;
import tv.rr.app.ugc.common.utils.AppCommonUtils;
import tv.rr.app.ugc.function.home.adapter.CommentListAdapter;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.net.CommentListResponse;
import tv.rr.app.ugc.function.my.login.activity.LoginActivity;
import tv.rr.app.ugc.utils.JsonUtils;
import tv.rr.app.ugc.utils.KeyBoardUtils;

/**
 * Implements the adapter's reply callback, so that choosing a comment sets the reply target for
 * the next send.
 */
public class CommentListDialog extends Dialog implements CommentListAdapter.OnSendChildCommentListener {
    private RecyclerView mRecycleView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page last requested. It starts at 1, is incremented before each load-more, and is lowered
     * again when that load fails.
     */
    private int mPage = 1;
    private VideoBean videoBean;
    private Context mContext;
    private CommentListAdapter adapter;
    private EditText mContentEt;
    private TextView commentCountTv;
    private LinearLayout mEmptyView;
    /**
     * Reply target set by sendChildComment. It is attached to the next local comment, and
     * sendComment clears it once it has captured the value.
     */
    private CommentListResponse.Comment mCurrentParentComment;

    public CommentListDialog(@NonNull Context context, VideoBean videoBean) {
        this(context, R.style.commlist_dialog);
        // videoBean and mContext must be set before initView, which reads the comment count and
        // starts the page 1 fetch with the video id. init comes after because it configures
        // mRefreshLayout, which initView looks up.
        this.videoBean = videoBean;
        this.mContext = context;
        initView();
        init();
    }

    private CommentListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            // The dialog height is 76% of the screen height, truncated to an int; for example,
            // 1920 pixels gives 1459.
            int height = (int) (metrics.heightPixels * 0.76);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
            window.setWindowAnimations(R.style.dialog_anim_scale_in_out);
            // The refresh layout is configured only when getWindow() returned a window.
            mRefreshLayout.setEnableLoadmore(true);
            ClassicsFooter refreshFooter = new ClassicsFooter(mContext);
            mRefreshLayout.setRefreshFooter(refreshFooter);
            FalsifyHeader refreshHeader = new FalsifyHeader(mContext);
            mRefreshLayout.setRefreshHeader(refreshHeader);
            // Only a load-more listener is registered; no handler is attached for the header.
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // The page is advanced before the request. The failure path in refreshData
                    // lowers it again, so the next attempt asks for the same page.
                    mPage++;
                    refreshData();
                }
            });
        }
    }

    private void initView() {
        setContentView(R.layout.comment_list_dialog_layout);
        mRecycleView = (RecyclerView) findViewById(R.id.recycle_comment_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        TextView mSendTv = (TextView) findViewById(R.id.comment_send);
        mContentEt = (EditText) findViewById(R.id.content_et);
        adapter = new CommentListAdapter(mContext, this);
        commentCountTv = (TextView) findViewById(R.id.tv_comment_count);
        // Shows the count carried by videoBean. addComment and revertComment keep this text and
        // the bean in step.
        commentCountTv.setText(String.valueOf(videoBean.getCommentCount()));
        mEmptyView = (LinearLayout) findViewById(R.id.empty_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        RecyclerViewDivider divider = new RecyclerViewDivider(mContext, RecyclerViewDivider.HORIZONTAL_DIVIDER, R.drawable.shape_divide_white_10dp);
        mRecycleView.addItemDecoration(divider);
        mRecycleView.setAdapter(adapter);
        // The first fetch starts here with mPage at 1, before the click and text listeners are
        // attached.
        refreshData();
        mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The text is read before addComment, which clears the field on success, so
                // sendComment still receives what was typed.
                String trim = mContentEt.getText().toString().trim();
                if (addComment()) {
                    sendComment(trim);
                }
                // Hiding the keyboard is posted to the view's queue, so it runs after this click
                // handler returns, whether or not a comment was added.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        KeyBoardUtils.hideKeyboard(CommentListDialog.this.getWindow());
                    }
                });
            }
        });

        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled only when the text has non-whitespace content.
                mSendTv.setEnabled(!TextUtils.isEmpty(editable.toString().trim()));
                // The toast fires on every edit while the untrimmed length is 100 or more; the
                // text itself is not shortened here.
                if (editable.length() >= 100) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.exceed_comment_count));
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    //添加视频评论
    private boolean addComment() {
        // Returns true only when the trimmed text is non-empty and a stored user id and token both
        // exist. In that case it has already put the comment at index 0 of the adapter data,
        // cleared the input, hidden the empty view and raised the count by one. Empty text shows a
        // toast, and a missing login opens LoginActivity; both cases return false.
        if (adapter != null) {
            String content = mContentEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(mContext, R.string.extra_comment_no_null, Toast.LENGTH_LONG).show();
            } else {

                String userId = SharePreferenceManager.getUserId();
                String token = SharePreferenceManager.getToken();
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                    List<CommentListResponse.Comment> data = adapter.getData();
                    CommentListResponse.Comment comment = new CommentListResponse.Comment();
                    VideoBean.AuthorBean authorBean = new VideoBean.AuthorBean();
                    authorBean.setAvatar(SharePreferenceManager.getUserAvatar());
                    authorBean.setId(userId);
                    authorBean.setName(SharePreferenceManager.getUserName());
                    comment.setAuthor(authorBean);
                    comment.setCreateTime(System.currentTimeMillis());
                    comment.setContent(content);
                    // The reply target is null for a top-level comment. It is cleared later by
                    // sendComment, not here.
                    comment.setParentComment(mCurrentParentComment);
                    // The comment is inserted straight into the adapter's list. sendComment relies
                    // on this object being at index 0 right after this method returns.
                    data.add(0, comment);
                    mContentEt.setText("");
                    mContentEt.setHint(R.string.extra_send_comment_hint);
                    if (mEmptyView.getVisibility() == View.VISIBLE) {
                        mEmptyView.setVisibility(View.GONE);
                    }
                    adapter.notifyItemInserted(0);
                    mRecycleView.scrollToPosition(0);
                    // The count is raised locally before the server confirms, and revertComment
                    // undoes it. For example, 7 becomes 8 on send and goes back to 7 on failure.
                    int size = videoBean.getCommentCount() + 1;
                    commentCountTv.setText(String.valueOf(size));
                    videoBean.setCommentCount(size);
                    return true;
                } else {
                    AppCommonUtils.jumpToActivity(mContext, LoginActivity.class);
                }
            }
        }
        return false;
    }


    private void refreshData() {
        // Fetches the page in mPage on a ThreadPool thread. postSync fills a Volley RequestFuture,
        // and future.get() blocks that thread until the JSON arrives. Results reach the UI through
        // runOnUiThread, which needs mContext to be an Activity.
        ThreadPool.add(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseHttpTask httpTask = new BaseHttpTask();
                    final RequestFuture future = RequestFuture.newFuture();
                    String serviceUrl = BaseConfig.getServiceUrl();
                    String url = serviceUrl + "/comment/list";
                    Map<String, String> params = new HashMap<>();
                    params.put("resourceType", "vlog");
                    params.put("resourceId", videoBean.getId());
                    params.put("pageIndex", String.valueOf(mPage));
                    params.put("pageSize", String.valueOf(12));
                    httpTask.postSync(url, params, future);
                    Object result = future.get();
                    JSONObject mJson = (JSONObject) result;
                    CommentListResponse commentResponse = JsonUtils.parseJson(mJson.toString(), CommentListResponse.class);
                    CommentListResponse.Response response = commentResponse.getData();
                    // When the data payload is null, nothing is posted to the UI thread.
                    if (response != null) {
                        final List<CommentListResponse.Comment> comments = response.getComments();
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.finishLoadmore();
                                // The empty view appears only for an empty first page; an empty
                                // later page still goes to addBottom.
                                if ((comments == null || comments.isEmpty()) && mPage == 1) {
                                    mEmptyView.setVisibility(View.VISIBLE);
                                } else {
                                    // Rows are added only while the Activity is not finishing and
                                    // the dialog is showing, because the response can arrive after
                                    // the dialog is dismissed.
                                    if (!((Activity) mContext).isFinishing() && isShowing()) {
                                        adapter.addBottom(comments);
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rolls back the increment made in onLoadmore, so the next attempt
                            // requests the failed page again. Page 1 is never lowered.
                            if (mPage > 1) {
                                mPage--;
                            }
                            mRefreshLayout.finishLoadmore();
                        }
                    });
                }
            }
        });
    }

    /**
     * 发送评论
     */
    private void sendComment(final String content) {
        // The reply target and the comment addComment just placed at index 0 are captured before
        // the background work. mCurrentParentComment is then cleared, so the next comment starts
        // as top-level.
        final CommentListResponse.Comment parentComment = mCurrentParentComment;
        final CommentListResponse.Comment addedComment = adapter.getData().get(0);
        mCurrentParentComment = null;
        ThreadPool.add(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseHttpTask httpTask = new BaseHttpTask();
                    RequestFuture future = RequestFuture.newFuture();
                    String serviceUrl = BaseConfig.getServiceUrl();
                    String url = serviceUrl + "/comment/create";
                    Map<String, String> params = new HashMap<>();
                    params.put("resourceType", "vlog");
                    params.put("resourceId", videoBean.getId());
                    if (parentComment != null) {
                        // parentCommentId is sent only for replies.
                        params.put("parentCommentId", String.valueOf(parentComment.getId()));
                    }
                    params.put("content", content);
                    httpTask.postSync(url, params, future);
                    Object result = future.get();
                    JSONObject mJson = (JSONObject) result;
                    String code = mJson.getString("code");
                    // Only code "0" counts as success. Any other code, or any exception, including
                    // a JSONException when the code field is missing, removes the local comment
                    // again.
                    if ("0".equals(code)) {
                        // Posting through mContentEt moves the toast onto the UI thread.
                        mContentEt.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(mContext, mContext.getString(R.string.comment_success));
                            }
                        });

                    } else {
                        revertComment(addedComment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    revertComment(addedComment);
                }
            }
        });
    }


    private void revertComment(final CommentListResponse.Comment comment) {
        // Runs on the UI thread. indexOf looks up the comment that was inserted; if it is no
        // longer in the list, neither the list nor the count changes.
        mContentEt.post(new Runnable() {
            @Override
            public void run() {
                List<CommentListResponse.Comment> data = adapter.getData();
                int index = data.indexOf(comment);
                if (index >= 0) {
                    data.remove(index);
                    adapter.notifyItemRemoved(index);
                    int size = videoBean.getCommentCount() - 1;
                    commentCountTv.setText(String.valueOf(size));
                    videoBean.setCommentCount(size);
                }
            }
        });
    }

    @Override
    public void sendChildComment(CommentListResponse.Comment comment) {
        // Called by CommentListAdapter to set a reply target. Only the user id is checked here,
        // while addComment also checks the token. A comment is targeted only when its author is
        // known and is not the current user; replying to one's own comment leaves the existing
        // target unchanged.
        String userId = SharePreferenceManager.getUserId();
        if (TextUtils.isEmpty(userId)) {
            AppCommonUtils.jumpToActivity(mContext, LoginActivity.class);
        } else {
            if (comment != null) {
                VideoBean.AuthorBean author = comment.getAuthor();
                if (author != null && !userId.equals(author.getId())) {
                    mContentEt.setHint("回复:" + author.getName());
                    KeyBoardUtils.showKeyboard(mContentEt);
                    mCurrentParentComment = comment;
                }
            }
        }
    }
}
