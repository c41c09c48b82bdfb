/*
 * A bottom sheet that offers repayment choices for a loan. onCreateView inflates the layout, puts
 * the views into a ReplenishmentCreditViews holder, reads the screen text source from the
 * Koin-provided AppComponent, and creates and attaches the SchedulePaymentAction model.
 * onViewCreated then fills the icon, title, three descriptions and both buttons from that source
 * according to viewModel.type: mortgage texts for CREDIT_DOM and MORTGAGE, car texts for
 * CREDIT_RFB and CARLOAN. Any other type throws IllegalStateException, so only these four types
 * can be shown. Both lifecycle methods depend on onCreateView having assigned holder, source and
 * model first.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.replenishment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog

import org.koin.android.ext.android.get

import ru.teltarel.android.beta.R
import app.config.ScreenSource
import ru.teltarel.mbdg.android.bottomsheet.BaseBottomSheet
import app.config.ui.StyledBottomSheetDialog
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import app.client.di.AppComponent
import app.client.di.AppComponent2
import replenishment.navigation.ReplenishmentPresenterProvider
import replenishment.navigation.params.ReplenishmentOpenParams
import app.finance.schedule.payment.SchedulePaymentAction
import app.cards.mapping.ExpandBottomSheetListener
import app.ui.switchmap.financealt.DirectDebitClickListener
import app.ui.switchmap.financealt.NextButtonClickListener
import app.ui.switchmap.financealt.OpenParamsArgumentProvider
import app.ui.switchmap.financealt.ReplenishmentCreditViews
import ru.teltarel.mbdg.android.utils.createMaskDrawable
import ru.teltarel.mbdg.android.utils.createViewModel
import viewutil.dp
import viewutil.drawable
import viewutil.resolveAttribute
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.AccentButtonDesign as ButtonDesignAccent
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import lib.ui.kit.widget.binding.setDesign

class ReplenishmentActionsScreen : BaseBottomSheet() {

    /**
     * Lazy; first read in onViewCreated, where its type picks the texts and icon.
     */
    val viewModel: ReplenishmentOpenParams by lazy(OpenParamsArgumentProvider(this))
    /**
     * Assigned in onCreateView; onViewCreated reads titles and descriptions from it.
     */
    lateinit var source: ScreenSource
    private lateinit var holder: ReplenishmentCreditViews
    lateinit var model: SchedulePaymentAction

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.replenishment_credit_actions_layout, container, false)

        val containerView = view.findViewById<View>(R.id.containerId)
        val iconView = view.findViewById<ImageView>(R.id.imageView)
        val titleView = view.findViewById<TextView>(R.id.titleViewId)
        val descriptionView = view.findViewById<TextView>(R.id.descriptionViewId)
        val descriptionView2 = view.findViewById<TextView>(R.id.descriptionView2Id)
        val descriptionView3 = view.findViewById<TextView>(R.id.descriptionView3Id)
        val nextButton = view.findViewById<ButtonView>(R.id.button)
        val directDebitButton = view.findViewById<ButtonView>(R.id.button2)

        val context = view.context
        // The container gets a mask drawable built from two 6 dp sizes and the theme's
        // backgroundColorWhite attribute.
        containerView.background = createMaskDrawable(
            context.dp(6),
            view.context.dp(6),
            color = view.context.resolveAttribute(R.attr.backgroundColorWhite)
        )

        holder = ReplenishmentCreditViews(
            view,
            iconView,
            titleView,
            descriptionView,
            descriptionView2,
            descriptionView3,
            nextButton,
            directDebitButton
        )

        // The cast throws ClassCastException if the AppComponent that Koin supplies is not an
        // AppComponent2.
        source = (get<AppComponent>() as AppComponent2).screenSource
        // The model is attached to this sheet right after it is created, before the view is
        // returned.
        model = createViewModel(ReplenishmentPresenterProvider(this))
        model.attach(this)

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // Uses the same style that getTheme returns, and registers ExpandBottomSheetListener to
        // run when the dialog is shown.
        return StyledBottomSheetDialog(requireContext(), R.style.Teltarel_Design_BottomSheetDialog).apply {
            setOnShowListener(ExpandBottomSheetListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(holder.nextButton) {
            setDesign(ButtonDesignAccent())
            setTitle(source.nextButtonTitle)
            // The listener receives this sheet, so its click handling can reach the sheet's
            // fields.
            setOnClickListener(NextButtonClickListener(this@ReplenishmentActionsScreen))
        }

        with(holder) {
            // Groups the four supported types into two layouts: mortgage (CREDIT_DOM, MORTGAGE)
            // and car (CREDIT_RFB, CARLOAN).
            when (viewModel.type) {
                FinanceType.CREDIT_DOM, FinanceType.MORTGAGE -> {
                    icon.setImageDrawable(requireContext().drawable(R.drawable.mortgage_dog))
                    title.text = source.mortgageTitle
                    descriptionFirst.text = source.mortgageDescriptionFirst
                    descriptionSecond.text = source.mortgageDescriptionSecond
                    descriptionThird.text = source.mortgageDescriptionThird
                }
                FinanceType.CREDIT_RFB, FinanceType.CARLOAN -> {
                    icon.setImageDrawable(requireContext().drawable(R.drawable.cars))
                    title.text = source.carTitle
                    descriptionFirst.text = source.carDescriptionFirst
                    descriptionSecond.text = source.carDescriptionSecond
                    descriptionThird.text = source.carDescriptionThird
                }
                else -> throw IllegalStateException("${viewModel.type} is not support")
            }
        }

        // Uses the same grouping as above; an unsupported type has already thrown in the first
        // when, so this else is reached only if viewModel.type changes in between.
        val directDebitTitle = when (viewModel.type) {
            FinanceType.CREDIT_DOM, FinanceType.MORTGAGE -> source.mortgageDirectDebitTitle
            FinanceType.CREDIT_RFB, FinanceType.CARLOAN -> source.carDirectDebitTitle
            else -> throw IllegalStateException("${viewModel.type} is not support")
        }

        holder.directDebitButton.apply {
            setDesign(ButtonDesignPrimary())
            setTitle(directDebitTitle)
            // The listener receives the resolved title along with the sheet.
            setOnClickListener(DirectDebitClickListener(directDebitTitle, this@ReplenishmentActionsScreen))
        }
    }

    /**
     * Matches the style passed to StyledBottomSheetDialog in onCreateDialog.
     */
    override fun getTheme() = R.style.Teltarel_Design_BottomSheetDialog
}
