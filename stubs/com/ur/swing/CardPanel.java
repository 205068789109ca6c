// Stand-in for the host's Swing toolkit: a card that the host enters with a node and exits.
package com.ur.swing;

import javax.swing.JPanel;

public class CardPanel extends JPanel {

    /** The host's card stack: shows another card for a node in place of the current one, and goes back. */
    public interface Navigator {
        void stackAndSwitchTo(CardPanel current, Class<? extends CardPanel> card, Object node);

        void back();
    }

    private static Navigator navigator;
    private CardPanel cardParent;

    public static void setNavigator(Navigator navigator) {
        CardPanel.navigator = navigator;
    }

    public void setCardParent(CardPanel cardParent) {
        this.cardParent = cardParent;
    }

    public void enter(Object node) {
    }

    public Object exit() {
        return null;
    }

    protected void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> card, Object node) {
        if (cardParent != null) {
            cardParent.stackCurrentCardAndSwitchTo(card, node);
        } else {
            navigator.stackAndSwitchTo(this, card, node);
        }
    }

    protected void returnToStackedCard() {
        navigator.back();
    }
}
