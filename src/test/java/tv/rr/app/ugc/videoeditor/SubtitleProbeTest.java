package tv.rr.app.ugc.videoeditor;

import org.junit.Test;

import com.aliyun.downloader.FileDownloaderCallback;

import java.io.File;

import tv.rr.app.ugc.AppTest;
import tv.rr.app.ugc.common.manager.FontDownloadManager;
import tv.rr.app.ugc.common.manager.SubtitleControllerManager;
import tv.rr.app.ugc.videoeditor.model.FontModel;

import static org.junit.Assert.assertTrue;

public class SubtitleProbeTest extends AppTest {
    @Test
    public void probe() throws Exception {
        EditorTests.waitUntil(() -> SubtitleControllerManager.instance().getNormalSubtitleList() != null);
        System.out.println("PROBE groups " + SubtitleControllerManager.instance().getNormalSubtitleList().size());
        com.liulishuo.filedownloader.util.FileDownloadLog.NEED_LOG = true;
        org.robolectric.shadows.ShadowLog.stream = System.out;
        EditorTests.bindDownloadService();
        final String[] done = new String[1];
        FontModel m = new com.google.gson.Gson().fromJson("{\"id\":72,\"name\":\"x\",\"linkUrl\":\"" + System.getProperty("ugc.server") + "/media/font/72.ttf\"}", FontModel.class);
        FontDownloadManager.startDownLoad(m, new FileDownloaderCallback() {
            @Override
            public void onFinish(int id, String path) {
                done[0] = path;
            }
            @Override
            public void onError(int id, Throwable e) {
                done[0] = "ERR " + e;
            }
        });
        EditorTests.waitUntil(() -> done[0] != null);
        System.out.println("PROBE font " + done[0] + " downloaded=" + FontDownloadManager.isDownLoaded(72));
    }
}
