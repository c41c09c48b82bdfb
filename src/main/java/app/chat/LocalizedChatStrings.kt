package app.chat

/** The chat's texts under the name the chat presenter uses. */
typealias LocalizedChatStrings = chat.provider.ChatFileNames
