/*
 * Getter and setter pairs for a limit's String code and its int value.
 */
package app.realm;

public interface LimitRealmInterface {
    int getLimitValue();

    String getCode();

    void setCode(String code);

    void setLimitValue(int limitValue);
}
