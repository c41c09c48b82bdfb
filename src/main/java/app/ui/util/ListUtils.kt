package app.ui.util

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.annotation.LayoutRes
import java.math.BigDecimal

/** Lists bound to views change on the main thread only. */
fun assertEventDispatchThread() = check(Looper.myLooper() == Looper.getMainLooper()) { "Not on the main thread" }

/** The amount as the app shows money, in roubles when no currency is given. */
fun BigDecimal.formattedRuble(currency: String?): String = formatAmount(this, currency ?: "RUB")

fun inflateView(context: Context, @LayoutRes layout: Int): View = viewutil.inflateLayout(context, layout)
