/*
 * Pairs a response's result fields with a form; every field except isError and data may be null.
 */
package telvolin.model

data class ThresholdFormError(
    val id: String?,
    val code: String?,
    val message: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: ThresholdForm
)
