package ru.teltarel.mbdg.android.userstories.authorized.splashstory.presentation.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.splash.navigation.SplashRouteState
import app.splash.navigation.banner.BannerItem
import app.splash.navigation.banner.SplashState
import app.splash.navigation.bindSplashScreen
import app.splash.navigation.model.PageModel
import app.splash.style.SplashElementType
import com.bumptech.glide.Glide
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import splash.viewmodel.ClosedSplashCoroutine
import splash.viewmodel.SplashViewModel

/**
 * The bank's promo splash over the main screen: its pages one after the other, in the splash's
 * styles. "Read" marks it read, "details" marks it informed and opens its link, "skip" closes it.
 */
class SplashScreen : BaseFragment() {

    lateinit var viewModel: SplashViewModel

    val binder = SplashBinder()

    lateinit var pages: LinearLayout

    private var models: List<PageModel> = emptyList()
    private var page = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.splash_screen, container, false)
        pages = root.findViewById(R.id.splashPagesId)
        root.findViewById<View>(R.id.splashCloseId).setOnClickListener { close() }
        bindSplashScreen(this)
        return root
    }

    fun render(item: BannerItem) {
        when (val state = item.splashState) {
            is SplashState.Loaded -> {
                models = state.splashes.listOfSplash.flatMap { splash ->
                    val style = state.style.splashStyles.firstOrNull { it.id == splash.splashStyleId }
                    splash.pages.sortedBy { it.orderPage }.map { page ->
                        PageModel(splash.splashId, page, style, state.style.elementStyles
                            .filter { element -> page.elements.any { it.elementStyleId == element.id } }.toMutableList())
                    }
                }
                page = 0
                if (models.isEmpty()) close() else showPage()
            }
            SplashRouteState.Loading -> Unit
            else -> close()
        }
    }

    private fun showPage() {
        val model = models[page]
        pages.removeAllViews()
        model.pageStyle?.backgroundColor?.let { runCatching { pages.setBackgroundColor(Color.parseColor(it)) } }
        model.pageElements.elements.forEach { element ->
            val color = model.pageElementStyles.firstOrNull { it.id == element.elementStyleId }?.color
            val view: View? = when (element.elementType) {
                SplashElementType.TITLE, SplashElementType.SUBTITLE -> TextView(requireContext()).apply {
                    text = element.text
                    textSize = if (element.elementType == SplashElementType.TITLE) 24f else 16f
                    color?.let { runCatching { setTextColor(Color.parseColor(it)) } }
                }
                SplashElementType.IMAGE -> ImageView(requireContext()).also { Glide.with(this).load(element.imageUrl).into(it) }
                SplashElementType.READBUTTON -> button(element.text) {
                    viewModel.readSplash(model.splashId)
                    close()
                }
                SplashElementType.DETAILSBUTTON -> button(element.text) {
                    viewModel.showSplash(model.splashId, element.link)
                    close()
                }
                SplashElementType.NEXTBUTTON -> button(element.text) {
                    if (page + 1 < models.size) {
                        page++
                        showPage()
                    } else close()
                }
                SplashElementType.SKIPBUTTON -> button(element.text) {
                    ClosedSplashCoroutine(viewModel, model.splashId).run(viewModel)
                    close()
                }
                SplashElementType.SPLITTER, SplashElementType.NONE -> null
            }
            view?.let { pages.addView(it) }
        }
    }

    private fun button(title: String?, action: () -> Unit) = Button(requireContext()).apply {
        text = title
        setOnClickListener { action() }
    }

    private fun close() {
        if (isAdded) findNavController().popBackStack()
    }
}

/** Hands the screen to its view model and shows what the model finds. */
class SplashBinder {

    fun bind(screen: SplashScreen) {
        screen.viewModel.attach(screen)
        screen.viewModel.state.observe(screen) { screen.render(it) }
        screen.viewModel.observeSplash()
    }
}
