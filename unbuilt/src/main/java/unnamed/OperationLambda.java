/*
 * Packs thirty single-argument callbacks into one class: invoke switches on opcode, casts its
 * argument to the type that case expects, and returns Unit, a computed value or a Boolean. Several
 * cases are tree-node hooks that ask for remeasure, relayout, invalidation or refresh, each behind
 * an attached or active check. Several are modifier-element type predicates, and opcode 20
 * rebuilds a widget element by wrapping it in a box. The ACTION_ constants give each opcode from 0
 * to 29 one shared instance, and opcode 20 itself uses ACTION_19, ACTION_21 and ACTION_22.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import seltedex.njarasoa.maripanatokana.R;

public final class OperationLambda extends Lambda implements Function {
    /**
     * One shared instance per opcode, each with arity 1; passing an object of the wrong type for
     * that opcode makes invoke throw ClassCastException.
     */
    public static final OperationLambda ACTION_0 = new OperationLambda(1, 0);
    public static final OperationLambda ACTION_1 = new OperationLambda(1, 1);
    public static final OperationLambda ACTION_2 = new OperationLambda(1, 2);
    public static final OperationLambda ACTION_3 = new OperationLambda(1, 3);
    public static final OperationLambda ACTION_4 = new OperationLambda(1, 4);
    public static final OperationLambda ACTION_5 = new OperationLambda(1, 5);
    public static final OperationLambda ACTION_6 = new OperationLambda(1, 6);
    public static final OperationLambda ACTION_7 = new OperationLambda(1, 7);
    public static final OperationLambda ACTION_8 = new OperationLambda(1, 8);
    public static final OperationLambda ACTION_9 = new OperationLambda(1, 9);
    public static final OperationLambda ACTION_10 = new OperationLambda(1, 10);
    public static final OperationLambda ACTION_11 = new OperationLambda(1, 11);
    public static final OperationLambda ACTION_12 = new OperationLambda(1, 12);
    public static final OperationLambda ACTION_13 = new OperationLambda(1, 13);
    public static final OperationLambda ACTION_14 = new OperationLambda(1, 14);
    public static final OperationLambda ACTION_15 = new OperationLambda(1, 15);
    public static final OperationLambda ACTION_16 = new OperationLambda(1, 16);
    public static final OperationLambda ACTION_17 = new OperationLambda(1, 17);
    public static final OperationLambda ACTION_18 = new OperationLambda(1, 18);
    public static final OperationLambda ACTION_19 = new OperationLambda(1, 19);
    public static final OperationLambda ACTION_20 = new OperationLambda(1, 20);
    public static final OperationLambda ACTION_21 = new OperationLambda(1, 21);
    public static final OperationLambda ACTION_22 = new OperationLambda(1, 22);
    public static final OperationLambda ACTION_23 = new OperationLambda(1, 23);
    public static final OperationLambda ACTION_24 = new OperationLambda(1, 24);
    public static final OperationLambda ACTION_25 = new OperationLambda(1, 25);
    public static final OperationLambda ACTION_26 = new OperationLambda(1, 26);
    public static final OperationLambda ACTION_27 = new OperationLambda(1, 27);
    public static final OperationLambda ACTION_28 = new OperationLambda(1, 28);
    public static final OperationLambda ACTION_29 = new OperationLambda(1, 29);

    public final int opcode;

    public OperationLambda(int arity, int opcode) {
        super(arity);
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object obj) {
        int op = this.opcode;
        // Loop counter used only by the content-modifier merge in case 20.
        int contentIndex = 0;
        Unit unit = Unit.INSTANCE;
        switch (op) {
            case 0:
                {
                    // Cases 0, 2, 3, 5, 7, 8, 10, 11, 12, 14 and 24 only cast or unbox their
                    // argument and return Unit, so a wrong argument type still throws.
                    SemanticsTarget target = (SemanticsTarget) obj;
                    return unit;
                }
            case 1:
                {
                    LayoutReceiver receiver = (LayoutReceiver) obj;
                    // Ignores the receiver and returns the shared Defaults.DEFAULT.
                    return Defaults.DEFAULT;
                }
            case 2:
                {
                    Task task = (Task) obj;
                    return unit;
                }
            case 3:
                {
                    Task task = (Task) obj;
                    return unit;
                }
            case 4:
                return ((PointerInputScope) obj).valueAt(7);
            case 5:
                {
                    StyledView view = (StyledView) obj;
                    return unit;
                }
            case 6:
                StyledView.applyStyle((StyledView) obj, Radius.DEFAULT, 0L, 0L, 126);
                return unit;
            case 7:
                {
                    SemanticsTarget target = (SemanticsTarget) obj;
                    return unit;
                }
            case 8:
                {
                    SemanticsTarget target = (SemanticsTarget) obj;
                    return unit;
                }
            case 9:
                {
                    List list = (List) obj;
                    // Reads the first two list elements as numbers into an IntPair; a list shorter
                    // than two throws IndexOutOfBoundsException, and any further elements are
                    // ignored.
                    return new IntPair(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
                }
            case 10:
                {
                    ContentReceiver receiver = (ContentReceiver) obj;
                    return unit;
                }
            case 11:
                {
                    List list = (List) obj;
                    return unit;
                }
            case 12:
                {
                    int value = ((Direction) obj).value;
                    return unit;
                }
            case 13:
                {
                    // Syncs the coordinator with the node's current callback. With no callback,
                    // every tracked item is released and the set is cleared; otherwise the
                    // coordinator is updated with this node and keeps the callback. Nothing
                    // happens once the node is detached or the coordinator is released.
                    TrackingNode node = (TrackingNode) obj;
                    if (node.isAttached()) {
                        Coordinator coordinator = node.coordinator;
                        if (!coordinator.released) {
                            Function callback = node.source.currentCallback();
                            ObjectSet items = coordinator.trackedItems;
                            if (callback == null) {
                                if (items != null) {
                                    // Release every tracked item, walking the set's 8-slot metadata groups
                                    Object[] elements = items.elements;
                                    long[] metadata = items.metadata;
                                    // Walks the set's metadata eight bytes per word: words where
                                    // every byte has bit 7 set and bit 0 clear are skipped, bytes
                                    // below 0x80 name elements to release, and the last word
                                    // scanned, index metadata.length - 2, covers only 7 bytes.
                                    int lastGroup = metadata.length - 2;
                                    if (lastGroup >= 0) {
                                        int group = 0;
                                        while (true) {
                                            long word = metadata[group];
                                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                                int count = 8 - (~(group - lastGroup) >>> 31);
                                                for (int slot = 0; slot < count; slot++) {
                                                    if ((0xffL & word) < 128L) {
                                                        coordinator.release((TrackedItem) elements[(group << 3) + slot]);
                                                    }
                                                    word >>= 8;
                                                }
                                                if (count != 8) {
                                                    break;
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break;
                                            }
                                            group++;
                                        }
                                    }
                                    // The set is cleared only after every listed element has been
                                    // released.
                                    items.clear();
                                }
                            } else {
                                coordinator.update(node, 9223372034707292159L, 0L);
                                coordinator.callback = callback;
                            }
                        }
                    }
                    return unit;
                }
            case 14:
                {
                    ((Number) obj).longValue();
                    return unit;
                }
            case 15:
                {
                    Map.Entry entry = (Map.Entry) obj;
                    // Formats one entry as an indented "name = value" line; a key named width with
                    // value 4 gives "  width = 4".
                    return "  " + ((PropertyKey) entry.getKey()).name + " = " + entry.getValue();
                }
            case 16:
                {
                    Layer layer = ((NodeWrapper) obj).layer;
                    // Nodes without a layer need no invalidation; any layer present is cast to
                    // LayerImpl.
                    if (layer != null) {
                        ((LayerImpl) layer).invalidate();
                    }
                    return unit;
                }
            case 17:
                {
                    NodeWrapper wrapper = (NodeWrapper) obj;
                    // Acts only on attached wrappers that pass canUpdate(true). When the layout
                    // state has children, a pending measure or layout first triggers a remeasure
                    // request, then the delegate is marked dirty. The subtree is then invalidated
                    // and the node is dropped from the owner's rect manager.
                    if (wrapper.isAttached() && wrapper.canUpdate(true)) {
                        TreeNode treeNode = wrapper.layoutNode;
                        LayoutState state = treeNode.layoutState;
                        if (state.childCount > 0) {
                            if (state.measurePending || state.layoutPending) {
                                treeNode.requestRemeasure(false);
                            }
                            state.delegate.markDirty();
                        }
                        treeNode.invalidateSubtree();
                        OwnerView owner = (OwnerView) Owners.requireOwner(treeNode);
                        owner.getRectManager().remove(treeNode);
                        // With pending work, the node joins the tracker's pending set and is
                        // flagged queued, then the owner schedules a measure.
                        if (treeNode.pendingCount > 0) {
                            Tracker tracker = owner.observer.tracker;
                            if (treeNode.pendingCount > 0) {
                                ((NodeSet) tracker.pending).add(treeNode);
                                treeNode.queued = true;
                            }
                            owner.scheduleMeasure(null);
                        }
                    }
                    return unit;
                }
            case 18:
                // Type predicate for modifier elements; case 22 runs the same test.
                return Boolean.valueOf((ModifierElement) obj instanceof ActionElement);
            case 19:
                {
                    ModifierElement element = (ModifierElement) obj;
                    // True for padding, width and height elements; case 20 uses it through
                    // ACTION_19 to decide whether to run the layout split.
                    return Boolean.valueOf((element instanceof PaddingElement) || (element instanceof WidthElement) || (element instanceof HeightElement));
                }
            case 20:
                {
                    Emittable emittable = (Emittable) obj;
                    // Containers pass through unchanged, as do elements whose modifier has nothing
                    // matching PredicateLambda(1, 29). Otherwise the modifier is split into a
                    // background, a click action, parts taken by ModifierFolds.splitLayout and the
                    // rest, and a new EmittableBox holding the element is returned in its place.
                    if (!(emittable instanceof EmittableContainer) && emittable.getModifier().any(new PredicateLambda(1, 29))) {
                        ArrayList boxModifiers = new ArrayList<>();
                        ArrayList contentModifiers = new ArrayList<>();
                        WidgetModifier modifier = emittable.getModifier();
                        boolean hasBackground = modifier.any(ACTION_21);
                        WidgetModifier emptyModifier = EmptyModifier.INSTANCE;
                        ValuePair backgroundSplit;
                        if (hasBackground) {
                            ValuePair initial = new ValuePair(null, emptyModifier);
                            // The fold runs only when a BackgroundElement is present, starting
                            // from (null, empty); its result is read as the background in first
                            // and the remaining modifier in second. Without one, the pair is
                            // (null, modifier).
                            backgroundSplit = (ValuePair) modifier.fold(ModifierFolds.extractBackground, initial);
                        } else {
                            backgroundSplit = new ValuePair(null, modifier);
                        }
                        BackgroundElement background = (BackgroundElement) backgroundSplit.first;
                        WidgetModifier withoutBackground = (WidgetModifier) backgroundSplit.second;
                        EmittableImage imageProvider;
                        // A background becomes its own image child that fills the box, takes the
                        // background's image provider, and has scaleMode 2 and no filter.
                        if (background != null && background instanceof BackgroundElement) {
                            imageProvider = new EmittableImage();
                            imageProvider.modifier = Modifiers.expand(emptyModifier);
                            imageProvider.provider = background.imageProvider;
                            imageProvider.scaleMode = 2;
                            imageProvider.filter = null;
                        } else {
                            imageProvider = null;
                        }
                        Integer zero = 0;
                        // More than one clickable only logs a warning; the code goes on with the
                        // single action extracted below.
                        if (((Number) withoutBackground.fold(ModifierFolds.countActions, zero)).intValue() > 1) {
                            Log.w("GlanceAppWidget", "More than one clickable defined on the same GlanceModifier, only the last one will be used.");
                        }
                        ValuePair actionSplit;
                        if (withoutBackground.any(ACTION_22)) {
                            ValuePair initial = new ValuePair(null, emptyModifier);
                            actionSplit = (ValuePair) withoutBackground.fold(ModifierFolds.extractAction, initial);
                        } else {
                            actionSplit = new ValuePair(null, withoutBackground);
                        }
                        ActionElement action = (ActionElement) actionSplit.first;
                        WidgetModifier withoutAction = (WidgetModifier) actionSplit.second;
                        // The action, possibly null, goes first on the box list; null entries are
                        // skipped when merging.
                        boxModifiers.add(action);
                        EmittableImage ripple;
                        // A clickable element also gets a ripple image child built from the
                        // drawable resource, expanded to fill the box.
                        if (action != null) {
                            ResourceImage rippleImage = new ResourceImage(R.drawable.glance_ripple);
                            ripple = new EmittableImage();
                            ripple.modifier = Modifiers.expand(emptyModifier);
                            ripple.provider = rippleImage;
                        } else {
                            ripple = null;
                        }
                        SplitModifiers split;
                        // Without a padding, width or height element the fold is skipped and
                        // SplitModifiers is built directly from withoutAction.
                        if (withoutAction.any(ACTION_19)) {
                            SplitModifiers initial = new SplitModifiers(null, 3);
                            split = (SplitModifiers) withoutAction.fold(ModifierFolds.splitLayout, initial);
                        } else {
                            split = new SplitModifiers(withoutAction, 1);
                        }
                        WidgetModifier matching = split.matching;
                        WidgetModifier remaining = split.remaining;
                        // The box takes the matching part after the action; the content keeps the
                        // remainder, expanded.
                        boxModifiers.add(matching);
                        contentModifiers.add(Modifiers.expand(remaining));
                        EmittableBox box = new EmittableBox();
                        int boxCount = boxModifiers.size();
                        int boxIndex = 0;
                        WidgetModifier boxModifier = emptyModifier;
                        // Chains the box parts with then, starting from the empty modifier and in
                        // list order: action first, then matching; null parts and null results are
                        // skipped.
                        while (boxIndex < boxCount) {
                            Object item = boxModifiers.get(boxIndex);
                            boxIndex++;
                            WidgetModifier part = (WidgetModifier) item;
                            if (part != null) {
                                WidgetModifier combined = boxModifier.then(part);
                                if (combined == null) {
                                    continue;
                                }
                                boxModifier = combined;
                            }
                        }
                        box.modifier = boxModifier;
                        int contentCount = contentModifiers.size();
                        WidgetModifier contentModifier = emptyModifier;
                        while (contentIndex < contentCount) {
                            Object item = contentModifiers.get(contentIndex);
                            contentIndex++;
                            WidgetModifier part = (WidgetModifier) item;
                            if (part != null) {
                                WidgetModifier combined = contentModifier.then(part);
                                if (combined == null) {
                                    continue;
                                }
                                contentModifier = combined;
                            }
                        }
                        // The original element's modifier becomes the content modifier alone; the
                        // background, the action and the split-off parts now sit on the box or on
                        // its children.
                        emittable.setModifier(contentModifier);
                        ArrayList children = box.children;
                        // Children are added in this order: background image, original element,
                        // ripple.
                        if (imageProvider != null) {
                            children.add(imageProvider);
                        }
                        children.add(emittable);
                        if (ripple != null) {
                            children.add(ripple);
                        }
                        // The box, not the original element, is what invoke returns.
                        emittable = box;
                    }
                    return emittable;
                }
            case 21:
                // Used by case 20 through ACTION_21 and ACTION_22 to decide whether the background
                // and action folds run.
                return Boolean.valueOf((ModifierElement) obj instanceof BackgroundElement);
            case 22:
                return Boolean.valueOf((ModifierElement) obj instanceof ActionElement);
            case 23:
                {
                    RefreshNode refreshNode = (RefreshNode) obj;
                    // Only attached nodes are refreshed.
                    if (refreshNode.isAttached()) {
                        refreshNode.target.refresh();
                    }
                    return unit;
                }
            case 24:
                {
                    PropertyReceiver receiver = (PropertyReceiver) obj;
                    return unit;
                }
            case 25:
                {
                    // Opcodes 25 and 26 request a remeasure, 27 and 28 a relayout, and the default
                    // (29 and any other opcode) schedules a remeasure through
                    // TreeNode.scheduleRemeasure; each acts only on an active node.
                    TreeNode treeNode = (TreeNode) obj;
                    if (treeNode.isActive()) {
                        treeNode.requestRemeasure(false);
                    }
                    return unit;
                }
            case 26:
                {
                    TreeNode treeNode = (TreeNode) obj;
                    if (treeNode.isActive()) {
                        treeNode.requestRemeasure(false);
                    }
                    return unit;
                }
            case 27:
                {
                    TreeNode treeNode = (TreeNode) obj;
                    if (treeNode.isActive()) {
                        treeNode.requestRelayout(false);
                    }
                    return unit;
                }
            case 28:
                {
                    TreeNode treeNode = (TreeNode) obj;
                    if (treeNode.isActive()) {
                        treeNode.requestRelayout(false);
                    }
                    return unit;
                }
            default:
                {
                    TreeNode treeNode = (TreeNode) obj;
                    if (treeNode.isActive()) {
                        TreeNode.scheduleRemeasure(treeNode, false, 7);
                    }
                    return unit;
                }
        }
    }
}
