package app.navigation.actions2

import app.feature.common.ui.navigation.extensions.navigateTo
import app.elnorix.issue.model.IssueStartPoint
import app.ui.BaseActivity
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.list.view.ElnoRixScreen

internal object ElnoRixAction : (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) {
        // Arguments come from ElnoRixScreen.newInstance rather than a hand-built bundle, with
        // the start point fixed to TETRIS.
        activity.findNavController().navigateTo(
            R.id.digital_graph,
            ElnoRixScreen.newInstance(
                startPoint = IssueStartPoint.TETRIS,
            )
        )
    }
}
