package ru.teltarel.mbdg.android.userstories.authorized.profilestory.savedcards.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.config.StringResources
import app.mobile.banking.core.stories.authorized.profile.savedcards.viewmodel.ChangedCardViewModel
import com.example.mobile.android.userstories.authorized.profilestory.savedcards.CardsRepository
import com.example.mobile.android.userstories.authorized.profilestory.savedcards.CardsRouter
import org.jetbrains.anko.colorAttr
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.rbmk.components.alvatia.AlvaTiaView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import savedcards.model.BankCard
import savedcards.ui.CallbackClickListener
import savedcards.ui.CardViewHolder
import savedcards.ui.SavedCardsState
import savedcards.ui.SavedCardsViews
import savedcards.ui.savedCardsViewHolder
import savedcards.viewmodel.SavedCardsViewModel
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/**
 * The user's saved cards: tapping one (or its edit layer) opens it for changing, its delete layer
 * deletes it; with none saved, a button adds one.
 */
class SavedCardsScreen : BaseFragment() {

    lateinit var source: StringResources
    lateinit var model: SavedCardsViewModel
    private lateinit var views: SavedCardsViews
    private val adapter = CardsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val appComponent = getKoin().get<AppComponent>() as AppComponentImpl
        source = appComponent.stringResources
        model = ViewModelProvider(this, CreatorViewModelFactory {
            SavedCardsViewModel(CardsRepository(appComponent.billboardClient.aliasService), source, CardsRouter(ScreenNavigationContext()))
        }).get(SavedCardsViewModel::class.java)
        model.attach(this)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(context.colorAttr(R.attr.backgroundColorWhite))
        }
        val navBar = (inflater.inflate(R.layout.navigationtoolbar, root, false) as NavigationToolBar).apply {
            design = LightColorScheme()
            title = source.savedCardTitle
            setOnBackButtonClickListener { model.onClose() }
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SavedCardsScreen.adapter
        }
        val alvaTia = AlvaTiaView(context)
        val emptyButton = ButtonView(context).apply {
            design = ButtonDesignPrimary()
            title = source.savedCardAddButton
            setOnClickListener(CallbackClickListener { model.onAddCardClick() })
        }
        val emptyLayout = column(alvaTia, emptyButton)
        val errorInfobox = ErrorInfobox(context).apply { text = source.savedCardsErrorText }
        val retry = ButtonView(context).apply {
            design = ButtonDesignPrimary()
            title = source.savedCardsRetryButton
            setOnClickListener(CallbackClickListener { model.reload() })
        }
        val errorLayout = column(errorInfobox, retry)
        root.addView(navBar)
        listOf(list, emptyLayout, errorLayout).forEach {
            root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        views = SavedCardsViews(root, navBar, list, emptyLayout, alvaTia, emptyButton, errorLayout, errorInfobox, retry)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        model.state.observe(viewLifecycleOwner, Observer { render(it.state) })
        ViewModelProvider(requireActivity()).get(ChangedCardViewModel::class.java)
            .liveEvents.observe(viewLifecycleOwner, Observer { model.reload() })
        model.loadCards()
    }

    private fun render(state: SavedCardsState) {
        views.recyclerView.isVisible = state is SavedCardsState.Loaded
        views.emptyLayout.isVisible = state == SavedCardsState.Empty
        views.errorLayout.isVisible = state == SavedCardsState.Error
        if (state is SavedCardsState.Loaded) adapter.submit(state.cards)
    }

    private fun column(vararg children: View) = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        isVisible = false
        children.forEach { addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
    }

    private inner class CardsAdapter : RecyclerView.Adapter<CardViewHolder>() {
        private var cards: List<BankCard> = emptyList()

        fun submit(cards: List<BankCard>) {
            this.cards = cards
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = parent.context.savedCardsViewHolder()

        override fun getItemCount() = cards.size

        override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
            val card = cards[position]
            holder.cardTitle.text = card.name ?: card.number
            holder.cardView.setNumber(card.number)
            holder.cardView.updateBackground(parse(card.backgroundColorHex) ?: requireContext().colorAttr(R.attr.backgroundColorAccent))
            holder.cardView.setNumberColor(parse(card.textColorHex) ?: requireContext().colorAttr(R.attr.textColorWhite))
            holder.view.getChildAt(holder.view.childCount - 1).setOnClickListener { model.onCardSelected(card) }
            holder.editView.setOnClickListener { model.onCardSelected(card) }
            holder.deleteView.setOnClickListener { model.deleteCard(card.aliasId) }
        }

        private fun parse(hex: String?) = hex?.let { runCatching { Color.parseColor("#$it") }.getOrNull() }
    }
}
