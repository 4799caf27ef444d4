package unnamed

/**
 * Yields each full slot across all groups; the walk stops after the group at index lastIndex.
 */
suspend fun SequenceScope<Any?>.emitEntries(owner: TableOwner) {
  val controlBytes = owner.table.controlBytes
  val lastIndex = controlBytes.size - 2
  for (group in 0..lastIndex) {
    var slot = controlBytes[group]
    // Skip groups whose control bytes are all empty or deleted
    if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
      // The last group holds only 7 slots
      val bitCount = 8 - ((group - lastIndex).inv() ushr 31)
      // For group < lastIndex the shift gives 0, so 8 bits; at group == lastIndex it gives 1, so
      // 7.
      for (bit in 0 until bitCount) {
        // A clear high bit in the low byte marks a full slot.
        if ((slot and 0xFFL) < 0x80L) {
          // Slot index is group * 8 + bit, e.g. group 2, bit 3 gives 19.
          val s = (group shl 3) + bit
          val t = owner.table
          // owner.table is read again for every slot, so after a resume the current table is used.
          yield(EntrySlot(t.keys[s], 1, t.values[s]))
        }
        // Only the low byte is tested, so sign bits carried in by shr are never examined.
        slot = slot shr 8
      }
      // Only the last group has bitCount 7, so this ends the scan there.
      if (bitCount != 8) return
    }
  }
}

suspend fun SequenceScope<Any?>.emitKeys(owner: TableOwner) {
  val t = owner.table
  val keys = t.keys
  val controlBytes = t.controlBytes
  val lastIndex = controlBytes.size - 2
  for (group in 0..lastIndex) {
    var slot = controlBytes[group]
    // Skip groups whose control bytes are all empty or deleted
    if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
      // The last group holds only 7 slots
      val bitCount = 8 - ((group - lastIndex).inv() ushr 31)
      for (bit in 0 until bitCount) {
        if ((slot and 0xFFL) < 0x80L) {
          yield(keys[(group shl 3) + bit])
        }
        slot = slot shr 8
      }
      if (bitCount != 8) return
    }
  }
}

suspend fun SequenceScope<Any?>.emitElements(owner: SetOwner) {
  val t = owner.table
  val elements = t.elements
  val controlBytes = t.controlBytes
  val lastIndex = controlBytes.size - 2
  for (group in 0..lastIndex) {
    var slot = controlBytes[group]
    // Skip groups whose control bytes are all empty or deleted
    if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
      // The last group holds only 7 slots
      val bitCount = 8 - ((group - lastIndex).inv() ushr 31)
      for (bit in 0 until bitCount) {
        if ((slot and 0xFFL) < 0x80L) {
          yield(elements[(group shl 3) + bit])
        }
        slot = slot shr 8
      }
      if (bitCount != 8) return
    }
  }
}

suspend fun SequenceScope<Any?>.emitValues(owner: ValueMapOwner) {
  // Throws ClassCastException if the table is not a SlotTable.
  val t = owner.table as SlotTable
  val values = t.values
  val controlBytes = t.controlBytes
  val lastIndex = controlBytes.size - 2
  for (group in 0..lastIndex) {
    var slot = controlBytes[group]
    // Skip groups whose control bytes are all empty or deleted
    if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
      // The last group holds only 7 slots
      val bitCount = 8 - ((group - lastIndex).inv() ushr 31)
      for (bit in 0 until bitCount) {
        if ((slot and 0xFFL) < 0x80L) {
          yield(values[(group shl 3) + bit])
        }
        slot = slot shr 8
      }
      if (bitCount != 8) return
    }
  }
}
