/*
 * Static entry points that build each storage-service message and return it through its interface.
 * DbStringfield is package-private, so code outside this package gets string fields only from
 * createDbStringfield. The overloads that take fewer arguments call the matching constructor with
 * fewer arguments.
 */
package no.zenlara.messages.storageservice;

import java.util.ArrayList;

public class StorageserviceMessageFactory
{
    public static IDbRecordset createDbRecordset(String key, ArrayList records)
    {
        return new DbRecordset(key, records);
    }

    public static IDbRecordset createDbRecordset(String key)
    {
        return new DbRecordset(key);
    }

    public static IDbKeylist createDbKeylist(ArrayList keys)
    {
        return new DbKeylist(keys);
    }

    public static IDbKeylist createDbKeylist()
    {
        return new DbKeylist();
    }

    public static IDbRecordsetlist createDbRecordsetlist(ArrayList recordsets)
    {
        return new DbRecordsetlist(recordsets);
    }

    public static IDbRecordsetlist createDbRecordsetlist()
    {
        return new DbRecordsetlist();
    }

    public static IDbField createDbField(String name)
    {
        return new DbField(name);
    }

    public static IDbIntfield createDbIntfield(String name, int value)
    {
        return new DbIntfield(name, value);
    }

    public static IDbFloatfield createDbFloatfield(String name, float value)
    {
        return new DbFloatfield(name, value);
    }

    /**
     * The value must be non-null before the field is written, because DbStringfield.writeObject
     * takes its length.
     */
    public static IDbStringfield createDbStringfield(String name, String value)
    {
        return new DbStringfield(name, value);
    }

    public static IDbDatetimefield createDbDatetimefield(String name, String value)
    {
        return new DbDatetimefield(name, value);
    }

    public static IDbRecord createDbRecord(ArrayList fields)
    {
        return new DbRecord(fields);
    }

    public static IDbRecord createDbRecord()
    {
        return new DbRecord();
    }

    public static IDbBytearrayfield createDbBytearrayfield(String name, byte[] value)
    {
        return new DbBytearrayfield(name, value);
    }

}
