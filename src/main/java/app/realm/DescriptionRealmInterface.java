/*
 * Getter and setter pairs for descriptive text: full name, nickname, title, subtitle and
 * description, all Strings.
 */
package app.realm;

public interface DescriptionRealmInterface {
    String getFullName();
    String getNickName();

    void setNickName(String shortName);

    void setFullName(String fullName);

    String getTitle();

    void setTitle(String title);

    String getSubtitle();

    void setSubtitle(String subtitle);

    String getDescription();

    void setDescription(String description);
}
