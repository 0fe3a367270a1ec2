package calendario.data;

/**
 * Types and names of the fields of a record; type 5 is an int, type 7 a string.
 */
public class FieldList {
    private byte[] types;
    private String[] names;
    
    /**
     * One slot per field in both arrays. Names stay null until they are set.
     */
    public FieldList (int count) {
        types = new byte[count];
        names = new String[count];
    }
    
    public void setFieldType (int index, byte type) {
        types[index] = type;
    }
    
    public byte getFieldType (int index) {
        return types[index];
    }
    
    public void setFieldName (int index, String name) {
        names[index] = name;
    }
    
    public String getFieldName (int index) {
        return names[index];
    }
    
    /**
     * Fixed when the list is constructed; it is the length of the types array.
     */
    public int getFieldCount () {
        return types.length;
    }
}
