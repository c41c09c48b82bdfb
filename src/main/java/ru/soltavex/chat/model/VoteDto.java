/*
 * Declares an empty type with no fields or methods; ActivityDto's vote field refers to it.
 */
package ru.soltavex.chat.model;

public class VoteDto {
}
