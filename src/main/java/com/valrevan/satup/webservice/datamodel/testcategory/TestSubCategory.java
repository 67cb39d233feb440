package com.valrevan.satup.webservice.datamodel.testcategory;

/**
 * A subject of a test category. selected is the user's choice on the design-a-test screen.
 */
public class TestSubCategory {
	private String name;
	private String slug;
	private boolean selected;

	public String getName() {
		return name;
	}

	public String getSlug() {
		return slug;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
