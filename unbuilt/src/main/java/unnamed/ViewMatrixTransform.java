/*
 * Accumulates into a 4x4 float matrix the scroll offsets, positions and view matrices of a view
 * and all its View ancestors. transform resets the output to identity, and concatParentMatrices
 * recurses to the topmost View first, then for each level multiplies in the negated scroll, the
 * position and any non-identity view matrix. windowLocation receives getLocationInWindow for the
 * top view.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

public final class ViewMatrixTransform implements ViewTransform {
    public final int[] windowLocation;
    public final float[] matrix;

    public ViewMatrixTransform(int first, int second) {
        this.windowLocation = new int[]{first, second};
        // Positions 0 and 1 pair with the two ints; the three-int form uses 0, 0.5 and 1.
        this.matrix = new float[]{0.0f, 1.0f};
    }

    public ViewMatrixTransform(int first, int second, int third) {
        this.windowLocation = new int[]{first, second, third};
        this.matrix = new float[]{0.0f, 0.5f, 1.0f};
    }

    public ViewMatrixTransform(ArrayList values, ArrayList positions) {
        int size = values.size();
        this.windowLocation = new int[size];
        this.matrix = new float[size];
        // Values and positions are read in step; a positions list shorter than values throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            this.windowLocation[i] = ((Integer) values.get(i)).intValue();
            this.matrix[i] = ((Float) positions.get(i)).floatValue();
        }
    }

    public ViewMatrixTransform(float[] matrix) {
        this.matrix = matrix;
        this.windowLocation = new int[2];
    }

    @Override // unnamed.ViewTransform
    public void transform(View view, float[] out) {
        // out must hold 16 floats; it is reset to identity so the result does not build on earlier
        // contents.
        MatrixUtils.setIdentity(out);
        concatParentMatrices(view, out);
    }

    public void concatParentMatrices(View view, float[] out) {
        float left;
        float top;
        ViewParent parent = view.getParent();
        // this.matrix is overwritten as scratch space at every step, so one instance must not run
        // two transforms at once.
        // An instance built from ints or lists holds no 16-value matrix to use, so it gets one.
        float[] temp = this.matrix.length == 16 ? this.matrix : new float[16];
        if (parent instanceof View) {
            // Recursing before touching this view makes ancestors contribute first, outermost View
            // first.
            concatParentMatrices((View) parent, out);
            int scrollX = view.getScrollX();
            int scrollY = view.getScrollY();
            // Scroll is negated: scrollX 30 translates by -30.
            float dx = -scrollX;
            float dy = -scrollY;
            MatrixUtils.setIdentity(temp);
            MatrixUtils.translate(temp, dx, dy);
            ContextKt.multiply(out, temp);
            left = view.getLeft();
            top = view.getTop();
        } else {
            int[] location = this.windowLocation;
            // The topmost View uses its window location in place of getLeft and getTop, anchoring
            // the chain in window coordinates.
            view.getLocationInWindow(location);
            int scrollX = view.getScrollX();
            int scrollY = view.getScrollY();
            float dx = -scrollX;
            float dy = -scrollY;
            MatrixUtils.setIdentity(temp);
            MatrixUtils.translate(temp, dx, dy);
            ContextKt.multiply(out, temp);
            left = location[0];
            top = location[1];
        }
        MatrixUtils.setIdentity(temp);
        MatrixUtils.translate(temp, left, top);
        ContextKt.multiply(out, temp);
        Matrix matrix = view.getMatrix();
        // An identity view matrix adds nothing, so the copy and multiply are skipped.
        if (matrix.isIdentity()) {
            return;
        }
        ContextKt.setFromMatrix(matrix, temp);
        ContextKt.multiply(out, temp);
    }
}
