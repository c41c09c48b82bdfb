package ru.teltarel.chat.client.model

/** The chat connection's status under the name the status view uses. */
typealias ConfirmModel = app.chat.client.ConnectionStatus
