/*
 * Describes one styled piece of text read from JSON: the string itself, colours, font, alignment,
 * border and corner styling, and optional info and tap actions as SBAction. It is Parcelable.
 * writeToParcel and the Parcel constructor handle all fourteen fields in one fixed order, and
 * SBTextCreator calls that constructor to rebuild instances.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SBText  implements Parcelable{

    private String text;
    private String icon;

    private String background;

    private String section;

    /**
     * This JSON key uses a hyphen, unlike the underscored keys elsewhere in this class, so it has
     * to match the incoming key exactly.
     */
    @SerializedName("text-alignment")
    private String textAlignment;

    private String color;

    @SerializedName("font")
    private Font font;

    private SBAction info;

    @SerializedName("hairline")
    private String hairline;

    /**
     * Defaults to 0 when the JSON omits it. Gson builds the object through the no-argument
     * constructor, so this initializer runs.
     */
    @SerializedName("radius")
    private float radius = 0;

    @SerializedName("border_width")
    private float borderWidth = 0;

    @SerializedName("action")
    private SBAction action;

    @SerializedName("alignment")
    private String alignment;

    @SerializedName("border_color")
    private String borderColor;

    public SBText() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public String getBackground() {
        return background;
    }

    public String getSection() {
        return section;
    }

    public String getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(String textAlignment) {
        this.textAlignment = textAlignment;
    }

    public String getColor() {
        return color;
    }

    public Font getFont() {
        return font;
    }

    public SBAction getInfo() {
        return info;
    }

    public void setColor(String color) {
        this.color = color;

    }

    public String getHairline() {
        return hairline;
    }

    public float getRadius() {
        return radius;
    }

    public SBAction getAction() {
        return action;
    }

    public String getAlignment() {
        return alignment;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.icon);
        dest.writeString(this.background);
        dest.writeString(this.section);
        dest.writeString(this.textAlignment);
        dest.writeString(this.color);
        // Nested Parcelables are written together with their class name, so a null font, info or
        // action restores as null.
        dest.writeParcelable(this.font, flags);
        dest.writeParcelable(this.info, 0);
        dest.writeString(this.hairline);
        dest.writeFloat(this.radius);
        dest.writeParcelable(this.action, 0);
        dest.writeString(this.alignment);
        dest.writeFloat(this.borderWidth);
        dest.writeString(this.borderColor);
    }

    SBText(Parcel in) {
        this.text = in.readString();
        this.icon = in.readString();
        this.background = in.readString();
        this.section = in.readString();
        this.textAlignment = in.readString();
        this.color = in.readString();
        // Each nested read uses that class's own loader, so Android finds the right Creator for
        // it.
        this.font = in.readParcelable(Font.class.getClassLoader());
        this.info = in.readParcelable(SBAction.class.getClassLoader());
        this.hairline = in.readString();
        this.radius = in.readFloat();
        this.action = in.readParcelable(SBAction.class.getClassLoader());
        this.alignment = in.readString();
        this.borderWidth = in.readFloat();
        this.borderColor = in.readString();
    }

    public static final Creator<SBText> CREATOR = new SBTextCreator();
}
