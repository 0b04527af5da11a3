/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.unit): a small working replacement. */
package com.lingate.j2me.unit;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * A record store read through a callback: load hands the record, empty when not yet written, to
 * the reader as a data stream.
 */
public class DataStore extends RmsStore {
    public DataStore(String name) {
        super(name);
    }

    public void load(int recordId, RecordReader reader) {
        reader.read(new DataInputStream(new ByteArrayInputStream(read(recordId))));
    }

    public void save(int recordId, byte[] data) {
        write(recordId, data);
    }
}
