package ru.teltarel.mbdg.rbmk.components.navigationtoolbar

import android.graphics.drawable.Drawable
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar.ContextMenuItem

/*
 * The context part of a NavigationToolBar made of one icon, under the names the screens call it
 * by. A click on the icon reaches the bar's onContextMenuItemClickListener with id 0.
 */

fun Drawable.toToolBarButtons(): List<ContextMenuItem> = listOf(ContextMenuItem(0, this))

fun Drawable.toToolbarButtons(): List<ContextMenuItem> = toToolBarButtons()

fun Drawable.toButtons(): List<ContextMenuItem> = toToolBarButtons()

fun Drawable.asContextMenuItem(): List<ContextMenuItem> = toToolBarButtons()

@JvmName("toToolBarButtonsOf")
fun toToolBarButtons(icon: Drawable): List<ContextMenuItem> = icon.toToolBarButtons()

fun toolBarButtonsOf(icon: Drawable): List<ContextMenuItem> = icon.toToolBarButtons()

fun toolbarButtonsOf(icon: Drawable): List<ContextMenuItem> = icon.toToolBarButtons()
