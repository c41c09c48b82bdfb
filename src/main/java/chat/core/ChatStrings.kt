package chat.core

/** The chat's texts under the name the chat's views use. */
typealias ChatStrings = chat.provider.ChatFileNames
