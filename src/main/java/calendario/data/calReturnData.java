package calendario.data;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Finds the entries of a day by calDBFilter's rules.
 */
public class calReturnData {
    /**
     * The ids, as Integers, of the entries that match the date ("Tüm Tarihler" for every date);
     * none while the store does not exist.
     */
    public static Object[] returnData (String date) {
        try {
            // false: no store is created here. A missing store throws
            // RecordStoreNotFoundException, a RecordStoreException, and the caller gets an empty
            // array.
            RecordStore rs = RecordStore.openRecordStore("dateRS", false);
            RecordEnumeration re = rs.enumerateRecords(new calDBFilter(date), null, false);
            // The array is sized by the enumeration's count, so each matching id is read exactly
            // once.
            Object[] ids = new Object[re.numRecords()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = new Integer(re.nextRecordId());
            }
            re.destroy();
            rs.closeRecordStore();
            return ids;
        } catch (RecordStoreException rse) {
            return new Object[0];
        }
    }
    
    /**
     * The number of entries on that day, -1 when there is none.
     */
    public static int returnAppData (String date) {
        int count = returnData(date).length;
        // Gives -1, not 0, for an empty day. The calendar tests check cells against -1.
        return count == 0 ? -1 : count;
    }
}
