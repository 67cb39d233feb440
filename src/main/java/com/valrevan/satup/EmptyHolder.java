/*
 * A final class with no fields and no methods.
 */
package com.valrevan.satup;

public final class EmptyHolder {
}
