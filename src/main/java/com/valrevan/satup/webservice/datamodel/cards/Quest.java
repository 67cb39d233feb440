/*
 * Describes a quest card: display strings, completed and locked flags, a mastery value, a subject
 * text and an action to run. Gson fills most fields from JSON keys that match the field names, and
 * show_lock_icon is mapped explicitly. Only completed can change after creation, through
 * setCompleted. Instances cross a Parcel via QuestCreator, and writeToParcel and the Parcel
 * constructor share one field order.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Quest implements Parcelable {

    public static final Parcelable.Creator<Quest> CREATOR = new QuestCreator();

    private String id;

    private String element;

    private String title;

    private String color;

    private String description;

    private String type;

    /**
     * No SerializedName here, so Gson fills it from a key named completed; setCompleted lets
     * callers change it locally afterwards.
     */
    private boolean completed;

    private Mastery mastery;

    private SBText subject;

    /**
     * A nested SBAction, which can itself hold an array of Quest, so quests can nest inside quest
     * actions when parceled.
     */
    private SBAction action;

    private boolean locked;

    private String icon;

    @SerializedName("show_lock_icon")
    private boolean showLockIcon;

    public Quest() {
    }

    public String getId() {
        return id;
    }

    public String getElement() {
        return element;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public boolean getCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public Mastery getMastery() {
        return mastery;
    }

    public SBText getSubject() {
        return subject;
    }

    public SBAction getAction() {
        return action;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getIcon() {
        return icon;
    }

    public boolean getShowLockIcon() {
        return showLockIcon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean goes out as one byte, 1 for true and 0 for false, and the constructor turns any
     * nonzero byte back into true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.element);
        dest.writeString(this.title);
        dest.writeString(this.color);
        dest.writeString(this.description);
        dest.writeString(this.type);
        dest.writeByte(this.completed ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mastery, 0);
        dest.writeParcelable(this.subject, 0);
        dest.writeParcelable(this.action, 0);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeString(this.icon);
        dest.writeByte(this.showLockIcon ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A new field must go at the same
     * position in both methods, or every later value is read from the wrong bytes.
     */
    Quest(Parcel in) {
        this.id = in.readString();
        this.element = in.readString();
        this.title = in.readString();
        this.color = in.readString();
        this.description = in.readString();
        this.type = in.readString();
        this.completed = in.readByte() != 0;
        this.mastery = in.readParcelable(Mastery.class.getClassLoader());
        this.subject = in.readParcelable(SBText.class.getClassLoader());
        this.action = in.readParcelable(SBAction.class.getClassLoader());
        this.locked = in.readByte() != 0;
        this.icon = in.readString();
        this.showLockIcon = in.readByte() != 0;
    }
}
