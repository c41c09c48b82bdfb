/*
 * Wraps a native map from string keys to string values, with lookup, insert, removal and key tests
 * handed to jniSmartIdEngineJNI along with the stored address. The no-argument constructor creates
 * an empty owned map, and the second builds one from another collection's address. Either way the
 * instance frees its map on delete() or finalization.
 */
package biz.garretec.smartid.swig;

public class StringCollection {
	// Address of the wrapped native object
	public transient long cPointer;
	// Whether this wrapper owns and must free the native object
	public transient boolean ownsMemory;

	public StringCollection(long cPointer, boolean ownsMemory) {
		this.ownsMemory = ownsMemory;
		this.cPointer = cPointer;
	}

	/**
	 * A null collection becomes address 0.
	 */
	public static long getCPointer(StringCollection collection) {
		return collection == null ? 0L : collection.cPointer;
	}

	@Override
	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (cPointer != 0L) {
			if (ownsMemory) {
				ownsMemory = false;
				jniSmartIdEngineJNI.delete_StringCollection(cPointer);
			}
			cPointer = 0L;
		}
	}

	public StringCollection() {
		this(jniSmartIdEngineJNI.new_StringCollection__SWIG_0(), true);
	}

	public boolean empty() {
		return jniSmartIdEngineJNI.StringCollection_empty(cPointer, this);
	}

	public long size() {
		return jniSmartIdEngineJNI.StringCollection_size(cPointer, this);
	}

	public void clear() {
		jniSmartIdEngineJNI.StringCollection_clear(cPointer, this);
	}

	public boolean has_key(String natvar) {
		return jniSmartIdEngineJNI.StringCollection_has_key(cPointer, this, natvar);
	}

	public void del(String natvar) {
		jniSmartIdEngineJNI.StringCollection_del(cPointer, this, natvar);
	}

	/**
	 * The value comes back as a Java String rather than a wrapper, so no ownership applies to it.
	 */
	public String get(String natvar) {
		return jniSmartIdEngineJNI.StringCollection_get(cPointer, this, natvar);
	}

	public void set(String natvar, String nat) {
		jniSmartIdEngineJNI.StringCollection_set(cPointer, this, natvar, nat);
	}

	/**
	 * Passing other as both an address and a reference keeps it reachable until the native
	 * constructor returns, and a null other becomes address 0.
	 */
	public StringCollection(StringCollection other) {
		this(jniSmartIdEngineJNI.new_StringCollection__SWIG_1(getCPointer(other), other), true);
	}
}
