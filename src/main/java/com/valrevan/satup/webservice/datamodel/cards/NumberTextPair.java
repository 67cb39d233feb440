/*
 * Holds two nested SBText values, one under the JSON key "text" and one under "count". Gson fills
 * them, and the pair is copied through an Android Parcel with NumberTextPairCreator.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NumberTextPair implements Parcelable {

    public static final Creator<NumberTextPair> CREATOR = new NumberTextPairCreator();

    @SerializedName("text")
    private SBText text;

    @SerializedName("count")
    private SBText count;

    public SBText getCount() {
        return count;
    }

    public SBText getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes text and then count, so the Parcel constructor must read them back in that same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.text, flags);
        dest.writeParcelable(this.count, flags);
    }

    NumberTextPair(Parcel in) {
        this.text = in.readParcelable(SBText.class.getClassLoader());
        this.count = in.readParcelable(SBText.class.getClassLoader());
    }

}
