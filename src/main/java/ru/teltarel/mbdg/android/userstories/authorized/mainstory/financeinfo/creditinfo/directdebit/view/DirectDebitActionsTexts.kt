package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.directdebit.view

import app.config.ModuleMarker
import app.config.StringResources

private fun ModuleMarker.text(key: String) = (this as StringResources).getString(key)

/** No direct debit yet (or one sent back for revision). */
internal val ModuleMarker.directDebitVoidTitle get() = text("directDebitVoidTitle")
internal val ModuleMarker.directDebitVoidDescription get() = text("directDebitVoidDescription")
internal val ModuleMarker.directDebitActiveTitle get() = text("directDebitActiveTitle")
internal val ModuleMarker.directDebitActiveDescription get() = text("directDebitActiveDescription")
internal val ModuleMarker.directDebitEditingTitle get() = text("directDebitEditingTitle")
internal val ModuleMarker.directDebitEditingDescription get() = text("directDebitEditingDescription")
internal val ModuleMarker.directDebitDeletionTitle get() = text("directDebitDeletionTitle")
internal val ModuleMarker.directDebitDeletionDescription get() = text("directDebitDeletionDescription")
internal val ModuleMarker.directDebitCreateTitle get() = text("directDebitCreateTitle")
internal val ModuleMarker.directDebitChangeTitle get() = text("directDebitChangeTitle")
internal val ModuleMarker.directDebitChangeDefaultTitle get() = text("directDebitChangeDefaultTitle")
internal val ModuleMarker.directDebitDeleteTitle get() = text("directDebitDeleteTitle")
