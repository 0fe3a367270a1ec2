package calendario.data;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

/**
 * Bu sınıf calDBConvertTools'da gerekli haritalandırma işlemini yaptıktan sonra
 * veritabanı dosyasından gelen verileri dönüştürür.
 */
public class calLoadDB {
    private String recordStoreName;
    private Hashtable options;
    private calDBConvertTools convertTools;
    
    public calLoadDB (Hashtable o) {
        options = o;
        convertTools = new calDBConvertTools(options);
    }
    
    /**
     * Record 1 holds all options as flag byte plus value pairs, read until the bytes run out.
     */
    public void load (String r) {
        RecordStore recordStore = null;
        try {
            recordStoreName = r;
            recordStore = RecordStore.openRecordStore(recordStoreName, true);
            byte bytes[] = recordStore.getRecord(1);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            DataInputStream dis = new DataInputStream(bais);
            int flag;
            while (dis.available() > 0) {
                // The flag range picks the type: below 64 UTF string, 64 to 127 int, 128 to 191
                // boolean; 192 and up has no value, so the rest would be misread.
                if ((flag = dis.readUnsignedByte()) < 64)
                    convertTools.setStringOption(flag, dis.readUTF());
                else if (flag < 128)
                    convertTools.setIntOption(flag, dis.readInt());
                else if (flag < 192)
                    convertTools.setBooleanOption(flag, dis.readBoolean());
            }
            recordStore.closeRecordStore();
        } catch (Throwable t) {
            // Any failure, such as a missing record 1, closes the store and is rethrown unchanged
            // to the caller.
            try {if (recordStore != null) recordStore.closeRecordStore();} catch (Exception e) {}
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
