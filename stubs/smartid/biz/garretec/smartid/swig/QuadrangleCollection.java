package biz.garretec.smartid.swig;

import java.util.Map;

/** Stand-in for the engine's named quadrangles. */
public class QuadrangleCollection {

    public transient long cPointer;
    public transient boolean ownsMemory;

    public QuadrangleCollection(long cPointer, boolean ownsMemory) {
        this.cPointer = cPointer;
        this.ownsMemory = ownsMemory;
    }

    public QuadrangleCollection(Map<String, Quadrangle> quadrangles) {
        this(jniSmartIdEngineJNI.newQuadrangles(quadrangles), true);
    }

    public static long getCPointer(QuadrangleCollection collection) {
        return collection == null ? 0L : collection.cPointer;
    }

    public long size() {
        return jniSmartIdEngineJNI.<Map<String, Long>>get(cPointer).size();
    }
}
