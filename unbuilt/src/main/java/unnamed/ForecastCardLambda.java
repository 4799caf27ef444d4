/*
 * Composable content for two forecast cards, chosen by caseIndex: case 0 lays out an air-quality
 * stat card, an optional expandable legend and an hourly air-quality chart; every other case lays
 * out a UV stat card and the daily forecast rows. Both cases first open a column node, creating it
 * when the composer is inserting and reusing it otherwise, then set its layout policy, group,
 * composite hash and modifier, emit their children and close the node with end(true). When
 * shouldExecute declines, the whole body is skipped with skipToGroupEnd.
 */
package unnamed;

import seltedex.njarasoa.maripanatokana.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class ForecastCardLambda implements SuspendFunction {
    public final int caseIndex;
    public final WeatherData uiState;
    public final float density;
    public final Function formatter;

    /**
     * Argument order picks the card: uiState, formatter, density gives caseIndex 1, the UV and
     * daily card.
     */
    public ForecastCardLambda(WeatherData uiState, Function formatter, float density) {
        this.caseIndex = 1;
        this.uiState = uiState;
        this.formatter = formatter;
        this.density = density;
    }

    /**
     * uiState, density, formatter gives caseIndex 0, the air-quality card.
     */
    public ForecastCardLambda(WeatherData uiState, float density, Function formatter) {
        this.caseIndex = 0;
        this.uiState = uiState;
        this.density = density;
        this.formatter = formatter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        Modifier companion = Modifier.companion;
        switch (this.caseIndex) {
            case 0: {
                AirQuality airQuality = this.uiState.airQuality;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // shouldExecute gets whether the low two bits of changed differ from 2, plus the
                // lowest bit; changed 2 passes false and 0, changed 3 passes true and 1.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    LayoutPolicy policy = ColumnLayouts.policy(FlowKt.verticalArrangement, Alignments.start, composer, 0);
                    int hash = CompositionKeys.currentHash(composer);
                    GroupKey group = composer.currentGroup();
                    BaseModifier modifier = ComposeHelpers.rememberModifier(composer, companion);
                    NodeFactory constructor = ComposeNodes.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Keys.set(composer, ComposeNodes.scopeSetter, policy);
                    Keys.set(composer, ComposeNodes.groupSetter, group);
                    NodeUpdater updateFn = ComposeNodes.updateFn;
                    // The composite hash is written only when the node is new or the remembered
                    // value no longer equals the current hash, so unchanged passes skip the
                    // update.
                    if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), hash)) {
                        Hashing.updateCompositeHash(hash, composer, hash, updateFn);
                    }
                    Keys.set(composer, ComposeNodes.densitySetter, modifier);
                    // Without air quality an empty replaceable group is still opened and closed,
                    // so both branches emit one group, and the chart below still draws using the
                    // US scale.
                    if (airQuality == null) {
                        composer.startReplaceableGroup(1158989543);
                        composer.end(false);
                    } else {
                        composer.startReplaceableGroup(1158989544);
                        Object rememberedValue = composer.rememberedValue();
                        Empty empty = ComposerDefaults.EMPTY;
                        // The expanded flag is created only when the composer hands back the EMPTY
                        // sentinel, starting false, and is then stored so later passes read the
                        // same holder.
                        if (rememberedValue == empty) {
                            rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        MutableHolder expanded = (MutableHolder) rememberedValue;
                        String[] tierLabels = Pairs.stringArray(R.array.aqi_tier_labels, composer);
                        String usLabel = Pairs.stringResource(R.string.air_quality_us_aqi, composer);
                        String euLabel = Pairs.stringResource(R.string.air_quality_eu_aqi, composer);
                        AddressLabel values = airQuality.labels();
                        String primaryValue = (String) values.first;
                        String secondaryValue = (String) values.second;
                        AddressLabel scaleLabels;
                        // European scale puts the EU label first and the US label second; any
                        // other scale reverses them.
                        if (airQuality.scale == AqiScale.EUROPEAN) {
                            scaleLabels = new AddressLabel(euLabel, usLabel);
                        } else {
                            scaleLabels = new AddressLabel(usLabel, euLabel);
                        }
                        String primaryLabel = (String) scaleLabels.first;
                        String secondaryLabel = (String) scaleLabels.second;
                        String primaryText = (String) this.formatter.invoke(primaryValue);
                        String secondaryText = (String) this.formatter.invoke(secondaryValue);
                        WeatherContentKt.statCard(primaryText, androidx.compose.foundation.layout.c.a, null, secondaryText,
                                ContextKt.composableLambda(-1289730926, new AqiStatContent(airQuality, tierLabels, expanded), composer),
                                null, primaryLabel, secondaryLabel, composer, 196656, 84);
                        // Spacer height scales with density: 16 at density 2.0 gives 32.
                        Layout.spacer(composer, androidx.compose.foundation.layout.c.d(companion, 16.0F * this.density));
                        // The legend shows only while expanded is true; its dismiss action is
                        // built once, remembered the same way as the flag, and wraps that same
                        // holder.
                        if ((Boolean) expanded.getValue()) {
                            composer.startReplaceableGroup(-440549392);
                            Object dismissAction = composer.rememberedValue();
                            if (dismissAction == empty) {
                                dismissAction = new StateToggle(expanded, 13);
                                composer.updateRememberedValue(dismissAction);
                            }
                            FlowKt.showAqiLegend(airQuality, (Action) dismissAction, this.formatter, composer, 48);
                        } else {
                            composer.startReplaceableGroup(-472715395);
                        }
                        // The first end closes whichever inner group was started, the second the
                        // outer air-quality group; each branch starts exactly one inner group so
                        // the ends balance.
                        composer.end(false);
                        composer.end(false);
                    }
                    // Drawn whether or not airQuality is present, at a height of 164 times
                    // density.
                    AnimationSpecsKt.airQualityChart(this.uiState.hourlyAirQuality, airQuality != null ? airQuality.scale : AqiScale.US,
                            androidx.compose.foundation.layout.c.d(androidx.compose.foundation.layout.c.a, 164.0F * this.density),
                            0L, composer, 0);
                    // end(true) closes the reusable node opened by startReusableNode.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                List dailyForecast = this.uiState.dailyForecast;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    LayoutPolicy policy = ColumnLayouts.policy(FlowKt.verticalArrangement, Alignments.start, composer, 0);
                    int hash = CompositionKeys.currentHash(composer);
                    GroupKey group = composer.currentGroup();
                    BaseModifier modifier = ComposeHelpers.rememberModifier(composer, companion);
                    NodeFactory constructor = ComposeNodes.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Keys.set(composer, ComposeNodes.scopeSetter, policy);
                    Keys.set(composer, ComposeNodes.groupSetter, group);
                    NodeUpdater updateFn = ComposeNodes.updateFn;
                    if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), hash)) {
                        Hashing.updateCompositeHash(hash, composer, hash, updateFn);
                    }
                    Keys.set(composer, ComposeNodes.densitySetter, modifier);
                    String[] uvLabels = Pairs.stringArray(R.array.uv_labels, composer);
                    // The first daily entry counts as today; an empty list gives a UV index of
                    // 0.0.
                    WindData today = (WindData) CollectionsKt.firstOrNull(dailyForecast);
                    double uvIndex;
                    if (today != null) {
                        uvIndex = today.uvIndex;
                    } else {
                        uvIndex = 0.0;
                    }
                    // Bands: below 3 picks label 0, below 6 label 1, below 8 label 2, below 11
                    // label 3, otherwise label 4; 7.2 picks label 2, and NaN fails every test and
                    // picks label 4. The array needs at least five entries.
                    String uvLabel = uvIndex < 3.0 ? uvLabels[0] : uvIndex < 6.0 ? uvLabels[1] : uvIndex < 8.0 ? uvLabels[2] : uvIndex < 11.0 ? uvLabels[3] : uvLabels[4];
                    // Locale.US keeps a dot as the decimal separator; 7.24 becomes "7.2" before
                    // the formatter runs.
                    WeatherContentKt.statCard((String) this.formatter.invoke(String.format(Locale.US, "%.1f",
                                    Arrays.copyOf(new Object[]{Double.valueOf(uvIndex)}, 1))),
                            androidx.compose.foundation.layout.c.a, null, null,
                            ContextKt.composableLambda(-1672735927, new UvStatContent(uvIndex, uvLabel), composer),
                            null, null, null, composer, 196656, 476);
                    Layout.spacer(composer, androidx.compose.foundation.layout.c.d(companion, 16.0F * this.density));
                    // The full daily list, today included, goes on together with
                    // uiState.utcOffsetSeconds.
                    WeatherContentKt.forecastRows(dailyForecast, this.formatter, this.uiState.utcOffsetSeconds, composer, 0);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
