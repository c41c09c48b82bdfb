package app.mobile.client.android.stories.authorized.main.productinfo.presentation.binders

import android.content.Context
import android.view.ViewGroup
import app.config.stories.main.finance.details.otp.holder.createOtpHolder as createOtpForm
import app.mobile.client.android.stories.authorized.common.otp.OtpHolder
import ru.teltarel.mbdg.android.dialogs.ProgressPanel

/** Builds the SMS code screen: the app's code form inside a progress panel. */
fun createOtpHolder(context: Context): OtpHolder {
    val form = context.createOtpForm()
    val panel = ProgressPanel(context)
    panel.addView(form.containerView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    panel.hide()
    return OtpHolder(form, panel)
}
