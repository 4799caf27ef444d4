/*
 * Continuation for owner.a: each resumption stores the result, flags label and calls owner.a again
 * with this object, so its fields are what owner.a sees.
 */
package unnamed;

public final class SuspendStateMachine extends ku {
    public ay1 callbackState;
    public String tag;
    public Object result;
    public int label;
    public final ay1 owner;

    public SuspendStateMachine(ay1 owner, ku continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks that the call is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.a(null, null, this);
    }
}
