/*
 * Renders a tabbed pane with all tabs in a single run inside a helper panel, next to a menu-bar
 * button whose drop-down menu lists every tab. The layout manager sizes each tab and gives the
 * panel the tab area minus the button. It then asks the support object to place the tabs; any tab
 * whose queue position falls past what fits is buried, getting an empty rectangle so painting and
 * hit-testing skip it. The support object keeps a queue of tab indices with the most recently
 * selected first. Its container, property and model listeners keep that queue and the menu items
 * in step with the pane, while painting, hit-testing and the mouse handler read the shared rects
 * array the layout fills.
 */
package pelnoTix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

public class EtaTabbedPaneUI extends MetalTabbedPaneUI {

  /**
   * Returns a fresh delegate for each pane, because each instance holds per-pane state: the
   * support object, the mouse handler and the overlap flag.
   */
  public static ComponentUI createUI(JComponent tabPane) 
  {
    return new EtaTabbedPaneUI();
  }
  
  /**
   * Swaps in the single-run layout, which also gives the helper panel and the menu button their
   * own bounds.
   */
  protected LayoutManager createLayoutManager() 
  {
    return new TabbedPaneDropDownLayout();
  }
  
  /**
   * Invoked by <code>installUI</code> to add the drop-down tab panel
   * and the menu button to the <code>JTabbedPane</code>.
   * @see MetalTabbedPaneUI#installUI
   */
  @Override
  protected void installComponents() {
    // Builds the helpers once; uninstallComponents clears ddSupport, so a reinstall builds a fresh
    // set whose queue holds the tabs present at that moment.
    if (ddSupport == null) {
       ddSupport = new DropDownTabSupport();
       
       // Both helpers implement UIResource, so JTabbedPane.add places them as plain children
       // instead of turning them into tabs, and the container listener skips them by the same
       // test.
       tabPane.add(ddSupport.tabPanel);
       tabPane.add(ddSupport.openMenuButton);
    }
  }
  
  /**
   * Removes all of the <code>Component</code>s
   * added in installComponents.
   * Invoked by <code>uninstallUI</code>.
   * @see MetalTabbedPaneUI#uninstallUI
   */
  @Override
  protected void uninstallComponents() {
     // After the helpers are removed and ddSupport is dropped, installListeners and
     // uninstallListeners skip their registration steps while it stays null.
     tabPane.remove(ddSupport.tabPanel);
     tabPane.remove(ddSupport.openMenuButton);
     
     ddSupport = null;
   }

  protected void installDefaults() 
  {
    super.installDefaults();
    
    // Keeps a local copy of the look-and-feel flag. When it is true the content border is painted
    // before the tabs so the tabs draw over it, and calculateTabRects pads the selected tab.
    tabsOverlapBorder = UIManager.getBoolean("TabbedPane.tabsOverlapBorder");
  }
  
  protected void installListeners() 
  {
    super.installListeners();
    // The support object hears tab children being added or removed, the pane's custom property
    // notices, and selection changes on the model; none of these are registered while ddSupport is
    // null.
    if (ddSupport != null) {
      tabPane.addContainerListener(ddSupport);
      tabPane.addPropertyChangeListener(ddSupport);
      tabPane.getModel().addChangeListener(ddSupport);
    }
  }
  
  protected void uninstallListeners() 
  {
      // Mirrors installListeners and has to run while ddSupport is still set; otherwise the
      // support object would stay registered on the pane and its model.
      if (ddSupport != null) {
          tabPane.removeContainerListener(ddSupport);
          tabPane.removePropertyChangeListener(ddSupport);
          tabPane.getModel().removeChangeListener(ddSupport);
      }

      super.uninstallListeners();
  }

  /**
   * Creates (once) and returns the MouseListener for this UI delegate.
   */
  protected MouseListener createMouseListener() 
  {
    // Returning one shared instance lets the superclass add and later remove the same listener
    // object.
    if (mouseHandler == null) {
      mouseHandler = new MouseHandler();
    }
    return mouseHandler;
  }
  
  /**
   * Gives the direction from the tab strip toward the content: a top strip yields SOUTH and a left
   * strip EAST. The menu popup opens this way, and the arrow and close glyphs receive it. Unknown
   * placements fall back to SOUTH.
   */
  protected int getInwardDirection() 
  {
    switch(tabPane.getTabPlacement()) {
      case JTabbedPane.LEFT:
        return SwingConstants.EAST;
      case JTabbedPane.RIGHT:
        return SwingConstants.WEST;
      case JTabbedPane.BOTTOM:
        return SwingConstants.NORTH;
      case JTabbedPane.TOP:
      default:
        return SwingConstants.SOUTH;
    }
  }
  
  /**
   * Validates first so that rects and the bury threshold match the current size; the overlap flag
   * decides whether the border is drawn under or over the tabs.
   */
  public void paint(Graphics g, JComponent c) {
    int selectedIndex = tabPane.getSelectedIndex();
    int tabPlacement = tabPane.getTabPlacement();

    ensureCurrentLayout();

    if (tabsOverlapBorder) {
        paintContentBorder(g, tabPlacement, selectedIndex);
    }
    paintTabArea(g, tabPlacement, selectedIndex);
    if (!tabsOverlapBorder) {
        paintContentBorder(g, tabPlacement, selectedIndex);
    }
  }
  
  protected void paintTabArea(Graphics g, int tabPlacement, int selectedIndex)
  {
    // Paints in tab-index order, skipping buried tabs (their rectangles are empty) and tabs that
    // miss the clip.
    Rectangle iconRect = new Rectangle();
    Rectangle textRect = new Rectangle();
    Rectangle clipRect = g.getClipBounds();

    for (int i = 0; i < tabPane.getTabCount(); i++) {
      if (!ddSupport.isTabBuried(i) && rects[i].intersects(clipRect)) {
        paintTab(g, tabPlacement, rects, i, iconRect, textRect);
      }
    }
  }
  
  /**
   * Brings rects up to date before painting or hit-testing; validate runs layoutContainer, which
   * also positions the tabs.
   */
  private void ensureCurrentLayout() {
      if (!tabPane.isValid()) {
          tabPane.validate();
      }

      /* Handle the case where the tabbed pane was just made visible
       * but was not valid at the time validate() was called above.
       * In this case, we must explicitly call calculateLayoutInfo()
       * below to ensure that the tabRuns info is correct before we
       * display.
       */
      if (!tabPane.isValid()) {
          ((MetalTabbedPaneUI.TabbedPaneLayout) tabPane.getLayout()).calculateLayoutInfo();
      }
  }/**
   * {@inheritDoc}
   */
  public int tabForCoordinate(JTabbedPane pane, int x, int y) {
      // The public entry point validates the layout before testing.
      return tabForCoordinate(x, y, true);
  }
  
  /**
   * Returns -1 for points outside the helper panel, so the button area and the part of a
   * straddling tab that extends past the panel are not tabs. Example: panel 380 wide at x 0, tab
   * at 320..400; a point at x 390 gives -1. Buried tabs have zero-size rectangles, which contain
   * no point.
   */
  private int tabForCoordinate(int x, int y, boolean validateIfNecessary) {
      if (validateIfNecessary) {
          ensureCurrentLayout();
      }
      Point p = new Point(x, y);
      if (!ddSupport.tabPanel.getBounds().contains(p)) {
         return -1;
      }

      for(int i = 0; i < rects.length; i++){
          if (rects[i].contains(p.x, p.y)) {
              return i;
          }
      }
      return -1;
  }
  
  /**
   * Tests only the panel bounds, so gaps inside the panel count as tab bar even where no tab is
   * drawn.
   */
  public boolean isOverTabBar(Point p) {
    return ddSupport.tabPanel.getBounds().contains(p);
  }
  
  /**
   * Copies the laid-out rectangle with no further offset; a buried tab yields a zero rectangle at
   * 0,0.
   */
  protected Rectangle getTabBounds(int tabIndex, Rectangle dest) {
    dest.width = rects[tabIndex].width;
    dest.height = rects[tabIndex].height;
    dest.x = rects[tabIndex].x;
    dest.y = rects[tabIndex].y;
    return dest;
  }
  
  /**
   * Layout with exactly one tab run: calculateTabRects only sizes the tabs, and positionTabs sets
   * their coordinates once the helper panel's size is known.
   */
  private class TabbedPaneDropDownLayout extends MetalTabbedPaneUI.TabbedPaneLayout { 

  /**
   * With a single run, the preferred strip height is one tab height whatever the width.
   */
  protected int preferredTabAreaHeight(int tabPlacement, int width) 
  {
    return calculateMaxTabHeight(tabPlacement);
  }
    
  /**
   * Same for side placements: one column, so the strip is as wide as the widest tab.
   */
  protected int preferredTabAreaWidth(int tabPlacement, int height) 
  {
    return calculateMaxTabWidth(tabPlacement);
  }
  
  public void layoutContainer(Container parent) 
  {
    // Clears rollover because tab positions are about to change, and the old index could point at
    // a moved or buried tab.
    setRolloverTab(-1);
    int tabPlacement = tabPane.getTabPlacement();
    Insets insets = tabPane.getInsets();
    int selectedIndex = tabPane.getSelectedIndex();
    Component visibleComponent = getVisibleComponent();
    boolean shouldChangeFocus = false;
    
    
    // Sizes the tabs and sets the panel's preferred size; tab x and y stay stale until
    // positionTabs runs at the end.
    calculateLayoutInfo();

    Component selectedComponent;
    if (selectedIndex < 0) {
      selectedComponent = null;
    } 
    else {
      selectedComponent = tabPane.getComponentAt(selectedIndex);
    }
    
    // Focus is moved only when the current focus owner sits inside the previously shown component.
    // The walk up the parents stops at a Window, so focus in another window does not count.
    if (selectedComponent != null) {
      if (selectedComponent != visibleComponent && visibleComponent != null) {
         Component cmp
                 = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
           if (cmp != null) {
                         do {
                 if (cmp == visibleComponent) {
                   shouldChangeFocus = true;
                   break;
                 }

                 if (cmp instanceof Window) {
                   break;
                 }
                 
                 cmp = cmp.getParent();
               } while (cmp != null);
         }
      }
      
      setVisibleComponent(selectedComponent);
    } 
    else  {
        if (visibleComponent != null) {
        setVisibleComponent(null);
      }
    }
    
    // Returns before any bounds are set and before positionTabs, leaving rects as they were.
    if (tabPane.getComponentCount() <= 0) {
        // nothing to lay out
        return;
    }
    
    Rectangle bounds = tabPane.getBounds();

       /* Resize visible component */
       Insets contentInsets = getContentBorderInsets(tabPlacement);
       
       // Both areas start at the pane insets. The content area is further inset by the content
       // border, then the switch shrinks it by the strip on the strip's side. Example: TOP, pane
       // 400x300 with no insets, content insets 2 each, strip 24 high gives content at 2,26 sized
       // 396x272.
       int tx;
       int ty;
       int tw;
       int th; // tab area bounds
       
       int cx;
       int cy;
       int cw;
       int ch; // content area bounds
       
       tx = insets.left;
       ty = insets.top;
       
       cx = insets.left + contentInsets.left;
       cy = insets.top + contentInsets.top;
       
       // calculate tab area bounds
       tw = bounds.width - insets.left - insets.right;
       th = bounds.height - insets.top - insets.bottom;
       // calculate content area bounds
       cw = bounds.width - insets.left - insets.right - 
       contentInsets.left - contentInsets.right;
       ch = bounds.height - insets.top - insets.bottom - 
       contentInsets.top - contentInsets.bottom;
              
       // Only the strip's side changes. For LEFT and RIGHT the strip spans the full inner height;
       // for TOP and BOTTOM tw keeps the full inner width.
       switch(tabPlacement) {
       case LEFT :
         tw = calculateTabAreaWidth(tabPlacement, runCount, maxTabWidth);
         th = bounds.height - insets.top - insets.bottom;
         
         cx += tw;
         cw -= tw;
         break;
       case RIGHT :
         tw = calculateTabAreaWidth(tabPlacement, runCount, maxTabWidth);
         th = bounds.height - insets.top - insets.bottom;
         
         tx = bounds.width - insets.right - tw;
         
         cw -= tw;
         break;
       case BOTTOM:
         th = calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight);
         
         ty = bounds.height - insets.bottom - th;
         
         ch -= th;
         break;
         case TOP:
         default:
         th = calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight);
         
         cy += th;
         ch -= th;
       }
       
       for (Component component : tabPane.getComponents()) {
         // The panel takes the strip minus the button's preferred extent along the run axis,
         // unless the strip is no larger than the button. Example: TOP strip 400 wide with a
         // 20-wide button gives the panel 380.
         if (component == ddSupport.tabPanel) {
            Dimension dropDownSize = null;
            int tpw = tw;
            int tph = th;
            dropDownSize = ddSupport.openMenuButton.getPreferredSize();
            if (tabPlacement == JTabbedPane.LEFT || tabPlacement == JTabbedPane.RIGHT) {
              if (th > dropDownSize.height) {
                 tph = th - dropDownSize.height;
              }
            }
            else {
              if (tw > dropDownSize.width) {
                 tpw = tw - dropDownSize.width;
              }
            }
            
            component.setBounds(tx, ty, tpw, tph);
         }
         else if (component == ddSupport.openMenuButton) {
            // The button sits at the far end of the run, flush with the strip's content-facing
            // edge: its bottom meets a TOP strip's bottom, and its right edge meets a LEFT strip's
            // inner edge. Side placements put it at the pane's bottom.
            Dimension size = component.getPreferredSize();
            int bx = 0;
            int by = 0;
            if (tabPlacement == JTabbedPane.LEFT || tabPlacement == JTabbedPane.RIGHT) {
              bx = tabPlacement == JTabbedPane.LEFT ? tx + tw - size.width : tx;
              by = bounds.height - insets.bottom - size.height;
            }
            else {
              bx = bounds.width - insets.right - size.width;
              by = tabPlacement == JTabbedPane.TOP ? ty + th - size.height : ty;
            }
            component.setBounds(bx, by, size.width, size.height);
         }
         else {
            // Every other child is a tab component and receives the whole content area.
            component.setBounds(cx, cy, cw, ch);
         }
      }
       
      // Has to follow the panel's setBounds, because positionTabs reads the panel size to decide
      // which tabs fit.
      ddSupport.positionTabs();
    
      // Focus is requested last, once the new component has its bounds.
      if (shouldChangeFocus) {
        if (!requestFocusForVisibleComponent()) {
          tabPane.requestFocus();
        }
      }
  }
  
  /**
   * Tries, in order: the default component of a focusable container that is its own focus cycle
   * root; the next component in the enclosing cycle, if it lies inside the visible component; then
   * the component itself. An unfocusable JComponent falls back to the default component of its
   * nearest cycle root. Returns false when nothing was asked to take focus, so layoutContainer
   * focuses the pane instead.
   */
  boolean requestFocusForVisibleComponent() {
    Component visibleComponent = getVisibleComponent();

    if(visibleComponent == null) {
       return false;
    }
    if (visibleComponent.isFocusable()) {
      if(visibleComponent instanceof Container) {
        Container c = (Container) visibleComponent;
        if(c.isFocusCycleRoot()) {
          Component comp = c.getFocusTraversalPolicy().getDefaultComponent(c);
          if(comp != null) {
            comp.requestFocus();
            return true;
          }
        }
      }
      Container rootAncestor = visibleComponent.getFocusCycleRootAncestor();
      if (rootAncestor != null) {
        Component comp =
            rootAncestor.getFocusTraversalPolicy().
            getComponentAfter(rootAncestor, visibleComponent);

        // The descendant check keeps focus from landing on a component outside the selected tab.
        if (comp != null && SwingUtilities.isDescendingFrom(comp, visibleComponent)) {
          comp.requestFocus();
          return true;
        }
      }
      visibleComponent.requestFocus();
      return true;
    } 
    else if (visibleComponent instanceof JComponent) {
      JComponent jc = (JComponent) visibleComponent;
      Container nearestRoot = jc.isFocusCycleRoot() ? jc : jc.getFocusCycleRootAncestor();
      if (nearestRoot == null) {
        return false;
      }
      Component comp = nearestRoot.getFocusTraversalPolicy().getDefaultComponent(nearestRoot);
      if (comp != null) {
        comp.requestFocus();
        return true;
      }
      return false;
    }
    else {
      return false;
    }
  }
  
  protected void calculateTabRects(int tabPlacement, int tabCount)
  {
    FontMetrics metrics = EtaTabbedPaneUI.this.getFontMetrics();
    Insets tabAreaInsets = EtaTabbedPaneUI.this.getTabAreaInsets(tabPlacement);
    
    boolean verticalTabRuns = (tabPlacement == JTabbedPane.LEFT ||
                               tabPlacement == JTabbedPane.RIGHT);

    // Tab runs are not used in this layoutmanager, just calculate 1 default row
    runCount = 1;
    selectedRun = 0;
    
    // With no tabs, returns before tabRuns[0] is written and before the panel's preferred size is
    // updated.
    if (tabCount == 0) {
        return;
    }
    tabRuns[0] = 0;

    // total extent of all tabs, used as preferred size of the tab panel
    int totalTabWidth;
    int totalTabHeight;

    // Horizontal: each tab gets the tallest tab's height and its own width, summed from the left
    // tab-area inset. Example: inset 2 and widths 60 and 80 give a total of 142 and maxTabWidth
    // 80.
    if (!verticalTabRuns) {
      totalTabWidth = tabAreaInsets.left;
      totalTabHeight = calculateMaxTabHeight(tabPlacement);
      maxTabWidth = 0;
      for (int i = 0; i < tabCount; i++) {
        rects[i].width = calculateTabWidth(tabPlacement, i, metrics);
        rects[i].height = totalTabHeight;
        totalTabWidth += rects[i].width;
        maxTabWidth = Math.max(maxTabWidth, rects[i].width);
      }
      maxTabHeight = totalTabHeight;
    } 
    else {
      // Vertical: each tab gets the widest tab's width and its own height, summed from the top
      // inset.
      totalTabWidth = calculateMaxTabWidth(tabPlacement);
      totalTabHeight = tabAreaInsets.top;
      maxTabWidth = totalTabWidth;
      maxTabHeight = 0;
      for (int i = 0; i < tabCount; i++) {
        rects[i].width = maxTabWidth;
        rects[i].height = calculateTabHeight(tabPlacement, i, metrics.getHeight());
        totalTabHeight += rects[i].height;
        maxTabHeight = Math.max(maxTabHeight, rects[i].height);
      }
    }

    if (tabsOverlapBorder) {
      // Pad the selected tab so that it appears raised in front
      padSelectedTab(tabPlacement, tabPane.getSelectedIndex());
    }
    // The total extent becomes the panel's preferred size; x and y in rects are left for
    // positionTabs.
    ddSupport.tabPanel.setPreferredSize(new Dimension(totalTabWidth, totalTabHeight));
  }
  }
  
  /**
   * Owns the helpers and the queue pqTab, which holds tab indices with the most recently selected
   * first. threshold is the last queue position still shown. index_to_remove holds the index of a
   * tab about to be removed, announced by a property change before the container event arrives.
   */
  private class DropDownTabSupport 
    implements ContainerListener, PropertyChangeListener, ChangeListener {


    public DropDownTabPanel tabPanel;
    public JMenuBar openMenuButton;
    public JMenu openMenu;
    /**
     * Set only when the pane is a closable EtaTabbedPane at construction.
     */
    public CloseButton closeButton;
    
    private final Vector<Integer> pqTab;
    private int threshold;
    
    private int index_to_remove;
    
    public DropDownTabSupport() {
      tabPanel = new DropDownTabPanel(tabPane);
      pqTab = new Vector<Integer>();
      openMenuButton = new MenuArrowButtonBar();
      // Apart from the optional close button, the menu is the bar's only item, so openMenu's items
      // line up one to one with tab indices.
      openMenuButton.add(openMenu = new DirectionalMenu());
      // Tabs already in the pane when this UI is installed, as after a look-and-feel change.
      for (int i = 0; i < tabPane.getTabCount(); ++i) {
        // The initial queue order equals tab order.
        pqTab.add(i);
        openMenu.add(new JMenuItem(new SwitchTabAction(i)));
      }
      if (tabPane instanceof EtaTabbedPane) {
          EtaTabbedPane etaTabbedPane = (EtaTabbedPane) tabPane;
          // Closability is read once here; changing it later does not add or remove the button.
          if (etaTabbedPane.isTabClosable()) {
              openMenuButton.add(closeButton = new CloseButton(etaTabbedPane));
          }
      }
    }
    
    /**
     * A tab is buried when its index is missing from the queue or sits after threshold. Example:
     * queue [3,0,2,1] with threshold 1 shows tabs 3 and 0 and buries 2 and 1.
     */
    public boolean isTabBuried(int index) {
      int p = pqTab.indexOf(index);
      return p<0 || threshold < p;
    }
    
    /**
     * Decides which queued tabs fit, then packs the shown ones along the strip and mirrors them
     * for right-to-left panes.
     */
    public void positionTabs() {
      int tabPlacement = tabPane.getTabPlacement();
      boolean verticalTabRuns = (tabPlacement == SwingConstants.LEFT ||
          tabPlacement == SwingConstants.RIGHT);
      
      final Dimension size = tabPane.getSize();
      final Insets insets = tabPane.getInsets();
      final Insets tabAreaInsets = getTabAreaInsets(tabPlacement);
      
      int x;
      int y;
 
      // threshold becomes the last queue position whose tab still starts inside the tab panel
      final int available = verticalTabRuns ? tabPanel.getHeight() : tabPanel.getWidth();
      // p is the start offset of queue position i. Example: panel 200 wide, tabs each 80 wide: p
      // runs 0, 80, 160, so threshold reaches 2, and the third tab starts at 160 and is only
      // partly inside. If the queue is empty or the panel has no extent, the body does not run and
      // threshold keeps its previous value.
      for(int i = 0, p = 0; i < pqTab.size() && p < available; ++i) {
        threshold = i;
        final int tabIndex = pqTab.get(i).intValue();

        if (verticalTabRuns) {
          p += rects[tabIndex].height;
        }
        else {
          p += rects[tabIndex].width;
        }
      }

      // RIGHT and BOTTOM anchor the single column or row against the far edge, using the largest
      // tab size.
      x = insets.left + tabAreaInsets.left;
      y = insets.top + tabAreaInsets.top;

      if (tabPlacement == JTabbedPane.RIGHT) {
         x = size.width - insets.right - tabAreaInsets.right - maxTabWidth;
      }
      else if (tabPlacement == JTabbedPane.BOTTOM) {
        y = size.height - insets.bottom - tabAreaInsets.bottom - maxTabHeight;
      }

      // Shown tabs are packed in tab-index order, not queue order, so the strip keeps the pane's
      // order and recency only decides which tabs appear.
      for(int i = 0; i < tabPane.getTabCount(); ++i) {
        if (isTabBuried(i)) {
          rects[i].x = 0;
          rects[i].y = 0;
          rects[i].width = 0;
          rects[i].height = 0;
        }
        else {
        // now lets do actual layout here     
          if (!verticalTabRuns) {
               rects[i].x = x; 
               rects[i].y = y; 
               x += rects[i].width;
          }
          else {
             rects[i].x = x; 
             rects[i].y = y; 
             y += rects[i].height;
          }
        }
      } 

      // Mirrors each x about the right margin. Example: margin 400 and a tab at x 0 with width 80
      // moves it to x 320; a buried tab lands at x 400 with zero size.
      if (!tabPane.getComponentOrientation().isLeftToRight() && !verticalTabRuns) {
             int rightMargin = tabPane.getWidth() - (tabPane.getInsets().right + tabAreaInsets.right);
             for (int i = 0; i < tabPane.getTabCount(); i++) {
                 rects[i].x = rightMargin - rects[i].x - rects[i].width;
             }
         }
    }

    /**
     * UIResource children are the helpers, not tabs. Queue entries at or past the insertion index
     * shift up by one, and the new tab joins the end as least recent, so it is the first to be
     * buried. Example: queue [2,0,1] with an insert at 1 becomes [3,0,2,1].
     */
    public void componentAdded(ContainerEvent e) {
      if (e.getChild() instanceof UIResource) {
        return;
      }
      
      final int indexOfInsertedComponent = tabPane.indexOfComponent(e.getChild());
      
      for(int i = pqTab.size(); --i>=0;) {
        final int tabIndex = pqTab.get(i).intValue();
        if (tabIndex >= indexOfInsertedComponent) {
          pqTab.set(i, tabIndex+1);
        }
      }
      pqTab.add(indexOfInsertedComponent);

      // The item goes in at the tab's index, so menu order matches tab order.
      openMenu.add(new JMenuItem(new SwitchTabAction(indexOfInsertedComponent)), indexOfInsertedComponent);
    }

    /**
     * The removed child's index can no longer be looked up, so this uses index_to_remove; that
     * notice has to precede every tab removal. Example: queue [3,0,2,1] with index_to_remove 2
     * becomes [2,0,1].
     */
    public void componentRemoved(ContainerEvent e) {
      if (e.getChild() instanceof UIResource) {
        return;
      }
      
      int index_to_delete = -1;
      // Remove the removed component's tab from the queue
      for(int i = 0; i < pqTab.size(); ++i) {
        final int tabIndex = pqTab.get(i).intValue();
        if (tabIndex > index_to_remove) {
          pqTab.set(i, (tabIndex-1));
        }
        else if (tabIndex == index_to_remove) {
          index_to_delete = i;
        }
      }
      pqTab.removeElementAt(index_to_delete);
      
      // Removes the menu item at the same index, keeping the one-to-one match with tabs.
      openMenu.remove(index_to_remove);
    }
    @Override
    public void propertyChange(PropertyChangeEvent event) {
      // index_to_remove keeps its old value when the new value is not an Integer.
      if ("__index_to_remove__".equals(event.getPropertyName())) {
        if (event.getNewValue() instanceof Integer) {
          index_to_remove = ((Integer) event.getNewValue()).intValue();
        }
      }
      else if ("indexForTitle".equals(event.getPropertyName())) {
        // The item is rebuilt because each action takes its label from the title once, at
        // construction.
        int tabIndex = ((Integer) event.getNewValue()).intValue();
        openMenu.remove(tabIndex);
        openMenu.add(new JMenuItem(new SwitchTabAction(tabIndex)), tabIndex);
      }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
      // Moves the selected index to the front of the queue, shifting the entries before its old
      // position back by one. Example: [2,0,1] with 1 selected writes 1, 2, 0 in turn and stops
      // when 1 is taken out, giving [1,2,0]; an index already at the front stops at once.
      // threshold is recomputed only in positionTabs.
      int selectedIndex = tabPane.getSelectedIndex();
      if (selectedIndex < 0) {
        return;
      }

      {
        int tabIndex = selectedIndex;
        for(int i = 0; i < pqTab.size(); ++i) {
          tabIndex = pqTab.set(i, tabIndex).intValue();
          if (tabIndex == selectedIndex) {
            break;
          }
        }
      }
    }
  }
  
  /**
   * The arrow button: a JMenu whose popup holds one item per tab, marked UIResource like the other
   * helpers.
   */
  private class DirectionalMenu extends JMenu implements UIResource {
      public DirectionalMenu() {
          super();
          setBackground(UIManager.getColor("TabbedPane.selected"));
          setMinimumSize(new Dimension(5, 5));
          setPreferredSize(new Dimension(20, 20));
      }
  
      /**
       * Finds the raster screen whose bounds hold the button's screen location and trims the
       * usable area by that screen's insets. It places the popup against the button on the inward
       * side, then flips it to the opposite side if it would run off screen and there is more room
       * there.
       */
      protected Point getPopupMenuOrigin() {
          Point point = ddSupport.openMenuButton.getLocationOnScreen();
          Toolkit toolkit = Toolkit.getDefaultToolkit();
          GraphicsConfiguration gc = getGraphicsConfiguration();
          Rectangle screenBounds = new Rectangle(toolkit.getScreenSize());
          Insets screenInsets;
          GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
          for (int i = 0; i < devices.length; i++) {
              if (devices[i].getType() == GraphicsDevice.TYPE_RASTER_SCREEN) {
                  GraphicsConfiguration dgc =
                      devices[i].getDefaultConfiguration();
                  if (dgc.getBounds().contains(point)) {
                      gc = dgc;
                      break;
                  }
              }
          }
          if (gc != null) {
              screenBounds = gc.getBounds();
              screenInsets = toolkit.getScreenInsets(gc);
              screenBounds.width -= Math.abs(screenInsets.left + screenInsets.right);
              screenBounds.height -= Math.abs(screenInsets.top + screenInsets.bottom);
              point.x -= Math.abs(screenInsets.left);
              point.y -= Math.abs(screenInsets.top);
          }
          // s is the button's size and m the popup's; the preferred size stands in while the popup
          // has not yet been sized.
          Dimension s = ddSupport.openMenuButton.getSize();
          Dimension m = getPopupMenu().getSize();
          if (m.width == 0) {
              m = getPopupMenu().getPreferredSize();
          }
          int x = 0;
          int y = 0;
          int mew = UIManager.getInt("Menu.menuPopupOffsetX");
          int meh = UIManager.getInt("Menu.menuPopupOffsetY");
          int direction = getInwardDirection();
          int xOffset = 0;
          int yOffset = 0;
          // Example: SOUTH, left-to-right, a 20x20 button and zero offsets put the popup at 0,20,
          // just below the button; right-to-left aligns its right edge with the button's, at x 20
          // minus the popup width.
          switch (direction) {
          case SwingConstants.NORTH:
              if (getComponentOrientation().isLeftToRight()) {
                  x = mew+xOffset;
              } else {
                  x = s.width-mew-m.width+xOffset;
              }
              y = 0-m.height-meh-yOffset;
              break;
          case SwingConstants.SOUTH:
              if (getComponentOrientation().isLeftToRight()) {
                  x = mew+xOffset;
              } else {
                  x = s.width-mew-m.width+xOffset;
              }
              y = s.height+meh-yOffset;
              break;
          case SwingConstants.WEST:
              x = 0-m.width-mew-xOffset;
              y = meh-yOffset;
              break;
          case SwingConstants.EAST:
              x = s.width+mew+xOffset;
              y = meh-yOffset;
              break;
          default:
              break;
          }
          // NOTE: It would be more elegant to compute these values in
          // the layoutContainer method as opposed to doing it here
          // during a paint.
          switch (direction) {
          // Example: SOUTH on a screen 0..800 high, button at y 700, popup 200 high: 700+20+200 >=
          // 800 and 780 < 1400, so y becomes -200 and the popup opens above.
          case SwingConstants.NORTH:
              if (point.y + y < screenBounds.y && screenBounds.height - s.height > 2*(point.y-screenBounds.y)) {
                  y = s.height+meh+yOffset;
              }
              break;
          case SwingConstants.SOUTH:
               if (point.y + y + m.height >= screenBounds.height + screenBounds.y && screenBounds.height - s.height < 2*(point.y-screenBounds.y)) {
                  y = 0-meh-m.height-yOffset;
              }
              break;
          case SwingConstants.EAST:
              if (point.x + x + m.width >= screenBounds.width + screenBounds.x && screenBounds.width - s.width < 2*(point.x-screenBounds.x)) {
                  x = 0-mew-m.width-xOffset;
              }
              break;
          case SwingConstants.WEST:
              if (point.x + x < screenBounds.x && screenBounds.width - s.width > 2*(point.x-screenBounds.x)) {
                  x = s.width+mew+xOffset;
              }
              break;
          default:
              break;
          }
          return new Point(x, y);
      }
  
      /**
       * Paints the background of the menu item.
       * @param g an instance of <code>Graphics</code>
       * @see #paint
       * @see javax.swing.plaf.ComponentUI#update
       */
      public void paint(Graphics g) {
          // Draws a bevelled box in the tab UI's highlight and shadow colors, then an
          // inward-pointing triangle. Example: 20x20 gives triangle size min(16/3,16/3) = 5, drawn
          // at 7,7.
          int w = getSize().width;
          int h = getSize().height;
          Color oldColor = g.getColor();
          boolean enabled = isEnabled();
  
          g.setColor(getBackground());
          g.fillRect(1, 1, w-2, h-2);
          if (getBorder() == null || getBorder() instanceof UIResource) {
              g.drawLine(0, 0, 0, h - 1);
              g.drawLine(1, 0, w - 2, 0);
              g.setColor(highlight);
              g.drawLine(1, 1, 1, h - 3);
              g.drawLine(2, 1, w - 3, 1);
              g.setColor(shadow);
              g.drawLine(1, h - 2, w - 2, h - 2);
              g.drawLine(w - 2, 1, w - 2, h - 3);
              g.setColor(darkShadow);
              g.drawLine(0, h - 1, w - 1, h - 1);
              g.drawLine(w - 1, h - 1, w - 1, 0);
          } else  {
              paintBorder(g);
          }
          if (h >= 5 && w >= 5) {
            int size = Math.max(Math.min((h-4)/3, (w-4)/3), 2);
            paintTriangle(g, (w-size)/2, (h-size)/2, size, getInwardDirection(), enabled);
          }
          g.setColor(oldColor);
      }

      /**
       * Fills the triangle one line at a time from a translated origin; size is at least 2 and mid
       * is size/2 - 1. Example: size 5, EAST draws columns spanning 9, 7, 5, 3 and 1 pixels.
       * Disabled EAST and SOUTH first draw a highlight copy one pixel down and right, for an
       * etched look.
       */
      public void paintTriangle(Graphics g, int x, int y, int size, int direction, boolean isEnabled) {
          Color oldColor = g.getColor();
          int mid;
          int w = 0;
  
          size = Math.max(size, 2);
          mid = (size / 2) - 1;
  
          g.translate(x, y);
          if (isEnabled) {
              g.setColor(darkShadow);
          } else {
              g.setColor(shadow);
          }
  
          switch (direction) {
  
          case SwingConstants.EAST:
              if (!isEnabled) {
                  g.translate(1, 1);
                  g.setColor(highlight);
                  for (int i = size - 1; i >= 0; i--) {
                      g.drawLine(w, mid - i, w, mid + i);
                      w++;
                  }
                  g.translate(-1, -1);
                  g.setColor(shadow);
              }
  
              w = 0;
              for (int i = size - 1; i >= 0; i--) {
                  g.drawLine(w, mid - i, w, mid + i);
                  w++;
              }
              break;
  
          case SwingConstants.SOUTH:
              if (!isEnabled) {
                  g.translate(1, 1);
                  g.setColor(highlight);
                  for (int i = size - 1; i >= 0; i--) {
                      g.drawLine(mid - i, w, mid + i, w);
                      w++;
                  }
                  g.translate(-1, -1);
                  g.setColor(shadow);
              }
  
              w = 0;
              for (int i = size - 1; i >= 0; i--) {
                  g.drawLine(mid - i, w, mid + i, w);
                  w++;
              }
              break;
          case SwingConstants.WEST: {
              int i;
              for (i = 0; i < size; i++) {
                  g.drawLine(i, mid - i, i, mid + i);
              }
              if (!isEnabled) {
                  g.setColor(highlight);
                  g.drawLine(i, mid-i+2, i, mid+i);
              }
              break;
          }
          case SwingConstants.NORTH:
          default: {
              int i;
              for (i = 0; i < size; i++) {
                  g.drawLine(mid - i, i, mid + i, i);
              }
              if (!isEnabled) {
                  g.setColor(highlight);
                  g.drawLine(mid-i+2, i, mid+i, i);
              }
             break;
          }
          }
          // Undoes the translation and restores the color, so the caller's graphics state is left
          // as it was.
          g.translate(-x, -y);
          g.setColor(oldColor);
      }
  }

  private static class DropDownTabPanel
    extends JPanel
    implements UIResource {
    /**
     * Null layout, as the panel has no children of its own; the UI paints the tabs on the pane at
     * rects, and the panel's bounds mark the part of the strip that fits.
     */
    public DropDownTabPanel(JTabbedPane p) {
       super();
       setLayout(null);
       setOpaque(p.isOpaque());
       Color color = UIManager.getColor(Color.GREEN);
       // Falls back to the pane background when the lookup yields no color.
       if (color == null) {
           color = p.getBackground();
       }
       setBackground(color);
    }
  }

  /**
   * A menu-bar item beside the arrow menu; its action asks the pane to close the selected tab.
   */
  private class CloseButton extends JMenuItem implements UIResource {
     
      public CloseButton(final EtaTabbedPane etp) {
          super(new AbstractAction() {
              @Override
              public void actionPerformed(ActionEvent e) {
                  etp.doCloseSelectedTab();
              }
          });
          setBackground(UIManager.getColor("TabbedPane.selected"));
          setMinimumSize(new Dimension(5, 5));
          setPreferredSize(new Dimension(20, 20));
      }
 
     /**
       * Paints the background of the menu item.
       * @param g an instance of <code>Graphics</code>
       * @see #paint
       * @see javax.swing.plaf.ComponentUI#update
       */
      public void paint(Graphics g) {
          int w = getSize().width;
          int h = getSize().height;
          Color oldColor = g.getColor();
          boolean enabled = isEnabled();
  
          g.setColor(getBackground());
          g.fillRect(1, 1, w-2, h-2);
          if (getBorder() == null || getBorder() instanceof UIResource) {
              g.drawLine(0, 0, 0, h - 1);
              g.drawLine(1, 0, w - 2, 0);
              g.setColor(highlight);
              g.drawLine(1, 1, 1, h - 3);
              g.drawLine(2, 1, w - 3, 1);
              g.setColor(shadow);
              g.drawLine(1, h - 2, w - 2, h - 2);
              g.drawLine(w - 2, 1, w - 2, h - 3);
              g.setColor(darkShadow);
              g.drawLine(0, h - 1, w - 1, h - 1);
              g.drawLine(w - 1, h - 1, w - 1, 0);
          } else  {
              paintBorder(g);
          }
          if (h >= 5 && w >= 5) {
              // Example: 20x20 gives X size min(8,8) = 8, drawn at 6,6.
              int size = Math.max(Math.min((h-4)/2, (w-4)/2), 2);
              paintX(g, (w-size)/2, (h-size)/2, size, getInwardDirection(), enabled);
          }
          g.setColor(oldColor);
      }

      /**
       * Draws nothing when disabled; sizes of 7 and up add four diagonals offset by one pixel so
       * the X looks thicker.
       */
      public void paintX(Graphics g, int x, int y, int size, int direction, boolean isEnabled) {
         Color oldColor = g.getColor();
  
         g.translate(x, y);
         if (isEnabled) {
            g.setColor(darkShadow);
            g.drawLine(0,0, size, size);
            g.drawLine(0,size, size, 0);
            if (size>=7) {
                g.drawLine(1,0, size, size-1);
                g.drawLine(0,1, size-1, size);
                g.drawLine(1,size, size-1, 0);
                g.drawLine(0,size-1, size, 1);
            }
        }
        g.translate(-x, -y);
        g.setColor(oldColor);
       }
  }
  
  /**
   * A menu bar marked UIResource, so the pane adds it as a child rather than a tab and the
   * container listener ignores it.
   */
  private static class MenuArrowButtonBar
      extends JMenuBar
      implements UIResource {
    public MenuArrowButtonBar() {
      super();
    }
  }
  
  /**
   * Captures the tab's title as its label and the tab's component as its target. Selection
   * searches by component identity, so the item still reaches the right tab after inserts and
   * removals shift indices; if the component is gone, nothing is selected.
   */
  private class SwitchTabAction extends AbstractAction {
      private final Component target;
      SwitchTabAction(int tabIndex) {
          super(tabPane.getTitleAt(tabIndex));
          target = tabPane.getComponentAt(tabIndex);
      }
      @Override
      public void actionPerformed(ActionEvent e) {
          for(int i = 0; i < tabPane.getTabCount(); ++i) {
              if (target == tabPane.getComponentAt(i)) {
                  tabPane.setSelectedIndex(i);
                  break;
              }
          }
      }
  }
  
  private class MouseHandler implements MouseListener {
      
      /**
       * Selects on click rather than on press. Clicking the already selected tab requests focus
       * instead, and disabled panes and tabs are ignored.
       */
      public void mouseClicked(final MouseEvent e) {
        if (!tabPane.isEnabled()) {
          return;
        }

        int tabIndex = tabForCoordinate(tabPane, e.getX(), e.getY());        
        if (tabIndex >= 0 && tabPane.isEnabledAt(tabIndex)) {
            if (tabIndex != tabPane.getSelectedIndex() ) {
                tabPane.setSelectedIndex(tabIndex);
            }
            else if (tabPane.isRequestFocusEnabled()){
                tabPane.requestFocus();
            }
        }
      }
      
      public void mousePressed(final MouseEvent e) {
          // not needed
      }
      
      public void mouseReleased(final MouseEvent e) {
          // not needed
      }
      
      /**
       * Skips the layout check. Rollover is set only on entry and cleared on exit, since this
       * handler has no motion callbacks.
       */
      public void mouseEntered(final MouseEvent e) {
        setRolloverTab(tabForCoordinate(e.getX(), e.getY(), false));
      }
      
      public void mouseExited(final MouseEvent e) {
        setRolloverTab(-1);
      }
  }

  /**
   * Set by installDefaults; decides the border paint order and whether the selected tab is padded.
   */
  private boolean tabsOverlapBorder;
  
  /**
   * Null between uninstallComponents and the next installComponents; the painting, layout and
   * hit-testing code dereferences it unchecked, so it must be installed before they run.
   */
  protected DropDownTabSupport ddSupport;

  /**
   * Created on first request and reused by later install cycles of this delegate.
   */
  protected MouseListener mouseHandler;
}
