/*
 * Response model for a new test, nested as Result, then Content, then Test. Callers reach the test
 * through getResult().getContent().getTest(), and the questions and passages through the matching
 * Content getters. Gson's SerializedName maps the JSON key time_given onto timeGiven.
 */
package com.valrevan.satup.webservice.datamodel.test;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SBNewTestCallBackResult {
	/*#####################
		  # Result Fields # 
		 #####################*/
    private Result result;

	public Result getResult() {
		return result;
	}

	public class Result {
		private String description;
		private String type;
		private Content content;

		public Content getContent() {
			return content;
		}

		public String getType() {
			return type;
		}

		public String getDescription() {
			return description;
		}

		public class Content {
			private Test test;
			private ArrayList<Question> questions;

			private Map<String, PassageDetail> passages;

			/**
			 * Starts passages as an empty map, so for a Content built through this constructor
			 * getPassages returns a map rather than null.
			 */
			public Content() {
				passages = new HashMap<>();
			}

			public Map<String, PassageDetail> getPassages() {
				return passages;
			}

			public ArrayList<Question> getQuestions() {
				return questions;
			}

			public Test getTest() {
				return test;
			}

			public class Test {
				private boolean completed;
				private String id;
				@SerializedName("time_given")
				private int timeGiven;
				private String type;

				public boolean isCompleted() {
					return completed;
				}

				public String getId() {
					return id;
				}

				public int getTimeGiven() {
					return timeGiven;
				}

				public String getType() {
					return type;
				}
			}
		}
	}
}
