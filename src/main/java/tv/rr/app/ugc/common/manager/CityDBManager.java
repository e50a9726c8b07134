package tv.rr.app.ugc.common.manager;

import android.os.Environment;

import tv.rr.app.ugc.common.utils.UIUtils;

/**
 * 城市数据库（china_city_name.db）的存放目录：/data/data/包名
 */
public class CityDBManager {

    public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath()
            + "/" + UIUtils.getContext().getPackageName();
}
