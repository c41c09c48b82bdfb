/*
 * Carries an id, a currency and a list of codes as plain data.
 */
package telvolin.model

data class ThresholdBody(
    val id: String,
    val currency: String,
    val code: List<String>
)
