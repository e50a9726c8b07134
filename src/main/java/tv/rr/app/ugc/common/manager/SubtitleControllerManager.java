package tv.rr.app.ugc.common.manager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.function.template.model.SubtitleDetailResponse;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.videoeditor.model.SubtitleListModel;
import tv.rr.app.ugc.videoeditor.model.SubtitleModel;
import tv.rr.app.ugc.videoeditor.model.TemplateModel;

/**
 * 编辑页字幕素材管理：从服务器拉取字幕模板，转换成字幕素材并按分组整理
 */
public class SubtitleControllerManager {

    private static SubtitleControllerManager sInstance;

    private BaseHttpTask task;
    private List<SubtitleListModel> normalSubtitleList;

    public static synchronized SubtitleControllerManager instance() {
        if (sInstance == null) {
            sInstance = new SubtitleControllerManager();
        }
        return sInstance;
    }

    private SubtitleControllerManager() {
        //创建时即开始加载字幕
        getSubtitle();
    }

    /**
     * 字幕分组列表，未加载完成时为null
     */
    public List<SubtitleListModel> getNormalSubtitleList() {
        return normalSubtitleList;
    }

    /**
     * 从服务器获取全部字幕模板
     */
    public void getSubtitle() {
        if (task == null) {
            task = new BaseHttpTask();
        }
        task.postAsync(BaseConfig.getServiceUrl() + "/template/subtitleList", null, new BaseLoadListener<SubtitleDetailResponse>(null) {
            @Override
            public void onTrue(SubtitleDetailResponse response) {
                if (response.getData() != null && response.getData().getSubtitleList() != null) {
                    normalSubtitleList = buildSubtitleList(response.getData().getSubtitleList());
                }
            }

            @Override
            public void onError(String errorMsg, Throwable throwable) {
                LogUtils.e("subtitleList", throwable);
            }
        });
    }

    private List<SubtitleListModel> buildSubtitleList(List<TemplateModel> templateModels) {
        //按分组ID排序归类
        Map<Integer, List<SubtitleModel>> groups = new TreeMap<>();
        for (TemplateModel templateModel : templateModels) {
            SubtitleModel subtitleModel = new SubtitleModel(templateModel);
            List<SubtitleModel> list = groups.get(subtitleModel.getGroup());
            if (list == null) {
                list = new ArrayList<>();
                groups.put(subtitleModel.getGroup(), list);
            }
            list.add(subtitleModel);
        }
        List<SubtitleListModel> subtitleListModels = new ArrayList<>();
        for (Map.Entry<Integer, List<SubtitleModel>> entry : groups.entrySet()) {
            SubtitleListModel subtitleListModel = new SubtitleListModel();
            subtitleListModel.setName("字幕" + entry.getKey());
            subtitleListModel.setSubtitleModelList(entry.getValue());
            subtitleListModels.add(subtitleListModel);
        }
        return subtitleListModels;
    }
}
