/*
 * Holds one current value that collectors observe, and each collector waits in its own slot for a
 * change. Writers go through compareAndSetValue, which swaps the value under the lock and then
 * wakes waiting slots outside it. An even/odd version counter makes sure only one writer notifies
 * at a time. collect allocates a slot and emits each value that differs from the last one it
 * emitted. It then suspends on the slot until a writer marks it. Null is stored as
 * NullSurrogate.VALUE, because a null expect in compareAndSetValue means no comparison.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

class StateValueFlow(initialState: Any?) : SlotAllocatingFlow<StateSlot>(), ValueFlow<Any?>,
    FusibleValueFlow<Any?>, MutableValueFlow<Any?>, CancellableValueFlow<Any?> {
    companion object {
        /**
         * Both handles target the same backing field, so the name string must match the field
         * declared below or companion initialization throws.
         */
        @JvmField
        val STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            StateValueFlow::class.java,
            Any::class.java,
            "_state\$volatile"
        )

        @JvmField
        val STATE_OFFSET: Long = UnsafeHolder.UNSAFE.objectFieldOffset(
            StateValueFlow::class.java.getDeclaredField("_state\$volatile")
        )
    }

    /**
     * Even while no writer is notifying slots and odd while one is; it is only read and written
     * under the lock.
     */
    @JvmField
    var version: Int = 0

    @Volatile
    private var `_state$volatile`: Any? = initialState

    override fun withBuffering(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflowPolicy
    ): ValueFlow<Any?> {
        // Returns this flow unchanged for capacity and overflow settings it already satisfies.
        if ((capacity >= 0 && capacity < 2 || capacity == -2) && onBufferOverflow == BufferOverflowPolicy.DROP_OLDEST ||
            (capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflowPolicy.SUSPEND
        ) {
            return this
        }
        return BufferedValueFlow(this, context, capacity, onBufferOverflow)
    }

    override fun newSlotArray(): Array<StateSlot?> = arrayOfNulls(2)

    override fun createSlot(): StateSlot = StateSlot()

    override val value: Any?
        get() {
            val state = UnsafeHolder.UNSAFE.getObjectVolatile(this, STATE_OFFSET)
            return if (state === NullSurrogate.VALUE) null else state
        }

    fun setValue(value: Any?) {
        val actual = value ?: NullSurrogate.VALUE
        // A null expect skips the comparison, so the update always applies.
        compareAndSetValue(null, actual)
    }

    override suspend fun emit(value: Any?) {
        setValue(value)
    }

    fun compareAndSetValue(expect: Any?, update: Any?): Boolean {
        var currentVersion = 0
        var currentSlots: Array<StateSlot?>? = null

        synchronized(this) {
            val current = STATE_UPDATER.get(this)
            if (expect != null && current != expect) {
                return false
            }
            // An equal value counts as success without touching the version or waking anyone.
            if (current == update) {
                return true
            }

            STATE_UPDATER.set(this, update)

            val oldVersion = version
            // An odd version means another call is already notifying the slots; it picks up this change.
            if ((oldVersion and 1) != 0) {
                // Adding 2 keeps the version odd and records a change that the active notifier
                // will see when it rechecks.
                version = oldVersion + 2
                return true
            }
            // Example: version 4 becomes 5, which makes this call the notifier for the slot
            // snapshot taken next.
            currentVersion = oldVersion + 1
            version = currentVersion
            currentSlots = slots
        }

        while (true) {
            val stateSlots = currentSlots
            if (stateSlots != null) {
                for (slot in stateSlots) {
                    if (slot == null) {
                        continue
                    }
                    val ref = slot.state
                    slotLoop@ while (true) {
                        // A null slot state ends the work for this slot. PENDING means the slot
                        // already holds an unseen update for its collector.
                        val pending = ref.get() ?: break
                        if (pending === SlotMarkers.PENDING) {
                            break
                        }
                        if (pending === SlotMarkers.NONE) {
                            do {
                                // An idle slot is marked PENDING so its collector skips suspending
                                // on its next check. The loop retries only while the state is
                                // unchanged.
                                if (ref.compareAndSet(pending, SlotMarkers.PENDING)) {
                                    break@slotLoop
                                }
                            } while (ref.get() === pending)
                            continue
                        }
                        // A suspended collector is waiting in this slot: wake it up.
                        do {
                            if (ref.compareAndSet(pending, SlotMarkers.NONE)) {
                                @Suppress("UNCHECKED_CAST")
                                (pending as CancellableWaiter<Unit>).resume(Unit)
                                break@slotLoop
                            }
                        } while (ref.get() === pending)
                    }
                }
            }

            synchronized(this) {
                val latestVersion = version
                // If no other update arrived during notification, the version becomes even again
                // and the call ends; otherwise it rescans with the new slots. Example:
                // notification started at 5 and another write raised it to 7, so one more pass
                // runs and then the version is set to 8.
                if (latestVersion == currentVersion) {
                    version = currentVersion + 1
                    return true
                }
                currentSlots = slots
                currentVersion = latestVersion
            }
        }
    }

    override suspend fun collect(collector: ValueCollector<Any?>): Nothing {
        val slot = allocateSlot()
        try {
            val job = coroutineContext[ContextKeys.JOB]
            var previous: Any? = null
            while (true) {
                val currentValue = STATE_UPDATER.get(this)
                // Checked on every pass, because the loop otherwise ends only by exception.
                if (job != null && !job.isActive) {
                    throw job.getCancellationException()
                }
                // previous starts null, so the first value is always emitted; later values are
                // emitted only when unequal to the last one emitted.
                if (previous == null || previous != currentValue) {
                    collector.emit(if (currentValue === NullSurrogate.VALUE) null else currentValue)
                    previous = currentValue
                }

                // Suspend until the next update unless one is already pending for this slot.
                if (slot.state.getAndSet(SlotMarkers.NONE) !== SlotMarkers.PENDING) {
                    // The waiter replaces NONE in the slot. If a writer changed the state first,
                    // the waiter is resumed at once so no update is missed. Its result tells
                    // suspendCoroutineUninterceptedOrReturn whether to suspend.
                    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                        val waiter = CancellableWaiter(1, continuation.intercepted())
                        waiter.initCancellability()
                        val ref = slot.state
                        while (!ref.compareAndSet(SlotMarkers.NONE, waiter)) {
                            if (ref.get() !== SlotMarkers.NONE) {
                                waiter.resume(Unit)
                                break
                            }
                        }
                        waiter.getResult()
                    }
                }
            }
        } finally {
            // The slot is freed on cancellation or on any exception from the collector.
            freeSlot(slot)
        }
    }
}
