/*
 * Non-cancelable rate-app dialog fragment whose content comes from rate_app_layout and is wired to
 * the rate-app view model. onCreateDialog builds a decor-less AlertDialog. onCreateView gathers
 * the header, message, rating bar and reject views into holder and calls bind. onViewCreated shows
 * the dialog, fills the three texts from source and attaches the rating and reject listeners.
 * source is lateinit and read in onViewCreated, so it must be assigned before the view is created.
 */
package ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import app.config.ScreenSource
import rateapp.presentation.RateAppClickListener
import rateapp.presentation.RateAppDismissAction
import rateapp.presentation.RateAppRatingListener
import rateapp.presentation.RateAppViewHolder
import rateapp.presentation.RateAppViewModel
import rateapp.presentation.bind

import ru.teltarel.android.beta.R

class RateAppDialog : DialogFragment() {

    lateinit var source: ScreenSource

    internal lateinit var viewModel: RateAppViewModel

    internal lateinit var holder: RateAppViewHolder

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // isCancelable is set on the fragment itself, not on the builder, so the back key and
        // touches outside do not close the dialog.
        val dialog = AlertDialog.Builder(requireContext(),
                R.style.Teltarel_Dialog_WithoutDecor)
                .apply { this@RateAppDialog.isCancelable = false }
                .create()

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                   savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.rate_app_layout, container, false)
        val title = view.findViewById<TextView>(R.id.header)
        val message = view.findViewById<TextView>(R.id.message)
        val bar = view.findViewById<CustomRatingBar>(R.id.rating)
        val reject = view.findViewById<TextView>(R.id.reject)
        // holder must exist before bind() runs and before onViewCreated reads it. The returned view
        // is holder.view.
        holder = RateAppViewHolder(view, title, message, bar, reject)
        bind(this)
        return holder.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.show()

        holder.title.setText(source.rateAppTitle)
        holder.message.setText(source.rateAppMessage)
        holder.reject.setText(source.rateAppRejectText)

        holder.rating.setOnRatingBarChangeListener(RateAppRatingListener(this))

        // The reject click goes through RateAppDismissAction, wrapped in RateAppClickListener,
        // instead of calling dismiss here.
        val dismiss = RateAppDismissAction(this)
        holder.reject.setOnClickListener(RateAppClickListener(dismiss))
    }
}
