/*
 * Holds the per-page state of one test question: the selected answer index, the position, a label,
 * four status flags and two time values. It implements Parcelable so the state can be saved and
 * restored. Only pageIndex is fixed by the constructor, and everything else is set through
 * setters. writeToParcel and the private Parcel constructor must handle the fields in the same
 * order, or values will be read into the wrong fields.
 */
package com.valrevan.satup.practice.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Per-page state of a test question, parcelled so it survives recreation.
 */
public class QuestionPageItem implements Parcelable {

    private int pageIndex;
    private int position;
    private String label;
    /**
     * -1 marks a new item with no answer selected; an item rebuilt from a Parcel takes whatever
     * index was written.
     */
    private int selectedIndex = -1;
    private long timestamp;
    private boolean answered;
    private boolean flagged;
    private boolean reviewed;
    private boolean skipped;
    private long viewedTime;

    public QuestionPageItem(int pageIndex){
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isReviewed() {
        return reviewed;
    }

    public void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getViewedTime() {
        return viewedTime;
    }

    public void setViewedTime(long viewedTime) {
        this.viewedTime = viewedTime;
    }

    /**
     * Android uses this Creator to rebuild items and arrays from a Parcel, and it delegates to the
     * private constructor.
     */
    public static final Creator<QuestionPageItem> CREATOR = new Creator<QuestionPageItem>() {
        @Override
        public QuestionPageItem createFromParcel(Parcel in) {
            return new QuestionPageItem(in);
        }

        @Override
        public QuestionPageItem[] newArray(int size) {
            return new QuestionPageItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the item holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is pageIndex, selectedIndex, position, timestamp, the four flags,
        // viewedTime and then label; this does not follow the declaration order, so a new field
        // must be added at the same point in both methods.
        dest.writeInt(pageIndex);
        dest.writeInt(selectedIndex);
        dest.writeInt(position);
        dest.writeLong(timestamp);
        // Each boolean is written as a byte, 1 for true and 0 for false, since this code writes no
        // booleans directly.
        dest.writeByte((byte) (answered ? 1 : 0));
        dest.writeByte((byte) (flagged ? 1 : 0));
        dest.writeByte((byte) (reviewed ? 1 : 0));
        dest.writeByte((byte) (skipped ? 1 : 0));
        dest.writeLong(viewedTime);
        // writeString accepts a null label, and readString returns null for it, so an unset label
        // comes back unset.
        dest.writeString(label);

    }

    private QuestionPageItem(Parcel in) {
        pageIndex = in.readInt();
        selectedIndex = in.readInt();
        position = in.readInt();
        timestamp = in.readLong();
        // Any nonzero byte is read back as true, which matches the 1 written for true.
        answered = in.readByte() != 0;
        flagged = in.readByte() != 0;
        reviewed = in.readByte() != 0;
        skipped = in.readByte() != 0;
        viewedTime = in.readLong();
        label = in.readString();
    }
}
