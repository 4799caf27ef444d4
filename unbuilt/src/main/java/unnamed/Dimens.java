/*
 * Five shared spacing values, each made by rr1.a from a float: 4, 8, 12, 16 and 28.
 */
package unnamed;

public abstract class Dimens {
    public static final qr1 smallSpacing = rr1.a(8.0f);
    public static final qr1 smallMediumSpacing = rr1.a(12.0f);
    public static final qr1 mediumSpacing = rr1.a(16.0f);
    public static final qr1 largeSpacing = rr1.a(28.0f);
    public static final qr1 tinySpacing = rr1.a(4.0f);
}
