package app.codec

/**
 * Интерфейс декодировщика информации.
 */
interface Decoder
