package app.tariffs.branch

import tariff.domain.Tariff

/** What the tariffs' first screen shows: before the tariffs are asked for. */
open class BranchesState

/** The tariffs are being asked for. */
class KotlinChecks : BranchesState()

/** The bank answered. */
class InfoPopup : BranchesState()

/** The user's tariffs, one a branch, to pick from. */
class ScreenSource(val tariffs: List<Tariff>) : BranchesState()

/** The tariffs could not be had. */
class ConfirmModel : BranchesState()
