/*
 * Draws a smoothed line chart of a value series into the DrawScope it is invoked with. The packed
 * canvas size is split into two floats. Each value becomes a packed point: the high half is x,
 * from the value's index and the two margins, and the low half is y, from origin and scale. Grid,
 * boundary and hour lines with their labels come first, then the gradient fill under the curve,
 * the curve, the point markers, and labels for the smallest-y and largest-y points. When the
 * content is wider than the canvas, a shaded window overlay is drawn last.
 */
package unnamed;

import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChartRenderer implements Function {
    /**
     * Plotted values, each a Number; a value's list index fixes its x slot and is also used to
     * read dataPoints for the labels.
     */
    public final List points;
    public final float leftMargin;
    public final float rightMargin;
    /**
     * Content span in the units the index positions use; it scales x to the canvas and decides
     * whether the window overlay is drawn.
     */
    public final float valueRange;
    public final List yTicks;
    public final double startValue;
    public final double endValue;
    public final long baseColor;
    public final List xIndices;
    public final List labelIndices;
    public final long lineColor;
    public final List dataPoints;
    public final boolean compactFormat;
    public final LabelFont labelFont;
    public final TextMeasurer textMeasurer;
    /**
     * Start of the visible window in valueRange units; used only by the overlay.
     */
    public final float position;
    /**
     * origin and scale map a value to the fraction (value - origin) / scale of the vertical
     * extent, measured back from canvasWidth.
     */
    public final double origin;
    public final double scale;

    public ChartRenderer(List points, float leftMargin, float rightMargin, float valueRange, List yTicks,
                  double startValue, double endValue, long baseColor, List xIndices, List labelIndices,
                  long lineColor, List dataPoints, boolean compactFormat, LabelFont labelFont,
                  TextMeasurer textMeasurer, float position, double origin, double scale) {
        this.points = points;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.valueRange = valueRange;
        this.yTicks = yTicks;
        this.startValue = startValue;
        this.endValue = endValue;
        this.baseColor = baseColor;
        this.xIndices = xIndices;
        this.labelIndices = labelIndices;
        this.lineColor = lineColor;
        this.dataPoints = dataPoints;
        this.compactFormat = compactFormat;
        this.labelFont = labelFont;
        this.textMeasurer = textMeasurer;
        this.position = position;
        this.origin = origin;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object object) {
        DrawScope drawScope = (DrawScope) object;
        // The low half of the size goes to canvasWidth, used below as the vertical extent for y.
        // The high half goes to canvasHeight, used as the horizontal extent for x, matching points
        // that pack x high and y low.
        float canvasWidth = Float.intBitsToFloat((int) (drawScope.getSize() & 0xFFFFFFFFL));
        float canvasHeight = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
        // With fewer than two values nothing is drawn; the curve code reads a first point and
        // pairs each segment with the point after it.
        if (points.size() < 2) return UnitValue.INSTANCE;
        
        // Together the two margins, in px, make one slot per index, and a point sits half a left
        // margin into its slot.
        float barAreaLeft = drawScope.toPx(leftMargin);
        float barAreaRight = drawScope.toPx(rightMargin);
        // Index positions are scaled so that valueRange units fill canvasHeight; a valueRange of
        // zero or less leaves them unscaled. Example: margins of 10 and 2 px with a ratio of 0.5
        // put index 3 at (3 × 12 + 5) × 0.5 = 20.5.
        float widthRatio = valueRange > 0f ? canvasHeight / valueRange : 1f;
        
        // Y grid lines
        Iterator gridIt = yTicks.iterator();
        while (gridIt.hasNext()) {
            int yTickValue = ((Number) gridIt.next()).intValue();
            // Example: canvasWidth 200, origin 10, scale 20 and a tick of 15 give a height of 50,
            // so the line sits at y 150.
            float gridLineHeight = (float) ((yTickValue - origin) / scale * canvasWidth);
            float gridLineY = canvasWidth - gridLineHeight;
            long color = Color.withAlpha(0.1f, baseColor);
            // Offsets pack x into the high 32 bits and y into the low 32 bits, so each tick line
            // runs from x 0 to canvasHeight at a constant y.
            long gridLineStart = (long) Float.floatToRawIntBits(0f) << 32 | (long) Float.floatToRawIntBits(gridLineY) & 0xFFFFFFFFL;
            long gridLineEnd = (long) Float.floatToRawIntBits(canvasHeight) << 32 | (long) Float.floatToRawIntBits(gridLineY) & 0xFFFFFFFFL;
            DrawScope.drawLine(drawScope, color, gridLineStart, gridLineEnd, drawScope.toPx(0.5f), null, 496);
        }
        // startValue and endValue use the tick mapping but are drawn as dashed lines, 2dp on and
        // 1dp off, at 0.3 alpha and 0.8dp instead of 0.1 and 0.5dp.
        Iterator dateLinesIt = ArrayUtils.listOf(new Double[]{startValue, endValue}).iterator();
        while (dateLinesIt.hasNext()) {
            double dateValue = ((Number) dateLinesIt.next()).doubleValue();
            float dateY = canvasWidth - (float) (canvasWidth * ((dateValue - origin) / scale));
            long color = Color.withAlpha(0.3f, baseColor);
            long dateLineStart = (long) Float.floatToRawIntBits(0f) << 32 | (long) Float.floatToRawIntBits(dateY) & 0xFFFFFFFFL;
            long dateLineEnd = (long) Float.floatToRawIntBits(canvasHeight) << 32 | (long) Float.floatToRawIntBits(dateY) & 0xFFFFFFFFL;
            float strokeWidth = drawScope.toPx(0.8f);
            float[] intervals = new float[]{drawScope.toPx(2f), drawScope.toPx(1f)};
            DashPathEffect dashPathEffect = new DashPathEffect(intervals, 0f);
            DrawScope.drawLine(drawScope, color, dateLineStart, dateLineEnd, strokeWidth, new PathEffectHolder(dashPathEffect), 464);
        }
        
        // The two 8sp label styles differ only in alpha: 0.7 for the solid boundary labels and
        // 0.45 for the dashed ones.
        TextStyle hourLabelStyle = new TextStyle(Color.withAlpha(0.7f, baseColor), TextUnits.sp(8), null, null, null, 0L, 0, 0L, 16777212);
        TextStyle hourLabelStyle2 = new TextStyle(Color.withAlpha(0.45f, baseColor), TextUnits.sp(8), null, null, null, 0L, 0, 0L, 16777212);
        
        Iterator dayBoundaryIt = xIndices.iterator();
        while (dayBoundaryIt.hasNext()) {
            int boundaryIndex = ((Number) dayBoundaryIt.next()).intValue();
            // This uses the same x formula as the points, so each boundary line passes through the
            // point at boundaryIndex.
            float boundaryX = (boundaryIndex * (barAreaLeft + barAreaRight) + (barAreaLeft / 2f)) * widthRatio;
            long color = Color.withAlpha(0.4f, baseColor);
            long boundaryLineStart = (long) Float.floatToRawIntBits(boundaryX) << 32 | (long) Float.floatToRawIntBits(0f) & 0xFFFFFFFFL;
            long boundaryLineEnd = (long) Float.floatToRawIntBits(boundaryX) << 32 | (long) Float.floatToRawIntBits(canvasWidth) & 0xFFFFFFFFL;
            float strokeWidth = drawScope.toPx(1f);
            DrawScope.drawLine(drawScope, color, boundaryLineStart, boundaryLineEnd, strokeWidth, null, 496);
            // Every boundary gets the fixed text 00:00. Half its measured width, the high half of
            // size, is subtracted so the label is centered on the line, 2dp in from the top.
            TextLayoutResult boundaryTextResult = TextMeasurer.measure(textMeasurer, "00:00", hourLabelStyle);
            float textWidth = (int) (boundaryTextResult.size >> 32) / 2f;
            float adjustedX = boundaryX - textWidth;
            float adjustedY = drawScope.toPx(2f);
            TextPainter.drawText(drawScope, boundaryTextResult, (long) Float.floatToRawIntBits(adjustedX) << 32 | (long) Float.floatToRawIntBits(adjustedY) & 0xFFFFFFFFL);
        }
        
        // labelIndices get fainter dashed lines, 4dp on and 4dp off, with the fixed text 12:00
        // placed the same way.
        Iterator hourLabelIt = labelIndices.iterator();
        while (hourLabelIt.hasNext()) {
            int hourLabelIndex = ((Number) hourLabelIt.next()).intValue();
            float hourLabelX = (hourLabelIndex * (barAreaLeft + barAreaRight) + (barAreaLeft / 2f)) * widthRatio;
            long color = Color.withAlpha(0.2f, baseColor);
            long hourLineStart = (long) Float.floatToRawIntBits(hourLabelX) << 32 | (long) Float.floatToRawIntBits(0f) & 0xFFFFFFFFL;
            long hourLineEnd = (long) Float.floatToRawIntBits(hourLabelX) << 32 | (long) Float.floatToRawIntBits(canvasWidth) & 0xFFFFFFFFL;
            float strokeWidth = drawScope.toPx(1f);
            float[] intervals = new float[]{drawScope.toPx(4f), drawScope.toPx(4f)};
            DashPathEffect dashPathEffect = new DashPathEffect(intervals, 0f);
            DrawScope.drawLine(drawScope, color, hourLineStart, hourLineEnd, strokeWidth, new PathEffectHolder(dashPathEffect), 464);
            TextLayoutResult hourLabelResult = TextMeasurer.measure(textMeasurer, "12:00", hourLabelStyle2);
            float hourTextX = hourLabelX - (float) ((int) (hourLabelResult.size >> 32)) / 2f;
            float hourTextY = drawScope.toPx(2f);
            TextPainter.drawText(drawScope, hourLabelResult, (long) Float.floatToRawIntBits(hourTextX) << 32 | (long) Float.floatToRawIntBits(hourTextY) & 0xFFFFFFFFL);
        }
        
        // Map each value to its position on the canvas
        ArrayList xPositions = new ArrayList(CollectionUtils.sizeOrDefault(points, 10));
        int pointIndex = 0;
        for (Object point : points) {
            int nextIndex = pointIndex + 1;
            // pointIndex turns negative only after the count wraps past Integer.MAX_VALUE;
            // throwIndexOverflow is then called and the branch ends by throwing.
            if (pointIndex < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            double value = ((Number) point).doubleValue();
            long packed = (long) Float.floatToRawIntBits((barAreaLeft / 2f + (barAreaLeft + barAreaRight) * pointIndex) * widthRatio) << 32
                    | (long) Float.floatToRawIntBits(canvasWidth - (float) ((value - origin) / scale * canvasWidth)) & 0xFFFFFFFFL;
            // There is one ChartPoint per value, in order, so a list index here is also the
            // value's index, which the label code uses to read dataPoints.
            xPositions.add(new ChartPoint(packed));
            pointIndex = nextIndex;
        }
        
        // Segment k supplies the two control points of the cubic from point k to point k + 1.
        // smoothSegments must therefore return no more than the number of points minus one, or the
        // get below goes out of range.
        List segments = ChartUtils.smoothSegments(xPositions);
        Path chartPath = PathFactory.create();
        chartPath.moveTo(Float.intBitsToFloat((int) (((ChartPoint) xPositions.get(0)).packed >> 32 & 0xFFFFFFFFL)),
                Float.intBitsToFloat((int) (((ChartPoint) xPositions.get(0)).packed & 0xFFFFFFFFL)));
        int segmentCount = segments.size();
        int segmentIndex = 0;
        while (segmentIndex < segmentCount) {
            Segment segment = (Segment) segments.get(segmentIndex);
            segmentIndex++;
            // Each curve ends at the point following the segment's start
            long endPoint = ((ChartPoint) xPositions.get(segmentIndex)).packed;
            chartPath.cubicTo(Float.intBitsToFloat((int) (segment.start >> 32 & 0xFFFFFFFFL)),
                    Float.intBitsToFloat((int) (segment.start & 0xFFFFFFFFL)),
                    Float.intBitsToFloat((int) (segment.end >> 32 & 0xFFFFFFFFL)),
                    Float.intBitsToFloat((int) (segment.end & 0xFFFFFFFFL)),
                    Float.intBitsToFloat((int) (endPoint >> 32 & 0xFFFFFFFFL)),
                    Float.intBitsToFloat((int) (endPoint & 0xFFFFFFFFL)));
        }
        
        // canvasWidth is the y that the mapping gives a value equal to origin; the fill outline
        // closes along that edge.
        float gridStartY = canvasWidth;
        Path fillPath = PathFactory.create();
        // The fill outline rises from the edge to the first point, follows the same cubics as the
        // line, drops back to the edge under the last point and closes.
        fillPath.moveTo(Float.intBitsToFloat((int) (((ChartPoint) xPositions.get(0)).packed >> 32 & 0xFFFFFFFFL)), gridStartY);
        fillPath.lineTo(Float.intBitsToFloat((int) (((ChartPoint) xPositions.get(0)).packed >> 32 & 0xFFFFFFFFL)),
                Float.intBitsToFloat((int) (((ChartPoint) xPositions.get(0)).packed & 0xFFFFFFFFL)));
        int fillSegmentCount = segments.size();
        int fillSegmentIndex = 0;
        while (fillSegmentIndex < fillSegmentCount) {
            Segment segment = (Segment) segments.get(fillSegmentIndex);
            fillSegmentIndex++;
            long endPoint = ((ChartPoint) xPositions.get(fillSegmentIndex)).packed;
            fillPath.cubicTo(Float.intBitsToFloat((int) (segment.start >> 32 & 0xFFFFFFFFL)),
                    Float.intBitsToFloat((int) (segment.start & 0xFFFFFFFFL)),
                    Float.intBitsToFloat((int) (segment.end >> 32 & 0xFFFFFFFFL)),
                    Float.intBitsToFloat((int) (segment.end & 0xFFFFFFFFL)),
                    Float.intBitsToFloat((int) (endPoint >> 32 & 0xFFFFFFFFL)),
                    Float.intBitsToFloat((int) (endPoint & 0xFFFFFFFFL)));
        }
        
        long lastPointX = ((ChartPoint) ListUtils.last(xPositions)).packed;
        fillPath.lineTo(Float.intBitsToFloat((int) (lastPointX >> 32 & 0xFFFFFFFFL)), gridStartY);
        fillPath.path.close();
        
        // The fill is drawn before the line and markers so they stay on top of it; its gradient
        // runs from lineColor at 0.15 alpha to white.
        Color gradientColor1 = new Color(Color.withAlpha(0.15f, lineColor));
        Color gradientColor2 = new Color(Color.WHITE);
        List gradientColors = ArrayUtils.listOf(new Color[]{gradientColor1, gradientColor2});
        Brush fillBrush = Brush.gradient(gradientColors, gridStartY, 8);
        DrawScope.fillPath(drawScope, fillPath, fillBrush, 0f, null, 60);
        
        // The curve gets a 2dp stroke, and each point then gets a 3dp circle marker in lineColor.
        StrokeStyle lineStroke = new StrokeStyle(drawScope.toPx(2f), 0f, 0, 0, 30);
        DrawScope.drawPath(drawScope, chartPath, lineColor, 0f, lineStroke, 52);
        
        int pointsSize = xPositions.size();
        for (int i = 0; i < pointsSize; i++) {
            long markerBase = ((ChartPoint) xPositions.get(i)).packed;
            DrawScope.drawCircle(drawScope, lineColor, drawScope.toPx(3f), markerBase, null, 120);
        }
        
        // This finds the smallest y, the highest value while scale is positive, by reading the low
        // half of each point. xPositions holds at least two points here, so the fail branch is not
        // reached.
        Iterator listIt = xPositions.iterator();
        if (!listIt.hasNext()) {
            Assertions.fail();
            return null;
        }
        float firstX = Float.intBitsToFloat((int) (((ChartPoint) listIt.next()).packed & 0xFFFFFFFFL));
        
        Iterator lastListIt = listIt;
        while (lastListIt.hasNext()) {
            float nextX = Float.intBitsToFloat((int) (((ChartPoint) lastListIt.next()).packed & 0xFFFFFFFFL));
            firstX = Math.min(firstX, nextX);
        }
        
        // Every index whose y equals that minimum is collected and the middle one is labelled.
        // Example: ties at 4, 5 and 6 give 3 / 2 = 1, so index 5; ties at 4 and 9 give index 9.
        IndexRange allIndices = ArrayUtils.indices(xPositions);
        ArrayList allItems = new ArrayList();
        Iterator allIt = allIndices.iterator();
        while (true) {
            IndexRangeIterator rangeIt = (IndexRangeIterator) allIt;
            if (!rangeIt.hasNext) {
                break;
            }
            Object allItem = rangeIt.next();
            float candidateX = Float.intBitsToFloat((int) (((ChartPoint) xPositions.get(((Number) allItem).intValue())).packed & 0xFFFFFFFFL));
            float valueX = firstX;
            if (candidateX == valueX) {
                allItems.add(allItem);
            }
        }
        
        int highCount = allItems.size() / 2;
        int highestIndex = ((Number) allItems.get(highCount)).intValue();
        long highTempOffset = ((ChartPoint) xPositions.get(highestIndex)).packed;
        // dataPoints is read at the point's index, so it must hold an HourlyForecast at every
        // index of points. compactFormat then chooses formatFixed with 0, otherwise formatAuto.
        double highestTemp = ((HourlyForecast) dataPoints.get(highestIndex)).temperature;
        
        String highTempText = compactFormat ? TextFormat.formatFixed(highestTemp, 0) : TextFormat.formatAuto(highestTemp);
        TextStyle highTempStyle = new TextStyle(ChartUtils.colorOf(4294930499L), TextUnits.sp(9), FontFamily.DEFAULT, labelFont, null, 0L, 0, 0L, 16777176);
        TextLayoutResult highTempResult = TextMeasurer.measure(textMeasurer, highTempText, highTempStyle);
        long textSize = highTempResult.size;
        float highTempX = Float.intBitsToFloat((int) (highTempOffset >> 32 & 0xFFFFFFFFL)) - (float) ((int) (textSize >> 32)) / 2f;
        // Centered on its point, then kept 4dp inside both ends of the canvas's horizontal extent.
        float highTempFinalX = MathUtils.clamp(highTempX, drawScope.toPx(4f), canvasHeight - (float) ((int) (textSize >> 32)) - drawScope.toPx(4f));
        // Vertically the label sits 4dp past the point's y, kept between 2dp and canvasWidth minus
        // the text height, which is the low half of size.
        float highTempFinalY = MathUtils.clamp(drawScope.toPx(4f) + Float.intBitsToFloat((int) (highTempOffset & 0xFFFFFFFFL)),
                drawScope.toPx(2f), canvasWidth - (float) ((int) (textSize & 0xFFFFFFFFL)));
        TextPainter.drawText(drawScope, highTempResult, (long) Float.floatToRawIntBits(highTempFinalX) << 32 | (long) Float.floatToRawIntBits(highTempFinalY) & 0xFFFFFFFFL);
        
        // The same search is repeated for the largest y, the lowest value while scale is positive,
        // again taking the middle of the tied indices.
        Iterator maxIt = xPositions.iterator();
        if (!maxIt.hasNext()) {
            Assertions.fail();
            return null;
        }
        float maxX = Float.intBitsToFloat((int) (((ChartPoint) maxIt.next()).packed & 0xFFFFFFFFL));
        while (maxIt.hasNext()) {
            maxX = Math.max(maxX, Float.intBitsToFloat((int) (((ChartPoint) maxIt.next()).packed & 0xFFFFFFFFL)));
        }
        
        IndexRange maxIndices = ArrayUtils.indices(xPositions);
        ArrayList maxMatchingIndices = new ArrayList();
        Iterator maxIt2 = maxIndices.iterator();
        while (true) {
            IndexRangeIterator rangeIt = (IndexRangeIterator) maxIt2;
            if (!rangeIt.hasNext) {
                break;
            }
            Object maxItem = rangeIt.next();
            float packedX = Float.intBitsToFloat((int) (((ChartPoint) xPositions.get(((Number) maxItem).intValue())).packed & 0xFFFFFFFFL));
            if (packedX == maxX) {
                maxMatchingIndices.add(maxItem);
            }
        }
        
        int lowCount = maxMatchingIndices.size() / 2;
        int lowestIndex = ((Number) maxMatchingIndices.get(lowCount)).intValue();
        long lowTempOffset = ((ChartPoint) xPositions.get(lowestIndex)).packed;
        double lowestTemp = ((HourlyForecast) dataPoints.get(lowestIndex)).temperature;
        
        String lowTempText = compactFormat ? TextFormat.formatFixed(lowestTemp, 0) : TextFormat.formatAuto(lowestTemp);
        TextStyle lowTempStyle = new TextStyle(ChartUtils.colorOf(4284790262L), TextUnits.sp(9), FontFamily.DEFAULT, labelFont, null, 0L, 0, 0L, 16777176);
        TextLayoutResult lowTempResult = TextMeasurer.measure(textMeasurer, lowTempText, lowTempStyle);
        long lowTextSize = lowTempResult.size;
        float lowTempX = Float.intBitsToFloat((int) (lowTempOffset >> 32 & 0xFFFFFFFFL)) - (float) ((int) (lowTextSize >> 32)) / 2f;
        // Horizontal placement matches the first label. Vertically this label ends 2dp before the
        // point's y, with its top floored at 0 and no upper bound.
        float lowTempFinalX = MathUtils.clamp(lowTempX, drawScope.toPx(4f), canvasHeight - (float) ((int) (lowTextSize >> 32)) - drawScope.toPx(4f));
        float lowTempFinalY = Float.intBitsToFloat((int) (lowTempOffset & 0xFFFFFFFFL)) - (float) ((int) (lowTextSize & 0xFFFFFFFFL)) - drawScope.toPx(2f);
        if (lowTempFinalY < 0f) {
            lowTempFinalY = 0f;
        }
        // Only draw the second label when it does not overlap the first one
        if (Math.abs(Float.intBitsToFloat((int) (highTempOffset >> 32)) - Float.intBitsToFloat((int) (lowTempOffset >> 32))) > drawScope.toPx(30f)
                || Math.abs(highTempFinalY - lowTempFinalY) > drawScope.toPx(12f)) {
            // The test compares the points' x positions and the labels' final y values. Example:
            // points 20dp apart with labels 8dp apart fail both checks and this label is skipped;
            // 31dp of horizontal distance alone is enough.
            TextPainter.drawText(drawScope, lowTempResult, (long) Float.floatToRawIntBits(lowTempFinalX) << 32 | (long) Float.floatToRawIntBits(lowTempFinalY) & 0xFFFFFFFFL);
        }
        
        // Shade the areas outside the visible window and mark its edges
        if (valueRange > canvasHeight) {
            // The window spans position to position + canvasHeight in valueRange units, scaled
            // into canvasHeight. Example: canvasHeight 300, valueRange 900 and position 300 give
            // 100 and 200, leaving the middle third unshaded.
            float yPosition = position;
            float valueRangeHeight = (yPosition / valueRange) * canvasHeight;
            float containerHeight = ((yPosition + canvasHeight) / valueRange) * canvasHeight;
            float clampedY = MathUtils.clamp(valueRangeHeight, 0f, canvasHeight);
            float clampedY2 = MathUtils.clamp(containerHeight, 0f, canvasHeight);
            
            // Each band is passed as a start point and an extent. The first covers x 0 to
            // clampedY, the second starts at clampedY2 and covers the remaining canvasHeight -
            // clampedY2. A band is skipped when its edge already sits at the canvas end.
            if (clampedY > 0f) {
                long color = Color.withAlpha(0.35f, Color.GRID);
                long topLineStart = (long) Float.floatToRawIntBits(0f) << 32 | Float.floatToRawIntBits(0f) & 0xFFFFFFFFL;
                long topLineEnd = (long) Float.floatToRawIntBits(clampedY) << 32 | Float.floatToRawIntBits(canvasWidth) & 0xFFFFFFFFL;
                DrawScope.drawRect(drawScope, color, topLineStart, topLineEnd, 120);
            }
            if (clampedY2 < canvasHeight) {
                long color = Color.withAlpha(0.35f, Color.GRID);
                long bottomLineStart = (long) Float.floatToRawIntBits(clampedY2) << 32 | (long) Float.floatToRawIntBits(0f) & 0xFFFFFFFFL;
                long bottomLineEnd = (long) Float.floatToRawIntBits(canvasHeight - clampedY2) << 32 | (long) Float.floatToRawIntBits(canvasWidth) & 0xFFFFFFFFL;
                DrawScope.drawRect(drawScope, color, bottomLineStart, bottomLineEnd, 120);
            }
            
            // Both window edges always get a 1.5dp line at 0.7 alpha across the full vertical
            // extent, even when clamped to a canvas end.
            long color1 = Color.withAlpha(0.7f, baseColor);
            long line1Start = (long) Float.floatToRawIntBits(clampedY) << 32 | (long) Float.floatToRawIntBits(0f) & 0xFFFFFFFFL;
            long line1End = (long) Float.floatToRawIntBits(clampedY) << 32 | (long) Float.floatToRawIntBits(canvasWidth) & 0xFFFFFFFFL;
            float lineStroke1 = drawScope.toPx(1.5f);
            DrawScope.drawLine(drawScope, color1, line1Start, line1End, lineStroke1, null, 496);
            long color2 = Color.withAlpha(0.7f, baseColor);
            long line2Start = (long) Float.floatToRawIntBits(clampedY2) << 32 | (long) Float.floatToRawIntBits(0f) & 0xFFFFFFFFL;
            long line2End = (long) Float.floatToRawIntBits(clampedY2) << 32 | (long) Float.floatToRawIntBits(canvasWidth) & 0xFFFFFFFFL;
            float lineStroke2 = drawScope.toPx(1.5f);
            DrawScope.drawLine(drawScope, color2, line2Start, line2End, lineStroke2, null, 496);
        }
        return UnitValue.INSTANCE;
    }
}
