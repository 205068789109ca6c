// Stand-in for the host's Swing toolkit: a field that the operator fills through the text picker; it fires its action when applied.
package com.ur.swing;

import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

public class InputField extends JTextField {

    public InputField() {
        setEditable(false);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (isEnabled()) {
                    openPicker();
                }
            }
        });
    }

    protected ValidationStrategy getValidationStrategy() {
        return null;
    }

    protected Window openPicker() {
        return TextFieldUtils.showTextPicker(this, new TextHolder() {
            @Override
            public String getText() {
                return InputField.this.getText();
            }

            @Override
            public void setText(String text) {
                InputField.this.setText(text);
                postActionEvent();
            }
        }, getValidationStrategy());
    }
}
