// Stand-in for the host's Swing toolkit: opens the text picker from a button or field.
package com.ur.swing.text;

import com.ur.swing.CompletedListener;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public final class TextFieldUtils {

    private TextFieldUtils() {
    }

    public static void bindTextPicker(final AbstractButton button, final TextHolder holder, final ValidationStrategy strategy) {
        button.addActionListener(e -> showTextPicker(button, holder, strategy));
    }

    public static Window showTextPicker(Component owner, TextHolder holder, ValidationStrategy strategy) {
        final JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(owner), "", Dialog.ModalityType.MODELESS);
        TextPicker picker = new TextPicker(holder, false, "");
        picker.setValidationStrategy(strategy);
        picker.addCompletedListener(new CompletedListener() {
            @Override
            public void requestApply() {
                dialog.dispose();
            }

            @Override
            public void requestCancel() {
                dialog.dispose();
            }
        });
        dialog.setContentPane(picker.getInputPanel());
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
        return dialog;
    }
}
