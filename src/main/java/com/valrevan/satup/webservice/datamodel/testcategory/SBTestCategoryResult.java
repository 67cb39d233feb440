/*
 * Gson fills result with the category list; status is read but only result has a getter.
 */
package com.valrevan.satup.webservice.datamodel.testcategory;

import java.util.ArrayList;

/**
 * Response of test/categories: {"status", "result": [TestCategory]}.
 */
public class SBTestCategoryResult {
	private String status;
	private ArrayList<TestCategory> result;

	public ArrayList<TestCategory> getResult() {
		return result;
	}
}
