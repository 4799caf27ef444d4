/*
 * An insertion-ordered map kept as a doubly linked list of entries between head and tail, with a
 * weakly held set of the iterators it has handed out. Removal tells each live iterator about the
 * entry before unlinking it, so iteration can continue across removals. Lookups are linear scans,
 * and equality, hashing and printing all use its own iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    public LinkedEntry head;
    public LinkedEntry tail;
    /**
     * Keys are the iterators and the values are placeholders; weak keys let iterators that are no
     * longer referenced drop out with no explicit unregister.
     */
    public final WeakHashMap activeIterators = new WeakHashMap();
    public int size = 0;

    /**
     * Calls equals on the stored key, so stored keys must not be null; returns the first match or
     * null.
     */
    public LinkedEntry findNode(Object key) {
        for (LinkedEntry entry = this.head; entry != null; entry = entry.next) {
            if (entry.key.equals(key)) {
                return entry;
            }
        }
        return null;
    }

    public Object remove(Object key) {
        LinkedEntry removed = findNode(key);
        if (removed == null) {
            return null;
        }
        this.size--;
        WeakHashMap iterators = this.activeIterators;
        // Listeners run while the removed entry still holds its neighbour links.
        if (!iterators.isEmpty()) {
            Iterator it = iterators.keySet().iterator();
            while (it.hasNext()) {
                ((EntryRemovalListener) it.next()).onEntryRemoved(removed);
            }
        }
        LinkedEntry previous = removed.previous;
        LinkedEntry next = removed.next;
        if (previous != null) {
            previous.next = next;
        } else {
            this.head = next;
        }
        LinkedEntry following = removed.next;
        if (following != null) {
            following.previous = previous;
        } else {
            this.tail = previous;
        }
        removed.next = null;
        removed.previous = null;
        return removed.value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap other = (SafeIterableMap) that;
        // Sizes are checked first, then entries are compared pairwise in order, so two maps with
        // the same pairs in different insertion order are unequal.
        if (this.size != other.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = other.iterator();
        while (true) {
            EntryIterator entries = (EntryIterator) it;
            if (!entries.hasNext() || !((EntryIterator) it2).hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) entries.next();
            Object next = ((EntryIterator) it2).next();
            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                return false;
            }
        }
        return (((EntryIterator) it).hasNext() || ((EntryIterator) it2).hasNext()) ? false : true;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        EntryIterator entries = new EntryIterator(this.head, this.tail, 0);
        this.activeIterators.put(entries, Boolean.FALSE);
        return entries;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The sum of the entry hashes does not depend on order.
        int i = 0;
        for (EntryIterator entries = (EntryIterator) iterator(); entries.hasNext(); ) {
            i += ((Map.Entry) entries.next()).hashCode();
        }
        return i;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        EntryIterator entries = (EntryIterator) iterator();
        while (entries.hasNext()) {
            sb.append(((Map.Entry) entries.next()).toString());
            if (entries.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
