/*
 * A DateField that creates a calDateFieldCommandListener for itself; the two-argument constructor
 * passes a null time zone to the superclass.
 */
package calendario.utils;

import java.util.TimeZone;

import javax.microedition.lcdui.DateField;

public class calDateField extends DateField {

    public calDateField(String label, int mode) {
        super(label, mode, null);
        new calDateFieldCommandListener(this);

    }

    public calDateField(String label, int mode, TimeZone timeZone) {
        super(label, mode, timeZone);
        new calDateFieldCommandListener(this);
    }
}
