package calendario.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * A record store whose first record holds its own field list (marker byte 0, the field count,
 * then type and name of each field). Every other record is one entry: each field as its type
 * byte and its value, an int for type 5 and a UTF string for type 7.
 */
public class FieldBasedStore {
    /**
     * RMS ids start at 1, so the first record added to an empty store, the field list, always gets
     * this id.
     */
    private static final int FIELD_LIST_ID = 1;
    private RecordStore rs;
    private FieldList fieldList;
    
    public FieldBasedStore (RecordStore r) throws RecordStoreException, IOException {
        this(r, null);
    }
    
    /**
     * An empty store gets the given field list as its first record.
     */
    public FieldBasedStore (RecordStore r, FieldList fields) throws RecordStoreException, IOException {
        rs = r;
        if (rs.getNumRecords() == 0) {
            // With no field list, an empty store stays empty, and reading record 1 below then
            // throws a RecordStoreException.
            if (fields == null) return;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeByte(0);
            dos.writeShort(fields.getFieldCount());
            for (int i = 0; i < fields.getFieldCount(); i++) {
                dos.writeByte(fields.getFieldType(i));
                dos.writeUTF(fields.getFieldName(i));
            }
            rs.addRecord(baos.toByteArray(), 0, baos.size());
        }
        // A store that already has records is taken to hold its field list at id 1. The list
        // passed in is then ignored.
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rs.getRecord(FIELD_LIST_ID)));
        // Skips the marker byte without checking its value.
        dis.readByte();
        fieldList = new FieldList(dis.readShort());
        for (int i = 0; i < fieldList.getFieldCount(); i++) {
            fieldList.setFieldType(i, dis.readByte());
            fieldList.setFieldName(i, dis.readUTF());
        }
    }
    
    public FieldList getFieldList () {
        return fieldList;
    }
    
    /**
     * Reads the next field; it must be of the given type.
     */
    static Object readField (DataInputStream dis, int type) throws IOException {
        // Every field starts with its type tag. A mismatch stops the read, so a caller can reject
        // records of another layout.
        int tag = dis.readByte();
        if (tag != type) throw new IOException("field type " + tag + ", " + type + " expected");
        // Any type other than 5 is read as a UTF string.
        if (type == 5) return new Integer(dis.readInt());
        return dis.readUTF();
    }
    
    /**
     * Every field of an entry: Integer for type 5, String for type 7.
     */
    public Object[] readRecord (int id) throws RecordStoreException, IOException {
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rs.getRecord(id)));
        Vector fields = new Vector();
        // Reads until the record's bytes run out, not up to the field count. Field i takes the
        // type of list entry i.
        for (int i = 0; dis.available() > 0; i++) {
            fields.addElement(readField(dis, fieldList.getFieldType(i)));
        }
        Object[] object = new Object[fields.size()];
        fields.copyInto(object);
        return object;
    }
    
    /**
     * Field values may come as Strings; type 5 fields are stored as ints.
     */
    private byte[] toBytes (Object[] fields) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        // Writes exactly as many fields as the list holds. A shorter array throws
        // ArrayIndexOutOfBoundsException, and extra values are dropped.
        for (int i = 0; i < fieldList.getFieldCount(); i++) {
            byte type = fieldList.getFieldType(i);
            dos.writeByte(type);
            // String.valueOf lets an Integer or a digit String serve for type 5: "0" becomes int
            // 0. Anything else throws NumberFormatException.
            if (type == 5) dos.writeInt(Integer.parseInt(String.valueOf(fields[i])));
            else dos.writeUTF(String.valueOf(fields[i]));
        }
        return baos.toByteArray();
    }
    
    public int addRecord (Object[] fields) throws RecordStoreException, IOException {
        byte[] b = toBytes(fields);
        return rs.addRecord(b, 0, b.length);
    }
    
    public void setRecord (int id, Object[] fields) throws RecordStoreException, IOException {
        byte[] b = toBytes(fields);
        rs.setRecord(id, b, 0, b.length);
    }
}
