package app.antifraud

import android.content.SharedPreferences

/**
 * The anti-fraud state of the session: the login's anti-fraud id and report id, and the id of the
 * last operation reported to it. They are kept until [clear].
 */
class AntifraudSource(private val preferences: SharedPreferences) {

    fun report(dataId: String, reportId: String) {
        preferences.edit().putString(DATA_ID, dataId).putString(REPORT_ID, reportId).apply()
    }

    fun reportId(id: String) {
        preferences.edit().putString(OPERATION_ID, id).apply()
    }

    fun clear() {
        preferences.edit().remove(DATA_ID).remove(REPORT_ID).remove(OPERATION_ID).apply()
    }

    private companion object {
        const val DATA_ID = "ANTIFRAUD_DATA_ID"
        const val REPORT_ID = "ANTIFRAUD_REPORT_ID"
        const val OPERATION_ID = "ANTIFRAUD_OPERATION_ID"
    }
}
