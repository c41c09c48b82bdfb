package app.chat.remote

/**
 * Компонент для взаимодействия с сервисами чата.
 */
interface ChatSource
