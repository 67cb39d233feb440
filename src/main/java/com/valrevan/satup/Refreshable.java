/*
 * Declares a single callback, onComplete, which takes no arguments.
 */
package com.valrevan.satup;

public interface Refreshable {
	void onComplete();

}
