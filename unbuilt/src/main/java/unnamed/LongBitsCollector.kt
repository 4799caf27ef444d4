package unnamed

class LongBitsCollector(
    val subscribers: LongBitsSource
) {

    /**
     * Yields the explicit values first, then every set bit of the lower mask as base + index,
     * then every set bit of the upper mask as base + index + 64.
     */
    suspend fun SequenceScope<Long>.invokeSuspend() {
        val upperBits = subscribers.upperBits
        val base = subscribers.base
        val lowerBits = subscribers.lowerBits

        val values = subscribers.values
        if (values != null) {
            // Explicit values come first, with no sorting or deduplication against the mask
            // values.
            for (value in values) {
                yield(value)
            }
        }

        if (lowerBits != 0L) {
            for (index in 0 until 64) {
                // Bit i maps to base + i, e.g. base 100 with lowerBits 0b101 yields 100 and 102.
                if ((lowerBits and (1L shl index)) != 0L) {
                    yield(base + index)
                }
            }
        }

        if (upperBits == 0L) return

        for (index in 0 until 64) {
            if (((1L shl index) and upperBits) != 0L) {
                yield(base + index + 64L)
            }
        }
    }
}
