/*
 * Shows a limit-exceeded error screen: onCreateView builds the view holder from the container's
 * context and takes string resources from the app component, then onViewCreated fills the image,
 * the optional title and message from fragment arguments, and wires the button. onCreateView must
 * run first, because onViewCreated reads the lateinit holder and source that it sets.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.limit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ModuleMarker
import app.config.StringResources
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.dto.switchmap.limitErrorScreenHolder
import app.dto.switchmap.LimitErrorViews
import app.dto.switchmap.RetryClickListener
import ru.teltarel.mbdg.android.base.BaseFragment
import app.cards.mapping.DrawableUtils
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R

internal class LimitErrorScreen : BaseFragment() {
    lateinit var holder: LimitErrorViews
    lateinit var source: ModuleMarker

    /** What the screen's button does: back to the form whose sum broke the limit. */
    val presenter = LimitErrorPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = container?.context
        // With a null container, no view is built and null is returned, so holder and source stay
        // unset and onViewCreated is not called.
        if (context != null) {
            val views = context.limitErrorScreenHolder()
            holder = views
            source = (get<AppComponent>() as AppComponentImpl).stringResources
            return views.view
        }
        return null
    }


    @Suppress("UNUSED_PARAMETER")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.image.setImageDrawable(DrawableUtils.getDrawable(requireContext(), R.drawable.ic_limit))
        val title = arguments?.getString("title")
        // A missing "title" or "message" argument hides that view rather than showing it empty.
        holder.title.visibility = if (title != null) View.VISIBLE else View.GONE
        holder.title.text = title

        val message = arguments?.getString("message")
        holder.text.visibility = if (message != null) View.VISIBLE else View.GONE
        holder.text.text = message

        holder.button.setTitle((source as StringResources).limitErrorButtonTitle)
        holder.button.setOnClickListener(RetryClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
