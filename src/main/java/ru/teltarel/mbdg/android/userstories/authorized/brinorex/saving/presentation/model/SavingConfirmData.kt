package ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.model

import app.saving.proposals.ConfirmModel

/** The order the savings confirm screen shows, as the saving screen hands it on. */
typealias SavingConfirmData = ConfirmModel
