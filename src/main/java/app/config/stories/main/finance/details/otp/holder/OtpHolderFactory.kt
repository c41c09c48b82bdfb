package app.config.stories.main.finance.details.otp.holder

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.config.stories.main.common.otp.OtpHolder
import app.config.stories.main.common.otp.OtpInputView
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import viewutil.dpToPx
import viewutil.drawable
import viewutil.inflateLayout
import viewutil.resolveColor

/** Builds the OTP confirmation form: toolbar on top, the phone, the code input and its messages. */
fun Context.createOtpHolder(): OtpHolder {
    val root = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundColor(resolveColor(R.attr.backgroundColorWhite))
    }
    val toolBar = inflateLayout(this, R.layout.navigationtoolbar) as NavigationToolBar
    toolBar.design = LightColorScheme()
    toolBar.backButtonDrawable = drawable(R.drawable.ic_navigation_primary_left)
    root.addView(toolBar)
    val padding = dpToPx(16)
    fun text(style: Int) = TextView(this).apply {
        TextViewCompat.setTextAppearance(this, style)
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(padding, padding / 2, padding, padding / 2)
    }
    val header = text(R.style.Rbmk_TextRegular)
    val input = OtpInputView(this).apply { gravity = Gravity.CENTER_HORIZONTAL }
    val message = text(R.style.Rbmk_Caption1)
    val error = text(R.style.Rbmk_Caption1).apply { setTextColor(resolveColor(R.attr.textColorError)) }
    val resend = ButtonView(this)
    listOf(header, input, error, message).forEach { root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
    root.addView(resend, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        setMargins(padding, padding, padding, padding)
    })
    return OtpHolder(root, toolBar, header, input, message, error, resend)
}
