/*
 * Wraps a native map from guid strings to StringField objects, using the same address and
 * ownership fields as the other wrappers. Values cross the boundary as wrappers: get returns a
 * StringField marked non-owning, and set sends the field's address together with the field itself.
 */
package biz.garretec.smartid.swig;

public class StringFieldCollection {
	// Address of the wrapped native object
	public transient long cPointer;
	// Whether this wrapper owns and must free the native object
	public transient boolean ownsMemory;

	public StringFieldCollection(long cPointer, boolean ownsMemory) {
		this.ownsMemory = ownsMemory;
		this.cPointer = cPointer;
	}

	public static long getCPointer(StringFieldCollection collection) {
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
				jniSmartIdEngineJNI.delete_StringFieldCollection(cPointer);
			}
			cPointer = 0L;
		}
	}

	public StringFieldCollection() {
		this(jniSmartIdEngineJNI.new_StringFieldCollection__SWIG_0(), true);
	}

	public boolean empty() {
		return jniSmartIdEngineJNI.StringFieldCollection_empty(cPointer, this);
	}

	public long size() {
		return jniSmartIdEngineJNI.StringFieldCollection_size(cPointer, this);
	}

	public void clear() {
		jniSmartIdEngineJNI.StringFieldCollection_clear(cPointer, this);
	}

	public boolean has_key(String guid) {
		return jniSmartIdEngineJNI.StringFieldCollection_has_key(cPointer, this, guid);
	}

	public void del(String guid) {
		jniSmartIdEngineJNI.StringFieldCollection_del(cPointer, this, guid);
	}

	/**
	 * Because ownsMemory is false, deleting the returned StringField only clears its address and
	 * never frees the entry inside this collection.
	 */
	public StringField get(String guid) {
		return new StringField(jniSmartIdEngineJNI.StringFieldCollection_get(cPointer, this, guid), false);
	}

	/**
	 * A null field is sent as address 0, and the field reference keeps its wrapper reachable
	 * during the call.
	 */
	public void set(String guid, StringField field) {
		jniSmartIdEngineJNI.StringFieldCollection_set(cPointer, this, guid, field == null ? 0L : field.cPointer, field);
	}

	/**
	 * Built on the native side from other's address, where null becomes 0, and the new map is
	 * owned by this wrapper.
	 */
	public StringFieldCollection(StringFieldCollection other) {
		this(jniSmartIdEngineJNI.new_StringFieldCollection__SWIG_1(getCPointer(other), other), true);
	}
}
