// Stand-in for the host's Swing toolkit: holds card panels and shows one of them at a time.
package com.ur.swing.flippable;

import com.ur.swing.CardPanel;

import java.awt.CardLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

public class FlippablePanel extends JPanel {

    private final Map<Class<?>, CardPanel> cards = new LinkedHashMap<>();
    private CardPanel active;

    public FlippablePanel() {
        super(new CardLayout());
    }

    public void addCardPanel(CardPanel card) {
        cards.put(card.getClass(), card);
        add(card, card.getClass().getName());
    }

    public void setCardParent(CardPanel parent) {
        for (CardPanel card : cards.values()) {
            card.setCardParent(parent);
        }
    }

    public void switchTo(Class<? extends CardPanel> type, Object node) {
        CardPanel card = cards.get(type);
        if (active != null && active != card) {
            active.exit();
        }
        active = card;
        ((CardLayout) getLayout()).show(this, type.getName());
    }

    public void enterActiveChild(Object node) {
        active.enter(node);
    }
}
