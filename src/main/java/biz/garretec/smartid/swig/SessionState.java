/*
 * Wraps a native session state object and exposes per-field integrated states, their names and the
 * count of processed snapshots. Unlike the other wrappers here, it has no no-argument constructor
 * and no static address helper. Ownership can instead be flipped at run time with
 * swigReleaseOwnership and swigTakeOwnership, which also report the change to the native side
 * through change_ownership.
 */
package biz.garretec.smartid.swig;

public class SessionState {
	// Address of the wrapped native object
	public transient long cPointer;
	// Whether this wrapper owns and must free the native object
	public transient boolean ownsMemory;

	public SessionState(long cPointer, boolean ownsMemory) {
		this.ownsMemory = ownsMemory;
		this.cPointer = cPointer;
	}

	@Override
	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (cPointer != 0L) {
			if (ownsMemory) {
				ownsMemory = false;
				jniSmartIdEngineJNI.delete_SessionState(cPointer);
			}
			cPointer = 0L;
		}
	}

	/**
	 * The returned field state is built with ownsMemory false, so deleting it never frees native
	 * memory.
	 */
	public IntegratedFieldState GetStringFieldState(String result_field_name) {
		return new IntegratedFieldState(jniSmartIdEngineJNI.SessionState_GetStringFieldState(cPointer, this, result_field_name), false);
	}

	/**
	 * The name list is returned owned and is freed by its own delete() or finalizer.
	 */
	public StringVector GetIntegratedFieldStateNames() {
		return new StringVector(jniSmartIdEngineJNI.SessionState_GetIntegratedFieldStateNames(cPointer, this), true);
	}

	public boolean HasIntegratedFieldState(String result_field_name) {
		return jniSmartIdEngineJNI.SessionState_HasIntegratedFieldState(cPointer, this, result_field_name);
	}

	public int GetSnapshotsProcessed() {
		return jniSmartIdEngineJNI.SessionState_GetSnapshotsProcessed(cPointer, this);
	}

	public void SetIntegratedFieldStates(IntegratedFieldStateCollection integrated_fields) {
		jniSmartIdEngineJNI.SessionState_SetIntegratedFieldStates(
				cPointer, this,
				integrated_fields == null ? 0L : integrated_fields.cPointer, integrated_fields
		);
	}

	/**
	 * After release, delete() only zeroes cPointer and no longer frees the native object.
	 */
	public void swigReleaseOwnership() {
		ownsMemory = false;
		jniSmartIdEngineJNI.SessionState_change_ownership(this, cPointer, false);
	}

	/**
	 * Taking ownership makes a later delete() or finalization free the native object.
	 */
	public void swigTakeOwnership() {
		ownsMemory = true;
		jniSmartIdEngineJNI.SessionState_change_ownership(this, cPointer, true);
	}
}
