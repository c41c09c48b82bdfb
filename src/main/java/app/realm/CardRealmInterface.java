package app.realm;

import ru.teltarel.mbdg.android.new_pojos.CardLoyalty;

/**
 * Loyalty entries live in a PersistedList, set as a whole through setCardLoyalty.
 */
public interface CardRealmInterface {
    String getCardNumber();


    String getCardType();


    void setCardNumber(String cardNumber);

    PersistedList<CardLoyalty> getCardLoyalty();


    void setCardType(String cardType);


    String getCardName();


    void setCardLoyalty(PersistedList<CardLoyalty> list);


    void setCardName(String cardName);

}
