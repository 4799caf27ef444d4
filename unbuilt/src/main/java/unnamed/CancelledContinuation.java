/*
 * Continuation state for a cancellation, carrying the given cause or, if that is null, a
 * CancellationException naming the owner.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledContinuation extends ContinuationBase {
    /**
     * newUpdater needs this string to name a volatile int field exactly.
     */
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed$volatile");

    private volatile int _resumed$volatile = 0;

    public CancelledContinuation(Owner owner, Throwable th, boolean z) {
        super(z, th == null ? new CancellationException("Continuation " + owner + " was cancelled normally") : th);
    }
}
