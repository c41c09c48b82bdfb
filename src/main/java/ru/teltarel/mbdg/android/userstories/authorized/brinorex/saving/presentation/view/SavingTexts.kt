package ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view

import app.config.StringResources

/** The savings account screen's own texts. */
internal val StringResources.branchTitle: String get() = getString("catalog_branch_title")
internal val StringResources.branchPlaceholder: String get() = getString("catalog_branch_hint")
internal val StringResources.typeTitle: String get() = getString("catalog_saving_type_title")
internal val StringResources.typeSubtitle: String get() = getString("catalog_saving_type_rate")
internal val StringResources.typeHint: String get() = getString("catalog_saving_type_hint")
internal val StringResources.typeDescription: String get() = getString("catalog_saving_type_description")
internal val StringResources.typeInfo: String get() = getString("catalog_saving_type_info")
