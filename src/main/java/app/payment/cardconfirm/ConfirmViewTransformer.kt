/*
 * Base for steps that take a PayData and return a transformed PayData.
 */
package app.payment.cardconfirm

abstract class ConfirmViewTransformer {
    abstract fun transform(data: PayData): PayData
}
