// Stand-in for React Native's core package (a JavaScript host that is not rebuilt).
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

public class MainReactPackage implements ReactPackage {
}
