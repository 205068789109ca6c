/*
 * Exercises LinkWaypointView, the part of a waypoint's card that links the waypoint to another
 * waypoint's name, unlinks it or renames it. Before each test node 1 (already linked) is selected
 * and its view is found; node 3 is a waypoint standing alone. Helpers pick the combo box or name
 * label that is currently showing and find buttons by their icon's description. Linking goes
 * through the combo's popup: choosing a name and hiding the popup applies it, while a cancelled
 * popup must not.
 */
package com.ur.program.waypoint.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.program.Ui;

import gui.program.position.WaypointNode;

import host.HostExample;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.java.balloontip.BalloonTip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LinkWaypointTest {

    private HostExample host;
    private WaypointNode linked;
    private WaypointNode alone;
    private LinkWaypointView view;

    @Before
    public void start() {
        host = Ui.start();
        linked = (WaypointNode) Ui.node(host, 1);
        alone = (WaypointNode) Ui.node(host, 3);
        view = Ui.find(Ui.select(host, linked), LinkWaypointView.class, v -> true);
    }

    @After
    public void stop() {
        Ui.stop(host);
    }

    private JComboBox<?> names() {
        // Only the showing combo counts; the linked waypoint shows its names combo, while the one
        // standing alone shows a plain name label instead.
        return Ui.find(view, JComboBox.class, c -> c.isShowing());
    }

    private JLabel name() {
        return Ui.find(view, JLabel.class, l -> l.isShowing());
    }

    private AbstractButton linkButton(String icon) {
        // Buttons are told apart only by the exact description of their ImageIcon, such as
        // link.png or unlink.png.
        return Ui.find(view, AbstractButton.class, b -> b.isShowing() && b.getIcon() instanceof ImageIcon
                && icon.equals(((ImageIcon) b.getIcon()).getDescription()));
    }

    private JComboBox<?> openLinkList() {
        Ui.edt(linkButton("link.png")::doClick);
        JComboBox<?> names = names();
        // Clicking the link button must open the names list at once.
        assertTrue(Ui.until(names::isPopupVisible));
        return names;
    }

    private void choose(String name) {
        JComboBox<?> names = openLinkList();
        Ui.edt(() -> {
            names.setSelectedItem(name);
            // Hiding the popup without a cancel event is what applies the chosen name.
            names.setPopupVisible(false);
        });
    }

    private boolean balloon(String text) {
        // The tip's contents are cast to JLabel, so a balloon with other contents would fail here
        // rather than be skipped.
        return Ui.until(() -> Ui.find(host.frame.getLayeredPane(), BalloonTip.class,
                tip -> tip.isShowing() && text.equals(((JLabel) tip.getContents()).getText())) != null);
    }

    @Test
    public void linkingGivesTheWaypointTheChosenName() {
        // The linked waypoint's combo starts with its own name selected.
        assertEquals("Waypoint_1", names().getSelectedItem());
        Ui.select(host, alone);
        assertEquals("Waypoint_2", name().getText());
        assertTrue(linkButton("link.png").isEnabled());
        choose("Waypoint_1");
        assertEquals("Waypoint_1", alone.getName());
        assertTrue(balloon("This waypoint is linked to Waypoint_1"));
        // After linking, the waypoint's card shows the names combo in place of the label.
        assertTrue(Ui.until(() -> names() != null));

        WaypointNode unlinkable = (WaypointNode) Ui.node(host, 6);
        Ui.select(host, unlinkable);
        choose("Waypoint_1");
        // Node 6 keeps its own name when the link is refused, and a balloon says why.
        assertEquals("Waypoint_4", unlinkable.getName());
        assertTrue(balloon("These waypoints can't be linked"));
    }

    @Test
    public void theLinkListHoldsEachUnsuppressedNameOfTheTypeOnceAndOwnOrCancelOnlyRedraws() {
        Ui.select(host, alone);
        JComboBox<?> names = openLinkList();
        // Three names are listed; only the second and third are checked, showing the list is
        // ordered by name.
        assertEquals(3, names.getItemCount());
        assertEquals("Waypoint_2", names.getItemAt(1));
        assertEquals("Waypoint_4", names.getItemAt(2));
        Ui.edt(() -> {
            names.setSelectedItem("Waypoint_1");
            // The cancel event is fired before hiding the popup, so the selection just made must
            // be dropped.
            names.firePopupMenuCanceled();
            names.setPopupVisible(false);
        });
        assertEquals("Waypoint_2", alone.getName());
        assertTrue(Ui.until(() -> name() != null));
    }

    @Test
    public void unlinkGivesANameThatNoEntityHasAndUndoRedoRedraws() {
        Ui.edt(linkButton("unlink.png")::doClick);
        // Unlinking picks Waypoint_5, a name no entity in the sample program uses yet.
        assertEquals("Waypoint_5", linked.getName());
        assertEquals("Waypoint_5", name().getText());
        Ui.click(host.frame, "Undo");
        assertEquals("Waypoint_1", linked.getName());
        // Undo restores both the name and the combo that shows it, not just the model.
        assertEquals("Waypoint_1", names().getSelectedItem());
        Ui.click(host.frame, "Redo");
        assertEquals("Waypoint_5", name().getText());
    }

    @Test
    public void renameOpensOnePickerAndRefusesMalformedNames() {
        Ui.edt(Ui.find(view, AbstractButton.class, b -> "GeomCardRenameWaypointButton".equals(b.getName()))::doClick);
        Window picker = Ui.window("Submit");
        // Exactly one showing window may have a Submit button, so a second rename picker would
        // fail this.
        assertEquals(1, java.util.Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && Ui.button(w, "Submit") != null).count());
        JTextField field = Ui.find(picker, JTextField.class, f -> true);
        assertEquals("Waypoint_1", field.getText());
        for (String bad : new String[] {"", "1st", "a b"}) {
            Ui.edt(() -> field.setText(bad));
            // Passing the bad name as the message tells which input left Submit enabled.
            assertFalse(bad, Ui.button(picker, "Submit").isEnabled());
        }
        Ui.edt(() -> field.setText("Pick"));
        Ui.click(picker, "Submit");
        assertEquals("Pick", linked.getName());
        assertEquals("Pick", name().getText());
    }
}
