/*
 * Shows a screen telling the user that a bank service is unavailable without a package, with a
 * call-to-bank entry. onCreateView inflates the layout, gets the screen texts from the
 * Koin-provided AppComponent and keeps the three views in a ServiceViews holder. onViewCreated
 * then fills and styles those views and wires the back and call actions. Both lateinit fields are
 * set only in onCreateView, so onViewCreated and the companion's getStrings need it to have run
 * first.
 */
package ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.presentation.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.jetbrains.anko.colorAttr
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import app.config.ScreenSource
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.profile.service.callbank.CallBankAction
import app.profile.service.callbank.FunctionClickListener
import app.profile.service.callbank.NavigateUpAction
import app.profile.service.callbank.ServiceViews
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.utils.getColoredDrawable
import ru.teltarel.mbdg.android.utils.getPrimaryToBackgroundDrawable
import ru.teltarel.mbdg.android.utils.setTintColor
import lib.ui.kit.components.core.calltobank.style.CallToBankDesign
import palette.LightPalette
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme

class BankNoPackageServiceScreen : BaseFragment() {

    private lateinit var strings: ScreenSource

    private lateinit var holder: ServiceViews

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val layoutId = R.layout.bank_no_package_service_screen

        val holder = inflater.inflate(layoutId, container, false)
        // The cast to AppComponentImpl throws ClassCastException if Koin supplies any other
        // AppComponent implementation.
        strings = (get<AppComponent>() as AppComponentImpl).screenSource

        // The local holder is the inflated root view; this.holder is the field that onViewCreated
        // reads.
        this.holder = ServiceViews(
                navigationBar = holder.findViewById(R.id.navigationBarId),
                infoMessage = holder.findViewById(R.id.infoMessage),
                callToBank = holder.findViewById(R.id.callToBank)
        )

        return holder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.navigationBar.let { toolBar ->
            toolBar.title = strings.bankNoPackageServiceTitle
            toolBar.design = LightColorScheme()
            toolBar.backButtonDrawable = requireContext().getColoredDrawable(R.drawable.ic_navigation_primary_left)
            // The back listener receives the toolbar itself rather than this fragment.
            toolBar.onBackButtonClickListener = NavigateUpAction(toolBar)
        }

        holder.infoMessage.let { errorInfobox ->
            errorInfobox.message = strings.bankNoPackageServiceMessage
            errorInfobox.design = LightPalette()
            errorInfobox.iconDrawable = errorInfobox.getPrimaryToBackgroundDrawable(R.drawable.ic_info).apply {
                // The icon is tinted with the theme's uiColorFill attribute, resolved from the
                // view's context, not with a fixed colour.
                setTintColor(view.context.colorAttr(R.attr.uiColorFill))
            }
        }

        holder.callToBank.let { callToBank ->
            callToBank.title = strings.callToBankTitle
            callToBank.subTitle = strings.callToBankSubtitle
            callToBank.design = CallToBankDesign()
            // The click goes through FunctionClickListener to CallBankAction, which receives this
            // fragment.
            callToBank.setOnClickListener(FunctionClickListener(CallBankAction(this)))
        }
    }

    companion object {
        /** The texts [screen] shows, as its actions read them. */
        fun getStrings(screen: BankNoPackageServiceScreen): ScreenSource = screen.strings
    }
}
