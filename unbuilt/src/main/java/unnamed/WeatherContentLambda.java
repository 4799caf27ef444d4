/*
 * Stores the arguments of one WeatherContentKt.weatherContent call and replays that call with
 * whatever composer it is invoked with.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

// Restart lambda that re-invokes the weather content composable.
public final class WeatherContentLambda extends kt0 implements be0 {
      /**
       * These fields are passed back unchanged, in this order, on every invoke.
       */
      public final Function0 action;
      public final UiModifier modifier;
      public final boolean flag;
      public final ExtendedColors extendedColors;
      public final ExtendedTypography extendedTypography;
      public final int changed;
      public final int defaults;

      public WeatherContentLambda(final Function0 action, final UiModifier modifier, final boolean flag, final ExtendedColors extendedColors, final ExtendedTypography extendedTypography, final int changed, final int defaults) {
         super(2);
         this.action = action;
         this.modifier = modifier;
         this.flag = flag;
         this.extendedColors = extendedColors;
         this.extendedTypography = extendedTypography;
         this.changed = changed;
         this.defaults = defaults;
      }

      public Object invoke(Object composer, Object changedArg) {
         Composer currentComposer = (Composer) composer;
         // Bit 1 is ORed into the saved flags before RecomposeFlags.updateChangedFlags. The
         // changedArg passed in is not read; only the flags captured at construction are used.
         int updatedChanged = RecomposeFlags.updateChangedFlags(this.changed | 1);
         int defaults = this.defaults;
         WeatherContentKt.weatherContent(this.action, this.modifier, this.flag, this.extendedColors, this.extendedTypography, currentComposer, updatedChanged, defaults);
         return UnitValue.INSTANCE;
      }
   }
