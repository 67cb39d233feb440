/*
 * Response wrapper whose Quota result is returned by getQuota; status has no getter.
 */
package com.valrevan.satup.webservice.datamodel.quota;

public class SBQuotaCallBackResult {
	/*
	* Result Field
	 */
	private  int status;
	private Quota result;


	public Quota getQuota() {
		return result;
	}
}
