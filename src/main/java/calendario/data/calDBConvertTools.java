package calendario.data;

import java.util.Hashtable;

/**
 * Typed access to an options Hashtable keyed by Integer flags. The table is shared, not copied,
 * so calLoadDB writes into the same table that its owner reads.
 */
public class calDBConvertTools {
    private Hashtable options;
    
    public calDBConvertTools (Hashtable o) {
        options = o;
    }
    
    public String getStringOption (int flag) {
        Object value = options.get(new Integer(flag));
        // A missing flag reads as "". A value of another type throws ClassCastException.
        return value == null ? "" : (String) value;
    }
    
    public void setStringOption (int flag, String value) {
        // Keys are new Integer objects. Hashtable matches them by value, so each call finds what
        // another call stored under the same flag.
        options.put(new Integer(flag), value);
    }
    
    public int getIntOption (int flag) {
        Object value = options.get(new Integer(flag));
        // A missing flag reads as 0.
        return value == null ? 0 : ((Integer) value).intValue();
    }
    
    public void setIntOption (int flag, int value) {
        options.put(new Integer(flag), new Integer(value));
    }
    
    public boolean getBooleanOption (int flag) {
        Object value = options.get(new Integer(flag));
        // A missing flag reads as false.
        return value != null && ((Boolean) value).booleanValue();
    }
    
    public void setBooleanOption (int flag, boolean value) {
        options.put(new Integer(flag), value ? Boolean.TRUE : Boolean.FALSE);
    }
    
    public Hashtable returnHash () {
        return options;
    }
}
