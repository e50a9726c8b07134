/*
 * Holds one album: its id, name, cover path, date and the photos in it, which are appended one by
 * one through addPhoto or replaced all at once by setPhotoBean.
 */
package tv.rr.app.ugc.function.photo.bean;

import java.util.ArrayList;
import java.util.List;

public class PhotoDirBean {

    private String   id;
    private String   name;
    private String   coverPath;
    private long     dateAdded;
    private List<PhotoBean> photoBean = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setPhotoBean(List<PhotoBean> photoBean) {
        this.photoBean = photoBean;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }


    public long getDateAdded() {
        return dateAdded;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public List<PhotoBean> getPhotoBean(){
        return photoBean;
    }

    public void addPhoto(int id,String path){
        photoBean.add(new PhotoBean(id,path));
    }

   public List<String> getPhotoPaths(){
        // Copies paths into a new list in photo order, so changing the result leaves the album
        // untouched.
        List<String> list = new ArrayList<>(photoBean.size());
        for (PhotoBean bean : photoBean) {
           list.add(bean.getPath());
        }
        return list;
   }

    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }else {
            if(obj instanceof PhotoDirBean){
                PhotoDirBean photoDirBean = (PhotoDirBean) obj;
                // Two albums are equal when both id and name match; cover, date and photos are
                // ignored, and a null id or name on this object throws NullPointerException.
                return this.id.equals(photoDirBean.id) && this.name.equals(photoDirBean.name);
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Agrees with equals by mixing id and name; for example, id "a" and name "b" give 97 * 31
        // + 98 = 3105.
        return this.id.hashCode() * 31 +this.name.hashCode();
    }
}
