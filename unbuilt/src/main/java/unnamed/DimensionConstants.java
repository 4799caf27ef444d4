/*
 * Size constants. Every field is a compile-time constant, so reading one does not load this class
 * or run its static block.
 */
package unnamed;

public abstract class DimensionConstants {
    public static final int HeaderHeight = 26;
    public static final int IconSize = 18;
    public static final int PaddingSmall = 10;
    public static final float DefaultElevation = 40;
    public static final int TextSize = 18;
    public static final int TextSizeLarge = 19;

    static {
        // Triggers initialization of rr1
        qr1 shape = rr1.a;
    }
}
