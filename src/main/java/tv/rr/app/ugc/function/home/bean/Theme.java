/*
 * Groups a theme's id and name with its list of VideoBean entries. It is Serializable so it can be
 * passed whole, and vlogList stays null until set.
 */
package tv.rr.app.ugc.function.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @描述: 主题
 */
public class Theme implements Serializable{

    private long id;

    private String name;

    private List<VideoBean> vlogList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<VideoBean> getVlogList() {
        return vlogList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVlogList(List<VideoBean> vlogList) {
        this.vlogList = vlogList;
    }
}
