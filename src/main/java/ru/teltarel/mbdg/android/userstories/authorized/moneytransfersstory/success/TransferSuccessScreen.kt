/*
 * Fills a transfer result screen from a ClaimModel. onCreateView reads navigation flags from the
 * arguments, inflates the layout, gathers its views into a TransferSuccessHolder and passes the
 * fragment to TransferSuccess. onViewCreated then sets the icon, the coloured text, the message
 * and the buttons from the model's status and its optional commission and autoPay. Clicks are
 * handled by action objects wrapped in ClickListenerAdapter, each given this fragment or its
 * NavController. The lateinit holder and successModel link the two lifecycle methods, so
 * successModel must be assigned before onViewCreated reads it.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.success

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import core.ui.utils.ext.appendSeparator
import core.ui.utils.ext.dpToPx
import core.ui.utils.ext.getThemeColor
import app.config.StringResources as ModuleMarker
import ru.teltarel.mbdg.android.base.BaseFragment
import app.client.di.AppComponent
import lib.mobile.bank.app.resources.loadDrawable
import lib.mobile.bank.app.stories.authorized.transfers.success.AutoPayClickAction
import lib.mobile.bank.app.stories.authorized.transfers.success.ClickListenerAdapter
import lib.mobile.bank.app.stories.authorized.transfers.success.ReturnClickAction
import lib.mobile.bank.app.stories.authorized.transfers.success.SbpNavigationClickAction
import lib.mobile.bank.app.stories.authorized.transfers.success.SbpSettingsClickAction
import lib.mobile.bank.app.stories.authorized.transfers.success.TemplateClickAction
import lib.mobile.bank.app.stories.authorized.transfers.success.TransferSuccess
import lib.mobile.bank.app.stories.authorized.transfers.success.TransferSuccessHolder
import lib.mobile.bank.app.stories.authorized.transfers.success.TransferSuccessModel
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus.ERROR
import app.claim.model.TransferStatus.PROCESSING
import app.claim.model.TransferStatus.SUCCESS
import lib.mobile.bank.app.stories.common.ui.view.utils.prepareView
import lib.mobile.bank.app.stories.common.ui.view.utils.releaseActivity
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import uikit.bank.mobile.core.components.button.design.ButtonDesignError
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import ui.palette.surface.LightSurfaceColors
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.shadebutton.ShadeButton
import lib.ui.kit.widget.binding.setDesign

class TransferSuccessScreen : BaseFragment() {

    /**
     * Chooses between the two button layouts in onViewCreated: a second return button with SBP
     * actions, or a single main button.
     */
    private var showReturnButton: Boolean = false

    /**
     * These flags are public to read and private to write; onCreateView sets them from the
     * arguments each time the view is created.
     */
    var isFromChangePersonalData: Boolean = false
        private set

    var isFromSbp: Boolean = false
        private set

    var isFromDeposit: Boolean = false
        private set

    // Falls back to the operations screen when no root destination is passed
    val rootDestinationId: Int
        get() = arguments?.getInt("root_destination_id_key", R.id.operations_screen) ?: R.id.operations_screen

    lateinit var model: TransferSuccessModel
    /**
     * Read throughout onViewCreated; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var successModel: ClaimModel
    /**
     * Provides the titles shown on the screen and its buttons.
     */
    private lateinit var source: ModuleMarker

    private lateinit var holder: TransferSuccessHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // getBoolean already gives false for a missing key, and the elvis gives false when there
        // is no arguments bundle at all.
        showReturnButton = arguments?.getBoolean("KEY_SHOW_RETURN_BUTTON") ?: false
        isFromChangePersonalData = arguments?.getBoolean("KEY_IS_FROM_CHANGE_PERSONAL_DATA") ?: false
        isFromSbp = arguments?.getBoolean("KEY_IS_FROM_SBP") ?: false
        isFromDeposit = arguments?.getBoolean("KEY_IS_FROM_DEPOSIT") ?: false

        // Koin resolves AppComponent here, so it must be registered before this screen is created.
        source = get<AppComponent>().source
        // Inflate the layout for this fragment
        val context: Context = requireContext()
        // Inflated with attachToRoot false, so the fragment can return root as its view.
        val root = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.transfer_success_screen, container,false)

        val sbp = root.findViewById<TextView>(R.id.sbp)
        val icon = root.findViewById<ImageView>(R.id.icon)
        val header = root.findViewById<TextView>(R.id.header)
        val text = root.findViewById<TextView>(R.id.text)
        val message = root.findViewById<TextView>(R.id.message)
        val buttonReturn = root.findViewById<ButtonView>(R.id.buttonReturn)
        val button = root.findViewById<ButtonView>(R.id.button)
        val makeTemplate = root.findViewById<ShadeButton>(R.id.makeTemplate)
        val makeAutoPay = root.findViewById<ShadeButton>(R.id.makeAutoPay)
        // The holder keeps these references, so onViewCreated can use them without looking the
        // views up again.
        holder = TransferSuccessHolder(root, sbp, icon, header, text, message, buttonReturn, button, makeTemplate, makeAutoPay)

        TransferSuccess(this)
        return holder.root
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.let {
            // Runs only while the fragment is still attached; with no activity it is skipped.
            releaseActivity(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prepareView(holder.root)

        holder.sbp.text = source.sbpTitle

        // Default home action; it is replaced below when showReturnButton is true.
        val clickActionReturnHome = ReturnClickAction(this)
        holder.button.setOnClickListener(ClickListenerAdapter(clickActionReturnHome))

        holder.sbp.isVisible = successModel.sbpVisible
        holder.header.text = successModel.title

        // Each status when in this method covers all three statuses, so a new status needs a
        // branch in every one of them.
        val iconRes = when (successModel.status) {
            PROCESSING -> R.drawable.ic_progress_bubble
            SUCCESS -> R.drawable.ic_success_bubble
            ERROR -> R.drawable.ic_cancelled_bubble
        }
        holder.icon.setImageDrawable(loadDrawable(requireContext(), iconRes))

        // Joins up to three non-empty parts, each coloured from a theme attribute. Example:
        // primary empty, success "B", error "C" gives "B", separator, "C", with no separator in
        // front.
        val screenText = SpannableStringBuilder().apply {
            if (successModel.primaryText.isNullOrEmpty().not()) {
                val colorSpan = ForegroundColorSpan(getThemeColor(requireContext(), R.attr.textColorPrimary))
                inSpans(colorSpan) {
                    append(successModel.primaryText)
                }
            }
            if (successModel.successText.isNullOrEmpty().not()) {
                // Checks what the builder holds so far, so a separator goes only between two
                // parts.
                if (isNotEmpty()) {
                    appendSeparator()
                }
                val colorSpan = ForegroundColorSpan(getThemeColor(requireContext(), R.attr.textColorSuccess))
                inSpans(colorSpan) {
                    append(successModel.successText)
                }
            }
            if (successModel.errorText.isNullOrEmpty().not()) {
                if (isNotEmpty()) {
                    appendSeparator()
                }
                val colorSpan = ForegroundColorSpan(getThemeColor(requireContext(), R.attr.textColorError))
                inSpans(colorSpan) {
                    append(successModel.errorText)
                }
            }
        }
        // The text view is hidden only when all three parts were empty.
        holder.text.isVisible = screenText.isEmpty().not()
        holder.text.text = screenText

        holder.message.isVisible = successModel.message.isNullOrEmpty().not()
        holder.message.text = successModel.message

        // When only the message shows, the header gets margins of 16, 45, 16 and 0 dp and the
        // message gets 0, 16, 0 and 16 dp, converted to pixels.
        if (holder.text.isVisible.not() && holder.message.isVisible) {
            holder.header.setViewMargins(requireActivity().dpToPx(16), requireActivity().dpToPx(45), requireActivity().dpToPx(16), 0)
            holder.message.setViewMargins(0, requireActivity().dpToPx(16), 0, requireActivity().dpToPx(16))
        }

        // A non-null customTitle wins; otherwise PROCESSING reuses the success title.
        val buttonText = successModel.customTitle ?: when (successModel.status) {
            SUCCESS -> source.successButtonTitle
            PROCESSING -> source.successButtonTitle
            ERROR -> source.errorButtonTitle
        }
        holder.button.setTitle(buttonText)

        // With the return button, it takes the primary design and opens SBP settings, while the
        // main button uses SbpNavigationClickAction. Without it, the main button is primary. ERROR
        // gives the error design in both cases.
        if (showReturnButton) {
            holder.buttonReturn.isVisible = true
            holder.buttonReturn.setTitle(source.returnButtonTitle)
            holder.buttonReturn.setDesign(ButtonDesignPrimary())
            val navController = findNavController()
            val clickActionReturnSbp = SbpSettingsClickAction(navController)
            holder.buttonReturn.setOnClickListener(ClickListenerAdapter(clickActionReturnSbp))

            val clickActionReturnHome = SbpNavigationClickAction(this, navController)
            holder.button.setOnClickListener(ClickListenerAdapter(clickActionReturnHome))
            val design = when (successModel.status) {
                PROCESSING, SUCCESS -> ButtonDesign2()
                ERROR -> ButtonDesignError()
            }
            holder.button.setDesign(design)
        } else {
            holder.buttonReturn.isVisible = false
            val design = when (successModel.status) {
                PROCESSING, SUCCESS -> ButtonDesignPrimary()
                ERROR -> ButtonDesignError()
            }
            holder.button.setDesign(design)
        }

        // Copied to a local so the null check smart-casts it for TemplateClickAction.
        val commission = successModel.commission
        holder.makeTemplate.isVisible = commission != null
        if (commission != null) {
            // Hides the message even when it was just shown; the margin change above has already
            // been applied by this point.
            holder.message.isVisible = false

            holder.makeTemplate.setDesign(LightSurfaceColors())
            // Both shade buttons use a title width of 85 dp.
            holder.makeTemplate.titleWidth = requireActivity().dpToPx(85)
            holder.makeTemplate.title = source.makeTemplateTitle
            holder.makeTemplate.iconDrawable = loadDrawable(requireContext(), R.drawable.ic_template_star)

            val clickActionMakeTemplate = TemplateClickAction(this, commission)
            holder.makeTemplate.setOnClickListener(ClickListenerAdapter(clickActionMakeTemplate))
        }

        // Follows the same pattern as the template button: the button shows only when autoPay is
        // present, and autoPay is passed to its action.
        val autoPay = successModel.autoPay
        holder.makeAutoPay.isVisible = autoPay != null
        if (autoPay != null) {
            holder.makeAutoPay.setDesign(LightSurfaceColors())
            holder.makeAutoPay.title = source.makeAutoPayTitle
            holder.makeAutoPay.titleWidth = requireActivity().dpToPx(85)
            holder.makeAutoPay.iconDrawable = loadDrawable(requireContext(), R.drawable.ic_settings_auto_pay)

            val clickActionAutopay = AutoPayClickAction(this, autoPay)
            holder.makeAutoPay.setOnClickListener(ClickListenerAdapter(clickActionAutopay))
        }
    }

    /**
     * A member extension, so it can be called only on a NavController within this fragment's
     * scope. It pops back to settings_screen, keeping that screen, then opens sbp_settings_graph
     * with the flag set.
     */
    fun NavController.navigateToVelroTra() {
        val bundle = Bundle().apply {
            putBoolean("is_teltarel_favorite_key", true)
        }

        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.settings_screen, false)
            .build()
        navigate(R.id.sbp_settings_graph, bundle, navOptions)
    }

    /**
     * Does nothing when the layout params carry no margins; requestLayout makes the new margins
     * take effect.
     */
    private fun View.setViewMargins(left: Int, top: Int, right: Int, bottom: Int) {
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(left, top, right, bottom)
            requestLayout()
        }
    }
}
