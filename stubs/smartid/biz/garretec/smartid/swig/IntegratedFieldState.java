package biz.garretec.smartid.swig;

/** Stand-in for the engine's state of a field over the frames seen so far. */
public class IntegratedFieldState {

    public transient long cPointer;
    public transient boolean ownsMemory;

    public IntegratedFieldState(long cPointer, boolean ownsMemory) {
        this.cPointer = cPointer;
        this.ownsMemory = ownsMemory;
    }

    /** Whether the field's text is settled. */
    public boolean IsTerminal() {
        return cPointer != 0L;
    }
}
