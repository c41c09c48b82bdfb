package ru.teltarel.mbdg.android.chat.userstories.authorized.chatlist.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.model2.ChatListModel
import app.chatlist.di.bind
import app.chatlist.presentation.ChatListViewModel
import app.config.StringResources
import app.ui.theme.colors2.LightColorScheme
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.chatlistview.ChatlistView

/** The dialogs tab: the chat with an operator and the claims' chats, a tap opening one; and a new claim. */
class ChatListScreen : BaseFragment() {

    lateinit var viewModel: ChatListViewModel
    lateinit var module: StringResources
    private val adapter = ChatsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind(this)
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChatListScreen.adapter
        }
        val newClaim = ButtonView(requireContext()).apply {
            design = ButtonDesignPrimary()
            title = module.newClaimTitle
            setOnClickListener { viewModel.onNewClaim() }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(newClaim, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.items.observe(viewLifecycleOwner, Observer { adapter.submit(it) })
        viewModel.load()
    }

    private inner class ChatsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var chats: List<ChatListModel> = emptyList()

        fun submit(chats: List<ChatListModel>) {
            this.chats = chats
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.chatlistview, parent, false)
        ) {}

        override fun getItemCount() = chats.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val chat = chats[position]
            (holder.itemView as ChatlistView).apply {
                design = LightColorScheme()
                setTextTitle(chat.title)
                setTextDescription(chat.messageText)
                textDate = chat.createDate
                textIndicator = chat.count.toString()
                setVisibleIndicator(chat.count > 0)
                setOnClickListener { viewModel.onItemClick(chat) }
            }
        }
    }
}
