package app.codec

/**
 * Интерфейс кодировщика информации.
 */
interface Encoder
