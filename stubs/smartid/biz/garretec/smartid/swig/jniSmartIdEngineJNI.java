package biz.garretec.smartid.swig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the document-recognition engine's native library (its SWIG JNI entry points),
 * which is native code no JVM here can load. The engine's objects live in a table of Java
 * objects, a "pointer" being the key; the SWIG wrapper classes call these methods as they would
 * call the native ones.
 */
public class jniSmartIdEngineJNI {

    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();
    private static final AtomicLong next = new AtomicLong(1);

    /** A segmentation of one document page: its raw fields' places (on the frame and on the template). */
    static final class Segmentation {
        final Map<String, Long> quadrangles = new LinkedHashMap<>();
        final Map<String, Long> templateQuadrangles = new LinkedHashMap<>();
        boolean accepted;
    }

    static final class State {
        final Map<String, Long> integratedFields = new LinkedHashMap<>();
        int snapshotsProcessed;
    }

    static long put(Object object) {
        long pointer = next.getAndIncrement();
        objects.put(pointer, object);
        return pointer;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(long pointer) {
        return (T) objects.get(pointer);
    }

    static void remove(long pointer) {
        objects.remove(pointer);
    }

    // StringVector
    public static long new_StringVector__SWIG_0() { return put(new ArrayList<String>()); }
    public static long new_StringVector__SWIG_1(long size) { List<String> list = new ArrayList<>(); for (long i = 0; i < size; i++) list.add(""); return put(list); }
    public static long StringVector_size(long p, StringVector self) { return jniSmartIdEngineJNI.<List<String>>get(p).size(); }
    public static long StringVector_capacity(long p, StringVector self) { return StringVector_size(p, self); }
    public static void StringVector_reserve(long p, StringVector self, long count) { }
    public static boolean StringVector_isEmpty(long p, StringVector self) { return jniSmartIdEngineJNI.<List<String>>get(p).isEmpty(); }
    public static void StringVector_clear(long p, StringVector self) { jniSmartIdEngineJNI.<List<String>>get(p).clear(); }
    public static void StringVector_add(long p, StringVector self, String value) { jniSmartIdEngineJNI.<List<String>>get(p).add(value); }
    public static String StringVector_get(long p, StringVector self, int index) { return jniSmartIdEngineJNI.<List<String>>get(p).get(index); }
    public static void StringVector_set(long p, StringVector self, int index, String value) { jniSmartIdEngineJNI.<List<String>>get(p).set(index, value); }
    public static void delete_StringVector(long p) { remove(p); }

    // StringCollection
    public static long new_StringCollection__SWIG_0() { return put(new LinkedHashMap<String, String>()); }
    public static long new_StringCollection__SWIG_1(long other, StringCollection self) { return put(new LinkedHashMap<>(jniSmartIdEngineJNI.<Map<String, String>>get(other))); }
    public static boolean StringCollection_empty(long p, StringCollection self) { return jniSmartIdEngineJNI.<Map<String, String>>get(p).isEmpty(); }
    public static long StringCollection_size(long p, StringCollection self) { return jniSmartIdEngineJNI.<Map<String, String>>get(p).size(); }
    public static void StringCollection_clear(long p, StringCollection self) { jniSmartIdEngineJNI.<Map<String, String>>get(p).clear(); }
    public static boolean StringCollection_has_key(long p, StringCollection self, String key) { return jniSmartIdEngineJNI.<Map<String, String>>get(p).containsKey(key); }
    public static void StringCollection_del(long p, StringCollection self, String key) { jniSmartIdEngineJNI.<Map<String, String>>get(p).remove(key); }
    public static String StringCollection_get(long p, StringCollection self, String key) { return jniSmartIdEngineJNI.<Map<String, String>>get(p).get(key); }
    public static void StringCollection_set(long p, StringCollection self, String key, String value) { jniSmartIdEngineJNI.<Map<String, String>>get(p).put(key, value); }
    public static void delete_StringCollection(long p) { remove(p); }

    // StringFieldCollection: names to StringField pointers
    public static long new_StringFieldCollection__SWIG_0() { return put(new LinkedHashMap<String, Long>()); }
    public static long new_StringFieldCollection__SWIG_1(long other, StringFieldCollection self) { return put(new LinkedHashMap<>(jniSmartIdEngineJNI.<Map<String, Long>>get(other))); }
    public static boolean StringFieldCollection_empty(long p, StringFieldCollection self) { return jniSmartIdEngineJNI.<Map<String, Long>>get(p).isEmpty(); }
    public static long StringFieldCollection_size(long p, StringFieldCollection self) { return jniSmartIdEngineJNI.<Map<String, Long>>get(p).size(); }
    public static void StringFieldCollection_clear(long p, StringFieldCollection self) { jniSmartIdEngineJNI.<Map<String, Long>>get(p).clear(); }
    public static boolean StringFieldCollection_has_key(long p, StringFieldCollection self, String key) { return jniSmartIdEngineJNI.<Map<String, Long>>get(p).containsKey(key); }
    public static void StringFieldCollection_del(long p, StringFieldCollection self, String key) { jniSmartIdEngineJNI.<Map<String, Long>>get(p).remove(key); }
    public static long StringFieldCollection_get(long p, StringFieldCollection self, String key) { Long field = jniSmartIdEngineJNI.<Map<String, Long>>get(p).get(key); return field == null ? 0L : field; }
    public static void StringFieldCollection_set(long p, StringFieldCollection self, String key, long field, StringField value) { jniSmartIdEngineJNI.<Map<String, Long>>get(p).put(key, field); }
    public static void delete_StringFieldCollection(long p) { remove(p); }

    // SegmentationResult
    public static long new_SegmentationResult__SWIG_0() { return put(new Segmentation()); }
    public static long new_SegmentationResult__SWIG_1(long first, QuadrangleCollection firstQuadrangles, long second, QuadrangleCollection secondQuadrangles, boolean shifted) {
        Segmentation segmentation = new Segmentation();
        segmentation.quadrangles.putAll(jniSmartIdEngineJNI.<Map<String, Long>>get(first));
        segmentation.templateQuadrangles.putAll(jniSmartIdEngineJNI.<Map<String, Long>>get(second));
        segmentation.accepted = true;
        return put(segmentation);
    }
    public static long new_SegmentationResult__SWIG_2(long first, QuadrangleCollection firstQuadrangles, long second, QuadrangleCollection secondQuadrangles) {
        return new_SegmentationResult__SWIG_1(first, firstQuadrangles, second, secondQuadrangles, false);
    }
    public static long new_SegmentationResult__SWIG_3(long other, SegmentationResult self) {
        Segmentation source = get(other), copy = new Segmentation();
        copy.quadrangles.putAll(source.quadrangles);
        copy.templateQuadrangles.putAll(source.templateQuadrangles);
        copy.accepted = source.accepted;
        return put(copy);
    }
    public static long SegmentationResult_GetRawFieldQuadrangle(long p, SegmentationResult self, String name) { Long q = jniSmartIdEngineJNI.<Segmentation>get(p).quadrangles.get(name); return q == null ? 0L : q; }
    public static long SegmentationResult_GetRawFieldQuadrangles(long p, SegmentationResult self) { return put(jniSmartIdEngineJNI.<Segmentation>get(p).quadrangles); }
    public static long SegmentationResult_GetRawFieldTemplateQuadrangle(long p, SegmentationResult self, String name) { Long q = jniSmartIdEngineJNI.<Segmentation>get(p).templateQuadrangles.get(name); return q == null ? 0L : q; }
    public static long SegmentationResult_GetRawFieldTemplateQuadrangles(long p, SegmentationResult self) { return put(jniSmartIdEngineJNI.<Segmentation>get(p).templateQuadrangles); }
    public static long SegmentationResult_GetRawFieldsNames(long p, SegmentationResult self) { return put(new ArrayList<>(jniSmartIdEngineJNI.<Segmentation>get(p).quadrangles.keySet())); }
    public static boolean SegmentationResult_GetAccepted(long p, SegmentationResult self) { return jniSmartIdEngineJNI.<Segmentation>get(p).accepted; }
    public static boolean SegmentationResult_HasRawFieldQuadrangle(long p, SegmentationResult self, String name) { return jniSmartIdEngineJNI.<Segmentation>get(p).quadrangles.containsKey(name); }
    public static void delete_SegmentationResult(long p) { remove(p); }

    // SegmentationResultVector: a list of Segmentation pointers
    public static long new_SegmentationResultVector__SWIG_0() { return put(new ArrayList<Long>()); }
    public static long new_SegmentationResultVector__SWIG_1(long size) { List<Long> list = new ArrayList<>(); for (long i = 0; i < size; i++) list.add(new_SegmentationResult__SWIG_0()); return put(list); }
    public static long SegmentationResultVector_size(long p, SegmentationResultVector self) { return jniSmartIdEngineJNI.<List<Long>>get(p).size(); }
    public static long SegmentationResultVector_capacity(long p, SegmentationResultVector self) { return SegmentationResultVector_size(p, self); }
    public static void SegmentationResultVector_reserve(long p, SegmentationResultVector self, long count) { }
    public static boolean SegmentationResultVector_isEmpty(long p, SegmentationResultVector self) { return jniSmartIdEngineJNI.<List<Long>>get(p).isEmpty(); }
    public static void SegmentationResultVector_clear(long p, SegmentationResultVector self) { jniSmartIdEngineJNI.<List<Long>>get(p).clear(); }
    public static void SegmentationResultVector_add(long p, SegmentationResultVector self, long result, SegmentationResult value) { jniSmartIdEngineJNI.<List<Long>>get(p).add(result); }
    public static long SegmentationResultVector_get(long p, SegmentationResultVector self, int index) { return jniSmartIdEngineJNI.<List<Long>>get(p).get(index); }
    public static void SegmentationResultVector_set(long p, SegmentationResultVector self, int index, long result, SegmentationResult value) { jniSmartIdEngineJNI.<List<Long>>get(p).set(index, result); }
    public static void delete_SegmentationResultVector(long p) { remove(p); }

    // SessionState
    public static long SessionState_GetStringFieldState(long p, SessionState self, String name) { Long state = jniSmartIdEngineJNI.<State>get(p).integratedFields.get(name); return state == null ? 0L : state; }
    public static long SessionState_GetIntegratedFieldStateNames(long p, SessionState self) { return put(new ArrayList<>(jniSmartIdEngineJNI.<State>get(p).integratedFields.keySet())); }
    public static boolean SessionState_HasIntegratedFieldState(long p, SessionState self, String name) { return jniSmartIdEngineJNI.<State>get(p).integratedFields.containsKey(name); }
    public static int SessionState_GetSnapshotsProcessed(long p, SessionState self) { return jniSmartIdEngineJNI.<State>get(p).snapshotsProcessed; }
    public static void SessionState_SetIntegratedFieldStates(long p, SessionState self, long fields, IntegratedFieldStateCollection value) {
        State state = get(p);
        state.integratedFields.clear();
        state.integratedFields.putAll(jniSmartIdEngineJNI.<Map<String, Long>>get(fields));
    }
    public static void SessionState_change_ownership(SessionState self, long p, boolean own) { }
    public static void delete_SessionState(long p) { remove(p); }

    /** The places of a document's raw fields, for the wrappers built on them. */
    static long newQuadrangles(Map<String, Quadrangle> quadrangles) {
        Map<String, Long> pointers = new HashMap<>();
        for (Map.Entry<String, Quadrangle> entry : quadrangles.entrySet()) pointers.put(entry.getKey(), entry.getValue().cPointer);
        return put(pointers);
    }
}
