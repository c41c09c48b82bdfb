package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The views on screen, for finding a deposit screen's texts and buttons by what they show. */
internal fun FragmentActivity.shown(): Sequence<View> = window.decorView.all().filter { it.isShown }

private fun View.all(): Sequence<View> =
    sequenceOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).all() } } ?: emptySequence())

internal fun FragmentActivity.findText(text: String): TextView? =
    shown().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

internal fun FragmentActivity.findButton(title: String): ButtonView? =
    shown().filterIsInstance<ButtonView>().firstOrNull { it.title.toString() == title }

/** The user logs in and opens "all products" from home, then the deposits' group and its deposit: the deposits' catalog. */
internal fun ProductsHost.openDeposits(): MainActivity {
    val activity = login()
    waitFor { activity.findViewById<View>(R.id.main_all_products) }.tap()
    val list = waitFor { activity.findViewById<RecyclerView>(R.id.all_products_list)?.takeIf { it.childCount == 1 } }
    list.getChildAt(0).tap()
    waitFor { list.getChildAt(0)?.takeIf { (it as TextView).text == "Вклад" } }.tap()
    return activity
}
