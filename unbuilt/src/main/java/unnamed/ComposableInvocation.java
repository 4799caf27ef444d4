/*
 * A two-argument Compose lambda that replays f31.o with the arguments captured at construction and
 * the Composer it receives. The second argument is only unboxed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposableInvocation extends kt0 implements be0 {
    public final kb2 config;
    public final p41 modifier;
    public final Function0 onChange;
    public final ql state;
    public final boolean enabled;
    public final int updateFlags;

    public ComposableInvocation(kb2 config, Function0 onChange, p41 modifier, boolean z, ql state, int updateFlags) {
        super(2);
        this.config = config;
        this.onChange = onChange;
        this.modifier = modifier;
        this.enabled = z;
        this.state = state;
        this.updateFlags = updateFlags;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The lowest bit of updateFlags is set before rt0.J; for example, 6 becomes 7.
        f31.o(this.config, this.onChange, this.modifier, this.enabled, this.state, (Composer) obj, rt0.J(this.updateFlags | 1));
        return Unit.INSTANCE;
    }
}
