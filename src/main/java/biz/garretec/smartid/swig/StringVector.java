/*
 * Wraps a native growable list of strings, handing size, capacity, reserve, clear and indexed
 * access to jniSmartIdEngineJNI. Elements cross as Java String values, so unlike
 * SegmentationResultVector there are no element wrappers or ownership flags. Only the list itself
 * is owned when it is created through its constructors, and delete() frees it once.
 */
package biz.garretec.smartid.swig;

public class StringVector {
	// Address of the wrapped native object
	public transient long cPointer;
	// Whether this wrapper owns and must free the native object
	public transient boolean ownsMemory;

	public StringVector(long cPointer, boolean ownsMemory) {
		this.ownsMemory = ownsMemory;
		this.cPointer = cPointer;
	}

	public static long getCPointer(StringVector vector) {
		return vector == null ? 0L : vector.cPointer;
	}

	@Override
	public void finalize() {
		delete();
	}

	/**
	 * The same guarded release as the other wrappers: ownsMemory is cleared before the native free
	 * and cPointer is zeroed after, so a second call or the finalizer does nothing.
	 */
	public synchronized void delete() {
		if (cPointer != 0L) {
			if (ownsMemory) {
				ownsMemory = false;
				jniSmartIdEngineJNI.delete_StringVector(cPointer);
			}
			cPointer = 0L;
		}
	}

	public StringVector() {
		this(jniSmartIdEngineJNI.new_StringVector__SWIG_0(), true);
	}

	public StringVector(long size) {
		this(jniSmartIdEngineJNI.new_StringVector__SWIG_1(size), true);
	}

	public long size() {
		return jniSmartIdEngineJNI.StringVector_size(cPointer, this);
	}

	public long capacity() {
		return jniSmartIdEngineJNI.StringVector_capacity(cPointer, this);
	}

	public void reserve(long count) {
		jniSmartIdEngineJNI.StringVector_reserve(cPointer, this, count);
	}

	public boolean isEmpty() {
		return jniSmartIdEngineJNI.StringVector_isEmpty(cPointer, this);
	}

	public void clear() {
		jniSmartIdEngineJNI.StringVector_clear(cPointer, this);
	}

	public void add(String string) {
		jniSmartIdEngineJNI.StringVector_add(cPointer, this, string);
	}

	/**
	 * Takes an int index while size() returns a long.
	 */
	public String get(int index) {
		return jniSmartIdEngineJNI.StringVector_get(cPointer, this, index);
	}

	public void set(int index, String string) {
		jniSmartIdEngineJNI.StringVector_set(cPointer, this, index, string);
	}
}
