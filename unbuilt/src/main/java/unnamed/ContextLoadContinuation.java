/*
 * Keeps repository.b's state across suspension. On resume, invokeSuspend stores the result, sets
 * label's top bit, and re-enters b with this continuation.
 */
package unnamed;

import android.content.Context;

public final class ContextLoadContinuation extends ku {
    public Context context;
    public int label;
    public final ul2 repository;
    public Object result;

    public ContextLoadContinuation(ul2 repository, ku continuation) {
        super(continuation);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.repository.b(null, this);
    }
}
