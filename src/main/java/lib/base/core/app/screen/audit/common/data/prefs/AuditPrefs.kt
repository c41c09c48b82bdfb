package lib.base.core.app.screen.audit.common.data.prefs

import android.content.Context
import ru.teltarel.mbdg.android.App

/** Keeps when the audit was last sent (milliseconds; 0 when it is to be sent anew). */
fun setLastAuditTime(time: Long) {
    App.app.getSharedPreferences("audit", Context.MODE_PRIVATE).edit().putLong("last_audit_time", time).apply()
}
