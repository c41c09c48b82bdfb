/*
 * Managed list of boxed integer types stored as 64-bit longs in an OsList. set, add and insert
 * widen any Number through longValue and hand it to the matching native call, and get narrows the
 * stored Long back to the element class.
 */
package app.realm;

import io.realm.BaseRealm;
import io.realm.internal.OsList;

import java.util.Locale;

/**
 * Managed list of boxed integral values, stored as longs in the backing {@link OsList}.
 *
 * @param <T> Boxed integral types.
 */
public final class LongList<T> extends ManagedList<T> {

    public LongList(BaseRealm realm, OsList osList, Class<T> elementClass) {
        super(realm, osList, elementClass);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get(int location) {
        Long value = (Long)list.getValue(location);
        if (value == null) {
            return null;
        }
        if (elementClass == Long.class) {
            return (T) value;
        }
        if (elementClass == Integer.class) {
            return elementClass.cast(value.intValue());
        }
        // Narrowing truncates without range checks: with elementClass Short, a stored 70000 reads
        // back as 4464 (70000 minus 65536).
        if (elementClass == Short.class) {
            return elementClass.cast(value.shortValue());
        }
        if (elementClass == Byte.class) {
            return elementClass.cast(value.byteValue());
        }
        // An element class other than Long, Integer, Short or Byte is rejected only here, on the
        // first non-null read, not at construction.
        throw new IllegalStateException("Unexpected element type: " + elementClass.getName());
    }

    @Override
    public void validateValue(Object value) {
        if (value == null) {
            return;
        }
        if (!(value instanceof Number)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    Long.class.getName() + ", " + Integer.class.getName() + ", " + Short.class.getName() + ", " + Byte.class.getName(),
                    value.getClass().getName()));
        }
    }

    @Override
    public void set(int location, Object value) {
        OsList osList = this.list;
        // Callers must pass non-null values here, since longValue on a null Number throws; null
        // cells go through ManagedList's insertNull or setNull instead.
        long longValue = ((Number)value).longValue();
        OsList.nativeSetLong(osList.getNativePtr(), (long)location, longValue);
    }

    @Override
    public void add(Object value) {
        OsList osList = this.list;
        long longValue = ((Number)value).longValue();
        OsList.nativeAddLong(osList.getNativePtr(), longValue);
    }

    @Override
    public void insert(int location, Object value) {
        OsList osList = this.list;
        long longValue = ((Number)value).longValue();
        OsList.nativeInsertLong(osList.getNativePtr(), (long)location, longValue);
    }
}
