/*
 * Bundles a ProductEntity, a configuration string, a DraftBean, a list of tags and a save flag
 * into one Parcelable object. The Parcel constructor reads in the same order writeToParcel writes.
 * That order differs from the order in which the fields are declared, so both parcel methods have
 * to be edited together.
 */
package tv.rr.app.ugc.videoeditor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.function.my.product.db.ProductEntity;

public class UpLoadModel implements Parcelable {

    /**
     * True by default for an object made with the no-arg constructor; an unparcelled object takes
     * whatever byte was written instead.
     */
    private boolean isSaveVideo = true;
    private ProductEntity productEntity;
    private String projectConfigure;
    private DraftBean draftModel;
    private List<String> tags;

    public UpLoadModel() {
    }

    protected UpLoadModel(Parcel in) {
        // Nested objects are read with their own class loaders so their Parcelable classes can be
        // resolved. Either one comes back null if null was written.
        productEntity = in.readParcelable(ProductEntity.class.getClassLoader());
        projectConfigure = in.readString();
        isSaveVideo = in.readByte() != 0;
        draftModel = in.readParcelable(DraftBean.class.getClassLoader());
        // A null list written by writeStringList comes back as null, not as an empty list.
        tags=in.createStringArrayList();
    }

    public static final Creator<UpLoadModel> CREATOR = new Creator<UpLoadModel>() {
        @Override
        public UpLoadModel createFromParcel(Parcel in) {
            return new UpLoadModel(in);
        }

        @Override
        public UpLoadModel[] newArray(int size) {
            return new UpLoadModel[size];
        }
    };

    public DraftBean getDraftModel() {
        return draftModel;
    }

    public String getProjectConfigure() {
        return projectConfigure;
    }

    public ProductEntity getProductEntity() {
        return productEntity;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isSaveVideo() {
        return isSaveVideo;
    }

    public void setDraftModel(DraftBean draftModel) {
        this.draftModel = draftModel;
    }

    public void setProductEntity(ProductEntity productEntity) {
        this.productEntity = productEntity;
    }

    public void setProjectConfigure(String projectConfigure) {
        this.projectConfigure = projectConfigure;
    }

    public void setSaveVideo(boolean saveVideo) {
        isSaveVideo = saveVideo;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: product, configuration, save flag, draft,
        // then tags.
        dest.writeParcelable(productEntity, flags);
        dest.writeString(projectConfigure);
        dest.writeByte((byte) (isSaveVideo ? 1 : 0));
        dest.writeParcelable(draftModel, flags);
        dest.writeStringList(tags);
    }
}
