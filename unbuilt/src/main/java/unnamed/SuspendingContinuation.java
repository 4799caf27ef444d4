/*
 * Continuation frame that, when resumed, keeps the resumed value, sets the sign bit of label and
 * calls the repository's fetch again with zero coordinates.
 */
package unnamed;

public final class SuspendingContinuation extends ku {
    public int label;
    public Object result;
    public final LocationRepository repository;

    public SuspendingContinuation(LocationRepository locationRepository, ku continuation) {
        this.repository = locationRepository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.fetch(0.0d, 0.0d, this);
        // The suspended marker is returned as is; any other outcome is wrapped in yp1.
        return outcome == yv.COROUTINE_SUSPENDED ? outcome : new yp1(outcome);
    }
}
