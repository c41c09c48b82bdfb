/*
 * Accessor contract for a chronology entry: title, boxed year, a month setter, a day getter, and a
 * RealmList of ChronologyDb items set as a whole.
 */
package app.realm;

import io.realm.RealmList;

import ru.teltarel.mbdg.android.new_pojos.ChronologyDb;

public interface ChronologyRealmInterface {

    void setChronologies(RealmList<ChronologyDb> chronologies);

    void setYear(Integer year);

    void setMonth(int month);

    int getDay();

    void setTitle(String title);

    String getTitle();

    RealmList<ChronologyDb> getChronologies();

    Integer getYear();
}
