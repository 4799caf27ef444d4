/*
 * Holds one object whose role is fixed by `kind`: the int constructor builds a payload for a
 * chosen kind, and the other constructors store or wrap a given object and set `kind` themselves.
 * Each method casts `payload` to the one type it needs and works on it: a depth-sorted node set, a
 * draw scope's canvas, a protobuf output, an autofill manager, a pointer-state map, a view-model
 * resolver or a profile-install receiver. A method used on a holder of the wrong kind fails with a
 * ClassCastException, so callers must pair each method with the kind that built its payload.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.autofill.AutofillManager;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;

public final class MultiTypeHolder implements FieldWriter, ValueMapper, InstallResultListener {
    /**
     * Fallback Glance info source for the default branch of the int constructor, used when the
     * reflective lookup fails.
     */
    public static final GlanceInfoFactory PRIMARY_FACTORY;
    /**
     * Fallback DataStore info source for kind 1, used when the reflective lookup fails.
     */
    public static final DatastoreInfoFactory SECONDARY_FACTORY;
    public static final NodeFactory NODE_FACTORY;
    /**
     * Fixed at construction; it selects the payload type, and toString reads it to decide whether
     * to delegate.
     */
    public final int kind;
    /**
     * Its runtime type depends on `kind`; some constructors leave it null, and it can be
     * reassigned because it is public and not final.
     */
    public Object payload;

    static {
        PRIMARY_FACTORY = new GlanceInfoFactory(1);
        SECONDARY_FACTORY = new DatastoreInfoFactory(1);
        NODE_FACTORY = new NodeFactory(14);
    }

    /**
     * Builds the payload for the given kind: for example, 12 gives a ConcurrentHashMap with
     * initial capacity 16 and 15 gives null. Kind 0 and every other unlisted value, including
     * kinds that other constructors use, fall to the default branch and get a Glance composite
     * info factory.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        Object value = null;
        switch (kind) {
            case 1: {
                DatastoreInfoSource source;
                try {
                    // Looks up the DataStore descriptor factory by reflection; any exception, such
                    // as a missing class or a failed cast, falls back to SECONDARY_FACTORY.
                    Class descriptorMessageInfoFactory = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
                    source = (DatastoreInfoSource) descriptorMessageInfoFactory.getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception e) {
                    source = SECONDARY_FACTORY;
                }
                // The generated source comes first and the resolved source second, so the
                // composite factory holds them in that order.
                DatastoreInfoSource[] sources = new DatastoreInfoSource[]{DatastoreInfoFactory.generated, source};
                DatastoreCompositeFactory composite = new DatastoreCompositeFactory();
                composite.factories = sources;
                Charset charset = DatastoreInternal.UTF_8;
                value = composite;
                break;
            }
            case 8: {
                TimeUnit.MINUTES.getClass();
                TimeSource ticker = TimeSource.SYSTEM;
                value = new TimedCache(ticker);
                break;
            }
            case 11: {
                NodeComparator comparator = UiKit.DEPTH_COMPARATOR;
                // Kind 11's set is ordered by UiKit.DEPTH_COMPARATOR; addNode, removeNode and
                // toString depend on this payload.
                value = new NodeTreeSet(comparator);
                break;
            }
            case 12:
                value = new ConcurrentHashMap(16);
                break;
            case 15:
                value = null;
                break;
            case 20:
                value = new CopyOnWriteArrayList();
                new HashMap();
                break;
            case 24:
                Object profileInstallerAdapter;
                // API level 28 is the threshold that picks one of two adapter variants, built with
                // 12 or 13.
                if (Build.VERSION.SDK_INT >= 28) {
                    profileInstallerAdapter = new ProfileInstallerAdapter(12);
                } else {
                    profileInstallerAdapter = new ProfileInstallerAdapter(13);
                }
                value = profileInstallerAdapter;
                break;
            case 25:
                value = new LongArrayMap(10);
                break;
            case 29:
                value = new LinkedHashSet();
                break;
            default: {
                GlanceSchemas connectivityState = GlanceSchemas.instance;
                GlanceInfoSource source;
                try {
                    // Same reflective lookup as kind 1, but for the Glance descriptor factory,
                    // with PRIMARY_FACTORY as the fallback.
                    Class descriptorMessageInfoFactory2 = Class.forName("androidx.glance.appwidget.protobuf.DescriptorMessageInfoFactory");
                    source = (GlanceInfoSource) descriptorMessageInfoFactory2.getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception e) {
                    source = PRIMARY_FACTORY;
                }
                GlanceInfoSource[] sources = new GlanceInfoSource[]{GlanceInfoFactory.generated, source};
                GlanceCompositeFactory composite = new GlanceCompositeFactory();
                composite.factories = sources;
                Charset charset = GlanceInternal.UTF_8;
                value = composite;
                break;
            }
        }
        // Every branch assigns `value`, so the payload is set exactly once here; only kind 15 ends
        // up null.
        this.payload = value;
    }

    /**
     * Needs a kind-11 holder and an attached handle; an unattached handle is reported through
     * StateChecks.throwIllegalState before the add is attempted.
     */
    public void addNode(CancelHandle cancelHandle) {
        if (!cancelHandle.isAttached()) {
            StateChecks.throwIllegalState("DepthSortedSet.add called on an unattached node");
        }
        ((NodeTreeSet) this.payload).add(cancelHandle);
    }

    @Override
    public void onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps a profile-install result code to its name and logs it. Codes with no case, such as 0 or
     * 9, log an empty message. The code is then passed on to the receiver held as payload.
     */
    @Override
    public void accept(int eventType, Object data) {
        String message;
        switch (eventType) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // Failures carry their cause as the data object.
        if (eventType != 6 && eventType != 7 && eventType != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            // `data` is cast to Throwable here, so for codes 6, 7 and 8 it must be a Throwable or
            // null.
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ((ProfileInstallReceiver) this.payload).setResultCode(eventType);
    }

    /**
     * Clips the kind's draw-scope canvas to the rectangle, passing `clipOp` through unchanged.
     */
    public void applyTransform(float left, float top, float right, float bottom, int clipOp) {
        ((DrawScopeContext) this.payload).canvas().clipRect(left, top, right, bottom, clipOp);
    }

    /**
     * Its only effect is the cast and the null check, which throw if the payload is not a non-null
     * HeldValue.
     */
    public void touch() {
        ((HeldValue) this.payload).getClass();
    }

    /**
     * Casts the input to LookupKey and wraps the inner mapper's result, so a null result becomes
     * an empty Optional.
     */
    @Override
    public Object apply(Object input) {
        LookupKey key = (LookupKey) input;
        return Optional.ofNullable(((ValueMapper) this.payload).apply(key));
    }

    /**
     * Builds the store key from the default-key prefix plus the class's qualified name; for
     * example, "a.B" becomes "androidx.lifecycle.ViewModelProvider.DefaultKey:a.B". A null name
     * (local or anonymous class) goes to Check.fail, and null is returned only if that call
     * returns.
     */
    public ViewModelBase getViewModel(ModelClass viewModelStoreOwner) {
        ViewModelResolver viewModelProvider = (ViewModelResolver) this.payload;
        String canonicalName = viewModelStoreOwner.qualifiedName();
        if (canonicalName != null) {
            return viewModelProvider.get(viewModelStoreOwner, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
        }
        Check.fail("Local and anonymous classes can not be ViewModels");
        return null;
    }

    /**
     * If loadState() is already 1, returns a constant true. Otherwise it returns a mutable state
     * that starts false and is held by a LoadCallback. The state check and the registration happen
     * under the write lock. While currentState is neither 1 nor 2, the callback is queued in
     * initCallbacks; otherwise it is posted at once to the main handler together with the current
     * state.
     */
    public ValueHolder acquireGate() {
        EmojiRegistry fontProvider = EmojiRegistry.get();
        if (fontProvider.loadState() == 1) {
            return new ConstantValue(true);
        }
        MutableValue deferred2 = StateFactory.mutableStateOf(Boolean.FALSE);
        LoadCallback fontRequestCallback2 = new LoadCallback(deferred2, this);
        ((ReadWriteLock) fontProvider.initLock).writeLock().lock();
        try {
            if (fontProvider.currentState != 1 && fontProvider.currentState != 2) {
                fontProvider.initCallbacks.add(fontRequestCallback2);
            } else {
                Handler handler2 = fontProvider.mainHandler;
                int i = fontProvider.currentState;
                // Wraps the single callback in a list so the same dispatcher type can serve both
                // one callback and many.
                List listReference = Arrays.asList(new LoadCallback[]{fontRequestCallback2});
                handler2.post(new CallbackDispatcher(listReference, i, null));
            }
        } finally {
            ((ReadWriteLock) fontProvider.initLock).writeLock().unlock();
        }
        return deferred2;
    }

    /**
     * Shrinks the draw scope's size by `center + dX` in width and `start + dY` in height, stores
     * it, then translates the canvas. For example, a size of 100x50 with dX=10, center=5, dY=4 and
     * start=6 gives 85x40.
     */
    public void translateBounds(float dX, float dY, float center, float start) {
        DrawScopeContext zBounds2 = (DrawScopeContext) this.payload;
        CanvasOps canvas = zBounds2.canvas();
        float width = Float.intBitsToFloat((int) (zBounds2.getSize() >> 32)) - (center + dX);
        float height = Float.intBitsToFloat((int) (zBounds2.getSize() & 0xffffffffL)) - (start + dY);
        long widthBits = Float.floatToRawIntBits(width);
        // Width in the high 32 bits, height in the low 32 bits.
        long packedSize = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
        // The negated >= tests reject NaN as well as negative values.
        if (!(Float.intBitsToFloat((int) (packedSize >> 32)) >= 0.0F)
                || !(Float.intBitsToFloat((int) (packedSize & 0xffffffffL)) >= 0.0F)) {
            RequireChecks.throwIllegalArgument("Width and height must be greater than or equal to zero");
        }
        // The size is stored before the translate, so a rejected size leaves the canvas
        // untranslated.
        zBounds2.setSize(packedSize);
        canvas.translate(dX, dY);
    }

    /**
     * Below API level 27 the call does nothing.
     */
    public void notifyVisibility(View view, int virtualId, boolean isVisible) {
        if (Build.VERSION.SDK_INT >= 27) {
            ((AutofillManager) this.payload).notifyViewVisibilityChanged(view, virtualId, isVisible);
        }
    }

    /**
     * Turns each pointer in the event into a PointerChange, pairing it with that pointer's
     * previous state looked up by id. A pointer with no stored state uses its own uptime and
     * position as the previous values, with previousDown false. The map is then updated: pressed
     * pointers are stored and released ones are removed.
     */
    public InputEvent mapLayers(InputEvent layerNode, PositionMapper resolver) {
        Object defaultDomain = UiHelpers.DELETED;
        LongArrayMap previous = (LongArrayMap) this.payload;
        List pointers = (List) layerNode.pointers;
        LongArrayMap changes = new LongArrayMap(pointers.size());
        int size = pointers.size();
        for (int index = 0; index < size; index++) {
            PointerData pointer = (PointerData) pointers.get(index);
            long id = pointer.id;
            int slot = SharedDefaults.binarySearch(previous.keys, previous.size, id);
            Object found;
            // The search needs `previous.keys` sorted over its first `size` entries; a slot
            // holding the DELETED marker counts as absent.
            if (slot < 0 || (found = previous.values[slot]) == defaultDomain) {
                found = null;
            }
            PreviousPointerState last = (PreviousPointerState) found;
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            if (last == null) {
                previousUptime = pointer.uptime;
                previousPosition = pointer.position;
                previousDown = false;
            } else {
                previousUptime = last.uptime;
                previousDown = last.down;
                // Positions are stored in screen coordinates and converted with the current
                // resolver at the time they are used.
                previousPosition = resolver.screenToLocal(last.positionOnScreen);
            }
            long changeId = pointer.id;
            changes.put(changeId, new PointerChange(changeId, pointer.uptime, pointer.position, pointer.down, pointer.pressure,
                    previousUptime, previousPosition, previousDown, pointer.type, pointer.historical, pointer.scrollDelta,
                    pointer.originalPosition));
            boolean down = pointer.down;
            if (down) {
                // Overwrites any earlier state for the same id.
                previous.put(id, new PreviousPointerState(pointer.uptime, pointer.positionOnScreen, down));
            } else {
                // Removal is lazy: the slot is set to DELETED and `garbage` is flagged, and this
                // happens only if the slot was still live.
                int removeSlot = SharedDefaults.binarySearch(previous.keys, previous.size, id);
                if (removeSlot >= 0) {
                    Object[] values = previous.values;
                    if (values[removeSlot] != defaultDomain) {
                        values[removeSlot] = defaultDomain;
                        previous.garbage = true;
                    }
                }
            }
        }
        return new InputEvent(changes, layerNode);
    }

    /**
     * Same attachment rule as addNode; returns whether the set contained the handle.
     */
    public boolean removeNode(CancelHandle cancelHandle) {
        if (!cancelHandle.isAttached()) {
            StateChecks.throwIllegalState("DepthSortedSet.remove called on an unattached node");
        }
        return ((NodeTreeSet) this.payload).remove(cancelHandle);
    }

    /**
     * Pivot packs x in the high 32 bits and y in the low 32 bits. The translate, rotate,
     * translate-back order makes the rotation turn about the pivot instead of the origin.
     */
    public void rotateAroundPivot(float degrees, long pivot) {
        CanvasOps matrix = ((DrawScopeContext) this.payload).canvas();
        matrix.translate(Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 4294967295L)));
        matrix.rotate(degrees);
        matrix.translate(-Float.intBitsToFloat((int) (pivot >> 32)), -Float.intBitsToFloat((int) (pivot & 4294967295L)));
    }

    /**
     * Same order as rotateAroundPivot, so scaling is centred on the pivot.
     */
    public void scaleAroundPivot(float sx, float sy, long pivot) {
        CanvasOps matrix = ((DrawScopeContext) this.payload).canvas();
        matrix.translate(Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 4294967295L)));
        matrix.scale(sx, sy);
        matrix.translate(-Float.intBitsToFloat((int) (pivot >> 32)), -Float.intBitsToFloat((int) (pivot & 4294967295L)));
    }

    public void translate(float dx, float dy) {
        ((DrawScopeContext) this.payload).canvas().translate(dx, dy);
    }

    /**
     * Only for a kind-6 holder, where the payload is a DataStore output.
     */
    public void writeBytes(int fieldNumber, ByteBlock value) {
        ((DatastoreOutput) this.payload).writeBytes(fieldNumber, value);
    }

    /**
     * Writes the message as a protobuf group: a start-group tag (wire type 3), the schema-encoded
     * body, then an end-group tag (wire type 4) with the same field number.
     */
    public void writeMessage(int fieldNumber, Object value, GlanceSchema schema) {
        GlanceOutput instance = (GlanceOutput) this.payload;
        SerializableMessage message = (SerializableMessage) value;
        instance.writeTag(fieldNumber, 3);
        // The schema writes the fields through the output's `writer`, which the output's
        // constructor sets to that holder.
        schema.writeTo(message, instance.writer);
        instance.writeTag(fieldNumber, 4);
    }

    /**
     * DataStore counterpart of writeMessage, with the same start-group, body, end-group order.
     */
    public void writeGroup(int fieldNumber, Object value, DatastoreSchema schema) {
        DatastoreOutput instance = (DatastoreOutput) this.payload;
        DatastoreMessage message = (DatastoreMessage) value;
        instance.writeTag(fieldNumber, 3);
        schema.writeTo(message, instance.writer);
        instance.writeTag(fieldNumber, 4);
    }

    /**
     * Only kind 11 delegates, giving the node set's contents; every other kind uses Object's form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 11:
                return ((NodeTreeSet) this.payload).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Sets only the kind; the payload stays null until it is assigned directly.
     */
    public MultiTypeHolder(int resolver, boolean registeredByUs) {
        this.kind = resolver;
    }

    /**
     * Kind 5: the holder and the Glance output reference each other, because the output's writer
     * is set to this holder.
     */
    public MultiTypeHolder(GlanceOutput output) {
        this.kind = 5;
        Charset charset = GlanceInternal.UTF_8;
        this.payload = output;
        output.writer = this;
    }

    /**
     * Kind 3: builds one row of ArcSegments per interval between consecutive times, so
     * `times.length - 1` segments. Input mode 0 maps to 3, modes 1 and 2 pass through, and 4 and 5
     * stay as they are. Any other value keeps the previous segment's mode.
     */
    public MultiTypeHolder(int[] modes, float[] times, float[][] values) {
        this.kind = 3;
        int segmentCount = times.length - 1;
        ArcSegment[][] arcs = new ArcSegment[segmentCount][];
        int lastQuarter = 1;
        int mode = 1;
        for (int segment = 0; segment < segmentCount; segment++) {
            switch (modes[segment]) {
                case 0:
                    mode = 3;
                    break;
                case 1:
                    lastQuarter = 1;
                    mode = lastQuarter;
                    break;
                case 2:
                    lastQuarter = 2;
                    mode = lastQuarter;
                    break;
                case 3:
                    // Alternates between the two quarter directions.
                    lastQuarter = lastQuarter != 1 ? 1 : 2;
                    mode = lastQuarter;
                    break;
                case 4:
                    mode = 4;
                    break;
                case 5:
                    mode = 5;
                    break;
                default:
                    break;
            }
            float[] segmentValues = values[segment];
            // Rounds half the row length up: a row of 5 values gives 3 arcs at offsets 0, 2 and 4,
            // and the last arc uses index 4 twice.
            int arcCount = segmentValues.length / 2 + segmentValues.length % 2;
            ArcSegment[] segmentArcs = new ArcSegment[arcCount];
            for (int arc = 0; arc < arcCount; arc++) {
                int offset = arc * 2;
                // An odd row's last arc pairs its last value with itself.
                int second = Math.min(offset + 1, segmentValues.length - 1);
                int next = segment + 1;
                float[] from = values[segment];
                // Needs `values` to have a row for every time, and each next row at least as long
                // as the current one.
                float[] to = values[next];
                segmentArcs[arc] = new ArcSegment(mode, times[segment], times[next], from[offset], from[second],
                        to[offset], to[second]);
            }
            arcs[segment] = segmentArcs;
        }
        this.payload = arcs;
    }

    /**
     * Kind 2 wraps a view-model resolver built from the store, factory and extras; getViewModel
     * reads it.
     */
    public MultiTypeHolder(ModelStore appLocaleStore, ModelFactory headerFieldKey, ModelExtras headerValueDecoder) {
        this.kind = 2;
        // Fails with a NullPointerException when the extras are null, before the resolver is
        // built.
        headerValueDecoder.getClass();
        ViewModelResolver viewModelStore = new ViewModelResolver(appLocaleStore, headerFieldKey, headerValueDecoder);
        this.payload = viewModelStore;
    }

    /**
     * Kind 6 mirrors the kind-5 constructor for DataStore: it null-checks the output, then links
     * the output's writer back to this holder.
     */
    public MultiTypeHolder(DatastoreOutput output) {
        this.kind = 6;
        DatastoreInternal.checkNotNull(output, "output");
        this.payload = output;
        output.writer = this;
    }

    /**
     * Kind 21 keeps only the future; the facade is not stored.
     */
    public MultiTypeHolder(Facade facade, WeakForwardingFuture returninginstance) {
        super();
        this.kind = 21;
        this.payload = returninginstance;
    }

    /**
     * Stores any kind and payload as given, with no check that they match.
     */
    public MultiTypeHolder(int resolver, Object package_name) {
        this.kind = resolver;
        this.payload = package_name;
    }

    /**
     * Kind 9 keeps only the target; the options are not stored.
     */
    public MultiTypeHolder(WrappedTarget target, TargetOptions options) {
        super();
        this.kind = 9;
        this.payload = target;
    }
}
