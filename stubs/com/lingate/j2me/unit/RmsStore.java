/* Stand-in for the Lingate J2ME UI library (com.lingate.j2me.unit): a small working replacement. */
package com.lingate.j2me.unit;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Records of one RMS record store, by record id. A record not yet written reads as an empty array;
 * writing a record id not yet there creates it (and any lower ids, empty).
 */
public class RmsStore {
    private String name;

    public RmsStore(String name) {
        this.name = name;
    }

    public byte[] read(int recordId) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            try {
                byte[] data = store.getRecord(recordId);
                return data == null ? new byte[0] : data;
            } catch (InvalidRecordIDException e) {
                return new byte[0];
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            return new byte[0];
        }
    }

    public void write(int recordId, byte[] data) {
        int length = data == null ? 0 : data.length;
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            try {
                while (store.getNextRecordID() <= recordId) {
                    store.addRecord(null, 0, 0);
                }
                store.setRecord(recordId, data, 0, length);
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }
}
