/*
 * Guice module that joins the bundle's classes to the host's injector: it adds an assignment
 * renderer and resolve view to the host's sets, routes value-request robot messages to their
 * consumer, and puts G5 versions in place of the force card and the waypoint fixed-type panel. It
 * also asks for static injection, which fills the GenerationService field here and the static
 * fields of UserValueRequest. getGeneration depends on that field, so it throws a
 * NullPointerException until an injector built with this module exists.
 */
package com.ur.program;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.multibindings.MapBinder;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.name.Names;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.commandview.ResolveView;
import com.ur.program.force.infrastructure.G5ForceCard;
import com.ur.program.nodes.assignment.AssignmentNodeRenderer;
import com.ur.program.nodes.assignment.AssignmentNodeResolveView;
import com.ur.program.nodes.assignment.execution.RequestDialogCreator;
import com.ur.program.nodes.assignment.execution.RequestDialogCreatorImpl;
import com.ur.program.nodes.assignment.execution.UserRequestMessageConsumer;
import com.ur.program.nodes.assignment.execution.UserValueRequest;
import com.ur.program.waypoint.infrastructure.G5WaypointFixedTypePanel;
import com.ur.swing.CardPanel;

import gui.commandpanels.ForceCard;
import gui.commandpanels.WaypointCard;

import javax.inject.Inject;

/**
 * The bundle's start: the host installs this module beside its own. It joins the bundle's classes to the host and
 * keeps the host's GenerationService, whose generation the cards lay themselves out by.
 */
public class Activator extends AbstractModule {

    /**
     * Static, so cards can read the generation through getGeneration without being injected
     * themselves; Guice fills it only because configure requests static injection of this class.
     */
    @Inject
    private static GenerationService generationService;

    public static Generation getGeneration() {
        return generationService.getGeneration();
    }

    @Override
    protected void configure() {
        // Both classes hold static @Inject fields, which stay null without this request; a value
        // request or getGeneration would then fail.
        requestStaticInjection(Activator.class, UserValueRequest.class);
        // A set binding adds to whatever renderers other modules bind rather than replacing them.
        Multibinder.newSetBinder(binder(), ProgramTreeNodeRenderer.class).addBinding().to(AssignmentNodeRenderer.class);
        // The resolve view is one shared instance per injector, while the renderer gets a new
        // instance each time the set is provided.
        Multibinder.newSetBinder(binder(), ResolveView.class).addBinding().to(AssignmentNodeResolveView.class)
                .in(Singleton.class);
        // Consumers are keyed by robot message type, so only messages with the VALUE_REQUEST key
        // reach UserRequestMessageConsumer.
        MapBinder.newMapBinder(binder(), Integer.class, RobotMessageConsumer.class).addBinding(RobotMessage.VALUE_REQUEST)
                .to(UserRequestMessageConsumer.class);
        bind(RequestDialogCreator.class).to(RequestDialogCreatorImpl.class);
        // Code asking for ForceCard, or for a CardPanel named FIXED_TYPE_PANEL, gets the G5 class,
        // each created once per injector.
        bind(ForceCard.class).to(G5ForceCard.class).in(Singleton.class);
        bind(CardPanel.class).annotatedWith(Names.named(WaypointCard.FIXED_TYPE_PANEL)).to(G5WaypointFixedTypePanel.class)
                .in(Singleton.class);
    }
}
