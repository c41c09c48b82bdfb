/*
 * Read-only RealmSchema whose creation methods throw UnsupportedOperationException, while lookups
 * wrap existing tables in ImmutableRealmObjectSchema objects. get resolves a single class name to
 * its table through the shared Realm, and getAll walks every model class known to the
 * configuration's mediator and builds a schema for each one that has a table.
 */
package app.realm;

import io.realm.BaseRealm;
import io.realm.ImmutableRealmObjectSchema;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.internal.ColumnIndices;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.LinkedHashSet;
import java.util.Set;

public class ImmutableSchema extends RealmSchema
{

    public ImmutableSchema(BaseRealm realmProxy, ColumnIndices dynamicColumnIndices) {
        super(realmProxy, dynamicColumnIndices);
    }


    /**
     * Both creation methods throw the same exception, so adding classes has to go through a
     * mutable schema instead.
     */
    @Override
    public RealmObjectSchema create(String className) {
        throw new UnsupportedOperationException(
                "This 'RealmSchema' is immutable. Please use 'DynamicRealm.getSchema() to get a mutable instance.");
    }


    @Override
    public RealmObjectSchema get(String className) {
        // The name check runs before any table lookup; a class with no table makes get return null
        // instead of throwing.
        checkNotEmpty(className, "Null or empty class names are not allowed");
        if (!realm.sharedRealm.hasTable(Table.getTableNameForClass(className))) {
            return null;
        }
        Table table = realm.sharedRealm.getTable(Table.getTableNameForClass(className));
        return new ImmutableRealmObjectSchema(realm, this, table, getColumnInfo(className));
    }


    @Override
    public RealmObjectSchema createWithPrimaryKeyField(String className, String primaryKeyFieldName) {
        throw new UnsupportedOperationException(
                "This 'RealmSchema' is immutable. Please use 'DynamicRealm.getSchema() to get a mutable instance.");
    }


    @Override
    public Set<RealmObjectSchema> getAll() {
        // The mediator supplies the model classes, and the LinkedHashSet keeps them in the
        // mediator's iteration order.
        RealmProxyMediator metaData = realm.configuration.mediator;
        Set modelClasses = metaData.getModelClasses();
        Set<RealmObjectSchema> realmObjectSchemas = new LinkedHashSet<>(modelClasses.size());
        for (Class modelClass : (Set<Class>) modelClasses) {
            String className = metaData.getClassName(modelClass);
            checkNotEmpty(className, "Null or empty class names are not allowed");
            Table table = (!realm.sharedRealm.hasTable(Table.getTableNameForClass(className))) ?
                    null : realm.sharedRealm.getTable(Table.getTableNameForClass(className));
            // A model class with no table adds null to the set; because a set holds one null at
            // most, several missing classes collapse into a single null entry.
            RealmObjectSchema realmObjectSchema = (table == null) ?
                    null : new ImmutableRealmObjectSchema(realm, this, table, getColumnInfo(className));
            realmObjectSchemas.add(realmObjectSchema);
        }
        return realmObjectSchemas;
    }
}
