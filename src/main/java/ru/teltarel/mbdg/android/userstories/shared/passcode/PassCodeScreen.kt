/*
 * Hosts the PIN entry screen for both PIN creation and login, choosing one of three layouts by
 * screen width and wiring its dots and keypad to a PassCodeModel. onCreateView builds the
 * PassCodeHolder, reads the mode, inactive-check and biometry flags from the arguments, has
 * PassCodeModule inject the model, and then observes the model's LiveData streams. Each
 * PassCodeState is rendered by renderState, which updates the title and icons, shows fullscreen
 * error dialogs, or runs the loading animation that Ready later cancels. The holder, the biometry
 * flag and the running AnimatorSet are shared by these handlers, so the holder must exist before
 * any observer fires.
 */
package ru.teltarel.mbdg.android.userstories.shared.passcode

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf

import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.core.common.base.features.auth.passcode.AuthFlow
import app.core.common.base.features.auth.passcode.BiometryNoAction
import app.core.common.base.features.auth.passcode.BiometryYesAction
import app.core.common.base.features.auth.passcode.GetPaymentStateOwner
import app.core.common.base.features.auth.passcode.HolderAnimationListener
import app.core.common.base.features.auth.passcode.HolderFadeListener
import app.core.common.base.features.auth.passcode.PassCodeHolder
import app.core.common.base.features.auth.passcode.PassCodeLayoutState
import app.core.common.base.features.auth.passcode.PassCodeModule
import app.core.common.base.features.auth.passcode.PassCodeState
import app.core.common.base.features.auth.passcode.PinErrorCallback
import app.core.common.base.features.auth.passcode.PinResetCallback
import app.core.common.base.features.auth.passcode.model.PassCodeModel
import app.core.common.base.features.ext.view.fragment.utils.argument
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.core.common.base.features.ext.view.fragment.utils.playErrorAnimation
import app.core.common.base.features.shared.ui.dialogs.failed.holder.createFailedHolder
import ru.teltarel.mbdg.android.base.BaseFragment
import app.core.common.base.utils.BaseDialogStyles
import app.core.common.base.utils.getDrawableCompat
import app.core.common.base.utils.getScreenWidthDp
import app.core.common.base.utils.getScreenWidthPx
import com.common.ui.helpers.setUpAnimator
import com.common.ui.helpers.tintIcon
import com.foundation.core.ktx.appendSpanned
import com.foundation.core.ktx.dpToPx
import com.foundation.core.ktx.orFalse
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.AuthActivity

class PassCodeScreen : BaseFragment() {

    /**
     * Set only inside onCreateView, and only when the container is non-null; every handler below
     * reads it without a check.
     */
    private lateinit var holder : PassCodeHolder
    /**
     * Read straight after PassCodeModule.inject in onCreateView, so that call is expected to
     * assign it before any use.
     */
    lateinit var model : PassCodeModel
    /**
     * Holds the loading animation started in the Loading state, so that Ready can cancel it; stays
     * null until Loading is rendered.
     */
    private var animatorSet : AnimatorSet? = null

    /**
     * Mirrors biometryAvailable from the last Input state and is the fallback for right-icon
     * visibility in setPinLength when the length is negative.
     */
    private var biometryEnabled = false

    /**
     * Builders for the arguments Bundle; the keys must match the ones read back in onCreateView.
     */
    companion object {
        /**
         * Only this builder supplies EVENT_ID, which onCreateView passes to model.setEventId;
         * inactive check is forced off for PIN creation.
         */
        fun createPinCreationArgs(eventId: String): Bundle {
            return bundleOf(
                "EVENT_ID" to eventId,
                "PASSCODE_SCREEN_MODE" to AuthFlow.PIN_CREATION,
                "is_inactive_check" to false
            )
        }

        /**
         * Both flags default to false, and neither sets EVENT_ID.
         */
        fun createLoginArgs(isInactiveCheck: Boolean = false, disableBiometry:Boolean=false) = bundleOf(
            "is_inactive_check" to isInactiveCheck,
            "PASSCODE_SCREEN_MODE" to AuthFlow.LOGIN,
            "DISABLE_BIOMETRY_BY_DEFAULT" to disableBiometry,
        )
    }

    /**
     * Cast to StringResources wherever texts are needed, so whatever is injected must implement it
     * or those casts throw.
     */
    lateinit var source: ModuleMarker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null, leaving holder uninitialised, when there is no container.
        return container?.context?.let { context ->

            val size = context.getScreenWidthPx()
            val inflater = LayoutInflater.from(context)
            // The layout is picked by comparing the screen size with the dp thresholds
            val bigThreshold = context.dpToPx(639)
            // Example at density 2: bigThreshold is about 1278 px and smallThreshold about 1040
            // px, so a 1080 px wide screen falls to the middle layout.
            val smallThreshold = context.dpToPx(520)
            holder = when {
                size > bigThreshold -> {
                    // Inflated without a parent, so no layout params from the container are
                    // applied.
                    val layout = inflater.inflate(R.layout.passcode_big_layout, null, false)
                    PassCodeHolder(
                        layout,
                        layout.findViewById(R.id.logoImageViewId),
                        layout.findViewById(R.id.lettersViewId),
                        layout.findViewById(R.id.titleViewId),
                        layout.findViewById(R.id.dotsViewId),
                        layout.findViewById(R.id.keyboardViewId),
                        true
                    ).apply {
                        dotsView.apply {
                                // Six dots; Loading later calls setPinLength(6) to fill them all.
                                count = 6
                                mode = 1
                                betweenMargin = layout.context.dpToPx(8)

                            style = 0
                        }
                        keyboardView.apply {
                            // Only the big layout uses keypad style 0; the other two use style 1.
                            style = 0
                            rightIconVisible = false
                        }
                    }
                }
                // Reached only when the screen is narrower than smallThreshold, because wider
                // screens were taken by the first branch.
                smallThreshold > size || bigThreshold < size ->{
                    val layout = inflater.inflate(R.layout.passcode_small_layout, null, false)
                    PassCodeHolder(
                        layout,
                        layout.findViewById(R.id.logoImageViewId),
                        ImageView(layout.context),
                        layout.findViewById(R.id.titleViewId),
                        layout.findViewById(R.id.dotsViewId),
                        layout.findViewById(R.id.keyboardViewId),
                        false
                    ).apply {
                        dotsView.apply {
                                count = 6
                                mode = 1
                                betweenMargin = layout.context.dpToPx(8)

                            style = 0
                        }
                        keyboardView.apply {
                            style = 1
                            rightIconVisible = false
                        }
                    }
                }
                else ->{
                    // Screens from smallThreshold up to bigThreshold inclusive get the middle
                    // layout.
                    val layout = inflater.inflate(R.layout.passcode_middle_layout, null, false)
                    PassCodeHolder(
                        layout,
                        layout.findViewById(R.id.logoImageViewId),
                        layout.findViewById(R.id.lettersViewId),
                        layout.findViewById(R.id.titleViewId),
                        layout.findViewById(R.id.dotsViewId),
                        layout.findViewById(R.id.keyboardViewId),
                        true
                    ).apply {
                        dotsView.apply {
                                count = 6
                                mode = 1
                                betweenMargin = layout.context.dpToPx(8)

                            style = 0
                        }
                        keyboardView.apply {
                            style = 1
                            rightIconVisible = false
                        }
                    }
                }
            }
            // Missing or absent arguments fall back to LOGIN and to false for both flags.
            val mode = arguments?.get("PASSCODE_SCREEN_MODE") as AuthFlow? ?: AuthFlow.LOGIN
            val performInactiveCheck =  arguments?.getBoolean("is_inactive_check", false) ?: false
            // Must run before the lines below, which dereference the lateinit model.
            PassCodeModule.inject(this,mode,performInactiveCheck,
                arguments?.getBoolean("DISABLE_BIOMETRY_BY_DEFAULT", false) ?: false)
            model.setEventId(argument("EVENT_ID"))
            holder.keyboardView.setOnKeyClickListener { model.onKeyClick(it) }
            holder.keyboardView.setOnKeyLongClickListener { model.onKeyLongClick(it) }
            holder.keyboardView.setOnLeftIconClickListener { model.onLeftIconClick() }
            // Throws ClassCastException if the host is not AuthActivity. The intent's data URI
            // takes precedence, and the DEEPLINK_URI extra is used only when there is no data.
            val data:String? =(activity as AuthActivity).intent?.data?.toString()
            val deepLink = data ?: (activity as AuthActivity).intent?.getStringExtra("DEEPLINK_URI")
            model.setDeepLink(deepLink)

            val activity  = this.requireActivity()
            // Bound to this fragment's lifecycle, so back presses go to the model only while the
            // fragment is alive.
            activity.onBackPressedDispatcher.addCallback(this) { model.onBackPressed() }
            // Observed with viewLifecycleOwner so that updates stop when the view is destroyed and
            // are not delivered to a stale holder.
            model.pinLengthEvents().observe(viewLifecycleOwner){
                setPinLength(it)
            }
            model.stateEvents().observe(viewLifecycleOwner){
                renderState(it)
            }
            model.biometryDialogEvents().observe(viewLifecycleOwner){
                showBiometryDialog()
            }
            model.pinOnlyAlertEvents().observe(viewLifecycleOwner){
                showPinOnlyAlert()
            }
            val hostActivity = this.requireActivity()
            // Called after all observers are attached, so events the model emits on binding
            // already reach the screen.
            model.bindActivity(hostActivity)
            holder.root
        }
    }

    /**
     * Blocks keypad input while loading; Ready re-enables it.
     */
    private fun disableKeyboard() {
        holder.keyboardView.allEnabled = false
    }

    private fun renderState(state: PassCodeState) {
        when(state.layoutState){
            is PassCodeLayoutState.Input -> {
                val layout = state.layoutState
                holder.titleView.text = layout.title
                // A null keyboardLeftText disables the left icon, so tapping it cannot reach
                // model.onLeftIconClick.
                val infoText = (source as StringResources).keyboardLeftText
                holder.keyboardView.leftIconEnable = infoText != null
                holder.keyboardView.leftText = infoText
                // The right icon shows the touch-ID drawable when biometry is available and the
                // remove arrow otherwise; it stays null if the fragment has no context.
                val icon = context?.let {cntxt->
                    cntxt.getDrawableCompat(if(layout.biometryAvailable) R.drawable.ic_touch_id else R.drawable.ic_remove_arrow)
                }
                biometryEnabled = layout.biometryAvailable
                holder.keyboardView.rightIconVisible = biometryEnabled
                holder.keyboardView.rightIconDrawable = icon

                // Style 2 marks the dots as erroneous, and a null isError counts as false, giving
                // style 0.
                holder.dotsView.style = ( if (layout.isError.orFalse())
                    2
                else
                    0
                )
                if (layout.isError.orFalse()) holder.dotsView.playErrorAnimation()
            }
            is PassCodeLayoutState.Error -> {
                val layout = state.layoutState
                showErrorDialog(
                    (source as StringResources).pinErrorTitle,
                    layout.message,
                    PinErrorCallback(this@PassCodeScreen,layout.error)
                )
            }
            is PassCodeLayoutState.ResetRequired -> {
                val layout = state.layoutState
                showErrorDialog(
                    (source as StringResources).pinResetTitle,
                    layout.message,
                    PinResetCallback(this@PassCodeScreen)
                )
            }
            PassCodeLayoutState.Loading ->{
                disableKeyboard()
                // Fills all six dots while the PIN is being checked.
                setPinLength(6)
                animatorSet = if(holder.hasLetters){
                    holder.lettersView.let { v->
                        AnimatorSet().apply {
                            val alpha = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f)
                            setUpAnimator(alpha, "alpha", 300L)
                            val x1 = holder.logoView.x
                            // Centres the logo horizontally: a 1080 px screen with a 200 px logo
                            // gives x2 = 540 - 100 = 440.
                            val x2 = holder.root.context.let { it.getScreenWidthPx() / 2f - holder.logoView.width / 2f }
                            val move = ObjectAnimator.ofFloat(holder.logoView,"x",x1,x2)
                            setUpAnimator(move, "translate", 300L)
                            // The letters fade out over 300 ms first, and only then does the logo
                            // slide to centre.
                            playSequentially(alpha, move)
                            addListener(HolderAnimationListener(holder))
                            start()
                        } }
                } else {
                    AnimatorSet().apply {
                        // Title and dots fade out together over 150 ms, then the logo fades in
                        // over another 150 ms.
                        playSequentially(
                            AnimatorSet().apply {
                                playTogether(
                                    ObjectAnimator.ofFloat(holder.titleView, "alpha", 1f, 0f).also {
                                        setUpAnimator(it, "alphaTitle", 150L)
                                    },
                                    ObjectAnimator.ofFloat(holder.dotsView, "alpha", 1f, 0f).also {
                                        setUpAnimator(it, "alphaDots", 150L)
                                    }

                                )

                            },
                            ObjectAnimator.ofFloat(holder.logoView, "alpha", 0f, 1f).also {
                                setUpAnimator(it, "alphaLogo", 150L)
                            }
                        )
                        addListener(HolderFadeListener(holder))
                        start()
                    }
                }
            }
            PassCodeLayoutState.Ready ->{
                // In either layout, Ready cancels the loading animation and stops the logo
                // preloader; nothing happens to the animation if Loading never ran.
                holder.keyboardView.allEnabled = true
                animatorSet?.let {
                    if(holder.hasLetters){
                        it.cancel()
                        holder.logoView.stopPreloader()

                    }else{
                        it.cancel()
                        holder.logoView.stopPreloader()
                    }
                }
            }
        }
    }

    /**
     * Cancelable, unlike the biometry dialog; the positive button is handled by
     * GetPaymentStateOwner.
     */
    private fun showPinOnlyAlert(){
        val context = holder.root.context
        AlertDialog.Builder(context)
            .setTitle("Вход только по пин-коду!")
            .setPositiveButton("Да", GetPaymentStateOwner)
            .create()
            .show()
    }

    /**
     * Non-cancelable, so the user must answer; each answer goes to an action object that receives
     * this screen. Nothing is shown when the fragment is detached.
     */
    private fun showBiometryDialog(){
        context?.let {context->
            AlertDialog.Builder(context)
                .setTitle("Хотите использовать биометрию для авторизации")
                .setPositiveButton("Да", BiometryYesAction(this@PassCodeScreen) )
                .setNegativeButton("Нет", BiometryNoAction(this@PassCodeScreen) )
                .setCancelable(false)
                .create()
                .show()
        }
    }

    /**
     * The dots update is posted so it runs on the view's message queue after pending layout work.
     */
    private fun setPinLength(length:Int){
        holder.dotsView.post {
            holder.dotsView.apply {
                setValue(length)
            }
        }
        // Any length of 0 or more shows the right icon; a negative length shows it only when
        // biometry is enabled.
        holder.keyboardView.rightIconVisible = if(length > -1) true else biometryEnabled
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the soft keyboard when the fragment goes away.
        activity?.hideKeyboard()
    }

    /**
     * Locks the keypad and stops the preloader before showing the dialog, so no input is accepted
     * while it is open.
     */
    private fun showErrorDialog(title:CharSequence, description:CharSequence, callback: () -> Unit){
        holder.keyboardView.allEnabled = false
        holder.logoView.stopPreloader()
        context?.let {context->
            val fullscreen = createFailedHolder(context).apply {
                titleView.text = title
                descriptionView.text = description
                supportView.text = SpannableStringBuilder().apply {
                    // appendLine ends the support text with a line break, so the underlined link
                    // text starts on its own line.
                    appendLine((source as StringResources).supportText)
                    appendSpanned(this, (source as StringResources).supportLinkText, UnderlineSpan())
                }
            }
            // Both buttons dismiss and then run the same callback, so retry and close behave
            // identically.
            FullscreenDialog(context, R.style.Teltarel_Fullscreen).also { dialog->
                tintIcon(context, R.attr.uiColorOnDark, fullscreen.retryButton)
                fullscreen.retryButton.iconDrawable = context.getDrawableCompat(R.drawable.ic_repeat_operation_24)
                fullscreen.retryButton.title = (source as StringResources).retryButtonTitle
                fullscreen.secondaryButton.title = (source as StringResources).closeButtonTitle
                fullscreen.retryButton.setOnClickListener {
                    dialog.dismiss()
                    callback.invoke()
                }
                fullscreen.secondaryButton.setOnClickListener {
                    dialog.dismiss()
                    callback.invoke()
                }
                dialog.setContentView(fullscreen.root)
                // Non-cancelable, so back or an outside tap cannot bypass the callback.
                dialog.setCancelable(false)
                dialog.show()
                // Applied after show(), once the dialog's window exists.
                BaseDialogStyles.applyFullscreen(dialog)
            }

        }
    }

}
