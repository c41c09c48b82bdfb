/*
 * Describes how banner text looks, as a color resource id and a text style resource id.
 */
package ru.teltarel.mbdg.rbmk.components.paymentbanner.theme

interface BannerTextStyle {
    fun primaryTextColor(): Int
    fun textStyle(): Int
}
