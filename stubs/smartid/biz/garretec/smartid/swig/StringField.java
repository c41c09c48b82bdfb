package biz.garretec.smartid.swig;

/** Stand-in for a recognised text field of the document: its name, its text and whether the engine is sure of it. */
public class StringField {

    public transient long cPointer;
    public transient boolean ownsMemory;

    public StringField(long cPointer, boolean ownsMemory) {
        this.cPointer = cPointer;
        this.ownsMemory = ownsMemory;
    }

    public StringField(String name, String value, boolean accepted) {
        this(jniSmartIdEngineJNI.put(new String[]{name, value, Boolean.toString(accepted)}), true);
    }

    public String GetName() {
        return jniSmartIdEngineJNI.<String[]>get(cPointer)[0];
    }

    public String GetUtf8Value() {
        return jniSmartIdEngineJNI.<String[]>get(cPointer)[1];
    }

    public boolean IsAccepted() {
        return Boolean.parseBoolean(jniSmartIdEngineJNI.<String[]>get(cPointer)[2]);
    }
}
