package app.modules.mobile.android.userstories.unauthorized.unblock.block.totally.view

import android.widget.TextView
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.block.totally.view.BranchesAction

/** Finds the branches action's text. */
class BranchesTextLookup(private val view: BranchesAction) : () -> TextView {
    override fun invoke(): TextView = view.findViewById(R.id.branchesText)
}
