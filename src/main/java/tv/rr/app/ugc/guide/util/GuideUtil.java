/*
 * Decides whether to show the guide overlay for the production and shooting pages, and records how
 * far each guide has got. Each guide method reads its page's stored step; if the step is below 5,
 * it shows a GuideFragment that starts at that step. The matching save method stores the new step
 * under the same key.
 */
package tv.rr.app.ugc.guide.util;

import android.support.v4.app.FragmentManager;

import tv.rr.app.ugc.guide.GuideConstants;
import tv.rr.app.ugc.guide.GuideFragment;

/**
 * Guide
 */
public class GuideUtil implements GuideConstants {
    /**
     * 制作页面的引导
     */
    public static void guideProduction(FragmentManager fm) {
        int guide = GuideSharedPreferencesUtil.getGuideType("key_guide_production");
        // A page that was never guided reads 0, so its guide starts at the beginning; saving 5 or
        // more means it never shows again.
        if (guide < 5) {
            GuideFragment.newInstance("page_production", guide).show(fm, "page_production");
        }
    }

    /**
     * 拍摄页面的引导
     */
    public static void guideShooting(FragmentManager fm) {
        int guide = GuideSharedPreferencesUtil.getGuideType("key_guide_shooting");
        if (guide < 5) {
            GuideFragment.newInstance("page_shooting", guide).show(fm, "page_shooting");
        }
    }

    /**
     * 保存制作页面的引导状态
     */
    public static void saveProduction(int p) {
        GuideSharedPreferencesUtil.setGuideType("key_guide_production", p);
    }

    /**
     * 保存拍摄页面的引导状态
     */
    public static void saveShooting(int p) {
        GuideSharedPreferencesUtil.setGuideType("key_guide_shooting", p);
    }
}
