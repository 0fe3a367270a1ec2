/*
 * Reads and deletes entries of the "dateRS" record store, using a record id given as text. Each
 * method opens the existing store without creating it. The read methods decode the record through
 * FieldBasedStore, return null when the decoded field count differs from the store's field list,
 * and close the store in finally.
 */
package calendario.data;

import calendario.gui.calCalendarDay;

import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Bu sınıfta veritabanından veri çıkartılır. Veri silme işlemi yapılır.
 */
public class calExtractData {
    /**
     * Deletes the record whose id is the parsed text. Any failure, including a non-numeric id or a
     * missing store, is silently ignored.
     */
    public static void eraseData(String recordNmbr) {
        try {
        RecordStore rs = RecordStore.openRecordStore("dateRS", false);
        rs.deleteRecord(Integer.parseInt(recordNmbr));
        rs.closeRecordStore();
        } catch (Exception e) {}
    }
    
    public static String getListData(String r) {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore("dateRS", false);
            FieldBasedStore fbr;
            FieldList fieldList;
            Object object[] = null;
            fbr = new FieldBasedStore(rs); 
            // A non-numeric id throws NumberFormatException to the caller after the finally block
            // closes the store.
            int i = Integer.parseInt(r);
            fieldList = fbr.getFieldList();
            object = fbr.readRecord(i);
            if (object.length != fieldList.getFieldCount()) return null;
            String ret = "";
            // Field 0 is the category. Values 0 to 4 pick the matching label, and any other value
            // leaves the label empty, giving ": " followed by field 4.
            switch (Integer.parseInt(object[0].toString())) {
                case 0: ret = calCalendarDay.cat[0]; break;
                case 1: ret = calCalendarDay.cat[1]; break;
                case 2:  ret = calCalendarDay.cat[2]; break;
                case 3: ret = calCalendarDay.cat[3]; break;
                case 4: ret = calCalendarDay.cat[4]; break;
            }
            return ret + ": " + object[4];
        } catch (RecordStoreException rse) {
        } catch (IOException ioe) {
        } finally {
            // The store is closed on every return path.
            try {if (rs != null) rs.closeRecordStore();} catch (RecordStoreException rse) {}
        }
        // Reached only after a record store or I/O error.
        return "Hata";
    }
    
    public static Object[] getAllData (String r) {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore("dateRS", false);
            FieldBasedStore fbr;
            FieldList fieldList;
            Object object[] = null;
            fbr = new FieldBasedStore(rs); 
            // Same id handling as getListData, but the whole decoded record is returned instead of
            // a label.
            int i = Integer.parseInt(r);
            fieldList = fbr.getFieldList();
            object = fbr.readRecord(i);
            if (object.length != fieldList.getFieldCount()) return null;
            return object;
        } catch (RecordStoreException rse) {
        } catch (IOException ioe) {
        } finally {
            // The store is closed on every return path.
            try {if (rs != null) rs.closeRecordStore();} catch (RecordStoreException rse) {}
        }
        return null;
    }
}
