/*
 * A continuation for yt0.i. On resume it stores the result, sets label's top bit and re-enters
 * yt0.i(null, null, this).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ResultContinuation extends ku {
    public Function0 function;
    public Object result;
    public int label;

    public ResultContinuation(ju continuation) {
        super(continuation);
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return yt0.i(null, null, this);
    }
}
