package bank.mobile.client.app.utils

import android.app.Activity
import org.jetbrains.anko.dip

fun Activity.dpToPx(value: Int): Int = dip(value)
