package unnamed

import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

class DensityDelegate(private val delegate: Density) : Density by delegate {
    var dragging = false
    var settling = false
    val mutex = Mutex()

    // Takes the lock and leaves it held until the one who ends the gesture unlocks it.
    suspend fun reset() {
        mutex.lock()
        dragging = false
        settling = false
    }

    /**
     * Waits for the lock only when neither flag is set, then reports dragging as read after that
     * wait.
     */
    suspend fun awaitSettled(): Boolean {
        if (!dragging && !settling) {
            mutex.lock()
            mutex.unlock()
        }
        return dragging
    }
}
