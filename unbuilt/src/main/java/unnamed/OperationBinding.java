/*
 * Binds two captured objects and an int of flags to one of several composable render calls, chosen
 * by opId when invoke runs with a Composer.
 */
package unnamed;

import java.util.List;

public final class OperationBinding extends Lambda implements SuspendFunction2 {
    public final int flags;
    public final Object second;
    public final Object first;
    public final int opId;

    /**
     * Fixes opId at 4, so invoke always takes the LayoutContainer branch, with first as the
     * modifier and second as the content.
     */
    public OperationBinding(WidgetModifier modifier, int flags, ContentBlock content, int mask) {
        super(2);
        this.opId = 4;
        this.first = modifier;
        this.flags = flags;
        this.second = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int op = this.opId;
        Unit unit = Unit.INSTANCE;
        int flags = this.flags;
        Object second = this.second;
        Object first = this.first;
        // The first argument must be a Composer; the second is read as a Number and its value is
        // dropped.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Branches 0 to 3 and the default pass flags | 1 through ResultKt.updateFlags; branch 4
        // passes flags unchanged plus a fixed 3073.
        switch (op) {
            case 0:
                VisibilityContent.render((AnimatedVisibilityScope) first, (SuspendFunction2) second, composer, ResultKt.updateFlags(flags | 1));
                return unit;
            case 1:
                ItemList.render((ItemListState) first, (List) second, composer, ResultKt.updateFlags(flags | 1));
                return unit;
            case 2:
                VisibilityBlock.render((AnimatedVisibilityScope) first, (Function) second, composer, ResultKt.updateFlags(flags | 1));
                return unit;
            case 3:
                ScopeKt.render((ScopeState) first, (ContentBlock) second, composer, ResultKt.updateFlags(flags | 1));
                return unit;
            case 4:
                ComposeUtils2.LayoutContainer((WidgetModifier) first, flags, (ContentBlock) second, composer, 3073);
                return unit;
            // Any opId other than 0 to 4 treats first as a ContentSlot that renders second.
            default:
                ((ContentSlot) first).render(second, composer, ResultKt.updateFlags(flags | 1));
                return unit;
        }
    }

    /**
     * The caller picks opId and must pass objects that fit that branch's casts, or invoke throws
     * ClassCastException.
     */
    public OperationBinding(int flags, int opId, Object first, Object second) {
        super(2);
        this.opId = opId;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }
}
