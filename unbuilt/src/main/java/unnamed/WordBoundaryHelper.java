/*
 * Computes a text range one node-height away from an offset: d looks back and a looks forward.
 * Both read the height from node and positions from layoutResult, and each field must be set
 * before use. Each method returns the pair produced by b. It returns null when c() is empty, when
 * the offset is already at that edge, or when node.g() throws IllegalStateException.
 */
package unnamed;

public final class WordBoundaryHelper extends x0 {
    public static final mp1 DIRECTION_RTL = mp1.Rtl;
    public static final mp1 DIRECTION_LTR = mp1.Ltr;
    public pw1 node;
    public p92 layoutResult;

    public static WordBoundaryHelper instance;

    @Override
    public final int[] d(int offset) {
        // An offset at or before 0 has no text before it, so there is no range.
        if (c().length() <= 0 || offset <= 0) {
            return null;
        }
        // Step size is the height of the node's bounds
        int pageHeight;
        try {
            pw1 node = this.node;
            if (node == null) {
                cp0.a0("node");
                // If cp0.a0 returns, throw null raises NullPointerException, so an unset field
                // never lets the method continue.
                throw null;
            }
            sn1 bounds = node.g();
            // Rounds the bounds' d minus b: values of 640.4 and 100.0 give 540.
            pageHeight = Math.round(bounds.d - bounds.b);
        } catch (IllegalStateException ignored) {
            return null;
        }
        // Clamps offsets past the end: a length of 200 with offset 250 gives end 200.
        int end = Math.min(c().length(), offset);
        p92 layout = this.layoutResult;
        if (layout == null) {
            cp0.a0("layoutResult");
            throw null;
        }
        float targetY = layout.b.d(layout.f(end)) - pageHeight;
        int startLine = 0;
        if (targetY > 0.0f) {
            p92 layout2 = this.layoutResult;
            if (layout2 == null) {
                cp0.a0("layoutResult");
                throw null;
            }
            startLine = layout2.b.c(targetY);
        }
        p92 layout3 = this.layoutResult;
        if (layout3 == null) {
            cp0.a0("layoutResult");
            throw null;
        }
        int endLine = layout3.f(end);
        // At the very end of the text, startLine moves one step further, and it stays no greater
        // than endLine.
        if (end == c().length() && startLine < endLine) {
            startLine++;
        }
        return b(findLineBoundary(startLine, DIRECTION_RTL), end);
    }

    public final int findLineBoundary(int line, mp1 direction) {
        p92 layout = this.layoutResult;
        if (layout == null) {
            cp0.a0("layoutResult");
            throw null;
        }
        int lineStart = layout.i(line);
        p92 layout2 = this.layoutResult;
        if (layout2 == null) {
            cp0.a0("layoutResult");
            throw null;
        }
        // When j at the line's start differs from direction, the result is i(line); otherwise it
        // is e(line, false) minus 1.
        return direction != layout2.j(lineStart) ? layout2.i(line) : layout2.e(line, false) - 1;
    }

    @Override
    public final int[] a(int offset) {
        if (c().length() <= 0 || offset >= c().length()) {
            return null;
        }
        // Step size is the height of the node's bounds
        int pageHeight;
        try {
            pw1 node = this.node;
            if (node == null) {
                cp0.a0("node");
                throw null;
            }
            sn1 bounds = node.g();
            pageHeight = Math.round(bounds.d - bounds.b);
        } catch (IllegalStateException ignored) {
            return null;
        }
        // Negative offsets are treated as 0.
        int start = Math.max(0, offset);
        p92 layout = this.layoutResult;
        if (layout == null) {
            cp0.a0("layoutResult");
            throw null;
        }
        float targetY = layout.b.d(layout.f(start)) + pageHeight;
        p92 layout2 = this.layoutResult;
        if (layout2 == null) {
            cp0.a0("layoutResult");
            throw null;
        }
        i51 lines = layout2.b;
        float lastLineTop = lines.d(lines.f - 1);
        p92 layout3 = this.layoutResult;
        int endLine;
        // At or beyond lastLineTop, endLine takes lines.f, so endLine - 1 below is lines.f - 1,
        // the same index lastLineTop was read for.
        if (targetY < lastLineTop) {
            if (layout3 == null) {
                cp0.a0("layoutResult");
                throw null;
            }
            endLine = layout3.b.c(targetY);
        } else {
            if (layout3 == null) {
                cp0.a0("layoutResult");
                throw null;
            }
            endLine = layout3.b.f;
        }
        // When findLineBoundary returns e(line, false) - 1, adding 1 makes the end e(line, false).
        return b(start, findLineBoundary(endLine - 1, DIRECTION_LTR) + 1);
    }
}
