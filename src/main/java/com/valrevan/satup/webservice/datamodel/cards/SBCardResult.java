/*
 * Carries one response's cards and workout data arrays, which Gson reads from JSON and which pass
 * between components as a Parcelable. Both arrays are written as Parcelable arrays. The protected
 * Parcel constructor, called by SBCardResultCreator, rebuilds them in the same order.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class SBCardResult implements Parcelable{


    private Card[] cards;

    @SerializedName("workout_data")
    private WorkoutData[] workoutData;

    public SBCardResult() {
    }

    public Card[] getCards() {
        return cards;
    }

    public WorkoutData[] getWorkoutData() {
        return workoutData;
    }

    public void setCards(Card[] cards) {
        this.cards = cards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null array is written as a null marker, so the matching read returns null and the
        // field stays null after restore.
        dest.writeParcelableArray(this.cards, 0);
        dest.writeParcelableArray(this.workoutData, 0);
    }

    protected SBCardResult(Parcel in) {
        // readParcelableArray returns a Parcelable[], so copy into typed arrays
        Parcelable[] parcelableCards = in.readParcelableArray(Card.class.getClassLoader());
        if (parcelableCards != null) {
            // Arrays.copyOf with Card[].class produces a real Card[]; a plain cast of the returned
            // Parcelable[] would fail at runtime.
            this.cards = Arrays.copyOf(parcelableCards, parcelableCards.length, Card[].class);
        }
        Parcelable[] parcelableWorkoutData = in.readParcelableArray(WorkoutData.class.getClassLoader());
        if (parcelableWorkoutData != null) {
            this.workoutData = Arrays.copyOf(parcelableWorkoutData, parcelableWorkoutData.length, WorkoutData[].class);
        }
    }

    public static final Parcelable.Creator<SBCardResult> CREATOR = new SBCardResultCreator();
}
