package main;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEInputMethod;

import unnamed.FlashScreen;
import unnamed.MainMenu;

/**
 * Test helper: runs Calculator in MicroEmulator, headless at 240 x 320 with RMS in memory, and
 * presses its keys. start() gives a new phone (empty RMS), restart() starts the app again on the
 * same phone.
 */
public final class Phone {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    private static Common emulator;

    public static void start() throws Exception {
        stop();
        Headless headless = new Headless();
        Field field = Headless.class.getDeclaredField("emulator");
        field.setAccessible(true);
        emulator = (Common) field.get(headless);
        emulator.initParams(new ArrayList(Arrays.asList("--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "240", "320", "main.Calculator")),
                new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
                J2SEDevice.class);
        restart();
    }

    public static void restart() throws Exception {
        stop();
        emulator.initMIDlet(true);
        for (int i = 0; i < 100 && current() == null; i++) {
            Thread.sleep(50);
        }
    }

    private static void stop() throws InterruptedException {
        if (running() && current() instanceof FlashScreen) {
            await(MainMenu.class, 5); // the splash's thread ends by opening the menu
        }
        if (running()) {
            Calculator.controller.notifyDestroyed();
        }
    }

    /** Whether the Calculator MIDlet is still the one running. */
    public static boolean running() {
        return MIDletBridge.getCurrentMIDlet() instanceof Calculator;
    }

    private static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses the phone's buttons of these key codes, soft keys with their commands. */
    public static void press(int... keys) {
        J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        for (int key : keys) {
            for (Object button : DeviceFactory.getDevice().getButtons()) {
                if (((J2SEButton) button).getKeyCode() == key) {
                    input.buttonPressed((J2SEButton) button, (char) Math.max(key, 0));
                    input.buttonReleased((J2SEButton) button, (char) Math.max(key, 0));
                    break;
                }
            }
            sync();
        }
    }

    /** Types a number on the digit keys. */
    public static void type(int number) {
        for (char c : String.valueOf(number).toCharArray()) {
            press(c);
        }
    }

    /** Types the number into this many rows, moving down after each. */
    public static void typeEach(int rows, int number) {
        for (int i = 0; i < rows; i++) {
            type(number);
            press(DOWN);
        }
    }

    public static void tap(int x, int y) {
        access().pointerPressed(x, y);
        sync();
    }

    public static Displayable current() {
        sync();
        return access().getCurrent();
    }

    /** Waits until the events queued before it have been handled. */
    public static void sync() {
        if (!running()) {
            return;
        }
        CountDownLatch latch = new CountDownLatch(1);
        Display.getDisplay(Calculator.controller).callSerially(latch::countDown);
        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits up to the given seconds for the app to show a screen of the class. */
    public static <T> T await(Class<T> type, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && !type.isInstance(current()); i++) {
            Thread.sleep(50);
        }
        return type.cast(current());
    }

    /** On a new phone: accepts the agreement, tries once and waits out the splash. */
    public static MainMenu toMainMenu() throws Exception {
        start();
        press(SOFT_LEFT, SOFT_RIGHT);
        return await(MainMenu.class, 6);
    }

    /** The colour of a pixel of the screen as the current displayable paints it. */
    public static int pixel(int x, int y) {
        Image image = Image.createImage(240, 320);
        access().paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /** A private field's value, read the way the screen itself holds it. */
    public static Object field(Object owner, String name) throws Exception {
        for (Class type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }
}
