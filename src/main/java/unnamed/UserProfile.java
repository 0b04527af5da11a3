/*
 * Keeps the user's body profile in static fields and the calorie tables the app reads. Each
 * profile field lives in its own record store named after the field, holding one four-byte int in
 * record 1. load reads every field, creating any missing store with its default, and save writes
 * every field back. Each table is a flat array cut into categories by a starts array, where
 * category i runs from starts[i] up to but not including starts[i + 1].
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class UserProfile {
    /**
     * Nine icon paths: the three base icons, then two more sets, each in the same sport, food,
     * body order.
     */
    public static final String[] uiImagePaths = new String[]{
        "/res/ui/sport.png",
        "/res/ui/food.png",
        "/res/ui/body.png",
        "/res/ui/sport-1.png",
        "/res/ui/food-1.png",
        "/res/ui/body-1.png",
        "/res/ui/sport-2.png",
        "/res/ui/food-2.png",
        "/res/ui/body-2.png"
    };
    /**
     * Equals foodCategoryStarts.length - 1, because the starts array holds one entry more than
     * there are categories.
     */
    public static int foodCategoryCount = 7;

    /**
     * Category 1 covers foodCalories[18] through [43], 26 entries. The last start, 133, equals the
     * table length.
     */
    public static final int[] foodCategoryStarts = new int[]{
        0,
        18,
        44,
        63,
        87,
        99,
        108,
        133
    };

    /**
     * Indices are global across categories, so item k of category c is at foodCategoryStarts[c] +
     * k.
     */
    public static final int[] foodCalories = {
        160,
        80,
        105,
        160,
        116,
        216,
        242,
        320,
        250,
        286,
        121,
        77,
        571,
        118,
        222,
        138,
        174,
        235,
        19,
        40,
        21,
        29,
        37,
        31,
        31,
        22,
        19,
        17,
        28,
        27,
        23,
        19,
        24,
        29,
        29,
        34,
        37,
        43,
        71,
        35,
        44,
        94,
        143,
        20,
        28,
        42,
        36,
        26,
        27,
        27,
        68,
        39,
        24,
        44,
        24,
        42,
        63,
        39,
        25,
        32,
        34,
        29,
        13,
        145,
        333,
        52,
        186,
        223,
        223,
        123,
        90,
        79,
        66,
        27,
        200,
        114,
        400,
        500,
        500,
        348,
        400,
        37,
        63,
        113,
        276,
        157,
        118,
        69,
        89,
        37,
        101,
        145,
        70,
        30,
        34,
        88,
        131,
        105,
        94,
        727,
        727,
        889,
        889,
        889,
        333,
        571,
        421,
        500,
        348,
        267,
        533,
        30,
        267,
        333,
        400,
        500,
        381,
        363,
        43,
        83,
        10,
        150,
        95,
        29,
        76,
        83,
        63,
        500,
        65,
        364,
        140,
        123,
        98};
    public static int sportCategoryCount = 5;

    /**
     * Five categories over 63 entries. For example, category 4 runs from index 52 to 62, and the
     * final 63 is the table length.
     */
    public static final int[] sportCategoryStarts = new int[]{
        0,
        14,
        32,
        43,
        52,
        63
    };

    public static final int[] sportCalories = new int[]{
        52,
        105,
        150,
        217,
        58,
        67,
        63,
        115,
        194,
        273,
        78,
        125,
        147,
        215,
        200,
        134,
        248,
        235,
        105,
        155,
        173,
        182,
        83,
        107,
        104,
        167,
        250,
        333,
        417,
        106,
        85,
        117,
        125,
        127,
        103,
        93,
        79,
        168,
        135,
        150,
        97,
        78,
        150,
        100,
        233,
        155,
        155,
        83,
        105,
        155,
        50,
        162,
        18,
        62,
        62,
        65,
        167,
        167,
        352,
        135,
        53,
        25,
        45};
    /**
     * These values hold until load runs. The field starts degree at 5, while load uses 6 as the
     * default for a new store.
     */
    public static boolean isMan = true;
    public static int age = 0;
    public static int stature = 0;
    public static int avoirdupois = 0;
    public static int degree = 5;
    public static int weight = 0;

    public static void load() {
        // IsMan is stored as 1 or 0. A stored value of 0 or less clears isMan, and a positive
        // value leaves it as it was.
        if (loadField("IsMan", 1) <= 0) {
            isMan = false;
        }
        age = loadField("Age", 0);
        stature = loadField("Stature", 0);
        avoirdupois = loadField("Avoirdupois", 0);
        degree = loadField("Degree", 6);
        weight = loadField("Weight", 0);
    }

    /**
     * Overwrites record 1 when the store already has a record, and otherwise adds one, so each
     * store keeps one int. Record store errors are swallowed, and the value is simply not written.
     */
    private static void saveField(String name, int value) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            int numRecords = store.getNumRecords();
            byte[] data = encodeInt(value);
            if (numRecords == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } catch (RecordStoreNotOpenException e) {
        } catch (InvalidRecordIDException e) {
        } catch (RecordStoreException e) {
        } finally {
            close(store);
        }

    }

    /**
     * Returns the int in record 1. It returns the default when the store is new (and also writes
     * the default there), when readInt fails, or when a record store error occurs.
     */
    private static int loadField(String name, int defaultValue) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            int numRecords = store.getNumRecords();
            if (numRecords == 0) {
                byte[] data = encodeInt(defaultValue);
                store.addRecord(data, 0, data.length);
            } else {
                // A 100-byte buffer leaves room for the four bytes that readInt takes from the
                // front.
                byte[] buffer = new byte[100];
                store.getRecord(1, buffer, 0);
                ByteArrayInputStream byteStream = new ByteArrayInputStream(buffer);
                DataInputStream dataStream = new DataInputStream(byteStream);

                try {
                    int value = dataStream.readInt();
                    // Returning here still runs the finally block, so the store is closed.
                    return value;
                } catch (IOException e) {
                }
            }
        } catch (RecordStoreNotOpenException e) {
        } catch (InvalidRecordIDException e) {
        } catch (RecordStoreException e) {
        } finally {
            close(store);
        }

        return defaultValue;
    }

    /**
     * Closes a store that was opened, whether the work on it returned, failed or went through.
     */
    private static void close(RecordStore store) {
        // store is still null when openRecordStore itself threw, so there is nothing to close.
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (RecordStoreException e) {
            }
        }
    }

    /**
     * Sets every static field first, then writes each one to its own store. Weight is not a
     * parameter, so its current value, as last set by setWeight, is written.
     */
    public static void save(boolean man, int newAge, int newStature, int newAvoirdupois, int newDegree) {
        isMan = man;
        age = newAge;
        stature = newStature;
        avoirdupois = newAvoirdupois;
        degree = newDegree;
        if (isMan) {
            saveField("IsMan", 1);
        } else {
            saveField("IsMan", 0);
        }

        saveField("Age", age);
        saveField("Stature", stature);
        saveField("Avoirdupois", avoirdupois);
        saveField("Degree", degree);
        saveField("Weight", weight);
    }

    /**
     * Changes only the in-memory value, which reaches storage on the next save call.
     */
    public static void setWeight(int newWeight) {
        if (newWeight != weight) {
            weight = newWeight;
        }

    }

    /**
     * writeInt produces four bytes, high byte first, so 300 becomes 00 00 01 2C. The value is read
     * back by readInt in loadField.
     */
    private static byte[] encodeInt(int value) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream dataStream = new DataOutputStream(byteStream);

        try {
            dataStream.writeInt(value);
        } catch (IOException e) {
        }

        return byteStream.toByteArray();
    }
}
