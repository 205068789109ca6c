/*
 * Shows the name of the waypoint passed to update and lets the user link it to, or unlink it from,
 * other waypoints. Two waypoints count as linked when they share a position node type and a name,
 * so linking simply renames the current node. A card layout swaps between a name label with a link
 * button and a combo box with an unlink button. The panel hands its current node to a
 * NameableActiveNode that the rename and unlink actions share, so update must run before any
 * action fires. Each check walks the program tree from the root to collect waypoints of the
 * current node's type.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.program.Activator;
import com.ur.program.internal.ImageResource;
import com.ur.program.internal.TextResource;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.UndoRedoListener;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.FormBuilder;
import com.ur.swing.SwingUtil;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.card.CardLayoutUtil;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramUndoRedoService;
import gui.program.SuppressedNode;
import gui.program.position.WaypointNode;
import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.metal.MetalBorders;

/**
 * Acts as the provider of the current waypoint for NameableActiveNode; get returns null until
 * update has run.
 */
public class LinkWaypointView extends JPanel implements Provider<WaypointNode> {

  private final transient NamingService namingService;
  private ProgramLookupService programLookupService;

  /**
   * Card keys for waypointNamePanel: LINKED shows the combo box and unlink button, UNLINKED shows
   * the name label and link button.
   */
  private static final String LINKED = "linking combobox";
  private static final String UNLINKED = "unlinked label";
  private final JComboBox selectedWaypoint;
  private final JLabel waypointName;
  private final JPanel waypointNamePanel;
  private final JButton makeLink;
  private final JButton unlink;
  /**
   * Set only by update and read by the actions, the popup listener and every tree query through
   * get().
   */
  private WaypointNode currentNode;

  @Inject
  public LinkWaypointView(ViewContext viewContext, ImageResource imageResource,
                          NamingService namingService,
                          WaypointNodeValidationStrategyProvider validationStrategyProvider,
                          ProgramLookupService programLookupService,
                          ProgramUndoRedoService undoRedoService) {

    this.namingService = namingService;

    this.programLookupService = programLookupService;

    WidgetFactory factory = viewContext.createWidgetFactory();

    // Reads the node through this provider, so rename and unlink act on the node that update last
    // set.
    NameableActiveNode nameableActiveNode = new NameableActiveNode(this, namingService);

    RenameWaypoint renameListener = new RenameWaypoint(nameableActiveNode,
                                                       validationStrategyProvider,
                                                       viewContext);
    JButton renameWaypointButton = factory.createButton(renameListener);
    waypointName = new JLabel();
    renameWaypointButton.setIcon(com.ur.resources.ImageResource.rename());
    renameListener.bind(waypointName);
    renameListener.bind(renameWaypointButton);


    selectedWaypoint = factory.createComboBox();
    selectedWaypoint.addPopupMenuListener(new LinkPopupListener(viewContext));
    // Wraps the combo box's existing border with 5 pixels of empty space on the right, separating
    // it from the unlink button.
    selectedWaypoint.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5),
        selectedWaypoint.getBorder()));
    renameWaypointButton.setName("GeomCardRenameWaypointButton");

    makeLink = factory.createButton(new LinkingAction(imageResource));
    unlink = factory.createButton(new UnlinkingAction(imageResource, nameableActiveNode));

    if (Activator.getGeneration() == GenerationService.Generation.G3) {
      // Create Borders for the button's normal state.
      renameWaypointButton.setBorder(new MetalBorders.ButtonBorder());
      makeLink.setBorder(new MetalBorders.ButtonBorder());
      unlink.setBorder(new MetalBorders.ButtonBorder());
    }

    waypointNamePanel = new JPanel(new CardLayout());

    waypointNamePanel.add(viewContext.createFormBuilder()
                              .component(selectedWaypoint, FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
                              .component(unlink).getRow(),
                          LINKED);

    waypointNamePanel.add(viewContext.createFormBuilder()
                              .component(waypointName, FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
                              .component(makeLink).getRow(),
                          UNLINKED);

    JPanel panel = viewContext.createFormBuilder()
        .component(renameWaypointButton)
        .component(waypointNamePanel, FormBuilder.PanelConstraints.SPAN_5_COLUMNS)
        .getRow();

    setLayout(new BorderLayout());
    add(panel);


    // After an undo or redo the program tree may no longer match the widgets, so the panel is
    // rebuilt from the node it already holds; before the first update there is nothing to refresh.
    undoRedoService.addListener(new UndoRedoListener<AbstractProgramNode>() {
      @Override
      public void perform(ReversibleAction reversibleAction, Reversible<AbstractProgramNode> reversible) {
        if ((reversibleAction == ReversibleAction.PostUndo || reversibleAction == ReversibleAction.PostRedo) && currentNode != null) {
          update(currentNode);
        }
      }
    });

  }


  private class LinkingAction extends AbstractActionDefinition {
    public LinkingAction(ImageResource imageResource) {
      putValue(SMALL_ICON, imageResource.linkIcon());
      putValue("Function", Function.INLINE_ACTION);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // Switches to the combo box before filling it, then opens its popup in a deferred task,
      // after the card switch has been laid out and the combo box is showing.
      CardLayoutUtil.flipToCard(waypointNamePanel, LINKED);
      selectedWaypoint.setModel(
          WaypointNodeModel.includeSelf(currentNode,
                                        namingService));
      SwingUtil.invokeLater(new Runnable() {
        @Override
        public void run() {
          selectedWaypoint.showPopup();
        }
      });
    }
  }

  class UnlinkingAction extends AbstractActionDefinition {
    private final NameableActiveNode nameableActiveNode;

    public UnlinkingAction(ImageResource imageResource,
                           NameableActiveNode nameableActiveNode) {
      this.nameableActiveNode = nameableActiveNode;
      putValue(SMALL_ICON, imageResource.unlinkIcon());
      putValue("Function", Function.PRIMARY_INLINE_ACTION);
    }

    @Override
    @CompoundProgramChange
    public void actionPerformed(ActionEvent e) {
      // makeLink is disabled when the current node is the only waypoint of its type, and in that
      // case unlinking is skipped.
      if (!makeLink.isEnabled()) {
        return;
      }

      nameableActiveNode.unLink();
      // Refreshes at once so the shown card matches whatever name unLink leaves on the node.
      update(currentNode);
    }
  }

  private class LinkPopupListener implements PopupMenuListener {
    private ViewContext viewContext;
    /**
     * Set by popupMenuCanceled and cleared each time the popup opens, so a cancel is only honoured
     * for the popup it came from.
     */
    private boolean isCancelled = false;

    LinkPopupListener(ViewContext viewContext) {
      this.viewContext = viewContext;
    }


    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
      isCancelled = false;
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
      // Linking happens when the popup closes, using the final selection, rather than on each
      // selection change.
      final String nameOfSelectedNode = (String) selectedWaypoint.getSelectedItem();

      // Cancelling, or choosing the node's own name, changes nothing, but the view is still
      // refreshed; for example, an unlinked node whose link button flipped to the combo box goes
      // back to the UNLINKED card.
      if (isCancelled || isSameName(currentNode, nameOfSelectedNode)) {
        // Deferred so the refresh, which replaces the combo box model, runs after the combo box
        // has finished closing.
        updateLater(currentNode);
        return;
      }
      // Example: node Waypoint_1 picks Waypoint_2 from the list; it is renamed Waypoint_2, and if
      // another waypoint of the same type already has that name, the two are now linked.
      linkWaypoints(nameOfSelectedNode);
      showLinkStatusPopup(nameOfSelectedNode);
      updateLater(currentNode);
    }

    private boolean isSameName(WaypointNode waypointNode,
                               String nameOfSelectedNode) {
      return waypointNode.getName().equals(nameOfSelectedNode);
    }

    private void showLinkStatusPopup(String nameOfSelectedNode) {
      // Checked after the rename: if another waypoint of the same type now shares the name, the
      // link is confirmed next to the unlink button; otherwise, if either side refuses linking,
      // the failure is reported next to the link button.
      if (isThisWaypointLinked(currentNode)) {
        DisplayMessageFactory.inform(unlink, viewContext.getTextResource(TextResource.class).
            waypointIsLinkedTo(currentNode.getName()));
      }
      else if (!currentNode.isLinkable() || !isNodeLinkable(nameOfSelectedNode)) {
        DisplayMessageFactory
            .inform(makeLink, viewContext.getTextResource(TextResource.class).unableToLinkWaypoints());
      }
    }

    private void linkWaypoints(String selected) {
      currentNode.setName(selected);
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
      isCancelled = true;
    }
  }


  private void updateLater(final WaypointNode waypointNode) {
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        update(waypointNode);
      }
    });
  }

  @Override
  public WaypointNode get() {
    return currentNode;
  }

  /**
   * Stores the node first, because every tree query below reads the type through get(). The model
   * is rebuilt on each call so the list reflects renames and tree changes, and the node's own name
   * is selected so reopening the popup starts from it.
   */
  public void update(WaypointNode currentNode) {
    this.currentNode = currentNode;
    makeLink.setEnabled(moreThanOneWaypointAvailable());
    final boolean showLinked = isThisWaypointLinked(currentNode);
    waypointName.setText(currentNode.getName());
    selectedWaypoint.setModel(WaypointNodeModel.includeSelf(currentNode, namingService));
    selectedWaypoint.setSelectedItem(currentNode.getName());
    CardLayoutUtil.flipToCard(waypointNamePanel, showLinked ? LINKED : UNLINKED);
  }

  private boolean isThisWaypointLinked(WaypointNode currentNode) {
    // Example: with three waypoints of the current type named A, A and B, a node named A finds two
    // matches and counts as linked, while B finds only itself.
    List<WaypointNode> waypointNodes = getWaypointNodesByTypeAndName(get().getPositionNodeType(), currentNode.getName());

    //we found ourselves, and another waypoint node
    if (waypointNodes.size() > 1) {
      return true;
    }
    return false;
  }

  private boolean moreThanOneWaypointAvailable() {

    //Uses the current node type to get all the position nodes of that type
    //if there's only one node of that type, it's the current node.
    if (getWaypointNodesOfType(get().getPositionNodeType()).size() > 1) {
      return true;
    }

    return false;
  }

  /**
   * Returns false when no waypoint of the current type carries the name; otherwise it returns true
   * only if every match is linkable, and the loop stops at the first one that is not.
   */
  private boolean isNodeLinkable(String nameOfNode) {
    boolean isLinkable = false;
    List<WaypointNode> waypointNodes = getWaypointNodesByTypeAndName(get().getPositionNodeType(), nameOfNode);
    for (WaypointNode waypointNode : waypointNodes) {
      isLinkable = waypointNode.isLinkable();
      if (!isLinkable) {
        break;
      }
    }

    return isLinkable;
  }


  private List<WaypointNode> getWaypointNodesOfType(PositionNodeType type) {
    List<WaypointNode> result = new ArrayList<>();
    // Starts from the root's children, so each call makes a fresh walk of the whole tree.
    getWaypointNodesInSubtree(programLookupService.getProgramRootNode().children(), result, type);

    return result;
  }

  /**
   * Depth-first in tree order. Waypoints inside a SuppressedNode subtree are never visited, though
   * a suppressed node that is itself a waypoint of the type is still collected.
   */
  private void getWaypointNodesInSubtree(Enumeration<AbstractProgramNode> enumeration,
      Collection<WaypointNode> result,
      PositionNodeType type) {
    while (enumeration.hasMoreElements()) {
      AbstractProgramNode node = enumeration.nextElement();

      if (node instanceof WaypointNode) {
        if (((WaypointNode) node).getPositionNodeType() == type) {
          result.add((WaypointNode) node);
        }
      }

      if (!(node instanceof SuppressedNode)) {
        getWaypointNodesInSubtree(node.children(), result, type);
      }
    }
  }

  /**
   * Filters the type list by exact, case-sensitive name; the current node is included whenever its
   * own name matches.
   */
  private List<WaypointNode> getWaypointNodesByTypeAndName(PositionNodeType type, String name) {
    List<WaypointNode> waypointNodesOfType = getWaypointNodesOfType(type);
    ArrayList<WaypointNode> waypointNodes = new ArrayList<>();
    for (WaypointNode waypointNode : waypointNodesOfType) {
      if (name.equals(waypointNode.getName())) {
        waypointNodes.add(waypointNode);
      }
    }
    return waypointNodes;
  }


}
