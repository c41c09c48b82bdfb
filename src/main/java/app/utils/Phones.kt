package app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the dialer with [phone]; nothing is called until the user acts. */
fun Context.callPhone(phone: String) = startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
