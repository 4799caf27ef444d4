/*
 * Builds the air-quality detail panel by driving the composer by hand inside an animated-content
 * scope. The outer scrolling column holds the title and a row of two equal-weight columns, each
 * showing a dimmed label above a formatted value; only the first column adds a level badge. Below
 * them come the pollutant and pollen sections, each a divider plus one centred row per item. Every
 * layout node is opened, then given its measure policy, locals, key hash and modifier in that
 * order, and closed with end(true). Conditional parts sit in replace groups closed with
 * end(false), and every displayed number passes through the shared formatter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import seltedex.njarasoa.maripanatokana.R;

import androidx.compose.foundation.layout.FillElement;

/**
 * Content of the air-quality detail view. It shows a title, two value columns side by side, a
 * badge for the overall level, and optional pollutant and pollen lists. Each list appears only
 * when it has items.
 */
public final class AirQualityContent implements ComposeLambda {
    /**
     * Expected to hold only PollutantReading objects, drawn in list order; any other element type
     * fails with ClassCastException inside the loop.
     */
    public final ArrayList $airItems;
    /**
     * Turns a string into the displayed string; applied to both column values and to every
     * one-decimal list value before its unit is appended.
     */
    public final UnaryFunction $formatter;
    /**
     * Only its level() is read, both for the badge and to pick the label text.
     */
    public final AirQualityReading $level;
    public final String $primaryLabel;
    public final String $primaryValue;
    /**
     * Indexed by AirQualityLevel ordinal for the overall badge and for every pollutant badge.
     */
    public final String[] $levelLabels;
    /**
     * Expected to hold only PollenReading objects, each with a non-null level.
     */
    public final ArrayList $pollenItems;
    public final String $secondaryLabel;
    public final String $secondaryValue;
    /**
     * Indexed by PollenLevel ordinal; used only by the pollen badges.
     */
    public final String[] $pollenLevelLabels;

    /**
     * Arguments come in a different order from the field declarations, so callers must follow this
     * parameter list; each value is stored as given, without checks.
     */
    public AirQualityContent(ArrayList airItems, ArrayList pollenItems, String primaryLabel, UnaryFunction formatter, String primaryValue, AirQualityReading level, String[] levelLabels, String secondaryLabel, String secondaryValue, String[] pollenLevelLabels) {
        this.$airItems = airItems;
        this.$pollenItems = pollenItems;
        this.$primaryLabel = primaryLabel;
        this.$formatter = formatter;
        this.$primaryValue = primaryValue;
        this.$level = level;
        this.$levelLabels = levelLabels;
        this.$secondaryLabel = secondaryLabel;
        this.$secondaryValue = secondaryValue;
        this.$pollenLevelLabels = pollenLevelLabels;
    }

    /**
     * The three arguments are the animated-content scope, the composer and the change flags; the
     * call always returns the unit singleton, because all output happens through the composer.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ContentScope $this$AnimatedContent = (ContentScope) scopeArg;
        UiComposer $composer = (UiComposer) composerArg;
        // Unboxing fails with NullPointerException for a null flag and ClassCastException for a
        // non-Integer.
        int $changed = (Integer) changedArg;
        // Used only by the list rows, so their name, badge and value line up on one centre line.
        VerticalAlignment centerVertically = AlignmentValues.CENTER_VERTICALLY;
        // Shared by the top row and every list row.
        RowArrangement rowStart = SharedDefaults.ROW_START;
        // Has no effect beyond throwing NullPointerException if the scope is null.
        $this$AnimatedContent.getClass();
        // When skipping is allowed and the change flags show nothing new, the whole body is
        // skipped through skipToGroupEnd below.
        if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
            // Base modifier for the padding and for every spacer.
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            UiModifier padded = androidx.compose.foundation.layout.b.d(modifier, 16.0F);
            // The same element is reused on its own as the top row's modifier and as the base of
            // each list row's modifier.
            FillElement fillWidth = androidx.compose.foundation.layout.c.a;
            // Padding of 16, then full width, then vertical scroll with a scroll state remembered
            // in the composition, so the position survives recomposition.
            UiModifier columnModifier = UiFunctions.verticalScroll(
                    androidx.compose.foundation.layout.c.f(padded.then(fillWidth), 0.0F, 1),
                    UiFunctions.rememberScroll($composer));
            // The top arrangement and start alignment are reused for both inner columns.
            ColumnArrangement columnTop = SharedDefaults.COLUMN_TOP;
            HorizontalAlignment start = AlignmentValues.START;
            ColumnPolicy columnPolicy = ColumnPolicies.measurePolicy(columnTop, start, $composer, 0);
            // The key hash, locals and materialized modifier are gathered before the node opens,
            // then written into it by the setters that follow.
            int keyHash = CompositionKeys.currentKeyHash($composer);
            LocalValues locals = $composer.currentLocals();
            UiModifier materialized = ModifierMaterializer.materialize($composer, columnModifier);
            // Has no effect beyond a null check.
            UiNodeCompanion.INSTANCE.getClass();
            // One constructor serves every node created here, containers and list rows alike.
            NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
            // Each startReusableNode must be matched by an end(true). Here that means the outer
            // column, the row, the two inner columns and every list row. A node is created only
            // while inserting; otherwise the existing one is reused.
            $composer.startReusableNode();
            // True when this position is composed for the first time, so no node exists yet to
            // reuse.
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            // These setters apply to the node just opened; the same four setters and order are
            // repeated for each later node.
            NodeSetter setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
            Updaters.set($composer, setMeasurePolicy, columnPolicy);
            NodeSetter setLocals = UiNodeSetters.SET_LOCALS;
            Updaters.set($composer, setLocals, locals);
            NodeSetter setKeyHash = UiNodeSetters.SET_KEY_HASH;
            // The key hash is written only on insert or when it differs from the remembered value.
            // This avoids an update on every recomposition.
            if ($composer.inserting || !Equality.areEqual($composer.rememberedValue(), keyHash)) {
                KeyHashUpdater.update(keyHash, $composer, keyHash, setKeyHash);
            }
            NodeSetter setModifier = UiNodeSetters.SET_MODIFIER;
            Updaters.set($composer, setModifier, materialized);
            // Looked up through the composer on each composition, so it follows the current
            // resource configuration.
            String title = ResourceText.string(R.string.detail_air_quality, $composer);
            TextStyleSpec titleStyle = UiFunctions.typography($composer).titleStyle;
            TextComponents.text(title, null, UiFunctions.colors($composer).contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, $composer, 0, 0, 65530);
            // Separates the title from the two-column row.
            CommonViews.spacer($composer, androidx.compose.foundation.layout.c.d(modifier, 16.0F));
            // Top alignment keeps the two columns flush at their first line even when they differ
            // in height.
            RowPolicy rowPolicy = RowPolicies.measurePolicy(rowStart, AlignmentValues.TOP, $composer, 0);
            int rowKeyHash = CompositionKeys.currentKeyHash($composer);
            LocalValues rowLocals = $composer.currentLocals();
            UiModifier rowMaterialized = ModifierMaterializer.materialize($composer, fillWidth);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            // Same policy, locals, key-hash and modifier sequence as the outer column, applied to
            // the row node.
            Updaters.set($composer, setMeasurePolicy, rowPolicy);
            Updaters.set($composer, setLocals, rowLocals);
            if ($composer.inserting || !Equality.areEqual($composer.rememberedValue(), rowKeyHash)) {
                KeyHashUpdater.update(rowKeyHash, $composer, rowKeyHash, setKeyHash);
            }
            Updaters.set($composer, setModifier, rowMaterialized);
            // Both inner columns use the same weight, so they split the row width evenly.
            UiModifier primaryWeight = Weights.equalWeight();
            // Each inner column builds its own policy from the same arrangement and alignment.
            ColumnPolicy primaryPolicy = ColumnPolicies.measurePolicy(columnTop, start, $composer, 0);
            int primaryKeyHash = CompositionKeys.currentKeyHash($composer);
            LocalValues primaryLocals = $composer.currentLocals();
            UiModifier primaryMaterialized = ModifierMaterializer.materialize($composer, primaryWeight);
            // The primary column is a child of the row, because the row has not been ended yet.
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Updaters.set($composer, setMeasurePolicy, primaryPolicy);
            Updaters.set($composer, setLocals, primaryLocals);
            if ($composer.inserting || !Equality.areEqual($composer.rememberedValue(), primaryKeyHash)) {
                KeyHashUpdater.update(primaryKeyHash, $composer, primaryKeyHash, setKeyHash);
            }
            Updaters.set($composer, setModifier, primaryMaterialized);
            // The label uses the caption style; the value below it uses the value style.
            TextStyleSpec primaryLabelStyle = UiFunctions.typography($composer).captionStyle;
            // Labels are drawn at 70% opacity, below the values at full colour.
            long primaryLabelColor = ColorMath.withAlpha(0.7F, UiFunctions.colors($composer).contentColor);
            TextComponents.text($primaryLabel, null, primaryLabelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, primaryLabelStyle, $composer, 0, 0, 65530);
            // Kept in a local, so the secondary value and every list value use the same function.
            UnaryFunction formatter = this.$formatter;
            // The result is cast to String, so a formatter returning any other type throws
            // ClassCastException here.
            String primaryText = (String) formatter.invoke($primaryValue);
            TextStyleSpec primaryValueStyle = UiFunctions.typography($composer).valueStyle;
            TextComponents.text(primaryText, null, UiFunctions.colors($composer).contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, primaryValueStyle, $composer, 0, 0, 65530);
            // Separates the primary value from the level badge beneath it.
            CommonViews.spacer($composer, androidx.compose.foundation.layout.c.d(modifier, 4.0F));
            AirQualityReading reading = this.$level;
            // Passed to the badge together with the label text chosen below.
            AirQualityLevel level = reading.level();
            // Labels are picked by enum ordinal, so levelLabels needs one entry for every
            // AirQualityLevel.
            int ordinal = reading.level().ordinal();
            // Kept in a local, so the pollutant loop reuses the same array without another field
            // read.
            String[] levelLabels = this.$levelLabels;
            UiKit.levelBadge(level, levelLabels[ordinal], null, 0L, $composer, 0, 12);
            // Closes the primary column before the secondary one opens as its sibling inside the
            // row.
            $composer.end(true);
            // Mirrors the primary column with its own label and value, but no badge.
            UiModifier secondaryWeight = Weights.equalWeight();
            ColumnPolicy secondaryPolicy = ColumnPolicies.measurePolicy(columnTop, start, $composer, 0);
            int secondaryKeyHash = CompositionKeys.currentKeyHash($composer);
            LocalValues secondaryLocals = $composer.currentLocals();
            UiModifier secondaryMaterialized = ModifierMaterializer.materialize($composer, secondaryWeight);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Updaters.set($composer, setMeasurePolicy, secondaryPolicy);
            Updaters.set($composer, setLocals, secondaryLocals);
            if ($composer.inserting || !Equality.areEqual($composer.rememberedValue(), secondaryKeyHash)) {
                KeyHashUpdater.update(secondaryKeyHash, $composer, secondaryKeyHash, setKeyHash);
            }
            Updaters.set($composer, setModifier, secondaryMaterialized);
            TextStyleSpec secondaryLabelStyle = UiFunctions.typography($composer).captionStyle;
            long secondaryLabelColor = ColorMath.withAlpha(0.7F, UiFunctions.colors($composer).contentColor);
            TextComponents.text($secondaryLabel, null, secondaryLabelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, secondaryLabelStyle, $composer, 0, 0, 65530);
            // The same formatter as the primary value, so both columns format alike.
            String secondaryText = (String) formatter.invoke($secondaryValue);
            TextStyleSpec secondaryValueStyle = UiFunctions.typography($composer).valueStyle;
            TextComponents.text(secondaryText, null, UiFunctions.colors($composer).contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, secondaryValueStyle, $composer, 0, 0, 65530);
            // Closes the secondary column.
            $composer.end(true);
            // Closes the row; the first end(true) above closed the secondary column.
            $composer.end(true);
            // Must be non-null, since isEmpty is called on it directly.
            ArrayList airItems = this.$airItems;
            // An empty list still opens and closes a replace group, so both branches keep the
            // group structure consistent.
            if (!airItems.isEmpty()) {
                // Uses a different group key from the empty branch, so switching between empty and
                // non-empty replaces the section instead of reusing it.
                $composer.startReplaceGroup(269506050);
                CommonViews.spacer($composer, androidx.compose.foundation.layout.c.d(modifier, 16.0F));
                // The divider takes the content colour at 15% opacity, fainter than the labels.
                UiHelpers.divider(null, 0.0F, ColorMath.withAlpha(0.15F, UiFunctions.colors($composer).contentColor), $composer, 0);
                // A smaller gap sits under the divider than the one above it.
                CommonViews.spacer($composer, androidx.compose.foundation.layout.c.d(modifier, 8.0F));
                // The size is read once, so the loop walks the list as it was at that moment; the
                // index is advanced before the body runs.
                int size = airItems.size();
                int index = 0;
                while (index < size) {
                    Object item = airItems.get(index);
                    index++;
                    PollutantReading pollutant = (PollutantReading) item;
                    UiModifier itemRowModifier = androidx.compose.foundation.layout.b.f(androidx.compose.foundation.layout.c.a, 0.0F, 6.0F,
                            1);
                    // List rows centre their children vertically, unlike the top row, which aligns
                    // them at the top.
                    RowPolicy itemPolicy = RowPolicies.measurePolicy(rowStart, centerVertically, $composer, 48);
                    int itemKeyHash = CompositionKeys.currentKeyHash($composer);
                    LocalValues itemLocals = $composer.currentLocals();
                    UiModifier itemMaterialized = ModifierMaterializer.materialize($composer, itemRowModifier);
                    // Same constructor and node sequence as the containers; each item row is a
                    // separate node closed at the end of its iteration.
                    UiNodeCompanion.INSTANCE.getClass();
                    NodeConstructor itemConstructor = UiNodeSetters.CONSTRUCTOR;
                    $composer.startReusableNode();
                    if ($composer.inserting) {
                        $composer.createNode(itemConstructor);
                    } else {
                        $composer.useNode();
                    }
                    Updaters.set($composer, UiNodeSetters.SET_MEASURE_POLICY, itemPolicy);
                    Updaters.set($composer, UiNodeSetters.SET_LOCALS, itemLocals);
                    NodeSetter itemSetKeyHash = UiNodeSetters.SET_KEY_HASH;
                    if ($composer.inserting || !Equality.areEqual($composer.rememberedValue(), itemKeyHash)) {
                        KeyHashUpdater.update(itemKeyHash, $composer, itemKeyHash, itemSetKeyHash);
                    }
                    Updaters.set($composer, UiNodeSetters.SET_MODIFIER, itemMaterialized);
                    String name = pollutant.name;
                    CompositionKey typographyKey = TypographyLocals.LOCAL;
                    // Typography and palette are read here from their composition locals instead
                    // of through the helpers used above.
                    TextStyleSpec nameStyle = ((TypographySet) $composer.consume(typographyKey)).bodyStyle;
                    CompositionKey paletteKey = PaletteLocals.LOCAL;
                    // Names are drawn at 80% opacity, brighter than the column labels but below
                    // full colour.
                    long nameColor = ColorMath.withAlpha(0.8F, ((ColorPalette) $composer.consume(paletteKey)).contentColor);
                    // Only the name gets the weight modifier, so it takes the width left after the
                    // badge and value are placed.
                    TextComponents.text(name, Weights.equalWeight(), nameColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, nameStyle, $composer, 0, 0, 65528);
                    AirQualityLevel pollutantLevel = pollutant.level;
                    // A null level draws no badge but opens a group under a different key, so
                    // items with and without a badge stay distinct in the composition.
                    if (pollutantLevel == null) {
                        // Empty group: no badge and no trailing gap for this item.
                        $composer.startReplaceGroup(1074237050);
                    } else {
                        // Holds the badge and the gap after it, so both come and go together.
                        $composer.startReplaceGroup(1074237051);
                        // Pollutant badges use the same label array as the overall level.
                        UiKit.levelBadge(pollutantLevel, levelLabels[pollutantLevel.ordinal()], null, ResourceText.sp(10), $composer, 3072, 4);
                        // Separates the badge from the value text; present only when a badge is
                        // drawn.
                        CommonViews.spacer($composer, androidx.compose.foundation.layout.c.m(6.0F));
                    }
                    // Closes whichever badge group was opened, in either branch.
                    $composer.end(false);
                    // Locale.US forces a dot as the decimal separator whatever the device locale.
                    // The value gets one decimal, goes through the formatter, and then the unit is
                    // added: 12.345 becomes formatter("12.3") + " µg/m³".
                    String valueText = formatter.invoke(String.format(Locale.US, "%.1f",
                            Arrays.copyOf(new Object[]{Double.valueOf(pollutant.value)}, 1))) + " \u00b5g/m\u00b3";
                    // Values use full content colour, so they stand out from the dimmed names.
                    TextStyleSpec valueStyle = ((TypographySet) $composer.consume(typographyKey)).bodyStyle;
                    TextComponents.text(valueText, null, ((ColorPalette) $composer.consume(paletteKey)).contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, $composer, 0, 0,
                            65530);
                    // Closes this item's row node before the next item opens its own.
                    $composer.end(true);
                }
                // Closes the air-list group opened above; the empty branch closes its own group.
                $composer.end(false);
            } else {
                // An empty group keeps the slot present when there are no pollutants, so the
                // pollen section keeps a stable position.
                $composer.startReplaceGroup(262649842);
                $composer.end(false);
            }
            // Built the same way as the pollutant list, but with a section title and a badge on
            // every row.
            ArrayList pollenItems = this.$pollenItems;
            if (!pollenItems.isEmpty()) {
                // Has its own key, distinct from the air group and from the empty-branch key.
                $composer.startReplaceGroup(271034598);
                CommonViews.spacer($composer, androidx.compose.foundation.layout.c.d(modifier, 16.0F));
                // Read once and reused for the divider and title colours.
                CompositionKey paletteLocal = PaletteLocals.LOCAL;
                UiHelpers.divider(null, 0.0F, ColorMath.withAlpha(0.15F, ((ColorPalette) $composer.consume(paletteLocal)).contentColor), $composer, 0);
                CommonViews.spacer($composer, androidx.compose.foundation.layout.c.d(modifier, 8.0F));
                // Unlike the pollutant section, which has no heading, this section shows its own
                // title after the divider.
                String pollenTitle = ResourceText.string(R.string.detail_pollen, $composer);
                // The title uses the subtitle style, between the main title and the body text.
                TextStyleSpec pollenTitleStyle = ((TypographySet) $composer.consume(TypographyLocals.LOCAL)).subtitleStyle;
                TextComponents.text(pollenTitle, null, ((ColorPalette) $composer.consume(paletteLocal)).contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, pollenTitleStyle, $composer, 0, 0, 65530);
                // Same read-once size and advance-first index as the pollutant loop.
                int size = pollenItems.size();
                int index = 0;
                while (index < size) {
                    Object item = pollenItems.get(index);
                    index++;
                    // A non-PollenReading element throws ClassCastException here.
                    PollenReading pollen = (PollenReading) item;
                    UiModifier itemRowModifier = androidx.compose.foundation.layout.b.f(androidx.compose.foundation.layout.c.a, 0.0F, 6.0F,
                            1);
                    // Same centred row layout as a pollutant row.
                    RowPolicy itemPolicy = RowPolicies.measurePolicy(rowStart, centerVertically, $composer, 48);
                    int itemKeyHash = CompositionKeys.currentKeyHash($composer);
                    LocalValues itemLocals = $composer.currentLocals();
                    UiModifier itemMaterialized = ModifierMaterializer.materialize($composer, itemRowModifier);
                    UiNodeCompanion.INSTANCE.getClass();
                    NodeConstructor itemConstructor = UiNodeSetters.CONSTRUCTOR;
                    $composer.startReusableNode();
                    if ($composer.inserting) {
                        $composer.createNode(itemConstructor);
                    } else {
                        $composer.useNode();
                    }
                    Updaters.set($composer, UiNodeSetters.SET_MEASURE_POLICY, itemPolicy);
                    Updaters.set($composer, UiNodeSetters.SET_LOCALS, itemLocals);
                    NodeSetter itemSetKeyHash = UiNodeSetters.SET_KEY_HASH;
                    if ($composer.inserting || !Equality.areEqual($composer.rememberedValue(), itemKeyHash)) {
                        KeyHashUpdater.update(itemKeyHash, $composer, itemKeyHash, itemSetKeyHash);
                    }
                    // The setter sequence matches every other node in this method.
                    Updaters.set($composer, UiNodeSetters.SET_MODIFIER, itemMaterialized);
                    String name = pollen.name;
                    CompositionKey typographyKey = TypographyLocals.LOCAL;
                    TextStyleSpec nameStyle = ((TypographySet) $composer.consume(typographyKey)).bodyStyle;
                    CompositionKey itemPaletteKey = PaletteLocals.LOCAL;
                    // The name is dimmed to 80% opacity, as in the pollutant rows.
                    long nameColor = ColorMath.withAlpha(0.8F, ((ColorPalette) $composer.consume(itemPaletteKey)).contentColor);
                    UiModifier nameWeight = Weights.equalWeight();
                    // Allocated before the name is drawn, but filled only once the badge is
                    // placed.
                    Object[] formatArgs = new Object[1];
                    // The name takes the leftover width, as in the pollutant rows.
                    TextComponents.text(name, nameWeight, nameColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, nameStyle, $composer, 0, 0, 65528);
                    // Every pollen entry shows a badge, so its level must be non-null, and
                    // pollenLevelLabels needs an entry for each PollenLevel ordinal.
                    PollenLevel pollenLevel = pollen.level;
                    // A null level throws NullPointerException here, because there is no null
                    // branch as in the pollutant loop.
                    int pollenOrdinal = pollenLevel.ordinal();
                    // The badge and the gap after it are drawn directly in the row, with no
                    // replace group around them.
                    CommonViews.pollenBadge(pollenLevel, this.$pollenLevelLabels[pollenOrdinal], null, ResourceText.sp(10), $composer, 3072);
                    CommonViews.spacer($composer, androidx.compose.foundation.layout.c.m(6.0F));
                    // Forces a dot as the decimal separator, as for the pollutants.
                    Locale locale = Locale.US;
                    // The value is boxed into the prepared array as the single format argument.
                    formatArgs[0] = pollen.value;
                    // Same one-decimal Locale.US formatting as the pollutants, with " grains/m³"
                    // as the unit.
                    String valueText = formatter.invoke(String.format(locale, "%.1f", Arrays.copyOf(formatArgs, 1))) + " grains/m\u00b3";
                    // Values use full content colour, as in the pollutant rows.
                    TextStyleSpec valueStyle = ((TypographySet) $composer.consume(typographyKey)).bodyStyle;
                    TextComponents.text(valueText, null, ((ColorPalette) $composer.consume(itemPaletteKey)).contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, $composer, 0, 0,
                            65530);
                    // Closes this pollen row node.
                    $composer.end(true);
                }
            } else {
                // Uses the same key as the empty pollutant branch; the shared end below closes it.
                $composer.startReplaceGroup(262649842);
            }
            // A single end closes whichever pollen group was opened, in either branch.
            $composer.end(false);
            // Closes the outer scrolling column opened at the top.
            $composer.end(true);
        } else {
            // Leaves the previously composed content as it was and moves past this group.
            $composer.skipToGroupEnd();
        }
        // The same unit value is returned whether the body ran or was skipped.
        return UnitValue.INSTANCE;
    }
}
