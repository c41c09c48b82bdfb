/*
 * Declares the savings lookup contract, which here has no members.
 */
package l.b.c.a.A.a.f.d.d.savings

interface SavingsInfoProvider
