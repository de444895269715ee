/*
 * Type registry that gives each storage-service message kind a name and an int code that goes on
 * the wire. createType numbers entries from 0 in call order and appends them to a list, so
 * get(code) is a plain index lookup. The constants are built during class initialization after
 * num, size and elements, because they come later in the class; moving them above those fields
 * would leave elements null.
 */
package no.zenlara.messages.storageservice;

import java.util.ArrayList;

public class StorageserviceMsgdefs
{
    
    private final String name;
    private final int code;

    private static int num = -1;
    private static int size = 10;
    private static ArrayList elements = new ArrayList(size);
    
    public static StorageserviceMsgdefs createType(String name)
    {
        ++num;
        StorageserviceMsgdefs tmp = new StorageserviceMsgdefs(name, num);
        elements.add(tmp);
        return tmp;
    }

    public static StorageserviceMsgdefs get(int num)
    {
        // Codes outside 0 to the entry count minus one throw IndexOutOfBoundsException.
        return (StorageserviceMsgdefs)elements.get(num);
    }

    /**
     * Returns the initial list capacity, 10, which equals the count of predefined types.
     */
    public static int getSize()
    {
        return size;
    }
    
    
    public StorageserviceMsgdefs(String name, int num)
    {
        this.name = name;
        this.code = num;
    }
    
    public int getCode()
    {
		return code;
	}
	
    public String getName()
    {
        return name;
    }
    
    public String toString()
    {
        // Prints the class, then name and code, e.g. "class
        // no.zenlara.messages.storageservice.StorageserviceMsgdefs[DB_KEYLIST:1]".
        return new StringBuffer().append(getClass()).append("[").append(getName())
            .append(":").append(getCode()).append("]").toString();
    }
    
    /**
     * Declaration order fixes the codes, DB_RECORDSET 0 and DB_KEYLIST 1 through DB_BYTEARRAYFIELD
     * 9, so reordering changes the wire format.
     */
    public static final StorageserviceMsgdefs DB_RECORDSET = 
        StorageserviceMsgdefs.createType("DB_RECORDSET");
    public static final StorageserviceMsgdefs DB_KEYLIST = 
        StorageserviceMsgdefs.createType("DB_KEYLIST");
    public static final StorageserviceMsgdefs DB_RECORDSETLIST = 
        StorageserviceMsgdefs.createType("DB_RECORDSETLIST");
    public static final StorageserviceMsgdefs DB_FIELD = 
        StorageserviceMsgdefs.createType("DB_FIELD");
    public static final StorageserviceMsgdefs DB_INTFIELD = 
        StorageserviceMsgdefs.createType("DB_INTFIELD");
    public static final StorageserviceMsgdefs DB_FLOATFIELD = 
        StorageserviceMsgdefs.createType("DB_FLOATFIELD");
    public static final StorageserviceMsgdefs DB_STRINGFIELD = 
        StorageserviceMsgdefs.createType("DB_STRINGFIELD");
    public static final StorageserviceMsgdefs DB_DATETIMEFIELD = 
        StorageserviceMsgdefs.createType("DB_DATETIMEFIELD");
    public static final StorageserviceMsgdefs DB_RECORD = 
        StorageserviceMsgdefs.createType("DB_RECORD");
    public static final StorageserviceMsgdefs DB_BYTEARRAYFIELD = 
        StorageserviceMsgdefs.createType("DB_BYTEARRAYFIELD");

}
