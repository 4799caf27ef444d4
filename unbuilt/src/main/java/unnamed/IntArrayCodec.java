/*
 * Encodes and decodes int arrays one element at a time on top of jk1. Decoding wraps an array in a
 * tn0 builder and appends each int read, while encoding writes elements by index.
 */
package unnamed;

public final class IntArrayCodec extends jk1 {
    public static final IntArrayCodec INSTANCE = new IntArrayCodec(fo0.a);

    @Override
    public final int d(Object obj) {
        return ((int[]) obj).length;
    }

    @Override
    public final void f(mr decoder, int i, Object obj) {
        tn0 intArrayBuilder = (tn0) obj;
        int intVal = decoder.w(b, i);
        hk1.c(intArrayBuilder);
        int[] iArr = intArrayBuilder.a;
        int i2 = intArrayBuilder.b;
        // The slot is read and then advanced, so each call fills the next position. Example: b=3
        // writes iArr[3] and leaves b=4.
        intArrayBuilder.b = i2 + 1;
        iArr[i2] = intVal;
    }

    @Override
    public final Object g(Object obj) {
        int[] array = (int[]) obj;
        tn0 intArrayBuilder = new tn0();
        intArrayBuilder.a = array;
        // Starting the count at the array length makes decoded ints append after the existing
        // elements.
        intArrayBuilder.b = array.length;
        intArrayBuilder.b(10);
        return intArrayBuilder;
    }

    @Override
    public final Object j() {
        return new int[0];
    }

    @Override
    public final void k(nr compositeEncoder, Object obj, int i) {
        int[] array = (int[]) obj;
        // Only indices 0 to i-1 are written, and an i larger than the array's length throws
        // ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < i; i2++) {
            ((y32) compositeEncoder).v(i2, array[i2], b);
        }
    }

    public IntArrayCodec(js0 kSerializer) {
        super(kSerializer);
    }
}
