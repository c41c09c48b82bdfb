/*
 * Enum with one constant, CHECK_SAME_VALUES_BEFORE_SET, and no fields or methods.
 */
package app.realm;

public enum UpdatePolicy {
    CHECK_SAME_VALUES_BEFORE_SET
}
