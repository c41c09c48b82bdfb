package bank.mobile.client.app.stories.authorized.main.otp.screen.factory

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import app.config.stories.main.finance.details.otp.holder.createOtpHolder as createOtpForm
import bank.mobile.client.app.stories.authorized.common.otp.OtpHolder
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** Builds the direct debit's SMS code screen: the app's code form with a confirm button under it. */
fun createOtpHolder(context: Context): OtpHolder {
    val form = context.createOtpForm()
    val confirm = ButtonView(context)
    val margin = (16 * context.resources.displayMetrics.density).toInt()
    (form.containerView as ViewGroup).addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        setMargins(margin, 0, margin, margin)
    })
    return OtpHolder(form, confirm)
}
