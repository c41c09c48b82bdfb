/*
 * Unwraps the Ref and passes its value to registerMFM; throws ClassCastException unless repository
 * is a PushRepositoryImpl.
 */
package app.push

import app.profile.settings.push.model.PushSetDeviceStatusDataModel

import kotlin.jvm.internal.Ref

suspend fun PushInteractorImpl.registerMfm(data: Ref.ObjectRef<PushSetDeviceStatusDataModel>) =
    with(repository as PushRepositoryImpl) {
        registerMFM(data.element)
    }
