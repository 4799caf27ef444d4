/*
 * Holds one cached float in one of two modes chosen by the constructor. One mode measures text
 * positions from a TextLayoutState; the other sums the results of a suspend delta handler. Each
 * method casts source to its own mode, so only the method matching the constructor is usable.
 */
package unnamed

class OffsetCache {
    var updateKey: Int
    var cache: Float = 0f

    // Either a TextLayoutState or a suspend (Float) -> Float handler, depending on the constructor
    val source: Any

    constructor(textInputState: TextLayoutState) {
        source = textInputState
        // -1 never matches a key computed for a non-negative offset, so the first measurement
        // always recomputes.
        updateKey = -1
    }

    constructor(updateKey: Int, onDelta: suspend (Float) -> Float) {
        this.updateKey = updateKey
        source = onDelta
    }

    fun measureOffset(offset: Int, useDownstream: Boolean, updateCache: Boolean, horizontal: Boolean): Float {
        val textInputState = source as TextLayoutState
        val isLineBoundary = if (useDownstream) {
            val lineNumber = ComposeUtils.getLineForOffset(
                textInputState.layout,
                offset,
                useDownstream
            )
            val lineStart = textInputState.layout.getLineStart(lineNumber)
            val lineEnd = textInputState.getLineEnd(lineNumber)
            (offset == lineStart || offset == lineEnd)
        } else {
            false
        }

        // The two low bits encode axis and line-boundary status. For example, offset 5 horizontal
        // off a boundary gives 21, and offset 5 vertical on a boundary gives 22.
        val newKey = 4 * offset + if (horizontal) {
            if (isLineBoundary) 0 else 1
        } else {
            if (isLineBoundary) 2 else 3
        }

        // A repeated request with an unchanged offset, axis and boundary status returns the stored
        // value without measuring.
        if (updateKey == newKey) return cache

        val measure = if (horizontal) {
            textInputState.horizontalPosition(
                offset,
                useDownstream
            )
        } else {
            textInputState.offsetPosition(offset, useDownstream)
        }
        // When updateCache is false, the measurement is returned but the stored key and value stay
        // as they were.
        if (updateCache) {
            updateKey = newKey
            cache = measure
        }
        return measure
    }

    suspend fun accumulate(value: Float) {
        @Suppress("UNCHECKED_CAST")
        val onDelta = source as suspend (Float) -> Float
        // Each call adds the handler's result to the running total.
        cache += onDelta(value)
    }
}
