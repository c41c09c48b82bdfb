package app.ui.branch.model

/** A branch as the branch input shows it. */
data class BranchItem(val branchId: String, val branchName: String)
