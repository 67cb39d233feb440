package com.valrevan.satup.react;

import com.facebook.react.ReactPackage;

/**
 * The app's own package for the React Native host, added beside the main package when the
 * instance manager is built.
 */
public class AppReactPackage implements ReactPackage {
}
