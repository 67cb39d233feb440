/*
 * Empty interface with no methods; NavigationDrawerFragment requires its host activity to
 * implement it.
 */
package com.valrevan.satup.nawdrawer;

public interface NavigationDrawerCallbacks {
}
