package app.bank.client.kit

import ru.teltarel.android.beta.R

/** The UI kit's component layouts that screens inflate by id. */
object ComponentLayouts {
    val navigationtoolbar = R.layout.navigationtoolbar
    val accountselectorview = R.layout.accountselectorview
    val recipientview = R.layout.recipientview
    val input_view = R.layout.input_view
    val alvatia = R.layout.alvatia
    val action_slider_view = R.layout.action_slider_view
    val searchfieldview = R.layout.searchfieldview
    val actionbutton = R.layout.actionbutton
    val paymentbannerview = R.layout.paymentbannerview
}
