/*
 * Adapts three kinds of observer to ry0's single callback l, with kind fixed by the constructor
 * used. Kind 0 is a wy observer with an optional next observer. Kind 1 is a one-shot en0 callback
 * tied to an oy0. Kind 2 is an sy0 observer dispatched through per-class callback lists. target
 * and delegate hold different types for each kind and are cast back inside l.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class LifecycleObserverAdapter implements ry0 {
    public final int kind;
    public final Object target;
    public final Object delegate;

    public LifecycleObserverAdapter(wy defaultObserver, ry0 nextObserver) {
        kind = 0;
        // getClass() serves as a null check, so a null observer throws NullPointerException here
        // rather than later inside l.
        defaultObserver.getClass();
        this.target = defaultObserver;
        this.delegate = nextObserver;
    }

    public LifecycleObserverAdapter(en0 callback, oy0 lifecycle) {
        kind = 1;
        this.target = lifecycle;
        this.delegate = callback;
    }

    public LifecycleObserverAdapter(sy0 observer) {
        kind = 2;
        this.target = observer;
        hm cache = hm.c;
        Class<?> cls = observer.getClass();
        fm callbackInfo = (fm) cache.a.get(cls);
        // Reuses the entry in hm.c's map for this class when one is present, and otherwise asks
        // cache.a to build it.
        this.delegate = callbackInfo == null ? cache.a(cls, null) : callbackInfo;
    }

    @Override
    public final void l(ty0 source, my0 event) {
        switch (kind) {
            case 0:
                wy defaultObserver = (wy) target;
                switch (event) {
                    case ON_CREATE:
                        // Events this observer does not handle only get a null check, then fall
                        // through to forwarding.
                        defaultObserver.getClass();
                        break;
                    case ON_START:
                        defaultObserver.c(source);
                        break;
                    case ON_RESUME:
                        defaultObserver.h(source);
                        break;
                    case ON_PAUSE:
                        defaultObserver.getClass();
                        break;
                    case ON_STOP:
                        defaultObserver.b(source);
                        break;
                    case ON_DESTROY:
                        defaultObserver.getClass();
                        break;
                    // ON_ANY is rejected and, like an unmatched event, returns before the next
                    // observer is called.
                    case ON_ANY:
                        t.g("ON_ANY must not been send by anybody");
                        return;
                    default:
                        t.m();
                        return;
                }
                ry0 nextObserver = (ry0) delegate;
                // The next observer is optional; when present, it receives each handled event
                // after the default observer.
                if (nextObserver != null) {
                    nextObserver.l(source, event);
                }
                break;
            case 1:
                // One-shot: stop observing once started
                if (event == my0.ON_START) {
                    ((oy0) target).b(this);
                    ((en0) delegate).C();
                }
                break;
            default:
                fm callbackInfo = (fm) delegate;
                HashMap map = callbackInfo.a;
                List callbacks = (List) map.get(event);
                Object obj = target;
                fm.a(callbacks, source, event, obj);
                // Callbacks for the specific event run first, then those listed under ON_ANY, each
                // given the same source, event and target.
                fm.a((List) map.get(my0.ON_ANY), source, event, obj);
                break;
        }
    }
}
