/*
 * Lets the user edit their profile and submits it through MyPresenter. initView requests the
 * current profile, and showUserInfo fills the form with it. Edits collect in fields: mSex and
 * birthday from the pickers, path and isEditAvatar from the image chooser or crop results, and
 * avatarUrl after an upload. On save, an edited avatar is first uploaded on ThreadPool, and the
 * edit request is sent back on the UI thread. Otherwise the request is sent straight away.
 * buildEditUserInfo reads both the views and these fields to build the request.
 */
package tv.rr.app.ugc.function.my.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aliyun.vod.common.utils.ToastUtil;
import com.zalnera.imageloader.AsyncImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.manager.ActivityStartManager;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.net.ThreadPool;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.function.my.dialog.DatePickerDialog;
import tv.rr.app.ugc.function.my.dialog.GenderPickerDialog;
import tv.rr.app.ugc.function.my.login.bean.UserInfoBean;
import tv.rr.app.ugc.function.my.main.contract.MyContract;
import tv.rr.app.ugc.function.my.main.presenter.MyPresenter;
import tv.rr.app.ugc.function.my.main.task.UserProfileHttpTask;
import tv.rr.app.ugc.function.my.product.task.PublishProductHttpTask;
import tv.rr.app.ugc.utils.DirectoryManager;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.utils.StringUtils;

public class PersonalDetailActivity extends BaseActivity<MyContract.Presenter> implements View.OnClickListener, MyContract.View {

    private DatePickerDialog datePickerDialog;

    @BindView(R.id.avatar)
    AsyncImageView avatar;
    @BindView(R.id.ed_nick_name)
    EditText edNickName;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * 性别传参
     */
    private String mSex;
    /**
     * Local file path of the chosen or cropped avatar. The upload reads it.
     */
    private String path;
    /**
     * Remote avatar URL returned by the upload. It stays null until an upload succeeds, and only
     * then is an avatar sent with the edit.
     */
    private String avatarUrl;

    /**
     * Set only by image results in onActivityResult. It decides whether saving uploads an image
     * first.
     */
    private boolean isEditAvatar;


    /**
     * Returns null and shows a toast when the trimmed nickname is empty, for example "   ".
     * Otherwise the bean carries the nickname, location and signature text, plus mSex and
     * birthday, which stay null unless picked on this screen. It carries avatarUrl only if one was
     * uploaded.
     */
    private UserInfoBean buildEditUserInfo() {
        UserInfoBean bean = new UserInfoBean();
        bean.setBirthday(birthday);

        String name = edNickName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "昵称不能为空!");
            return null;
        } else {
            bean.setName(name);
        }
        bean.setSex(mSex);
        bean.setLocation(tvLocation.getText().toString().trim());
        bean.setSignature(etSignature.getText().toString().trim());
        if (!TextUtils.isEmpty(avatarUrl)) {
            bean.setAvatar(avatarUrl);
        }
        return bean;
    }

    /**
     * 编辑生日
     */
    private String birthday;

    @Override
    protected boolean enableLoadStyle() {
        return true;
    }

    @Override
    protected void init() {
        setContentView(R.layout.edit_me_info_layout);

        bindPresenter(new MyPresenter(this));
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_normal);
        setTopTitleAndLeft("");
        mActionBarManager.setTopTitleAndLeft(getString(R.string.person_detail_info));
    }


    @Override
    protected void initLoadConfig(View view) {
        super.initLoadConfig(view);
    }

    @Override
    protected void initView() {
        super.initView();
        ((ViewGroup) sexTv.getParent()).setOnClickListener(this);
        ((ViewGroup) tvBirthday.getParent()).setOnClickListener(this);
        ((ViewGroup) tvLocation.getParent()).setOnClickListener(this);
        avatar.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        getUserInfo();

        // Fills the counter only when the signature already has text, for example 7 characters
        // shows "7/50". The watcher below keeps it current.
        String sign = String.valueOf(etSignature.getText().toString());
        if (!TextUtils.isEmpty(sign)) {
            tvCount.setText(String.valueOf(sign.length() + "/50"));
        }

        etSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole current text, not just the changed part. The 50 is only
                // displayed here and not enforced.
                tvCount.setText(String.valueOf(etSignature.getText().toString().length() + "/50"));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Warns on every change while the nickname is over 12 characters, for example each
                // keystroke at 13 or more. The text itself is not cut.
                if (s.length() > 12) {
                    ToastUtil.showToast(PersonalDetailActivity.this, "昵称超过长度");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 11 the result code is not checked. A "path" extra means the chooser already
        // returned a usable image. Intent data without that extra is sent to the system crop step
        // instead.
        if (requestCode == 11) {
            if (data != null && data.getStringExtra("path") != null) {
                // 相册选图页已缩放好的头像
                isEditAvatar = true;
                path = data.getStringExtra("path");
                avatar.setCircleImageUrl("file://" + path);
            } else if (data != null) {

                final Uri uri = data.getData();
                cutImage(uri);
            }
        } else if (requestCode == REQUEST_CUT_IMG && resultCode == RESULT_OK) {
            isEditAvatar = true;
            // The crop wrote into mFinalOutputFile, which cutImage set before launching, so that
            // file becomes the avatar path.
            path = mFinalOutputFile.getAbsolutePath();
            avatar.setCircleImageUrl("file://" + mFinalOutputFile.getAbsolutePath());
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // The location screen returns its text in the "location" extra.
            tvLocation.setText(data.getStringExtra("location"));
        }
    }

    private static final int REQUEST_CODE = 20;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                ActivityStartManager.goPhotoChooseActivity(this, 1, true);
                break;
            case R.id.gender_container:
                editGender();
                break;
            case R.id.birthday_container:
                editBirthday();
                break;
            case R.id.location_container:
                startActivityForResult(new Intent(this, LocationSelectActivity.class), REQUEST_CODE);
                break;
            case R.id.tv_save:
                // Shows the loading page before the request starts. With an edited avatar, the
                // edit request is sent only after the upload in uploadImage.
                mRootLoadManager.setLoadingView(UIUtils.inflate(R.layout.loading_page_loading_my_product));
                if (isEditAvatar) {
                    uploadImage();
                } else {
                    mPresenter.editUserInfoByHttp(BaseConfig.getServiceUrl() + "/user/edit", buildEditUserInfo());
                }
                break;
        }
    }

    /**
     * The date dialog is created once and reused. A pick is formatted as yyyy-MM-dd, for example 5
     * March 1990 becomes "1990-03-05".
     */
    private void editBirthday() {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this);
            datePickerDialog.setOnPickListener(new DatePickerDialog.OnPickListener() {
                @Override
                public void onPick(Date date) {
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                    birthday = fmt.format(date);
                    tvBirthday.setText(birthday);
                }
            });
        }
        datePickerDialog.show();
    }

    /**
     * Maps the Chinese labels to the server values "male", "female" and "unkown". Any other label
     * leaves mSex unchanged but still shows its text.
     */
    private void editGender() {
        GenderPickerDialog genderPickerDialog = new GenderPickerDialog(this);
        genderPickerDialog.setOnPickListener(new GenderPickerDialog.OnPickListener() {
            @Override
            public void onPick(String text, int index) {
                switch (text) {
                    case "男":
                        mSex = "male";
                        break;
                    case "女":
                        sexTv.setText("女");
                        mSex = "female";
                        break;
                    case "保密":
                        mSex = "unkown";
                        break;
                }
                sexTv.setText(text);

            }
        });
        genderPickerDialog.show();
    }


    protected static final int REQUEST_CUT_IMG = 18;
    private File mFinalOutputFile;

    /**
     * Always returns the same fixed file name under the image directory, so each call points at
     * one shared path.
     */
    public static File genTempFile() {
        final String cachDir = DirectoryManager.getImageDir();
        return new File(cachDir + "/avator_upload_crop.jpg");
    }

    /**
     * Deletes any earlier output first, so the result read back under REQUEST_CUT_IMG comes from
     * this crop. It requests a square 1:1 crop scaled to 120×120 JPEG, written to the file rather
     * than returned in the intent. Failures, such as no activity handling the crop action, are
     * logged and the avatar stays unchanged.
     */
    public void cutImage(Uri cutImg) {
        try {
            mFinalOutputFile = DirectoryManager.genTempFile();
            if (mFinalOutputFile.exists()) {
                mFinalOutputFile.delete();
            }
            Intent cutimg = new Intent("com.android.camera.action.CROP");
            cutimg.setDataAndType(cutImg, "image/*");
            cutimg.putExtra("crop", "true");
            cutimg.putExtra("aspectX", 1);
            cutimg.putExtra("aspectY", 1);
            cutimg.putExtra("outputX", 120);
            cutimg.putExtra("outputY", 120);
            cutimg.putExtra("return-data", false);
            cutimg.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFinalOutputFile));
            cutimg.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
            cutimg.putExtra("scale", true);
            cutimg.putExtra("scaleUpIfNeeded", true);
            cutimg.putExtra("noFaceDetection", true);
            cutimg.putExtra("path", mFinalOutputFile.getAbsolutePath());

            startActivityForResult(cutimg, REQUEST_CUT_IMG);

        } catch (Exception e) {
            LogUtils.e("com.android.camera.action.CROP error" + e, e);
        }
    }


    private void getUserInfo() {
        // The false flag differs from the true that MyFragment passes for the same request.
        mPresenter.getUserInfoByHttp(UserProfileHttpTask.buildUrl(), UserProfileHttpTask
                .buildParams(SharePreferenceManager.getUserId()), false);
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        // A null bean leaves the form untouched. Sex values are mapped back to the picker labels,
        // and an unmatched value leaves sexTv as it was.
        if (bean != null) {

            avatar.setCircleImageUrl(bean.getAvatar());
            edNickName.setText(bean.getName());
            if (bean.getSex() != null) {
                switch (bean.getSex()) {
                    case "male":
                        sexTv.setText("男");
                        break;
                    case "female":
                        sexTv.setText("女");
                        break;
                    case "unkown":
                        sexTv.setText("保密");
                        break;
                }
            }
            tvBirthday.setText(bean.getBirthday());
            etSignature.setText(bean.getSignature());
            tvLocation.setText(bean.getLocation());
        }
    }

    @Override
    public void saveSuccess() {
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes a snapshot of path inside the task. An empty path still uploads with an empty file
     * list. The "data" field of the response is itself a JSON string, so it is parsed a second
     * time to read imgUrl. If imgUrl is empty or any step throws, only a log entry is written and
     * no edit request is sent. The follow-up runs on the UI thread because buildEditUserInfo reads
     * views and may show a toast.
     */
    private void uploadImage() {
        ThreadPool.add(new Runnable() {

            @Override
            public void run() {
                List<File> files = new ArrayList<File>();
                String path = PersonalDetailActivity.this.path;
                if (!StringUtils.isEmpty(path)) {
                    files.add(new File(path));
                }

                try {
                    JSONObject jsonObject = new PublishProductHttpTask().postUploadSync(
                            PublishProductHttpTask.buildImgUrl(), null, "img", files);
                    JSONObject data = new JSONObject(jsonObject.getString("data"));
                    String imgUrl = data.getString("imgUrl");
                    if (!TextUtils.isEmpty(imgUrl)) {
                        avatarUrl = imgUrl;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.editUserInfoByHttp(BaseConfig.getServiceUrl() + "/user/edit", buildEditUserInfo());
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.e("KL", "Image:" + e.getClass().getName());
                }
            }
        });
    }
}
