/*
 * Adds to a CursorAnchorInfo builder the bounds of every text line that a rectangle covers
 * vertically, and returns the same builder for chaining.
 */
package unnamed;

import android.view.inputmethod.CursorAnchorInfo;

public abstract class CursorAnchorHelper {
    public static final CursorAnchorInfo.Builder appendBoundsForRange(CursorAnchorInfo.Builder builder, TextLayout layoutCoordinates, LayoutRect range) {
        if (!range.isEmpty()) {
            float top = range.top;
            MultiParagraphLayout paragraphs = layoutCoordinates.multiParagraph;
            int line = paragraphs.lineForVerticalPosition(top);
            // Lines run from the one at range.top to the one at range.bottom inclusive; if the
            // first line number exceeds the last, nothing is added.
            for (int lastLine = paragraphs.lineForVerticalPosition(range.bottom); line <= lastLine; ) {
                CursorAnchorCompat.addVisibleLineBounds(builder, layoutCoordinates.lineLeft(line), paragraphs.lineTop(line), layoutCoordinates.lineRight(line), paragraphs.lineBottom(line));
                if (line == lastLine) {
                    break;
                }
                line++;
            }
        }
        return builder;
    }
}
