/*
 * Fetches the registration status for this device's uid, passed as a string.
 */
package app.push

suspend fun PushInteractorImpl.getRegisterStatus() =
    (repository as PushRepositoryImpl).getRegisterStatus(pushController.getDeviceUid().toString())
