/*
 * One selectable entry with an id of any type, a display name and a selected flag, passed between
 * components as a Parcelable.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectionItem implements Parcelable {

    private Object id;

    private String name;

    private boolean selected;

    public SelectionItem() {
    }


    public SelectionItem(Object id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public Object getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the id with its runtime type, so the id can only be a type that Parcel
        // knows how to write as a value.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    SelectionItem(Parcel in) {
        this.id = in.readValue(SelectionItem.class.getClassLoader());
        this.name = in.readString();
        // Any non-zero byte restores as true; writeToParcel only ever writes 1 or 0.
        this.selected = in.readByte() != 0;
    }

    public static final Creator<SelectionItem> CREATOR = new SelectionItemCreator();
}
