/*
 * One class implements four callback interfaces, and several of its methods switch on the integer
 * kind fixed at construction. It logs profile-installer diagnostics and results, maps offsets
 * identically in both directions, and supplies small defaults. The static helpers do not use kind.
 * They binary-search a newline-separated byte table for dot-joined labels, remove an adapter from
 * the shared linked set by compare-and-set, length-prefix HTTP protocol names, and build
 * typefaces.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.Log;

import java.io.EOFException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

public class ProfileInstallerAdapter implements ProfileInstallCallback, HandlerFactory, BackwardOffsetMap, ForwardOffsetMap {
    /**
     * Kind 15 silences both logging callbacks, kind 6 doubles the default size, and kind 29
     * changes toString; all other values take the default branches.
     */
    public final int kind;

    public ProfileInstallerAdapter(int i) {
        this.kind = i;
    }

    @Override
    public void onDiagnosticReceived() {
        // Every kind except 15 logs the compressed-profile diagnostic at debug level.
        switch (kind) {
            case 15:
                break;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                break;
        }
    }

    @Override
    public void onResultReceived(int code, Object data) {
        switch (kind) {
            case 15:
                break;
            default: {
                String message;
                // Each known result code maps to a fixed name; a code without a case, such as 9,
                // logs an empty message.
                switch (code) {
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
                // Failure results carry a throwable and are logged as errors.
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", message);
                    break;
                }
                // For codes 6, 7 and 8, data is cast to Throwable, so it must be a Throwable or
                // null.
                Log.e("ProfileInstaller", message, (Throwable) data);
                break;
            }
        }
    }

    /**
     * Both offset mappings are the identity, so a forward then backward mapping returns the input
     * unchanged.
     */
    @Override
    public int mapForward(int i) {
        return i;
    }

    /**
     * Labels are 1-based: p = 0 yields "parameter #1".
     */
    public String parameterName(Method method, int p) {
        return "parameter #" + (p + 1);
    }

    @Override
    public int mapBackward(int code) {
        return code;
    }

    public int getDefaultSize() {
        switch (kind) {
            case 6:
                return 16;
            default:
                return 8;
        }
    }

    public boolean shouldSkipMethod(Method method) {
        return false;
    }

    private final void noOp() {
    }

    private final void noOpWithArgs(int i, Object obj) {
    }

    public void onTransition(MotionTarget target, int from, int to) {
    }

    public Object invokeDefault(Method method, Class declaringInterface, Object proxy, Object[] args) throws Throwable {
        throw new AssertionError();
    }

    @Override
    public ResultHandler createHandler(TypeReference reference) {
        return new DefaultResultHandler();
    }

    // Binary search over newline-separated entries, matching the labels joined by '.'.
    public static final String binarySearchDomain(byte[] bytes, byte[][] labels, int labelIndex) {
        byte[] sharedBytes = PublicSuffixDatabase.e;
        // low and high are byte offsets, not entry indexes; each probe lands inside an entry and
        // is pulled back to that entry's start. Labels from labelIndex onward are compared as if
        // joined with '.'. The table must end with a newline, because the end scan has no bounds
        // check.
        int high = bytes.length;
        int low = 0;
        while (low < high) {
            int mid = (low + high) / 2;
            // Walks back to the newline before mid; reaching -1 means the probe fell in the first
            // entry, so start becomes 0.
            while (mid > -1 && bytes[mid] != 10) {
                mid--;
            }
            int start = mid + 1;
            int offset = 1;
            while (true) {
                if (bytes[start + offset] == 10) {
                    break;
                }
                offset++;
            }
            int end = start + offset;
            int entryLength = end - start;
            int currentLabel = labelIndex;
            int labelByte = 0;
            int matched = 0;
            boolean expectDot = false;
            int compare;
            // Compares one byte per pass until a difference, the end of the entry, or the end of
            // the last label. Bytes are masked to 0-255, so the order is unsigned.
            while (true) {
                int left;
                if (expectDot) {
                    left = 46;
                    expectDot = false;
                } else {
                    byte labelValue = labels[currentLabel][labelByte];
                    byte[] emptyBytes = HttpUtil.EMPTY_BYTE_ARRAY;
                    left = labelValue & 255;
                }
                byte entryValue = bytes[start + matched];
                byte[] unusedBytes = HttpUtil.EMPTY_BYTE_ARRAY;
                compare = left - (entryValue & 255);
                if (compare != 0) {
                    break;
                }
                matched++;
                labelByte++;
                if (matched == entryLength) {
                    break;
                }
                if (labels[currentLabel].length != labelByte) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                // The -1 offsets the increment after the dot pass, so the next label is read from
                // byte 0.
                labelByte = -1;
                expectDot = true;
            }
            // A negative difference means the target sorts before this entry, so the search keeps
            // the bytes before it. A positive one keeps the bytes after its newline.
            if (compare < 0) {
                high = mid;
            } else if (compare > 0) {
                low = end + 1;
            } else {
                // With an equal common prefix, length decides. Example: labels {"co"} against
                // entry "com" match two bytes, then the labels run out with one entry byte left,
                // so the target is shorter and the search moves left. Labels {"co", "uk"} against
                // "co.uk" match all five bytes with none left on either side, so the entry is
                // returned.
                int entryBytesLeft = entryLength - matched;
                int labelBytesLeft = labels[currentLabel].length - labelByte;
                int labelCount = labels.length;
                for (int k = currentLabel + 1; k < labelCount; k++) {
                    labelBytesLeft += labels[k].length;
                }
                if (labelBytesLeft < entryBytesLeft) {
                    high = mid;
                } else {
                    if (labelBytesLeft <= entryBytesLeft) {
                        Charset charset = StandardCharsets.UTF_8;
                        charset.getClass();
                        return new String(bytes, start, entryLength, charset);
                    }
                    low = end + 1;
                }
            }
        }
        return null;
    }

    // Removes the adapter from the shared linked set, relinking its neighbours.
    public static final void updateState(ProfileInstallerAdapter adapter) {
        FlowSource flowSource;
        LinkedPersistentSet current;
        LinkedPersistentSet updated;
        // Optimistic update loop: read the current set, build a new one without the adapter, and
        // retry if another writer replaced the set first. An absent adapter leaves the set
        // unchanged and exits without a write.
        do {
            flowSource = Settings.activeAdapters;
            current = (LinkedPersistentSet) flowSource.getValue();
            HashTrieMap map = current.map;
            LinkPair links = (LinkPair) map.get(adapter);
            if (links == null) {
                updated = current;
            } else {
                Object previous = links.previous;
                Object next = links.next;
                HashTrieNode root = map.root;
                // The trie root is compared by reference: an unchanged root keeps the old map, and
                // an emptied root becomes HashTrieMap.EMPTY.
                HashTrieNode newRoot = root.remove(adapter != null ? adapter.hashCode() : 0, 0, adapter);
                if (root != newRoot) {
                    if (newRoot == null) {
                        map = HashTrieMap.EMPTY;
                    } else {
                        map = new HashTrieMap(newRoot, map.size - 1);
                    }
                }
                Sentinel endOfChain = Sentinel.END_OF_CHAIN;
                // END_OF_CHAIN marks a missing neighbour; each neighbour that is present gets a
                // new link pair that skips the removed adapter.
                if (previous != endOfChain) {
                    Object value = map.get(previous);
                    value.getClass();
                    LinkPair previousLinks = (LinkPair) value;
                    map = map.put(previous, new LinkPair(previousLinks.previous, next));
                }
                if (next != endOfChain) {
                    Object value = map.get(next);
                    value.getClass();
                    LinkPair nextLinks = (LinkPair) value;
                    map = map.put(next, new LinkPair(previous, nextLinks.next));
                }
                // With no previous element the adapter was first, so its successor becomes first;
                // last works the same way. Removing the only element leaves both as END_OF_CHAIN.
                Object first = previous != endOfChain ? current.firstElement : next;
                Object last = next != endOfChain ? current.lastElement : previous;
                updated = new LinkedPersistentSet(first, last, map);
            }
        } while (current != updated && !flowSource.compareAndSet(current, updated));
    }

    public static boolean isDalvikVm() {
        // Compares the java.vm.name system property with "Dalvik"; a missing property gives false.
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    /**
     * Drops HTTP_1_0 and returns the protocolName of each remaining protocol in list order. Every
     * element must be an HttpProtocol, or the cast fails.
     */
    public static ArrayList toProtocolNames(List list) {
        list.getClass();
        ArrayList filtered = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object protocol = it.next();
            if ((HttpProtocol) protocol != HttpProtocol.HTTP_1_0) {
                filtered.add(protocol);
            }
        }
        ArrayList arrayList = new ArrayList(CollectionHelpers.collectionSizeOrDefault(filtered, 10));
        int size = filtered.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(((HttpProtocol) filtered.get(i)).protocolName);
        }
        return arrayList;
    }

    /**
     * Each name is written as one length byte followed by its UTF-8 bytes; a list whose only kept
     * protocol is named "h2" encodes as 2, 'h', '2'.
     */
    public static byte[] encodeProtocols(List list) throws EOFException {
        list.getClass();
        OutputBuffer buffer = new OutputBuffer();
        ArrayList protocolNames = toProtocolNames(list);
        int size = protocolNames.size();
        for (int i = 0; i < size; i++) {
            String name = (String) protocolNames.get(i);
            buffer.writeByte(name.length());
            buffer.writeUtf8(name);
        }
        return buffer.readByteArray(buffer.size);
    }

    /**
     * Returns Typeface.DEFAULT for style 0, normal weight and no family name. Otherwise the named
     * family, or the default face when the name is null, is re-created at the numeric weight, and
     * it is italic only when the style value is 1.
     */
    public static Typeface createTypeface(String str, FontWeightSpec fontWeight, int i) {
        if (i == 0 && ScopeKt.areEqual(fontWeight, FontWeightSpec.NORMAL) && (str == null || str.length() == 0)) {
            return Typeface.DEFAULT;
        }
        Typeface family = str == null ? Typeface.DEFAULT : Typeface.create(str, 0);
        return Typeface.create(family, fontWeight.weight, i == 1);
    }

    /**
     * Uses the same default shortcut, but TypefaceStyles folds weight and style into one Typeface
     * style constant, so no numeric weight is applied. A null or empty name falls back to
     * Typeface.defaultFromStyle.
     */
    public static Typeface createTypefaceWithStyle(String str, FontWeightSpec fontWeight, int i) {
        if (i == 0 && ScopeKt.areEqual(fontWeight, FontWeightSpec.NORMAL) && (str == null || str.length() == 0)) {
            return Typeface.DEFAULT;
        }
        int style = TypefaceStyles.toTypefaceStyle(i, fontWeight);
        if (str != null && str.length() != 0) {
            return Typeface.create(str, style);
        }
        return Typeface.defaultFromStyle(style);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 29:
                return "SharingStarted.Eagerly";
            default:
                return super.toString();
        }
    }
}
