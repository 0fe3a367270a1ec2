package calendario.gui;

import calendario.launch.calMidlet;
import calendario.modules.bluetooth.calBluetoothDiscover;
import calendario.modules.bluetooth.calBluetoothRFCOMMClient;
import calendario.modules.bluetooth.calBluetoothRFCOMMServer;
import calendario.modules.bluetooth.calBluetoothService;
import calendario.utils.calResourceBundle;

import java.util.Vector;

import javax.bluetooth.DataElement;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/** Class implements the send list */
public class calDateSendList implements CommandListener {
    private List list;
    private Command backCommand;
    private Command okCommand;
    private Vector items;
    /**
     * Mode 0 lists transports, 1 lists found devices, and 2 lists services; updateList sets it,
     * initList sets it back to 0.
     */
    private int mode = 0; // default mode = SEARCHING
    
    private void initList() {
        backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 2);   //$NON-NLS-1$
        okCommand = new Command(calResourceBundle.getString("ok"), Command.OK, 1); //$NON-NLS-1$
        list = new List("Gönder... ", Choice.IMPLICIT); //$NON-NLS-1$
        mode = 0;
        
        /* Add Bluetooth entry if possible */
        try {
            // The Bluetooth entry appears only when the JSR-82 classes exist on the device.
            // Class.forName throws if they are missing.
            Class.forName("javax.bluetooth.LocalDevice"); //$NON-NLS-1$
            list.append("Bluetooth", null); //$NON-NLS-1$
        } catch(Exception e) { /* Do nothing */ }
        
        /* Add another entry if OBEX is available */
        try {
            Class.forName("javax.obex.ServerRequestHandler"); //$NON-NLS-1$
            list.append("Bluetooth", null); //$NON-NLS-1$
        } catch(Exception e) { /* Do nothing */ }
        
        list.addCommand(okCommand);
        list.addCommand(backCommand);
        list.setCommandListener(this);
    }
    
    /** implements send menu */
    public void commandAction(Command c, Displayable s) {
        // Handles each step in mode order: device search, then service search on the chosen
        // device, then sending to the chosen service URL.
        if(c == okCommand && (list.size() > 0) &&
               list.getString(list.getSelectedIndex()).equals("Bluetooth") //$NON-NLS-1$
               && mode == 0) { 
            
            /* Create gauge */
            Alert alert = calMidlet.calm.returnDialogues().calInfoGauge(
                    "Ara...", //$NON-NLS-1$
                    calMidlet.calm.returnGauge().returnGauge());
            calMidlet.calm.returnDialogues().activate(alert);
            
            /* Search for devices */
            new calBluetoothDiscover(this).start();
        } else if(c == okCommand && mode == 1 && (list.size() > 0)) {            
            /* Create gauge */
            Alert alert = calMidlet.calm.returnDialogues().calInfoGauge(
                    "Ara...", //$NON-NLS-1$
                    calMidlet.calm.returnGauge().returnGauge());
            calMidlet.calm.returnDialogues().activate(alert);
            
            /* Search for services */
            // In mode 1 the items are RemoteDevice objects, indexed in the same order as the list
            // entries.
            new calBluetoothService(this, items.elementAt(list.getSelectedIndex())).start();
            
            /* If user has selected a service to use */
        } else if(c == okCommand && mode == 2 && (list.size() > 0)) {
            /* Send file to selected target */
            new calBluetoothRFCOMMClient(items.elementAt(list.getSelectedIndex()).toString()).start();
        } else if(c == backCommand) {
            /* Exit to calendar... */
            calMidlet.calm.returnCalendarDay().activate(1);
        }
    }
    
    /** activates the list and offers the entry's fields to other devices */
    public void activate(Object[] params) {
        initList();
        if (params != null) {
            new calBluetoothRFCOMMServer(params).start();
        }
        calMidlet.display.setCurrent(list);  	
    }
    
    /** activates the list */
    public void activate() {
        initList();
        calMidlet.display.setCurrent(list);  	
    }
    
    /** appends entries to list */
    public void updateList(Vector items, int mode) {  
        this.items = items;
        this.mode = mode;
        
        try {
            while (list.size() != 0) {
                list.delete(0);
            }
            
            /* If the items are devices found */
            if(mode == 1) {
                for(int i = 0; i < items.size(); i++) {
                    list.append(((RemoteDevice)
                            items.elementAt(i)).getFriendlyName(true), null);
                }
                
                /* If the items are services available on device */
            } else if(mode == 2) {
                for(int i = 0; i < items.size(); i++) {
                    DataElement elem = (DataElement) ((ServiceRecord)
                            items.elementAt(i)).getAttributeValue(0x0100);
                    String name = (String) elem.getValue();
                    name = name.trim();
                    // Each record is swapped in place for its URL, so the items vector holds URLs,
                    // not records, from this point on.
                    items.setElementAt(((ServiceRecord)
                            items.elementAt(i)).getConnectionURL(
                            ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false), i);
                    
                    list.append(name, null);
                }
            }
        } catch(Exception e) {
            /* Do nothing */  
        }
        calMidlet.display.setCurrent(list);  	
    }
}
