/*
 * Composable content that draws one wind forecast column. It shows two time labels from the same
 * timestamp, a clickable main label, a measurement picked by the current mode and an optional
 * percentage. invoke takes a scope, the Composer and a changed-flags int, and does no drawing when
 * the composer reports nothing to redo. The scale factor multiplies the padding and each text
 * size. modeState is read to choose the measurement branch and is also given to the remembered
 * click handler.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import seltedex.njarasoa.maripanatokana.R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class WindForecastContent implements Function3 {
    public final WindData data;
    public final float scale;
    public final SimpleDateFormat primaryFormat;
    public final kb0 fontFamily;
    /**
     * Applied to the secondary time text, every measurement string and a non-empty percentage; the
     * primary time text and the main label are shown unchanged.
     */
    public final Function1 transform;
    public final SimpleDateFormat secondaryFormat;
    public final String fontFeatureSettings;
    /**
     * The ordinal of its WindMode value picks the measurement: 0 shows lower and upper values, 1
     * shows speed with a compass name, 2 shows the extra value, and any other ordinal shows
     * nothing.
     */
    public final MutableState modeState;
    public final Function0 onClick;
    /**
     * Passed unchanged to each formatter that splits a value into number text and unit text.
     */
    public final boolean unitOption;

    public WindForecastContent(float scale, SimpleDateFormat primaryFormat, WindData data, kb0 fontFamily, Function1 transform, SimpleDateFormat secondaryFormat, boolean unitOption, Function0 onClick, String fontFeatureSettings, MutableState modeState) {
        this.data = data;
        this.scale = scale;
        this.primaryFormat = primaryFormat;
        this.fontFamily = fontFamily;
        this.transform = transform;
        this.secondaryFormat = secondaryFormat;
        this.unitOption = unitOption;
        this.onClick = onClick;
        this.fontFeatureSettings = fontFeatureSettings;
        this.modeState = modeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        long j = this.data.time;
        ((oo) obj).getClass();
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        // The first argument is false only when bit 4 of the flags is set and bit 0 is clear
        // (intValue & 17 == 16); if the composer then declines, the whole body is skipped.
        if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            float f = this.scale;
            // The padding argument is 12 times the scale, e.g. 18 for a scale of 1.5; each text
            // size below is scaled through toSp in the same way.
            p41 padded = androidx.compose.foundation.layout.b.f(m41.a, 0.0f, f * 12.0f, 1);
            FillElement fillElement = androidx.compose.foundation.layout.c.a;
            kb0 fontFamily = this.fontFamily;
            mo measurePolicy = ko.a(f31.b_2, hi.u, composer, 48);
            int keyHash = pp2.x(composer);
            lg1 localMap = composer.m();
            p41 modifier = ux.r0(composer, padded);
            vq.b.getClass();
            zr factory = uq.b;
            composer.i0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.s0();
            }
            rt0.C(composer, uq.e, measurePolicy);
            rt0.C(composer, uq.d, localMap);
            ha setKeyHash = uq.f;
            // The key hash is written only when S is set or the remembered value differs from it,
            // so later passes with the same hash skip the write.
            if (composer.S || !cp0.u(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                mc1.r(keyHash, composer, keyHash, setKeyHash);
            }
            rt0.C(composer, uq.c, modifier);
            // Both time labels format the same data.time millisecond timestamp; only the pattern,
            // the text size and the color argument differ.
            String format = this.primaryFormat.format(new Date(j));
            m92.b(format, fillElement, ((yn) composer.k(zn.a)).q, WeatherContentKt.toSp(12.0f, f), oc0.k, fontFamily, 0L, new h72(3), 0L, 0, false, 0, 0, null, composer, 196656, 0, 130448);
            String format2 = this.secondaryFormat.format(new Date(j));
            Function1 transform = this.transform;
            String str = (String) transform.invoke(format2);
            m92.b(str, fillElement, qn.c(0.4f, ((yn) composer.k(zn.a)).q), WeatherContentKt.toSp(9.0f, f), null, fontFamily, 0L, new h72(3), 0L, 0, false, 0, 0, null, composer, 48, 0, 130480);
            lu0.d(composer, androidx.compose.foundation.layout.c.d(m41.a, 4.0f));
            // Built from mainValue alone and not passed through transform; its modifier attaches
            // the remembered handler together with the cycle-mode content description.
            String label = LabelsKt.labelFor(this.data.mainValue, false);
            long sp = WeatherContentKt.toSp(20.0f, f);
            String contentDescription = yt0.O(R.string.cd_cycle_mode, composer);
            MutableState modeState = this.modeState;
            ar1 role = new ar1(0);
            Object remembered = composer.rememberedValue();
            // The click handler is built only when the slot holds Composer.Companion.getEmpty(), then stored, so later
            // passes reuse the stored instance instead of allocating a new one.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new gt1(modeState, 2);
                composer.updateRememberedValue(remembered);
            }
            m92.b(label, androidx.compose.foundation.a.e(m41.a, false, contentDescription, role, (Function0) remembered, 1), 0L, sp, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131060);
            lu0.d(composer, androidx.compose.foundation.layout.c.d(m41.a, 4.0f));
            int ordinal = ((WindMode) modeState.getValue()).ordinal();
            boolean unitOption = this.unitOption;
            Function0 onClick = this.onClick;
            // Each branch wraps its text between e0, using a key of its own, and r(false).
            if (ordinal == 0) {
                composer.e0(-1965694178);
                WindData windData = this.data;
                de1 upperParts = UnitLabelKt.format(windData.upper, unitOption);
                String upperValue = (String) upperParts.f;
                String upperUnit = (String) upperParts.g;
                de1 lowerParts = UnitLabelKt.format(windData.lower, unitOption);
                String lowerValue = (String) lowerParts.f;
                String lowerUnit = (String) lowerParts.g;
                // Lower and upper parts are joined into one line, e.g. lower 3 and upper 7 give ↓3
                // ↑7, and the two units follow in the same order on the second line.
                WeatherContentKt.MeasurementText((String) transform.invoke("↓" + lowerValue + " ↑" + upperValue), (String) transform.invoke("↓" + lowerUnit + " ↑" + upperUnit), WeatherContentKt.toSp(13.0f, f), 0L, hi.u, onClick, null, null, composer, 24576, 200);
                composer.r(false);
            } else if (ordinal == 1) {
                composer.e0(-1964953774);
                WindData windData2 = this.data;
                de1 parts = AddressFormatter.format(windData2.speed, unitOption);
                String speedValue = (String) parts.f;
                String speedUnit = (String) parts.g;
                String[] directions = yt0.N(R.array.cardinal_directions, composer);
                // normalized into 0..720 degrees, then rounded to one of 16 compass sectors
                double degrees = (windData2.direction % 360) + 360;
                // Adding 0.5 before truncating rounds to the nearest sector, and % 16 wraps the
                // result back into range, so the array needs at least 16 entries; e.g. direction
                // 350 gives 710 / 22.5 = 31.56, then 32, then index 0, while direction 100 gives
                // 460 / 22.5 = 20.44, then 20, then index 4.
                String directionName = directions[(int) ((degrees / 22.5d) + 0.5d) % 16];
                WeatherContentKt.MeasurementText((String) transform.invoke(speedValue + " " + directionName), (String) transform.invoke(speedUnit), WeatherContentKt.toSp(13.0f, f), 0L, hi.u, onClick, null, null, composer, 24576, 200);
                composer.r(false);
            } else if (ordinal != 2) {
                composer.e0(-1963530006);
                composer.r(false);
            } else {
                composer.e0(-1964107815);
                de1 parts2 = ValueFormatter.format(this.data.extraValue, unitOption);
                String extraText = (String) parts2.f;
                String extraUnit = (String) parts2.g;
                WeatherContentKt.MeasurementText((String) transform.invoke(extraText), (String) transform.invoke(extraUnit), WeatherContentKt.toSp(13.0f, f), 0L, hi.u, onClick, null, null, composer, 24576, 200);
                composer.r(false);
            }
            lu0.d(composer, androidx.compose.foundation.layout.c.d(m41.a, 4.0f));
            String percentText;
            int percent = this.data.percent;
            // Zero or negative values give an empty string that bypasses transform; e.g. 40
            // becomes 40% under Locale.US before transform is applied.
            if (percent > 0) {
                String format3 = String.format(Locale.US, "%d%%", Arrays.copyOf(new Object[]{Integer.valueOf(percent)}, 1));
                percentText = (String) transform.invoke(format3);
            } else {
                percentText = "";
            }
            // Only this text gets the stored fontFeatureSettings, which are carried in the ja2
            // style argument.
            m92.b(percentText, fillElement, tn.b, WeatherContentKt.toSp(11.0f, f), null, fontFamily, 0L, new h72(3), 0L, 0, false, 0, 0, new ja2(0L, 0L, null, null, this.fontFeatureSettings, 0L, 0, 0L, 16777151), composer, 432, 0, 64944);
            composer.r(true);
        }
        return Unit.INSTANCE;
    }
}
