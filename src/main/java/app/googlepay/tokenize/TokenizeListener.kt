package app.googlepay.tokenize

/**
 * Колбеки на результат попытки токенизации карты с помощью Google Pay
 */
interface TokenizeListener
