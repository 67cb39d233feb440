/*
 * Parcelable image settings: a type, a source, an icon name, a tint color string, three size
 * floats and an action. @SerializedName makes Gson fill the two annotated fields from the JSON
 * keys icon_name and tint_color.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Image implements Parcelable {
    private String type;
    private String src;
    @SerializedName("icon_name")
    private String iconName;
    @SerializedName("tint_color")
    private String tintColor;
    private float size;
    private float width;
    private float height;
    private SBAction action;

    public Image() {
    }

    public String getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    /**
     * src is the only field with a setter, so it is the only one callers can change after
     * creation.
     */
    public void setSrc(String src) {
        this.src = src;
    }

    public String getIconName() {
        return iconName;
    }

    public String getTintColor() {
        return tintColor;
    }

    public float getSize() {
        return size;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public SBAction getAction() {
        return action;
    }

    /**
     * Reads the eight fields in the order writeToParcel writes them: four strings, then three
     * floats, then the action. A change to one of these methods must be made in the other as well.
     */
    Image(Parcel in) {
        type = in.readString();
        src = in.readString();
        iconName = in.readString();
        tintColor = in.readString();
        size = in.readFloat();
        width = in.readFloat();
        height = in.readFloat();
        // The action is read with SBAction's class loader, and a null action comes back as null.
        action = in.readParcelable(SBAction.class.getClassLoader());
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(src);
        dest.writeString(iconName);
        dest.writeString(tintColor);
        dest.writeFloat(size);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeParcelable(action, flags);
    }
}
