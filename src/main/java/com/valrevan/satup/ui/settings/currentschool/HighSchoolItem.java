/*
 * Holds a school identifier that Gson fills from the JSON "id" key.
 */
package com.valrevan.satup.ui.settings.currentschool;

import com.google.gson.annotations.SerializedName;

public class HighSchoolItem {
	@SerializedName("id")
	private String schoolId;

	/**
	 * @return the schoolId
	 */
	public String getSchoolId() {
		return schoolId;
	}
}
