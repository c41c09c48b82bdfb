package ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.list.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.elnorix.cardstate.CardsLoadState
import app.elnorix.cardstate.ElnoRixViewModel
import app.elnorix.cardstate.ScreenCardNavigator
import app.elnorix.data.DigitalCardRepositoryImpl
import app.elnorix.data.ProductCatalogRepositoryImpl
import app.elnorix.domain.model.AvailableOrderMapper
import app.elnorix.issue.model.IssueStartPoint
import app.ui.util.viewModelOf
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The digital cards' list, the start of digital_graph; it is opened with where the issue began. */
class ElnoRixScreen : BaseFragment(R.layout.cards_digital_list, false) {

    lateinit var model: ElnoRixViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val component = getKoin().get<AppComponent>() as AppComponentImpl
        val startPoint = arguments?.getSerializable(START_POINT) as? IssueStartPoint ?: IssueStartPoint.UNDEFINED
        model = viewModelOf {
            val services = component.billboardClient
            ElnoRixViewModel(
                DigitalCardRepositoryImpl(services.cardService),
                ProductCatalogRepositoryImpl(services.productCatalogService, AvailableOrderMapper()),
                component.cardIssueAuditor,
                startPoint,
                ScreenCardNavigator(ScreenNavigationContext())
            )
        }
        model.navigator.navigation.attach(this)
        view.findViewById<NavigationToolBar>(R.id.navigationtoolbar).apply {
            setTitle(getString(R.string.cards_digital_title))
            setOnBackButtonClickListener { findNavController().popBackStack() }
        }
        val list = view.findViewById<LinearLayout>(R.id.digital_cards_list)
        val message = view.findViewById<TextView>(R.id.digital_cards_message)
        val progress = view.findViewById<View>(R.id.digital_cards_progress)
        model.cards.observe(viewLifecycleOwner, Observer { viewState ->
            val state = viewState.state
            progress.visibility = if (state is CardsLoadState.Loading) View.VISIBLE else View.GONE
            message.visibility = if (state is CardsLoadState.Empty || state is CardsLoadState.Error) View.VISIBLE else View.GONE
            message.setText(if (state is CardsLoadState.Empty) R.string.cards_digital_empty else R.string.cards_digital_error)
            list.removeAllViews()
            (state as? CardsLoadState.Loaded)?.cards?.forEach { card ->
                val row = layoutInflater.inflate(R.layout.cards_digital_item, list, false) as TextView
                row.text = (listOf(card.name) + card.advantages).joinToString("\n")
                row.setOnClickListener { model.select(card) }
                list.addView(row)
            }
        })
    }

    companion object {
        const val START_POINT = "start_point"

        fun newInstance(startPoint: IssueStartPoint) = bundleOf(START_POINT to startPoint)
    }
}
