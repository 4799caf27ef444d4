package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas

/** A snapshot taken for sharing. */
class ImageLoadResult(val bitmap: Bitmap)

/** A software ARGB_8888 copy of the snapshot, which a Canvas can draw. */
fun toBitmap(result: ImageLoadResult): Bitmap = result.bitmap.copy(Bitmap.Config.ARGB_8888, false)

/**
 * [first] above [second], as ExpandableSection stacks its snapshots: as wide as the wider one,
 * as tall as both; the strip beside the narrower one stays transparent.
 */
fun combineBitmaps(first: Bitmap, second: Bitmap): Bitmap {
    val combined = Bitmap.createBitmap(maxOf(first.width, second.width), first.height + second.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(combined)
    canvas.drawBitmap(first, 0f, 0f, null)
    canvas.drawBitmap(second, 0f, first.height.toFloat(), null)
    return combined
}
