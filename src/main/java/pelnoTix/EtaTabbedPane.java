package pelnoTix;

import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * A tabbed pane.
 */
@SuppressWarnings("serial")
public class EtaTabbedPane extends JTabbedPane implements PropertyChangeListener {
    
    // ---- constructor ----
    
    public EtaTabbedPane() {
        this(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT, false);
    }
    
    public EtaTabbedPane(final boolean closable) {
        this(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT, closable);
    }

    public EtaTabbedPane(final int tabPlacement, final int tabLayoutPolicy) {
        this(tabPlacement, tabLayoutPolicy, false);
    }
    
    public EtaTabbedPane(final int tabPlacement, final int tabLayoutPolicy,
        final boolean closable) {
        super(tabPlacement, tabLayoutPolicy);
        // Clicking a tab does not request focus for the pane itself.
        setRequestFocusEnabled(false);
        this.closable = closable;
        dragSource = DragSource.getDefaultDragSource();
        dragListener = new PrivateListener();
        // One listener serves as gesture, drop-target and drag-source listener. Drags start as
        // moves.
        final DragGestureRecognizer recognizer = dragSource
                .createDefaultDragGestureRecognizer(EtaTabbedPane.this,
                        DnDConstants.ACTION_MOVE, dragListener);
        recognizer.setSourceActions(recognizer.getSourceActions()
                & ~InputEvent.BUTTON3_MASK);
        // The DropTarget registers itself on this pane, so tabs dragged from any EtaTabbedPane can
        // be dropped here.
        new DropTarget(EtaTabbedPane.this, dragListener);
        // drop and dragOver cast ui to EtaTabbedPaneUI, so no other UI class may be installed.
        setUI(new EtaTabbedPaneUI());
    }
   
    private final boolean closable;

    /**
     * A look-and-feel change keeps this pane's own UI, which drop and dragOver rely on.
     */
    @Override
    public void updateUI() {
        setUI(new EtaTabbedPaneUI());
    }

    public boolean isTabClosable() { return closable; }
    public void doCloseSelectedTab() {
        final int tabIndex = getSelectedIndex();
        if (tabIndex >= 0) {
            // remove(int) goes through removeTabAt, so the name listener is detached as well.
            remove(tabIndex);
        }
    }
    
    // update the tab title when a child changed its name.
    @Override
    public void insertTab(final String title, final Icon icon, 
        final Component component, final String tip, final int index) {
        // Every added tab gets a "name" listener so its title follows setName. setComponentAt and
        // removeTabAt move or drop that listener, keeping exactly one per tab component.
        super.insertTab(title, icon, component, tip, index);
        if (component != null) {
            component.addPropertyChangeListener("name", this);
        }
    }
 
    @Override
    public void setComponentAt(final int index, final Component component) {
        final Component old = getComponentAt(index);
        if (old != null) {
            old.removePropertyChangeListener("name", this);
        }
        super.setComponentAt(index, component);
        if (component != null) {
            component.addPropertyChangeListener("name", this);
        }
    }
 
    @Override
    public void removeTabAt(final int index) {
        final Component component = getComponentAt(index);
        if (component != null) {
            component.removePropertyChangeListener("name", this);
        }
        super.removeTabAt(index);
    }
    
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        if ("name".equals(evt.getPropertyName())) {
            int index = indexOfComponent((Component)evt.getSource());
            setTitleAt(index, (String) evt.getNewValue());
        }
    }
   
    // ---- Drag and drop support ----

    private final DragSource dragSource;
    private final PrivateListener dragListener;
    
    /**
     * A draggable tab.
     */
    public static class Page implements Transferable {
        public Page(final String title, final Icon icon, final JComponent component,
            final String tip, final Object sourceReference) {
            this.title = title;
            this.icon = icon;
            this.component = component;
            this.tip = tip;
            this.sourceReference = sourceReference;
        }
        public String title;
        public Icon icon = null;
        public JComponent component;
        public String tip = null;
        public Object sourceReference;
        
        public String toString() { return title + ":" + sourceReference; }
        
        /**
         * The jvm-local-objectref flavor hands the Page over by reference, so dragging works only
         * inside this JVM. getTransferData ignores the requested flavor and returns the Page
         * itself.
         */
        private final static DataFlavor PageFlavor = new DataFlavor(
                "application/x-java-jvm-local-objectref;class=" + Page.class.getName(), null);
        public static DataFlavor getFlavor() { return PageFlavor; }
        public DataFlavor[] getTransferDataFlavors() {
            if(PageFlavor != null) {
                return new DataFlavor[] {
                        PageFlavor
                    };
             } else {
                 return new DataFlavor[] {};
             }
        }
        public boolean isDataFlavorSupported(final DataFlavor flavor) {
            if (PageFlavor.equals(flavor)) {
                return true;
            } else {
                return false;
            }
        }
        public Page getTransferData(@SuppressWarnings("unused") final DataFlavor flavor) {
            return this;
        }
    }

    /**
     * Create a transferable.
     * @param tabIndex the tab index.
     * @return the transferable.
     */
    protected Transferable createTransferable(final int tabIndex) {
        // Only JComponent content can be dragged; null makes dragGestureRecognized skip the drag.
        // sourceReference is left null here.
        final Component component = getComponentAt(tabIndex);
        if (component instanceof JComponent) {
            return new Page(getTitleAt(tabIndex), getIconAt(tabIndex), 
                (JComponent)component, getToolTipTextAt(tabIndex), null);
        } else {
            return null;
        }
    }
    
    /**
     * Consume a transferable.
     * @param page the transferable.
     * @param tabIndex the tab index.
     * @return <i>true</i> on success.
     */
    protected boolean consumeTransferable(final Page page, final int tabIndex) {
        // Dropping a pane into itself, or into one of its own tabs, would make a component its own
        // ancestor.
        if ((page.component == EtaTabbedPane.this)
                || page.component.isAncestorOf(EtaTabbedPane.this)) {
            // a page cannot be dropped into itself
            return false;
        } else {
            // Adding the component here takes it out of its previous container, so the tab leaves
            // its source pane. A tab dropped on its own pane is moved.
            insertTab(page.title, page.icon, page.component, page.tip, tabIndex);
            setSelectedComponent(page.component);
            return true;
        }
    }
    
    /**
     * On a successfull transfer.
     * @param page the transferable.
     */
    protected void successfulTransfer(final Page page) {}
    
    private class PrivateListener implements DragGestureListener, DropTargetListener,
        DragSourceListener {
        // ---- DragGestureListener ----
        
        // At the beginning of a drag sequence, determine which tab is under the
        // drag origin,
        // and return the appropriate transferable (create one if need be).
        public void dragGestureRecognized(final DragGestureEvent evt) {
            final Point dragOrigin = evt.getDragOrigin();
            // A press outside any tab yields -1 and starts no drag.
            final int tabIndex = indexAtLocation(dragOrigin.x, dragOrigin.y);
            if (tabIndex < 0) {
                return;
            }
            if ((evt.getTriggerEvent().getModifiersEx() & InputEvent.BUTTON3_DOWN_MASK) != 0) {
                return;
            }
            final Transferable transferable = createTransferable(tabIndex);
            if (transferable == null) {
                return;
            }
            // A null cursor lets the drag source pick cursors from the drop action. This listener
            // also receives the source-side events.
            dragSource.startDrag(evt, null, transferable, this);
        }
        
        // ---- DropTargetListener ----
        
        // Called when a drag operation has encountered the DropTarget.
        public void dragEnter(@SuppressWarnings("unused") final DropTargetDragEvent evt) {}
        
        // The drag operation has departed the DropTarget without dropping.
        public void dragExit(@SuppressWarnings("unused") final DropTargetEvent evt) {}
        
        // The drag operation has terminated with a drop on the DropTarget.
        // Get the page and add the tab to the target tabbed pane.
        public void drop(final DropTargetDropEvent evt) {
            try {
                final Transferable tr = evt.getTransferable();
                if (tr.isDataFlavorSupported(Page.getFlavor())) {
                    final Page page = (Page) tr.getTransferData(Page.getFlavor());
                    final Point location = evt.getLocation();
                    // Drops outside the tab bar are refused, even when they land on the pane's
                    // content.
                    if (! ((EtaTabbedPaneUI) ui).isOverTabBar(evt.getLocation())) {
                        evt.rejectDrop();
                        return;
                    }
                    int tabIndex = indexAtLocation(location.x, location.y);
                    // A drop on the tab bar but behind the last tab appends the page.
                    if (tabIndex == -1) {
                        tabIndex = getTabCount();
                    } 
                    // The drop must be accepted before dropComplete reports whether
                    // consumeTransferable inserted the page.
                    evt.acceptDrop(evt.getDropAction());
                    evt.dropComplete(consumeTransferable(page, tabIndex));
                 } else {
                     evt.rejectDrop();
                 }
            } catch (final IOException io) {
                evt.rejectDrop();
            } catch (final UnsupportedFlavorException ufe) {
                evt.rejectDrop();
            }
        }
        
        // Called while the drag operation is over the DropTarget;
        // only the tab bar accepts a drop.
        public void dragOver(final DropTargetDragEvent evt) {
            // Accepting only over the tab bar makes the cursor show where a drop can land.
            if (ui != null && ((EtaTabbedPaneUI) ui).isOverTabBar(evt.getLocation())) {
                evt.acceptDrag(DnDConstants.ACTION_MOVE | DnDConstants.ACTION_COPY);
            } else {
                evt.rejectDrag();
            }
         }
        
        public void dropActionChanged(
        final DropTargetDragEvent evt) {}
        
        // ---- DragSourceListener ----
        
        // Called as the hotspot enters a platform dependent drop site.
        public void dragEnter(@SuppressWarnings("unused") final DragSourceDragEvent evt) {}
        
        // Called as the hotspot exits a platform dependent drop site.
        public void dragExit(@SuppressWarnings("unused") final DragSourceEvent evt) {}
        
        // Called as the hotspot moves over a platform dependent drop site.
        public void dragOver(@SuppressWarnings("unused") final DragSourceDragEvent evt) {}
        
        // Asks the current drag sources to update their drag cursors.
        public void dropActionChanged(@SuppressWarnings("unused") final DragSourceDragEvent evt) {}
        
        // After a successful drop, notify the source of the drag.
        public void dragDropEnd(final DragSourceDropEvent evt) {
            if (evt.getDropSuccess()) {
                // Runs on the source pane once the target reports success. Subclasses override
                // successfulTransfer to react.
                successfulTransfer((Page)evt.getDragSourceContext().getTransferable());
            }
        }
    }
    
}
