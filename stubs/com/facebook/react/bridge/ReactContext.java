// Stand-in for React Native's JavaScript context (a JavaScript host that is not rebuilt).
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactContext extends ContextWrapper {
    public ReactContext(Context base) {
        super(base);
    }
}
