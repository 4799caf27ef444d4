/*
 * Reads and changes whether an app's broadcast receivers and services are enabled. A reader first
 * asks PackageManager for the runtime enabled setting. Only when that setting is the default does
 * it fall back to the manifest's enabled flag, which is memoised per component in a shared map.
 * The setters pass such a reader into setComponentEnabled, which writes a new state only when the
 * reader reports something different.
 */
package androidx.work.impl.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

import unnamed.hl0;
import unnamed.il0;
import unnamed.pb1;

public final class PackageManagerHelper {
    private static final String TAG = pb1.n("PackageManagerHelper");
    /**
     * Holds manifest-declared enabled flags, consulted only when a component's runtime setting is
     * the default. Every access synchronizes on the map itself.
     */
    private static final HashMap<ComponentName, Boolean> manifestDefaultCache = new HashMap<>();

    /**
     * After clearing, the next default-state query asks PackageManager for the manifest flag
     * again.
     */
    public static final void clearManifestDefaultCache() {
        HashMap<ComponentName, Boolean> map = manifestDefaultCache;
        synchronized (map) {
            map.clear();
        }
    }

    /**
     * Generic form of the receiver and service readers: the three-argument lookup supplies the
     * component info.
     */
    private static final boolean isComponentEnabled(PackageManager packageManager, ComponentName componentName, il0 il0Var) {
        int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
        // Per PackageManager's constants, 0 is DEFAULT and 1 is ENABLED. Any other explicit state,
        // such as DISABLED (2), DISABLED_USER (3) or DISABLED_UNTIL_USED (4), reads as false.
        if (componentEnabledSetting != 0) {
            return componentEnabledSetting == 1;
        }
        HashMap<ComponentName, Boolean> map = manifestDefaultCache;
        // The lock covers only the lookup, not the PackageManager query below. Two threads may
        // therefore both query the manifest and store the same value.
        synchronized (map) {
            Boolean bool = map.get(componentName);
            if (bool != null) {
                return bool.booleanValue();
            }
        }
        boolean z = false;
        try {
            // The lookup function may throw the checked exception without declaring it.
            if (false) {
                throw (PackageManager.NameNotFoundException) null;
            }
            // 512 is MATCH_DISABLED_COMPONENTS, so info is returned even for a disabled component
            // and its enabled flag can be read.
            ComponentInfo componentInfo = (ComponentInfo) il0Var.invoke(packageManager, componentName, 512);
            if (componentInfo != null) {
                z = componentInfo.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            pb1.l().p(TAG, componentName.getClassName() + " could not be found in manifest", e);
        }
        HashMap<ComponentName, Boolean> map2 = manifestDefaultCache;
        synchronized (map2) {
            map2.put(componentName, Boolean.valueOf(z));
        }
        return z;
    }

    /**
     * Same steps as isComponentEnabled, with getReceiverInfo as the lookup. An explicit runtime
     * state wins, then the cache, then the manifest flag, which is then cached.
     */
    static final boolean isReceiverEnabled(PackageManager packageManager, ComponentName componentName) {
        int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
        if (componentEnabledSetting != 0) {
            return componentEnabledSetting == 1;
        }
        HashMap<ComponentName, Boolean> map = manifestDefaultCache;
        synchronized (map) {
            Boolean bool = map.get(componentName);
            if (bool != null) {
                return bool.booleanValue();
            }
        }
        boolean z = false;
        try {
            // The 512 flag (MATCH_DISABLED_COMPONENTS) lets a receiver declared disabled still be
            // found, so it reads false rather than throwing.
            ComponentInfo receiverInfo = packageManager.getReceiverInfo(componentName, 512);
            if (receiverInfo != null) {
                z = receiverInfo.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            pb1.l().p(TAG, componentName.getClassName() + " could not be found in manifest", e);
        }
        HashMap<ComponentName, Boolean> map2 = manifestDefaultCache;
        synchronized (map2) {
            map2.put(componentName, Boolean.valueOf(z));
        }
        return z;
    }

    /**
     * Same steps as isReceiverEnabled, but the manifest flag comes from getServiceInfo.
     */
    static final boolean isServiceEnabled(PackageManager packageManager, ComponentName componentName) {
        int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
        if (componentEnabledSetting != 0) {
            return componentEnabledSetting == 1;
        }
        HashMap<ComponentName, Boolean> map = manifestDefaultCache;
        synchronized (map) {
            Boolean bool = map.get(componentName);
            if (bool != null) {
                return bool.booleanValue();
            }
        }
        boolean z = false;
        try {
            // The 512 flag (MATCH_DISABLED_COMPONENTS) lets a service declared disabled still be
            // found, so it reads false rather than throwing.
            ComponentInfo serviceInfo = packageManager.getServiceInfo(componentName, 512);
            if (serviceInfo != null) {
                z = serviceInfo.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            pb1.l().p(TAG, componentName.getClassName() + " could not be found in manifest", e);
        }
        HashMap<ComponentName, Boolean> map2 = manifestDefaultCache;
        synchronized (map2) {
            map2.put(componentName, Boolean.valueOf(z));
        }
        return z;
    }

    /**
     * Changes a component's enabled state only when the reader reports a different one. The reader
     * or the write may fail with any exception, which is logged rather than rethrown, so callers
     * never see a failure.
     */
    private static final void setComponentEnabled(PackageManager packageManager, ComponentName componentName, boolean z, hl0 hl0Var) {
        String str = "disabled";
        try {
            if (z == ((Boolean) hl0Var.invoke(packageManager, componentName)).booleanValue()) {
                return;
            }
            // Writes ENABLED (1) or DISABLED (2) with flag 1, DONT_KILL_APP. The state is now
            // explicit, so later reads return before reaching the manifest cache.
            packageManager.setComponentEnabledSetting(componentName, z ? 1 : 2, 1);
            pb1 logger = pb1.l();
            String tag = TAG;
            String className = componentName.getClassName();
            if (z) {
                str = "enabled";
            }
            logger.c(tag, className + " " + str);
        } catch (Exception e) {
            pb1 logger = pb1.l();
            String tag = TAG;
            String className = componentName.getClassName();
            if (z) {
                str = "enabled";
            }
            logger.f(tag, className + " could not be " + str, e);
        }
    }

    /**
     * The ComponentName is built from the context's package and the given class, so the class must
     * belong to this app's package.
     */
    public static final void setReceiverEnabled(Context context, Class<?> cls, boolean z) {
        context.getClass();
        cls.getClass();
        PackageManager packageManager = context.getPackageManager();
        packageManager.getClass();
        setComponentEnabled(packageManager, new ComponentName(context, cls), z, PackageManagerHelper$setReceiverEnabled$1.INSTANCE);
    }

    /**
     * Same as setReceiverEnabled, but the service reader decides whether a write is needed.
     */
    public static final void setServiceEnabled(Context context, Class<?> cls, boolean z) {
        context.getClass();
        cls.getClass();
        PackageManager packageManager = context.getPackageManager();
        packageManager.getClass();
        setComponentEnabled(packageManager, new ComponentName(context, cls), z, PackageManagerHelper$setServiceEnabled$1.INSTANCE);
    }
}
