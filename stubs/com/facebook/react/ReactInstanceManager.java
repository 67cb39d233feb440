// Stand-in for React Native's instance manager (a JavaScript host that is not rebuilt): no
// JavaScript engine runs, so settings are dropped and no context is ever initialized.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;

public class ReactInstanceManager {
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
    }

    public static class Builder {
        public Builder setApplication(Application application) {
            return this;
        }

        public Builder setJSBundleFile(String jsBundleFile) {
            return this;
        }

        public Builder setJSMainModuleName(String moduleName) {
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState state) {
            return this;
        }

        public ReactInstanceManager build() {
            return new ReactInstanceManager();
        }
    }
}
