package unnamed

import android.view.Choreographer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

class FrameAwaiter : FrameSource {

    val mode: Int
    val backing: Any
    val source: Any

    /*
     * Two modes, chosen by the constructor:
     *  - mode 1 -> waits until `source` (a FrameQueue) lets it through, then defers to the wrapped FrameSource
     *  - mode 0 -> runs the frame callback on the next frame of the Choreographer in `backing`
     */
    constructor(upstream: FrameSource) {
        mode = 1
        backing = upstream
        source = FrameQueue()
    }

    constructor(choreographer: Choreographer, channel: FrameChannel) {
        mode = 0
        backing = choreographer
        source = channel
    }

    /**
     * fold visits only this element.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = super.get(key)

    override suspend fun <R> awaitFrame(onFrame: (Long) -> R): R {
        if (mode != 0) {
            // Suspend until the queue is open, then let the wrapped source deliver the frame
            val upstream = backing as FrameSource
            val queue = source as FrameQueue
            // closed is read under queue.lock; once it is set, callers skip suspending and go
            // straight to the wrapped source.
            val drained = synchronized(queue.lock) { queue.closed }
            if (!drained) {
                suspendCancellableCoroutine<Unit> { cont ->
                    // A queue that opened since the check above resumes this waiter at once.
                    synchronized(queue.lock) { if (queue.closed) cont.resume(Unit) else queue.waiters.add(cont) }
                    // A cancelled waiter is taken out of waiters so it is not held or resumed
                    // later.
                    cont.invokeOnCancellation { synchronized(queue.lock) { queue.waiters.remove(cont) } }
                }
            }
            return upstream.awaitFrame(onFrame)
        }

        /*
         * Suspend until the next frame callback runs onFrame, returning its result.
         * When the channel drives this same Choreographer, the callback joins the channel's
         * pending list, served by its single shared frame callback; otherwise it is posted
         * to the Choreographer directly.
         */
        val choreographer = backing as Choreographer
        val channel = source as FrameChannel

        return suspendCancellableCoroutine { cont ->
            val nextFrame = object : Choreographer.FrameCallback {
                override fun doFrame(deliveredFrameTimeNanos: Long) {
                    // runCatching turns an exception from onFrame into a failed resume, so it
                    // surfaces in the awaiting coroutine rather than inside the frame callback.
                    cont.resumeWith(runCatching { onFrame(deliveredFrameTimeNanos) })
                }
            }

            val onThisLooper = channel.handler == choreographer

            if (onThisLooper) {
                synchronized(channel.lock) {
                    channel.pending.add(nextFrame)
                    // While scheduled is set, new awaiters only join pending, so the shared
                    // callback is posted once for the batch.
                    if (!channel.scheduled) {
                        channel.scheduled = true
                        channel.handler.postFrameCallback(channel.callback)
                    }
                }
                cont.invokeOnCancellation { synchronized(channel.lock) { channel.pending.remove(nextFrame) } }
            } else {
                choreographer.postFrameCallback(nextFrame)
                // Removing the posted callback keeps onFrame from running for a cancelled caller.
                cont.invokeOnCancellation { choreographer.removeFrameCallback(nextFrame) }
            }
        }
    }
}
