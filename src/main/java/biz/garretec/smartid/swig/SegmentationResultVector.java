/*
 * Wraps a native growable sequence of segmentation results, using the same address and ownership
 * fields, and hands size, capacity, reserve, clear and element access to jniSmartIdEngineJNI. Both
 * constructors create owned native vectors. get returns a non-owning SegmentationResult wrapper,
 * so deleting that wrapper never frees storage held by the vector.
 */
package biz.garretec.smartid.swig;

public class SegmentationResultVector {
	// Address of the wrapped native object
	public transient long cPointer;
	// Whether this wrapper owns and must free the native object
	public transient boolean ownsMemory;

	public SegmentationResultVector(long cPointer, boolean ownsMemory) {
		this.ownsMemory = ownsMemory;
		this.cPointer = cPointer;
	}

	public static long getCPointer(SegmentationResultVector vector) {
		return vector == null ? 0L : vector.cPointer;
	}

	@Override
	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (cPointer != 0L) {
			if (ownsMemory) {
				ownsMemory = false;
				jniSmartIdEngineJNI.delete_SegmentationResultVector(cPointer);
			}
			cPointer = 0L;
		}
	}

	public SegmentationResultVector() {
		this(jniSmartIdEngineJNI.new_SegmentationResultVector__SWIG_0(), true);
	}

	/**
	 * The size goes straight to the native constructor, and the native side decides what the new
	 * elements hold.
	 */
	public SegmentationResultVector(long size) {
		this(jniSmartIdEngineJNI.new_SegmentationResultVector__SWIG_1(size), true);
	}

	public long size() {
		return jniSmartIdEngineJNI.SegmentationResultVector_size(cPointer, this);
	}

	public long capacity() {
		return jniSmartIdEngineJNI.SegmentationResultVector_capacity(cPointer, this);
	}

	public void reserve(long count) {
		jniSmartIdEngineJNI.SegmentationResultVector_reserve(cPointer, this, count);
	}

	public boolean isEmpty() {
		return jniSmartIdEngineJNI.SegmentationResultVector_isEmpty(cPointer, this);
	}

	public void clear() {
		jniSmartIdEngineJNI.SegmentationResultVector_clear(cPointer, this);
	}

	/**
	 * A null result is sent as address 0, and passing the object as well keeps it reachable during
	 * the call.
	 */
	public void add(SegmentationResult result) {
		jniSmartIdEngineJNI.SegmentationResultVector_add(cPointer, this, SegmentationResult.getCPointer(result), result);
	}

	/**
	 * index is an int while size() reports a long, so positions beyond int range cannot be reached
	 * through this method.
	 */
	public SegmentationResult get(int index) {
		return new SegmentationResult(jniSmartIdEngineJNI.SegmentationResultVector_get(cPointer, this, index), false);
	}

	public void set(int index, SegmentationResult result) {
		jniSmartIdEngineJNI.SegmentationResultVector_set(cPointer, this, index, SegmentationResult.getCPointer(result), result);
	}
}
