package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The views on screen, for finding a deposit screen's texts and buttons by what they show. */
internal fun FragmentActivity.shown(): Sequence<View> = window.decorView.all().filter { it.isShown }

private fun View.all(): Sequence<View> =
    sequenceOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).all() } } ?: emptySequence())

internal fun FragmentActivity.findText(text: String): TextView? =
    shown().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

internal fun FragmentActivity.findButton(title: String): ButtonView? =
    shown().filterIsInstance<ButtonView>().firstOrNull { it.title.toString() == title }
