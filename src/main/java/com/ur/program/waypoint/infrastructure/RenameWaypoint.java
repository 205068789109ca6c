package com.ur.program.waypoint.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ViewContext;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;

import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Renames the waypoint that a view shows: the host's text picker opens with its name, and a name that the waypoint's
 * name validator takes renames it.
 */
public class RenameWaypoint extends AbstractActionDefinition {

    private final NameableActiveNode nameableActiveNode;
    private final ValidationStrategy nameValidator;

    RenameWaypoint(NameableActiveNode nameableActiveNode, WaypointNodeValidationStrategyProvider validationStrategyProvider,
            ViewContext viewContext) {
        this.nameableActiveNode = nameableActiveNode;
        // Taken once, when the action is built.
        this.nameValidator = validationStrategyProvider.getNameValidator();
        putValue(SHORT_DESCRIPTION, viewContext.getTextResource(TextResource.class).Rename());
        // The host reads the action's role under the key "Function".
        putValue("Function", Function.INLINE_ACTION);
    }

    /**
     * A click on the component renames; a button made from this action already does, so it gets no second listener.
     */
    public void bind(final JComponent component) {
        // A button whose action is this one already calls actionPerformed. A mouse listener as
        // well would open the picker twice per click.
        if (component instanceof AbstractButton && ((AbstractButton) component).getAction() == this) {
            return;
        }
        component.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Any mouse button's click opens the picker.
                rename(component);
            }
        });
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The source becomes the picker's owner, so it must be a Component.
        rename((Component) e.getSource());
    }

    private void rename(Component owner) {
        TextFieldUtils.showTextPicker(owner, new TextHolder() {
            @Override
            public String getText() {
                return nameableActiveNode.getName();
            }

            @Override
            public void setText(String text) {
                nameableActiveNode.setName(text);
            }
        }, nameValidator);
    }
}
