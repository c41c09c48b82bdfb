package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.subscriptions.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.binder.ListBinderAdapter
import app.config.ModuleMarker
import app.config.StringResources
import app.subscription.view.ConfirmRemoveClickListener
import app.subscription.view.DismissClickListener
import app.subscription.view.InvokeClickListener
import app.subscription.view.RefreshSubscriptionsClickLambda
import app.subscription.view.SubscriptionChosenLambda
import app.subscription.view.SubscriptionDataModel
import app.subscription.view.SubscriptionMenuLambda
import app.subscription.view.SubscriptionSelectedLambda
import app.subscription.view.SubscriptionsShimmerAdapter
import app.subscription.view.SubscriptionsState
import app.subscription.view.SubscriptionsViews
import app.subscription.view.SwipeListAdapter
import app.subscription.view.UiStateObserver
import app.subscription.view.subscriptionDeleteDialogView
import app.subscription.viewmodel.SubscriptionsViewModel
import app.subscriptions.navigation.SubscriptionsScreenBinder
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog

/**
 * The user's auto-search subscriptions for fines and charges (from the profile): each card opens
 * its edit, its swiped delete asks first; the banner tells what they do, and a failed load is
 * tried again with the toolbar tapped.
 */
class SubscriptionsListScreen : BaseFragment() {

    lateinit var model: SubscriptionsViewModel
    lateinit var source: ModuleMarker
    private lateinit var views: SubscriptionsViews
    private lateinit var list: SwipeListAdapter
    private lateinit var shimmer: SubscriptionsShimmerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.subscriptions_list_screen, container, false)
        views = SubscriptionsViews(view, view.findViewById(R.id.navigationBarViewId), view.findViewById(R.id.paymentBannerId), view.findViewById(R.id.recyclerViewId))
        SubscriptionsScreenBinder.openSubscriptions(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val strings = source as StringResources
        views.navBar.setTitle(strings.subscriptionsTitle)
        views.navBar.setOnBackButtonClickListener { model.goBack() }
        views.paymentBanner.text = strings.subscriptionsDescription
        val adapter = ListBinderAdapter()
        shimmer = SubscriptionsShimmerAdapter(adapter)
        list = SwipeListAdapter(adapter).apply {
            onCardClick = SubscriptionChosenLambda(this@SubscriptionsListScreen)
            onEditClick = SubscriptionSelectedLambda(this@SubscriptionsListScreen)
            onDeleteClick = SubscriptionMenuLambda(this@SubscriptionsListScreen, view)
        }
        adapter.addBinders(shimmer, list)
        views.subscriptions.adapter = adapter
        model.state.observe(viewLifecycleOwner, UiStateObserver(this))
        model.reload()
    }

    fun observeState(state: SubscriptionsState) {
        shimmer.setLoading(state == SubscriptionsState.LoadingState)
        views.navBar.setOnClickListener(null)
        when (state) {
            is SubscriptionsState.Success -> list.items = state.data
            is SubscriptionsState.RemoveItem -> list.removeItem(state.model)
            SubscriptionsState.ErrorState -> views.navBar.setOnClickListener(InvokeClickListener(RefreshSubscriptionsClickLambda(this)))
            else -> Unit
        }
    }

    /** Asks whether [subscription] is to be deleted. */
    fun observeDialog(context: Context, subscription: SubscriptionDataModel) {
        val strings = source as StringResources
        val dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
        val layout = context.subscriptionDeleteDialogView()
        layout.title.text = strings.deleteSubscriptionTitle
        layout.text.text = strings.deleteSubscriptionMessage
        layout.positiveButton.setTitle(strings.deleteSubscriptionConfirm)
        layout.negativeButton.setTitle(strings.deleteSubscriptionCancel)
        layout.positiveButton.setOnClickListener(ConfirmRemoveClickListener(this, dialog, subscription))
        layout.negativeButton.setOnClickListener(DismissClickListener(dialog))
        dialog.setContentView(layout.view)
        dialog.show()
    }
}
