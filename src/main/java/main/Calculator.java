package main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import unnamed.BodyCalcCanvas;
import unnamed.CalorieCanvas;
import unnamed.ChargeLauncher;
import unnamed.ChargeRecord;
import unnamed.FlashScreen;
import unnamed.FoodLogCanvas;
import unnamed.MainMenu;
import unnamed.UiStrings;
import unnamed.UserProfile;

/**
 * The MIDlet. It starts the charge gate in front of the splash, then moves between the main menu,
 * the three calculators and the help view.
 */
public final class Calculator extends MIDlet implements CommandListener {
    private static final String productCode = "HealthCalculator";

    static {
        // This product's charge terms: 5 trials, then 2 SMS to 1065800888 at 2 yuan each.
        ChargeRecord.records.put(productCode, new ChargeRecord(5, 2, 2, "1065800888"));
    }

    public static UiStrings Labels;

    public static Calculator controller;

    private MainMenu mainMenu;
    private CalorieCanvas sportCanvas;
    private FoodLogCanvas foodCanvas;
    private BodyCalcCanvas bodyCanvas;
    private Form helpForm;
    private Displayable helpReturn;

    public Calculator() {
        controller = this;
        Labels = new UiStrings();
    }

    protected void startApp() {
        UserProfile.load();
        ChargeLauncher.launch(productCode, this, new FlashScreen(3000L));
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void flashFinished() {
        mainMenu = new MainMenu();
        sportCanvas = new CalorieCanvas();
        foodCanvas = new FoodLogCanvas();
        bodyCanvas = new BodyCalcCanvas();
        helpForm = new Form(Labels.helpTitle);
        helpForm.append(Labels.mainHelpText);
        helpForm.addCommand(new Command(Labels.back, Command.BACK, 1));
        helpForm.setCommandListener(this);
        Display.getDisplay(this).setCurrent(mainMenu);
    }

    /**
     * ("main", calculator) opens that calculator made ready, ("return", "main") the main menu,
     * ("help", calculator) the help view, whose back returns to that calculator as it was left,
     * and ("exit", "system") ends the MIDlet.
     */
    public void navigate(String action, String target) {
        Display display = Display.getDisplay(this);
        Displayable calculator = "sportcal".equals(target) ? sportCanvas
                : "foodcal".equals(target) ? foodCanvas : bodyCanvas;
        if ("exit".equals(action)) {
            notifyDestroyed();
        } else if ("return".equals(action)) {
            display.setCurrent(mainMenu);
        } else if ("help".equals(action)) {
            helpReturn = calculator;
            display.setCurrent(helpForm);
        } else if ("main".equals(action)) {
            if (calculator == sportCanvas) {
                sportCanvas.reset();
            } else if (calculator == foodCanvas) {
                foodCanvas.reset();
            } else {
                bodyCanvas.loadFromSettings();
            }
            display.setCurrent(calculator);
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        Display.getDisplay(this).setCurrent(helpReturn);
    }
}
