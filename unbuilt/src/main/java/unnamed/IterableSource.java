/*
 * Iterable that wraps one of three source kinds and builds a fresh iterator on each call: kind 0
 * an ArrayHolder's items as a list, kind 1 a ListSource, any other kind a SourceSet.
 */
package unnamed;

import java.util.Iterator;

public final class IterableSource implements Iterable, NamedSource {
    public final Object source;
    public final int kind;

    public IterableSource(int kind, Object obj) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        Object obj = this.source;
        switch (kind) {
            case 0:
                return new ObjectIterator(ArrayViews.asList((Object[]) ((ArrayHolder) obj).items));
            case 1:
                return new ListSourceIterator((ListSource) obj);
            default:
                return new ArrayIterator((SourceSet) obj);
        }
    }
}
