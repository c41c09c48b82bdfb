package ru.teltarel.mbdg.android.utils

import app.cards.mapping.SystemBarStyles
import ru.teltarel.mbdg.android.widgets.BranchesListAdapterHelper

/** The branches' sheet window with the light system bars of the screens under it. */
fun BranchesListAdapterHelper.applyLightBars() = SystemBarStyles.applyLightBars(dialog)
