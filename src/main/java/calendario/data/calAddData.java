package calendario.data;

import javax.microedition.rms.RecordStore;

/**
 * Writes an entry to "dateRS" in the calTables layout; the store is made on the first entry.
 */
public class calAddData {
    public calAddData (Object[] fields) {
        this(-1, fields);
    }
    
    /**
     * id -1 adds a new entry, any other id overwrites that entry. A failure is dropped, as in
     * calExtractData.
     */
    public calAddData (int id, Object[] fields) {
        try {
            RecordStore rs = RecordStore.openRecordStore("dateRS", true);
            // The field list is written only while the store is empty. After that the stored list
            // rules, and fields must follow its order.
            FieldBasedStore fbs = new FieldBasedStore(rs, new calTables().appTables());
            // setRecord needs an id that already exists in the store.
            if (id == -1) fbs.addRecord(fields);
            else fbs.setRecord(id, fields);
            rs.closeRecordStore();
        } catch (Exception e) {}
    }
}
