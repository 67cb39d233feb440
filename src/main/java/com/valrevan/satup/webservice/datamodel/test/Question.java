/*
 * Holds one test question with its answers, text, explanation and the id of the passage it refers
 * to, with passage_id mapped by annotation. getCorrectAnswer scans the answers for a set flag. The
 * question parcels as strings around a typed list of Answers, read back in the same order.
 */
package com.valrevan.satup.webservice.datamodel.test;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One test question. type is "grid-in" for a typed numeric answer; any other type is multiple
 * choice.
 */
public class Question
		implements Parcelable {
	public static final Creator<Question> CREATOR = new QuestionCreator();
	private String id;
	private String type;
	private ArrayList<Answer> answers;
	private String text;
	private String explanation;
	@SerializedName("passage_id")
	private String passageId;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public String getExplanation() {
		return explanation;
	}

	public String getPassageId() {
		return passageId;
	}

	public ArrayList<Answer> getAnswers() {
		return answers;
	}

	public void setAnswers(ArrayList<Answer> answers) {
		this.answers = answers;
	}

	/**
	 * The first answer marked correct, or null when none is.
	 */
	public Answer getCorrectAnswer() {
		// answers must not be null here. An empty list gives null, and when two answers are
		// flagged the earlier one wins.
		for (Answer answer : answers) {
			if (answer.getCorrect()) {
				return answer;
			}
		}
		return null;
	}

	public Question() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(type);
		dest.writeTypedList(answers);
		dest.writeString(text);
		dest.writeString(explanation);
		dest.writeString(passageId);
	}

	protected Question(Parcel in) {
		id = in.readString();
		type = in.readString();
		// The list is rebuilt through Answer.CREATOR; a list written as null comes back as null.
		answers = in.createTypedArrayList(Answer.CREATOR);
		text = in.readString();
		explanation = in.readString();
		passageId = in.readString();
	}
}
