/*
 * Wraps a snapshot bitmap and builds a shared image from it. Both functions copy their inputs to
 * ARGB_8888. combineBitmaps then draws a header above a second bitmap on one new canvas with a
 * fill colour and padding, and returns new bitmaps.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas

/** A snapshot taken for sharing. */
class ImageLoadResult(val bitmap: Bitmap)

/** A software ARGB_8888 copy of the snapshot, which a Canvas can draw. */
fun toBitmap(result: ImageLoadResult): Bitmap = result.bitmap.copy(Bitmap.Config.ARGB_8888, false)

/** [first] above [second], as the page shares its header above a section. */
fun combineBitmaps(first: Bitmap, second: Bitmap): Bitmap {
    // Both inputs are copied to ARGB_8888 so that bitmaps in other configs draw onto
    // the ARGB_8888 canvas.
    val headerCopy = first.copy(Bitmap.Config.ARGB_8888, false)
    val subBitmap = second.copy(Bitmap.Config.ARGB_8888, false)
    // Both bitmaps stacked vertically with padding around and between them
    val composite = Bitmap.createBitmap(
        Math.max(headerCopy.width, subBitmap.width)
            + 48,
        subBitmap.height
            + headerCopy.height
            + 24
            + 48,
        Bitmap.Config.ARGB_8888
    )
    // Layout: 24 px margin on every side and a 24 px gap. Example: header 300x100, sub
    // 280x200 gives a 348x372 canvas. The header is at y 24, the sub at y 148, and the
    // sub ends at 348, leaving 24 px below.
    val canvas = Canvas(composite)
    canvas.drawColor(-15856835)
    canvas.drawBitmap(headerCopy, 24.0F, 24.0F, null)
    /**
     * The second bitmap's top is the header's height plus 48: the 24 px top margin and the 24 px
     * gap. This keeps it clear of the header whatever the header's height.
     */
    canvas.drawBitmap(
        subBitmap,
        24.0F,
        headerCopy.height
            + 48f,
        null
    )
    return composite
}
