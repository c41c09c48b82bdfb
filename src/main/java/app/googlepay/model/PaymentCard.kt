/*
 * A serializable card whose equality and hash depend only on its id.
 */
package app.googlepay.model

import java.io.Serializable

class PaymentCard(val id: String, val paymentSystem: PaymentSystem): Serializable {
    /**
     * Two cards with the same id are equal even when their systems differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentCard) return false
        return id == other.id
    }

    override fun hashCode() = id.hashCode()
}
