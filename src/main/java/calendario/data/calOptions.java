package calendario.data;

import calendario.gui.calOptionsForm;

import java.util.Hashtable;

/**
 * The application's options: defaults, overwritten by what the "options" record store holds.
 */
public class calOptions {
    public calDBConvertTools cdct;
    public calOptionsForm optionsForm;
    
    public calOptions () {
        cdct = new calDBConvertTools(new Hashtable());
        cdct.setIntOption(64, 0);           // theme
        cdct.setIntOption(67, 1);           // font size
        cdct.setBooleanOption(128, true);   // menu icons
        cdct.setBooleanOption(129, false);  // font space
        // Flags 130 to 134, one per category, all checked at first start.
        for (int flag = 130; flag <= 134; flag++)
            cdct.setBooleanOption(flag, true); // category filter
        cdct.setBooleanOption(135, false);  // popup choice groups
        cdct.setBooleanOption(136, false);  // all events
        cdct.setBooleanOption(137, true);   // today's events
        try {
            // Runs after the defaults, so whatever calLoadDB writes into the shared table replaces
            // them.
            new calLoadDB(cdct.returnHash()).load("options");
        } catch (Exception e) {
            // First start: no record 1 yet, the defaults stay.
        }
        // Built last, from this object with the options already loaded.
        optionsForm = new calOptionsForm(this);
    }
}
