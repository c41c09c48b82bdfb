/*
 * Shows a product list for a questionnaire in a fragment. The fragment reads three launch values
 * from its arguments and sets up back handling, a navigation bar and a RecyclerView. handleState
 * fills the list when it is given a Loaded state. onCreateView builds the ProductsLayout holder
 * and passes the unpacked arguments to VccCardScreenFactory.attachQuestionnaireScreen.
 * onViewCreated creates productBinder before it starts observing model.state with
 * QuestionnaireStateObserver. Destroying the fragment closes the host activity's session.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import javax.inject.Inject
import app.config.ScreenSource
import app.common.binder.ListBinderAdapter
import ru.teltarel.mbdg.android.base.BaseFragment
import ui.actionslider.SpacingDecoration as ProductItemDecoration
import vcc.domain.model.ResidenceModel
import vcc.order.OrderContent
import vcc.order.ResidenceUiState
import vcc.card.di.VccCardScreenFactory
import vcc.order.viewmodel.VccCardOrderViewModel
import questionnaire.products.ProductListAdapter
import questionnaire.products.ProductSelectAction
import questionnaire.products.ProductsLayout
import questionnaire.products.QuestionnaireBackAction
import questionnaire.products.QuestionnaireBackCallback
import questionnaire.products.QuestionnaireStateObserver
import mobile.banking.client.app.features.shared.ui.view.utils.closeActivitySession
import app.cards.mapping.DrawableUtils
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class QuestionnaireListScreen : BaseFragment() {

    /**
     * Assigned in onCreateView from the inflated layout and read from onViewCreated onward, so
     * onCreateView must have run before any of those reads.
     */
    private lateinit var holder: ProductsLayout
    /**
     * Assigned in onViewCreated; handleState writes to it, so a Loaded state handled before then
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var productBinder: ProductListAdapter

    @Inject lateinit var model: VccCardOrderViewModel

    @Inject lateinit var strings: ScreenSource

    /*
    * Модели данных для запуска скрина
    * */
    companion object {
        /**
         * Argument keys shared by pack and the three getters below; a launch bundle needs all
         * three entries for onCreateView to succeed.
         */
        const val CARD_VCC_BODY = "CARD_VCC_BODY"
        const val CARD_VCC_PRODUCTCIDE = "CARD_VCC_PRODUCTCIDE"
        const val CARD_VCC_BANNERID = "CARD_VCC_BANNERID"

        /**
         * Builds the arguments bundle, for example pack(body, "A", "B") makes getProductCode
         * return "A" and getBannerId return "B".
         */
        fun pack(body : ResidenceModel,
                 productCode: String,
                 bannerId: String) =
            bundleOf(
                CARD_VCC_BODY to body,
                CARD_VCC_PRODUCTCIDE to productCode,
                CARD_VCC_BANNERID to bannerId
            )

        /**
         * Each getter throws IllegalStateException when the bundle is null or its key is absent,
         * so a fragment started without these arguments fails inside onCreateView.
         */
        fun getBody(bundle: Bundle?): ResidenceModel =
            bundle?.getParcelable<ResidenceModel>(CARD_VCC_BODY)
                ?: throw IllegalStateException("Can not unpack 'body' by key 'CARD_VCC_BODY'")

        fun getProductCode(bundle: Bundle?): String =
            bundle?.getString(CARD_VCC_PRODUCTCIDE)
                ?: throw IllegalStateException("Can not unpack 'productCode' by key 'CARD_VCC_PRODUCTCIDE'")

        fun getBannerId(bundle: Bundle?): String =
            bundle?.getString(CARD_VCC_BANNERID)
                ?: throw IllegalStateException("Can not unpack 'bannerId' by key 'CARD_VCC_BANNERID'")
    }

    /**
     * Only Loaded changes the UI: the adapter is marked loaded and its products are replaced with
     * model.getDocumentSections(); Error, Empty and Loading leave the list as it is.
     */
    internal fun handleState(uiState: ResidenceUiState) {
        when (uiState.state) {
            is OrderContent.Error -> {}
            is OrderContent.Empty -> {}
            is OrderContent.Loaded -> {
                productBinder.apply {
                    loaded = true
                    products = model.getDocumentSections()
                }
            }
            is OrderContent.Loading -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With attachToRoot false, inflate returns the layout root, and the holder wraps that root
        // with the navigation bar and product list found inside it.
        val rootView = inflater.inflate(R.layout.questionnaire_list_screen, container, false)
            ?.apply {
                holder = ProductsLayout(
                    view = this,
                    navigationBar = findViewById(R.id.navigationBarId),
                    productsList = findViewById(R.id.productsViewId)
                )
            }?.also {
                // Called once the holder exists and before onViewCreated, which is the first place
                // model is read; any missing argument throws here.
                VccCardScreenFactory.attachQuestionnaireScreen(
                    this,
                    body = getBody(arguments),
                    productCode = getProductCode(arguments),
                    bannerId = getBannerId(arguments)
                )
            }

        return rootView
    }

    /**
     * The callback is registered against viewLifecycleOwner, so it is removed when this view is
     * destroyed and registered again for each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Включаем поддержку системной кнопки - Назад
        activity
            ?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, onBackPressed = QuestionnaireBackCallback(this))

        // -------------- Настройка верхней навигационной панели ----------------
        holder.navigationBar.title = "Моя анкета"
        holder.navigationBar.setBackButtonDrawable(
            DrawableUtils.getDrawable(
                view.context,
                R.drawable.ic_navigation_primary_left
            )
        )
        holder.navigationBar.setDesign(LightColorScheme())
        // ---------------------------------------------------------------------------------
        holder.navigationBar.setOnBackButtonClickListener(QuestionnaireBackAction(this, view))

        // The RecyclerView gets the ListBinderAdapter as its adapter. ProductListAdapter is added
        // to it as a binder and kept in productBinder so handleState can replace the items. Item
        // taps go to ProductSelectAction.
        val binder = ListBinderAdapter()
        productBinder = ProductListAdapter(binder)
            .also { adapter ->
                binder.addBinder(adapter)
                adapter.onItemClick = ProductSelectAction(this)
            }

        holder.productsList.apply {
            addItemDecoration(ProductItemDecoration())
            adapter = binder
        }
        // Observation starts only after productBinder is assigned and is bound to the view
        // lifecycle rather than the fragment's.
        model.state.observe(viewLifecycleOwner, QuestionnaireStateObserver(this))
    }

    override fun onDestroyView() = super.onDestroyView()

    /**
     * The host activity's session is closed after the fragment's own destruction; if activity is
     * already null, nothing is closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.let { closeActivitySession(it) }
    }

}
