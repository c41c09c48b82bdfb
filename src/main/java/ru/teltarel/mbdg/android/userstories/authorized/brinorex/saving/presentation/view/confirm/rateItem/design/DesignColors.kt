package ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view.confirm.rateItem.design

import androidx.annotation.AnyRes

/** A rate row's look. */
interface DesignStyle

/** A rate row's colours (resources or theme attributes): the rate label's border and text, and the sums' text. */
class DesignColors(@AnyRes val borderColor: Int, @AnyRes val factorColor: Int, @AnyRes val moneyColor: Int) : DesignStyle
