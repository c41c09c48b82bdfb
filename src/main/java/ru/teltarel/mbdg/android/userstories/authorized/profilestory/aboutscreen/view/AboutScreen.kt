package ru.teltarel.mbdg.android.userstories.authorized.profilestory.aboutscreen.view

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.about.AboutScreenBinder
import app.about.view.AboutViews
import app.about.view.DocumentsAdapter
import app.about.view.ItemBackgroundStyler
import app.about.view.ListDividerDecoration
import app.about.view.OpenUrlAction
import app.about.view.ShowAboutCloseAction
import app.agreements.screen.AgreementsViewModel
import app.common.binder.ListBinderAdapter
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment

/** About the app and the bank: the app's name and version, and the bank's documents, each opened by a tap. */
class AboutScreen : BaseFragment() {

    private lateinit var dependencies: ModuleMarker
    private lateinit var viewModel: AgreementsViewModel

    fun setDependencies(dependencies: ModuleMarker) {
        this.dependencies = dependencies
    }

    fun setViewModel(viewModel: AgreementsViewModel) {
        this.viewModel = viewModel
    }

    fun getViewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.about_screen, container, false)
        val views = AboutViews(
            root, root.findViewById(R.id.navigationBarViewId), root.findViewById(R.id.aboutNameId),
            root.findViewById(R.id.aboutVersionId), root.findViewById(R.id.aboutDescriptionId), root.findViewById(R.id.recyclerViewId)
        )
        AboutScreenBinder.bind(this)
        val texts = dependencies as StringResources
        views.navBar.title = texts.aboutTitle
        views.navBar.setBackButtonIcon(R.drawable.ic_navigation_primary_left)
        views.navBar.setOnBackButtonClickListener(ShowAboutCloseAction(this))
        views.nameView.text = getString(R.string.app_name)
        views.versionView.text = requireContext().run { packageManager.getPackageInfo(packageName, 0).versionName }
        views.descriptionView.text = texts.agreementsTitle

        val adapter = ListBinderAdapter()
        adapter.addBinder(DocumentsAdapter(adapter).apply {
            items = viewModel.getAgreementItems()
            onUrlClick = OpenUrlAction(this@AboutScreen)
        })
        views.recyclerView.layoutManager = LinearLayoutManager(context)
        views.recyclerView.addItemDecoration(ListDividerDecoration().apply {
            divider = GradientDrawable().also(ItemBackgroundStyler(views.recyclerView))
        })
        views.recyclerView.adapter = adapter
        return root
    }
}
