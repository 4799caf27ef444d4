/*
 * A Compose content lambda that emits a padded column with one entry for each qi2 in items. Each
 * entry has a row, an optional formatted timestamp and an animated block built from vi2. The row
 * holds an optional level-coloured badge, a name looked up as a string resource, rt0.a with
 * onItemClick, and an optional il0.a icon. Each entry keeps a remembered expanded MutableState.
 * When there is more than one item, clicking an entry flips that state, and the icon angle and the
 * animated block follow it.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class PollenListContent implements Function3 {
    /**
     * Multiplies every dp size and both text sizes. With a scale of 1.5, the 16 padding becomes 24
     * and the 12 spacing becomes 18.
     */
    public final float scale;
    public final List items;
    public final kb0 textStyle;
    public final Context context;
    public final o9 onItemClick;

    public PollenListContent(float f, List list, kb0 textStyle, Context context, o9 onItemClick) {
        this.scale = f;
        this.items = list;
        this.textStyle = textStyle;
        this.context = context;
        this.onItemClick = onItemClick;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ja scope = (ja) obj;
        Composer composer = (Composer) obj2;
        ((Integer) obj3).getClass();
        scope.getClass();
        t32 fontScaleLocal = WeatherContentKt.FontScale;
        float f = this.scale;
        // Three padding values of 16 * f and one of 0.
        p41 padding = androidx.compose.foundation.layout.b.g(m41.a, 16.0F * f, 0.0f, 16.0F * f, 16.0F * f, 2);
        float f2 = 12.0f * f;
        // The spacing between column children is 12 * f, passed through gd.
        mo columnPolicy = ko.a(new gd(f2), hi.t_2, composer, 0);
        int compositeKey = pp2.x(composer);
        lg1 localMap = composer.m();
        p41 columnModifier = ux.r0(composer, padding);
        vq.b.getClass();
        zr nodeFactory = uq.b;
        // Each of the three nodes (column, entry, row) follows the same order. When composer.S is
        // set it calls composer.l(nodeFactory), otherwise composer.s0(). Then rt0.C applies the
        // policy, the local map and the modifier. Each i0 here is matched by a later
        // composer.r(true).
        composer.i0();
        if (composer.S) {
            composer.l(nodeFactory);
        } else {
            composer.s0();
        }
        rt0.C(composer, uq.e, columnPolicy);
        rt0.C(composer, uq.d, localMap);
        ha keyUpdater = uq.f;
        // The key is rewritten only when composer.S is set or the remembered value differs from
        // compositeKey.
        if (composer.S || !cp0.u(composer.rememberedValue(), Integer.valueOf(compositeKey))) {
            mc1.r(compositeKey, composer, compositeKey, keyUpdater);
        }
        rt0.C(composer, uq.c, columnModifier);
        // Every composer.e0 is matched by a composer.r(false), and both arms of each if call e0
        // once. Keep that pairing when adding branches.
        composer.e0(1834197198);
        List list = this.items;
        Iterator it = list.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = i + 1;
            // i goes negative only if the counter overflows past Integer.MAX_VALUE entries. Then
            // ux.F0() runs, and throw null raises a NullPointerException.
            if (i < 0) {
                ux.F0();
                throw null;
            }
            qi2 entry = (qi2) next;
            // bp0.h is emitted before every entry except the first, using a 0.1-alpha copy of
            // theme colour q.
            if (i > 0) {
                composer.e0(-171286788);
                bp0.h(null, 0.0f, qn.c(0.1f, ((yn) composer.k(zn.a)).q), composer, 0);
            } else {
                composer.e0(-179381787);
            }
            composer.r(false);
            // z is true only for lists of two or more. It turns on the click handler and the il0.a
            // icon, and starts entries collapsed.
            boolean z = list.size() > 1;
            String str = entry.b;
            boolean changed = composer.changed(str);
            changed = composer.changed(entry.d) | changed | composer.changed(entry.e);
            Object expandedState = composer.rememberedValue();
            // The state is recreated, at !z, whenever entry.b, entry.d or entry.e change. For
            // example, a single entry starts expanded and cannot be toggled.
            if (changed || expandedState == Composer.Companion.getEmpty()) {
                expandedState = it0.D(!z);
                composer.updateRememberedValue(expandedState);
            }
            MutableState expanded = (MutableState) expandedState;
            composer.e0(1834208796);
            p41 clickModifier = androidx.compose.foundation.layout.c.a;
            // The gt1 toggle is remembered and rebuilt only when the expanded state object
            // changes.
            if (z) {
                composer.e0(958148763);
                boolean stateChanged = composer.changed(expanded);
                Object toggle = composer.rememberedValue();
                if (stateChanged || toggle == Composer.Companion.getEmpty()) {
                    toggle = new gt1(expanded, 1);
                    composer.updateRememberedValue(toggle);
                }
                clickModifier = androidx.compose.foundation.a.e(clickModifier, false, null, null, (Function0) toggle, 7);
            } else {
                composer.e0(958150259);
            }
            composer.r(false);
            composer.r(false);
            p41 animatedModifier = androidx.compose.animation.b.a(clickModifier);
            mo entryPolicy = ko.a(f31.b_2, hi.t_2, composer, 0);
            int entryKey = pp2.x(composer);
            lg1 entryLocalMap = composer.m();
            p41 entryModifier = ux.r0(composer, animatedModifier);
            vq.b.getClass();
            composer.i0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.s0();
            }
            rt0.C(composer, uq.e, entryPolicy);
            rt0.C(composer, uq.d, entryLocalMap);
            ha entryKeyUpdater = uq.f;
            if (composer.S || !cp0.u(composer.rememberedValue(), Integer.valueOf(entryKey))) {
                mc1.r(entryKey, composer, entryKey, entryKeyUpdater);
            }
            rt0.C(composer, uq.c, entryModifier);
            m41 modifierBase = m41.a;
            as1 rowPolicy = zr1.a(f31.a_2, hi.r, composer, 48);
            int rowKey = pp2.x(composer);
            lg1 rowLocalMap = composer.m();
            p41 rowModifier = ux.r0(composer, modifierBase);
            composer.i0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.s0();
            }
            rt0.C(composer, uq.e, rowPolicy);
            rt0.C(composer, uq.d, rowLocalMap);
            if (composer.S || !cp0.u(composer.rememberedValue(), Integer.valueOf(rowKey))) {
                mc1.r(rowKey, composer, rowKey, entryKeyUpdater);
            }
            rt0.C(composer, uq.c, rowModifier);
            // This is the same more-than-one test as z. The badge, coloured by entry.a and given
            // index i through ui2, is 18 * f.
            if (list.size() > 1) {
                composer.e0(-20387975);
                // Badge colour depends on the entry's level
                long badgeColor;
                switch (zi2.$SwitchMap$unnamed$k3[entry.a.ordinal()]) {
                    case 1:
                        badgeColor = bp0.e(4294944000L);
                        break;
                    default:
                        badgeColor = bp0.e(4294919236L);
                        break;
                }
                j52.a(androidx.compose.foundation.layout.c.j(modifierBase, 18.0f * f), rr1.a, badgeColor, 0L, 0.0f, t5.K(1791397357, new ui2(f, i), composer), composer, 12582912, 120);
                lu0.d(composer, androidx.compose.foundation.layout.c.m(6.0f * f));
            } else {
                composer.e0(-29291733);
            }
            composer.r(false);
            composer.e0(1800499996);
            Context appContext = this.context;
            // getIdentifier returns 0 when no string resource matches, and then entry.b is shown
            // unchanged.
            int identifier = appContext.getResources().getIdentifier(str, "string", appContext.getPackageName());
            if (identifier != 0) {
                composer.e0(-2047079518);
                str = yt0.O(identifier, composer);
            } else {
                composer.e0(-2047078568);
            }
            composer.r(false);
            composer.r(false);
            long sp = WeatherContentKt.toSp(14.0f, f);
            oc0 weight = oc0.m;
            // A weight of 1 with fill false gives the name the row width left over by the other
            // children.
            m92.b(str, new LayoutWeightElement(1.0f, false), ((yn) composer.k(zn.a)).q, sp, weight, this.textStyle, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 130960);
            lu0.d(composer, androidx.compose.foundation.layout.c.m(6.0f * f));
            // rt0.a receives each entry with the same onItemClick callback.
            rt0.a(entry, this.onItemClick, 0L, composer, 0);
            if (z) {
                composer.e0(-18264940);
                lu0.d(composer, androidx.compose.foundation.layout.c.m(6.0f * f));
                // ku0.J gets 180 when the entry is expanded and 0 when it is collapsed.
                il0.a(vc2.D(), null, ku0.J(androidx.compose.foundation.layout.c.j(modifierBase, 18.0f * f), ((Boolean) expanded.getValue()).booleanValue() ? 180.0f : 0.0f), qn.c(0.5f, ((yn) composer.k(zn.a)).q), composer, 48, 0);
            } else {
                composer.e0(-29291733);
            }
            composer.r(false);
            // This closes the row, so the timestamp and the animated block stack below it in the
            // entry column.
            composer.r(true);
            Long l = entry.e;
            // No timestamp text, and no 2 * f spacer, is emitted when entry.e is null.
            if (l != null) {
                composer.e0(-856212218);
                long millis = l.longValue();
                lu0.d(composer, androidx.compose.foundation.layout.c.d(modifierBase, 2.0f * f));
                boolean timeChanged = composer.changed(l);
                Object formatter = composer.rememberedValue();
                // The formatter takes Locale.getDefault() when it is created and is rebuilt only
                // when l changes. It prints the year, month, day, hour and minute in the default
                // time zone.
                if (timeChanged || formatter == Composer.Companion.getEmpty()) {
                    formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    composer.updateRememberedValue(formatter);
                }
                String format = ((SimpleDateFormat) formatter).format(new Date(millis));
                format.getClass();
                m92.b(format, null, qn.c(0.5f, ((yn) composer.k(zn.a)).q), WeatherContentKt.toSp(11.0f, f), null, this.textStyle, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 130994);
            } else {
                composer.e0(-867980593);
            }
            composer.r(false);
            // The expanded flag drives this block, whose content vi2 builds from the entry, the
            // scale, the text style and the context.
            androidx.compose.animation.a.b((Boolean) expanded.getValue(), null, e60.a(), e60.b(), null, t5.K(2133275435, new vi2(entry, f, this.textStyle, appContext), composer), composer, 1600518);
            composer.r(true);
            // nextIndex was computed before the body, so i is the zero-based position of the
            // current entry.
            i = nextIndex;
        }
        composer.r(false);
        // This closes the outer column node after every entry has been emitted.
        composer.r(true);
        return Unit.INSTANCE;
    }
}
