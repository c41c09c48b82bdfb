package app.realm;

import io.realm.RealmList;

import ru.teltarel.mbdg.android.new_pojos.BalanceDb;
import ru.teltarel.mbdg.android.new_pojos.CreditDb;
import ru.teltarel.mbdg.android.new_pojos.SavingsDb;

/**
 * Each product kind is a separate RealmList, passed as a whole to its setter.
 */
public interface ProductsRealmInterface {
    RealmList<CreditDb> getCredits();

    RealmList<SavingsDb> getSavings();

    void setCredits(RealmList<CreditDb> credits);

    void setSavings(RealmList<SavingsDb> savings);

    void setBalances(RealmList<BalanceDb> balances);

    RealmList<BalanceDb> getBalances();
}
