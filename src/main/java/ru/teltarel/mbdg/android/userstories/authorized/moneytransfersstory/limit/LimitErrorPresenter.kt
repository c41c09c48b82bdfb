package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.limit

import androidx.navigation.fragment.findNavController

/** The limit error's button: back to the form, where a smaller sum can be entered. */
internal class LimitErrorPresenter(private val screen: LimitErrorScreen) {
    fun onButtonClick() {
        screen.findNavController().popBackStack()
    }
}
