/*
 * Turns a template's alignment code into an Android Gravity value plus pixel margins for placing a
 * subtitle view, and carries the result as a Parcelable. initLayoutView reads the template's
 * alignment and converts only the offsets that the chosen case needs from dp to px with
 * UnitConverter.dpToPx. Margins it does not touch keep their current value, which is zero on a
 * fresh instance. The five ints travel on the parcel in the order gravity, top, left, bottom,
 * right, in both directions.
 */
package tv.rr.app.ugc.videoeditor.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import iknow.android.utils.UnitConverter;

public class SubtitleLayoutModel implements Parcelable {
    /**
     * Gravity bit flags; stays 0, which is Gravity.NO_GRAVITY, until initLayoutView or setGravity
     * assigns it.
     */
    private int gravity;
    private int top = 0;
    private int left = 0;
    private int bottom = 0;
    private int right = 0;

    public SubtitleLayoutModel() {
    }

    protected SubtitleLayoutModel(Parcel in) {
        gravity = in.readInt();
        top = in.readInt();
        left = in.readInt();
        bottom = in.readInt();
        right = in.readInt();
    }

    public static final Creator<SubtitleLayoutModel> CREATOR = new Creator<SubtitleLayoutModel>() {
        @Override
        public SubtitleLayoutModel createFromParcel(Parcel in) {
            return new SubtitleLayoutModel(in);
        }

        @Override
        public SubtitleLayoutModel[] newArray(int size) {
            return new SubtitleLayoutModel[size];
        }
    };

    public int getBottom() {
        return bottom;
    }

    public int getGravity() {
        return gravity;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    /**
     * Expects templateModel and its extend attribute to be non-null. Each case sets gravity and
     * only the margins on the anchored sides. For example, code 3 gives BOTTOM|CENTER_HORIZONTAL
     * and converts only bottom, while code 5 gives TOP|LEFT and converts top and left. Margins
     * from an earlier call survive a later call that does not set them.
     */
    public void initLayoutView(TemplateModel  templateModel){
        switch (templateModel.getExtendAttribute().getAlignment()) {
            // Code 0 centres on both axes and sets no margin at all.
            case 0:
                gravity = (Gravity.CENTER);
                break;
            case 1:
                gravity = (Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                top = UnitConverter.dpToPx(templateModel.getTop());
                break;
            case 2:
                gravity = (Gravity.LEFT | Gravity.CENTER_VERTICAL);
                left = UnitConverter.dpToPx(templateModel.getLeft());
                break;
            case 3:
                gravity = (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                bottom = UnitConverter.dpToPx(templateModel.getBottom());
                break;
            case 4:
                gravity = (Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                right = UnitConverter.dpToPx(templateModel.getRight());
                break;
            case 5:
                gravity = (Gravity.TOP | Gravity.LEFT);
                top = UnitConverter.dpToPx(templateModel.getTop());
                left = UnitConverter.dpToPx(templateModel.getLeft());
                break;
            case 6:
                gravity = (Gravity.TOP | Gravity.RIGHT);
                top = UnitConverter.dpToPx(templateModel.getTop());
                right = UnitConverter.dpToPx(templateModel.getRight());
                break;
            case 7:
                gravity = (Gravity.BOTTOM | Gravity.LEFT);
                left = UnitConverter.dpToPx(templateModel.getLeft());
                bottom = UnitConverter.dpToPx(templateModel.getBottom());
                break;
            case 8:
                gravity = (Gravity.BOTTOM | Gravity.RIGHT);
                bottom = UnitConverter.dpToPx(templateModel.getBottom());
                right = UnitConverter.dpToPx(templateModel.getRight());
                break;
            // Codes outside 0 to 8 change nothing, so a fresh instance keeps gravity 0 and all
            // margins zero.
            default:
                break;
        }

    }
    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setTop(int top) {
        this.top = top;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(gravity);
        parcel.writeInt(top);
        parcel.writeInt(left);
        parcel.writeInt(bottom);
        parcel.writeInt(right);
    }
}
