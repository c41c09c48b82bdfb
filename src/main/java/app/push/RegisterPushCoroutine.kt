/*
 * Maps the wrapped device model and creates a push subscriber through the repository's service;
 * repository must be a PushRepositoryImpl.
 */
package app.push

import app.push.model.PushDeviceDataModel

import kotlin.jvm.internal.Ref

suspend fun PushInteractorImpl.registerPush(model: Ref.ObjectRef<PushDeviceDataModel>) {
    with(repository as PushRepositoryImpl) {
        service.createPushSubscriber(pushDeviceDataMapper.map(model.element))
    }
}
