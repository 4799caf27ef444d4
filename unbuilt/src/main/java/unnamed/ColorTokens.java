/*
 * Named long color tokens. Each one is copied once, when this class initializes, from a static
 * field of ee1 or from another token declared above it.
 */
package unnamed;

public abstract class ColorTokens {
    public static final long PrimaryColor = ee1.u;
    public static final long OnPrimaryColor = ee1.c;
    public static final long PrimaryContainerColor = ee1.d;
    public static final long OnPrimaryContainerColor = ee1.s;

    public static final long SecondaryColor = ee1.C;
    public static final long OnSecondaryColor = ee1.j;
    public static final long SurfaceColor = ee1.f;
    public static final long OnSurfaceColor = ee1.b;

    public static final long BackgroundColor = ee1.a;

    public static final long TertiaryColor = ee1.A;
    public static final long OnTertiaryColor = ee1.z;
    public static final long ErrorColor = ee1.F;
    public static final long OnErrorColor = ee1.E;

    /**
     * This alias holds whatever SurfaceColor, and so ee1.f, held when this class loaded.
     */
    public static final long SurfaceTintColor = ColorTokens.SurfaceColor;
    public static final long OutlineColor = ee1.v;
    public static final long OutlineVariantColor = ee1.J;
    public static final long SurfaceVariantColor = ee1.I;
    public static final long OnSurfaceVariantColor = ee1.w;

    public static final long InverseSurfaceColor = ee1.x;
    public static final long InverseOnSurfaceColor = ee1.B;
    public static final long InversePrimaryColor = ee1.D;

    public static final long SurfaceDimColor = ee1.e;
    public static final long SurfaceBrightColor = ee1.G;
    public static final long SurfaceContainerColor = ee1.H;

    /**
     * BackgroundAltColor copies this field, which copies PrimaryColor, so all three equal ee1.u.
     * Static fields initialize top to bottom, so an alias moved above its source would read the
     * default 0 unless that source is a compile-time constant.
     */
    public static final long BackgroundVariantColor = ColorTokens.PrimaryColor;
    public static final long BackgroundAltColor = ColorTokens.BackgroundVariantColor;
    public static final long OnBackgroundAltColor = ee1.r;
    public static final long OnBackgroundVariantColor = ee1.q;
    public static final long ScrimColor = ee1.p;
    public static final long ShadowColor = ee1.t;
    public static final long DividerColor = ee1.g;
    public static final long SurfaceRaisedColor = ee1.o;
    public static final long SurfaceSunkenColor = ee1.y;
    public static final long HighlightColor = ee1.M;
    public static final long SelectionColor = ee1.O;
}
