/*
 * Declares the direct debit navigation contract, which has no members.
 */
package l.b.c.a.A.a.f.d.d.directdebit

interface DirectDebitNavigator {}
