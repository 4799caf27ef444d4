/*
 * A b01 future that forwards every query to an sj created around itself, while holding its qj
 * completer only weakly. A successful cancel clears the completer's a and b and calls c.i(null),
 * but only if the completer is still reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakForwardingFuture implements b01 {
    public final sj delegate;
    public final WeakReference ownerRef;

    public WeakForwardingFuture(qj completer) {
        // The WeakReference does not keep the completer reachable, so the completer can be
        // collected while this future lives.
        this.ownerRef = new WeakReference(completer);
        // sj receives this before delegate is assigned, so anything it reads from this during
        // construction sees delegate as null.
        sj future = new sj(this);
        this.delegate = future;
    }

    public void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    public boolean cancel(boolean z) {
        // The completer is read before cancelling, and it is cleared only if delegate.cancel
        // succeeded and the completer was not yet collected.
        qj completer = (qj) this.ownerRef.get();
        boolean cancel = this.delegate.cancel(z);
        if (cancel && completer != null) {
            completer.a = null;
            completer.b = null;
            completer.c.i(null);
        }
        return cancel;
    }

    public Object get() throws InterruptedException {
        return this.delegate.get();
    }

    public boolean isCancelled() {
        // Cancellation is detected by delegate's field f holding an h0, not by a call to the
        // delegate.
        return this.delegate.f instanceof h0;
    }

    public boolean isDone() {
        return this.delegate.isDone();
    }

    public String toString() {
        return this.delegate.toString();
    }

    public Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.delegate.get(timeout, timeUnit);
    }
}
