package unnamed

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps loaded CacheEntry objects in memory by name. One Mutex guards both the map and file
 * deletion.
 */
object CacheStore {
    private val mutex = Mutex()
    private val cache = LinkedHashMap<String, CacheEntry>()

    suspend fun clearFile(context: Context, cacheKind: CacheKind, name: String) {
        mutex.withLock {
            cache.remove(name)
            // Type 0 selects ScopeKt.cacheFileIn, and every other type selects
            // StorageKt.cacheFileOut.
            val file = when (cacheKind.type) {
                0 -> ScopeKt.cacheFileIn(context, name)
                else -> StorageKt.cacheFileOut(context, name)
            }
            file.delete()
        }
    }

    suspend fun getOrLoad(context: Context, cacheKind: CacheKind, name: String): CacheEntry {
        return mutex.withLock {
            // Loading runs while the lock is held, so concurrent callers for the same name wait
            // and then share a single entry.
            cache[name] ?: cacheKind.load(context, name).also { cache[name] = it }
        }
    }

    suspend fun readAll(context: Context, cacheKind: CacheKind, name: String): Any? {
        // Opening and collecting happen after the lock is released.
        val entry = getOrLoad(context, cacheKind, name).open()
        return FlowUtil.collectAll(entry)
    }

    suspend fun readInto(context: Context, cacheKind: CacheKind, name: String, task: SuspendTask): Any? {
        return getOrLoad(context, cacheKind, name).process(task)
    }
}
