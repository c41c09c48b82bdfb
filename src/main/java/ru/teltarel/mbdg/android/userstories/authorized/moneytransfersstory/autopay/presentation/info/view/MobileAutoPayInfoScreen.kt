/*
 * Shows the details of a mobile-phone auto-payment (the paying card, the phone number with its
 * vendor icon, the minimum sum, the amount and the monthly limit) and offers a button to disable
 * it. onCreateView inflates the layout, gathers every view into the holder and then calls
 * AutoPayInfoInjector.inject. onViewCreated sets titles and listeners and subscribes to
 * model.state, and renderState turns each ViewState into visibility and text changes. The holder,
 * model and source are shared lateinit state, so onCreateView must finish before onViewCreated or
 * renderState run. showFullscreenDialog builds a non-cancelable confirmation dialog for disabling.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.info.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.cards.mapping.DrawableUtils
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import app.payment.model.CardPresentationModel
import app.subscription.view.DeleteDialogLayout as SubscriptionDeleteDialog
import app.subscription.view.subscriptionDeleteDialogView
import app.templates.list.ServerIconTarget
import app.ui.typography.SingleLineCaptionStyle
import app.ui.util.formatAmount
import app.ui.util.getPaymentsDrawable
import app.ui.util.setStatusBarStyle
import app.ui.util.toDesign
import autopay.info.AutoPayInfoInjector
import autopay.info.presentation.view.BackClickHandler
import autopay.info.presentation.view.CancelClickListener
import autopay.info.presentation.view.ClickListenerAdapter
import autopay.info.presentation.view.DeleteClickHandler
import autopay.info.presentation.view.DismissDialogClickListener
import autopay.info.presentation.view.RequiredArgsReader
import autopay.info.presentation.view.MobileAutoPayInfoScreenHolder as ScreenViewHolder
import autopay.info.presentation.view.StateObserver
import autopay.info.presentation.view.ViewState
import autopay.info.viewmodel.AutoPayInfoViewModel
import autopay.model2.MobileAutoPayInfoModel
import com.bumptech.glide.Glide
import ru.teltarel.android.beta.R
import com.facebook.shimmer.ShimmerFrameLayout
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.tellarel.TellaRelView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import ui.palette.control.NavigationControlColors
import lib.ui.kit.widget.binding.setDesign

class MobileAutoPayInfoScreen : BaseFragment() {

    /**
     * Computed on first access, which is the navigation title in onViewCreated, and cached after
     * that.
     */
    private val screenArgs: MobileAutoPayInfoModel by lazy(RequiredArgsReader(this))

    /**
     * The state observed in onViewCreated comes from here, so it must be assigned before that
     * method runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var model: AutoPayInfoViewModel

    /**
     * Assigned only in onCreateView, while showFullscreenDialog, onViewCreated and renderState all
     * read it, so none of them may run before the view is created.
     */
    internal lateinit var holder: ScreenViewHolder

    /**
     * Null until the first confirmation is built; it is kept so a dialog that is still visible is
     * not stacked with a second one.
     */
    internal var dialog: Dialog? = null

    internal fun showFullscreenDialog() {
        holder.progress.setStyle(3)
        // A new dialog is built only when none exists or the previous one is no longer showing, so
        // repeated calls while it is visible change only the progress style above.
        if (dialog == null || dialog?.isShowing == false) {
            dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
            val dialogView: SubscriptionDeleteDialog = requireActivity().subscriptionDeleteDialogView()
            // Every dialog string is read through source cast to StringResources, so a source of
            // any other type fails here with ClassCastException.
            dialogView.title.setText((source as StringResources).disableAutoPayDialogTitle)
            dialogView.text.apply {
                setText((source as StringResources).disableAutoPayDialogText)
                visibility = View.VISIBLE
            }
            dialogView.positiveButton.setTitle((source as StringResources).disableAutoPayDialogConfirm)
            dialogView.negativeButton.setTitle((source as StringResources).disableAutoPayDialogCancel)
            // Both buttons get handlers bound to this fragment, and they are the only way to close
            // the dialog because it is made non-cancelable below.
            dialogView.positiveButton.setOnClickListener(
                DismissDialogClickListener(
                    this@MobileAutoPayInfoScreen
                )
            )
            dialogView.negativeButton.setOnClickListener(
                CancelClickListener(
                    this@MobileAutoPayInfoScreen
                )
            )
            dialog?.setContentView(dialogView.view)
            // Back presses and taps outside the dialog do not dismiss it.
            dialog?.setCancelable(false)
            dialog?.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        val view: View = inflater.inflate(R.layout.mobile_auto_pay_info_screen, container, false)

        val navigationToolBar: NavigationToolBar = view.findViewById(R.id.navigationBarViewId)
        with(navigationToolBar) {
            setDesign(LightColorScheme())
            setBackButtonDrawable(
                DrawableUtils.getDrawable(
                    this,
                    R.drawable.ic_navigation_primary_left
                )
            )
        }

        val cardWithHeaderView: ComponentWithHeaderView<LinearLayout> =
            view.findViewById(R.id.sourceCardWithHeaderId)
        // Each ComponentWithHeaderView gets its inner child set as its component, and the holder
        // later reads these components directly.
        cardWithHeaderView.component = cardWithHeaderView.findViewById(R.id.cardLayoutId)

        val phoneWithHeaderView: ComponentWithHeaderView<LinearLayout> =
            view.findViewById<ComponentWithHeaderView<LinearLayout>>(R.id.mobilePhoneWithHeaderId).apply {
                setDesign(SingleLineCaptionStyle())
                component = findViewById(R.id.mobilePhoneVendorLayoutId)
            }
        // These lookups search inside phoneWithHeaderView.component, so they depend on component
        // having been assigned in the apply block just above.
        val vendorAvatarView = phoneWithHeaderView.component.findViewById<ImageView>(
            R.id.mobilePhoneVendorAvatarId
        )
        val phoneNumberTextView = phoneWithHeaderView.component.findViewById<TextView>(
            R.id.mobilePhoneTextId
        )

        val minSumWithHeaderView: ComponentWithHeaderView<TextView> = view.findViewById(R.id.minSumWithHeaderId)
        minSumWithHeaderView.component = minSumWithHeaderView.findViewById(R.id.minSumTextId)
        val amountWithHeaderView: ComponentWithHeaderView<TextView> = view.findViewById(R.id.amountWithHeaderId)
        amountWithHeaderView.component = amountWithHeaderView.findViewById(R.id.amountTextId)
        val monthLimitWithHeaderView: ComponentWithHeaderView<TextView> = view.findViewById(R.id.monthLimitWithHeaderId)
        monthLimitWithHeaderView.component = monthLimitWithHeaderView.findViewById(R.id.monthLimitTextId)

        val deleteButtonView: ButtonView = view.findViewById(R.id.disableButtonId)

        deleteButtonView.setDesign(ButtonDesignPrimary())

        // minSum, amount and monthLimit are the same TextViews stored as components, so
        // renderState can write to them without casting.
        holder = ScreenViewHolder(
            view = view,
            navigationBar = navigationToolBar,
            contentLayout = view.findViewById<ScrollView>(R.id.autoPayInfoContentLayoutId),
            cardWithHeader = cardWithHeaderView,
            tellaRelView = view.findViewById<TellaRelView>(R.id.tellaRelId),
            tellaRelViewText = view.findViewById<TextView>(R.id.cardTextId),
            phoneWithHeader = phoneWithHeaderView,
            vendorAvatar = vendorAvatarView,
            phoneNumber = phoneNumberTextView,
            minSumWithHeader = minSumWithHeaderView,
            minSum = minSumWithHeaderView.component,
            minSumDivider = view.findViewById<View>(R.id.minSumDividerId),
            amountWithHeader = amountWithHeaderView,
            amount = amountWithHeaderView.component,
            amountDivider = view.findViewById<View>(R.id.amountDividerId),
            monthLimitWithHeader = monthLimitWithHeaderView,
            monthLimit = monthLimitWithHeaderView.component,
            deleteButton = deleteButtonView,
            shimmerLayout = view.findViewById<ShimmerFrameLayout>(R.id.infoShimmerLayoutId),
            progress = ProgressDialogHolder(view.context)
        )
        activity?.setStatusBarStyle()
        // Injection runs after the holder exists and before onViewCreated, which is the first
        // place model and source are read.
        AutoPayInfoInjector.inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.deleteButton.setTitle((source as StringResources).disableAutoPayButton)
        // The delete button only forwards clicks to DeleteClickHandler, and nothing in this method
        // shows the dialog directly.
        holder.deleteButton.setOnClickListener(ClickListenerAdapter(DeleteClickHandler(this)))
        holder.navigationBar.setTitle(screenArgs.autoPayTitle)
        holder.navigationBar.setOnBackButtonClickListener(BackClickHandler(this))
        // The progress text is set once here, before any DeletingState can show the progress
        // dialog.
        holder.progress.setText("Отправляем информацию")
        // The observer is bound to viewLifecycleOwner, so renderState stops receiving states once
        // the view is destroyed and the holder's views go stale.
        model.state.observe(viewLifecycleOwner, StateObserver<ViewState>(this))
    }

    /**
     * Object states are matched by equality and ContentLoadedState by type, and a state that
     * matches no branch leaves the screen unchanged.
     */
    fun renderState(state: ViewState) {
        if (state == ViewState.ErrorState) {
            // ErrorState only hides the progress dialog, so the content and shimmer keep whatever
            // visibility they had before.
            holder.progress.hide()
        } else if (state == ViewState.LoadingState) {
            // Loading shows the shimmer in place of the content, and ContentLoadedState below
            // reverses this.
            holder.contentLayout.visibility = View.GONE
            holder.shimmerLayout.visibility = View.VISIBLE
        } else if (state is ViewState.ContentLoadedState) {
            val content: ViewState.ContentLoadedState = state
            val pageModel: MobileAutoPayInfoModel = content.data
            val card: CardPresentationModel = content.card
            holder.contentLayout.visibility = View.VISIBLE
            holder.shimmerLayout.visibility = View.GONE
            holder.cardWithHeader.setHeaderText((source as StringResources).cardHeader)
            // A card without a style falls back to NavigationControlColors.
            holder.tellaRelView.design =
                card.style?.toDesign(true) ?: NavigationControlColors()
            holder.tellaRelView.paymentsDrawable = (
                getPaymentsDrawable(
                    context = holder.tellaRelView.context,
                    cardStyle = card.style,
                    paymentSystem = card.paymentSystem,
                    small = true
                )
            )
            holder.tellaRelViewText.setText(card.name)
            holder.phoneWithHeader.setHeaderText((source as StringResources).phoneHeader)
            holder.phoneNumber.setText(pageModel.phoneNumber)
            // Any earlier Glide request on the avatar is cleared first, so a repeated
            // ContentLoadedState does not leave two loads writing into the same ImageView.
            Glide.with(holder.view.context).let {
                it.clear(holder.vendorAvatar)
                // The icon is loaded as a file into ServerIconTarget, which is given the vendor
                // placeholder resource.
                it.asFile().load(pageModel.vendorIcon).into(
                    ServerIconTarget(
                        holder.vendorAvatar, DrawableUtils.getIconResource(
                            holder.view.context,
                            R.drawable.ic_mobile_vendor_placeholder
                        )
                    )
                )
            }
            holder.minSumWithHeader.setHeaderText((source as StringResources).minSumHeader)
            // All three sums are formatted with the same pageModel.currency.
            holder.minSum.text =
                formatAmount(pageModel.minSum, pageModel.currency)
            holder.amountWithHeader.setHeaderText((source as StringResources).amountHeader)
            holder.amount.text =
                formatAmount(pageModel.amount, pageModel.currency)
            holder.monthLimitWithHeader.setHeaderText((source as StringResources).monthLimitHeader)
            holder.monthLimit.text =
                formatAmount(pageModel.monthLimit, pageModel.currency)
        } else if (state == ViewState.DeletingState) {
            // DeletingState shows the progress dialog, and either DeletedState or ErrorState hides
            // it again.
            holder.progress.show()
        } else if (state == ViewState.DeletedState) {
            holder.progress.hide()
        }
    }

    /**
     * Cast to StringResources every time it is read, and like model it must be set before
     * onViewCreated.
     */
    lateinit var source: ModuleMarker
}
