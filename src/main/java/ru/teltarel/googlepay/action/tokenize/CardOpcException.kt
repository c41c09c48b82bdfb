package ru.teltarel.googlepay.action.tokenize

/** The bank gave no opaque payment card for Google Pay. */
class CardOpcException(message: String) : Exception(message)
