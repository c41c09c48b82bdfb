/*
 * Holds the payer account code, branch and currency used to build a DocumentRequestDto.
 */
package app.nalog.model

data class NalogPayRequestData (
    val payerAccCode: String?,
    val payerBranch: String?,
    val currency: String?
)
