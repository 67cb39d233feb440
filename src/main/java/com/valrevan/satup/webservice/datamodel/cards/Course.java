/*
 * Parcelable course description made of a type, a name and a description, each an SBText. The
 * Parcel constructor reads them in the order writeToParcel writes them, so both methods must
 * change together.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Course implements Parcelable {
    private SBText type;
    private SBText name;
    private SBText description;

    /**
     * Leaves all three texts null.
     */
    public Course() {
    }

    public SBText getType() {
        return type;
    }

    public SBText getName() {
        return name;
    }

    public SBText getDescription() {
        return description;
    }

    Course(Parcel in) {
        // Each SBText is read with its own class's loader, and a null written by writeParcelable
        // comes back as null.
        type = in.readParcelable(SBText.class.getClassLoader());
        name = in.readParcelable(SBText.class.getClassLoader());
        description = in.readParcelable(SBText.class.getClassLoader());
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(type, flags);
        dest.writeParcelable(name, flags);
        dest.writeParcelable(description, flags);
    }
}
