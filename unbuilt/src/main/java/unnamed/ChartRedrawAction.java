/*
 * Captures the arguments of one chart draw and replays them each time it is invoked. It reads the
 * paint adapter's default size, derives a resized transform from the stored one, and passes that
 * with every other stored value to ChartCanvas.drawChart with a final false flag, then returns the
 * unit value.
 */
package unnamed;

public final class ChartRedrawAction extends Lambda implements Action {
    public final ChartCanvas chart;
    public final ChartTransform transform;
    public final ProfileInstallerAdapter paint;
    public final long color;
    public final FillStyle path;
    public final int layer;
    public final boolean filled;
    public final float strokeWidth;

    public ChartRedrawAction(ChartCanvas chart, ChartTransform transform, ProfileInstallerAdapter paint, long color, FillStyle path, int layer, boolean filled, float strokeWidth) {
        super(0);
        this.chart = chart;
        this.transform = transform;
        this.paint = paint;
        this.color = color;
        this.path = path;
        this.layer = layer;
        this.filled = filled;
        this.strokeWidth = strokeWidth;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        // The size is read on every invoke, so a change in the adapter's default size is picked up
        // without building a new action.
        int i = this.paint.getDefaultSize();
        ChartTransform transform = TransformUtils.withSize(this.transform, i);
        this.chart.drawChart(transform, this.paint, this.color, this.path, this.layer, this.filled, this.strokeWidth, false);
        return UnitValue.INSTANCE;
    }
}
