// Stand-in for the host's text picker: a field, its validation message, and submit and cancel keys.
package com.ur.swing.text;

import com.ur.swing.CompletedListener;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextPicker {

    private final List<CompletedListener> listeners = new ArrayList<>();
    private final JPanel panel = new JPanel(new BorderLayout(5, 5));
    private final JTextField field;
    private final JLabel error = new JLabel(" ");
    private final JButton submit = new JButton("Submit");
    private ValidationStrategy validationStrategy;

    public TextPicker(final TextHolder holder, boolean masked, String message) {
        field = masked ? new JPasswordField(24) : new JTextField(24);
        field.setText(holder.getText());
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                validateInput();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                validateInput();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                validateInput();
            }
        });
        field.addActionListener(e -> submit.doClick());
        submit.addActionListener(e -> {
            holder.setText(field.getText());
            listeners.forEach(CompletedListener::requestApply);
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> listeners.forEach(CompletedListener::requestCancel));
        JPanel keys = new JPanel();
        keys.add(cancel);
        keys.add(submit);
        JPanel south = new JPanel(new BorderLayout());
        south.add(error, BorderLayout.NORTH);
        south.add(keys, BorderLayout.SOUTH);
        panel.add(new JLabel(message), BorderLayout.NORTH);
        panel.add(field, BorderLayout.CENTER);
        panel.add(south, BorderLayout.SOUTH);
    }

    private void validateInput() {
        String text = field.getText();
        boolean valid = validationStrategy == null || validationStrategy.isValid(text);
        setSubmitKeyEnabled(valid);
        error.setText(valid ? " " : validationStrategy.getErrorMessage(text));
        // The dialog grows to the message, so the whole reason can be read.
        Window window = SwingUtilities.getWindowAncestor(error);
        if (window != null) {
            window.pack();
        }
    }

    public void setValidationStrategy(ValidationStrategy validationStrategy) {
        this.validationStrategy = validationStrategy;
        validateInput();
    }

    public void setSubmitKeyEnabled(boolean enabled) {
        submit.setEnabled(enabled);
    }

    public JPanel getInputPanel() {
        return panel;
    }

    public void addCompletedListener(CompletedListener listener) {
        listeners.add(listener);
    }
}
