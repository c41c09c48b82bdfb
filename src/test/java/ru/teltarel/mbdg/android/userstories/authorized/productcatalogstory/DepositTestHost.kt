package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.store.BillboardClient
import bankserver.BankServer
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/**
 * The signed-in app's first tab as MainActivity hosts it (main_graph in a NavHostFragment), talking
 * to [server]; returns once the home screen has listed the products the bank sent.
 */
internal fun startHomeTab(server: BankServer): Pair<FragmentActivity, NavController> {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(BillboardClient.BASE_URL, server.start()).putBoolean("IS_AUTH", true).commit()
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val host = NavHostFragment.create(R.navigation.main_graph)
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
    waitFor { activity.findViewById<ViewGroup>(R.id.main_products)?.takeIf { it.childCount > 0 } }
    return activity to host.navController
}

/** Lets the app run (its clock too) until [find] finds something. */
internal fun <T> waitFor(find: () -> T?): T {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        find()?.let { return it }
        Thread.sleep(20)
    }
    error("not shown in time")
}

private fun View.all(): Sequence<View> =
    sequenceOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).all() } } ?: emptySequence())

internal fun FragmentActivity.shown() = window.decorView.all().filter { it.isShown }

internal fun FragmentActivity.findText(text: String): TextView? =
    shown().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

internal fun FragmentActivity.findButton(title: String): ButtonView? =
    shown().filterIsInstance<ButtonView>().firstOrNull { it.title.toString() == title }
