// Stand-in for React Native's instance manager (a JavaScript host that is not rebuilt): no
// JavaScript engine runs, so the bundle settings are dropped and no context is ever reported
// initialized. The packages' native modules are created when it is built, in the registry
// through which a bundle's calls reach them.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final NativeModuleRegistry nativeModuleRegistry;

    private ReactInstanceManager(NativeModuleRegistry nativeModuleRegistry) {
        this.nativeModuleRegistry = nativeModuleRegistry;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
    }

    public ReactContext getCurrentReactContext() {
        return null;
    }

    public NativeModuleRegistry getNativeModuleRegistry() {
        return nativeModuleRegistry;
    }

    public static class Builder {
        private Application application;
        private final List<ReactPackage> packages = new ArrayList<>();

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setJSBundleFile(String jsBundleFile) {
            return this;
        }

        public Builder setJSMainModuleName(String moduleName) {
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            packages.add(reactPackage);
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState state) {
            return this;
        }

        public ReactInstanceManager build() {
            ReactApplicationContext context = new ReactApplicationContext(application);
            List<NativeModule> modules = new ArrayList<>();
            for (ReactPackage reactPackage : packages)
                modules.addAll(reactPackage.createNativeModules(context));
            return new ReactInstanceManager(new NativeModuleRegistry(modules));
        }
    }
}
