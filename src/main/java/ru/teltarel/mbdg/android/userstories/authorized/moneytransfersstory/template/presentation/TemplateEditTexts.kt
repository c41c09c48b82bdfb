package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation

import app.config.ModuleMarker
import app.config.StringResources

/*
 * The texts of a template's edit, read from the app's strings (templateEdit*).
 */

private fun ModuleMarker.text(key: String) = (this as StringResources).getString(key)

val ModuleMarker.toolbarTitle get() = text("templateEditToolbarTitle")
val ModuleMarker.titleHeaderText get() = text("templateEditTitleHeader")
val ModuleMarker.nameHeaderText get() = text("templateEditNameHeader")
val ModuleMarker.namePlaceholder get() = text("templateEditNamePlaceholder")
val ModuleMarker.fromHeaderText get() = text("templateEditFromHeader")
val ModuleMarker.toHeaderText get() = text("templateEditToHeader")
val ModuleMarker.amountHeaderText get() = text("templateEditAmountHeader")
val ModuleMarker.commentHeaderText get() = text("templateEditCommentHeader")
val ModuleMarker.commentPlaceholder get() = text("templateEditCommentPlaceholder")
val ModuleMarker.saveButtonText get() = text("templateEditSaveButton")
val ModuleMarker.infoPopupText get() = text("templateEditProgress")
val ModuleMarker.dialogTitle get() = text("templateEditDeleteTitle")
val ModuleMarker.positiveButtonText get() = text("templateEditDeleteButton")
val ModuleMarker.negativeButtonText get() = text("templateEditCancelButton")
