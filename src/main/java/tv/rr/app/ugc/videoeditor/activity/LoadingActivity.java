package tv.rr.app.ugc.videoeditor.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 本地视频选择页的基类
 */
public class LoadingActivity extends AppCompatActivity {
}
