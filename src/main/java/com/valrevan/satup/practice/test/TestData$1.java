package com.valrevan.satup.practice.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind TestData.CREATOR. newArray returns an array of nulls for the caller to fill.
 */
final class TestData$1 implements Parcelable.Creator {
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
