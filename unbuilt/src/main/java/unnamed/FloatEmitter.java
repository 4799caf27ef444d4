/*
 * Boxes a float and hands it, with the o52 argument, to the wrapped ValueTarget. The suspended
 * marker is passed back as is, and any other result becomes UnitValue.INSTANCE.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FloatEmitter {
    @NonNull public final ValueTarget source;
    /**
     * Built once, in the static block, from the shared ThresholdLambdas.threshold and
     * SharedLambdas.smallThreshold instances.
     */
    @NonNull public static final ThresholdSpec defaultSpec;

    static {
        ThresholdLambdas threshold = ThresholdLambdas.threshold;
        SharedLambdas smallThreshold = SharedLambdas.smallThreshold;
        defaultSpec = new ThresholdSpec(threshold, smallThreshold);
    }

    public FloatEmitter(@NonNull ValueTarget source) {
        this.source = source;
    }

    @Nullable
    public final Object emit(float value, @NonNull o52 cont) {
        Float boxed = new Float(value);
        Object result = this.source.accept(cont, boxed);
        if (result == CoroutineMarkers.COROUTINE_SUSPENDED) {
            return result;
        }

        return UnitValue.INSTANCE;
    }
}
