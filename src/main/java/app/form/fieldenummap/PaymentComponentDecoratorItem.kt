/*
 * Holds a pair of top and bottom values for decorating a payment component.
 */
package app.form.fieldenummap

data class PaymentComponentDecoratorItem(
    val top: Int,
    val bottom: Int
)
