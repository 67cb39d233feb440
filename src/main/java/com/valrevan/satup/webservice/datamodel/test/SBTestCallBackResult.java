package com.valrevan.satup.webservice.datamodel.test;

public class SBTestCallBackResult {
	/*
	 * Result Field
	 */
	private String status;
	private Test result;


	public Test getTest() {
		return result;
	}


	/**
	 * Replaces the held result. null is accepted, and getTest will then return it.
	 */
	public void setTest(Test result) {
		this.result = result;
	}
}
