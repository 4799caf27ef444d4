/*
 * Resume state for a SuspendingCall. On resume it stores the result, sets the sign bit of label
 * with an OR that keeps its lower bits, and calls caller.call again with itself as the
 * continuation.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendingCall caller;

    public SuspendContinuation(SuspendingCall caller, ContinuationImpl continuation) {
        super(continuation);
        this.caller = caller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return caller.call(null, this);
    }
}
