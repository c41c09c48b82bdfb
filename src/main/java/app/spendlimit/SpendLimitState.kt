package app.spendlimit

import app.spendlimit.model.LimitGroup

/** The spend limits screen: its content and the hint's arrow. */
data class SpendLimitState(
    val content: ScreenContent = ScreenContent.ResetContent,
    val arrow: ArrowState = ArrowState.ArrowHidden
)

sealed class ScreenContent {
    object ResetContent : ScreenContent()
    object LoadingContent : ScreenContent()
    data class LoadedContent(val groups: List<LimitGroup>) : ScreenContent()
}

/** The hint about limits: hidden, collapsed into the toolbar's icon, or shown in full. */
sealed class ArrowState {
    object ArrowHidden : ArrowState()
    object ArrowCollapsed : ArrowState()
    object ArrowExpanded : ArrowState()
}

enum class HintVisibility { HIDDEN, COLLAPSE, EXTEND }

/** Derives the next screen state from the previous one. */
interface ScreenStateReducer {
    fun reduce(state: SpendLimitState): SpendLimitState
}

class ScreenContentAction(private val content: ScreenContent) : ScreenStateReducer {
    override fun reduce(state: SpendLimitState) = state.copy(content = content)
}

class SetArrowAction(private val arrow: ArrowState) : ScreenStateReducer {
    override fun reduce(state: SpendLimitState) = state.copy(arrow = arrow)
}
