/*
 * Registration task: an optional id and its current RegistrationState.
 */
package registration

data class RegistrationTask(
    val id: String?,
    val state: RegistrationState
)
