package app.chat.client.core.endpoint.api

/** The chat backend's client, as the chat endpoint holds it (its one implementation is ChatApiImpl). */
interface ChatApi
