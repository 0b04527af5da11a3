/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.unit): a small working replacement. */
package com.lingate.j2me.unit;

import java.io.DataInputStream;

public interface RecordReader {
    /**
     * Reads a stored record; a record not yet written is an empty stream.
     */
    void read(DataInputStream in);
}
