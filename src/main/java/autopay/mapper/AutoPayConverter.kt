package autopay.mapper

/**
 * Declares no members; AutoPayMapper is its implementation here.
 */
interface AutoPayConverter {

}
