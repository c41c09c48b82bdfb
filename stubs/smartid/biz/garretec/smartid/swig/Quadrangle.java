package biz.garretec.smartid.swig;

/** Stand-in for the engine's quadrangle: four corners of a place on the frame (pixels), clockwise from top-left. */
public class Quadrangle {

    public transient long cPointer;
    public transient boolean ownsMemory;

    public Quadrangle(long cPointer, boolean ownsMemory) {
        this.cPointer = cPointer;
        this.ownsMemory = ownsMemory;
    }

    public Quadrangle(double[] xs, double[] ys) {
        this(jniSmartIdEngineJNI.put(new double[][]{xs, ys}), true);
    }

    public static long getCPointer(Quadrangle quadrangle) {
        return quadrangle == null ? 0L : quadrangle.cPointer;
    }

    /** The x of corner [index] (0 to 3). */
    public double GetX(int index) {
        return jniSmartIdEngineJNI.<double[][]>get(cPointer)[0][index];
    }

    public double GetY(int index) {
        return jniSmartIdEngineJNI.<double[][]>get(cPointer)[1][index];
    }
}
