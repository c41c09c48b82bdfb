/*
 * Lists the two gender values, with no custom wire names.
 */
package ru.soltavex.chat.model;

public enum GenderDto {
    FEMALE,
    MALE
}
