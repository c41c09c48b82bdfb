package mobile.bank.client.app.factories

import android.content.Context
import mobile.bank.client.app.popups.InfoPopup

fun createInfoPopup(context: Context, text: CharSequence?): InfoPopup = InfoPopup(context, text)
