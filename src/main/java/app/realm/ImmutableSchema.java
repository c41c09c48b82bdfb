package app.realm;

import io.realm.BaseRealm;
import io.realm.internal.Table;

import java.util.LinkedHashSet;
import java.util.Set;

import app.realm.internal.ColumnIndexMap;
import app.realm.internal.ProxyMediator;

/**
 * Read-only schema: lookups work, but every method that would create a class throws
 * UnsupportedOperationException.
 */
public class ImmutableSchema extends Schema
{

    public ImmutableSchema(BaseRealm realmProxy, ColumnIndexMap dynamicColumnIndices) {
        super(realmProxy, dynamicColumnIndices);
    }


    @Override
    public ConfirmAction create(String className) {
        throw new UnsupportedOperationException(
                "This 'RealmSchema' is immutable. Please use 'DynamicRealm.getSchema() to get a mutable instance.");
    }


    @Override
    public ConfirmAction get(String className) {
        // A null or empty name is rejected before any table lookup.
        checkNotEmpty(className, "Null or empty class names are not allowed");
        // A class with no table yields null rather than an exception.
        if (!realm.sharedRealm.hasTable(Table.getTableNameForClass(className))) {
            return null;
        }
        Table table = realm.sharedRealm.getTable(Table.getTableNameForClass(className));
        return new PayData(realm, this, table, getColumnInfo(className));
    }


    @Override
    public ConfirmAction createWithPrimaryKeyField(String className, String primaryKeyFieldName) {
        throw new UnsupportedOperationException(
                "This 'RealmSchema' is immutable. Please use 'DynamicRealm.getSchema() to get a mutable instance.");
    }


    @Override
    public Set<ConfirmAction> getAll() {
        // Builds one entry per model class known to the mediator, kept in the mediator's iteration
        // order by the LinkedHashSet.
        ProxyMediator metaData = realm.configuration.mediator;
        Set modelClasses = metaData.getModelClasses();
        Set<ConfirmAction> realmObjectSchemas = new LinkedHashSet<>(modelClasses.size());
        for (Class modelClass : (Set<Class>) modelClasses) {
            String className = metaData.getClassName(modelClass);
            checkNotEmpty(className, "Null or empty class names are not allowed");
            // A missing table gives a null entry; since the result is a set, all classes without a
            // table share one null.
            Table table = (!realm.sharedRealm.hasTable(Table.getTableNameForClass(className))) ?
                    null : realm.sharedRealm.getTable(Table.getTableNameForClass(className));
            ConfirmAction realmObjectSchema = (table == null) ?
                    null : new PayData(realm, this, table, getColumnInfo(className));
            realmObjectSchemas.add(realmObjectSchema);
        }
        return realmObjectSchemas;
    }
}
