/*
 * DrawContent skips its work when its tracked inputs are unchanged and the composer allows
 * skipping. Otherwise it fills default colors and height, builds one box node from a modifier
 * chain, and places ta1.c content inside it keyed on value. Last, it registers a tl1 callback that
 * reruns the method with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class LoadingIndicator {

    public static final LoadingIndicator INSTANCE = new LoadingIndicator();
    public static final qr1 contentColor = rr1.a;
    public static final float DefaultWidth = 80f;
    public static final float StrokeWidth = 3f;

    public final void DrawContent(fm1 floatEmitter, boolean value, p41 modifier, long color, long labelColor, float height, Composer composer, int changed) {
        composer.g0(-1076870256);
        int $dirty = changed | (composer.changed(floatEmitter) ? 4 : 2) | (composer.h(value) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128) | 0x12400;
        // Skipping needs every masked bit to equal 0x92492. The unchanged markers 2, 16 and 128
        // plus 0x12400 give 0x12492, so the caller's changed value must add 0x80000 and leave its
        // low bit clear.
        if ((0x92493 & $dirty) == 599186 && composer.G()) {
            composer.skipToGroupEnd();
        } else {
            composer.Z();
            int dirtyDefaults;
            // Unless this branch runs, the passed color, labelColor and height are replaced by the
            // yn values and DefaultWidth.
            if ((changed & 1) != 0 && !composer.D()) {
                composer.skipToGroupEnd();
                dirtyDefaults = $dirty & ~0x7fc00;
            } else {
                t32 colors = zn.a;
                color = ((yn) composer.k(colors)).G;
                labelColor = ((yn) composer.k(colors)).s;
                dirtyDefaults = $dirty & ~0x7fc00;
                height = DefaultWidth;
            }
            composer.s();
            tc2 tokens = yl1.a_2;
            qr1 shape;
            p41 modifier3 = androidx.compose.foundation.a.b(androidx.compose.ui.graphics.a.a(androidx.compose.ui.draw.a.c(androidx.compose.foundation.layout.c.j(modifier,
                    40.0F), pd1.n), new xl1(floatEmitter, value, height, StrokeWidth, shape = contentColor)), color, shape);
            m31 box = ug.e(hi.l, false);
            int currentCompositeKeyHash = pp2.x(composer);
            lg1 parentContext = composer.m();
            p41 e3 = ux.r0(composer, modifier3);
            vq.b.getClass();
            zr constructor = uq.b;
            composer.i0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.s0();
            }
            rt0.C(composer, uq.e, box);
            rt0.C(composer, uq.d, parentContext);
            ha block2 = uq.f;
            if (composer.S || !cp0.u(composer.rememberedValue(), currentCompositeKeyHash)) {
                mc1.r(currentCompositeKeyHash, composer, currentCompositeKeyHash, block2);
            }
            rt0.C(composer, uq.c, e3);
            // Shifting right by 3 moves value's change bits into the first-argument slot. Example:
            // 32 becomes 4.
            ta1.c(value, null, ps0.M(100, 6, null), null, t5.K(167807595, new sl1(labelColor, floatEmitter), composer), composer,
                    dirtyDefaults >> 3 & 0xe | 0x6180);
            composer.r(true);
        }
        hn1 endRestartGroup = composer.v();
        if (endRestartGroup != null) {
            // The callback captures the possibly defaulted color, labelColor and height together
            // with the original changed value.
            endRestartGroup.d = new tl1(this, floatEmitter, value, modifier, color, labelColor, height, changed);
        }
    }
}
