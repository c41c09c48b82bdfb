package app.catalog.banner

import app.alignment.mapping.FeedGroup
import app.alignment.mapping.Style
import app.catalog.banner.state.ViewState

/** A change of the catalog screen's state. */
interface ViewEffect {
    fun reduce(state: ViewState): ViewState
}

/** The feed is being loaded anew: the banners shown so far go. */
object LoadingState : ViewEffect {
    override fun reduce(state: ViewState) = ViewState(isLoading = true)
}

object ShowLoadingEffect : ViewEffect {
    override fun reduce(state: ViewState) = state.copy(isLoading = true)
}

object HideLoadingEffect : ViewEffect {
    override fun reduce(state: ViewState) = state.copy(isLoading = false)
}

/** No banners came: loading ends with nothing to show. */
object NoEffect : ViewEffect {
    override fun reduce(state: ViewState) = state.copy(isLoading = false, isEmpty = state.groups.isEmpty())
}

/** The feed's groups of banners and their styles. */
class ShowBannerEffect(private val groups: List<FeedGroup>, private val style: Style) : ViewEffect {
    override fun reduce(state: ViewState) = ViewState(groups = groups, style = style)
}
