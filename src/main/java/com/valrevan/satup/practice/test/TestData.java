/*
 * Holds the whole state of one practice test session and moves it through Android Parcels. That
 * state covers the test, its pages, the selected answers, timers, counters and many status flags.
 * The protected constructor reads the fields in exactly the order writeToParcel writes them.
 * TestDataCreator, reached through CREATOR, calls that constructor when the platform unpacks an
 * instance. All fields are public and mutable, so other classes read and change them directly.
 */
package com.valrevan.satup.practice.test;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevan.satup.webservice.datamodel.test.Test;

import java.util.ArrayList;

public class TestData implements Parcelable {

  /**
   * The platform finds this static field by name to rebuild instances from a parcel.
   */
  public static final Creator<TestData> CREATOR = new TestDataCreator();
  public Test test;
  /**
   * A fresh object starts countdownLimit and startedAt at -1. When the object is read from a
   * parcel, the written values replace these defaults.
   */
  public int countdownLimit = -1;
  /**
   * Starts empty on a new object. If a null list was written, createTypedArrayList returns null,
   * so a restored object can have null pages.
   */
  public ArrayList<QuestionPageItem> pages = new ArrayList<>();
  public String[] selectedAnswers;
  public long startedAt = -1;
  public boolean submitted;
  public int timeLimit;
  public long remainingTime;
  public boolean reviewMode;
  public String sessionId;
  public boolean isCompleted;
  public boolean isReported;
  public boolean isSynced;
  public boolean isShuffled;
  public int currentPage;
  public boolean bookmarked;
  public int correctCount;
  public int attempts = 0;
  public long lastSavedAt;
  public boolean sendingResult = false;
  public long endTime;
  public String title;
  public int status;
  public boolean generated = false;
  public int questionCount;
  public int mode;
  public long createdAt;
  public String subjectName;
  public String topicName;
  public String difficulty;
  public int questIndex;
  public String workoutType;
  public boolean isFlt;
  public boolean testReady;
  public boolean testStarted;
  public boolean cardsReceived;
  public boolean welldoneShown;
  public boolean profileWizardDone;
  public boolean exited;
  public long startTime;
  public long firstStartTime;
  public long reviewStartTime;
  public long attemptStartTime;
  public int cancelTime;
  public int timeSpentSeconds;

  public TestData() {
  }

  /**
   * The field order here must match writeToParcel line for line. A parcel stores no field names,
   * so adding, removing or reordering a field on one side only shifts every later value. Booleans
   * come back as a single byte, where any nonzero byte reads as true.
   */
  protected TestData(Parcel in) {
    // Test's class loader is passed so the nested Parcelable class can be found while reading.
    test = in.readParcelable(Test.class.getClassLoader());
    countdownLimit = in.readInt();
    startedAt = in.readLong();
    submitted = in.readByte() != 0;
    timeLimit = in.readInt();
    remainingTime = in.readLong();
    // Rebuilt through QuestionPageItem.CREATOR, which pairs with writeTypedList on the write side.
    pages = in.createTypedArrayList(QuestionPageItem.CREATOR);
    selectedAnswers = in.createStringArray();
    correctCount = in.readInt();
    reviewMode = in.readByte() != 0;
    sessionId = in.readString();
    isCompleted = in.readByte() != 0;
    isReported = in.readByte() != 0;
    isSynced = in.readByte() != 0;
    isShuffled = in.readByte() != 0;
    currentPage = in.readInt();
    bookmarked = in.readByte() != 0;
    attempts = in.readInt();
    lastSavedAt = in.readLong();
    sendingResult = in.readByte() != 0;
    endTime = in.readLong();
    status = in.readInt();
    generated = in.readByte() != 0;
    title = in.readString();
    questionCount = in.readInt();
    mode = in.readInt();
    createdAt = in.readLong();
    subjectName = in.readString();
    topicName = in.readString();
    difficulty = in.readString();
    questIndex = in.readInt();
    workoutType = in.readString();
    isFlt = in.readByte() != 0;
    testReady = in.readByte() != 0;
    testStarted = in.readByte() != 0;
    cardsReceived = in.readByte() != 0;
    welldoneShown = in.readByte() != 0;
    profileWizardDone = in.readByte() != 0;
    exited = in.readByte() != 0;
    startTime = in.readLong();
    firstStartTime = in.readLong();
    reviewStartTime = in.readLong();
    attemptStartTime = in.readLong();
    cancelTime = in.readInt();
    timeSpentSeconds = in.readInt();
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(test, flags);
    dest.writeInt(countdownLimit);
    dest.writeLong(startedAt);
    // Booleans are written as 1 or 0, so the reader's nonzero test restores them exactly.
    dest.writeByte((byte) (submitted ? 1 : 0));
    dest.writeInt(timeLimit);
    dest.writeLong(remainingTime);
    dest.writeTypedList(pages);
    dest.writeStringArray(selectedAnswers);
    dest.writeInt(correctCount);
    dest.writeByte((byte) (reviewMode ? 1 : 0));
    dest.writeString(sessionId);
    dest.writeByte((byte) (isCompleted ? 1 : 0));
    dest.writeByte((byte) (isReported ? 1 : 0));
    dest.writeByte((byte) (isSynced ? 1 : 0));
    dest.writeByte((byte) (isShuffled ? 1 : 0));
    dest.writeInt(currentPage);
    dest.writeByte((byte) (bookmarked ? 1 : 0));
    dest.writeInt(attempts);
    dest.writeLong(lastSavedAt);
    dest.writeByte((byte) (sendingResult ? 1 : 0));
    dest.writeLong(endTime);
    dest.writeInt(status);
    dest.writeByte((byte) (generated ? 1 : 0));
    dest.writeString(title);
    dest.writeInt(questionCount);
    dest.writeInt(mode);
    dest.writeLong(createdAt);
    dest.writeString(subjectName);
    dest.writeString(topicName);
    dest.writeString(difficulty);
    dest.writeInt(questIndex);
    dest.writeString(workoutType);
    dest.writeByte((byte) (isFlt ? 1 : 0));
    dest.writeByte((byte) (testReady ? 1 : 0));
    dest.writeByte((byte) (testStarted ? 1 : 0));
    dest.writeByte((byte) (cardsReceived ? 1 : 0));
    dest.writeByte((byte) (welldoneShown ? 1 : 0));
    dest.writeByte((byte) (profileWizardDone ? 1 : 0));
    dest.writeByte((byte) (exited ? 1 : 0));
    dest.writeLong(startTime);
    dest.writeLong(firstStartTime);
    dest.writeLong(reviewStartTime);
    dest.writeLong(attemptStartTime);
    dest.writeInt(cancelTime);
    dest.writeInt(timeSpentSeconds);
  }

  /**
   * Both overrides delegate to typed helpers. createFromParcel builds a TestData from the parcel,
   * and newArray returns an array of nulls of the requested size.
   */
  static final class TestDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
      return createTestData(parcel);
    }

    @Override
    public Object[] newArray(int size) {
      return createTestDataArray(size);
    }

    public TestData createTestData(Parcel parcel) {
      return new TestData(parcel);
    }

    public TestData[] createTestDataArray(int size) {
      return new TestData[size];
    }
  }
}
