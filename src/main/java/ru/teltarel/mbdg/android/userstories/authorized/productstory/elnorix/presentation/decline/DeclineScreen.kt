package ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.decline

import android.os.Bundle
import android.view.View
import app.config.StringResources
import app.elnorix.decline.ClickHandler
import app.elnorix.decline.DeclineCloseAction
import app.elnorix.decline.DeclineViewModel
import app.elnorix.decline.DeclineViews
import app.elnorix.decline.bindScreen
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment

/** The bank declined the digital card: its code, and a button that leaves. */
class DeclineScreen : BaseFragment(R.layout.cards_digital_decline, false) {

    lateinit var strings: StringResources
    lateinit var model: DeclineViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindScreen(this)
        val views = DeclineViews(view, view.findViewById(R.id.digital_decline_title), view.findViewById(R.id.digital_decline_subtitle), view.findViewById(R.id.digital_decline_button))
        views.title.text = strings.declineTitle
        views.subTitle.text = getString(R.string.cards_digital_decline_code, strings.defaultDeclineTitle, model.errorCode)
        views.button.title = strings.digitalCardOrderCloseButtonTitle
        views.button.setOnClickListener(ClickHandler(DeclineCloseAction(this)))
    }
}
