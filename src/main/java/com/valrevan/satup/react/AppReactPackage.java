package com.valrevan.satup.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

import java.util.Collections;
import java.util.List;

/**
 * The app's own package for the React Native host, added beside the main package when the
 * instance manager is built. Its module is how a card's bundle reports back to its card.
 */
public class AppReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new CardModule(reactContext));
    }

    /**
     * NativeModules.SBReact in the bundle: a card, named by the cardIndex it was started with,
     * reports its layout size (in dp) and the actions of its taps.
     */
    public static class CardModule extends ReactContextBaseJavaModule {

        public CardModule(ReactApplicationContext reactContext) {
            super(reactContext);
        }

        @Override
        public String getName() {
            return "SBReact";
        }

        @ReactMethod
        public void updateCard(int cardIndex, int width, int height) {
            ReactNativeManager.getInstance(SBApplication.getInstance()).updateCard(cardIndex, width, height);
        }

        /** The action arrives as its JSON, the form the server sends it in. */
        @ReactMethod
        public void setCardAction(int cardIndex, String action) {
            ReactNativeManager.getInstance(SBApplication.getInstance())
                    .setCardAction(cardIndex, new Gson().fromJson(action, SBAction.class));
        }
    }
}
