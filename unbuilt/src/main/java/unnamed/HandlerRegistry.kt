/*
 * Holds handlers and hands each event to them one at a time, in index order.
 */
package unnamed

class HandlerRegistry {
    val handlers = HandlerList(arrayOfNulls<Handler>(16))

    // Delivers the event to each handler in turn
    suspend fun dispatch(event: Event) {
        val list = handlers
        val size = list.size
        // Returning early when there are no handlers keeps the do-while loop from reading
        // items[0].
        if (size <= 0) return
        val items = list.items
        var index = 0
        do {
            HandlerDispatch.deliver(items[index] as Handler, event)
        } while (++index < size)
    }
}
