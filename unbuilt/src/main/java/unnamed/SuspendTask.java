/*
 * Thirteen suspend lambda bodies share this class, and caseIndex (0 to 11, with every other value
 * handled as 12) selects which one runs. invoke casts its two arguments and calls create, which
 * builds a fresh instance with the same caseIndex. invoke then runs that instance's invokeSuspend
 * with UnitValue as the resume value. The bodies cover several jobs: registering a worker job,
 * recording and pruning preference migration sources, rebuilding a layout config, combining
 * bitmaps, writing a PNG with EXIF dates and returning a content URI for it, and location
 * repository calls. The three switches must agree on the meaning of each index, because state and
 * argument are cast by that index alone.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.system.OsConstants;

import androidx.core.content.FileProvider;
import androidx.glance.session.SessionWorker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import seltedex.njarasoa.maripanatokana.data.location.ParsedLocation;
import seltedex.njarasoa.maripanatokana.data.remote.GeocodingResult;

/**
 * The class is one suspend function type whose behavior depends entirely on caseIndex. The same
 * index must be passed through create, or the casts in invokeSuspend will fail.
 */
public final class SuspendTask extends ContinuationImpl implements SuspendFunction {
    /**
     * Holds either a second captured value, set by the four-argument constructor, or the lambda
     * receiver, which create assigns after construction for receiver-style cases.
     */
    public Object state;
    /**
     * Holds the captured value that each body reads alongside state. Its runtime type depends on
     * caseIndex, as the casts in create show.
     */
    public final Object argument;
    /**
     * Selects the body in invoke, create and invokeSuspend. Indexes above 11 fall into the default
     * branches, which create always rebuilds as 12.
     */
    public final int caseIndex;
    public SuspendTask(
        Object state,
        Object argument,
        Continuation continuation,
        int caseIndex
    ) {
        // The 2 given to the superclass matches the two parameters that invoke receives: a
        // receiver and a continuation.
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.state = state;
        this.argument = argument;
    }
    /**
     * This constructor leaves state null. The receiver-style cases in create fill it in right
     * after construction.
     */
    public SuspendTask(
        Object argument,
        Continuation continuation,
        int caseIndex
    ) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.argument = argument;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (caseIndex) {
            // The casts here must match the receiver type that the body expects. Passing the wrong
            // type throws ClassCastException before any work is done.
            case 0: return ((SuspendTask) create(
                (DataScope) p0,
                (Continuation) p1
            )).invokeSuspend(UnitValue.INSTANCE);
            // This branch throws away the body's result and returns UnitValue itself. The body for
            // index 1 also returns UnitValue, so the caller sees the same value either way.
            case 1: {
                ((SuspendTask) create(
                    (DataScope) p0,
                    (Continuation) p1
                )).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 2: return ((SuspendTask) create(
                (CompletionHandle) p0,
                (Continuation) p1
            )).invokeSuspend(UnitValue.INSTANCE);
            case 3: return ((SuspendTask) create(
                (CompletionHandle) p0,
                (Continuation) p1
            )).invokeSuspend(UnitValue.INSTANCE);
            case 4: return ((SuspendTask) create(
                (LayoutConfig) p0,
                (Continuation) p1
            )).invokeSuspend(UnitValue.INSTANCE);
            // This branch returns UnitValue directly, just as case 1 does. The body's own result
            // is UnitValue as well.
            case 5: {
                ((SuspendTask) create(
                    (DataScope) p0,
                    (Continuation) p1
                )).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 6: return ((SuspendTask) create(
                (SessionScope) p0,
                (Continuation) p1
            )).invokeSuspend(UnitValue.INSTANCE);
            case 7: return ((SuspendTask) create(
                (TypeDescriptor) p0,
                (Continuation) p1
            )).invokeSuspend(UnitValue.INSTANCE);
            case 8: return ((SuspendTask) create(
                (DataScope) p0,
                (Continuation) p1
            )).invokeSuspend(UnitValue.INSTANCE);
            case 9: return ((SuspendTask) create(
                (DataScope) p0,
                (Continuation) p1
            )).invokeSuspend(UnitValue.INSTANCE);
            case 10: return ((SuspendTask) create(
                (DataScope) p0,
                (Continuation) p1
            )).invokeSuspend(UnitValue.INSTANCE);
            case 11: {
                ((SuspendTask) create(
                    (DataScope) p0,
                    (Continuation) p1
                )).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            // Indexes 12 and above end up here. The body they run also returns UnitValue.
            default: {
                ((SuspendTask) create(
                    (DataScope) p0,
                    (Continuation) p1
                )).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
        }
    }
    @Override
    public final Continuation create(Object object, Continuation completion) {
        switch (caseIndex) {
            case 0: {
                SuspendTask instance = new SuspendTask(
                    (WorkerJobHolder) argument,
                    completion,
                    0
                );
                // The receiver is assigned after construction because the three-argument
                // constructor has no parameter for it.
                instance.state = object;
                return instance;
            }
            // Here the object parameter is unused. Both holders are copied from this instance, so
            // the new body reads the same holders.
            case 1: return new SuspendTask(
                (MutableHolder) state,
                (MutableHolder) argument,
                completion,
                1
            );
            case 2: {
                SuspendTask instance = new SuspendTask(
                    (ArrayList) argument,
                    completion,
                    2
                );
                instance.state = object;
                return instance;
            }
            case 3: {
                SuspendTask instance = new SuspendTask(
                    (Set) argument,
                    completion,
                    3
                );
                instance.state = object;
                return instance;
            }
            case 4: {
                SuspendTask instance = new SuspendTask(
                    (LayoutIdRegistry) argument,
                    completion,
                    4
                );
                instance.state = object;
                return instance;
            }
            case 5: return new SuspendTask(
                (Function) state,
                (MutableHolder) argument,
                completion,
                5
            );
            case 6: {
                SuspendTask instance = new SuspendTask(
                    (SessionWorker) argument,
                    completion,
                    6
                );
                instance.state = object;
                return instance;
            }
            case 7: {
                SuspendTask instance = new SuspendTask(
                    (TypeDescriptor) argument,
                    completion,
                    7
                );
                instance.state = object;
                return instance;
            }
            case 8: return new SuspendTask(
                (Bitmap) state,
                (Bitmap) argument,
                completion,
                8
            );
            case 9: return new SuspendTask(
                (Context) state,
                (Bitmap) argument,
                completion,
                9
            );
            case 10: {
                SuspendTask instance = new SuspendTask(
                    (OverrideLocationRepository) argument,
                    completion,
                    10
                );
                instance.state = object;
                return instance;
            }
            case 11: return new SuspendTask(
                (ParsedLocation) state,
                (OverrideLocationRepository) argument,
                completion,
                11
            );
            // The default branch always creates index 12, so a later create or invokeSuspend on
            // the copy also takes its default branch.
            default: return new SuspendTask(
                (OverrideLocationRepository) state,
                (GeocodingResult) argument,
                completion,
                12
            );
        }
    }
    @Override
    public final Object invokeSuspend(Object result) {
        switch (caseIndex) {
            case 0: {
                XReflectionUtil.throwOnFailure(result);
                DataScope session = (DataScope) state;
                WorkerJobHolder registrationResult = (WorkerJobHolder) argument;
                // Taking the previous job out and clearing the reference together means only this
                // call hands that job to the new block. For example, if the reference held job A,
                // A goes to SuspendBlocks and the reference becomes null.
                JobHandle scope = (JobHandle) registrationResult.jobRef.getAndSet(null);
                AtomicReference workerExecutionJobRef = registrationResult.jobRef;
                LaunchedJob handle = AnimationSpecsKt.launch(
                    session,
                    null,
                    null,
                    new SuspendBlocks(scope, registrationResult, null, 15),
                    3
                );
                // Store the new job unless another one was stored in the meantime
                do {
                    // The store succeeds only while the reference is still null. If another caller
                    // stores a job first, get() returns non-null, the loop ends and the method
                    // returns false, leaving that other job in place.
                    if (workerExecutionJobRef.compareAndSet(null, handle)) {
                        return true;
                    }
                } while (workerExecutionJobRef.get() == null);
                return false;
            }
            case 1: {
                XReflectionUtil.throwOnFailure(result);
                // Both holders are read when the body runs, not when the lambda was created. The
                // action fires only if the flag holder holds true at that moment.
                if (((Boolean) ((MutableHolder) argument).getValue()).booleanValue()) {
                    ((Action) ((MutableHolder) state).getValue()).invoke();
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                XReflectionUtil.throwOnFailure(result);
                // Copies the current preferences into a new LinkedHashMap so that edits below
                // never touch the receiver's map. getClass() on the next line throws
                // NullPointerException if the map is null.
                Map map = Collections.unmodifiableMap(((CompletionHandle) state).preferencesMap);
                map.getClass();
                LinkedHashMap mutablePreferences = new LinkedHashMap(map);
                CompletionHandle completionHandle = new CompletionHandle(mutablePreferences, false);
                ArrayList sources = (ArrayList) argument;
                PreferenceKey key = PreferenceKeys.sourcesKey;
                ArrayList sourceNames = new ArrayList(AbstractCollectionsKt.collectionSizeOrDefault(sources, 10));
                for (Object sourceElement : sources) {
                    // Records each source by getName(). toSet then collapses duplicates, so two
                    // sources of the same class are stored once. For a nested class, getName()
                    // uses '$' where the canonical name used below uses '.'.
                    sourceNames.add(((MigrationSource) sourceElement).getClass().getName());
                }
                Set set = (Set) CollectionsKt.toSet(sourceNames);
                key.getClass();
                completionHandle.set(key, set);
                // For each source, a key built from the source's canonical class name maps to the
                // canonical class name of its provider.
                for (Object sourceElement : sources) {
                    MigrationSource source = (MigrationSource) sourceElement;
                    PreferenceKeyFactory keyFactory = PreferenceKeys.keyFactory;
                    keyFactory.getClass();
                    String canonicalName = source.getClass().getCanonicalName();
                    // getCanonicalName() returns null for anonymous and local classes. Such a
                    // source stops the whole body through requireFailed.
                    if (canonicalName == null) {
                        Errors.requireFailed("no receiver name");
                        return null;
                    }
                    PreferenceKey key2 = PreferenceKeyFactory.create(keyFactory, canonicalName);
                    String canonicalName2 = source.getProvider().getClass().getCanonicalName();
                    if (canonicalName2 == null) {
                        Errors.requireFailed("no provider name");
                        return null;
                    }
                    completionHandle.set(key2, canonicalName2);
                }
                // Turns the handle, which now holds the recorded source set and the per-source
                // provider entries, into the returned preferences.
                return completionHandle.toPreferences();
            }
            case 3: {
                XReflectionUtil.throwOnFailure(result);
                CompletionHandle mutablePreferences = (CompletionHandle) state;
                PreferenceKey key = PreferenceKeys.sourcesKey;
                mutablePreferences.getClass();
                key.getClass();
                // Reads the set of source names recorded by case 2. If nothing was recorded, the
                // receiver is returned unchanged.
                Iterable iterable = (Set) mutablePreferences.preferencesMap.get(key);
                if (iterable != null) {
                    Set providerSet = (Set) argument;
                    ArrayList removedSources = new ArrayList();
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        // A recorded name absent from providerSet counts as a removed source. For
                        // example, recorded {A, B} with providerSet {A} gives removed [B].
                        if (!providerSet.contains((String) element)) {
                            removedSources.add(element);
                        }
                    }
                    // When every recorded name is still present, the original receiver is returned
                    // and no copy is made.
                    if (!removedSources.isEmpty()) {
                        Map map = Collections.unmodifiableMap(mutablePreferences.preferencesMap);
                        map.getClass();
                        Map<PreferenceKey, Object> originalUpdated = new LinkedHashMap(map);
                        AtomicBoolean isClosed = new AtomicBoolean(false);
                        PreferenceKey key2 = PreferenceKeys.sourcesKey;
                        Collection remaining;
                        if (removedSources.isEmpty()) {
                            remaining = CollectionsKt.toSet(iterable);
                        } else if (removedSources instanceof Set) {
                            remaining = new LinkedHashSet();
                            for (Object name : iterable) {
                                if (!((Set) removedSources).contains(name)) {
                                    remaining.add(name);
                                }
                            }
                        } else {
                            // The remaining names are the recorded set minus the removed ones. For
                            // {A, B} minus [B], the result is {A}.
                            LinkedHashSet kept = new LinkedHashSet((Collection) iterable);
                            kept.removeAll(removedSources);
                            remaining = kept;
                        }
                        Set set = (Set) remaining;
                        key2.getClass();
                        if (!isClosed.get()) {
                            if (set instanceof Set) {
                                // The remaining names are stored under the sources key as an
                                // unmodifiable set, replacing the earlier entry in the copied map.
                                set = Collections.unmodifiableSet(CollectionsKt.toSet((Iterable) set));
                                set.getClass();
                                originalUpdated.put(key2, set);
                            } else {
                                originalUpdated.put(key2, set);
                            }
                            Iterator removedIterator = removedSources.iterator();
                            while (removedIterator.hasNext()) {
                                String sourceName = (String) removedIterator.next();
                                // Rebuilds each removed source's per-source key from its recorded
                                // name, using the same factory as case 2. Each such entry is then
                                // dropped from the copy.
                                PreferenceKey keyToRemove = PreferenceKeyFactory.create(
                                    PreferenceKeys.keyFactory,
                                    sourceName
                                );
                                if (isClosed.get()) {
                                    Errors.checkFailed("Do mutate preferences once returned to DataStore.");
                                    return null;
                                }
                                originalUpdated.remove(keyToRemove);
                            }
                            Map map2 = Collections.unmodifiableMap(originalUpdated);
                            map2.getClass();
                            // Returns a new handle over a further copy of the edited map, with its
                            // flag set to true rather than false as in case 2.
                            return new CompletionHandle(new LinkedHashMap(map2), true);
                        }
                        Errors.checkFailed("Do mutate preferences once returned to DataStore.");
                        return null;
                    }
                }
                return mutablePreferences;
            }
            case 4: {
                XReflectionUtil.throwOnFailure(result);
                LayoutConfig mutablePreferences = (LayoutConfig) state;
                // Gets a builder for the receiver config. If the builder's default instance
                // differs from the config, the config is merged in, so the builder starts from the
                // current values.
                MessageBuilder builder = (MessageBuilder) mutablePreferences.dynamicMethod(5);
                if (!builder.defaultInstance.equals(mutablePreferences)) {
                    builder.copyOnWrite();
                    MessageBuilder.mergeFrom(builder.instance, mutablePreferences);
                }
                LayoutIdRegistry layoutRegistry = (LayoutIdRegistry) argument;
                MessageBuilder configBuilder = (LayoutConfigBuilder) builder;
                // nextIndex is read from the builder and written back as is. This keeps its value
                // while the layout list is rebuilt below.
                int i = ((LayoutConfig) configBuilder.instance).getNextIndex();
                configBuilder.copyOnWrite();
                LayoutConfig.setNextIndex((LayoutConfig) configBuilder.instance, i);
                configBuilder.copyOnWrite();
                // The old layouts are cleared first, so the result contains only layouts whose id
                // is still in use.
                LayoutConfig.clearLayouts((LayoutConfig) configBuilder.instance);
                Iterator iterator = layoutRegistry.layoutIds.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    LayoutNode key = (LayoutNode) entry.getKey();
                    int propertyIndex = ((Number) entry.getValue()).intValue();
                    // Only registry entries whose index is in usedLayoutIds are re-added. For
                    // example, entries {n1→0, n2→1} with used ids {1} keep only n2 with index 1.
                    if (layoutRegistry.usedLayoutIds.contains(new Integer(propertyIndex))) {
                        MessageBuilder currentBuilder = LayoutDefinition.newBuilder();
                        // Each setter on a builder is preceded by copyOnWrite. The same pattern is
                        // kept for configBuilder when each definition is added.
                        currentBuilder.copyOnWrite();
                        LayoutDefinition.setLayout((LayoutDefinition) currentBuilder.instance, key);
                        currentBuilder.copyOnWrite();
                        LayoutDefinition.setLayoutIndex((LayoutDefinition) currentBuilder.instance, propertyIndex);
                        configBuilder.copyOnWrite();
                        LayoutConfig.addLayout((LayoutConfig) configBuilder.instance, (LayoutDefinition) currentBuilder.build());
                    }
                }
                return configBuilder.build();
            }
            case 5: {
                XReflectionUtil.throwOnFailure(result);
                ValueHolder location = (MutableHolder) argument;
                // The callback runs only for strings of at least two characters. For example, "a"
                // is skipped and "ab" is passed on.
                if (((String) location.getValue()).length() >= 2) {
                    ((Function) state).invoke((String) location.getValue());
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                XReflectionUtil.throwOnFailure(result);
                SessionScope mutableDependencies = (SessionScope) state;
                String workerName = ((SessionWorker) argument).e;
                // The worker's e value is the key for looking up the session in the receiver's
                // sessions.
                return (Source2) mutableDependencies.sessions.get(workerName);
            }
            case 7: {
                XReflectionUtil.throwOnFailure(result);
                TypeDescriptor desc = (TypeDescriptor) state;
                TypeDescriptor sdf = (TypeDescriptor) argument;
                // True only when both descriptors are the very same object and argument is neither
                // a contextual nor a deferred descriptor. Two equal but distinct instances give
                // false.
                return !(sdf instanceof ContextualTypeDescriptor) && !(sdf instanceof DeferredTypeDescriptor) && desc == sdf;
            }
            case 8: {
                XReflectionUtil.throwOnFailure(result);
                // The body is the app's combineBitmaps.
                return ImageLoadResultKt.combineBitmaps((Bitmap) state, (Bitmap) argument);
            }
            case 9: {
                // The whole body sits inside one try block. Checked exceptions from file and EXIF
                // handling can then leave through sneakyThrow, even though invokeSuspend declares
                // none.
                try {
                    XReflectionUtil.throwOnFailure(result);
                    Context file = (Context) state;
                    File cacheDir = file.getCacheDir();
                    File external = new File(
                        cacheDir,
                        "shared_images"
                    );
                    // The result of mkdirs is ignored. The folder may already exist from an
                    // earlier call.
                    external.mkdirs();
                    // The file name is fixed, so each call overwrites the image written by the
                    // previous one.
                    File imageFile = new File(external, "weather.png");
                    FileOutputStream resultHeader = new FileOutputStream(imageFile);
                    try {
                        Bitmap sb = (Bitmap) argument;
                        // PNG is lossless, so the quality value 100 has no effect on the written
                        // pixels.
                        sb.compress(Bitmap.CompressFormat.PNG, 100, resultHeader);
                    } catch (Throwable throwable) {
                        // If compression throws, the stream is closed with that throwable attached
                        // and the throwable then propagates. On success the stream is closed on
                        // the next plain line.
                        try {
                            throw throwable;
                        } finally {
                            ContextKt.closeFinally(resultHeader, throwable);
                        }
                    }
                    resultHeader.close();
                    // Locale.US keeps the digits and separators of the EXIF timestamp ASCII,
                    // whatever the device's locale.
                    SimpleDateFormat exif = new SimpleDateFormat(
                        "yyyy:MM:dd HH:mm:ss",
                        Locale.US
                    );
                    String timestamp = exif.format(new Date());
                    ExifEditor exifInterface = new ExifEditor(imageFile.getAbsolutePath());
                    // All three EXIF date tags get the same timestamp, taken once from the current
                    // time.
                    exifInterface.setAttribute("DateTime", timestamp);
                    exifInterface.setAttribute("DateTimeOriginal", timestamp);
                    exifInterface.setAttribute("DateTimeDigitized", timestamp);
                    int mimeType = exifInterface.mimeType;
                    // Only these three mime codes are accepted. They match the JPEG, PNG and WebP
                    // save branches further down, which dispatch on the same codes.
                    if (mimeType != 4
                        && mimeType != 13
                        && mimeType != 14) {
                        Errors.unsupported("ExifInterface only supports saving attributes for JPEG, PNG, and WebP formats.");
                        return null;
                    }
                    String absolutePath = exifInterface.filename;
                    FileDescriptor originalFileDescriptor = exifInterface.seekableFileDescriptor;
                    // Saving needs a place to rewrite: either a file path or a seekable
                    // descriptor. With neither, the body stops through unsupported.
                    if (originalFileDescriptor == null
                        && absolutePath == null) {
                        Errors.unsupported("ExifInterface does not support saving attributes for the current input.");
                        return null;
                    }
                    if (exifInterface.hasThumbnail
                        && exifInterface.hasThumbnailStrips
                        && !exifInterface.areThumbnailStripsConsecutive) {
                        Errors.unsupported("ExifInterface does not support saving attributes when the image file has non-consecutive thumbnail strips");
                        return null;
                    }
                    // Thumbnail bytes are loaded only when the compression value is 6 or 7, and
                    // are null otherwise. They stay set during the save and are cleared after it.
                    exifInterface.thumbnailBytes = (exifInterface.thumbnailCompression == 6
                        || exifInterface.thumbnailCompression == 7)
                        ? exifInterface.getThumbnailBytes()
                        : null;
                    FileInputStream originalIn = null;
                    FileOutputStream tempOut = null;
                    File tempFile = null;
                    try {
                        // Saving takes two phases. First the original is copied to a temp file.
                        // Then the original is rewritten from that copy with the new attributes
                        // inserted.
                        tempFile = File.createTempFile("temp", "tmp");
                        if (absolutePath != null) {
                            originalIn = new FileInputStream(absolutePath);
                        } else {
                            // The descriptor is rewound to the start before copying, because
                            // earlier reading may have left its position elsewhere.
                            OsConstants2.lseek(originalFileDescriptor, 0L, OsConstants.SEEK_SET);
                            originalIn = new FileInputStream(originalFileDescriptor);
                        }
                        tempOut = new FileOutputStream(tempFile);
                        ContextKt.copy(originalIn, tempOut);
                    } catch (Exception e) {
                        // Any copy failure is wrapped in an IOException. Both streams are closed
                        // quietly whether or not the copy succeeded.
                        throw new IOException("Failed to copy original file to temp file", e);
                    } finally {
                        ContextKt.closeQuietly(originalIn);
                        ContextKt.closeQuietly(tempOut);
                    }
                    FileInputStream tempIn = null;
                    FileOutputStream originalOut = null;
                    BufferedInputStream in = null;
                    BufferedOutputStream out = null;
                    // This flag becomes true only when the temp file holds the sole intact copy of
                    // the original. That happens when restoring the original has failed.
                    boolean keepTempFile = false;
                    try {
                        try {
                            tempIn = new FileInputStream(tempFile);
                            if (absolutePath != null) {
                                originalOut = new FileOutputStream(absolutePath);
                            } else {
                                // The descriptor is rewound again before writing, so the rewritten
                                // content starts at offset zero.
                                OsConstants2.lseek(originalFileDescriptor, 0L, OsConstants.SEEK_SET);
                                originalOut = new FileOutputStream(originalFileDescriptor);
                            }
                            in = new BufferedInputStream(tempIn);
                            out = new BufferedOutputStream(originalOut);
                            // The save method is chosen by the same mime code that was checked
                            // earlier. An unmatched code writes nothing.
                            int currentMimeType = exifInterface.mimeType;
                            if (currentMimeType == 4) {
                                exifInterface.saveJpegAttributes(in, out);
                            } else if (currentMimeType == 13) {
                                exifInterface.savePngAttributes(in, out);
                            } else if (currentMimeType == 14) {
                                exifInterface.saveWebpAttributes(in, out);
                            }
                        } catch (Exception e) {
                            // Saving failed: put the original content back from the temp copy
                            try {
                                // Restoring reopens the temp copy and writes it over the original,
                                // using either the path or the descriptor as before.
                                tempIn = new FileInputStream(tempFile);
                                if (absolutePath == null) {
                                    OsConstants2.lseek(originalFileDescriptor, 0L, OsConstants.SEEK_SET);
                                    originalOut = new FileOutputStream(originalFileDescriptor);
                                } else {
                                    originalOut = new FileOutputStream(absolutePath);
                                }
                                ContextKt.copy(tempIn, originalOut);
                            } catch (Exception restoreError) {
                                keepTempFile = true;
                                String errorMsg =
                                    "Failed to save new file. Original file is stored in " + tempFile.getAbsolutePath();
                                // The message gives the temp file's location, and that file is not
                                // deleted because of keepTempFile.
                                throw new IOException(errorMsg, restoreError);
                            } finally {
                                ContextKt.closeQuietly(tempIn);
                                ContextKt.closeQuietly(originalOut);
                            }
                            // Even after a successful restore, the original failure still
                            // propagates, wrapped with its cause.
                            throw new IOException("Failed to save new file", e);
                        }
                    } finally {
                        ContextKt.closeQuietly(in);
                        ContextKt.closeQuietly(out);
                        // The temp file is deleted after both success and a restored failure. It
                        // is kept only if restoring failed.
                        if (!keepTempFile) tempFile.delete();
                    }
                    exifInterface.thumbnailBytes = null;
                    // The authority is the app's package name followed by ".fileprovider". The
                    // same authority value is used in the returned URI.
                    FileProviderConfig fileProvider = FileProvider.c(
                        file,
                        file.getPackageName() + ".fileprovider"
                    );
                    try {
                        // The canonical path is used so that the comparison against the provider's
                        // roots works on fully resolved paths.
                        String sb = imageFile.getCanonicalPath();
                        Map.Entry<String, File> mostSpecific = null;
                        Iterator iterator = fileProvider.roots.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry rootEntry = (Map.Entry) iterator.next();
                            String rootPath = ((File) rootEntry.getValue()).getPath();
                            String normCanonical = sb;
                            String sb2 = FileProvider.a(normCanonical);
                            String normRoot = FileProvider.a(rootPath);
                            // A root contains the file when the paths are equal or the file path
                            // continues the root with '/'. This keeps a root such as /x/a from
                            // matching /x/ab.
                            if (sb2.equals(normRoot) || sb2.startsWith(normRoot + "/")) {
                                // If several roots contain the file, the one with the longest path
                                // wins, because it is the most specific.
                                if (mostSpecific == null || rootPath.length() > mostSpecific.getValue().getPath().length()) {
                                    mostSpecific = rootEntry;
                                }
                            }
                        }
                        if (mostSpecific != null) {
                            String rootPath = mostSpecific.getValue().getPath();
                            // Removes the root prefix and the separator after it. For root
                            // /x/cache and file /x/cache/shared_images/weather.png, the result is
                            // shared_images/weather.png.
                            String path = rootPath.endsWith("/")
                                ? sb.substring(rootPath.length())
                                : sb.substring(rootPath.length() + 1);
                            // The root's name is fully encoded. The relative path is encoded with
                            // '/' kept, so its folder separators survive in the URI path.
                            String path2 = Uri.encode(mostSpecific.getKey()) + '/' + Uri.encode(
                                path,
                                "/"
                            );
                            // The result is a content URI made of the provider authority, the root
                            // name and the relative path.
                            return new Uri.Builder().scheme("content")
                                .authority(fileProvider.authority)
                                .encodedPath(path2)
                                .build();
                        }
                        // If no configured root contains the file, the body stops through
                        // illegalArgument instead of returning a URI.
                        PathErrors.illegalArgument(sb, "Failed to find configured root that contains ");
                        return null;
                    } catch (IOException e) {
                        PathErrors.illegalArgument(imageFile, "Failed to resolve canonical path for ");
                        return null;
                    }
                } catch (Throwable thrown) {
                    // Any throwable, checked or not, is rethrown unchanged and not wrapped.
                    throw sneakyThrow(thrown);
                }
            }
            case 10: {
                XReflectionUtil.throwOnFailure(result);
                // The body is the app's OverrideLocationRepository.loadCurrentLocation.
                return ((OverrideLocationRepository) argument).loadCurrentLocation();
            }
            case 11: {
                XReflectionUtil.throwOnFailure(result);
                // The body is the app's OverrideLocationRepository.applyParsedLocation.
                ((OverrideLocationRepository) argument).applyParsedLocation((ParsedLocation) state);
                return UnitValue.INSTANCE;
            }
            default: {
                XReflectionUtil.throwOnFailure(result);
                // The body is the app's OverrideLocationRepository.applySearchResult.
                ((OverrideLocationRepository) state).applySearchResult((GeocodingResult) argument);
                return UnitValue.INSTANCE;
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, and the cast is erased at runtime,
        // so any Throwable passes through as is. The RuntimeException return type lets callers
        // write throw in front of the call.
        throw (T) thrown;
    }
}
