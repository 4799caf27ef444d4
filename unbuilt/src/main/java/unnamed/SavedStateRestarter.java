/*
 * Ties a saved-state restarter to its owner's lifecycle. attachToLifecycle may run only while that
 * lifecycle is still INITIALIZED, and only once. On success it runs the recreate action and then
 * registers an observer.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateRestarter {
    public boolean attached;
    public boolean isRestored;
    public final LinkedHashMap restorers;
    public Bundle restoredState;
    public final RecreateAction onRecreate;
    public final SavedStateOwner owner;
    public final ProviderRegistry registry;
    public boolean restartable;

    public SavedStateRestarter(SavedStateOwner owner, RecreateAction onRecreate) {
        this.owner = owner;
        this.onRecreate = onRecreate;
        this.registry = new ProviderRegistry(3);
        this.restorers = new LinkedHashMap();
        this.restartable = true;
    }

    public final void attachToLifecycle() {
        // Both guards go through Check.fail; the recreate action runs before the observer is
        // added, and attached is set last.
        if (((LifecycleRegistryImpl) this.owner.getLifecycle()).state != LifecycleState.INITIALIZED) {
            Check.fail("Restarter must be created only during owner's initialization stage");
            return;
        }
        if (!this.attached) {
            this.onRecreate.invoke();
            this.owner.getLifecycle().addObserver(new LifecycleObserverImpl(2, this));
            this.attached = true;
            return;
        }
        Check.fail("SavedStateRegistry was already attached.");
    }

}
