/*
 * Shows a static registration-pending stub screen. onCreateView inflates the layout and collects
 * the toolbar, image, title and button into a RegistrationViews holder. It then passes the
 * fragment to bindRegistrationScreen. onViewCreated fills in fixed texts and wires the back arrow
 * and the button to click handlers built around this fragment. The holder is the state shared
 * between the two callbacks, so onCreateView must run first.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.registration.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.mobile.client.core.LocaleProvider
import ru.teltarel.mbdg.android.base.BaseFragment
import app.registration.RegistrationViewModel
import app.registration.bindRegistrationScreen
import app.registration.click.FunctionClickListener
import app.registration.click.RegistrationStubAction
import app.registration.click.RegistrationStubClick
import app.registration.click.RegistrationViews
import app.mobile.client.core.utils.drawable
import app.mobile.client.core.utils.prepareButton
import app.mobile.client.core.utils.prepareView
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class RegistrationStubScreen : BaseFragment() {

    /**
     * Assigned only inside onCreateView when inflation yields a view; because it is lateinit,
     * reading it before then throws.
     */
    lateinit var holder: RegistrationViews

    lateinit var model: RegistrationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        vg: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root: View? = inflater.inflate(
            R.layout.registration_stub_layout,
            vg,
            false
        )
        // The view lookups and the holder assignment are skipped if inflation returns null.
        // Android calls onViewCreated only for a non-null view, so holder is set whenever
        // onViewCreated reads it.
        root?.let {
            val navigationBar:  NavigationToolBar = root.findViewById(R.id.navigationBarViewId)
            val imageView: ImageView = root.findViewById(R.id.imageViewId)
            val titleView: TextView = root.findViewById(R.id.titleViewId)
            val buttonView: ButtonView = root.findViewById(R.id.buttonViewId)
            holder = RegistrationViews(
                view     = root,
                navigationBar = navigationBar,
                imageView = imageView,
                titleView = titleView,
                buttonView = buttonView
            )

            // Called after holder is assigned, so the binder already sees the collected views.
            bindRegistrationScreen(this)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.navigationBar.title = "Регистрация"
        holder.navigationBar.prepareView()
        holder.navigationBar.backButtonDrawable = holder.view.drawable(R.drawable.ic_navigation_primary_left)
        holder.titleView.text = "Мы работаем над вашей заявкой по регистрации, это займёт некоторое время. По готовности мы известим вас смс-сообщением."
        // Uppercased with the LocaleProvider locale rather than the device default, so case
        // mapping follows that setting.
        holder.buttonView.title = "Вернуться позже".uppercase(LocaleProvider.locale)
        holder.buttonView.prepareButton()

        // The back arrow and the main button both get handlers constructed with this fragment, so
        // either one can act on the screen.
        holder.navigationBar.onBackButtonClickListener = RegistrationStubAction(this)

        holder.buttonView.setOnClickListener(FunctionClickListener(RegistrationStubClick(this)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
