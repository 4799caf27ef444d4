/*
 * A vk0 subclass whose a handles a raw call in one of two ways, chosen by mode. Mode 0 returns
 * source.j(rawCall) directly. Any other mode treats the last argument as a continuation and builds
 * fk from it. It registers dt0 for cancellation and et0 as call.b's callback, and returns
 * cancellable.r().
 */
package unnamed;

public final class SuspendAdapter extends vk0 {
    public final int mode;
    public final kj source;

    public SuspendAdapter(jp1 requestFactory, aa1 callFactory, nu responseConverter, kj source, int mode) {
        super(requestFactory, callFactory, responseConverter);
        this.mode = mode;
        this.source = source;
    }

    public final Object a(y91 rawCall, Object[] args) {
        switch (this.mode) {
            case 0:
                return this.source.j(rawCall);
            default: {
                ij call = (ij) this.source.j(rawCall);
                // Needs at least one argument, with a continuation last; an empty array throws
                // ArrayIndexOutOfBoundsException.
                ju continuation = (ju) args[args.length - 1];
                Object result;
                try {
                    fk cancellable = new fk(1, f31.O(continuation));
                    cancellable.t();
                    cancellable.v(new dt0(call, 2));
                    call.b(new et0(cancellable, 2));
                    result = cancellable.r();
                } catch (Exception e) {
                    gt0.F(e, continuation);
                    // After passing the exception to gt0.F with the continuation, a reports
                    // suspension instead of throwing.
                    result = yv.COROUTINE_SUSPENDED;
                }
                return result;
            }
        }
    }
}
