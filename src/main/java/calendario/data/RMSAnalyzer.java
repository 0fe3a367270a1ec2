/*
 * Dumps a record store for inspection. It prints the store's name and record count, then walks
 * every record through an unfiltered, unsorted enumeration and prints each record's id followed by
 * its bytes in hex. A RecordStoreException at any step ends the dump and is printed in its place.
 */
package calendario.data;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Prints a record store's records to System.out, each as its id and its bytes in hex.
 */
public class RMSAnalyzer {
    public void analyze (RecordStore rs) {
        try {
            System.out.println("RecordStore " + rs.getName() + ": " + rs.getNumRecords() + " kay\u0131t");
            RecordEnumeration re = rs.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                int id = re.nextRecordId();
                byte[] b = rs.getRecord(id);
                StringBuffer sb = new StringBuffer("#" + id + ":");
                for (int i = 0; b != null && i < b.length; i++) {
                    // OR-ing in 0x100 makes the hex string three digits long, so substring(1)
                    // keeps exactly two digits with any leading zero: byte 0x0A gives "10a",
                    // printed as "0a", and byte -1 masks to 0xFF, gives "1ff" and is printed as
                    // "ff".
                    sb.append(' ').append(Integer.toHexString((b[i] & 0xFF) | 0x100).substring(1));
                }
                System.out.println(sb.toString());
            }
            re.destroy();
        } catch (RecordStoreException rse) {
            System.out.println(rse);
        }
    }
}
