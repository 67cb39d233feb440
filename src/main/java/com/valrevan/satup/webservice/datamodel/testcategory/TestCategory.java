package com.valrevan.satup.webservice.datamodel.testcategory;

import java.util.ArrayList;

/**
 * A test category with its subjects. A test path is "test:" + category slug + ":" + subject slug.
 * selected is the user's choice on the design-a-test screen.
 */
public class TestCategory {
	private String name;
	private String slug;
	private ArrayList<TestSubCategory> subjects;
	private boolean selected;

	public String getName() {
		return name;
	}

	public String getSlug() {
		return slug;
	}

	public ArrayList<TestSubCategory> getSubjects() {
		return subjects;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
