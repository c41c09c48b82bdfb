/*
 * Lists the kinds of failure a file check can report.
 */
package app.photo.util

enum class FileCheckError {
    TOO_LONG,
    FORBIDDEN,
    UNDEFINED
}
