/*
 * Holds one public, mutable boolean, set by a package-private constructor.
 */
package com.valrevan.satup;

public class ToggleState {
	public boolean enabled;

	ToggleState(boolean enabled) {
		this.enabled = enabled;
	}
	
}
