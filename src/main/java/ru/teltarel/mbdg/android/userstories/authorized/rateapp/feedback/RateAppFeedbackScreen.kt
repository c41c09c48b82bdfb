/*
 * Drives a feedback form with a comment field, an email field, a send button and a reject link,
 * kept in step with a FeedbackModel. onCreateView inflates the layout, keeps the views in a
 * FeedbackHolder, applies designs and fixed input limits, then calls setup. onViewCreated fills
 * the texts, attaches the text-change and click listeners, and observes the model's state. User
 * edits leave through the change listeners, and each emitted state comes back through renderState,
 * which writes the fields and the send button's enabled flag. source and model are lateinit and
 * must be assigned before onViewCreated reads them.
 */
package ru.teltarel.mbdg.android.userstories.authorized.rateapp.feedback

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.utils.getColoredDrawable
import app.ui.typography.SingleLineCaptionStyle
import app.ui.credit.colors.MixedColorScheme
import ui.formatters.PlainTextFormatter

class RateAppFeedbackScreen : BaseFragment() {

    lateinit var source: ScreenSource
    lateinit var model: FeedbackModel

    private lateinit var holder: FeedbackHolder

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.rate_app_feedback_layout, container, false).let {
            val currentHolder = it
            val feedbacks = FeedbackHolder(
                    root = currentHolder,
                    navigationBar = currentHolder.findViewById(R.id.navigationBarViewId),
                    info = currentHolder.findViewById(R.id.infoId),
                    commentHeader = currentHolder.findViewById(R.id.commentHeaderId),
                    comment = currentHolder.findViewById(R.id.commentId),
                    emailHeader = currentHolder.findViewById(R.id.emailHeaderId),
                    email = currentHolder.findViewById(R.id.emailId),
                    sendButton = currentHolder.findViewById(R.id.sendButtonId),
                    reject = currentHolder.findViewById(R.id.rejectId)
            )
            setupToolbar(feedbacks.navigationBar)
            feedbacks.commentHeader.design = SingleLineCaptionStyle()
            feedbacks.comment.design = MixedColorScheme()
            feedbacks.emailHeader.design = SingleLineCaptionStyle()
            feedbacks.email.apply {
                setInputDesign()
                setHintVisible(false)
                setRightButtonVisible(false)
                // The email field accepts at most 70 characters, while the comment field is
                // limited to 500 in onViewCreated.
                setMaxLength(70)
            }
            feedbacks.sendButton.setupView()
            holder = feedbacks
            holder.root
        }
        setup()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.navigationBar.title = source.rateAppFeedbackTitle
        holder.navigationBar.backButtonDrawable = requireContext().getColoredDrawable(R.drawable.ic_arrow_left)
        holder.navigationBar.onBackButtonClickListener = FeedbackBackListener(this)
        holder.info.text = source.rateAppFeedbackInfo

        holder.commentHeader.headerText = source.rateAppFeedbackCommentHeader
        holder.comment.placeholder = source.rateAppFeedbackCommentPlaceholder
        holder.comment.maxTextLength = 500
        // dip converts 120 density-independent pixels to pixels for the current display.
        holder.comment.inputMinHeight = requireActivity().dip(120)
        // Gravity.TOP keeps the text at the top of the taller comment box instead of centring it.
        holder.comment.inputGravity = Gravity.TOP

        holder.emailHeader.headerText = source.rateAppFeedbackEmailHeader
        holder.email.watcher = PlainTextFormatter()
        holder.email.placeholder = source.rateAppFeedbackEmailPlaceholder

        holder.sendButton.title = source.rateAppFeedbackSend
        holder.sendButton.iconDrawable = requireContext().getColoredDrawable(R.drawable.ic_chevron_right_24)

        holder.reject.text = source.rateAppFeedbackReject

        holder.comment.setAfterTextChanged(CommentChangeListener(this))
        holder.email.setAfterTextChanged(EmailChangeListener(this))
        // Send and reject share FeedbackClickListener and differ only in the action object passed
        // to it.
        holder.sendButton.setOnClickListener(FeedbackClickListener(FeedbackSendActions(this)))
        holder.reject.setOnClickListener(FeedbackClickListener(FeedbackRejectActions(this)))

        model.state.observe(viewLifecycleOwner, FeedbackStateObserver(this))
    }

    fun renderState(state: FeedbackState) {
        // Each field is written only when the state's value differs from its current text, so a
        // state that echoes the user's own typing does not overwrite the field; a null current
        // text differs from any non-null value, so in that case the field is written.
        if (state.comment != holder.comment.text?.toString()) {
            holder.comment.text = state.comment
        }
        if (state.email != holder.email.text?.toString()) {
            holder.email.text = state.email
        }
        holder.sendButton.isEnabled = state.sendEnabled
    }

    /**
     * Hides the soft keyboard on each resume; the call is skipped when the fragment has no
     * activity.
     */
    override fun onResume() {
        super.onResume()
        activity?.run { ViewUtils.hideKeyboard(this) }
    }
}
