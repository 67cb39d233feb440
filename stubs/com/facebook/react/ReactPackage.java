// Stand-in for React Native's package of native modules (a JavaScript host that is not rebuilt).
package com.facebook.react;

public interface ReactPackage {
}
