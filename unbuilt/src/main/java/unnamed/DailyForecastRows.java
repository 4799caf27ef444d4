/*
 * Column content that emits one forecast row per WindData entry, turning each entry's time into a
 * formatted date and its direction, speed and gust into display text, then handing those strings
 * to a ForecastRow lambda.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class DailyForecastRows implements SuspendFunction3 {
    public final List items;
    public final Calendar calendar;
    public final SimpleDateFormat dateFormat;
    public final boolean metric;

    public DailyForecastRows(List items, Calendar calendar, SimpleDateFormat dateFormat, boolean metric) {
        this.items = items;
        this.calendar = calendar;
        this.dateFormat = dateFormat;
        this.metric = metric;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        ((Integer) obj3).getClass();
        columnScope.getClass();
        // The list is cast without checking, so any element that is not WindData throws
        // ClassCastException here.
        for (WindData day : (List<WindData>) this.items) {
            // time is scaled by 1000 before setTimeInMillis, so it is read as seconds; 90 becomes
            // 90000 ms.
            long millis = day.time * 1000L;
            Calendar calendar = this.calendar;
            calendar.setTimeInMillis(millis);
            Date date = calendar.getTime();
            String dateText = this.dateFormat.format(date);
            String directionText = DirectionFormat.formatWindDirection(day.direction, false);
            boolean metric = this.metric;
            // formatWithUnit returns a pair; only its first part is shown for speed and for gust.
            String speedText = (String) MathUtils.formatWithUnit(day.speed, metric).first;
            String gustText = (String) MathUtils.formatWithUnit(day.gust, metric).first;
            FlowKt.Item(ColumnScope.scope(), 0, 1, ContextKt.composableLambda(-676724069, new ForecastRow(dateText, directionText, gustText, speedText), composer), composer, 3072, 2);
        }
        return UnitValue.INSTANCE;
    }
}
