/*
 * Getters and setters for a person's first name, last name, phone and email strings.
 */
package app.realm;

public interface PersonalDataInterface {
    String getFirstName();

    String getLastName();

    void setFirstName(String firstName);

    void setLastName(String lastName);

    void setPhone(String phone);

    String getPhone();

    void setEmail(String email);

    String getEmail();
}
