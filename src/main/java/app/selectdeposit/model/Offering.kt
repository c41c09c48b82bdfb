/*
 * Holds a deposit offering's codes, titles, currency and ordered advantages; subTitle and
 * advantages stay mutable.
 */
package app.selectdeposit.model

data class Offering(
    val code: List<String>,
    val title: String,
    val formatTitle: String,
    val currency: String,
    var subTitle: String?,
    var advantages: List<Advantage>
)
