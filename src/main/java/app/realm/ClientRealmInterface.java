/*
 * Accessor contract for client profile data: name, nickname, address parts, boxed age and age
 * limit, and phones held in a RealmList of strings. The address is written through setAddressLine
 * but read through getAddress.
 */
package app.realm;

import io.realm.RealmList;

public interface ClientRealmInterface {

    void setAddressLine(String addressLine);
    String getCity();
    String getCountry();
    String getPostalCode();
    void setPostalCode(String postalCode);
    void setCity(String city);
    Integer getAge();
    String getRegion();
    RealmList<String> getPhones();
    String getName();
    void setPhones(RealmList<String> phones);
    void setName(String name);
    void setAge(Integer age);
    void setCountry(String country);
    void setAgeLimit(Integer age);
    String getAddress();
    Integer getAgeLimit();
    String getNickname();
    void setNickname(String nickname);
    void setRegion(String region);
}
