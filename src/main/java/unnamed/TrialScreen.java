/*
 * Builds the trial notice from a splash, a banner at y 290 and a TrialDialog whose flag is true
 * once the used count reaches maxTrials. The text gives the uses so far, the uses left and the
 * price, unitPrice times priceMultiplier. For example, with 3 of 5 used it reports 2 left.
 */
package unnamed;

import com.lingate.j2me.ui.item.ImageItem;
import com.lingate.j2me.ui.item.ItemScreen;

final class TrialScreen extends ItemScreen {
    public TrialScreen(ChargeScreen chargeScreen) {
        addItem(ChargeScreen.createSplash());
        addItem(new ImageItem("/splash/splashBanner.png", 0, 290));

        TrialDialog dialog;
        (dialog = new TrialDialog(ChargeScreen.createCallback(chargeScreen), ChargeScreen.getState(chargeScreen) >= ChargeScreen.getChargeInfo(chargeScreen).maxTrials)).setText(new StringBuffer("    感谢您使用本产品。此版本为体验版本，您已经试用了").append(ChargeScreen.getState(chargeScreen)).append("次，还可以试用").append(ChargeScreen.getChargeInfo(chargeScreen).maxTrials - ChargeScreen.getState(chargeScreen)).append("次。本产品价格为").append(ChargeScreen.getChargeInfo(chargeScreen).unitPrice * ChargeScreen.getChargeInfo(chargeScreen).priceMultiplier).append("元，一次计费成功后可以终身无限次免费使用。").toString());
        addItem(dialog);
    }
}
