/*
 * Shows the categories in calCalendarDay.cat as a multiple-choice list whose first five entries
 * mirror boolean options 130 to 134, index i pairing with option 130 + i. activate builds a fresh
 * list and commands on each call and ticks entries from the stored options. OK writes the ticks
 * back to those options, and both OK and Back return to the day screen through activate(1).
 */
package calendario.gui;

import calendario.launch.calMidlet;
import calendario.utils.calResourceBundle;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/** Class implements the category filter list */
public class calDateFilterList implements CommandListener {
    private List list;
    private Command backCommand;
    private Command okCommand;
    
    public void commandAction(Command c, Displayable s) {
        if(c == okCommand) {
            // Options are saved only on OK; Back leaves them as they were.
            calMidlet.calm.returnOptions().cdct.setBooleanOption(130, list.isSelected(0));
            calMidlet.calm.returnOptions().cdct.setBooleanOption(131, list.isSelected(1));
            calMidlet.calm.returnOptions().cdct.setBooleanOption(132, list.isSelected(2));
            calMidlet.calm.returnOptions().cdct.setBooleanOption(133, list.isSelected(3));
            calMidlet.calm.returnOptions().cdct.setBooleanOption(134, list.isSelected(4));
            calMidlet.calm.returnCalendarDay().activate(1);
        } else if(c == backCommand) {
            calMidlet.calm.returnCalendarDay().activate(1);
        }
    }
    
    public void activate() {
        backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 2);   //$NON-NLS-1$
        okCommand = new Command(calResourceBundle.getString("ok"), Command.OK, 1); //$NON-NLS-1$
        list = new List("Filtre", Choice.MULTIPLE); //$NON-NLS-1$
        
        for(int i = 0; i < calCalendarDay.cat.length; i++) {
            list.append(calCalendarDay.cat[i].toString(), null);  	
        }
        
        // If the list has fewer than five entries, setSelectedIndex throws, and the empty catch
        // leaves the remaining entries unticked.
        try {
            list.setSelectedIndex(0, calMidlet.calm.returnOptions().cdct.getBooleanOption(130));
            list.setSelectedIndex(1, calMidlet.calm.returnOptions().cdct.getBooleanOption(131));
            list.setSelectedIndex(2, calMidlet.calm.returnOptions().cdct.getBooleanOption(132));
            list.setSelectedIndex(3, calMidlet.calm.returnOptions().cdct.getBooleanOption(133));
            list.setSelectedIndex(4, calMidlet.calm.returnOptions().cdct.getBooleanOption(134));
        } catch(Exception e) {
            /* Do nothing */
        }        
        
        list.addCommand(okCommand);
        list.addCommand(backCommand);
        list.setCommandListener(this);
        calMidlet.display.setCurrent(list);
    }
}
