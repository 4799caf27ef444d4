/*
 * Decides, through one atomic int, how a single resumption finishes. 0 is undecided, 1 resumes
 * through dispatch, and any other value means the continuation was already resumed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeOnceContinuation extends ju1 {
    /**
     * Bound by name to _decision$volatile, so renaming that field or removing its volatile
     * modifier makes the static initializer throw.
     */
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER;

    private volatile int _decision$volatile = 0;

    static {
        AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(ResumeOnceContinuation.class, "_decision$volatile");
        DECISION_UPDATER = updater;
    }

    public ResumeOnceContinuation(ju continuation, ov context) {
        super(continuation, context);
    }

    @Override
    public final void m(Object obj) {
        n(obj);
    }

    @Override
    public final void n(Object obj) {
        // Loops only when compareAndSet loses a race. From the undecided state, the decision
        // becomes 2 and the method returns without dispatching.
        while (true) {
            AtomicIntegerFieldUpdater updater = DECISION_UPDATER;
            int decision = updater.get(this);
            if (decision != 0) {
                // 1: resume through dispatch; anything else was already resumed
                if (decision == 1) {
                    ng.T(f31.O(k), vc2.U(obj));
                    return;
                } else {
                    t.p("Already resumed");
                    return;
                }
            }
            if (updater.compareAndSet(this, 0, 2)) {
                return;
            }
        }
    }
}
