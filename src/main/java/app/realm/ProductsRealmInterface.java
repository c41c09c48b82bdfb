package app.realm;

import ru.teltarel.mbdg.android.new_pojos.BalanceDb;
import ru.teltarel.mbdg.android.new_pojos.CreditDb;
import ru.teltarel.mbdg.android.new_pojos.SavingsDb;

/**
 * Each product kind is a separate PersistedList, passed as a whole to its setter.
 */
public interface ProductsRealmInterface {
    PersistedList<CreditDb> getCredits();

    PersistedList<SavingsDb> getSavings();

    void setCredits(PersistedList<CreditDb> credits);

    void setSavings(PersistedList<SavingsDb> savings);

    void setBalances(PersistedList<BalanceDb> balances);

    PersistedList<BalanceDb> getBalances();
}
