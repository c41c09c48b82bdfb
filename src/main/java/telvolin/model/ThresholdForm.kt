/*
 * Holds a form's issue id, codes, currency and threshold bands.
 */
package telvolin.model

data class ThresholdForm(
    val issueId: String,
    val code: List<String>,
    val currency: String,
    val thresholds: List<Threshold>
)
