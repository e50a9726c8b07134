/*
 * Drives the mine tab and the screens it opens under Robolectric: login, profile and products,
 * profile editing, fans and follow lists, messages and settings. Tests log in through AppTest's
 * login, except J12, which logs in through the UI, then click views, turn each started intent into
 * a newly built activity, and check both the screen and the server's answers to call and raw.
 * Robolectric does not pass results between activities built this way, so each child screen's
 * result is handed back with receiveResult. FakeMediaStore supplies the one photo the chooser
 * lists, and here count waits for an exact item count.
 */
package tv.rr.app.ugc.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import tv.rr.app.ugc.AppTest;
import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.manager.DraftManager;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.manager.SpPublicManager;
import tv.rr.app.ugc.common.utils.AppCommonUtils;
import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.function.home.activity.MainActivity;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;
import tv.rr.app.ugc.function.my.about.AboutActivity;
import tv.rr.app.ugc.function.my.login.activity.LoginActivity;
import tv.rr.app.ugc.function.my.main.fragment.LocationSelectActivity;
import tv.rr.app.ugc.function.my.main.fragment.MyFragment;
import tv.rr.app.ugc.function.my.main.fragment.PersonalDetailActivity;
import tv.rr.app.ugc.function.my.message.activity.MyFansListActivity;
import tv.rr.app.ugc.function.my.message.activity.MyMessageActivity;
import tv.rr.app.ugc.function.my.message.activity.MyMessageListActivity;
import tv.rr.app.ugc.function.my.product.fragment.MyProductFragment;
import tv.rr.app.ugc.function.my.setting.activity.MySettingActivity;
import tv.rr.app.ugc.function.my.setting.activity.SettingAutoPlayActivity;
import tv.rr.app.ugc.function.my.setting.activity.UrlChangeActivity;
import tv.rr.app.ugc.function.my.wheelview.WheelView;
import tv.rr.app.ugc.function.photo.activity.PhotoChooseActivity;
import tv.rr.app.ugc.function.photo.activity.PhotoPreviewActivity;
import tv.rr.app.ugc.utils.PackageUtils;
import tv.rr.app.ugc.utils.StringUtils;
import tv.rr.app.ugc.videoeditor.activity.DraftActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12..J17: login, the mine tab, profile editing, fans/follow lists, messages and settings, from the
 * main screen against the backend stand-in.
 */
public class MineTest extends AppTest {


    /** J12: a logged-out user taps the mine tab, gets a code from the stand-in and logs in. */
    @Test
    public void j12_loginFromMineTab() throws Exception {
        String mobile = "13800000012";
        // Built before any login, so the mine tab click starts LoginActivity, which start asserts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        click(main.findViewById(R.id.rl_my));
        LoginActivity login = start(main, LoginActivity.class);

        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        click(login.findViewById(R.id.tv_get_code));
        // Waiting for the code layout means the code request has reached the server before the
        // code is read from it.
        waitFor(visible(login.findViewById(R.id.verify_code_layout)));
        String code = server.captchaFor("86", mobile);
        int[] boxes = {R.id.et_one, R.id.et_two, R.id.et_three, R.id.et_four, R.id.et_five, R.id.et_six};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) login.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        // Filling the sixth box logs in; the login screen finishes once that succeeds.
        waitFor(finishing(login));
        // The new token is kept in the inherited token field.
        token = SharePreferenceManager.getToken();
        assertFalse(token.isEmpty());
        assertEquals(call("/user/info", "").getJSONObject("user").getString("id"), SharePreferenceManager.getUserId());

        // "my_fragment_refresh": the mine tab now shows the new user's profile
        MyFragment my = fragment(main, MyFragment.class);
        // The default nickname is the prefix plus the number's last four digits: substring(7) of
        // an 11-digit number ending 0012 gives "0012".
        waitFor(textIs(my.getView().findViewById(R.id.tv_nickname), "用户" + mobile.substring(7)));
    }

    /** J13: the mine tab shows the own profile and products with the draft tile first. */
    @Test
    public void j13_mineTabShowsProfileAndProducts() throws Exception {
        login("13800000013");
        String vlogId = createVlog("我的作品").getString("id");
        DraftBean draft = new DraftBean();
        draft.setDraftId("d13");
        draft.setThumbPath("/sdcard/d13.jpg");
        draft.setSaveDate(System.currentTimeMillis());
        // Saved before MainActivity is built, so the products grid lists the draft tile first.
        DraftManager.getInstance().saveDraft(draft);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        click(main.findViewById(R.id.rl_my));
        MyFragment my = fragment(main, MyFragment.class);
        waitFor(textIs(my.getView().findViewById(R.id.tv_nickname), "用户0013"));
        assertEquals("0", text(my.getView(), R.id.fans_count));

        // The first child fragment of MyFragment is cast to MyProductFragment, so it must come
        // first.
        MyProductFragment products = (MyProductFragment) my.getChildFragmentManager().getFragments().get(0);
        final RecyclerView grid = products.getView().findViewById(R.id.rv_content);
        // Exactly two tiles: the draft at position 0 and the one created video at position 1.
        waitFor(count(grid, 2));
        // The products label counts only the video, not the draft tile.
        assertEquals("作品 1", text(my.getView(), R.id.tv_rl_product));
        click(holder(grid, 0).itemView);
        assertEquals(DraftActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(holder(grid, 1).itemView);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(vlogId, detail.getStringExtra("videoId"));
    }

    /** J14: edit name, avatar (photo chooser + upload), gender, birthday and region, then save. */
    @Test
    public void j14_editProfile() throws Exception {
        login("13800000014");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        click(main.findViewById(R.id.rl_my));
        MyFragment my = fragment(main, MyFragment.class);
        waitFor(textIs(my.getView().findViewById(R.id.tv_nickname), "用户0014"));
        // shown again before the edit, so its answer is one the tab has had before
        click(main.findViewById(R.id.ll_home));
        click(main.findViewById(R.id.rl_my));
        click(my.getView().findViewById(R.id.tv_edit));
        PersonalDetailActivity edit = start(main, PersonalDetailActivity.class);
        final EditText name = edit.findViewById(R.id.ed_nick_name);
        // The name field is filled from the server before it is changed.
        waitFor(textIs(name, "用户0014"));
        name.setText("新名字");

        // avatar: the in-app chooser lists the media store's photos; one is chosen in the preview,
        // confirmed and scaled
        FakeMediaStore.path = png();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        click(edit.findViewById(R.id.avatar));
        Intent chooseIntent = shadowOf(edit).getNextStartedActivity();
        PhotoChooseActivity choose = Robolectric.buildActivity(PhotoChooseActivity.class, chooseIntent).setup().get();
        RecyclerView photos = choose.findViewById(R.id.rv_photo);
        // Exactly two rows; the one photo is at position 1.
        waitFor(count(photos, 2));
        click(holder(photos, 1).itemView.findViewById(R.id.sdv_photo));
        Intent previewIntent = shadowOf(choose).getNextStartedActivity();
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, previewIntent).setup().get();
        click(preview.findViewById(R.id.ll_right));
        // The preview's result is handed back to the chooser, which then shows one of one chosen.
        shadowOf(choose).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(choose.getString(R.string.photo_choose_count, 1, 1), text(choose.getWindow().getDecorView(), R.id.tv_left));
        // at the maximum the chosen photo can still be let go and chosen again
        click(holder(photos, 1).itemView.findViewById(R.id.iv_choose));
        assertEquals(choose.getString(R.string.photo_choose_count, 0, 1), text(choose.getWindow().getDecorView(), R.id.tv_left));
        click(holder(photos, 1).itemView.findViewById(R.id.iv_choose));
        assertEquals(choose.getString(R.string.photo_choose_count, 1, 1), text(choose.getWindow().getDecorView(), R.id.tv_left));
        // Confirming finishes the chooser, and its result is passed to the edit page, which
        // uploads the photo.
        click(choose.findViewById(R.id.ll_right));
        assertTrue(choose.isFinishing());
        shadowOf(edit).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        // The tap goes to the row that holds the text view, not to the text view itself.
        click((View) edit.findViewById(R.id.sex_tv).getParent());
        Dialog gender = ShadowDialog.getLatestDialog();
        ((WheelView) gender.findViewById(R.id.wv_gender)).setCurrentItem(1);
        click(gender.findViewById(R.id.tv_confirm));
        assertEquals("女", text(edit.getWindow().getDecorView(), R.id.sex_tv));

        click((View) edit.findViewById(R.id.tv_birthday).getParent());
        Dialog date = ShadowDialog.getLatestDialog();
        ((WheelView) date.findViewById(R.id.wv_month)).setCurrentItem(4);
        click(date.findViewById(R.id.tv_confirm));
        assertEquals("1990-05-01", text(edit.getWindow().getDecorView(), R.id.tv_birthday));

        click((View) edit.findViewById(R.id.tv_location).getParent());
        Intent locationIntent = shadowOf(edit).getNextStartedActivity();
        LocationSelectActivity location = Robolectric.buildActivity(LocationSelectActivity.class, locationIntent).setup().get();
        RecyclerView places = location.findViewById(R.id.recycleview);
        // Each tap goes one level deeper: country, then province, then district.
        click(row(places, "中国"));
        click(row(places, "北京市"));
        click(row(places, "海淀区"));
        click(location.findViewById(R.id.tv_save));
        // The location result is passed back with RESULT_OK.
        shadowOf(edit).receiveResult(locationIntent, Activity.RESULT_OK, shadowOf(location).getResultIntent());

        click(edit.findViewById(R.id.tv_save));
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Polls until the server has the new name, then reads the other saved fields once.
                return "新名字".equals(MineTest.this.call("/user/info", "").getJSONObject("user").getString("name"));
            }
        });
        JSONObject user = call("/user/info", "").getJSONObject("user");
        assertEquals("female", user.getString("sex"));
        assertEquals("1990-05-01", user.getString("birthday"));
        // The saved location joins province and district without the country.
        assertEquals("北京市海淀区", user.getString("location"));
        // The avatar value is the failure message, so a wrong upload path shows in the report.
        assertTrue(user.getString("avatar"), user.getString("avatar").contains("/upload/"));

        // the tab shown once more asks for the profile again
        click(main.findViewById(R.id.ll_home));
        click(main.findViewById(R.id.rl_my));
        waitFor(textIs(my.getView().findViewById(R.id.tv_nickname), "新名字"));
    }

    /** J15: the fans list follows back, the follow list unfollows. */
    @Test
    public void j15_fansAndFollowLists() throws Exception {
        login("13800000015");
        // userId is the inherited field set by login; a second account follows this user, then the
        // test logs back in.
        String me = userId;
        login("13800000151");
        call("/user/follow", "userId=" + me);
        login("13800000015");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        click(main.findViewById(R.id.rl_my));
        MyFragment my = fragment(main, MyFragment.class);
        click(my.getView().findViewById(R.id.ll_fans));
        MyFansListActivity fans = start(main, MyFansListActivity.class);
        RecyclerView list = fans.findViewById(R.id.rv_content);
        waitFor(count(list, 1));
        final TextView follow = holder(list, 0).itemView.findViewById(R.id.tv_follow);
        // Before the tap the fan is not followed back; after it, the label turns to mutual and the
        // server's follow list has one entry.
        assertEquals("未关注", follow.getText().toString());
        click(follow);
        waitFor(textIs(follow, "相互关注"));
        assertEquals(1, call("/user/followList", "").getJSONArray("users").length());

        // The follow list opens the same activity class from a different button.
        click(my.getView().findViewById(R.id.ll_follow));
        MyFansListActivity follows = start(main, MyFansListActivity.class);
        RecyclerView followList = follows.findViewById(R.id.rv_content);
        waitFor(count(followList, 1));
        final TextView unfollow = holder(followList, 0).itemView.findViewById(R.id.tv_follow);
        click(unfollow);
        waitFor(textIs(unfollow, "未关注"));
        // Unfollowing empties the server's follow list.
        assertEquals(0, call("/user/followList", "").getJSONArray("users").length());
    }

    /** J16: unread counts, a message list, and clearing the unread marks. */
    @Test
    public void j16_messages() throws Exception {
        login("13800000016");
        String me = userId;
        login("13800000161");
        // The new follow gives the user one follow message.
        call("/user/follow", "userId=" + me);
        login("13800000016");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        click(main.findViewById(R.id.iv_message));
        MyMessageActivity messages = start(main, MyMessageActivity.class);
        waitFor(textIs(messages.findViewById(R.id.message_count_follow), "1"));
        assertEquals(View.VISIBLE, messages.findViewById(R.id.message_count_sys).getVisibility());

        click(messages.findViewById(R.id.follow_message));
        MyMessageListActivity list = start(messages, MyMessageListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_content);
        waitFor(count(rows, 1));
        assertEquals("用户0161", text(holder(rows, 0).itemView, R.id.tv_nickname));

        // Clearing on the messages page must bring the server's system count to "0" and then hide
        // the badge.
        click(messages.findViewById(R.id.tv_clear_message));
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "0".equals(MineTest.this.call("/message/count", "").getString("systemMsgCount"));
            }
        });
        waitFor(gone(messages.findViewById(R.id.message_count_sys)));
    }

    /** J17: auto-play, cache, server address (kept after restart), about, and logout. */
    @Test
    public void j17_settings() throws Exception {
        login("13800000017");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        click(main.findViewById(R.id.rl_my));
        click(main.findViewById(R.id.iv_setting));
        Intent settingIntent = shadowOf(main).getNextStartedActivity();
        // A 4096-byte file is put in the cache before the settings page is built, so clearing must
        // delete it and show "0KB".
        File cached = new File(main.getCacheDir(), "c.tmp");
        new FileOutputStream(cached).write(new byte[4096]);
        MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class, settingIntent).setup().get();
        assertEquals("仅WiFi下自动播放", text(setting.getWindow().getDecorView(), R.id.state_play));

        click(setting.findViewById(R.id.rl_auto_play));
        Intent autoIntent = shadowOf(setting).getNextStartedActivity();
        SettingAutoPlayActivity auto = Robolectric.buildActivity(SettingAutoPlayActivity.class, autoIntent).setup().get();
        click(auto.findViewById(R.id.no_auto_play_rl));
        assertEquals(SharePreferenceManager.AUTO_PLAY_NO, SharePreferenceManager.getStateAutoPlay());
        // A cancelled result with no data still makes the settings page show the new auto-play
        // label.
        shadowOf(setting).receiveResult(autoIntent, Activity.RESULT_CANCELED, null);
        assertEquals("关闭自动播放", text(setting.getWindow().getDecorView(), R.id.state_play));

        click(setting.findViewById(R.id.tv_cache));
        assertFalse(cached.exists());
        assertEquals("0KB", text(setting.getWindow().getDecorView(), R.id.tv_cache));

        click(setting.findViewById(R.id.rl_about));
        AboutActivity about = start(setting, AboutActivity.class);
        // The version shown is the package's version name passed through StringUtils.checkString.
        assertEquals(StringUtils.checkString(PackageUtils.getVersionName()), text(about.getWindow().getDecorView(), R.id.tv_version));

        // a new server address is added and chosen; the app uses it after a restart
        click(setting.findViewById(R.id.tv_change_service));
        UrlChangeActivity urls = start(setting, UrlChangeActivity.class);
        String chosen = "http://10.0.2.2:8080";
        click(urls.findViewById(R.id.tv_add));
        android.app.AlertDialog add = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_url)).setText(chosen);
        click(add.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        RecyclerView urlList = urls.findViewById(R.id.rv_url);
        // The new address is the last entry in the list.
        RecyclerView.ViewHolder added = holder(urlList, urlList.getAdapter().getItemCount() - 1);
        assertEquals(chosen, text(added.itemView, R.id.tv_url));
        click(added.itemView.findViewById(R.id.iv_select));
        // initConfig reads the stored choice again, so the chosen address is used after a restart.
        BaseConfig.initConfig();
        assertEquals(chosen, BaseConfig.getServiceUrl());
        // back to the stand-in (SpPublicManager keeps its preferences across tests)
        SpPublicManager.getInstance().putString(SpPublicManager.PUBLIC_CURRENT_SERVICE_URL, "");
        BaseConfig.initConfig();

        click(setting.findViewById(R.id.tv_exit));
        waitFor(finishing(setting));
        // Logging out finishes settings with RESULT_OK and empties the stored token.
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(SharePreferenceManager.getToken().isEmpty());
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The old token must now be refused with 4003, the answer expiredLoginIsCleared
                // treats as an expired login.
                return raw("/user/info", "").getInt("code") == 4003;
            }
        });
        // The settings result is handed to MainActivity, which must empty the nickname.
        shadowOf(main).receiveResult(settingIntent, Activity.RESULT_OK, null);
        MyFragment my = fragment(main, MyFragment.class);
        waitFor(textIs(my.getView().findViewById(R.id.tv_nickname), ""));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // peek leaves the login intent queued instead of taking it.
                Intent next = shadowOf(main).peekNextStartedActivity();
                return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
    }

    /** An expired token: the answer 4003 clears user and token, so the app no longer counts as logged in. */
    @Test
    public void expiredLoginIsCleared() throws Exception {
        login("13800000018");
        // Logs out on the server only, so the app still holds a token the server no longer
        // accepts.
        call("/user/logout", "token=" + token);
        // Building the messages page makes a request with that token, and its 4003 answer clears
        // the login.
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, new Intent()).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !AppCommonUtils.isLogin();
            }
        });
        assertTrue(SharePreferenceManager.getUserId().isEmpty());
        // Clearing the login also starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    /** Stands in for the device's media store: one photo. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static, so it is set by the test before the chooser queries the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor uses the caller's projection, which must have exactly five columns in the
            // order of the row's values, or addRow throws IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, path, "b1", "Camera", 1L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the same type.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- helpers

    private String png() throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888);
        // One solid colour fills the whole image.
        bitmap.eraseColor(0xFF3366CC);
        // The file goes to the JVM's temp folder and its absolute path is what the media row
        // lists.
        File file = File.createTempFile("photo", ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    @SuppressWarnings("unchecked")
    private static <A extends Activity> A start(Activity from, Class<A> type) {
        // Takes the next started intent, asserts its class, then builds and sets up that activity;
        // if nothing was started, next is null and the getComponent call fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View row(RecyclerView list, String name) {
        idle();
        // Scans every row through holder until one shows the name; no match fails the test.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = holder(list, i);
            if (name.equals(text(h.itemView, R.id.name_location))) {
                return h.itemView;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        idle();
        // Unlike HomeVideoTest's holder, this always scrolls and lays the list out again, and may
        // return null.
        list.scrollToPosition(position);
        idle();
        // Forces a 1080×1920 measure and layout so the scrolled-to row gets a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper with its clock until the condition holds. */
    public static void waitFor(final Callable<Boolean> condition) {
        AppTest.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                return condition.call();
            }
        });
    }

    private static Callable<Boolean> count(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Only an exact count passes, so extra rows fail the wait.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == n;
            }
        };
    }

    private static Callable<Boolean> textIs(final View view, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // The view must be a TextView, or the cast throws.
                return text.equals(((TextView) view).getText().toString());
            }
        };
    }

    private static Callable<Boolean> visible(final View view) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        };
    }

    private static Callable<Boolean> gone(final View view) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return view.getVisibility() == View.GONE;
            }
        };
    }

    private static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    private JSONObject createVlog(String title) throws Exception {
        // Unlike HomeVideoTest's version, no tag is sent.
        return call("/vlog/create", "title=" + title + "&playLink=/media/vlog/101.mp4&duration=10"
                + "&cover.url=/media/img/c.png&cover.width=640&cover.height=360").getJSONObject("vlog");
    }
}
