/*
 * Pairs an optional list of dictionary items with an optional selected string.
 */
package scan.qr.repository.model

data class RecognitionDictionary(val list: List<RecognitionDictionaryItem>?,
                                 val selected: String?)
