/*
 * Accessor contract for a person's name parts (surname, patronymic, first, middle and second
 * names) and identity document details: nationality, birth place and date as strings, plus
 * document number, type and issuer. Surname has only a getter and first name only a setter.
 */
package app.realm;

public interface NameRealmInterface {
    String getSurname();

    String getPatronymic();

    void setPatronymic(String patronymic);

    void setMiddleName(String middleName);

    void setFirstName(String firstName);

    String getMiddleName();

    String getSecondName();

    void setSecondName(String secondName);

    String getNationality();

    void setNationality(String nationality);

    void setBirthPlace(String birthPlace);

    String getBirthPlace();

    String getBirthDate();

    void setBirthDate(String birthDate);

    String getDocumentNumber();

    void setDocumentNumber(String documentNumber);

    void setDocumentType(String documentType);

    String getDocumentType();

    String getIssuer();

    void setIssuer(String issuer);
}
