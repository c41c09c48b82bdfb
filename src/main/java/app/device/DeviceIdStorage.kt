package app.device

import android.content.SharedPreferences

/** Keeps the device id that the bank gave this install (the authorize answer's "deviceid" cookie). */
class DeviceIdStorage(private val preferences: SharedPreferences) {

    fun saveDeviceId(deviceId: String) {
        preferences.edit().putString(DEVICE_ID, deviceId).apply()
    }

    fun getDeviceId(): String? = preferences.getString(DEVICE_ID, null)

    private companion object {
        const val DEVICE_ID = "DEVICE_ID"
    }
}
