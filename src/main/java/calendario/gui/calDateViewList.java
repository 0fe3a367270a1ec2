/*
 * Offers an exclusive choice between all events and today's events, kept as boolean options 136
 * and 137. initView rebuilds the list on each activate and restores the choice. OK saves both
 * flags, then opens the day screen either through activate(1) or with today's day, month and year
 * from a new calDate. Back returns through activate(1) without saving.
 */
package calendario.gui;

import calendario.launch.calMidlet;
import calendario.utils.calDate;
import calendario.utils.calResourceBundle;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/** Class implements view list */
public class calDateViewList implements CommandListener {
    private List list;
    private Command backCommand;
    private Command okCommand;
	
    public void initView() {
        backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 2);   //$NON-NLS-1$
        okCommand = new Command(calResourceBundle.getString("ok"), Command.OK, 1); //$NON-NLS-1$
		
        list = new List("Takip", Choice.EXCLUSIVE); //$NON-NLS-1$
        list.append("Tüm Olaylar", null); //$NON-NLS-1$
        list.append("Bugün'ün Olayları", null); //$NON-NLS-1$
		
        /* Initialise selected entry */
        try {
            // In an exclusive list a true flag selects that entry and clears the other, so if both
            // options are true the second entry wins.
            list.setSelectedIndex(0, calMidlet.calm.returnOptions().cdct.getBooleanOption(136));
            list.setSelectedIndex(1, calMidlet.calm.returnOptions().cdct.getBooleanOption(137));
        } catch(Exception e) {
            /* Do nothing */
        }
		
        list.addCommand(okCommand);
        list.addCommand(backCommand);
        list.setCommandListener(this);
    }
	
    public void commandAction(Command c, Displayable s) {
        if(c == okCommand) {
            // Only one entry can be selected, so exactly one of the two options is stored as true.
            calMidlet.calm.returnOptions().cdct.setBooleanOption(136, list.isSelected(0));
            calMidlet.calm.returnOptions().cdct.setBooleanOption(137, list.isSelected(1));
			
            switch(list.getSelectedIndex()) {
                case 0:
                    calMidlet.calm.returnCalendarDay().activate(1);
                    break;
                case 1:
                    calDate date = new calDate();
                    calMidlet.calm.returnCalendarDay().activate(date.day(), date.month(), date.year(), false);
                    break;
            }
        } else if(c == backCommand) {
            calMidlet.calm.returnCalendarDay().activate(1);
        }
    }
    
    public void activate() {
        initView();
        calMidlet.display.setCurrent(list);  	
    }
}
