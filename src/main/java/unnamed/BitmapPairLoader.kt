/*
 * Awaits two image loads in order, converts both to bitmaps, combines them on the Default
 * dispatcher off the caller's thread, then shares the combined bitmap.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBitmapPair(
    firstSource: Deferred<ImageLoadResult>,
    secondSource: Deferred<ImageLoadResult>,
    appContext: Context
) {
    val first = toBitmap(firstSource.await())
    val second = toBitmap(secondSource.await())
    val combined = withContext(Dispatchers.Default) { combineBitmaps(first, second) }
    shareBitmap(appContext, combined)
}
