/*
 * Orders items ascending by Advantage.sort; any element that is not an Advantage fails the cast.
 */
package app.selectdeposit.mapper

import app.selectdeposit.model.Advantage

class AdvantageComparator<T : Any> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int = compareValues((o1 as Advantage).sort, (o2 as Advantage).sort)

}
