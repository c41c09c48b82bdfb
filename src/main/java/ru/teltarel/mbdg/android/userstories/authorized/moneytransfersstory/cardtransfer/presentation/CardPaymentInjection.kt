package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation

import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.initScreen

/** Gives the 3-D Secure step its texts and models. */
fun CardPaymentTdsScreen.inject() = initScreen(this)

/** Gives the SMS code step its texts and models. */
fun CardPaymentOtpScreen.inject() = initScreen(this)
