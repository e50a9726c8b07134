/*
 * Holds one category's id and name with its list of sub-categories, through plain accessors. The
 * setter stores the caller's list reference and the getter returns that same reference.
 */
package tv.rr.app.ugc.function.my.product.bean;

import java.util.List;

/**
 * <p Calssï¼š CategoryBean </p>
 * <p> Desc: (Category Bean) </p>
 */
public class CategoryBean {
    private int id;
    private String name;
    private List<SubCategoryBean> leafCategory;

    public int getId() {
        return id;
    }

    public List<SubCategoryBean> getLeafCategory() {
        return leafCategory;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeafCategory(List<SubCategoryBean> leafCategory) {
        this.leafCategory = leafCategory;
    }

    public void setName(String name) {
        this.name = name;
    }
}
