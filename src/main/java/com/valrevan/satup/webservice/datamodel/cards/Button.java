/*
 * Parcelable button data with four fields. Text, color and action can be set in code, while title
 * is filled only when the object is built from a Parcel. The Parcel constructor and writeToParcel
 * must keep the same order (title, text, color, action) for a button to come back unchanged.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A button of a card (title) or of a dialog section (text, color). color is a palette index or a
 * color value.
 */
public class Button implements Parcelable {
    private String title;
    private String text;
    private int color;
    private SBAction action;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public SBAction getAction() {
        return action;
    }

    public void setAction(SBAction action) {
        this.action = action;
    }

    /**
     * Leaves the strings and the action null and the color at 0.
     */
    public Button() {}

    Button(Parcel in) {
        title = in.readString();
        text = in.readString();
        color = in.readInt();
        // The action is read with SBAction's class loader, so that its CREATOR can be found.
        action = in.readParcelable(SBAction.class.getClassLoader());
    }

    public static final Creator<Button> CREATOR = new Creator<Button>() {
        @Override
        public Button createFromParcel(Parcel in) {
            return new Button(in);
        }

        @Override
        public Button[] newArray(int size) {
            return new Button[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
        dest.writeInt(color);
        dest.writeParcelable(action, flags);
    }
}
