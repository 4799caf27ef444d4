/*
 * Wraps PackageManagerHelper.isServiceEnabled as a shared two-argument function object.
 * setServiceEnabled passes it to setComponentEnabled, which uses it to read a service's current
 * state before deciding whether to change it.
 */
package androidx.work.impl.utils;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import unnamed.hl0;
import unnamed.tl0;

final class PackageManagerHelper$setServiceEnabled$1 extends tl0 implements hl0 {
    public static final PackageManagerHelper$setServiceEnabled$1 INSTANCE = new PackageManagerHelper$setServiceEnabled$1();

    public PackageManagerHelper$setServiceEnabled$1() {
        // The descriptor names the target method: two parameters, PackageManager and
        // ComponentName, with a boolean (Z) result.
        super(2, PackageManagerHelper.class, "isServiceEnabled", "isServiceEnabled(Landroid/content/pm/PackageManager;Landroid/content/ComponentName;)Z", 1);
    }

    public final Boolean invoke(PackageManager packageManager, ComponentName componentName) {
        // Calling getClass makes a null argument throw NullPointerException before any package
        // lookup.
        packageManager.getClass();
        componentName.getClass();
        return Boolean.valueOf(PackageManagerHelper.isServiceEnabled(packageManager, componentName));
    }

    @Override
    public Object invoke(Object packageManager, Object componentName) {
        return invoke((PackageManager) packageManager, (ComponentName) componentName);
    }
}
