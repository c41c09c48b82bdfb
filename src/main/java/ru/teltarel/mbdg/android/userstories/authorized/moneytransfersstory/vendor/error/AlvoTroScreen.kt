/*
 * A fragment for a card error screen. onCreateView inflates fatal_card_screen, gathers five views
 * into an AlvoTroViews holder and applies fixed styles: a white background, a blocked card design
 * and the call-to-bank design. It also resets the bottom button. onViewCreated reads button and
 * call-to-bank texts from the Koin-provided AppComponent and the card details from an AlvoTroModel
 * in the arguments, then fills the holder. Its button navigates back and its call-to-bank row
 * opens the dialer. The holder is the only state shared between the two callbacks, so
 * onViewCreated depends on onCreateView having run.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.error

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import app.alvotro.AlvoTroModel
import app.alvotro.AlvoTroViews
import app.config.StringResources as ConfirmModel
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.datasource.models.CardStatus
import ru.teltarel.mbdg.android.datasource.models.CardType
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import viewutil.drawable
import app.finance.products.ui.style.CardStyle
import ru.teltarel.mbdg.android.userstories.common.presentation.view.utils.adjustWindow
import ru.teltarel.mbdg.android.userstories.common.presentation.view.utils.cardDesignFor
import ru.teltarel.mbdg.android.userstories.common.presentation.view.utils.cardLogo
import ru.teltarel.mbdg.android.userstories.common.presentation.view.utils.cardStyleFor
import ru.teltarel.mbdg.android.userstories.common.presentation.view.utils.paymentLogo
import lib.ui.kit.components.core.calltobank.style.CallToBankDesign
import app.ui.result.style.WhiteBackgroundStyle
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.calltobank.CallToBankView
import ru.teltarel.mbdg.rbmk.components.resultcard.ResultCardView
import lib.ui.kit.widget.binding.setDesign
import core.android.common.extensions.resetLoading as reset

class AlvoTroScreen : BaseFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated and its click listeners.
     */
    internal lateinit var holder: AlvoTroViews

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fatal_card_screen, container, false) ?: return null
        val resultCard: ResultCardView = view.findViewById(R.id.card)
        val title: AppCompatTextView = view.findViewById(R.id.title)
        val message: AppCompatTextView = view.findViewById(R.id.message)
        val callToBank: CallToBankView = view.findViewById(R.id.callToBank)
        val bottomButton: ButtonView = view.findViewById(R.id.buttonView)
        // The constructor takes the views positionally as card, title, message, call-to-bank, then
        // button.
        val viewsModel = AlvoTroViews(resultCard, title, message, callToBank, bottomButton)
        holder = viewsModel
        viewsModel.resultCard.setDesign(WhiteBackgroundStyle())
        // The card always gets the blocked design here, whatever the model's data.
        viewsModel.resultCard.cardDesign = CardStyle.BLOCKED.cardDesignFor(true)
        viewsModel.callToBank.setDesign(CallToBankDesign())
        viewsModel.bottomButton.reset()

        return view
    }

    override fun onStart() {
        super.onStart()
        // Adjusts the activity window on every start, not only the first.
        activity?.adjustWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws ClassCastException if Koin provides an AppComponent that is not AppComponentImpl.
        // The later cast to ConfirmModel (an alias of StringResources) smart-casts source, so the
        // call-to-bank lines use its fields without another cast.
        val source = (get<AppComponent>() as AppComponentImpl).source
        // The arguments must carry a AlvoTroModel under this key. A missing bundle or key throws
        // IllegalStateException and stops the screen.
        val data = arguments?.getParcelable<AlvoTroModel>("AlvoTroScreen_data_key")
            ?: error("AlvoTroScreen data is null")
        // The card style is fixed as no card type with closed status, independent of the model. It
        // may be null: the logo then stays null, and paymentLogo is given the null style.
        val style = CardType.NONE.cardStyleFor(CardStatus.CLOSED)

        holder.title.text = data.title
        holder.message.text = data.message
        holder.bottomButton.setTitle((source as ConfirmModel).alvoTroButtonTitle)
        holder.callToBank.title = source.callToBankTitle
        holder.callToBank.subTitle = source.callToBankSubtitle
        holder.resultCard.number = data.cardNumber
        holder.resultCard.expirationDate = data.expirationDate
        holder.resultCard.logoDrawable = style?.let { requireContext().cardLogo(it, true) }
        // A model without a payment system falls back to PaymentSystem.None.
        holder.resultCard.paymentsDrawable = view.context.paymentLogo(style, data.paymentSystem ?: PaymentSystem.None, true)
        holder.resultCard.statusDrawable = requireContext().drawable(R.drawable.ic_cancelled_bubble)
        holder.bottomButton.setOnClickListener { activity?.onBackPressed() }
        // ACTION_DIAL with no data opens the dialer without a number filled in.
        holder.callToBank.setOnClickListener { holder.callToBank.context.startActivity(Intent(Intent.ACTION_DIAL)) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
