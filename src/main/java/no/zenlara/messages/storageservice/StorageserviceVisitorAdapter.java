/*
 * Empty implementation of every visitor callback, so a subclass overrides only the visit and exit
 * methods it needs; being abstract, it cannot be instantiated directly.
 */
package no.zenlara.messages.storageservice;

public abstract class StorageserviceVisitorAdapter implements
        IStorageserviceVisitor {

    public void collectionStart(String name) {
    }

    public void visit(IDbRecordset dbRecordset) {
    }

    public void exit(IDbRecordset db_recordset) {
    }

    public void visit(IDbKeylist dbKeylist) {
    }

    public void exit(IDbKeylist db_keylist) {
    }

    public void visit(IDbRecordsetlist dbRecordsetlist) {
    }

    public void exit(IDbRecordsetlist db_recordsetlist) {
    }

    /**
     * DbStringfield.accept resolves to the IDbStringfield overloads, so overriding only these two
     * IDbField methods does not catch string fields.
     */
    public void visit(IDbField dbField) {
    }

    public void exit(IDbField db_field) {
    }

    public void visit(IDbIntfield dbIntfield) {
    }

    public void exit(IDbIntfield db_intfield) {
    }

    public void visit(IDbFloatfield dbFloatfield) {
    }

    public void exit(IDbFloatfield db_floatfield) {
    }

    public void visit(IDbStringfield dbStringfield) {
    }

    public void exit(IDbStringfield db_stringfield) {
    }

    public void visit(IDbDatetimefield dbDatetimefield) {
    }

    public void exit(IDbDatetimefield db_datetimefield) {
    }

    public void visit(IDbRecord dbRecord) {
    }

    public void exit(IDbRecord db_record) {
    }

    public void visit(IDbBytearrayfield dbBytearrayfield) {
    }

    public void exit(IDbBytearrayfield db_bytearrayfield) {
    }

}
