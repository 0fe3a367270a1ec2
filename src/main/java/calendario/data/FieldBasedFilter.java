package calendario.data;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordFilter;

/**
 * A RecordFilter over the entries of a FieldBasedStore: matchesCandidate() decides, reading
 * the candidate's fields in order through readField(type). The store's field list record is no
 * entry: its first read throws, and a subclass that returns false on IOException never matches it.
 */
public abstract class FieldBasedFilter implements RecordFilter {
    private DataInputStream candidate;
    
    /**
     * The byte array is not used: each record carries its own field types.
     */
    public FieldBasedFilter (byte[] b) {
    }
    
    public boolean matches (byte[] c) {
        // A fresh stream for each candidate, so every matchesCandidate() call starts at the
        // record's first field, wherever the previous one stopped.
        candidate = new DataInputStream(new ByteArrayInputStream(c));
        return matchesCandidate();
    }
    
    protected abstract boolean matchesCandidate ();
    
    /**
     * The candidate's next field, which must be of the given type (5 int, 7 string).
     */
    protected Object readField (int type) throws IOException {
        // Throws IOException when the next tag is not the given type or when the record has no
        // bytes left.
        return FieldBasedStore.readField(candidate, type);
    }
}
