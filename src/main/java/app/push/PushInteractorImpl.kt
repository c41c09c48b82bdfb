/*
 * Collects a device's push registration data and hands it on from a background I/O context. The
 * data combines the Firebase Cloud Messaging token, whether system notifications are enabled, a
 * readable device model name, and the uid and address read from pushController. registerDevice
 * builds the full record with collectDeviceInfo before switching to Dispatchers.IO.
 * sendDeviceStatus skips the token lookup, builds a status record carrying the caller's subscribe
 * flag, and returns the subscription result. fetchRegisterStatus only runs its lookup on the I/O
 * dispatcher.
 */
package app.push

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.profile.settings.push.model.PushSetDeviceStatusDataModel
import app.push.model.PushDeviceDataModel
import app.push.model.PushFcmDataModel
import app.push.model.PushMFMDeviceDataModel
import com.elvevan.android.push_lite.PushController
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import timber.log.Timber
import push.subscription.model.PushMfmSubscriptionResultModel
import ru.teltarel.mbdg.android.App

class PushInteractorImpl(
    val repository: PushRepository,
    val pushController: PushController
): PushInteractor {

    // When check is true, notifications are reported as disabled without asking the system
    suspend fun collectDeviceInfo(check: Boolean): PushDeviceDataModel {
        // The token stays null if the Firebase lookup throws, so the device data is still built,
        // with a null token.
        var fcmToken: String? = null
        try {
            val fcm = FirebaseInstanceId.getInstance()
            val instanceIdResult: InstanceIdResult = fcm.instanceId.await()
            fcmToken = instanceIdResult.token
        } catch (t: Throwable) {
            // Only the message is logged, and the error is swallowed.
            Timber.e("Failed to get FCM token, msg: ${t.message}")
        }
        var isEnabled = false
        if (!check) {
            isEnabled = NotificationManagerCompat.from(App.instance.applicationContext).areNotificationsEnabled()
        }
        val model = getDeviceModel()
        // deviceUid is turned into a string with toString before it goes into the model.
        val muid: String = pushController.deviceUid.toString()
        val address: String = pushController.deviceAddress
        val mfmData = PushMFMDeviceDataModel(muid, address, null)
        val fcmData = PushFcmDataModel(fcmToken)
        return PushDeviceDataModel(model, "ANDROID", isEnabled, mfmData, fcmData)
    }

    /**
     * Case-sensitive prefix check: MANUFACTURER "motorola" with MODEL "motorola edge" gives
     * "Motorola edge", while "Google" with "Pixel 7" gives "Google Pixel 7".
     */
    fun getDeviceModel(): String {
        val mnf = Build.MANUFACTURER
        val dvc = Build.MODEL
        return if (dvc.startsWith(mnf))
            dvc.replaceFirstChar(Char::titlecase)
        else
            "${mnf.replaceFirstChar(Char::titlecase)} $dvc"
    }

    override suspend fun registerDevice() {
        // Passing false makes the record carry the real system notification setting; the token
        // await runs before the switch to the I/O context.
        val data = collectDeviceInfo(false)
        withContext(Dispatchers.IO) {
            registerPush(Ref.ObjectRef<PushDeviceDataModel>().also { it.element = data })
        }
    }

    override suspend fun sendDeviceStatus(shouldSubscribe: Boolean): PushMfmSubscriptionResultModel {
        val muid: String = pushController.deviceUid.toString()
        val address: String = pushController.deviceAddress
        val model = getDeviceModel()
        // The system notification setting is always queried here, unlike collectDeviceInfo, which
        // skips it when check is true.
        val isEnabled = NotificationManagerCompat.from(App.instance.applicationContext).areNotificationsEnabled()
        val data = PushSetDeviceStatusDataModel(shouldSubscribe, muid, address, null, model, "ANDROID", isEnabled);
        return withContext(Dispatchers.IO) {
            registerMfm(Ref.ObjectRef<PushSetDeviceStatusDataModel>().also { it.element = data })
        }
    }

    override suspend fun fetchRegisterStatus(): PushMfmSubscriptionResultModel {
        return withContext(Dispatchers.IO) {
            getRegisterStatus()
        }
    }
}
