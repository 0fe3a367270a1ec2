/*
 * Writes every entry of the options table into record 1 of a named record store, in the layout
 * calLoadDB reads back. Each entry is a flag byte followed by a value whose type the flag range
 * picks. Both classes wrap the same table in calDBConvertTools.
 */
package calendario.data;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

/**
 * Bu sınıf calDBConvertTools'da gerekli haritalandırma işlemlerini yaptıktan 
 * sonra verileri veritabanı dosyasına kaydeder.
 */
public class calSaveDB {
    private String recordStoreName;
    private Hashtable options;
    private calDBConvertTools convertTools;
    
    public calSaveDB (Hashtable o) {
        options = o;
        convertTools = new calDBConvertTools(options);
    }
    
    public void save (String r) {
        try {
            recordStoreName = r;
            RecordStore recordStore = RecordStore.openRecordStore(recordStoreName, true);
            // Adds an empty record when the store is empty so that record 1 exists for setRecord;
            // a new store numbers its records from 1.
            while ( recordStore.getNumRecords() <= 0 ) {
                recordStore.addRecord( null, 0, 0 );
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream( baos );
            for ( Enumeration e = options.keys(); e.hasMoreElements(); ) {
                // Keys must be Integer. writeByte keeps only the low eight bits, and flags 192 and
                // above are written with no value.
                int flag = ((Integer)e.nextElement()).intValue();
                dos.writeByte(flag);
                if ( flag < 64) dos.writeUTF(convertTools.getStringOption(flag));
                else if (flag < 128) dos.writeInt(convertTools.getIntOption(flag));
                else if (flag < 192) dos.writeBoolean(convertTools.getBooleanOption(flag));
            }
            byte b[] = baos.toByteArray();
            recordStore.setRecord(1, b, 0, b.length);
            RMSAnalyzer rmsa = new RMSAnalyzer();
            rmsa.analyze ( recordStore );
            baos.reset();
            recordStore.closeRecordStore();
        } catch (Throwable t) {
            // Any failure, including a cast or record store error, propagates unchanged.
            throw sneakyThrow(t);
        }
    }
    
    public Hashtable returnHash () {
        return convertTools.returnHash();
    }
    
    // Rethrows the original exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable t) throws T {
        throw (T) t;
    }
}
