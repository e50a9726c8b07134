package tv.rr.app.ugc.function.my.product.bean;

/**
 * <p> Desc: (Sub category of a CategoryBean.) </p>
 */
public class SubCategoryBean {
    private String name;

    public String getName() {
        return name;
    }
}
