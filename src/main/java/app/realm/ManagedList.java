package app.realm;

import io.realm.BaseRealm;
import io.realm.internal.OsList;

/**
 * Base for list helpers that read and write their elements through an {@link OsList}.
 */
public abstract class ManagedList<T> {

    public final BaseRealm realm;

    public final Class<T> elementClass;

    public final OsList list;

    /**
     * Constructor for managed lists.
     * @param realm the Realm instance this list belongs to.
     * @param osList the Realm Object Store list backing the list.
     * @param clazz the element class.
     */
    public ManagedList(BaseRealm realm, OsList osList, Class<T> clazz) {
        this.realm = realm;
        this.elementClass = clazz;
        this.list = osList;
    }


    /**
     * Subclasses decide which values are accepted; an implementation may let null through.
     */
    public abstract void validateValue(Object value);



    public final int size() {
        long result = this.list.size();
        // The native count is a long; anything above Integer.MAX_VALUE is clamped, so
        // 3,000,000,000 elements reports 2147483647.
        return result < Integer.MAX_VALUE ? (int)result : Integer.MAX_VALUE;
    }



    /**
     * Null writes go straight to the native list and skip the typed subclass conversion.
     */
    public void insertNull(int i) {
        OsList.nativeInsertNull(this.list.getNativePtr(), i);
    }

    public void setNull(int i) {
        OsList.nativeSetNull(this.list.getNativePtr(), i);
    }



    public abstract T get(int position);


    public abstract void add(Object element);


    public abstract void insert(int position, Object element);


    public abstract void set(int position, Object element);

}
