// Stand-in for the host's dialogs: shows a panel in a dialog that does not block the pendant.
package gui.tools;

import com.ur.swing.dialog.DialogButtonListener;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.URDialogPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

public class NonBlockingDialogCreator {

    public void showNonBlockingDialog(DialogMessage message, URDialogPanel panel, final DialogButtonListener listener) {
        final JDialog dialog = new JDialog((Window) null, message.getTitle(), Dialog.ModalityType.MODELESS);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.add(new JLabel(message.getMessage()), BorderLayout.NORTH);
        dialog.add(panel.getPanel(), BorderLayout.CENTER);
        panel.setCloser(value -> {
            dialog.dispose();
            listener.onClick(value);
        });
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                listener.onClick(DialogReturnValue.CLOSE);
            }
        });
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
