package app.bank.mobile.config.stories.screens.update.model

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment

/** The app is out of date: its store page opens (the web page where no store app is). */
class UpdateModel {

    fun openStore(screen: DialogFragment) {
        val name = screen.requireContext().packageName
        try {
            screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$name")))
        } catch (e: ActivityNotFoundException) {
            screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$name")))
        }
    }

    fun later(screen: DialogFragment) = screen.dismiss()
}
