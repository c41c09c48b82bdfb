/*
 * Deposit status values, parsed from strings by name.
 */
package app.deposit.model2

enum class DepositStatus {

    NONE, DRAFT, CREATED, PENDING, CONFIRMED, APPROVED, PROCESSING, COMPLETED, FAILED;

    companion object {

        /**
         * Exact, case-sensitive name match: "PENDING" gives PENDING, while "pending" or any
         * unknown text gives NONE.
         */
        fun fromValue(value: String): DepositStatus {
            for (status in DepositStatus.values()) {
                if (status.name == value) {
                    return status
                }
            }
            return NONE
        }
    }

}
