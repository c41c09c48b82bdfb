/*
 * Registration states; fromValue turns a state name string into a constant.
 */
package registration

enum class RegistrationState {
    NONE, CREATED, CONFIRMED, PENDING, SUSPEND, PROCESSING, COMPLETED,
    REFUSED, FAILED;

    companion object {

        fun fromValue(value: String): RegistrationState {
            // This is an exact name match, so "completed" or any unknown string gives NONE.
            return RegistrationState.values().find { state -> state.name == value } ?: RegistrationState.NONE
        }
    }
}
