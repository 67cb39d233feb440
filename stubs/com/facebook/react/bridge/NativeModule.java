// Stand-in for React Native's native module (a JavaScript host that is not rebuilt): a Java object
// that a bundle reaches as NativeModules.<getName()>.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
