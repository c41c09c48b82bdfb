package app.realm;

import io.realm.RealmList;

import ru.teltarel.mbdg.android.new_pojos.CardLoyalty;

/**
 * Loyalty entries live in a RealmList, set as a whole through setCardLoyalty.
 */
public interface CardRealmInterface {
    String getCardNumber();


    String getCardType();


    void setCardNumber(String cardNumber);

    RealmList<CardLoyalty> getCardLoyalty();


    void setCardType(String cardType);


    String getCardName();


    void setCardLoyalty(RealmList<CardLoyalty> list);


    void setCardName(String cardName);

}
