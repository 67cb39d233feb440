// Stand-in for Google Play services' Google+ profile (a sign-in service): the stand-in knows only
// the account's name.
package com.google.android.gms.plus.model.people;

public class Person {
    private final String displayName;

    public Person(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
