package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas

/** A snapshot taken for sharing. */
class ImageLoadResult(val bitmap: Bitmap)

/** A software ARGB_8888 copy of the snapshot, which a Canvas can draw. */
fun toBitmap(result: ImageLoadResult): Bitmap = result.bitmap.copy(Bitmap.Config.ARGB_8888, false)

/**
 * [first] above [second], as ExpandableSection shares its header and section. The share image is
 * as wide as the wider snapshot and as tall as both stacked, e.g. a 1080x300 header over a
 * 1000x900 section gives 1080x1200. A new ARGB_8888 bitmap starts fully transparent, so the
 * strip to the right of the narrower image stays clear.
 */
fun combineBitmaps(first: Bitmap, second: Bitmap): Bitmap {
    val combined = Bitmap.createBitmap(maxOf(first.width, second.width), first.height + second.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(combined)
    canvas.drawBitmap(first, 0f, 0f, null)
    // The section is drawn at the header's height so the two snapshots sit
    // one above the other without overlapping.
    canvas.drawBitmap(second, 0f, first.height.toFloat(), null)
    return combined
}
