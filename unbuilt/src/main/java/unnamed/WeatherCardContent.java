/*
 * Renders a weather screen as one Compose composable body. invoke takes a Composer and a changed
 * bitmask, reads the WeatherData and the flags, callbacks, formatters and styles stored by the
 * constructor, and builds a nested tree of layout blocks from top to bottom. A content column
 * holds the location title with its buttons, optional coordinates, the long updated line and an
 * optional location clock. A sibling sections column then holds alerts, a summary card with an
 * actions row, forecast sections chosen by which lists are non-empty, and a provider credits line.
 * Callbacks and helpers are cached in the composer's remembered slots and rebuilt only when their
 * captured inputs change. Blocks and conditional groups must stay balanced and in order, because
 * the composer tracks them by call position.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import seltedex.njarasoa.maripanatokana.R;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One snapshot of everything invoke draws. The WeatherData, display flags, callbacks, formatters
 * and styles all come in through the constructor and are kept in final fields, so different data
 * needs a new instance. invoke is the only behavior; it reads these fields on every call and never
 * writes them.
 */
public final class WeatherCardContent implements be0 {
    /**
     * Multiplier behind most sizes in this layout: the 24 * density padding, every
     * WeatherContentKt.toSp font size and every scaleBy spacing. For example, density 2.0 gives
     * 48.0 for the padding.
     */
    public final float density;
    /**
     * Decides whether the nowcast section can appear, which needs OPEN_METEO. Its ordinal also
     * picks the name and site pair that the credits line links to.
     */
    public final WeatherProvider provider;
    public final Function0 onToggleCoordinates;
    public final boolean showCoordinates;
    public final double latitude;
    public final double longitude;
    public final Context context;
    public final Function0 onRefresh;
    public final boolean showLinks;
    public final boolean showDetailsLinks;
    public final Function0 onLinkAction;
    public final Function0 onDetailAction;
    public final WeatherData weather;
    public final kb0 textStyle;
    public final kb0 labelStyle;
    /**
     * Applied to the long updated string, the short updated sentence and the location clock before
     * they are shown. It is also forwarded to alerts, the summary card, current conditions, both
     * forecast sections and both chart sections, but not to NowcastContent.
     */
    public final Function1 textMapper;
    /**
     * dateFormat and timeFormat build the long updated line, and updatedFormat builds the short
     * one in the actions row. detailFormat is only forwarded to CurrentConditionsContent.
     */
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat timeFormat;
    public final Locale locale;
    /**
     * invoke reads one string from this through WeatherContentKt.getStringValue for each section.
     * Each section tests that string against its own key and gets its own remembered
     * SectionToggleAction, so one stored value drives all sections.
     */
    public final ModeState modeState;
    public final boolean showDetails;
    public final Function0 onSettings;
    public final Function0 onAlerts;
    public final SimpleDateFormat updatedFormat;
    public final SimpleDateFormat detailFormat;
    public final Function0 onLink;
    public final Function0 onLinkLong;
    public final String sourceName;
    public final String sourceLink;

    public WeatherCardContent(float density, WeatherProvider provider, Function0 onToggleCoordinates, boolean showCoordinates,
            double latitude, double longitude, Context context, Function0 onRefresh, boolean showLinks,
            boolean showDetailsLinks, Function0 onLinkAction, Function0 onDetailAction, WeatherData weather, kb0 textStyle,
            kb0 labelStyle, Function1 textMapper, SimpleDateFormat dateFormat, SimpleDateFormat timeFormat, Locale locale,
            ModeState modeState, boolean showDetails, Function0 onSettings, Function0 onAlerts, SimpleDateFormat updatedFormat,
            SimpleDateFormat detailFormat, Function0 onLink, Function0 onLinkLong, String sourceName, String sourceLink) {
        this.density = density;
        this.provider = provider;
        this.onToggleCoordinates = onToggleCoordinates;
        this.showCoordinates = showCoordinates;
        this.latitude = latitude;
        this.longitude = longitude;
        this.context = context;
        this.onRefresh = onRefresh;
        this.showLinks = showLinks;
        this.showDetailsLinks = showDetailsLinks;
        this.onLinkAction = onLinkAction;
        this.onDetailAction = onDetailAction;
        this.weather = weather;
        this.textStyle = textStyle;
        this.labelStyle = labelStyle;
        this.textMapper = textMapper;
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
        this.locale = locale;
        this.modeState = modeState;
        this.showDetails = showDetails;
        this.onSettings = onSettings;
        this.onAlerts = onAlerts;
        this.updatedFormat = updatedFormat;
        this.detailFormat = detailFormat;
        this.onLink = onLink;
        this.onLinkLong = onLinkLong;
        this.sourceName = sourceName;
        this.sourceLink = sourceLink;
    }

    /**
     * Casts the two Object arguments to Composer and Integer, builds the whole tree in one pass
     * when allowed, and returns Unit.INSTANCE on both paths.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // These four WeatherData values are read before the shouldExecute check, so weather must
        // be non-null even on the skip path. dailyForecast is read once here because it gates two
        // separate sections further down.
        WeatherData weather = this.weather;
        Collection dailyForecast = weather.dailyForecast;
        int utcOffsetSeconds = weather.utcOffsetSeconds;
        long timestamp = weather.timestamp;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Only the low two bits of changed are tested. A value of 2 passes false as the first
        // argument, so the composer may skip the body. Any other low bits, such as 0 or 1, pass
        // true and the body runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            p41 screenModifier = ux.W(androidx.compose.foundation.layout.c.c, new n6(3, 4));
            float density = this.density;
            // With density 2.0 this is 48.0. The same value goes to the root's b.f call and
            // becomes the second argument of the b.g call for topPadding, so both scale together.
            float padding = 24.0F * density;
            p41 paddedModifier = androidx.compose.foundation.layout.b.f(screenModifier, padding, 0.0F, 2);
            ed columnArrangement = f31.b_2;
            uf columnAlignment = hi.t_2;
            // Every layout block in this method repeats the same ordered steps. It gets a policy
            // (ko.a, zr1.a or ug.e), a hash from pp2.x, the locals and a modifier passed through
            // ux.r0. Then it calls composer.i0, branches between composer.l(factory) and
            // composer.s0, and makes the rt0.C calls for policy, locals and modifier. mc1.r runs
            // only when the flag is set or the remembered value fails the cp0.u check. Reordering
            // these steps changes which remembered slot each read lands on.
            mo rootPolicy = ko.a(columnArrangement, columnAlignment, composer, 0);
            int rootHash = pp2.x(composer);
            lg1 rootLocals = composer.m();
            p41 rootModifier = ux.r0(composer, paddedModifier);
            vq.b.getClass();
            zr nodeFactory = uq.b;
            // Each composer.i0 in this method is matched by exactly one later composer.t, in
            // nesting order; eleven of each appear. This root block is closed by the composer.t
            // just before the else of the shouldExecute check.
            composer.i0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.s0();
            }
            ha setMeasurePolicy = uq.e;
            rt0.C(composer, setMeasurePolicy, rootPolicy);
            ha setLocals = uq.d;
            rt0.C(composer, setLocals, rootLocals);
            ha setHash = uq.f;
            if (composer.S || !cp0.u(composer.rememberedValue(), rootHash)) {
                mc1.r(rootHash, composer, rootHash, setHash);
            }
            ha setModifier = uq.c;
            rt0.C(composer, setModifier, rootModifier);
            // contentLayer is created once per pass and goes to four places: the content column
            // through LayerDrawLambda(contentLayer, 0), every ExpandableSection call, the capture
            // action, and the capture action's change check. All four must receive the same
            // object.
            yg0 contentLayer = bh0.a(composer);
            m41 base = m41.a;
            p41 topPadding = androidx.compose.foundation.layout.b.g(base, 0.0F, padding, 0.0F, 0.0F, 13);
            boolean contentLayerChanged = composer.changedInstance(contentLayer);
            Object contentDraw = composer.rememberedValue();
            ui empty = Composer.Companion.getEmpty();
            // The draw lambda is rebuilt only when contentLayer is a different instance, or when
            // the slot still holds Composer.Empty on the first composition. Otherwise the stored
            // LayerDrawLambda is reused, so the modifier sees the same function object across
            // recompositions.
            if (contentLayerChanged || contentDraw == empty) {
                contentDraw = new LayerDrawLambda(contentLayer, 0);
                composer.updateRememberedValue(contentDraw);
            }
            p41 contentModifier = androidx.compose.ui.draw.a.c(topPadding, (Function1) contentDraw);
            mo contentPolicy = ko.a(columnArrangement, columnAlignment, composer, 0);
            int contentHash = pp2.x(composer);
            lg1 contentLocals = composer.m();
            p41 contentMaterialized = ux.r0(composer, contentModifier);
            // The children of this content column are the header block and the updated column
            // only. Its composer.t comes right after the updated column ends, so the sections
            // column further down is a sibling inside the root, not a child of this block.
            composer.i0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.s0();
            }
            rt0.C(composer, setMeasurePolicy, contentPolicy);
            rt0.C(composer, setLocals, contentLocals);
            if (composer.S || !cp0.u(composer.rememberedValue(), contentHash)) {
                mc1.r(contentHash, composer, contentHash, setHash);
            }
            rt0.C(composer, setModifier, contentMaterialized);
            // onToggleCoordinates and the label text are given to foundation.a.e for the header
            // column. The header's children are the title row and, when showCoordinates is true,
            // the coordinates row.
            p41 headerClickable = androidx.compose.foundation.a.e(base, false, "Toggle GPS coordinates", new ar1(0),
                    this.onToggleCoordinates, 1);
            mo headerPolicy = ko.a(columnArrangement, columnAlignment, composer, 0);
            int headerHash = pp2.x(composer);
            lg1 headerLocals = composer.m();
            p41 headerModifier = ux.r0(composer, headerClickable);
            composer.i0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.s0();
            }
            rt0.C(composer, setMeasurePolicy, headerPolicy);
            rt0.C(composer, setLocals, headerLocals);
            if (composer.S || !cp0.u(composer.rememberedValue(), headerHash)) {
                mc1.r(headerHash, composer, headerHash, setHash);
            }
            rt0.C(composer, setModifier, headerModifier);
            vf rowAlignment = hi.r;
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c.a;
            dd rowArrangement = f31.a_2;
            as1 titleRowPolicy = zr1.a(rowArrangement, rowAlignment, composer, 48);
            int titleRowHash = pp2.x(composer);
            lg1 titleRowLocals = composer.m();
            p41 titleRowModifier = ux.r0(composer, fillMaxWidth);
            composer.i0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.s0();
            }
            rt0.C(composer, setMeasurePolicy, titleRowPolicy);
            rt0.C(composer, setLocals, titleRowLocals);
            ha titleRowSetHash = uq.b();
            if (composer.F() || !cp0.u(composer.rememberedValue(), titleRowHash)) {
                mc1.r(titleRowHash, composer, titleRowHash, titleRowSetHash);
            }
            rt0.C(composer, uq.d(), titleRowModifier);
            // The title column gets LayoutWeightElement(1.0F, false). Inside the fillMaxWidth row
            // it takes the width left after the buttons sized by scaleBy(density, 32), without
            // being made to fill it.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, false);
            mo titlePolicy = ko.a(columnArrangement, columnAlignment, composer, 0);
            int titleHash = pp2.x(composer);
            lg1 titleLocals = composer.B();
            p41 titleModifier = ux.r0(composer, weight);
            zr titleFactory = uq.a();
            composer.i0();
            if (composer.F()) {
                composer.l(titleFactory);
            } else {
                composer.s0();
            }
            rt0.C(composer, uq.c(), titlePolicy);
            rt0.C(composer, uq.e(), titleLocals);
            ha titleSetHash = uq.b();
            if (composer.F() || !cp0.u(composer.rememberedValue(), titleHash)) {
                mc1.r(titleHash, composer, titleHash, titleSetHash);
            }
            rt0.C(composer, uq.d(), titleModifier);
            String locationName = weather.locationName;
            long titleSize = WeatherContentKt.toSp(32.0F, density);
            oc0 fontWeight = oc0.g;
            oc0 titleWeight = pp2.t();
            long titleColor = xs0.u(composer).a();
            kb0 textStyle = this.textStyle;
            m92.b(locationName, null, titleColor, titleSize, titleWeight, textStyle, 0L, null, 0L, 2, false, 1, 0, null,
                    composer, 196608, 3120, 120722);
            String locationSubtext = weather.locationSubtext;
            kb0 labelStyle = this.labelStyle;
            // Only a non-null subtext adds a second line. Both branches pass composer.e0 their own
            // constant and fall through to the same composer.u, so either path makes one e0 call
            // and one u call. Every conditional below keeps this shape.
            if (locationSubtext != null) {
                composer.e0(1134479928);
                String subtext = weather.locationSubtext;
                long subtextSize = WeatherContentKt.toSp(13.0F, density);
                long subtextColor = qn.c(0.5F, xs0.u(composer).a());
                m92.b(subtext, androidx.compose.foundation.layout.b.g(base, 0.0F, 0.0F, 0.0F, 0.0F, 13), subtextColor,
                        subtextSize, null, labelStyle, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 130992);
            } else {
                composer.e0(1122261960);
            }
            composer.u();
            composer.t();
            // The refresh button is always present and calls onRefresh. Its icon is
            // IconButtonContent variant 0; variant 1 is used for the detail button below.
            p41 refreshSize = androidx.compose.foundation.layout.c.j(base, WeatherContentKt.scaleBy(density, 32));
            fq refreshContent = t5.K(-111792333, new IconButtonContent(density, 0), composer);
            ng.i(this.onRefresh, refreshSize, false, null, refreshContent, composer, 196608, 28);
            boolean showLinks = this.showLinks;
            // Both the link button and the detail button appear when either flag is true.
            // ToggleIconContent receives showLinks, but onLinkAction and onDetailAction are wired
            // whichever flag caused the branch.
            if (!showLinks && !this.showDetailsLinks) {
                composer.e0(2106020466);
            } else {
                composer.e0(2119355767);
                p41 linkSize = androidx.compose.foundation.layout.c.j(base, WeatherContentKt.scaleBy(density, 32));
                fq linkContent = t5.K(-365558472, new ToggleIconContent(density, showLinks), composer);
                ng.i(this.onLinkAction, linkSize, false, null, linkContent, composer, 196608, 28);
                p41 detailSize = androidx.compose.foundation.layout.c.j(base, WeatherContentKt.scaleBy(density, 32));
                fq detailContent = t5.K(1066559905, new IconButtonContent(density, 1), composer);
                ng.i(this.onDetailAction, detailSize, false, null, detailContent, composer, 196608, 28);
            }
            composer.u();
            composer.t();
            boolean showCoordinates = this.showCoordinates;
            Context context = this.context;
            if (showCoordinates) {
                composer.e0(-660821612);
                lu0.d(composer, androidx.compose.foundation.layout.c.d(base, 8.0F));
                p41 coordinatesWidth = androidx.compose.foundation.layout.c.c(base);
                double latitude = this.latitude;
                boolean latitudeChanged = composer.c(latitude);
                double longitude = this.longitude;
                // OpenCoordinatesAction captures latitude, longitude and context, so it is rebuilt
                // when any of the three changes. The non-short-circuit | runs all three checks on
                // every pass, so the number of checks the composer sees never depends on an
                // earlier result.
                boolean coordinatesChanged = latitudeChanged | composer.c(longitude) | composer.changedInstance(context);
                Object openCoordinates = composer.rememberedValue();
                if (coordinatesChanged || openCoordinates == empty) {
                    openCoordinates = new OpenCoordinatesAction(latitude, longitude, context);
                    composer.updateRememberedValue(openCoordinates);
                }
                p41 coordinatesClickable = androidx.compose.foundation.a.e(coordinatesWidth, false, null, null,
                        (Function0) openCoordinates, 7);
                as1 coordinatesPolicy = zr1.a(new gd(12.0F), hi.q, composer, 6);
                int coordinatesHash = pp2.x(composer);
                lg1 coordinatesLocals = composer.B();
                p41 coordinatesModifier = ux.r0(composer, coordinatesClickable);
                zr coordinatesFactory = uq.a();
                composer.i0();
                if (composer.F()) {
                    composer.l(coordinatesFactory);
                } else {
                    composer.s0();
                }
                rt0.C(composer, uq.c(), coordinatesPolicy);
                rt0.C(composer, uq.e(), coordinatesLocals);
                ha coordinatesSetHash = uq.b();
                if (composer.F() || !cp0.u(composer.rememberedValue(), coordinatesHash)) {
                    mc1.r(coordinatesHash, composer, coordinatesHash, coordinatesSetHash);
                }
                rt0.C(composer, uq.d(), coordinatesModifier);
                // Latitude gets the "N"/"S" suffix pair and longitude gets "E"/"W" from
                // formatCoordinate. Both lines use toSp(20, density), the caller's textStyle and
                // qn.c with 0.8F.
                String latitudeText = WeatherContentKt.formatCoordinate(latitude, "N", "S");
                long latitudeSize = WeatherContentKt.toSp(20.0F, density);
                oc0 latitudeWeight = pp2.t();
                m92.b(latitudeText, null, qn.c(0.8F, xs0.u(composer).a()), latitudeSize, latitudeWeight, textStyle,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 130962);
                String longitudeText = WeatherContentKt.formatCoordinate(longitude, "E", "W");
                long longitudeSize = WeatherContentKt.toSp(20.0F, density);
                oc0 longitudeWeight = pp2.t();
                m92.b(longitudeText, null, qn.c(0.8F, xs0.u(composer).a()), longitudeSize, longitudeWeight, textStyle,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 130962);
                // Closes the coordinates row inside its own branch, so the e0 and u pair after it
                // stays balanced whether the row exists or not.
                composer.t();
            } else {
                composer.e0(-675655794);
            }
            composer.u();
            composer.t();
            mo updatedPolicy = ko.a(columnArrangement, columnAlignment, composer, 0);
            int updatedHash = pp2.x(composer);
            lg1 updatedLocals = composer.B();
            p41 updatedModifier = ux.r0(composer, base);
            zr updatedFactory = uq.a();
            composer.i0();
            if (composer.F()) {
                composer.l(updatedFactory);
            } else {
                composer.s0();
            }
            rt0.C(composer, uq.c(), updatedPolicy);
            rt0.C(composer, uq.e(), updatedLocals);
            ha updatedSetHash = uq.b();
            if (composer.F() || !cp0.u(composer.rememberedValue(), updatedHash)) {
                mc1.r(updatedHash, composer, updatedHash, updatedSetHash);
            }
            rt0.C(composer, uq.d(), updatedModifier);
            // The long form joins the dateFormat and timeFormat output with ", " and runs the
            // combined string through textMapper before it goes into R.string.updated_time. For
            // parts D and T, the argument is textMapper("D, T"). The short line in the actions row
            // instead applies textMapper after substitution.
            Object[] updatedArgs = new Object[1];
            long updatedAt = timestamp;
            // Date(long) reads timestamp as epoch milliseconds. updatedAt reuses it for both
            // updated lines.
            Date updatedDate = new Date(updatedAt);
            String datePart = this.dateFormat.format(updatedDate);
            Date timeDate = new Date(updatedAt);
            String dateTime = datePart + ", " + this.timeFormat.format(timeDate);
            Function1 textMapper = this.textMapper;
            updatedArgs[0] = textMapper.invoke(dateTime);
            String updatedText = yt0.P(R.string.updated_time, updatedArgs, composer);
            long updatedSize = WeatherContentKt.toSp(13.0F, density);
            m92.b(updatedText, null, qn.c(0.5F, xs0.u(composer).a()), updatedSize, null, labelStyle, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 130994);
            // Show the location's own clock when its UTC offset differs from the device's
            if (TimeZone.getDefault().getOffset(System.currentTimeMillis()) != utcOffsetSeconds * 1000) {
                // getOffset gives the device offset in milliseconds at the current instant,
                // including daylight saving, while utcOffsetSeconds is in seconds, hence the *
                // 1000. For a device at UTC+1 (3600000), a location offset of 3600 matches and no
                // clock is shown, while -18000 gives -18000000 and the clock line appears.
                composer.e0(2047066089);
                Locale locale = this.locale;
                // getClass() throws NullPointerException if locale is null, so a missing locale
                // fails here before any formatting.
                locale.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // Shifting the current instant by the location offset and then formatting in the
                // UTC zone gives the location's wall clock. At 12:00 UTC with utcOffsetSeconds
                // 19800, the shifted value formats as 17:30. The 1000L keeps the product in long
                // arithmetic.
                long locationTime = utcOffsetSeconds * 1000L + currentTimeMillis;
                // The device's calendar day is formatted in the default zone, and the location's
                // day in UTC from the shifted instant. Both use yyyyMMdd in Locale.US, so the two
                // strings share one format regardless of device locale.
                DateFormat deviceDayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                deviceDayFormat.setTimeZone(TimeZone.getDefault());
                String deviceDay = deviceDayFormat.format(new Date(currentTimeMillis));
                DateFormat locationDayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                locationDayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String localTime;
                // If cp0.u is false for the two day strings, the clock uses EEE, HH:mm with the
                // caller's locale; otherwise it uses HH:mm in Locale.US. For example, a device at
                // 23:30 in UTC+1 with a location at UTC+9 puts the location at 07:30, and its
                // yyyyMMdd already names the following day.
                if (!cp0.u(deviceDay, locationDayFormat.format(new Date(locationTime)))) {
                    DateFormat clockFormat = new SimpleDateFormat("EEE, HH:mm", locale);
                    clockFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    localTime = clockFormat.format(new Date(locationTime));
                    localTime.getClass();
                } else {
                    DateFormat clockFormat = new SimpleDateFormat("HH:mm", Locale.US);
                    clockFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    localTime = clockFormat.format(new Date(locationTime));
                    localTime.getClass();
                }
                // The prefix is fixed text, not a string resource. textMapper is applied to the
                // time part only.
                String localText = "🕓 Local: " + textMapper.invoke(localTime);
                long localSize = WeatherContentKt.toSp(13.0F, density);
                oc0 localWeight = oc0.l;
                m92.b(localText, null, qn.c(0.7F, xs0.u(composer).a()), localSize, localWeight, textStyle, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 196608, 0, 130962);
            } else {
                composer.e0(2030357957);
            }
            composer.u();
            // These two calls close the updated column and then the content column opened near the
            // top.
            composer.t();
            composer.t();
            // The sections column adds xs0.L(composer) to oo.a(base) through xs0.X and passes a
            // scaleBy(density, 24) value to b.f. It holds alerts, the card box and every section,
            // and closes with the composer.t after the activities section.
            p41 sectionsModifier = androidx.compose.foundation.layout.b.f(xs0.X(oo.a(base), xs0.L(composer)), 0.0F,
                    WeatherContentKt.scaleBy(density, 24), 1);
            mo sectionsPolicy = ko.a(columnArrangement, columnAlignment, composer, 0);
            int sectionsHash = pp2.x(composer);
            lg1 sectionsLocals = composer.B();
            p41 sectionsMaterialized = ux.r0(composer, sectionsModifier);
            zr sectionsFactory = uq.a();
            composer.i0();
            if (composer.F()) {
                composer.l(sectionsFactory);
            } else {
                composer.s0();
            }
            rt0.C(composer, uq.c(), sectionsPolicy);
            rt0.C(composer, uq.e(), sectionsLocals);
            ha sectionsSetHash = uq.b();
            if (composer.F() || !cp0.u(composer.rememberedValue(), sectionsHash)) {
                mc1.r(sectionsHash, composer, sectionsHash, sectionsSetHash);
            }
            rt0.C(composer, uq.d(), sectionsMaterialized);
            List alerts = weather.alerts;
            ModeState modeState = this.modeState;
            // Alerts reach rt0.d without an emptiness check, so an empty list still reaches it,
            // unlike the list-gated sections below. Its toggle is SectionToggleAction with 12,
            // rebuilt only when modeState changes.
            boolean alertsExpanded = cp0.u(WeatherContentKt.getStringValue(modeState), "alerts");
            boolean alertsModeChanged = composer.changed(modeState);
            Object alertsToggle = composer.rememberedValue();
            if (alertsModeChanged || alertsToggle == empty) {
                alertsToggle = new SectionToggleAction(modeState, 12);
                composer.updateRememberedValue(alertsToggle);
            }
            rt0.d(alerts, textMapper, alertsExpanded, (Function0) alertsToggle, composer, 0);
            yg0 cardLayer = bh0.a(composer);
            // This slot is remembered with no key: cp0.D runs only while the slot still holds
            // Composer.Empty, and after that the same xv is reused. The capture action therefore
            // keeps getting one scope object across recompositions.
            Object scopeSlot = composer.rememberedValue();
            if (scopeSlot == empty) {
                scopeSlot = cp0.D(composer);
                composer.updateRememberedValue(scopeSlot);
            }
            xv scope = (xv) scopeSlot;
            m31 boxPolicy = ug.e(hi.h, false);
            int boxHash = pp2.x(composer);
            lg1 boxLocals = composer.B();
            p41 boxModifier = ux.r0(composer, base);
            zr boxFactory = uq.a();
            composer.i0();
            if (composer.F()) {
                composer.l(boxFactory);
            } else {
                composer.s0();
            }
            rt0.C(composer, uq.c(), boxPolicy);
            rt0.C(composer, uq.e(), boxLocals);
            ha boxSetHash = uq.b();
            if (composer.F() || !cp0.u(composer.rememberedValue(), boxHash)) {
                mc1.r(boxHash, composer, boxHash, boxSetHash);
            }
            rt0.C(composer, uq.d(), boxModifier);
            p41 cardWidth = androidx.compose.foundation.layout.c.c(base);
            boolean cardLayerChanged = composer.changedInstance(cardLayer);
            Object cardDraw = composer.rememberedValue();
            if (cardLayerChanged || cardDraw == empty) {
                cardDraw = new LayerDrawLambda(cardLayer, 1);
                composer.updateRememberedValue(cardDraw);
            }
            boolean showDetails = this.showDetails;
            Function0 onSettings = this.onSettings;
            // The card gets rr1.a(20.0F), a ps0.j value built from qn.c(0.6F, tn.a()), and the
            // cardLayer draw lambda, variant 1. SummaryCardContent receives showDetails and
            // onSettings, the same pair later passed to CurrentConditionsContent and both
            // ForecastSectionContent instances.
            f31.f(androidx.compose.ui.draw.a.c(cardWidth, (Function1) cardDraw), rr1.a(20.0F),
                    ps0.j(qn.c(0.6F, tn.a()), composer, 6), null,
                    t5.K(-161621893,
                            new SummaryCardContent(density, labelStyle, weather, showDetails, textMapper, onSettings),
                            composer),
                    composer, 196608, 24);
            // The actions row is a child of the same box as the card and is added after it. It
            // holds the capture button and then the clickable updated row.
            p41 actionsModifier = androidx.compose.foundation.layout.b.d(androidx.compose.foundation.layout.c.c(base),
                    WeatherContentKt.scaleBy(density, 4));
            as1 actionsPolicy = zr1.a(f31.d, rowAlignment, composer, 54);
            int actionsHash = pp2.x(composer);
            lg1 actionsLocals = composer.B();
            p41 actionsMaterialized = ux.r0(composer, actionsModifier);
            zr actionsFactory = uq.a();
            composer.i0();
            if (composer.F()) {
                composer.l(actionsFactory);
            } else {
                composer.s0();
            }
            rt0.C(composer, uq.c(), actionsPolicy);
            rt0.C(composer, uq.e(), actionsLocals);
            ha actionsSetHash = uq.b();
            if (composer.F() || !cp0.u(composer.rememberedValue(), actionsHash)) {
                mc1.r(actionsHash, composer, actionsHash, actionsSetHash);
            }
            rt0.C(composer, uq.d(), actionsMaterialized);
            // Rebuilt when scope, contentLayer, cardLayer or context is a different instance. The
            // action receives both layers at once, so it always pairs the content and card layers
            // from the same pass.
            boolean captureChanged = composer.changedInstance(scope) | composer.changedInstance(contentLayer) | composer.changedInstance(cardLayer)
                    | composer.changedInstance(context);
            Object captureAction = composer.rememberedValue();
            if (captureChanged || captureAction == empty) {
                captureAction = new CaptureLayersAction(scope, contentLayer, cardLayer, context, 0);
                composer.updateRememberedValue(captureAction);
            }
            // Unlike the other buttons in this layout, this one uses a fixed 32.0F through c.j,
            // not scaleBy(density, 32).
            ng.i((Function0) captureAction, androidx.compose.foundation.layout.c.j(base, 32.0F), false,
                    t5.E(0L, qn.c(0.6F, xs0.u(composer).a()), composer, 13), bp0.e, composer, 196656, 20);
            p41 updatedRowPadding = androidx.compose.foundation.layout.b.g(base, 0.0F, 0.0F,
                    WeatherContentKt.scaleBy(density, 12), 0.0F, 11);
            Function0 onAlerts = this.onAlerts;
            // onAlerts is not attached directly. It is wrapped in InvokeAction(onAlerts, 1),
            // remembered per onAlerts value, and that wrapper is what the updated row receives.
            boolean onAlertsChanged = composer.changed(onAlerts);
            Object updatedClick = composer.rememberedValue();
            if (onAlertsChanged || updatedClick == empty) {
                updatedClick = new InvokeAction(onAlerts, 1);
                composer.updateRememberedValue(updatedClick);
            }
            p41 updatedRowClickable = androidx.compose.foundation.a.e(updatedRowPadding, false, null, null,
                    (Function0) updatedClick, 7);
            as1 updatedRowPolicy = zr1.a(rowArrangement, rowAlignment, composer, 48);
            int updatedRowHash = pp2.x(composer);
            lg1 updatedRowLocals = composer.B();
            p41 updatedRowModifier = ux.r0(composer, updatedRowClickable);
            zr updatedRowFactory = uq.a();
            composer.i0();
            if (composer.F()) {
                composer.l(updatedRowFactory);
            } else {
                composer.s0();
            }
            rt0.C(composer, uq.c(), updatedRowPolicy);
            rt0.C(composer, uq.e(), updatedRowLocals);
            ha updatedRowSetHash = uq.b();
            if (composer.F() || !cp0.u(composer.rememberedValue(), updatedRowHash)) {
                mc1.r(updatedRowHash, composer, updatedRowHash, updatedRowSetHash);
            }
            rt0.C(composer, uq.d(), updatedRowModifier);
            // In the short form, updatedFormat output fills R.string.updated_time and textMapper
            // runs over the finished sentence. The result is cast to String, so here textMapper
            // must return a String or a ClassCastException follows; the long form stores its
            // result as Object.
            Object[] shortUpdatedArgs = new Object[1];
            Date shortUpdatedDate = new Date(updatedAt);
            shortUpdatedArgs[0] = this.updatedFormat.format(shortUpdatedDate);
            String shortUpdated = (String) textMapper.invoke(yt0.P(R.string.updated_time, shortUpdatedArgs, composer));
            long shortUpdatedSize = WeatherContentKt.toSp(11.0F, density);
            m92.b(shortUpdated, null, qn.c(0.35F, xs0.u(composer).a()), shortUpdatedSize, null, labelStyle, 0L, null,
                    0L, 0, false, 0, 0, null, composer, 0, 0, 130994);
            lu0.d(composer, androidx.compose.foundation.layout.c.m(4.0F));
            // Material "Filled.Refresh" icon, built once and cached
            sl0 refreshIcon = wu0.a_2;
            // wu0.a_2 is read through the class, so the icon is built on the first call that finds
            // it null and every later call or instance reuses the stored result.
            if (refreshIcon == null) {
                rl0 iconBuilder = new rl0("Filled.Refresh", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = tg2.a;
                k22 fill = new k22(qn.b);
                ei0 path = new ei0(1);
                path.k(17.65F, 6.35F);
                path.f(16.2F, 4.9F, 14.21F, 4.0F, 12.0F, 4.0F);
                path.g(-4.42F, 0.0F, -7.99F, 3.58F, -7.99F, 8.0F);
                path.m(3.57F, 8.0F, 7.99F, 8.0F);
                path.g(3.73F, 0.0F, 6.84F, -2.55F, 7.73F, -6.0F);
                path.h(-2.08F);
                path.g(-0.82F, 2.33F, -3.04F, 4.0F, -5.65F, 4.0F);
                path.g(-3.31F, 0.0F, -6.0F, -2.69F, -6.0F, -6.0F);
                path.m(2.69F, -6.0F, 6.0F, -6.0F);
                path.g(1.66F, 0.0F, 3.14F, 0.69F, 4.22F, 1.78F);
                path.i(13.0F, 11.0F);
                path.h(7.0F);
                bg1 verticalTo = new bg1(4.0F);
                ArrayList nodes = path.f;
                // The bg1 node is appended straight to path.f between the h and j calls, so it
                // keeps its place in the sequence. rl0.a then receives that same list with the
                // fill.
                nodes.add(verticalTo);
                path.j(-2.35F, 2.35F);
                path.e();
                rl0.a(iconBuilder, nodes, fill);
                refreshIcon = iconBuilder.b();
                wu0.a_2 = refreshIcon;
            }
            // Drawn through c.j(base, 14.0F) and labelled with R.string.cd_refresh. It uses the
            // same 0.35F qn.c value as the short updated text beside it.
            il0.a(refreshIcon, yt0.O(R.string.cd_refresh, composer), androidx.compose.foundation.layout.c.j(base, 14.0F),
                    qn.c(0.35F, xs0.u(composer).a()), composer, 384, 0);
            // These three calls close the updated row, the actions row and the card box, in that
            // order.
            composer.t();
            composer.t();
            composer.t();
            lu0.d(composer, androidx.compose.foundation.layout.c.d(base, WeatherContentKt.scaleBy(density, 24)));
            // Current conditions has no data check and is always emitted. CurrentConditionsContent
            // is the only content that receives detailFormat.
            String currentTitle = yt0.O(R.string.section_current_conditions, composer);
            boolean currentExpanded = cp0.u(WeatherContentKt.getStringValue(modeState), "current_conditions");
            boolean currentModeChanged = composer.changed(modeState);
            Object currentToggle = composer.rememberedValue();
            if (currentModeChanged || currentToggle == empty) {
                currentToggle = new SectionToggleAction(modeState, 3);
                composer.updateRememberedValue(currentToggle);
            }
            // Every ExpandableSection call takes a title string, the same contentLayer, a flag
            // from the section's key, a toggle remembered against modeState, a content lambda and
            // 24576.
            WeatherContentKt.ExpandableSection(currentTitle, contentLayer, currentExpanded, (Function0) currentToggle,
                    t5.K(-390147609,
                            new CurrentConditionsContent(weather, showDetails, this.detailFormat, textMapper, onSettings),
                            composer),
                    composer, 24576);
            lu0.d(composer, androidx.compose.foundation.layout.c.d(base, WeatherContentKt.scaleBy(density, 24)));
            WeatherProvider openMeteo = WeatherProvider.OPEN_METEO;
            WeatherProvider provider = this.provider;
            // Nowcast requires both OPEN_METEO and a non-empty minutelyForecast; either failing
            // takes the -2024807249 branch. That constant is shared by all four empty-section
            // branches.
            if (provider == openMeteo && !weather.minutelyForecast.isEmpty()) {
                composer.e0(-1996568357);
                String nowcastTitle = yt0.O(R.string.section_nowcast, composer);
                boolean nowcastExpanded = cp0.u(WeatherContentKt.getStringValue(modeState), "nowcast");
                boolean nowcastModeChanged = composer.changed(modeState);
                Object nowcastToggle = composer.rememberedValue();
                if (nowcastModeChanged || nowcastToggle == empty) {
                    nowcastToggle = new SectionToggleAction(modeState, 4);
                    composer.updateRememberedValue(nowcastToggle);
                }
                WeatherContentKt.ExpandableSection(nowcastTitle, contentLayer, nowcastExpanded, (Function0) nowcastToggle,
                        t5.K(-891352404, new NowcastContent(weather, showDetails), composer), composer, 24576);
                lu0.d(composer, androidx.compose.foundation.layout.c.d(base, WeatherContentKt.scaleBy(density, 24)));
            } else {
                composer.e0(-2024807249);
            }
            composer.u();
            // The hourly and week sections both use ForecastSectionContent with the same inputs
            // and differ only in the last argument, 0 for hourly and 1 for week.
            if (!weather.hourlyForecast.isEmpty()) {
                composer.e0(-1995864006);
                String hourlyTitle = yt0.O(R.string.section_hourly_forecast, composer);
                boolean hourlyExpanded = cp0.u(WeatherContentKt.getStringValue(modeState), "hourly_forecast");
                boolean hourlyModeChanged = composer.changed(modeState);
                Object hourlyToggle = composer.rememberedValue();
                if (hourlyModeChanged || hourlyToggle == empty) {
                    hourlyToggle = new SectionToggleAction(modeState, 6);
                    composer.updateRememberedValue(hourlyToggle);
                }
                WeatherContentKt.ExpandableSection(hourlyTitle, contentLayer, hourlyExpanded, (Function0) hourlyToggle,
                        t5.K(772138197, new ForecastSectionContent(weather, showDetails, textMapper, onSettings, 0),
                                composer),
                        composer, 24576);
                lu0.d(composer, androidx.compose.foundation.layout.c.d(base, WeatherContentKt.scaleBy(density, 24)));
            } else {
                composer.e0(-2024807249);
            }
            composer.u();
            // dailyForecast gates both this week section and the UV section. Each trailing lu0.d
            // call sits inside its own branch, so a skipped section leaves no extra lu0.d.
            if (!dailyForecast.isEmpty()) {
                composer.e0(-1995192174);
                String weekTitle = yt0.O(R.string.section_this_week, composer);
                boolean weekExpanded = cp0.u(WeatherContentKt.getStringValue(modeState), "this_week");
                boolean weekModeChanged = composer.changed(modeState);
                Object weekToggle = composer.rememberedValue();
                if (weekModeChanged || weekToggle == empty) {
                    weekToggle = new SectionToggleAction(modeState, 7);
                    composer.updateRememberedValue(weekToggle);
                }
                WeatherContentKt.ExpandableSection(weekTitle, contentLayer, weekExpanded, (Function0) weekToggle,
                        t5.K(-644122636, new ForecastSectionContent(weather, showDetails, textMapper, onSettings, 1),
                                composer),
                        composer, 24576);
                lu0.d(composer, androidx.compose.foundation.layout.c.d(base, WeatherContentKt.scaleBy(density, 24)));
            } else {
                composer.e0(-2024807249);
            }
            composer.u();
            // Air quality adds no trailing lu0.d. The UV branch calls lu0.d before its own section
            // instead, so when dailyForecast is empty the activities lu0.d follows air quality
            // directly.
            if (!weather.hourlyAirQuality.isEmpty()) {
                composer.e0(-1994500099);
                String airQualityTitle = yt0.O(R.string.section_air_quality_forecast, composer);
                boolean airQualityExpanded = cp0.u(WeatherContentKt.getStringValue(modeState), "air_quality_forecast");
                boolean airQualityModeChanged = composer.changed(modeState);
                Object airQualityToggle = composer.rememberedValue();
                if (airQualityModeChanged || airQualityToggle == empty) {
                    airQualityToggle = new SectionToggleAction(modeState, 8);
                    composer.updateRememberedValue(airQualityToggle);
                }
                WeatherContentKt.ExpandableSection(airQualityTitle, contentLayer, airQualityExpanded,
                        (Function0) airQualityToggle,
                        t5.K(-2060383469, new ForecastChartContent(weather, density, textMapper), composer), composer,
                        24576);
            } else {
                composer.e0(-2024807249);
            }
            composer.u();
            if (!dailyForecast.isEmpty()) {
                composer.e0(-1991806323);
                lu0.d(composer, androidx.compose.foundation.layout.c.d(base, WeatherContentKt.scaleBy(density, 24)));
                String uvTitle = yt0.O(R.string.section_uv_forecast, composer);
                boolean uvExpanded = cp0.u(WeatherContentKt.getStringValue(modeState), "uv_forecast");
                boolean uvModeChanged = composer.changed(modeState);
                Object uvToggle = composer.rememberedValue();
                if (uvModeChanged || uvToggle == empty) {
                    uvToggle = new SectionToggleAction(modeState, 9);
                    composer.updateRememberedValue(uvToggle);
                }
                // textMapper comes before density here, the reverse of the air-quality call. In
                // Java that picks a different ForecastChartContent constructor.
                WeatherContentKt.ExpandableSection(uvTitle, contentLayer, uvExpanded, (Function0) uvToggle,
                        t5.K(818322994, new ForecastChartContent(weather, textMapper, density), composer), composer,
                        24576);
            } else {
                composer.e0(-2024807249);
            }
            composer.u();
            // Activities always appear and receive only weather through SharedComposableLambda(11,
            // weather). The composer.t after it closes the sections column.
            lu0.d(composer, androidx.compose.foundation.layout.c.d(base, WeatherContentKt.scaleBy(density, 24)));
            String activitiesTitle = yt0.O(R.string.section_activities, composer);
            boolean activitiesExpanded = cp0.u(WeatherContentKt.getStringValue(modeState), "activities");
            boolean activitiesModeChanged = composer.changed(modeState);
            Object activitiesToggle = composer.rememberedValue();
            if (activitiesModeChanged || activitiesToggle == empty) {
                activitiesToggle = new SectionToggleAction(modeState, 10);
                composer.updateRememberedValue(activitiesToggle);
            }
            WeatherContentKt.ExpandableSection(activitiesTitle, contentLayer, activitiesExpanded,
                    (Function0) activitiesToggle, t5.K(1393609040, new SharedComposableLambda(11, weather), composer),
                    composer, 24576);
            composer.t();
            yn colors = xs0.u(composer);
            // The link style uses qn.c(0.5F, colors.a()) and o72.c. The credits prefix uses a
            // separate p22 with 0.3F.
            p22 linkStyle = new p22(qn.c(0.5F, colors.a()), 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                    o72.c, null, 61438);
            // Maps the provider's ordinal to a name and site pair through yt0.R: ordinal 0 gives
            // the Open-Meteo pair and ordinal 1 the Pirate Weather pair. Any ordinal of 2 or more
            // reaches throw new lp(2). These values build only the credits string; the sourceName
            // and sourceLink fields go to CreditsContent separately.
            int ordinal = provider.ordinal();
            de1 source;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new lp(2);
                }
                source = yt0.R("Pirate Weather", "https://pirateweather.net");
            } else {
                source = yt0.R("Open-Meteo", "https://open-meteo.com");
            }
            String sourceTitle = (String) source.f;
            String sourceUrl = (String) source.g;
            // Credits line: "<credits> " followed by the provider name linked to its site
            composer.e0(1636755549);
            // Each index taken from builder.e, and the link index, is passed to builder.d in a
            // finally block, innermost first. Those calls therefore run even when an append
            // throws.
            xa builder = new xa();
            composer.e0(1636756495);
            int creditsStyleIndex = builder.e(new p22(qn.c(0.3F, colors.a()), 0L, null, null, null, null, null, 0L,
                    null, null, null, 0L, null, null, 65534));
            try {
                builder.c(yt0.O(R.string.credits_weather_data, composer));
                builder.c(" ");
            } finally {
                builder.d(creditsStyleIndex);
            }
            composer.u();
            kz0 link = new kz0(sourceUrl, null, 6);
            // linkRange records builder.f.length() after the credits text and the space are
            // appended. With a 12-character credits string it starts at 13. It goes into both
            // builder.g and builder.h, and ranges.size() - 1 is the position it just took in
            // builder.g.
            wa linkRange = new wa(link, builder.f.length(), 0, 12);
            ArrayList ranges = builder.g;
            ranges.add(linkRange);
            builder.h.add(linkRange);
            int linkIndex = ranges.size() - 1;
            try {
                int linkStyleIndex = builder.e(linkStyle);
                try {
                    builder.c(sourceTitle);
                } finally {
                    builder.d(linkStyleIndex);
                }
            } finally {
                builder.d(linkIndex);
            }
            // builder.f() produces the finished za. The composer.u after it pairs with the
            // composer.e0 at the top of this block, while the inner pair closed around the prefix.
            za credits = builder.f();
            composer.u();
            // CreditsContent gets onLink and onLinkLong, the sourceName and sourceLink fields,
            // labelStyle and the built credits. It is passed to cp0.c together with
            // cs.c().a(zt0.Ltr).
            cp0.c(cs.c().a(zt0.Ltr), t5.K(-871840320, new CreditsContent(this.onLink, density, this.onLinkLong,
                    this.sourceName, this.sourceLink, labelStyle, credits), composer), composer, 56);
            // Closes the root block, the outermost one opened after the shouldExecute check.
            composer.t();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
