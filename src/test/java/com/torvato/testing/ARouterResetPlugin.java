/*
 * Resets ARouter's static state by reflection: it clears the init flag and empties the route
 * store.
 */
package com.torvato.testing;

import com.alibaba.android.arouter.launcher.ARouter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric reuses one sandbox (class loader, so ARouter's statics) for all tests with the same SDK/config,
 * but builds a new Application per test. ARouter.init is once-per-process, so without this every test after
 * the first would see the first test's Application as ARouter's context (navigation() without a context,
 * IProvider.init(context)). Called by Robolectric inside the sandbox before each test's Application is
 * created, so the next Application.onCreate -> ARouter.init(this) runs for real (and rescans via the shadow).
 * Registered via META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public class ARouterResetPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            // hasInit is static, so null is the target; once it is false, the next ARouter.init
            // runs in full.
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
            // Warehouse is loaded by name and its static clear is invoked, dropping routes loaded
            // for the previous Application before the rescan.
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            // A missing field, class or method stops setup outright instead of letting tests run
            // on stale routing.
            throw new IllegalStateException("cannot reset ARouter static state", e);
        }
    }
}
