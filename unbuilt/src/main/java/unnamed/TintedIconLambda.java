/*
 * A two-argument Compose lambda that calls icon.a with the captured colours, enabled flag,
 * modifier, two colour longs, elevation and the Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class TintedIconLambda extends kt0 implements be0 {
    public final boolean enabled;
    public final p41 modifier;
    public final fm1 colors;
    public final float elevation;
    public final long contentColor;
    public final long containerColor;
    public final ul1 icon;

    public TintedIconLambda(ul1 icon, fm1 colors, boolean z, p41 modifier, long contentColor, long containerColor, float f, int i) {
        super(2);
        this.icon = icon;
        this.colors = colors;
        this.enabled = z;
        this.modifier = modifier;
        this.contentColor = contentColor;
        this.containerColor = containerColor;
        this.elevation = f;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The flags passed to rt0.J are the constant 1572865 on every call.
        this.icon.a(this.colors, this.enabled, this.modifier, this.contentColor, this.containerColor, this.elevation, (Composer) obj, rt0.J(1572865));
        return Unit.INSTANCE;
    }
}
