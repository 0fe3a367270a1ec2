/*
 * Exercises the appointment store when it is empty, when it holds one entry and after that entry
 * is erased. It needs a JVM where no test has added entries yet, because the MIDlet and its
 * in-memory record store start once and are shared. Lookups of missing data give "Hata", -1, null
 * or an empty array rather than throwing.
 */
package calendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import calendario.data.calAddData;
import calendario.data.calExtractData;
import calendario.data.calReturnData;
import calendario.utils.calDate;

import java.util.Arrays;

import org.junit.Test;

/** The appointment store's error paths. */
public class StoreTest {

    @Test
    public void storeErrorPaths() throws Exception {
        Phone.start();
        // No store yet: no entries, no exception, nothing marked.
        assertEquals(0, calReturnData.returnData("T\u00fcm Tarihler").length);
        assertEquals(-1, calReturnData.returnAppData("12.12.2026"));
        // With no entries, every week of the month grid's marks is all -1.
        for (int[] week : new calDate().returnApp()) {
            assertEquals("[-1, -1, -1, -1, -1, -1, -1]", Arrays.toString(week));
        }
        assertEquals("Hata", calExtractData.getListData("2"));

        // The store's own field list is never an entry.
        DayListTest.add("0", "0", "12.12.2026", "Tek");
        Object[] ids = calReturnData.returnData("T\u00fcm Tarihler");
        assertEquals(1, ids.length);
        // A category 0 entry is listed with the Hafıza label before its description.
        assertEquals("Haf\u0131za: Tek", calExtractData.getListData(ids[0].toString()));
        assertEquals(1, calReturnData.returnAppData("12.12.2026"));

        // An entry id that no longer exists.
        String id = ids[0].toString();
        calExtractData.eraseData(id);
        assertEquals("Hata", calExtractData.getListData(id));
        assertNull(calExtractData.getAllData(id));
        // A second erase of the same id and a write to it through the id-taking constructor must
        // not throw, and the entry does not come back.
        calExtractData.eraseData(id);
        new calAddData(Integer.parseInt(id), new Object[] {"0", "0", "12.12.2026", "12.12.2026", "X", "", "", "0", "0"});
        assertEquals(0, calReturnData.returnData("T\u00fcm Tarihler").length);
    }
}
