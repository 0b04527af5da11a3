/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.unit): a small working replacement. */
package com.lingate.j2me.unit;

import java.io.DataOutputStream;
import java.io.IOException;

public interface RecordWriter {
    void write(DataOutputStream out) throws IOException;
}
