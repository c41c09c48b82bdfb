/*
 * Handles incoming FCM data messages after the base push service has processed them, dispatching
 * on the event key. A charge-search result becomes a local broadcast whose action names the
 * document type found in the payload. A chronology update becomes a history broadcast, but only
 * for an authorized, unlocked session. An account change triggers an account refresh followed by a
 * change notification. Messages with empty data or an unrecognised event are ignored.
 */
package ru.teltarel.mbdg.android.fcm

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.ui.util.ViewUtils
import app.bank.mobile.core.session.SessionLockImpl
import com.elvevan.android.push_lite.fcm.FcmPushService
import com.google.firebase.messaging.RemoteMessage
import ru.teltarel.mbdg.android.App
import org.koin.android.ext.android.getKoin

class RbFirebaseMessagingService: FcmPushService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        message.data.let {
            // Payload values may hold personal document numbers, so only the keys are logged
            timber.log.Timber.d("FCM DATA: ${it.keys}")
            if (it.isNotEmpty()) {
                when (it["event"]) {
                    "CHARGE_SEARCH" -> {
                        val snils = it["snils"]
                        val driverLicenseNumber = it["driverLicenseNumber"]
                        val vehicleRegistrationNumber = it["vehicleRegistrationNumber"]
                        val passportNumber = it["passportNumber"]
                        val inn = it["inn"]
                        val singlePersonalAcc = it["singlePersonalAcc"]
                        val ipd = it["ipd"]
                        val uin = it["uin"]
                        val result = it["result"]
                        // Picks one document type by the order of these branches, so the first
                        // match wins. A payload carrying both snils and inn yields "snils" with
                        // its value. One with both vehicleRegistrationNumber and
                        // driverLicenseNumber and no snils yields "combinedFine" with a null
                        // number, because both values are sent separately below. For "zhkh" the
                        // number is ipd, which is null when only singlePersonalAcc is present.
                        val nsiCredentials: Pair<String, String?>? = when {
                            snils != null -> "snils" to snils
                            vehicleRegistrationNumber != null && driverLicenseNumber != null -> "combinedFine" to null
                            passportNumber != null -> "passportNumber" to passportNumber
                            inn != null -> "inn" to inn
                            singlePersonalAcc != null || ipd != null -> "zhkh" to ipd
                            uin != null -> "uin" to uin
                            driverLicenseNumber != null -> "driverLicenseNumber" to driverLicenseNumber
                            vehicleRegistrationNumber != null -> "vehicleRegistrationNumber" to vehicleRegistrationNumber
                            else -> null
                        }
                        val documentId = nsiCredentials?.first
                        val documentNumber = nsiCredentials?.second

                        // When none of the document keys are present, nothing is broadcast, even
                        // if a result is given.
                        if (documentId != null) {
                            // The document type doubles as the broadcast action, so only receivers
                            // registered for that action get it.
                            val broadcastIntent = Intent(documentId)
                            when (documentId) {
                                "zhkh" -> {
                                    it["singlePersonalAcc"]?.let { eLS ->
                                        broadcastIntent.putExtra("els_value", eLS)
                                    }
                                    it["ipd"]?.let { iPD ->
                                        broadcastIntent.putExtra("ipd_value", iPD)
                                    }
                                }
                                "combinedFine" -> {
                                    broadcastIntent.putExtra("sts_value", it["vehicleRegistrationNumber"])
                                    broadcastIntent.putExtra("driver_license_value", it["driverLicenseNumber"])
                                }
                                else -> {
                                    broadcastIntent.putExtra("doc_value", documentNumber)
                                }
                            }
                            // The raw result string is attached for every document type and may be
                            // null.
                            broadcastIntent.putExtra("charge_search_result", result)
                            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
                        }
                    }
                    "CHRONOLOGY_UPDATED" -> {
                        val component = App.instance.getKoin().get<AppComponent>()
                        val appComponent = component as AppComponentImpl
                        // History refresh is broadcast only when the user is signed in and the
                        // session is not locked, the same check the deep link entry uses.
                        if (appComponent.authorization.isAuthorized() && !(appComponent.sessionLock as SessionLockImpl).locked) {
                            val intent = Intent("history")
                            intent.putExtra("UPDATE_HISTORY", true)
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                        }
                    }
                    "ACCOUNT_CHANGED" -> {
                        ViewUtils.refreshAccounts()
                        ViewUtils.notifyAccountsChanged()
                    }
                }
            }
        }
    }
}
