/*
 * Stand-in for the document-recognition engine (its native library and the Java classes of its
 * SDK that the app's SWIG wrappers and scanner use). The engine is native code that no JVM here
 * can load: its objects live in a table of Kotlin objects, a "pointer" being the key, and the
 * recognition hands back the fields that the run gives (see RecognitionSession).
 */
@file:Suppress("FunctionName", "UNUSED_PARAMETER", "ClassName")

package biz.garretec.smartid.swig

import java.io.File
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** The engine's native entry points over the table of its objects. */
object jniSmartIdEngineJNI {

    private val objects = ConcurrentHashMap<Long, Any>()
    private val next = AtomicLong(1)

    /** One document page's segmentation: its raw fields' places on the frame and on the template. */
    class Segmentation(
        val quadrangles: MutableMap<String, Long> = LinkedHashMap(),
        val templateQuadrangles: MutableMap<String, Long> = LinkedHashMap(),
        var accepted: Boolean = false
    )

    class State(val integratedFields: MutableMap<String, Long> = LinkedHashMap(), var snapshotsProcessed: Int = 0)

    fun put(value: Any): Long = next.getAndIncrement().also { objects[it] = value }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(pointer: Long): T = objects[pointer] as T

    private fun remove(pointer: Long) {
        objects.remove(pointer)
    }

    private fun strings(p: Long) = get<MutableList<String>>(p)
    private fun texts(p: Long) = get<MutableMap<String, String>>(p)
    private fun pointers(p: Long) = get<MutableMap<String, Long>>(p)
    private fun segmentations(p: Long) = get<MutableList<Long>>(p)
    private fun segmentation(p: Long) = get<Segmentation>(p)
    private fun state(p: Long) = get<State>(p)

    @JvmStatic fun new_StringVector__SWIG_0(): Long = put(ArrayList<String>())
    @JvmStatic fun new_StringVector__SWIG_1(size: Long): Long = put(MutableList(size.toInt()) { "" })
    @JvmStatic fun StringVector_size(p: Long, self: StringVector): Long = strings(p).size.toLong()
    @JvmStatic fun StringVector_capacity(p: Long, self: StringVector): Long = strings(p).size.toLong()
    @JvmStatic fun StringVector_reserve(p: Long, self: StringVector, count: Long) = Unit
    @JvmStatic fun StringVector_isEmpty(p: Long, self: StringVector): Boolean = strings(p).isEmpty()
    @JvmStatic fun StringVector_clear(p: Long, self: StringVector) = strings(p).clear()
    @JvmStatic fun StringVector_add(p: Long, self: StringVector, value: String) {
        strings(p).add(value)
    }
    @JvmStatic fun StringVector_get(p: Long, self: StringVector, index: Int): String = strings(p)[index]
    @JvmStatic fun StringVector_set(p: Long, self: StringVector, index: Int, value: String) {
        strings(p)[index] = value
    }
    @JvmStatic fun delete_StringVector(p: Long) = remove(p)

    @JvmStatic fun new_StringCollection__SWIG_0(): Long = put(LinkedHashMap<String, String>())
    @JvmStatic fun new_StringCollection__SWIG_1(other: Long, self: StringCollection): Long = put(LinkedHashMap(texts(other)))
    @JvmStatic fun StringCollection_empty(p: Long, self: StringCollection): Boolean = texts(p).isEmpty()
    @JvmStatic fun StringCollection_size(p: Long, self: StringCollection): Long = texts(p).size.toLong()
    @JvmStatic fun StringCollection_clear(p: Long, self: StringCollection) = texts(p).clear()
    @JvmStatic fun StringCollection_has_key(p: Long, self: StringCollection, key: String): Boolean = texts(p).containsKey(key)
    @JvmStatic fun StringCollection_del(p: Long, self: StringCollection, key: String) {
        texts(p).remove(key)
    }
    @JvmStatic fun StringCollection_get(p: Long, self: StringCollection, key: String): String? = texts(p)[key]
    @JvmStatic fun StringCollection_set(p: Long, self: StringCollection, key: String, value: String) {
        texts(p)[key] = value
    }
    @JvmStatic fun delete_StringCollection(p: Long) = remove(p)

    @JvmStatic fun new_StringFieldCollection__SWIG_0(): Long = put(LinkedHashMap<String, Long>())
    @JvmStatic fun new_StringFieldCollection__SWIG_1(other: Long, self: StringFieldCollection): Long = put(LinkedHashMap(pointers(other)))
    @JvmStatic fun StringFieldCollection_empty(p: Long, self: StringFieldCollection): Boolean = pointers(p).isEmpty()
    @JvmStatic fun StringFieldCollection_size(p: Long, self: StringFieldCollection): Long = pointers(p).size.toLong()
    @JvmStatic fun StringFieldCollection_clear(p: Long, self: StringFieldCollection) = pointers(p).clear()
    @JvmStatic fun StringFieldCollection_has_key(p: Long, self: StringFieldCollection, key: String): Boolean = pointers(p).containsKey(key)
    @JvmStatic fun StringFieldCollection_del(p: Long, self: StringFieldCollection, key: String) {
        pointers(p).remove(key)
    }
    @JvmStatic fun StringFieldCollection_get(p: Long, self: StringFieldCollection, key: String): Long = pointers(p)[key] ?: 0L
    @JvmStatic fun StringFieldCollection_set(p: Long, self: StringFieldCollection, key: String, field: Long, value: StringField?) {
        pointers(p)[key] = field
    }
    @JvmStatic fun delete_StringFieldCollection(p: Long) = remove(p)

    @JvmStatic fun new_SegmentationResult__SWIG_0(): Long = put(Segmentation())
    @JvmStatic fun new_SegmentationResult__SWIG_1(first: Long, firstQuadrangles: QuadrangleCollection?, second: Long, secondQuadrangles: QuadrangleCollection?, shifted: Boolean): Long =
        put(Segmentation(LinkedHashMap(pointers(first)), LinkedHashMap(pointers(second)), true))
    @JvmStatic fun new_SegmentationResult__SWIG_2(first: Long, firstQuadrangles: QuadrangleCollection?, second: Long, secondQuadrangles: QuadrangleCollection?): Long =
        new_SegmentationResult__SWIG_1(first, firstQuadrangles, second, secondQuadrangles, false)
    @JvmStatic fun new_SegmentationResult__SWIG_3(other: Long, self: SegmentationResult?): Long =
        segmentation(other).let { put(Segmentation(LinkedHashMap(it.quadrangles), LinkedHashMap(it.templateQuadrangles), it.accepted)) }
    @JvmStatic fun SegmentationResult_GetRawFieldQuadrangle(p: Long, self: SegmentationResult, name: String): Long = segmentation(p).quadrangles[name] ?: 0L
    @JvmStatic fun SegmentationResult_GetRawFieldQuadrangles(p: Long, self: SegmentationResult): Long = put(segmentation(p).quadrangles)
    @JvmStatic fun SegmentationResult_GetRawFieldTemplateQuadrangle(p: Long, self: SegmentationResult, name: String): Long = segmentation(p).templateQuadrangles[name] ?: 0L
    @JvmStatic fun SegmentationResult_GetRawFieldTemplateQuadrangles(p: Long, self: SegmentationResult): Long = put(segmentation(p).templateQuadrangles)
    @JvmStatic fun SegmentationResult_GetRawFieldsNames(p: Long, self: SegmentationResult): Long = put(ArrayList(segmentation(p).quadrangles.keys))
    @JvmStatic fun SegmentationResult_GetAccepted(p: Long, self: SegmentationResult): Boolean = segmentation(p).accepted
    @JvmStatic fun SegmentationResult_HasRawFieldQuadrangle(p: Long, self: SegmentationResult, name: String): Boolean = segmentation(p).quadrangles.containsKey(name)
    @JvmStatic fun delete_SegmentationResult(p: Long) = remove(p)

    @JvmStatic fun new_SegmentationResultVector__SWIG_0(): Long = put(ArrayList<Long>())
    @JvmStatic fun new_SegmentationResultVector__SWIG_1(size: Long): Long = put(MutableList(size.toInt()) { new_SegmentationResult__SWIG_0() })
    @JvmStatic fun SegmentationResultVector_size(p: Long, self: SegmentationResultVector): Long = segmentations(p).size.toLong()
    @JvmStatic fun SegmentationResultVector_capacity(p: Long, self: SegmentationResultVector): Long = segmentations(p).size.toLong()
    @JvmStatic fun SegmentationResultVector_reserve(p: Long, self: SegmentationResultVector, count: Long) = Unit
    @JvmStatic fun SegmentationResultVector_isEmpty(p: Long, self: SegmentationResultVector): Boolean = segmentations(p).isEmpty()
    @JvmStatic fun SegmentationResultVector_clear(p: Long, self: SegmentationResultVector) = segmentations(p).clear()
    @JvmStatic fun SegmentationResultVector_add(p: Long, self: SegmentationResultVector, result: Long, value: SegmentationResult?) {
        segmentations(p).add(result)
    }
    @JvmStatic fun SegmentationResultVector_get(p: Long, self: SegmentationResultVector, index: Int): Long = segmentations(p)[index]
    @JvmStatic fun SegmentationResultVector_set(p: Long, self: SegmentationResultVector, index: Int, result: Long, value: SegmentationResult?) {
        segmentations(p)[index] = result
    }
    @JvmStatic fun delete_SegmentationResultVector(p: Long) = remove(p)

    @JvmStatic fun SessionState_GetStringFieldState(p: Long, self: SessionState, name: String): Long = state(p).integratedFields[name] ?: 0L
    @JvmStatic fun SessionState_GetIntegratedFieldStateNames(p: Long, self: SessionState): Long = put(ArrayList(state(p).integratedFields.keys))
    @JvmStatic fun SessionState_HasIntegratedFieldState(p: Long, self: SessionState, name: String): Boolean = state(p).integratedFields.containsKey(name)
    @JvmStatic fun SessionState_GetSnapshotsProcessed(p: Long, self: SessionState): Int = state(p).snapshotsProcessed
    @JvmStatic fun SessionState_SetIntegratedFieldStates(p: Long, self: SessionState, fields: Long, value: IntegratedFieldStateCollection?) {
        state(p).integratedFields.apply { clear(); putAll(pointers(fields)) }
    }
    @JvmStatic fun SessionState_change_ownership(self: SessionState, p: Long, own: Boolean) = Unit
    @JvmStatic fun delete_SessionState(p: Long) = remove(p)
}

/** Four corners of a place on the frame (pixels), clockwise from the top left. */
class Quadrangle(@JvmField var cPointer: Long, @JvmField var ownsMemory: Boolean) {

    constructor(xs: DoubleArray, ys: DoubleArray) : this(jniSmartIdEngineJNI.put(arrayOf(xs, ys)), true)

    fun GetX(index: Int): Double = jniSmartIdEngineJNI.get<Array<DoubleArray>>(cPointer)[0][index]

    fun GetY(index: Int): Double = jniSmartIdEngineJNI.get<Array<DoubleArray>>(cPointer)[1][index]

    companion object {
        @JvmStatic fun getCPointer(quadrangle: Quadrangle?): Long = quadrangle?.cPointer ?: 0L
    }
}

/** Places by field name. */
class QuadrangleCollection(@JvmField var cPointer: Long, @JvmField var ownsMemory: Boolean) {

    constructor(quadrangles: Map<String, Quadrangle>) :
        this(jniSmartIdEngineJNI.put(LinkedHashMap(quadrangles.mapValues { it.value.cPointer })), true)

    fun size(): Long = jniSmartIdEngineJNI.get<Map<String, Long>>(cPointer).size.toLong()

    companion object {
        @JvmStatic fun getCPointer(collection: QuadrangleCollection?): Long = collection?.cPointer ?: 0L
    }
}

/** A recognised text field: its name, its text and whether the engine is sure of it. */
class StringField(@JvmField var cPointer: Long, @JvmField var ownsMemory: Boolean) {

    constructor(name: String, value: String, accepted: Boolean) : this(jniSmartIdEngineJNI.put(Triple(name, value, accepted)), true)

    private val field: Triple<String, String, Boolean>
        get() = jniSmartIdEngineJNI.get(cPointer)

    fun GetName(): String = field.first

    fun GetUtf8Value(): String = field.second

    fun IsAccepted(): Boolean = field.third
}

/** The engine's state of a field over the frames seen so far. */
class IntegratedFieldState(@JvmField var cPointer: Long, @JvmField var ownsMemory: Boolean) {

    /** Whether the field's text is settled. */
    fun IsTerminal(): Boolean = cPointer != 0L
}

/** Field states by field name. */
class IntegratedFieldStateCollection(@JvmField var cPointer: Long, @JvmField var ownsMemory: Boolean) {

    constructor() : this(jniSmartIdEngineJNI.put(LinkedHashMap<String, Long>()), true)
}

/** A template of the document found on the frame, with its place. */
class MatchResult(private val templateType: String, private val quadrangle: Quadrangle) {

    fun GetTemplateType(): String = templateType

    fun GetQuadrangle(): Quadrangle = quadrangle

    /** The templates found on one frame. */
    class Vector(private val results: List<MatchResult>) {

        fun size(): Long = results.size.toLong()

        operator fun get(index: Int): MatchResult = results[index]
    }
}

/** What the engine found on the frames so far: the templates, the fields' places and their texts. */
class RecognitionResult(
    matchResults: List<MatchResult>,
    private val segmentationResults: SegmentationResultVector,
    private val stringFields: StringFieldCollection,
    private val terminal: Boolean
) {
    private val matches = MatchResult.Vector(matchResults)

    fun GetMatchResults(): MatchResult.Vector = matches

    fun GetSegmentationResults(): SegmentationResultVector = segmentationResults

    fun GetStringFields(): StringFieldCollection = stringFields

    /** Every field is read and sure: the recognition is over. */
    fun IsTerminal(): Boolean = terminal
}

/**
 * A recognition session over a camera's frames. The document's fields are the run's: the
 * properties file (field name = text, UTF-8) that the system property [FIELDS_PROPERTY] names.
 * Each frame is one snapshot; from the second one on the page counts as found in the middle of the
 * frame and every field of the run as read there, one row each.
 */
class RecognitionSession(private val fields: Map<String, String>) {

    private var snapshots = 0

    fun GetSnapshotsProcessed(): Int = snapshots

    /** Processes one frame of [width] x [height] pixels. */
    fun ProcessSnapshot(frame: ByteArray, width: Int, height: Int): RecognitionResult {
        snapshots++
        if (snapshots < 2 || fields.isEmpty()) {
            return RecognitionResult(emptyList(), SegmentationResultVector(), StringFieldCollection(), false)
        }
        val left = width * 0.1
        val right = width * 0.9
        val top = height * 0.2
        val bottom = height * 0.8
        val page = Quadrangle(doubleArrayOf(left, right, right, left), doubleArrayOf(top, top, bottom, bottom))
        val row = (bottom - top) / fields.size
        val places = LinkedHashMap<String, Quadrangle>()
        val texts = StringFieldCollection()
        fields.entries.forEachIndexed { index, (name, value) ->
            val y = top + row * index
            places[name] = Quadrangle(doubleArrayOf(left, right, right, left), doubleArrayOf(y, y, y + row, y + row))
            texts.set(name, StringField(name, value, true))
        }
        val quadrangles = QuadrangleCollection(places)
        val segmentations = SegmentationResultVector().apply { add(SegmentationResult(quadrangles, quadrangles, true)) }
        return RecognitionResult(listOf(MatchResult(TEMPLATE, page)), segmentations, texts, true)
    }

    companion object {
        const val FIELDS_PROPERTY = "smartid.fields"
        private const val TEMPLATE = "rus.passport.national"

        /** A session over the fields of the run (none when the run gives none). */
        @JvmStatic
        fun fromRun(): RecognitionSession {
            val file = System.getProperty(FIELDS_PROPERTY)?.let(::File)?.takeIf { it.isFile }
            val fields = LinkedHashMap<String, String>()
            file?.reader(Charsets.UTF_8)?.use { reader ->
                Properties().apply { load(reader) }.let { properties ->
                    properties.stringPropertyNames().sorted().forEach { fields[it] = properties.getProperty(it) }
                }
            }
            return RecognitionSession(fields)
        }
    }
}
