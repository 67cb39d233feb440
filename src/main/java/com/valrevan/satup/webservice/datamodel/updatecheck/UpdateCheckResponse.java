package com.valrevan.satup.webservice.datamodel.updatecheck;

/**
 * Response of profile/android/updatecheck: {"status", "result": {"flag": {"number", "message"}}}.
 * number 0 asks nothing, 1 offers an update, 2 requires one.
 */
public class UpdateCheckResponse {
	private String status;
	private Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		private Flag flag;

		public Flag getFlag() {
			return flag;
		}
	}

	public static class Flag {
		private int number;
		private String message;

		public int getNumber() {
			return number;
		}

		public String getMessage() {
			return message;
		}
	}
}
