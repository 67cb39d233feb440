/*
 * Holds a card's message: a title, a text, an alignment string and a nested MessageMore, all read
 * through getters. It travels between Android components as a Parcelable, and the Parcel
 * constructor reads the four values in the same order writeToParcel writes them.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Message implements Parcelable {
    private String title;
    private String text;
    private String alignment;
    private MessageMore more;

    public Message() {
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getAlignment() {
        return alignment;
    }

    public MessageMore getMore() {
        return more;
    }

    Message(Parcel in) {
        title = in.readString();
        text = in.readString();
        alignment = in.readString();
        more = in.readParcelable(MessageMore.class.getClassLoader());
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(alignment);
        // The nested object is written with its class name, so a null more is written and read
        // back as null.
        dest.writeParcelable(more, flags);
    }
}
