/*
 * Reuses LimitedDigitsFormatter with the argument 19, adding nothing.
 */
package ui.formatters

class LongCodeFormatter: LimitedDigitsFormatter(19)
