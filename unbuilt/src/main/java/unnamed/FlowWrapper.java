/*
 * Wraps an l32 source. collect and getValue pass straight to it, and a decides whether a capacity
 * and overflow request can keep this object or needs a zk built around it.
 */
package unnamed;

public final class FlowWrapper implements j32, e90, oe0 {

    public final l32 source;

    public FlowWrapper(l32 flowSource) {
        source = flowSource;
    }

    @Override
    public final e90 a(ov context, int capacity, wh bufferOverflow) {
        // Example: capacity 1 with DROP_OLDEST, or capacity 0 with SUSPEND, returns this; capacity
        // 64 with SUSPEND builds a zk.
        if ((capacity >= 0 && capacity < 2 || capacity == -2) && bufferOverflow == wh.DROP_OLDEST || (capacity == 0 || capacity == -3) && bufferOverflow == wh.SUSPEND) {
            return this;
        }
        return new zk(this, context, capacity, bufferOverflow);
    }

    @Override
    public final Object collect(f90 collector, ju continuation) {
        source.collect(collector, continuation);
        return yv.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object getValue() {
        return source.getValue();
    }
}
