/*
 * Describes a tutor: a name and a description as SBText values and an Image, each itself
 * Parcelable. writeToParcel nests the three objects in order, and the Parcel constructor reads
 * them back in that order, using each type's class loader to find it.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Tutor implements Parcelable {
    private SBText name;
    private SBText description;
    private Image image;

    public Tutor() {
    }

    public SBText getName() {
        return name;
    }

    public SBText getDescription() {
        return description;
    }

    public Image getImage() {
        return image;
    }

    Tutor(Parcel in) {
        // name and description share SBText's loader; the third read needs Image's, since it holds
        // a different class.
        name = in.readParcelable(SBText.class.getClassLoader());
        description = in.readParcelable(SBText.class.getClassLoader());
        image = in.readParcelable(Image.class.getClassLoader());
    }

    public static final Creator<Tutor> CREATOR = new Creator<Tutor>() {
        @Override
        public Tutor createFromParcel(Parcel in) {
            return new Tutor(in);
        }

        @Override
        public Tutor[] newArray(int size) {
            return new Tutor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(name, flags);
        dest.writeParcelable(description, flags);
        dest.writeParcelable(image, flags);
    }
}
