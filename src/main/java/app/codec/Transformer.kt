package app.codec

/**
 * Интерфейс трансформатора данных
 */
interface Transformer
