/*
 * Holds a test as it is parcelled between screens: its id, time limit, question list and passages
 * by id. Gson maps id and time_given onto the fields, and setters let code assemble a test
 * directly. writeToParcel writes a string, an int, a typed list and then a map, and the Parcel
 * constructor reads them back in that same order.
 */
package com.valrevan.satup.webservice.datamodel.test;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A test as the device holds it: its id, the seconds given (0 when untimed), its questions and
 * the passages they refer to, keyed by passage id.
 */
public class Test
		implements Parcelable {
	public static final Creator<Test> CREATOR = new TestCreator();
	@SerializedName("id")
	private String testID;
	@SerializedName("time_given")
	private int timeGiven;
	private ArrayList<Question> questions;
	private Map<String, PassageDetail> passages;

	public String getTestID() {
		return testID;
	}

	public void setTestID(String testID) {
		this.testID = testID;
	}

	public int getTimeGiven() {
		return timeGiven;
	}

	public void setTimeGiven(int timeGiven) {
		this.timeGiven = timeGiven;
	}

	public ArrayList<Question> getQuestions() {
		return questions;
	}

	public void setQuestions(ArrayList<Question> questions) {
		this.questions = questions;
	}

	public Map<String, PassageDetail> getPassages() {
		return passages;
	}

	public void setPassages(Map<String, PassageDetail> passages) {
		this.passages = passages;
	}

	public Test() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(testID);
		dest.writeInt(timeGiven);
		dest.writeTypedList(questions);
		dest.writeMap(passages);
	}

	protected Test(Parcel in) {
		testID = in.readString();
		timeGiven = in.readInt();
		questions = in.createTypedArrayList(Question.CREATOR);
		// readMap fills a map it is given, so an empty HashMap is made first; the passages
		// therefore come back in a HashMap whatever map type was written.
		passages = new HashMap<>();
		in.readMap(passages, PassageDetail.class.getClassLoader());
	}
}
