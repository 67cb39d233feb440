// Stand-in for React Native's registry of native modules (a JavaScript host that is not rebuilt):
// the modules of the instance manager's packages by name. invoke is the Java end of a bundle's
// call NativeModules.<module>.<method>(args); with no JavaScript engine here, only a caller of
// invoke makes that call.
package com.facebook.react.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeModuleRegistry {
    private final Map<String, NativeModule> modules = new HashMap<>();

    public NativeModuleRegistry(List<NativeModule> modules) {
        for (NativeModule module : modules)
            this.modules.put(module.getName(), module);
    }

    /** Runs the module's @ReactMethod of that name and argument count, as the bridge does. */
    public void invoke(String moduleName, String methodName, Object... args) {
        NativeModule module = modules.get(moduleName);
        if (module == null)
            throw new IllegalArgumentException("No native module " + moduleName);
        for (Method method : module.getClass().getMethods()) {
            if (method.isAnnotationPresent(ReactMethod.class) && method.getName().equals(methodName)
                    && method.getParameterTypes().length == args.length) {
                try {
                    method.invoke(module, args);
                    return;
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException(moduleName + "." + methodName, e);
                }
            }
        }
        throw new IllegalArgumentException("No method " + methodName + " in native module " + moduleName);
    }
}
