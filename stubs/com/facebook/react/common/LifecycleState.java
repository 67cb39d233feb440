// Stand-in for React Native's host lifecycle state (a JavaScript host that is not rebuilt).
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE, RESUMED
}
