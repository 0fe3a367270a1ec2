/*
 * Command listener built by calDateField; its constructor and commandAction have empty bodies, so
 * it keeps no state and handles no command.
 */
package calendario.utils;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class calDateFieldCommandListener implements CommandListener {

    calDateFieldCommandListener(calDateField field) {
        
    }

    public final void commandAction(Command command, Displayable displayable) {
        
    }
}
