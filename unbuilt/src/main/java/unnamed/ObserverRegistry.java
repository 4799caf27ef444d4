/*
 * Indexes reflected observer methods by the lifecycle event they handle and invokes them. The
 * constructor keeps the method-to-event map and builds the inverse map from each event to its list
 * of method keys. dispatch takes one such list and calls each method on the object passed as
 * event.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ObserverRegistry {
    @NonNull public final HashMap eventsByObserver;
    @NonNull public final HashMap observersByEvent;

    public ObserverRegistry(@NonNull HashMap eventsByObserver) {
        this.eventsByObserver = eventsByObserver;
        this.observersByEvent = new HashMap();
        Iterator iterator = eventsByObserver.entrySet().iterator();

        // Group the method keys by the event they handle
        while (iterator.hasNext()) {
            // Keys that handle the same event share one list. Since the entries come from a
            // HashMap, the order within each list follows the map's iteration order, not insertion
            // order.
            Map.Entry entry = (Map.Entry)iterator.next();
            LifecycleEvent eventType = (LifecycleEvent)entry.getValue();
            List list = (List)this.observersByEvent.get(eventType);
            if (list == null) {
                list = new ArrayList();
                this.observersByEvent.put(eventType, list);
            }
            list.add(entry.getKey());
        }
    }

    public static void dispatch(
            @Nullable List methodKeys,
            @NonNull LifecycleSource observableId,
            @NonNull LifecycleEvent observerNotice,
            @Nullable Object event
    ) {
        if (methodKeys != null) {
            // Methods run from the end of the list back to the start; a null list does nothing.
            for (int i = methodKeys.size() - 1; i >= 0; --i) {
                MethodKey methodKey = (MethodKey)methodKeys.get(i);
                Method method = methodKey.method;
                try {
                    int id = methodKey.typeId;
                    // typeId picks the argument count: 0 passes none, 1 passes observableId, and 2
                    // adds observerNotice. Any other id invokes nothing.
                    if (id == 0) {
                        method.invoke(event, null);
                    } else if (id == 1) {
                        method.invoke(event, observableId);
                    } else if (id == 2) {
                        method.invoke(event, observableId, observerNotice);
                    }
                } catch (InvocationTargetException e) {
                    // An exception thrown inside the observer surfaces as a RuntimeException with
                    // that exception as its cause, and the remaining methods are not called.
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
