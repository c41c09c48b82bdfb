package ru.teltarel.mbdg.android.utils

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

private fun Fragment.openStorePage(uri: String) =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri + requireContext().packageName)))

/** The app's page in Google Play. */
fun Fragment.openGooglePlay() = openStorePage("https://play.google.com/store/apps/details?id=")

/** The app's page in AppGallery. */
fun Fragment.openAppGallery() = openStorePage("appmarket://details?id=")

/** The app's page in the device's store. */
fun Fragment.openMarket() = openStorePage("market://details?id=")
