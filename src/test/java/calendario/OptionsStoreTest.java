/*
 * Checks the options record kept in the record store. On a first start with an empty options
 * store, the loaded calDBConvertTools holds built-in defaults. A hash written by calSaveDB comes
 * back equal through calLoadDB. The round trip uses its own roundtrip store, so it leaves the
 * app's options store as it was.
 */
package calendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calendario.data.calDBConvertTools;
import calendario.data.calLoadDB;
import calendario.data.calSaveDB;
import calendario.launch.calMidlet;

import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The options record: a first start without it, and its round trip for each flag range. */
public class OptionsStoreTest {

    @Test
    public void firstStartWithoutAnOptionsRecordKeepsTheDefaults() throws Exception {
        Phone.start();
        // Opening with false needs the store to exist, and zero records means the values below
        // come from code, not from a saved record.
        assertEquals(0, RecordStore.openRecordStore("options", false).getNumRecords());
        calDBConvertTools options = calMidlet.calm.returnOptions().cdct;
        assertEquals(0, options.getIntOption(64));
        assertEquals(1, options.getIntOption(67));
        assertTrue(options.getBooleanOption(128));
        assertFalse(options.getBooleanOption(129));
        for (int flag = 130; flag <= 134; flag++) {
            assertTrue(options.getBooleanOption(flag));
        }
        assertFalse(options.getBooleanOption(135));
        assertFalse(options.getBooleanOption(136));
        assertTrue(options.getBooleanOption(137));
    }

    @Test
    public void everyFlagRangeSurvivesSaveAndLoad() throws Exception {
        Phone.start();
        calDBConvertTools saved = new calDBConvertTools(new Hashtable());
        saved.setStringOption(0, "");
        // The highest string index gets non-ASCII text, so save and load must keep characters
        // outside ASCII; index 0 gets the empty string.
        saved.setStringOption(63, "T\u00fcrk\u00e7e");
        saved.setIntOption(64, 7);
        saved.setIntOption(127, -40000);
        saved.setBooleanOption(128, true);
        saved.setBooleanOption(191, false);
        new calSaveDB(saved.returnHash()).save("roundtrip");
        new calSaveDB(saved.returnHash()).save("roundtrip");      // over record 1, no second record
        assertEquals(1, RecordStore.openRecordStore("roundtrip", false).getNumRecords());
        calLoadDB load = new calLoadDB(new Hashtable());
        load.load("roundtrip");
        // Comparing the two Hashtables covers every key and value set above, including the
        // negative int and the false flag.
        assertEquals(saved.returnHash(), load.returnHash());
    }
}
