/*
 * Holds static helpers in a companion object: Compose functions that drive the composer by hand,
 * and plain utilities for parsing, byte expansion, interpolation, view tags and window flags. Each
 * composable follows the same order. It opens a restart group keyed by a constant and folds
 * changed checks into a dirty bit mask. It either skips to the group end or resolves defaults and
 * emits nodes, caching objects with rememberedValue and updateRememberedValue. At the end it
 * stores a lambda on the scope from composer.v() so the call can run again with the same
 * arguments. The non-Compose helpers are independent of each other and keep no shared state.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.DashPathEffect
import android.os.Build
import android.view.View
import android.view.ViewParent
import android.view.Window
import androidx.compose.runtime.Composer
import seltedex.njarasoa.maripanatokana.R

/**
 * The only instance member is the abstract perform, so every helper here is reached through the
 * companion without creating an instance.
 */
abstract class ComposeUtils2 {
    companion object {
        const val ZERO = 0

        /**
         * Runs the work built from owner and block through cp0.C and returns its result. Only a
         * bb2 is caught, and a bb2 whose g differs from owner.hashCode() is rethrown. Any other
         * exception type passes straight through.
         */
        @JvmStatic
        suspend fun runSuspending(block: pn1, owner: f): Any? {
            try {
                return cp0.C(ea(owner, block, null, 21))
            } catch (e: bb2) {
                // Only an abort raised for this owner is swallowed
                if (e.g != owner.hashCode()) {
                    throw e
                }
            }
            // This line is reached only after a bb2 carrying this owner's hash was caught.
            return null
        }

        /**
         * Resolves state, padding, arrangement, alignment and fling behavior, then hands them with
         * the content lambda to ku0.a. The restart lambda pi receives the resolved values together
         * with the original changed mask, so a restart reuses what this call settled on.
         */
        @JvmStatic
        fun ChartLayout(
            modifier: p41,
            state: qx0,
            contentPadding: yd1,
            arrangement: hd,
            alignment: uf,
            flingBehavior: ny,
            enabled: Boolean,
            content: (Any?) -> Any?,
            composer: Composer,
            changed: Int,
        ) {
            composer.g0(-740714857)
            // The dirty mask always contains the constant bits, plus bit 26 when the content
            // instance changed or bit 25 when it did not.
            val dirty = changed or 0xcb2d90 or (if (composer.changedInstance(content)) 67108864 else 33554432)
            var userScrollEnabled = enabled
            val resolvedState: qx0
            val resolvedPadding: yd1
            val resolvedArrangement: hd
            val resolvedAlignment: uf
            val resolvedFling: ny
            // The whole body is skipped only when the masked dirty bits match the unchanged
            // pattern and composer.G() allows it. In that case the passed arguments become the
            // resolved ones.
            if ((0x2492493 and dirty) == 38347922 && composer.G()) {
                composer.skipToGroupEnd()
                resolvedState = state
                resolvedPadding = contentPadding
                resolvedArrangement = arrangement
                resolvedAlignment = alignment
                resolvedFling = flingBehavior
            } else {
                composer.Z()
                var currentState = state
                var currentPadding = contentPadding
                val defaultsDirty: Int
                // Bit 1 of changed together with a false composer.D() means defaults were already
                // applied. State and padding then keep their passed values through currentState
                // and currentPadding.
                if ((changed and 1) != 0 && !composer.D()) {
                    composer.skipToGroupEnd()
                    defaultsDirty = dirty and 0x38e070.inv()
                    resolvedArrangement = arrangement
                    resolvedAlignment = alignment
                    resolvedFling = flingBehavior
                } else {
                    // Default values for the parameters
                    val keys = arrayOfNulls<Any>(0)
                    val saver = qx0.w
                    val keysChanged = composer.changed(0) or composer.changed(0)
                    // The initializer lambda is created once and stored, so later compositions
                    // hand gt0.B the same instance unless keysChanged is true.
                    var init = composer.rememberedValue()
                    if (keysChanged || init === Composer.Empty) {
                        init = xq1(0, 12)
                        composer.updateRememberedValue(init)
                    }
                    currentState = gt0.B(keys, saver, init as () -> Any?, composer, 0, 4) as qx0
                    currentPadding = yd1(0.0f, 0.0f, 0.0f, 0.0f)
                    val defaultArrangement = f31.b_2
                    resolvedAlignment = hi.t_2
                    // The density comes from the cs.h composition local. Its b() value is what
                    // composer.d compares.
                    val density = composer.k(cs.h) as a00
                    val densityChanged = composer.d(density.b())
                    var decay = composer.rememberedValue()
                    // The decay spline depends on density, so it is rebuilt when density changes,
                    // and the fling object is rebuilt whenever the decay instance changes.
                    if (densityChanged || decay === Composer.Empty) {
                        val spline = mu1(density)
                        decay = wx(spline)
                        composer.updateRememberedValue(decay)
                    }
                    val decayAnimation = decay as wx
                    val decayChanged = composer.changed(decayAnimation)
                    var fling = composer.rememberedValue()
                    if (decayChanged || fling === Composer.Empty) {
                        fling = ny(decayAnimation)
                        composer.updateRememberedValue(fling)
                    }
                    resolvedFling = fling as ny
                    // Both branches clear the same bits 0x38e070 from dirty before part of it is
                    // shifted into the last argument of ku0.a.
                    defaultsDirty = dirty and 0x38e070.inv()
                    resolvedArrangement = defaultArrangement
                    // On the defaults path, the passed enabled flag is ignored and user scrolling
                    // is always on, with zero padding on every side.
                    userScrollEnabled = true
                }
                resolvedState = currentState
                resolvedPadding = currentPadding
                // Closes the defaults section opened by composer.Z() above. This must happen
                // before ku0.a is called.
                composer.s()
                ku0.a(
                    modifier,
                    resolvedState,
                    resolvedPadding,
                    resolvedFling,
                    userScrollEnabled,
                    resolvedAlignment,
                    resolvedArrangement,
                    content,
                    composer,
                    102264198,
                    defaultsDirty shr 18 and 0x380,
                )
            }
            // composer.v() returns null when no restart scope exists, and then nothing is
            // registered.
            val scope = composer.v()
            if (scope != null) {
                scope.d = pi(
                    modifier,
                    resolvedState,
                    resolvedPadding,
                    resolvedArrangement,
                    resolvedAlignment,
                    resolvedFling,
                    userScrollEnabled,
                    content,
                    changed,
                )
            }
        }

        /**
         * Filters the slots to a time window around now and derives a status string, axis labels
         * and text styles. It then emits a column holding a row with an icon and the status text.
         * A dashed, filled chart is drawn below the row only when the filtered list qualifies.
         */
        @JvmStatic
        fun NowcastChart(
            slots: List<NowcastSlot>,
            isHighContrast: Boolean,
            modifier: p41,
            composer: Composer,
            changed: Int,
        ) {
            composer.g0(-616152578)
            // Bit 2 or 4 reports whether slots changed, and bit 16 or 32 reports whether
            // isHighContrast changed. 0x180 is always set.
            val dirty = changed or (if (composer.changedInstance(slots)) 4 else 2) or
                (if (composer.h(isHighContrast)) 32 else 16) or 0x180
            val scopeModifier: p41
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // now is read each time this body runs, so the window, status and countdown move
                // only when the function executes again. For example, a dry first slot and a wet
                // third slot 10.5 minutes ahead give nowcast_starts_in with 10.
                val now = System.currentTimeMillis()
                val nowcastWindowEnd = (now + 7_200_000L)
                // Slots from 15 minutes ago up to two hours ahead
                val displaySlots = slots.filter { it.timestamp >= now - 900_000L && it.timestamp <= nowcastWindowEnd }
                // A slot counts as wet when probabilityOfRain exceeds 0.05. The same threshold
                // drives the status text, the countdown and whether the chart is drawn.
                val firstPrecipIdx = displaySlots.indexOfFirst { it.probabilityOfRain > 0.05 }
                val statusResId = when {
                    // The any() check is true exactly when firstPrecipIdx is not -1, so the index
                    // alone decides between ongoing and starts-in.
                    displaySlots.any { it.probabilityOfRain > 0.05 } && firstPrecipIdx == 0 -> R.string.nowcast_ongoing
                    displaySlots.any { it.probabilityOfRain > 0.05 } && firstPrecipIdx > 0 -> R.string.nowcast_starts_in
                    else -> R.string.nowcast_no_precip
                }
                val firstWetSlot = displaySlots.indexOfFirst { it.probabilityOfRain > 0.05 }
                // Minutes are truncated and then raised to at least 1, so a wet slot under a
                // minute away, or already past, reads as 1. A wet first slot counts as ongoing and
                // gives 0 here.
                val minutesUntilRain = if (firstWetSlot > 0) {
                    ((displaySlots[firstWetSlot].timestamp - now) / 60_000L).toInt().coerceAtLeast(1)
                } else 0
                // Each branch sits in its own group with a distinct key, so switching branches
                // replaces the text group instead of reusing it.
                val statusText = if (statusResId == R.string.nowcast_starts_in) {
                    composer.e0(889286539)
                    // Only the starts-in string takes a format argument, the minute count. The
                    // other two strings are loaded without arguments.
                    val text = yt0.P(statusResId, arrayOf<Any>(minutesUntilRain), composer)
                    composer.r(false)
                    text
                } else {
                    composer.e0(889348601)
                    val text = yt0.O(statusResId, composer)
                    composer.r(false)
                    text
                }

                val hasPrecipitation = displaySlots.any { it.probabilityOfRain > 0.05 }
                // The axis top never drops below 0.1: with every slot at 0.02, or with no slots at
                // all, it is 0.1.
                val maxPrecip = (displaySlots.maxOfOrNull { it.probabilityOfRain } ?: 0.1).let { if (it < 0.1) 0.1 else it }
                // isHighContrast picks the formatter for both the upper and lower axis labels.
                val axisMaxLabel =
                    if (isHighContrast) PrecipitationFormat.formatHighContrast(maxPrecip) else PrecipitationFormat.formatDefault(maxPrecip)
                // With no slots, the lower label shows 0.0.
                val minPrecip = displaySlots.minOfOrNull { it.probabilityOfRain } ?: 0.0
                val axisMinLabel =
                    if (isHighContrast) PrecipitationFormat.formatHighContrast(minPrecip) else PrecipitationFormat.formatDefault(minPrecip)

                // The cached spec from rememberSpec is shared with the chart drawer as the label
                // measurer.
                val labelXStyle = rememberSpec(composer)
                val fontFamilyKey = yb.b
                // Every style reads the font family from the yb.b composition local, so a change
                // there alters the style values. That in turn feeds the changed checks for the
                // drawer.
                val axisTimeStyle = ja2(bp0.e(3019898879L), yt0.y(9), null, composer.k(fontFamilyKey) as kb0, null, 0L, 0, 0L, 16777180)
                val maxLabelStyle = ja2(bp0.e(4281908728L), yt0.y(9), oc0.m, composer.k(fontFamilyKey) as kb0, null, 0L, 0, 0L, 16777176)
                val minLabelStyle = ja2(bp0.c(1728053247), yt0.y(9), null, composer.k(fontFamilyKey) as kb0, null, 0L, 0, 0L, 16777180)

                val cardModifier = androidx.compose.foundation.layout.b.d(
                    androidx.compose.foundation.a.b(
                        pp2.l(androidx.compose.foundation.layout.c.a, rr1.a(16.0f)),
                        bp0.e(2569674661L),
                        f31.k,
                    ),
                    16.0f,
                )
                // The column's measure policy uses 12-unit spacing and alignment hi.t_2. The 6 is
                // its changed-flag argument.
                val columnPolicy = ko.a(gd(12.0f), hi.t_2, composer, 6)
                val columnHash = pp2.x(composer)
                val columnLocals = composer.m()
                val columnModifier = ux.r0(composer, cardModifier)
                val nodeFactory = uq.b
                // The node is created through nodeFactory when composer.S is true and reused
                // otherwise. Policy, locals, hash and modifier are then set in that fixed order.
                composer.i0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.s0()
                }
                val setPolicy = uq.e
                rt0.C(composer, setPolicy, columnPolicy)
                val setLocals = uq.d
                rt0.C(composer, setLocals, columnLocals)
                val setHash = uq.f
                // The composite hash is written only while inserting or when the stored value
                // differs from columnHash.
                if (composer.S || !cp0.u(composer.rememberedValue(), columnHash)) {
                    mc1.r(columnHash, composer, columnHash, setHash)
                }
                val setModifier = uq.c
                rt0.C(composer, setModifier, columnModifier)

                val rowAlignment = hi.r
                // The row repeats the column's node protocol with 8-unit spacing and vertical
                // alignment hi.r. It reuses the same factory and setter keys.
                val rowPolicy = zr1.a(gd(8.0f), rowAlignment, composer, 54)
                val rowHash = pp2.x(composer)
                val rowLocals = composer.m()
                val emptyModifier = m41.a
                val rowModifier = ux.r0(composer, emptyModifier)
                composer.i0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.s0()
                }
                rt0.C(composer, setPolicy, rowPolicy)
                rt0.C(composer, setLocals, rowLocals)
                if (composer.S || !cp0.u(composer.rememberedValue(), rowHash)) {
                    mc1.r(rowHash, composer, rowHash, setHash)
                }
                rt0.C(composer, setModifier, rowModifier)
                val iconSize = yt0.y(18)
                // In this branch the restart lambda receives m41.a, not the passed modifier.
                scopeModifier = emptyModifier
                m92.b("\ud83c\udf27\ufe0f", null, 0L, iconSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0,
                    131062)
                val statusFont = composer.k(yb.c) as kb0
                val statusSize = yt0.y(14)
                val statusWeight = oc0.k
                // The status line uses size 14, weight oc0.k, color qn.c and the font from the
                // yb.c composition local.
                m92.b(statusText, null, qn.c, statusSize, statusWeight, statusFont, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 130962)
                // Closes the row node. The column stays open until the second close below.
                composer.r(true)

                // The chart needs a wet slot and at least two slots. The first() and last() calls
                // below rely on the list being non-empty.
                if (hasPrecipitation && displaySlots.size > 1) {
                    // The chart branch has its own group key, and the else branch opens an empty
                    // group. This keeps the group structure balanced either way.
                    composer.e0(-415740422)
                    val fillVariable = bp0.e(0xFF38BDF8)
                    val easing = h71.u(ux.p0(qn(bp0.c(0x6638BDF8)), qn(bp0.c(0x0038BDF8))), 0f, 14)
                    // The stroke is dashed with 6-unit dashes and 6-unit gaps, starting at phase
                    // 0.
                    val strokeVariable = b8(DashPathEffect(floatArrayOf(6f, 6f), 0f))
                    val tMin = displaySlots.first().timestamp
                    val tMax = displaySlots.last().timestamp
                    // The range is kept at least 1 ms, so slots that share one timestamp never
                    // give a zero range.
                    val tRange = (tMax - tMin).coerceAtLeast(1L)
                    // If the last slot is not later than the first, no time labels are produced.
                    val chartXAxisLabels: List<Long> = if (tMax <= tMin) emptyList() else {
                        // First half-hour mark at or after the earliest slot
                        val firstHalfHourMs = (tMin + 1_799_999L) / 1_800_000L * 1_800_000L
                        buildList {
                            var t = firstHalfHourMs
                            // The loop includes tMax when it falls exactly on a mark. A two-hour
                            // window therefore yields at most five marks.
                            while (t <= tMax) {
                                add(t)
                                t += 1_800_000L
                            }
                        }
                    }
                    val bgColorAlpha = androidx.compose.foundation.layout.c.d(androidx.compose.foundation.layout.c.a, 95.0f)
                    // Long inputs go through f and the Double maxPrecip through c. Lists and the
                    // stroke are compared by instance, so a fresh filtered list counts as changed.
                    val inputsChanged = composer.changedInstance(strokeVariable) or composer.changedInstance(chartXAxisLabels) or
                        composer.f(tMin) or composer.f(tRange) or composer.changed(labelXStyle) or
                        composer.changed(axisTimeStyle) or composer.changedInstance(displaySlots) or composer.c(maxPrecip)
                    val labelsChanged = composer.changed(axisMaxLabel) or inputsChanged or composer.changed(maxLabelStyle) or
                        composer.changed(axisMinLabel) or composer.changed(minLabelStyle)
                    var drawChart = composer.rememberedValue()
                    // The drawer is rebuilt only when a compared input changed or nothing is
                    // stored yet. Any new value the drawer reads needs a check here, or the chart
                    // keeps drawing with the old value.
                    if (labelsChanged || drawChart === Composer.Empty) {
                        // The drawer captures the styles, labels, time base tMin and tRange, and
                        // maxPrecip. It uses them to place points against the time and value axes.
                        drawChart = z81(
                            strokeVariable,
                            chartXAxisLabels,
                            displaySlots,
                            easing,
                            fillVariable,
                            labelXStyle,
                            axisMaxLabel,
                            maxLabelStyle,
                            axisMinLabel,
                            minLabelStyle,
                            tMin,
                            tRange,
                            axisTimeStyle,
                            maxPrecip,
                        )
                        composer.updateRememberedValue(drawChart)
                    }
                    bp0.a(bgColorAlpha, drawChart as (Any?) -> Any?, composer, 6)
                } else {
                    composer.e0(-421623974)
                }
                // Closes the branch group, then the column node. The order must mirror the opens
                // above.
                composer.r(false)
                composer.r(true)
            } else {
                // When skipped, the passed modifier is what the restart lambda receives.
                composer.skipToGroupEnd()
                scopeModifier = modifier
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = a91(slots, isHighContrast, scopeModifier, changed, 0)
            }
        }

        /**
         * Draws a badge whose color and elevation depend on atmosphere and gain. Colors are picked
         * from the four fields of scripting and elevation is animated. The draw lambda from y5 is
         * cached until the color or elevation state changes.
         */
        @JvmStatic
        fun ColoredBadge(
            atmosphere: Boolean,
            opts: p41,
            gain: Boolean,
            scripting: km1,
            semanticProgress: Composer,
            bindContentToInterface: Int,
        ) {
            semanticProgress.g0(408580840)
            var currentOpts = opts
            var currentGain = gain
            // Only atmosphere and scripting contribute changed checks. The constants 0xd80 and
            // 0x30000 are always set.
            val dirty = bindContentToInterface or (if (semanticProgress.h(atmosphere)) 4 else 2) or 0xd80 or
                (if (semanticProgress.g(scripting)) 16384 else 8192) or 0x30000
            // When skipped, the restart lambda still receives the passed opts and gain.
            if ((dirty and 0x12493) == 74898 && semanticProgress.G()) {
                semanticProgress.X()
            } else {
                semanticProgress.Z()
                val colorShift = m41.a
                if ((bindContentToInterface and 1) != 0 && !semanticProgress.D()) {
                    semanticProgress.X()
                } else {
                    // When defaults apply, gain becomes true and opts is replaced by m41.a,
                    // regardless of what was passed.
                    currentGain = true
                    currentOpts = colorShift
                }
                semanticProgress.s()
                // Elevation is 6 when atmosphere is set and 0 otherwise.
                val elevation = z9.a(if (atmosphere) 6.0f else 0.0f, ps0.M(100, 6, null), semanticProgress)
                // Four colors from scripting are selected by the combination of gain and
                // atmosphere.
                val targetColor = when {
                    currentGain && atmosphere -> scripting.a
                    currentGain && !atmosphere -> scripting.b
                    !currentGain && atmosphere -> scripting.c
                    else -> scripting.d
                }
                val animatedColor: i32
                // With gain set, the color animates through h02.a using the same spec. Otherwise
                // it0.G receives the target color wrapped in qn without that spec. Each path has
                // its own group key.
                if (currentGain) {
                    semanticProgress.e0(350067971)
                    animatedColor = h02.a(targetColor, ps0.M(100, 6, null), semanticProgress, 48)
                    semanticProgress.r(false)
                } else {
                    semanticProgress.e0(350170674)
                    animatedColor = it0.G(qn(targetColor), semanticProgress)
                    semanticProgress.r(false)
                }
                // Opens and immediately closes an empty group, so that group slot is always
                // present.
                semanticProgress.e0(1327106656)
                semanticProgress.r(false)
                // currentOpts is combined with m41.a twice before the layout and padding modifiers
                // are applied.
                val badgeModifier = androidx.compose.foundation.layout.c.g(
                    androidx.compose.foundation.layout.b.d(
                        androidx.compose.foundation.layout.c.o(currentOpts.c(colorShift).c(colorShift)),
                        2.0f,
                    ),
                )
                // Both values are state objects compared by g. A new y5 captures them with the
                // constant 22.
                val invalid = semanticProgress.g(animatedColor) or semanticProgress.g(elevation)
                var draw = semanticProgress.R()
                if (invalid || draw === Composer.Empty) {
                    draw = y5(animatedColor, 22, elevation)
                    semanticProgress.p0(draw)
                }
                bp0.a(badgeModifier, draw as (Any?) -> Any?, semanticProgress, 0)
            }
            val scope = semanticProgress.v()
            if (scope != null) {
                // The restart lambda captures currentOpts and currentGain, so after defaults it
                // replays m41.a and true.
                scope.d = lm1(atmosphere, currentOpts, currentGain, scripting, bindContentToInterface)
            }
        }

        /**
         * Emits one layout node from factory yr1.f inside two groups. It sets compositions and the
         * transform wrapped in m3 under tv0.z and tv0.A, and l3(0) under tv0.B. It then invokes
         * content with bs1.a and the flags 54.
         */
        @JvmStatic
        fun LayoutContainer(
            compositions: bg0,
            transform: Int,
            content: fq,
            semanticProgress: Composer,
            bindContentToInterface: Int,
        ) {
            semanticProgress.g0(-1618370649)
            // The skip test reads compositions at bits 2/4 and transform at bits 128/256. The
            // constant 0x30 is always set.
            if ((((if (semanticProgress.g(compositions)) 4 else 2) or bindContentToInterface or 0x30 or
                    (if (semanticProgress.e(transform)) 256 else 128)) and 0x493) == 1170 && semanticProgress.G()
            ) {
                semanticProgress.X()
            } else {
                val factory = yr1.f
                semanticProgress.f0(578571862)
                semanticProgress.f0(-548224868)
                // pp2.B() is called only when the composer's applier field a is not an rc. Node
                // creation then proceeds regardless.
                if (semanticProgress.a !is rc) {
                    pp2.B()
                }
                semanticProgress.c0()
                if (semanticProgress.S) {
                    semanticProgress.l(factory)
                } else {
                    semanticProgress.s0()
                }
                rt0.C(semanticProgress, tv0.z, compositions)
                val transformValue = m3(transform)
                rt0.C(semanticProgress, tv0.A, transformValue)
                val defaultValue = l3(0)
                rt0.C(semanticProgress, tv0.B, defaultValue)
                content.invoke(bs1.a, semanticProgress, 54)
                // One r(true) closes the node. The two r(false) calls close the groups opened by
                // f0 above, in reverse order.
                semanticProgress.r(true)
                semanticProgress.r(false)
                semanticProgress.r(false)
            }
            val scope = semanticProgress.v()
            if (scope != null) {
                scope.d = u6(compositions, transform, content, bindContentToInterface)
            }
        }

        /**
         * Builds an a32 from the intent and the value returned by t5.G().
         */
        @JvmStatic
        fun fromIntent(invoker: Intent): a32 {
            return a32(invoker, t5.G())
        }

        /**
         * For example, "ab-c" passes for index 2. Index 1 throws with the message naming 'b'.
         */
        @JvmStatic
        fun requireHyphenAt(text: String, index: Int) {
            // An index outside text throws from String.get before this check runs.
            if (text[index] != '-') {
                throw IllegalArgumentException("Expected '-' (hyphen) at index $index, but was '${text[index]}'")
            }
        }

        /**
         * Values of 1 or more return at once. Anything lower builds the message with mc1.l and
         * hands it to t.e.
         */
        @JvmStatic
        fun requirePositiveParallelism(subjectRids: Int) {
            if (subjectRids >= 1) {
                return
            }
            // Zero and negative values are reported with the value in the message.
            t.e(mc1.l("Expected positive parallelism level, but got ", subjectRids))
        }

        /**
         * Builds a w52 from the two passed colors, qn.f twice, and tones from zn.d at fixed
         * levels. The other entries come from bp0.q, each pairing a qn.c result with the p field
         * of the yn read from the zn.a composition local. The w52 constructor is positional, so
         * reordering arguments changes which role gets which color.
         */
        @JvmStatic
        fun createDefaultColors(
            firstColor: Long,
            secondColor: Long,
            blurBudget: Composer,
        ): w52 {
            return w52(
                firstColor,
                secondColor,
                qn.f,
                zn.d(11, blurBudget),
                zn.d(24, blurBudget),
                zn.d(39, blurBudget),
                zn.d(24, blurBudget),
                zn.d(39, blurBudget),
                bp0.q(
                    qn.c(1.0f, zn.d(35, blurBudget)),
                    (blurBudget.k(zn.a) as yn).p,
                ),
                bp0.q(
                    qn.c(0.12f, zn.d(18, blurBudget)),
                    (blurBudget.k(zn.a) as yn).p,
                ),
                qn.f,
                bp0.q(
                    qn.c(0.38f, zn.d(18, blurBudget)),
                    (blurBudget.k(zn.a) as yn).p,
                ),
                bp0.q(
                    qn.c(0.38f, zn.d(18, blurBudget)),
                    (blurBudget.k(zn.a) as yn).p,
                ),
                bp0.q(
                    qn.c(0.12f, zn.d(39, blurBudget)),
                    (blurBudget.k(zn.a) as yn).p,
                ),
                bp0.q(
                    qn.c(0.12f, zn.d(18, blurBudget)),
                    (blurBudget.k(zn.a) as yn).p,
                ),
                bp0.q(
                    qn.c(0.38f, zn.d(39, blurBudget)),
                    (blurBudget.k(zn.a) as yn).p,
                ),
            )
        }

        /**
         * Computes an approximate cube root without pow. The accuracy rests on the bit-level
         * initial estimate, and only two Newton refinements follow.
         */
        @JvmStatic
        fun Float.cubeRoot(): Float {
            // Initial estimate from the bit pattern, refined by two Newton steps
            val estimate = Float.fromBits(((this.toRawBits().toLong() and 0x1_ffff_ffffL) / 3L).toInt() + 709952852)
            // Each Newton step for x³ = a is x − (x − a / x²) / 3; 0.33333334f is the float
            // closest to one third.
            val refined = estimate - (estimate - this / (estimate * estimate)) * 0.33333334f
            return refined - (refined - this / (refined * refined)) * 0.33333334f
        }

        /**
         * Expands chosen bytes of src, from the more significant end downward, into two bytes each
         * taken from the ki0.a table. The high byte of each table entry is written first. For
         * example, bytesTransferred = 4 and option = 8 give i = 3 and endIndex = 0, so bytes 3 to
         * 0 produce eight output bytes.
         */
        @JvmStatic
        fun writeLongToBytes(
            src: Long,
            dst: ByteArray,
            pos: Int,
            bytesTransferred: Int,
            option: Int,
        ) {
            // s advances by two per source byte and is not returned, so callers must work out the
            // end position themselves.
            var s = pos
            // i counts bytes of src from the least significant end (shift i * 8), so the loop
            // walks from the more significant byte down to endIndex.
            var i = 8 - bytesTransferred - 1
            val endIndex = 8 - option

            // When endIndex lies above the start, nothing is written and dst is left untouched.
            if (endIndex > i) {
                return
            }

            // This writes 2 * (i - endIndex + 1) bytes starting at pos, so dst must have that much
            // room. Example: bytesTransferred = 0 and option = 8 give i = 7 and endIndex = 0, so
            // all eight bytes of src produce 16 output bytes.
            while (true) {
                val byte = ((src ushr (i shl 3)) and 0xFF).toInt()
                // The mask keeps the table index between 0 and 255.
                val item = ki0.a[byte]

                // Each source byte becomes two output bytes from the lookup table.
                dst[s++] = (item ushr 8).toByte()
                dst[s++] = item.toByte()

                if (i == endIndex) {
                    break
                }
                i--
            }
        }

        /**
         * The walk starts with the given view itself, so a tag on start is found before any parent
         * is checked.
         */
        @JvmStatic
        fun findLifecycleOwner(start: View): ty0? {
            var view: View? = start
            while (view != null) {
                // A tag of another type is ignored and the search moves up.
                val owner = view.getTag(R.id.view_tree_lifecycle_owner) as? ty0
                if (owner != null) return owner
                val parent: ViewParent? = xs0.x(view)
                // The walk ends with null once the parent chain leaves Views or runs out.
                view = parent as? View
            }
            return null
        }

        /**
         * Combines the modifier with an orientation-specific pm modifier and the j() modifier of
         * the overscroll object. It then passes everything to the scrollable builder with a flag
         * for reversed direction handling.
         */
        @JvmStatic
        fun scrollableWithOrientation(
            bucketWidth: p41,
            state: ev1,
            orientation: rc1,
            reverseScrolling: Boolean,
            flingBehavior: ny,
            interactionSource: v51,
            semanticProgress: Composer,
        ): p41 {
            val context = semanticProgress.k(b6.b) as Context
            // The kd1.a composition local may hold null, which selects the h71.k fallback.
            val prev = semanticProgress.k(kd1.a) as jd1?
            val density: ld1
            // z6 is built only when the kd1.a local holds a value; otherwise h71.k is used.
            if (prev != null) {
                semanticProgress.e0(1586021609)
                val invalid = semanticProgress.g(context) or semanticProgress.g(prev)
                var cached = semanticProgress.R()
                // The z6 instance is rebuilt when the context or the kd1.a value changes, and
                // reused otherwise.
                if (invalid || cached === Composer.Empty) {
                    cached = z6(context, prev)
                    semanticProgress.p0(cached)
                }
                density = cached as z6
                semanticProgress.r(false)
            } else {
                semanticProgress.e0(1586120933)
                semanticProgress.r(false)
                density = h71.k
            }
            val vertical = rc1.Vertical
            // A vertical orientation picks pm.b, and any other picks pm.a.
            val isVpButton = if (orientation == vertical) pm.b else pm.a
            val container = bucketWidth.c(isVpButton).c(density.j())
            // This flag is false only for a horizontal orientation under a right-to-left layout
            // direction.
            val p7 = !((semanticProgress.k(cs.n) as zt0) == zt0.Rtl && orientation != vertical)
            return androidx.compose.foundation.gestures.a.b(
                container,
                state,
                orientation,
                density,
                reverseScrolling,
                p7,
                flingBehavior,
                interactionSource,
            )
        }

        @JvmStatic
        fun getPoolingContainerHolder(view: View): bj1 {
            // The holder is created once and stored as a tag, so later calls for the same view
            // return the same holder.
            return (view.getTag(R.id.pooling_container_listener_holder_tag) as bj1?)
                ?: bj1().also { view.setTag(R.id.pooling_container_listener_holder_tag, it) }
        }

        /**
         * Reads the action stored under iw1.a in paragraph.f and lets its block fill a list.
         */
        @JvmStatic
        fun findFirstSemanticsNode(paragraph: kw1): p92? {
            val results = ArrayList<Any?>()
            val key = iw1.a
            val action = paragraph.f.g(key) as s0?
            if (action != null) {
                // The stored lambda is cast without a check, so a lambda of another shape would
                // fail when invoked, not here.
                val block = action.b as (Any?) -> Any??
                if (block != null && block.invoke(results) as Boolean) {
                    // A true result is taken to mean results holds at least one entry, and the
                    // first entry is returned.
                    return results[0] as p92
                }
            }
            // The result is also null when the key is absent or the block reports false.
            return null
        }

        /**
         * Values outside 0 to 1 extrapolate: maskedAnimations 2 with progress 0 and direction 8
         * gives 16.
         */
        @JvmStatic
        fun lerp(
            progress: Float,
            direction: Float,
            maskedAnimations: Float
        ): Float {
            // A maskedAnimations of 0 returns progress and 1 returns direction. For example, 0.25
            // with progress 0 and direction 8 gives 2.
            return maskedAnimations * direction + (1.0f - maskedAnimations) * progress
        }

        /**
         * Math.round rounds negative halves toward positive infinity. So past 20, present 10 and
         * pct 0.25 give 20 + round(-2.5) = 18.
         */
        @JvmStatic
        fun lerpInt(pct: Float, past: Int, present: Int): Int {
            // Halves round up: past 10, present 20 and pct 0.25 give 10 + round(2.5) = 13.
            return past + Math.round((present - past).toDouble() * pct).toInt()
        }

        /**
         * Negative values also take the scaling path. For value 0.5, the qn.e result of fontSize
         * is halved and passed back to qn.c with fontSize.
         */
        @JvmStatic
        fun scaleAlpha(value: Float, fontSize: Long): Long {
            // NaN, or any value of 1 or more, returns fontSize unchanged; only smaller values
            // alter it.
            return if (value.isNaN() || value >= 1.0f) fontSize
            else qn.c(qn.e(fontSize) * value, fontSize)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun setLightStatusBars(window: Window, ntpServers: Boolean) {
            val sdk = Build.VERSION.SDK_INT
            // API 35 is tested before 30, so the newer path wins on releases that satisfy both.
            if (sdk >= 35) {
                j1.e(window, ntpServers)
                return
            }
            if (sdk >= 30) {
                j1.d(window, ntpServers)
                return
            }
            // The deprecated systemUiVisibility is still used below API 30, which is why the
            // deprecation warning is suppressed for this method.
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            // Below API 30, the decor view flags are edited in place: true clears the 0x700 bits,
            // false sets them, and all other bits are kept.
            decorView.systemUiVisibility =
                if (ntpServers) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
        }

        /**
         * Every key is cast to ru0 while searching, so a key of another type throws
         * ClassCastException before a match is reached.
         */
        @JvmStatic
        fun disposeHolderForNode(owner: s9, description: Int) {
            // Only the first entry whose key's g equals description is considered.
            val entry = owner.getLayoutNodeToHolder().entries.firstOrNull { (it.key as ru0).g == description }
            if (entry != null && entry.value != null) {
                // pn1.c() runs only when a matching entry with a non-null value exists. Otherwise
                // the call has no effect.
                pn1.c()
            }
        }


        // Hands the map to the callback in chunks of at most 999 entries
        @JvmStatic
        fun forEachChunk(cameraScope: HashMap<Any?, Any?>, headers: (Any?) -> Any?) {
            // 999 is a capacity hint for the reused chunk map.
            val mapChunk = HashMap<Any?, Any?>(999)
            var currentSize = 0

            for (key in cameraScope.keys) {
                // Values are copied by key lookup, so null values travel as null. Entries arrive
                // in the HashMap's own iteration order.
                mapChunk[key] = cameraScope[key]
                currentSize++

                if (currentSize == 999) {
                    // If the callback modifies cameraScope during iteration, the key iterator
                    // throws ConcurrentModificationException.
                    headers.invoke(mapChunk)
                    // The same map instance is cleared and reused, so the callback must not keep
                    // it beyond the call.
                    mapChunk.clear()
                    currentSize = 0
                }
            }

            // This hands over the remainder. For example, 2000 entries arrive as 999, 999 and 2,
            // and an empty map never invokes the callback.
            if (currentSize > 0) {
                headers.invoke(mapChunk)
            }
        }

        /**
         * Reads the font resolver from cs.k, the density from cs.h and the layout direction from
         * cs.n. It returns a cached x92 built from them.
         */
        @JvmStatic
        fun rememberSpec(composer: Composer): x92 {
            val loadResolver = composer.k(cs.k) as jb0
            val languageCode = composer.k(cs.h) as a00
            val direction = composer.k(cs.n) as zt0
            val invalid = composer.changed(loadResolver) or
                composer.changed(languageCode) or
                // The direction is compared by ordinal, and the constant 8 is included in the
                // changed checks.
                composer.changed(direction.ordinal) or
                composer.changed(8)

            var oldState2 = composer.rememberedValue()
            // A new instance is created when any of the three locals read above changes; otherwise
            // the stored one is returned.
            if (invalid || oldState2 === Composer.Empty) {
                oldState2 = x92(loadResolver, languageCode, direction)
                composer.updateRememberedValue(oldState2)
            }
            return oldState2 as x92
        }

        /**
         * Maps small integer keys to platform widget class names. Keys 2 and 4 have no entry.
         */
        private val AttributeHandlers = mapOf(
            0 to "android.widget.Button",
            1 to "android.widget.CheckBox",
            3 to "android.widget.RadioButton",
            5 to "android.widget.ImageView",
            6 to "android.widget.Spinner",
            7 to "android.widget.NumberPicker",
        )

        @JvmStatic
        val Int.ComposeView: String?
            get() {
                // Keys without an entry, such as 2, 4 or any other, give null.
                return AttributeHandlers[this]
            }

        /**
         * Parses an unsigned decimal string that may start with a '+' into a wd2.
         */
        @JvmStatic
        fun String.parseIntOrNull(): wd2? {
            ux.S(10)
            val length = length
            // Empty input gives null rather than zero.
            if (length == 0) return null

            var value = 0
            val firstChar = this[0]
            var index: Int
            // Both '+' and '-' sort below '0', so either sign enters here. Only '+' is accepted; a
            // lone "+" or any leading "-" gives null.
            if (firstChar < '0') {
                index = 1
                if (length == 1 || firstChar != '+') return null
            } else {
                index = 0
            }
            // Unsigned comparisons are done by flipping the sign bit
            var limitBeforeMul = 119304647
            while (index < length) {
                val digit = Character.digit(this[index].code, 10)
                // Any character that is not a decimal digit, including whitespace, rejects the
                // whole string.
                if (digit < 0) return null
                val flipped = value xor Int.MIN_VALUE
                // Crossing the first bound triggers a check against the exact bound 429496729,
                // which is -1717986919 in flipped form. If the value is within it, the limit is
                // raised to 429496729, so this branch rejects any later value above that.
                if (flipped > (limitBeforeMul xor Int.MIN_VALUE)) {
                    if (limitBeforeMul != 119304647 || flipped > -1717986919) return null
                    limitBeforeMul = 429496729
                }
                val beforeAdding = value * 10
                value = digit + beforeAdding
                // If the sum wraps below the product, the last digit overflowed. For example,
                // "4294967295" parses, while "4294967296" returns null.
                if ((value xor Int.MIN_VALUE) < (beforeAdding xor Int.MIN_VALUE)) return null
                index++
            }
            // The wd2 holds the raw bits, so "4294967295" is stored as the Int -1.
            return wd2(value)
        }

        /**
         * Applies the 64-bit version of parseIntOrNull's scheme, returning a be2.
         */
        @JvmStatic
        fun String.parseLongOrNull(): be2? {
            ux.S(10)
            val length = length
            if (length == 0) return null

            var index = 0
            val firstChar = this[0]
            // Only a leading '+' is skipped; "-1" and "+" on its own return null.
            if (firstChar < '0') {
                index = 1
                if (length == 1 || firstChar != '+') return null
            }
            // Unsigned comparisons are done by flipping the sign bit
            var value = 0L
            // This uses the same scheme as the 32-bit parser, with 1844674407370955161
            // (18446744073709551615 / 10) as the exact bound. The largest input accepted is
            // "18446744073709551615".
            var limitBeforeMul = 512409557603043100L
            while (index < length) {
                val digit = Character.digit(this[index].code, 10)
                if (digit < 0) return null
                val flipped = value xor Long.MIN_VALUE
                if (flipped > (limitBeforeMul xor Long.MIN_VALUE)) {
                    // -7378697629483820647 is 1844674407370955161 with its sign bit flipped, the
                    // exact bound checked once the coarse limit is passed.
                    if (limitBeforeMul != 512409557603043100L || flipped > -7378697629483820647L) return null
                    limitBeforeMul = 1844674407370955161L
                }
                val beforeAdding = value * 10L
                // The digit is masked to 32 bits before being added to the product. The wrap check
                // on the next line then catches a final-digit overflow, so "18446744073709551616"
                // returns null.
                value = (digit.toLong() and 0xffffffffL) + beforeAdding
                if ((value xor Long.MIN_VALUE) < (beforeAdding xor Long.MIN_VALUE)) return null
                index++
            }

            // As with wd2, values above Long.MAX_VALUE come out negative, so
            // "18446744073709551615" holds -1.
            return be2(value)
        }
    }

    /**
     * perform is the only abstract member, so each subclass implements just this one method.
     */
    abstract fun perform()
}
