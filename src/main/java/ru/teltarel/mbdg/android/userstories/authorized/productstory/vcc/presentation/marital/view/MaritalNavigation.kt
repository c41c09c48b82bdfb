package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.marital.view

import android.view.View

/** Leaves the marital section, back to the questionnaire. */
fun VccCardMaritalScreen.navigateBack(view: View) = model.goBack()
