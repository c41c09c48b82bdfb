package app.mobile.bank.core.stories.authorized.transfers.template.create

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.cards.mapping.ViewModelFactory
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.payments.switchmap.ScreenViewModel
import app.template.request.TemplateDataPaymentModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateCreateScreen

/** Joins the new template's screen to its view model, with the operation's data that the result screen hands on ("commission"). */
fun bindCreate(screen: TemplateCreateScreen) {
    val app = screen.get<AppComponent>() as AppComponentImpl
    val params = screen.arguments?.getParcelable<Parcelable>("commission") as? TemplateDataPaymentModel
    val model = ViewModelProviders.of(screen, ViewModelFactory {
        ScreenViewModel(app.billboardClient.templateService, app.templateSettings, app.stringResources, params, ScreenNavigationContext<Fragment>())
    }).get(ScreenViewModel::class.java)
    model.bind(screen)
    screen.model = model
    screen.source = app.stringResources
}
