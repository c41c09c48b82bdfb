/*
 * The three states an IdentificationDocument model can hold.
 */
package app.identification.model

enum class DocumentState {
    CREATED, PENDING, NONE
}
