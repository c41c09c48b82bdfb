/*
 * Gives the two states a case can be in, closed or opened.
 */
package ru.soltavex.chat.model;

public enum CaseStatusDto {
    CLOSED,
    OPENED
}
