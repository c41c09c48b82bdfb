package ui.autopay.navigation

/**
 * Контракт роутера модуля автоплатежей.
 */
interface AutoPayRouter
