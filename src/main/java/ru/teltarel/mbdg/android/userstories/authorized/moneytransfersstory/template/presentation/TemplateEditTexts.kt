package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation

import android.view.View
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView

/*
 * The texts of a template's edit and of a new template, read from the app's strings (templateEdit*, templateCreate*).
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

val ModuleMarker.templateCreateTitle get() = text("templateCreateTitle")
val ModuleMarker.templateIconsHeader get() = text("templateEditTitleHeader")
val ModuleMarker.templateNameHeader get() = text("templateEditNameHeader")
val ModuleMarker.templateNamePlaceholder get() = text("templateEditNamePlaceholder")
val ModuleMarker.templateCreateButton get() = text("templateCreateButton")
val ModuleMarker.progressMessage get() = text("templateCreateProgress")

/** The view under the header. */
fun <V : View> ComponentWithHeaderView<V>.getComponent(): V = component
