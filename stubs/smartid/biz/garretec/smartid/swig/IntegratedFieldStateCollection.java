package biz.garretec.smartid.swig;

/** Stand-in for the engine's field states by field name. */
public class IntegratedFieldStateCollection {

    public transient long cPointer;
    public transient boolean ownsMemory;

    public IntegratedFieldStateCollection(long cPointer, boolean ownsMemory) {
        this.cPointer = cPointer;
        this.ownsMemory = ownsMemory;
    }

    public IntegratedFieldStateCollection() {
        this(jniSmartIdEngineJNI.put(new java.util.LinkedHashMap<String, Long>()), true);
    }
}
