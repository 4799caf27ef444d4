/*
 * Two-argument lambda that captures the arguments of a composable render call and replays it when
 * invoked with a Composer and an int, picking renderFirst or renderSecond by caseIndex.
 */
package unnamed;

public final class ComposableCallLambda extends Lambda implements SuspendFunction {
    public final int caseIndex;
    public final Object target;
    public final String label;
    public final BaseModifier modifier;
    public final long argument;
    public final int changed;
    public final int flags;

    public ComposableCallLambda(Object target, String label, BaseModifier modifier, long argument, int changed, int flags, int caseIndex) {
        // Arity 2 matches invoke's two parameters, the Composer and a boxed int.
        super(2);
        this.caseIndex = caseIndex;
        this.target = target;
        this.label = label;
        this.modifier = modifier;
        this.argument = argument;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // caseIndex 0 treats target as LocationState and calls renderFirst; every other value
        // treats it as DetailsState and calls renderSecond, so a mismatched target throws
        // ClassCastException.
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                LocationState state = (LocationState) this.target;
                // The lowest bit of changed is forced on before Keys.updateChanged; for example
                // changed 6 becomes 7.
                int updatedChanged = Keys.updateChanged(this.changed | 1);
                int flags = this.flags;
                WeatherComposables.renderFirst(state, this.label, this.modifier, this.argument, composer, updatedChanged, flags);
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                DetailsState state = (DetailsState) this.target;
                int updatedChanged = Keys.updateChanged(this.changed | 1);
                int flags = this.flags;
                WeatherComposables.renderSecond(state, this.label, this.modifier, this.argument, composer, updatedChanged, flags);
                return UnitValue.INSTANCE;
            }
        }
    }
}
