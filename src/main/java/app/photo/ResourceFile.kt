/*
 * Carries a loaded file as an id, a display name and its raw bytes.
 */
package app.photo

class ResourceFile(
    val id: String,
    val name: String,
    val content: ByteArray
)
