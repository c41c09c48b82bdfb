/*
 * Read-only java.util.List view over an OsResults query result that turns each row into a Realm
 * object through realm.getObject, using the stored element class and class name. get goes straight
 * to the native row for a position, while iteration and contains use inner iterator classes built
 * on OsResults.Itr and OsResults.ListItr. Each standard list mutator throws
 * UnsupportedOperationException, and rows can be deleted only by removeAllRows, which clears the
 * whole result natively. size and contains treat a collection that is not valid as empty.
 */
package app.realm;

import io.realm.BaseRealm;
import io.realm.OrderedRealmCollection;
import io.realm.internal.InvalidRow;
import io.realm.internal.OsResults;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.UncheckedRow;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Read-only list view over {@link OsResults}; every mutating list operation throws.
 *
 * @param <E> element type.
 */
public abstract class RealmResultsList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    /**
     * These four values are fixed at construction and shared by get and both iterator classes to
     * turn rows into objects.
     */
    public final BaseRealm realm;
    public final OsResults results;
    public final Class<E> elementClass;
    public final String className;

    /**
     * @param realm the Realm instance the elements belong to.
     * @param osResults the Realm Object Store results containing the elements.
     * @param clazz the element class.
     * @param className class name for the elements.
     */
    public RealmResultsList(BaseRealm realm, OsResults osResults, Class<E> clazz, String className) {
        this.realm = realm;
        this.results = osResults;
        this.elementClass = clazz;
        this.className = className;
    }

    @Override
    @Deprecated
    public boolean add(E object) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean addAll(int index, Collection<? extends E> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    /**
     * Checks the Realm first, then clears every row of the results in one native call. It returns
     * true only when something was deleted: 3 rows are cleared and give true, while 0 rows give
     * false.
     */
    public boolean removeAllRows() {
        realm.checkValid();
        // When isValid() returns false the count is taken as 0 and nothing is cleared; capping at
        // Integer.MAX_VALUE only affects the zero test.
        int count = isValid() ? (int) Math.min(results.size(), Integer.MAX_VALUE) : 0;
        if (count > 0) {
            OsResults.nativeClear(results.getNativePtr());
            return true;
        } else {
            return false;
        }
    }

    /**
     * clear throws even though removeAllRows would empty the same results, so callers that want
     * deletion must call removeAllRows.
     */
    @Override
    @Deprecated
    public void clear() {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    public boolean contains(Object object) {
        // When isValid() is false the list behaves as empty and nothing matches.
        if (isValid()) {
            if (object instanceof RealmObjectProxy) {
                // An object whose proxy row is InvalidRow.INSTANCE never matches, so the scan is
                // skipped.
                if (((RealmObjectProxy) object).getProxyState().row == InvalidRow.INSTANCE) {
                    return false;
                }
            }
            // Linear scan that turns each row into an object and compares it with equals, so the
            // cost grows with the number of results.
            Iterator<E> iterator = new ResultsIterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals(object)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public E get(int location) {
        // Unlike size and contains, get does not consult isValid and does no range check of its
        // own before the native row lookup.
        realm.checkValid();
        // The native call maps the list position to a row index in the results' table, and
        // getUncheckedRow wraps that index so realm.getObject can build the element.
        UncheckedRow row = results.getTable().getUncheckedRow(OsResults.nativeGetRow(results.getNativePtr(), location));
        return realm.getObject(elementClass, className, row);
    }

    /**
     * Each call returns a fresh ResultsIterator bound to this list's results, so separate
     * iterations do not share position.
     */
    @Override
    public Iterator<E> iterator() {
        return new ResultsIterator();
    }

    @Override
    public ListIterator<E> listIterator() {
        return new ResultsListIterator(0);
    }

    @Override
    @Deprecated
    public E remove(int location) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public E set(int location, E object) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    public int size() {
        // Same gate as contains: false from isValid() reports 0, and counts above Integer.MAX_VALUE are
        // clamped.
        if (isValid()) {
            long size = results.size();
            return size > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) size;
        } else {
            return 0;
        }
    }

    @Override
    @Deprecated
    public void add(int location, E object) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    public ListIterator<E> listIterator(int location) {
        // The start position is passed as-is to ResultsListIterator; listIterator() is the same
        // with a start of 0.
        return new ResultsListIterator(location);
    }

    @Override
    @Deprecated
    public boolean remove(Object object) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    /**
     * Holds no state of its own: traversal comes from OsResults.Itr, and this class only converts
     * each row with the same getObject call that get uses.
     */
    private class ResultsIterator extends OsResults.Itr<E> {

        public ResultsIterator() {
            super(results);
        }

        @Override
        public E convertRowToObject(UncheckedRow row) {
            return realm.getObject(elementClass, className, row);
        }
    }

    /**
     * Performs the same row conversion as ResultsIterator, but begins at a given start index and
     * supports the bidirectional moves of a ListIterator through OsResults.ListItr.
     */
    private class ResultsListIterator extends OsResults.ListItr<E> {

        public ResultsListIterator(int start) {
            super(results, start);
        }

        @Override
        public E convertRowToObject(UncheckedRow row) {
            return realm.getObject(elementClass, className, row);
        }
    }
}
