package app.deposit.model

/**
 * Feature entry with a required key, name and value and an optional hint, built by FeatureMapper.
 */
data class Feature(
    val key: String,
    val name: String,
    val value: String,
    val hint: String?
)
