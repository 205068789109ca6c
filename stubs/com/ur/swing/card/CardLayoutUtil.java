// Stand-in for the host's Swing toolkit: shows one card of a CardLayout panel.
package com.ur.swing.card;

import java.awt.CardLayout;

import javax.swing.JPanel;

public final class CardLayoutUtil {

    private CardLayoutUtil() {
    }

    public static void flipToCard(JPanel panel, String card) {
        ((CardLayout) panel.getLayout()).show(panel, card);
    }
}
