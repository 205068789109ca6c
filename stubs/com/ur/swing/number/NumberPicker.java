// Stand-in for the host's number picker: a keypad that checks the number and writes it to its holder.
package com.ur.swing.number;

import com.ur.swing.CompletedListener;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class NumberPicker {

    private final List<CompletedListener> listeners = new ArrayList<>();
    private final JTextField display = new JTextField(12);
    private final JLabel error = new JLabel(" ");
    private final JPanel keypad = new JPanel(new BorderLayout(5, 5));
    private final TextHolder holder;
    private JButton decimalPoint;
    private ValidationStrategy validationStrategy;
    private final URDialogPanel panel = new URDialogPanel() {
        @Override
        public JPanel getPanel() {
            return keypad;
        }

        @Override
        public URDialogType getDialogType() {
            return URDialogType.KEYPAD;
        }
    };

    public NumberPicker(TextHolder holder) {
        this.holder = holder;
        JPanel keys = new JPanel(new GridLayout(5, 3, 3, 3));
        for (String key : "7 8 9 4 5 6 1 2 3 - 0 .".split(" ")) {
            JButton button = new JButton(key);
            button.addActionListener(e -> display.setText(display.getText() + key));
            keys.add(button);
            if (key.equals(".")) {
                decimalPoint = button;
            }
        }
        JButton delete = new JButton("Del");
        delete.addActionListener(e -> display.setText(display.getText().replaceFirst(".$", "")));
        keys.add(delete);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> apply());
        keys.add(ok);
        display.addActionListener(e -> apply());
        keypad.add(display, BorderLayout.NORTH);
        keypad.add(keys, BorderLayout.CENTER);
        keypad.add(error, BorderLayout.SOUTH);
    }

    private void apply() {
        String text = display.getText().trim();
        if (validationStrategy != null && !validationStrategy.isValid(text)) {
            error.setText(validationStrategy.getErrorMessage(text));
            // The dialog grows to the message, so the whole reason can be read.
            Window window = SwingUtilities.getWindowAncestor(error);
            if (window != null) {
                window.pack();
            }
            return;
        }
        holder.setText(text);
        panel.setReturnValueAndClose(DialogReturnValue.OK);
        listeners.forEach(CompletedListener::requestApply);
    }

    public void addCompletedListener(CompletedListener listener) {
        listeners.add(listener);
    }

    public void setMode(Mode mode) {
        decimalPoint.setEnabled(mode == Mode.Standard);
    }

    public void setErrorValidationStrategy(ValidationStrategy validationStrategy) {
        this.validationStrategy = validationStrategy;
    }

    public URDialogPanel getKeypadPanelForShowing() {
        return panel;
    }
}
