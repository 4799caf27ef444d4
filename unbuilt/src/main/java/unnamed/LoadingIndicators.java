/*
 * Draws a spinning arc progress indicator in Compose. showLoadingIndicator works out which
 * arguments changed and fills in defaults. It then drives four repeating animations from one
 * remembered RepeatingTransition: a step count, a rotation offset, and the head and tail sweeps.
 * These values go to a remembered IndicatorDrawer that paints on a canvas sized by indicatorSize.
 * drawIndicatorArc draws one arc inset by half the stroke width.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public abstract class LoadingIndicators {
   public static final float indicatorSize;
   /**
    * Holds the BezierEasing(0.4, 0, 0.2) set on the first keyframe of both the head and tail
    * sweeps.
    */
   public static final BezierEasing trackColor;

   static {
      androidx.compose.foundation.layout.b.f(SemanticsModifiers.semantics(androidx.compose.ui.layout.a.b(LayoutValues.indicatorLayout), true, SharedLambdas.placeholderSemantics), 0.0F, 10.0F, 1);
      indicatorSize = 40.0F;
      new BezierEasing(0.2F, 0.0F, 0.8F);
      new BezierEasing(0.4F, 0.0F, 1.0F);
      new BezierEasing(0.0F, 0.0F, 0.65F);
      new BezierEasing(0.1F, 0.0F, 0.45F);
      trackColor = new BezierEasing(0.4F, 0.0F, 0.2F);
   }

   public static final void showLoadingIndicator(
           UiModifier modifier,
           long indicatorColor,
           float strokeWidth,
           long backgroundColor,
           int cap,
           Composer composer,
           int changed,
           int defaults
   ) {
      Float sweepEnd = 290.0F;
      Float sweepStart = 0.0F;
      composer.g0(-115871647);
      // Change-tracking bits for each parameter
      int modifierDefault = defaults & 1;
      // A defaulted modifier gets 6. A modifier the caller has not flagged asks composer.changed
      // and gets 4 or 2. Otherwise the caller's changed bits are kept as they are.
      int dirty;
      UiModifier currentModifier;
      if (modifierDefault != 0) {
         dirty = changed | 6;
         currentModifier = modifier;
      } else if ((changed & 6) == 0) {
         currentModifier = modifier;
         dirty = (composer.changed(modifier) ? 4 : 2) | changed;
      } else {
         currentModifier = modifier;
         dirty = changed;
      }
      int dirtyWithColor = dirty | (composer.f(indicatorColor) ? 32 : 16);
      int strokeDefault = defaults & 4;
      if (strokeDefault != 0) {
         dirtyWithColor |= 0x180;
      } else if ((changed & 0x180) == 0) {
         dirtyWithColor |= composer.d(strokeWidth) ? 256 : 128;
      }
      int dirtyAll = dirtyWithColor | 0x6400;
      if ((dirtyAll & 0x2493) == 9362 && composer.G()) {
         composer.skipToGroupEnd();
      } else {
         composer.Z();
         int dirtyDefaults;
         if ((changed & 1) != 0 && !composer.D()) {
            composer.skipToGroupEnd();
            dirtyDefaults = dirtyAll & ~0x1c00;
         } else {
            // On this path an omitted modifier becomes EmptyModifier.INSTANCE and an omitted
            // strokeWidth becomes 4. backgroundColor and cap take DEFAULT_BACKGROUND and 1
            // whatever was passed.
            currentModifier = modifierDefault != 0 ? EmptyModifier.INSTANCE : currentModifier;
            if (strokeDefault != 0) {
               strokeWidth = 4.0F;
            }
            backgroundColor = ColorConstants.DEFAULT_BACKGROUND;
            dirtyDefaults = dirtyAll & ~0x1c00;
            cap = 1;
         }
         composer.s();
         float strokePx = ((PixelDensity) composer.k(LocalValues.LOCAL_DENSITY)).toPx(strokeWidth);
         StrokeStyle stroke = new StrokeStyle(strokePx, 0.0F, cap, 0, 26);
         Object remembered = composer.rememberedValue();
         SlotMarker empty = SlotSentinels.EMPTY;
         // EMPTY means nothing has been remembered yet, so the transition is created on the first
         // composition only. Later recompositions reuse it, which keeps the animations running.
         if (remembered == empty) {
            remembered = new RepeatingTransition();
            composer.updateRememberedValue(remembered);
         }
         RepeatingTransition transition = (RepeatingTransition) remembered;
         transition.run(0, composer);
         Integer firstCycle = 0;
         Integer lastCycle = 5;
         ValueConverter intConverter = Converters.INT_CONVERTER;
         EasingCurve easing = Easings.DEFAULT_EASING;
         // The step tween lasts 6660 ms, five times the 1332 ms sweep cycle, so the run of
         // cycleIndex from 0 to 5 spans five cycles.
         TimedSpec cycleTween = AnimationSpecs.tween(6660, 2, easing);
         AnimatedValue cycleIndex = TransitionAnimations.animateValue(transition, firstCycle, lastCycle, intConverter, new RepeatingSpec(cycleTween), composer, 33208, 16);
         TimedSpec rotationTween = AnimationSpecs.tween(1332, 2, easing);
         AnimatedValue rotationOffset = TransitionAnimations.animateFloat(transition, 286.0F, new RepeatingSpec(rotationTween), composer);
         // 0 at 0 ms to 290 at 666 ms of a 1332 ms cycle
         KeyframesBuilder headKeyframes = new KeyframesBuilder(4);
         headKeyframes.durationMillis = 1332;
         // The assignment sets trackColor as the easing of the first keyframe and keeps that
         // object. The tail's first keyframe reuses it, so both sweeps ease alike.
         BezierEasing sharedEasing = (BezierEasing) (headKeyframes.at(sweepStart, 0).easing = trackColor);
         headKeyframes.at(sweepEnd, 666);
         KeyframeAnimationSpec headSpec = new KeyframeAnimationSpec(headKeyframes);
         AnimatedValue headSweep = TransitionAnimations.animateFloat(transition, 290.0F, new RepeatingSpec(headSpec), composer);
         // 0 at 666 ms to 290 at the end of the 1332 ms cycle
         KeyframesBuilder tailKeyframes = new KeyframesBuilder(4);
         tailKeyframes.durationMillis = 1332;
         tailKeyframes.at(sweepStart, 666).easing = sharedEasing;
         tailKeyframes.at(sweepEnd, tailKeyframes.durationMillis);
         KeyframeAnimationSpec tailSpec = new KeyframeAnimationSpec(tailKeyframes);
         AnimatedValue tailSweep = TransitionAnimations.animateFloat(transition, 290.0F, new RepeatingSpec(tailSpec), composer);
         UiModifier canvasModifier = androidx.compose.foundation.layout.c.j(SemanticsModifiers.semantics(currentModifier, true, SharedLambdas.indicatorSemantics), indicatorSize);
         // The drawer is rebuilt when the stroke, the background, any animated value or the color
         // and stroke flag bits report a change, or when nothing has been remembered yet.
         boolean invalid = composer.f(backgroundColor) | composer.changedInstance(stroke) | composer.changed(cycleIndex) | composer.changed(headSweep) | composer.changed(tailSweep) | composer.changed(rotationOffset) | (dirtyDefaults & 0x380) == 256
                 | ((dirtyDefaults & 0x70 ^ 0x30) > 32 && composer.f(indicatorColor) || (dirtyDefaults & 0x30) == 32);
         Object drawBlock = composer.rememberedValue();
         if (invalid || drawBlock == empty) {
            IndicatorDrawer drawer = new IndicatorDrawer(backgroundColor, stroke, cycleIndex, headSweep, tailSweep, rotationOffset, strokeWidth, indicatorColor);
            composer.updateRememberedValue(drawer);
            drawBlock = drawer;
         }
         CanvasComposables.canvas(canvasModifier, (UnaryCallback) drawBlock, composer, 0);
      }
      // When composer.v() returns a scope, it gets a LoadingIndicatorRestart carrying the resolved
      // modifier, stroke width, background and cap plus the original flags. The call can then be
      // replayed with the same arguments.
      RestartScope scope = composer.v();
      if (scope != null) {
         scope.restartBlock = new LoadingIndicatorRestart(currentModifier, indicatorColor, strokeWidth, backgroundColor, cap, changed, defaults);
      }
   }

   public static final void drawIndicatorArc(
      DrawingScope scope,
      float start,
      float sweep,
      long color,
      StrokeStyle stroke
   ) {
      // Insetting by half the stroke keeps the whole stroke inside the drawing area. In a 40 by 40
      // area with a 4 px stroke, halfStroke is 2, diameter is 40 - 4 = 36, and the arc's box
      // starts at (2, 2).
      float halfStroke = stroke.width / 2.0F;
      float diameter = SizeMath.minDimension(scope.size()) - 2.0F * halfStroke;
      DrawingScope.drawArc(scope, color, start, sweep, OffsetMath.offsetOf(halfStroke, halfStroke), Measurements.sizeOf(diameter, diameter), 0.0F, stroke, 832);
   }
}
