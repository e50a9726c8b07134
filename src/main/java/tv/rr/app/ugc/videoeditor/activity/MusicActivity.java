/*
 * Lets the user pick a music track. It fetches music categories over HTTP and builds one card per
 * category in a horizontal row, and picking a card loads that category's songs into the ListView.
 * Tapping a song starts its download if it is not yet on disk; if it is, the tap marks it chosen
 * and starts, pauses, resumes or switches a looping preview on a single MediaPlayer. The chosen
 * song's id and its checked and playing flags live in fields, so they survive category switches
 * and are reapplied when a new list arrives. Confirming reads the file's duration, posts a
 * MusicSelectedEvnet and closes the screen.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.downloader.FileDownloaderCallback;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.common.manager.MusicDownloadManager;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.utils.ListUtils;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.videoeditor.adapter.MusicAdapter;
import tv.rr.app.ugc.videoeditor.event.MusicSelectedEvnet;
import tv.rr.app.ugc.videoeditor.net.MusicCategoryResponse;
import tv.rr.app.ugc.videoeditor.net.MusicListByCategoryResponse;
import tv.rr.app.ugc.videoeditor.task.MusicCategoryHttpTask;
import tv.rr.app.ugc.videoeditor.task.MusicHttpMananger;
import tv.rr.app.ugc.videoeditor.task.MusicListHttpTask;
import tv.rr.app.ugc.videoeditor.utils.DensityUtils;
import tv.rr.app.ugc.videoeditor.view.ChooseMusicCardView;

public class MusicActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.backT)
    TextView backT;
    @BindView(R.id.musicok)
    TextView musicok;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.mLinear_content)
    LinearLayout mLinear;
    @BindView(R.id.ll_root)
    LinearLayout mRoot;
    @BindView(R.id.mColumnHorizontalScrollView)
    HorizontalScrollView mHorizontalScrollview;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.loading)
    CircularProgressView loadingView;

    /**
     * Backing list handed to MusicAdapter in initData. It is only refilled in place with clear and
     * addAll, so the adapter always sees the same list instance.
     */
    List<MusicListByCategoryResponse.Model.MusicListBean> mShownMusics = new ArrayList<>();
    private MusicAdapter mAdapter;
    private List<MusicCategoryResponse.Model.CategoriesBean> musicTypeList = new ArrayList<>();
    private MediaPlayer mMusicPlayer;
    /**
     * True while the preview counts as playing. listItemClick combines it with mListCurentPosition
     * to choose between start, resume, pause and switch.
     */
    private Boolean musicFlag = false;
    /**
     * Local file path of the last chosen downloaded song. While it is null or empty, the confirm
     * button only shows a toast.
     */
    private String mCurentSongPath;
    /**
     * List index of the last tapped downloaded song, or -1 for none. A tap on the same index
     * counts as a repeat tap and pauses or resumes instead of restarting.
     */
    private int mListCurentPosition = -1;

    private ArrayList<ChooseMusicCardView> upCardViews = new ArrayList<>();//顶部栏按钮集合
    /**
     * Index shared by upCardViews and musicTypeList, because cards are created in category order.
     */
    private int previousCheckedPostion = 0;//先前选中的按钮在集合中位置
    private String mCurrentSongName;
    private String TAG = this.getClass().getSimpleName();

    /**
     * The chosen-song state is kept apart from the list beans, which are replaced on every
     * category load; loadMusicByCategory copies it back onto the bean with a matching id.
     */
    private boolean mChosenMusicChecked;
    private boolean mChosenMusicPlaying;
    private int mChosenMusicId;
    private MusicListByCategoryResponse.Model.MusicListBean mChosenMusic;

    private void changeCheckedCard(View v) {
        //更换选中索引
        //取消上一个选中状态
        if (previousCheckedPostion >= 0 && previousCheckedPostion < upCardViews.size()) {
            upCardViews.get(previousCheckedPostion).setChecked(false);
        }
        ChooseMusicCardView nowView = (ChooseMusicCardView) v;

        nowView.setChecked(true);
        // The card's index is also the category's index, because ShowHorzatinalScrollView adds
        // exactly one card per category in the same order.
        previousCheckedPostion = upCardViews.indexOf(v);
        //这个是选中类型的item
        MusicCategoryResponse.Model.CategoriesBean typeBean = musicTypeList.get(previousCheckedPostion);

        // Indices from the old category must not count as a repeat tap; loadMusicByCategory sets
        // this again if the chosen song shows up in the new list.
        mListCurentPosition = -1;

        String categoryId = typeBean.getId();
        loadingView.setVisibility(View.VISIBLE);
        loadMusicByCategory(categoryId);

        //刷新list
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 音乐下载的回调
     * 包括 开始下载 下载中 下载结束的回调
     */
    private void initCallBack() {
        // Attaches download listeners only to shown songs where MusicDownloadManager.exists is
        // true for the link URL and the download is not yet complete. Those listeners update the
        // bean's downloading and progress flags and redraw the list, so a download already running
        // shows progress after a category switch.
        for (int i = 0; i < mShownMusics.size(); i++) {
            final MusicListByCategoryResponse.Model.MusicListBean musicListBean = mShownMusics.get(i);
            if (!MusicDownloadManager.exists(musicListBean.getLinkUrl())
                    || MusicDownloadManager.isDownLoaded(musicListBean.getId())) {
                //下载过了,或者不存在的就不管了
                continue;
            }
            MusicDownloadManager.addDownloadListener(musicListBean, new FileDownloaderCallback() {
                @Override
                public void onStop(int taskId, long downloaded, long total, int speed) {
                    super.onStop(taskId, downloaded, total, speed);
                    musicListBean.setDownloading(false);
                    musicListBean.setHasDownLoaded(MusicDownloadManager.isDownLoaded(musicListBean.getId()));
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFinish(int taskId, String result) {
                    super.onFinish(taskId, result);
                    musicListBean.setDownloading(false);
                    musicListBean.setHasDownLoaded(true);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onStart(int taskId, long downloaded, long total, int speed) {
                    super.onStart(taskId, downloaded, total, speed);
                    musicListBean.setDownloading(true);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onProgress(int taskId, long downloaded, long total, long totalSize, int progress) {
                    super.onProgress(taskId, downloaded, total, totalSize, progress);
                    //下载进度
                    if ((progress - musicListBean.getProgress()) >= 5) {
                        musicListBean.setProgress(progress);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void initData() {
        // The adapter and click listener are set before any request, so later callbacks only need
        // notifyDataSetChanged.
        mAdapter = new MusicAdapter(this, mShownMusics);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        //这里我去请求音乐分类
        loadingView.setVisibility(View.VISIBLE);
        // On success the category list is replaced, the cards are built and the first category's
        // songs are requested. The spinner stays visible until that song request answers. On error
        // or a false result the spinner is hidden and the message is shown as a toast.
        new MusicHttpMananger().getMusicCategoryListByHttp(
                MusicCategoryHttpTask.buildCategoryUrl(),
                MusicCategoryHttpTask.buildCategoryParams(), new BaseLoadListener<MusicCategoryResponse>(null) {
                    @Override
                    public void onError(String message, Throwable error) {
                        super.onError(message, error);
                        LogUtils.e(message, error);
                        loadingView.setVisibility(View.GONE);
                        UIUtils.showToastSafe(message);
                    }

                    @Override
                    public void onFalse(MusicCategoryResponse data) {
                        super.onFalse(data);
                        LogUtils.e(data.getData().toString());
                        loadingView.setVisibility(View.GONE);
                        UIUtils.showToastSafe(data.getMsg());
                    }

                    @Override
                    public void onTrue(MusicCategoryResponse data) {
                        LogUtils.e(data.getData().toString());
                        // 添加到类型的序列表
                        List<MusicCategoryResponse.Model.CategoriesBean> categories =
                                ((MusicCategoryResponse.Model) data.getData()).getCategories();

                        // Refills in place so card indices keep matching this list.
                        musicTypeList.clear();
                        musicTypeList.addAll(categories);

                        ShowHorzatinalScrollView();
                        //得到数据以后去拿歌曲列表 默认先拿第一组的数据
                        if (!ListUtils.isEmpty(musicTypeList)) {
                            loadMusicByCategory(musicTypeList.get(0).getId());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterView, View view,
                            final int position, long id) {
        // The position indexes mShownMusics through the adapter, and listItemClick reuses it for
        // repeat-tap detection.
        final MusicListByCategoryResponse.Model.MusicListBean music = mAdapter.getItem(position);
        listItemClick(music, position);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases and nulls the preview player whenever the screen leaves view, so the next start
        // builds a new player.
        stopMediaPlayer();
    }

    /**
     * Handles a tap in two ways. For a downloaded song it marks the song chosen, clears every
     * other row, then runs the playback state machine. Example: a first tap on row 2 (flag false,
     * last -1) creates and starts a player; tapping row 2 again (flag true, same row) pauses; a
     * third tap (flag false, same row) resumes. For a song not yet downloaded, the tap only starts
     * the download and changes neither the selection nor playback.
     */
    private void listItemClick(final MusicListByCategoryResponse.Model.MusicListBean music, final int position) {
        //验证这首歌是否在下载的路径中存在
        final int id = music.getId();
        if (MusicDownloadManager.isDownLoaded(id)) {//下载好了
            music.setHasDownLoaded(true);
            String localPath = MusicDownloadManager.getLocalPath(id);

            // These fields record the choice so it can be restored after the list is replaced.
            music.setChecked(true);
            mChosenMusicId = id;
            mChosenMusicChecked = true;

            int size = mShownMusics.size();
            // Only one row stays checked, and only that row may show as playing.
            for (int i = 0; i < size; i++) {
                if (i != position) {//不是当前位置的都要设置非check
                    MusicListByCategoryResponse.Model.MusicListBean item = mAdapter.getItem(i);
                    item.setChecked(false);
                    item.setPlaying(false);
                }
            }
            mChosenMusic = music;

            mCurentSongPath = localPath;
            mCurrentSongName = music.getName();//当前播放歌曲名
            if (!musicFlag) {
                music.setPlaying(true);
                mChosenMusicPlaying = true;
                musicFlag = true;
                // A paused repeat tap on the same row resumes the existing player rather than
                // reloading the file.
                if (position == mListCurentPosition && mMusicPlayer != null) {//重复点击,继续播放
                    mMusicPlayer.start();
                } else {
                    // The old player is stopped and released before it is replaced, so only one
                    // MediaPlayer holds the audio output.
                    if (mMusicPlayer != null) {
                        mMusicPlayer.stop();
                        mMusicPlayer.release();
                    }
                    mMusicPlayer = new MediaPlayer();
                    try {
                        mMusicPlayer.setDataSource(mCurentSongPath);
                        // Looping keeps the preview going until the user pauses or leaves.
                        mMusicPlayer.setLooping(true);
                        // start must wait until the player is prepared, and prepareAsync returns
                        // before that, so start runs in onPrepared.
                        mMusicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                        mMusicPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // 播放状态
                if (mListCurentPosition == position) {
                    if (mMusicPlayer != null) {
                        mMusicPlayer.pause();
                    }
                    musicFlag = false;
                    music.setPlaying(false);
                    mChosenMusicPlaying = false;
                } else {
                    music.setPlaying(true);
                    mChosenMusicPlaying = true;

                    // Switching to another row while playing tears down the current player and
                    // prepares the new file.
                    if (mMusicPlayer != null) {//切换后播放
                        mMusicPlayer.stop();
                        mMusicPlayer.release();
                    }
                    mMusicPlayer = new MediaPlayer();
                    try {
                        mMusicPlayer.setDataSource(mCurentSongPath);
                        mMusicPlayer.setLooping(true);
                        mMusicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                        mMusicPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    musicFlag = true;
                }
            }
            // Stored after either path so the next tap can tell a repeat from a switch.
            mListCurentPosition = position;
        } else {
            music.setHasDownLoaded(false);
            //没有下载好
            //去下载好了
            MusicDownloadManager.startDownLoad(music, new FileDownloaderCallback() {
                @Override
                public void onFinish(int taskId, String result) {
                    super.onFinish(taskId, result);
                    music.setDownloading(false);
                    music.setHasDownLoaded(true);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onStart(int taskId, long downloaded, long total, int speed) {
                    super.onStart(taskId, downloaded, total, speed);
                    music.setDownloading(true);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onProgress(int taskId, long downloaded, long total, long totalSize, int progress) {
                    super.onProgress(taskId, downloaded, total, totalSize, progress);
                    //下载进度
                    if ((progress - music.getProgress()) >= 5) {
                        music.setProgress(progress);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // Redraws for both branches so the checked, playing and downloading flags appear at once.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 从服务器获取歌曲
     */
    private void loadMusicByCategory(String categoryId) {
        // Requests the songs of one category. On success it refills mShownMusics, reapplies the
        // chosen song's flags by id, refreshes each download flag and attaches listeners. On error
        // or a false result it hides the spinner and shows the message as a toast.
        new MusicHttpMananger().getMusicListByCategoryByHttp(
                MusicListHttpTask.buildMusicListUrl(),
                MusicListHttpTask.buildMusicListParams(categoryId),
                new BaseLoadListener<MusicListByCategoryResponse>(null) {

                    @Override
                    public void onError(String message, Throwable error) {
                        super.onError(message, error);
                        LogUtils.e(message, error);
                        loadingView.setVisibility(View.GONE);
                        UIUtils.showToastSafe(message);
                    }

                    @Override
                    public void onFalse(MusicListByCategoryResponse data) {
                        super.onFalse(data);
                        LogUtils.e(data.getData().toString());
                        loadingView.setVisibility(View.GONE);
                        UIUtils.showToastSafe(data.getMsg());
                    }

                    @Override
                    public void onTrue(MusicListByCategoryResponse data) {
                        loadingView.setVisibility(View.GONE);

                        LogUtils.e(data.getData().toString());

                        List<MusicListByCategoryResponse.Model.MusicListBean> musicList =
                                ((MusicListByCategoryResponse.Model) data.getData()).getMusicList();
                        // The adapter holds this list instance, so it is refilled instead of
                        // replaced.
                        mShownMusics.clear();//清除之前的歌曲数据
                        mShownMusics.addAll(musicList);
                        //根据主键判断这首歌是否被选中
                        for (int i = 0; i < mShownMusics.size(); i++) {
                            MusicListByCategoryResponse.Model.MusicListBean bean = mShownMusics.get(i);
                            if (bean.getId() == mChosenMusicId) {
                                bean.setChecked(mChosenMusicChecked);
                                bean.setPlaying(mChosenMusicPlaying);
                                // The chosen song's new index becomes the last-played position, so
                                // tapping it again pauses or resumes rather than restarting.
                                mListCurentPosition = i;
                            }
                            //确定是否下载了
                            bean.setHasDownLoaded(MusicDownloadManager.isDownLoaded(bean.getId()));
                        }
                        mAdapter.notifyDataSetChanged();
                        //需要给新加的歌曲添加回调
                        initCallBack();
                    }
                });
    }

    /**
     * Stops, releases and nulls the player. Any exception from stop or release is caught and
     * printed, so callers never see it.
     */
    private void stopMediaPlayer() {
        try {
            if (mMusicPlayer != null) {
                mMusicPlayer.stop();
                mMusicPlayer.release();
                mMusicPlayer = null;
                musicFlag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one card per category and keeps them in upCardViews in the same order as
     * musicTypeList. Margins: the first card gets 16dp on the left, the last gets 10dp left and
     * 16dp right, the others 10dp left. With a single category only the first rule applies.
     */
    public void ShowHorzatinalScrollView() {//动态添加顶部按钮
        for (int i = 0; i < musicTypeList.size(); i++) {
            MusicCategoryResponse.Model.CategoriesBean typeBean = musicTypeList.get(i);
            ChooseMusicCardView view = new ChooseMusicCardView(this);
            view.setBackground(typeBean.getImage());
            view.setText(typeBean.getName());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i == 0)//第一个按钮左边距离对齐
                layoutParams.setMargins(DensityUtils.dp2px(MusicActivity.this, 16), 0, 0, 0);
            else if (i == musicTypeList.size() - 1)//最后一个按钮右边距离对齐
                layoutParams.setMargins(DensityUtils.dp2px(MusicActivity.this, 10), 0, DensityUtils.dp2px(MusicActivity.this, 16), 0);
            else
                layoutParams.setMargins(DensityUtils.dp2px(MusicActivity.this, 10), 0, 0, 0);
            mLinear.addView(view, layoutParams);
            upCardViews.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeCheckedCard(view);
                }
            });
            // Sits inside the loop, so it runs on every pass, but it always checks the same first
            // card, matching the initial previousCheckedPostion of 0.
            upCardViews.get(0).setChecked(true);//第一个默认被选中
        }
    }


    @Override
    public void onBackPressed() {
        // The player is released here before finishing, so confirming through onClick also stops
        // the preview.
        if (mMusicPlayer != null) {
            mMusicPlayer.stop();
            mMusicPlayer.release();
        }
        super.onBackPressed();
    }

    /**
     * Handles both back buttons and the confirm button.
     */
    @OnClick({R.id.musicok, R.id.back, R.id.backT})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.backT:
                onBackPressed();
                break;
            case R.id.musicok:
                // The path is set only when a downloaded song is tapped, so this toast means no
                // downloaded song was chosen yet.
                if (TextUtils.isEmpty(mCurentSongPath)) {
                    Toast.makeText(this, "未选择歌曲", Toast.LENGTH_SHORT).show();
                } else {
                    MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                    metadataRetriever.setDataSource(mCurentSongPath);


                    long time = 0;
                    try {
                        // The duration comes back as milliseconds in a String. If it is missing or
                        // not numeric, parseLong throws and time stays 0.
                        String extractMetadata = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        time = Long.parseLong(extractMetadata);
                        LogUtils.d(TAG, "durationString:" + extractMetadata);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        metadataRetriever.release();
                    } catch (Exception ignored) {
                    }
                    // mChosenMusic is assigned on the same path as mCurentSongPath in
                    // listItemClick, so it is set whenever the path is non-empty.
                    MusicSelectedEvnet musicEvent = new MusicSelectedEvnet(mCurentSongPath, mChosenMusic.getId(), time);
                    EventController.postEvent(musicEvent);
                    // Closes the screen once the event is posted; onBackPressed also releases the
                    // player.
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, and ButterKnife.bind must follow
        // it, because initData uses the bound list and spinner.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_music);
        ButterKnife.bind(this);
        initData();// 初始化数据和View
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The download listeners capture this activity's adapter and beans, so they are removed
        // when the screen is destroyed.
        MusicDownloadManager.removeAllFileDownloadListenerNoDestory();
    }
}
