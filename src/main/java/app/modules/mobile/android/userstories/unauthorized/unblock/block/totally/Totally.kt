package app.modules.mobile.android.userstories.unauthorized.unblock.block.totally

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.block.totally.TotallyBlockedScreen
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.block.totally.view.BranchesAction

class TotallyBlockedHolder(val exit: TextView, val lock: ImageView, val title: TextView, val description: TextView, val branches: BranchesAction)

class BackClickListener(private val screen: TotallyBlockedScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.exit()
}

class BranchesClickListener(private val screen: TotallyBlockedScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.openBranches()
}

/** Back leaves the unblocking. */
class BackPressedCallback(private val screen: TotallyBlockedScreen) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = screen.model.exit()
}
