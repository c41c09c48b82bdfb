/*
 * Creates a new, empty UnblockState with its own random id on each call.
 */
package app.unblock.audit

internal object UnblockStateFactory : () -> UnblockState {
    override fun invoke(): UnblockState {
        return UnblockState()
    }
}
