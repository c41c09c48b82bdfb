/*
 * Shows the result of a money-transfer operation. onCreateView inflates the layout into an
 * OperationResultViews holder, and onViewCreated relies on that holder to fill the icon, header,
 * message and button from an OperationResultData parcelled in the arguments under "KEY_DATA". The
 * button click goes to a ResultClickListener wrapping that data and this fragment.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.operationresultinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.mbdg.android.base.BaseFragment
import bank.mobile.client.app.userstories.authorized.moneytransfers.operationresult.OperationResultData
import bank.mobile.client.app.userstories.authorized.moneytransfers.operationresult.OperationResultViews
import bank.mobile.client.app.userstories.authorized.moneytransfers.operationresult.ResultCallback
import bank.mobile.client.app.userstories.authorized.moneytransfers.operationresult.ResultClickListener
import bank.mobile.client.app.userstories.common.ui.view.extensions.ViewUtils
import app.cards.mapping.DrawableUtils
import common.android.components.buttons.ButtonViewHelper
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class OperationResultInfoScreen : BaseFragment() {

    private lateinit var holder: OperationResultViews

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Uses the context's system inflater, not the inflater parameter; attachToRoot is false,
        // so the container only supplies layout params and the fragment framework adds the
        // returned root.
        this.holder = layoutInflater.inflate(
            R.layout.operation_result_info_screen,
            container,
            false
        ).let {
            val iconView: ImageView = it.findViewById(R.id.icon)
            val headerView: TextView = it.findViewById(R.id.header)
            val messageView: TextView = it.findViewById(R.id.message)
            val buttonView: ButtonView = it.findViewById(R.id.button)

            OperationResultViews(
                it,
                iconView,
                headerView,
                messageView,
                buttonView
            )
        }
        return holder.rootView
    }

    /**
     * Read again from arguments on every access; null when there are no arguments or no parcelable
     * under the key.
     */
    private val operationResult: OperationResultData?
        get() = arguments?.getParcelable("KEY_DATA")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewUtils.setupEdgeToEdge(holder.rootView)
        // Copied to a local because a property with a custom getter cannot be smart-cast after the
        // null check.
        val operationResult = this.operationResult
        // With no result data, the views keep what the layout defines and the button gets no
        // listener.
        if (operationResult != null) {
            holder.icon.let {
                it.setImageDrawable(DrawableUtils.getIconDrawable(it.context, operationResult.icon))
            }
            holder.header.text = operationResult.header
            holder.message.text = operationResult.message
            ButtonViewHelper.resetButtonState(holder.button)
            // Falls back to a fixed literal title when buttonTitle is null.
            holder.button.setTitle(operationResult.buttonTitle ?: "Продолжить")
            holder.button.setOnClickListener(ResultClickListener(
                ResultCallback(
                    operationResult,
                    this
                )
            ))
        }
    }

}
