/*
 * Wraps a native segmentation result as a raw address plus an ownership flag, and forwards every
 * query to jniSmartIdEngineJNI with that address. Every constructor except the address one creates
 * a new native object and marks it owned, so it is freed once by delete() or finalization. The
 * quadrangle getters return wrappers that never free anything, while the field-name list comes
 * back owned.
 */
package biz.garretec.smartid.swig;

public class SegmentationResult {
	// Address of the wrapped native object
	public transient long cPointer;
	// Whether this wrapper owns and must free the native object
	public transient boolean ownsMemory;

	public SegmentationResult(long cPointer, boolean ownsMemory) {
		this.ownsMemory = ownsMemory;
		this.cPointer = cPointer;
	}

	/**
	 * A null wrapper maps to address 0, so constructors can pass an optional argument without
	 * their own null check.
	 */
	public static long getCPointer(SegmentationResult segmentationResult) {
		return segmentationResult == null ? 0L : segmentationResult.cPointer;
	}

	@Override
	public void finalize() {
		delete();
	}

	/**
	 * Synchronized so a manual call and the finalizer cannot both pass the nonzero check. Clearing
	 * ownsMemory before the native call and zeroing cPointer afterwards make repeated calls do
	 * nothing, and a non-owning wrapper only drops its address.
	 */
	public synchronized void delete() {
		if (cPointer != 0L) {
			if (ownsMemory) {
				ownsMemory = false;
				jniSmartIdEngineJNI.delete_SegmentationResult(cPointer);
			}
			cPointer = 0L;
		}
	}

	public SegmentationResult() {
		this(jniSmartIdEngineJNI.new_SegmentationResult__SWIG_0(), true);
	}

	/**
	 * Each QuadrangleCollection is passed both as an address and as an object reference, which
	 * keeps its Java wrapper reachable while the native call runs.
	 */
	public SegmentationResult(QuadrangleCollection firstQuadrangles, QuadrangleCollection secondQuadrangles, boolean raw_fields_rects_shifted_back) {
		this(
				jniSmartIdEngineJNI.new_SegmentationResult__SWIG_1(
						QuadrangleCollection.getCPointer(firstQuadrangles), firstQuadrangles,
						QuadrangleCollection.getCPointer(secondQuadrangles), secondQuadrangles,
						raw_fields_rects_shifted_back),
				true
		);
	}

	public SegmentationResult(QuadrangleCollection firstQuadrangles, QuadrangleCollection secondQuadrangles) {
		this(
				jniSmartIdEngineJNI.new_SegmentationResult__SWIG_2(
						QuadrangleCollection.getCPointer(firstQuadrangles), firstQuadrangles,
						QuadrangleCollection.getCPointer(secondQuadrangles), secondQuadrangles),
				true
		);
	}

	public SegmentationResult(SegmentationResult other) {
		this(jniSmartIdEngineJNI.new_SegmentationResult__SWIG_3(getCPointer(other), other), true);
	}

	public Quadrangle GetRawFieldQuadrangle(String raw_field_name) {
		return new Quadrangle(jniSmartIdEngineJNI.SegmentationResult_GetRawFieldQuadrangle(cPointer, this, raw_field_name), false);
	}

	public QuadrangleCollection GetRawFieldQuadrangles() {
		return new QuadrangleCollection(jniSmartIdEngineJNI.SegmentationResult_GetRawFieldQuadrangles(cPointer, this), false);
	}

	public Quadrangle GetRawFieldTemplateQuadrangle(String raw_field_name) {
		return new Quadrangle(jniSmartIdEngineJNI.SegmentationResult_GetRawFieldTemplateQuadrangle(cPointer, this, raw_field_name), false);
	}

	public QuadrangleCollection GetRawFieldTemplateQuadrangles() {
		return new QuadrangleCollection(jniSmartIdEngineJNI.SegmentationResult_GetRawFieldTemplateQuadrangles(cPointer, this), false);
	}

	/**
	 * Unlike the quadrangle getters, the result is wrapped as owning, so the vector's own delete()
	 * or finalizer frees the native copy.
	 */
	public StringVector GetRawFieldsNames() {
		return new StringVector(jniSmartIdEngineJNI.SegmentationResult_GetRawFieldsNames(cPointer, this), true);
	}

	public boolean GetAccepted() {
		return jniSmartIdEngineJNI.SegmentationResult_GetAccepted(cPointer, this);
	}

	public boolean HasRawFieldQuadrangle(String raw_field_name) {
		return jniSmartIdEngineJNI.SegmentationResult_HasRawFieldQuadrangle(cPointer, this, raw_field_name);
	}
}
