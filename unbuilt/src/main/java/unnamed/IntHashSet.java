/*
 * Stores distinct ints in an open-addressing table whose per-slot metadata bytes are packed eight
 * to a long in control, so each probe step examines eight slots with word-wide bit tricks. Every
 * operation mixes the value into a start position (the bits above the low seven) and a 7-bit tag
 * (the low bits). add, contains and remove walk the same group sequence, match the tag, then
 * confirm against slots. add takes its free slot from findInsertSlot and, when growthLeft is used
 * up, either rehashes in place or calls resize and reinserts; remove marks slots deleted through
 * eraseSlot. equals, hashCode and toString scan control and read only full bytes.
 */
package unnamed;

import java.util.Arrays;

/**
 * Open-addressing set of ints. Each metadata byte describes one slot:
 * 0x80 marks an empty slot, 0xFE a deleted one, values below 0x80 a full one.
 */
public final class IntHashSet {
    /**
     * Metadata words: byte i describes slot i, byte bucketMask holds a 0xFF sentinel, and the word
     * after the sentinel's word mirrors word 0, so an eight-byte window that starts near the end
     * still reads valid bytes for wrapped-around slots.
     */
    public long[] control;
    /**
     * Values by slot index; only positions whose control byte is below 0x80 are live, and erased
     * positions keep their old int.
     */
    public int[] slots;
    public int size;
    /**
     * Empty slots that may still be filled before add must rehash or grow; filling a deleted slot
     * does not lower it, and eraseSlot does not raise it.
     */
    public int growthLeft;
    /**
     * Slot count and also the wrap-around mask, since every probe step ANDs with it, so it must be
     * all low one-bits; position bucketMask itself is the sentinel, one past the last index of
     * slots.
     */
    public int bucketMask;

    /**
     * Starts from the shared empty arrays and then sizes the table; a negative capacity goes to
     * Check.illegalArgument and never reaches resize, while zero is accepted.
     */
    public IntHashSet(int initialCapacity) {
        control = HashTables.EMPTY_GROUP;
        slots = IntArrays.EMPTY;
        if (!(initialCapacity >= 0)) {
            Check.illegalArgument("Capacity must be a positive value.");
            throw null;
        }
        resize(HashTables.unloadedCapacity(initialCapacity));
    }

    /**
     * Returns true only when value was absent. A tag hit whose slot holds an equal value ends at
     * that slot with size unchanged. A group containing an empty byte proves absence, because any
     * earlier insert of the value would have stopped at or before that byte.
     */
    public final boolean add(int value) {
        int previousSize = size;
        int hash = Integer.hashCode(value) * -862048943;
        int mixed = hash ^ hash << 16;
        // hashCode picks the start position; tagBits becomes the byte of a full slot and is always
        // below 0x80, so it never equals the empty, deleted or sentinel markers.
        int hashCode = mixed >>> 7;
        int tagBits = mixed & 0x7f;
        int mask = bucketMask;
        int probeOffset = hashCode & mask;
        int probeIndex = 0;
        while (true) {
            long[] metadata = control;
            int groupIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = metadata[groupIndex] >>> shift;
            // Builds an eight-byte window starting at probeOffset from two words. -(long) shift >>
            // 63 is all ones only when shift > 0; a Java shift by 64 acts as a shift by 0, and
            // without the mask the whole next word would be ORed over the window. Example:
            // probeOffset 10 gives groupIndex 1 and shift 16, so bytes 2..7 of word 1 and bytes
            // 0..1 of word 2 form the window.
            long group = -(long) shift >> 63 & metadata[groupIndex + 1] << 64 - shift | low;
            long tag = tagBits;
            long matches = group ^ tag * 72340172838076673L;
            // SWAR byte match: the XOR zeroes every byte equal to the tag (72340172838076673 is
            // 0x0101010101010101, the tag copied into all eight bytes), and subtract-and-mask sets
            // the high bit of those zero bytes. A borrow can also flag a neighbouring byte, which
            // is harmless because each candidate is checked against slots.
            long candidates = matches - 72340172838076673L & ~matches & 0x8080808080808080L;
            while (true) {
                int slot;
                if (candidates != 0L) {
                    // The lowest set bit's byte number is the lane; adding probeOffset and masking
                    // turns it into a slot index.
                    slot = (Long.numberOfTrailingZeros(candidates) >> 3) + probeOffset & mask;
                    if (slots[slot] != value) {
                        candidates &= candidates - 1L;
                        continue;
                    }
                } else {
                    // Set only for empty bytes: ~group << 6 moves each byte's bit 1 onto its bit
                    // 7, and bit 1 is clear in 0x80 but set in 0xFE and in the 0xFF sentinel. With
                    // no empty byte the value may lie further on, so probing continues.
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeIndex += 8;
                        // Triangular probing: offsets advance by 8, 16, 24 and so on. Example with
                        // mask 31 and start 3: 3, 11, 27, then 51 & 31 = 19.
                        probeOffset = probeOffset + probeIndex & mask;
                        break;
                    }
                    // Takes the first empty or deleted slot along the same sequence, which may
                    // come before the empty byte that ended the search.
                    slot = findInsertSlot(hashCode);
                    // The table must rehash or grow only when growthLeft is 0 and the chosen slot
                    // is empty; reusing a deleted slot takes no new empty slot.
                    if (growthLeft == 0 && (control[slot >> 3] >> ((slot & 7) << 3) & 0xffL) != 254L) {
                        int capacity = bucketMask;
                        // Unsigned compare (both sides XORed with the sign bit): rehash in place
                        // while size * 32 <= capacity * 25, roughly 78% live. Example: capacity 15
                        // gives 375, so size 11 (352) rehashes and size 12 (384) grows; capacity 7
                        // always grows.
                        if (capacity > 8
                                && Long.compare(size * 32L ^ 0x8000000000000000L, capacity * 25L ^ 0x8000000000000000L) <= 0) {
                            // Few live entries: clear the deleted markers in place instead of growing
                            long[] meta = control;
                            int cap = bucketMask;
                            int[] values = slots;
                            int groupCount = cap + 7 >> 3;
                            for (int g = 0; g < groupCount; g++) {
                                long full = meta[g] & 0x8080808080808080L;
                                // Per byte, ~full + (full >>> 7) is 0x7F + 1 = 0x80 for empty,
                                // deleted or sentinel bytes and 0xFF for full ones; the 0xFE mask
                                // then yields 0x80 and 0xFE. Every former full slot is marked
                                // 0xFE, meaning still to be placed, and every former deleted slot
                                // becomes empty.
                                meta[g] = 0xfefefefefefefefeL & ~full + (full >>> 7);
                            }
                            int last = ArrayUtils.lastIndex(meta);
                            int beforeLast = last - 1;
                            // The pass above also turned the sentinel into 0x80; this puts 0xFF
                            // back in the top byte of the sentinel's word, and meta[last] copies
                            // word 0 again.
                            meta[beforeLast] = meta[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                            meta[last] = meta[0];
                            int index = 0;
                            while (index != cap) {
                                int wordIndex = index >> 3;
                                long word = meta[wordIndex];
                                int bitShift = (index & 7) << 3;
                                long state = word >> bitShift & 0xffL;
                                // Only slots marked 0xFE hold values still to be placed.
                                if (state == 128L || state != 254L) {
                                    index++;
                                    continue;
                                }
                                int elementHash = Integer.hashCode(values[index]) * -862048943;
                                int elementMixed = elementHash ^ elementHash << 16;
                                int elementHashCode = elementMixed >>> 7;
                                // findInsertSlot treats 0xFE as free, so it may return this index
                                // itself or another slot still to be placed.
                                int target = findInsertSlot(elementHashCode);
                                int start = elementHashCode & cap;
                                // If the free slot and the current slot fall in the same
                                // eight-slot group counted from the element's start, a lookup
                                // reaches both in the same probe step, so the slot is only
                                // relabelled full.
                                if ((target - start & cap) / 8 == (index - start & cap) / 8) {
                                    meta[wordIndex] = ~(255L << bitShift) & meta[wordIndex] | (long) (elementMixed & 0x7f) << bitShift;
                                    // Refreshes the mirror word after each metadata change so that
                                    // windows near the end stay in step.
                                    meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    index++;
                                } else {
                                    int targetWord = target >> 3;
                                    long targetBits = meta[targetWord];
                                    int targetShift = (target & 7) << 3;
                                    // Target empty: move the value there and mark the old slot
                                    // empty.
                                    if ((targetBits >> targetShift & 0xffL) == 128L) {
                                        meta[targetWord] = targetBits & ~(255L << targetShift) | (long) (elementMixed & 0x7f) << targetShift;
                                        meta[wordIndex] = meta[wordIndex] & ~(255L << bitShift) | 128L << bitShift;
                                        values[target] = values[index];
                                        values[index] = 0;
                                    } else {
                                        // Target still holds an unplaced value: mark target full,
                                        // swap the two values, and step index back so the
                                        // displaced value, still under a 0xFE byte here, is placed
                                        // on the next pass.
                                        meta[targetWord] = (long) (elementMixed & 0x7f) << targetShift | targetBits & ~(255L << targetShift);
                                        int swap = values[target];
                                        values[target] = values[index];
                                        values[index] = swap;
                                        index--;
                                    }
                                    meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    index++;
                                }
                            }
                            // Recomputed from scratch because every former deleted slot is empty
                            // again.
                            this.growthLeft = HashTables.loadedCapacity(bucketMask) - this.size;
                        } else {
                            // Grow the table and move every live entry over
                            int newCapacity = HashTables.nextCapacity(bucketMask);
                            long[] oldControl = control;
                            int[] oldSlots = slots;
                            int oldCapacity = bucketMask;
                            // resize sets growthLeft from the new capacity minus the current size,
                            // which already counts the entries copied below, so the loop changes
                            // neither.
                            resize(newCapacity);
                            long[] newControl = control;
                            int[] newSlots = slots;
                            int newMask = bucketMask;
                            for (int oldIndex = 0; oldIndex < oldCapacity; oldIndex++) {
                                // Bytes below 0x80 are full; empty, deleted and sentinel bytes are
                                // all 0x80 or above.
                                if ((oldControl[oldIndex >> 3] >> ((oldIndex & 7) << 3) & 0xffL) < 128L) {
                                    int element = oldSlots[oldIndex];
                                    int elementHash = Integer.hashCode(element) * -862048943;
                                    int elementMixed = elementHash ^ elementHash << 16;
                                    int target = findInsertSlot(elementMixed >>> 7);
                                    int targetWord = target >> 3;
                                    int targetShift = (target & 7) << 3;
                                    // Writes the tag, then stores the same word at the mirror
                                    // index. With mask 15, slot 10 gives (3 + 7) >> 3 = 1, its own
                                    // word, while slot 2 gives (11 + 7) >> 3 = 2, the mirror word.
                                    newControl[(target - 7 & newMask) + (newMask & 7) >> 3] = newControl[targetWord] = newControl[targetWord] & ~(255L << targetShift)
                                            | (long) (elementMixed & 0x7f) << targetShift;
                                    newSlots[target] = element;
                                }
                            }
                        }
                        // The table has changed, so the slot chosen earlier is stale and is looked
                        // up again.
                        slot = findInsertSlot(hashCode);
                    }
                    this.size++;
                    int left = this.growthLeft;
                    long[] meta = this.control;
                    int wordIndex = slot >> 3;
                    long word = meta[wordIndex];
                    int bitShift = (slot & 7) << 3;
                    // Only filling an empty slot uses up growth.
                    this.growthLeft = left - ((word >> bitShift & 0xffL) == 128L ? 1 : 0);
                    int cap = this.bucketMask;
                    meta[(slot - 7 & cap) + (cap & 7) >> 3] = meta[wordIndex] = word & ~(255L << bitShift) | tag << bitShift;
                }
                // On a match this writes back the same value; otherwise it fills the slot chosen
                // above.
                this.slots[slot] = value;
                return this.size != previousSize;
            }
        }
    }

    public IntHashSet() {
        this(6);
    }

    /**
     * Same probe as add without changes; the first group holding an empty byte ends the search
     * with false.
     */
    public final boolean contains(int value) {
        int hash = Integer.hashCode(value) * -862048943;
        int mixed = hash ^ hash << 16;
        int tag = mixed & 0x7f;
        int mask = bucketMask;
        int probeOffset = mixed >>> 7 & mask;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.control;
            int groupIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = metadata[groupIndex] >>> shift;
            long group = metadata[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long matches = tag * 72340172838076673L ^ group;
            for (long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L; candidates != 0L; candidates &= candidates - 1L) {
                if (this.slots[(Long.numberOfTrailingZeros(candidates) >> 3) + probeOffset & mask] == value) {
                    return true;
                }
            }
            if ((group & ~group << 6 & 0x8080808080808080L) != 0L) {
                return false;
            }
            probeIndex += 8;
            probeOffset = probeOffset + probeIndex & mask;
        }
    }

    /**
     * Returns the first slot on hash's sequence whose byte is empty or deleted: group & ~group <<
     * 7 keeps bytes with bit 7 set and bit 0 clear, which holds for 0x80 and 0xFE but not for the
     * 0xFF sentinel. It loops until such a byte appears, so at least one free slot must exist.
     */
    public final int findInsertSlot(int hash) {
        int mask = bucketMask;
        int probeOffset = hash & mask;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.control;
            int groupIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = metadata[groupIndex] >>> shift;
            long group = metadata[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long free = group & ~group << 7 & 0x8080808080808080L;
            if (free != 0L) {
                return probeOffset + (Long.numberOfTrailingZeros(free) >> 3) & mask;
            }
            probeIndex += 8;
            probeOffset = probeOffset + probeIndex & mask;
        }
    }

    /**
     * Replaces control and slots with fresh arrays and copies no entries, which is why add keeps
     * the old arrays and reinserts from them; any positive request becomes at least 7.
     */
    public final void resize(int newItemCapacity) {
        int capacity;
        if (newItemCapacity > 0) {
            capacity = Math.max(7, HashTables.normalizeCapacity(newItemCapacity));
        } else {
            capacity = 0;
        }
        this.bucketMask = capacity;
        long[] metadata;
        if (capacity == 0) {
            metadata = HashTables.EMPTY_GROUP;
        } else {
            // For capacity 15: 30 & ~7 = 24, and 24 >> 3 = 3 words, covering slots 0..14, the
            // sentinel at byte 15, and a third word that mirrors word 0.
            int length = (capacity + 15 & ~7) >> 3;
            metadata = new long[length];
            // The fill value equals 0x8080808080808080L, so every byte starts empty.
            Arrays.fill(metadata, 0, length, -9187201950435737472L);
        }
        this.control = metadata;
        int wordIndex = capacity >> 3;
        long word = metadata[wordIndex];
        long sentinel = 255L << ((capacity & 7) << 3);
        // The sentinel never equals a tag and never counts as free, so probes step over it; it
        // sits at the one index the mask can yield that slots lacks.
        metadata[wordIndex] = word & ~sentinel | sentinel;
        this.growthLeft = HashTables.loadedCapacity(this.bucketMask) - this.size;
        this.slots = new int[capacity];
    }

    /**
     * On finding the value it calls eraseSlot; it returns false as soon as a group with an empty
     * byte shows the value is absent.
     */
    public final boolean remove(int hash) {
        int elementHash = Integer.hashCode(hash) * -862048943;
        int mixed = elementHash ^ elementHash << 16;
        int tag = mixed & 0x7f;
        int mask = bucketMask;
        int probeOffset = mixed >>> 7 & mask;
        boolean removed = false;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.control;
            int groupIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = metadata[groupIndex] >>> shift;
            long group = metadata[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long matches = tag * 72340172838076673L ^ group;
            long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (candidates != 0L) {
                    slot = (Long.numberOfTrailingZeros(candidates) >> 3) + probeOffset & mask;
                    if (this.slots[slot] != hash) {
                        candidates &= candidates - 1L;
                        continue;
                    }
                } else {
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeIndex += 8;
                        probeOffset = probeOffset + probeIndex & mask;
                        break;
                    }
                    // -1 means not found, so the erase below is skipped.
                    slot = -1;
                }
                if (slot >= 0) {
                    removed = true;
                }
                if (removed) {
                    eraseSlot(slot);
                }
                return removed;
            }
        }
    }

    /**
     * Marks the slot deleted instead of empty so that probe sequences passing through it still
     * reach later entries; the slot stays out of growthLeft until a rehash clears it.
     */
    public final void eraseSlot(int index) {
        this.size--;
        long[] metadata = this.control;
        int capacity = this.bucketMask;
        int wordIndex = index >> 3;
        int shift = (index & 7) << 3;
        metadata[(index - 7 & capacity) + (capacity & 7) >> 3] = metadata[wordIndex] = metadata[wordIndex] & ~(255L << shift) | 254L << shift;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal sizes plus every live value here being in other is enough, because each set holds
        // distinct values.
        if (other == this) {
            return true;
        }
        if (!(other instanceof IntHashSet)) {
            return false;
        }
        IntHashSet otherSet = (IntHashSet) other;
        if (otherSet.size != this.size) {
            return false;
        }
        int[] values = this.slots;
        long[] metadata = this.control;
        // lastGroup is the word that holds the sentinel, and the mirror word after it is never
        // scanned; fewer than two words means there are no slots.
        int lastGroup = metadata.length - 2;
        if (lastGroup < 0) {
            return true;
        }
        int group = 0;
        while (true) {
            long word = metadata[group];
            // Skips a word whose eight bytes all have bit 7 set and bit 0 clear, that is, all
            // empty or deleted.
            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                // count is 8 for earlier words and 7 for the sentinel word, because ~(group -
                // lastGroup) >>> 31 is 1 only when group >= lastGroup. With mask 15, word 0 covers
                // slots 0..7 and word 1 slots 8..14, leaving out byte 15.
                int count = 8 - (~(group - lastGroup) >>> 31);
                for (int slot = 0; slot < count; slot++) {
                    // The low byte of the shifted word is the current slot's metadata.
                    if ((0xffL & word) < 128L && !otherSet.contains(values[(group << 3) + slot])) {
                        return false;
                    }
                    word >>= 8;
                }
                if (count != 8) {
                    return true;
                }
            }
            if (group == lastGroup) {
                return true;
            }
            group++;
        }
    }

    @Override
    public final int hashCode() {
        // Sums the live values (Integer.hashCode returns the value itself), so slot order does not
        // matter and sets with the same values give the same result.
        int[] values = this.slots;
        long[] metadata = this.control;
        int lastGroup = metadata.length - 2;
        if (lastGroup < 0) {
            return 0;
        }
        int group = 0;
        int result = 0;
        while (true) {
            long word = metadata[group];
            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                int count = 8 - (~(group - lastGroup) >>> 31);
                for (int slot = 0; slot < count; slot++) {
                    if ((0xffL & word) < 128L) {
                        result = Integer.hashCode(values[(group << 3) + slot]) + result;
                    }
                    word >>= 8;
                }
                if (count != 8) {
                    return result;
                }
            }
            if (group == lastGroup) {
                return result;
            }
            group++;
        }
    }

    @Override
    public final String toString() {
        // Lists live values in slot order, comma-separated, inside brackets, using the same group
        // walk as equals.
        StringBuilder builder = new StringBuilder();
        builder.append((CharSequence) "[");
        int[] values = this.slots;
        long[] metadata = this.control;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            int written = 0;
            while (true) {
                long word = metadata[group];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int count = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < count; slot++) {
                        if ((0xffL & word) < 128L) {
                            int element = values[(group << 3) + slot];
                            if (written == -1) {
                                builder.append((CharSequence) "...");
                                return builder.toString();
                            }
                            if (written != 0) {
                                builder.append((CharSequence) ", ");
                            }
                            builder.append(element);
                            written++;
                        }
                        word >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        builder.append((CharSequence) "]");
        return builder.toString();
    }
}
