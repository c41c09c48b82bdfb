package app.push

import push.subscription.model.PushMfmSubscriptionResultModel

/**
 * The device's push registration with the bank: the device itself, and its MFM subscription's status.
 */
interface PushInteractor {
    suspend fun registerDevice()

    suspend fun sendDeviceStatus(shouldSubscribe: Boolean): PushMfmSubscriptionResultModel

    suspend fun fetchRegisterStatus(): PushMfmSubscriptionResultModel
}
