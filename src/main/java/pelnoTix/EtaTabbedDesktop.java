/*
 * Shows a set of documents as tabs, each displayed in a JDesktopPane either as a movable internal
 * frame or, when maximized, as its bare content filling the desktop. The tab bar sits in a
 * floatable toolbar, and each tab's component there is a TabPane that owns the tab's internal
 * frame, its Window-menu entry and its content. Tab selection, internal-frame property events and
 * menu actions all pass through TabPane, which then calls updateDesktop and updateToolbar. While
 * the updating flag is set, those two methods only record that work is pending, and
 * setUpdating(false) runs it afterwards. Closing always goes through the internal frame's vetoable
 * "closed" change, so content that implements CloseListener can refuse.
 */
package pelnoTix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Re-fires the tab bar's selection changes to this panel's own ChangeListeners, with this panel as
 * the event source.
 */
public class EtaTabbedDesktop extends JPanel implements ChangeListener {

    private static final long serialVersionUID = 1L;

    private static final int debug = 0;
	
    // Attributes
    protected JToolBar toolbar;
	/**
	 * The tab components here are TabPane instances, so the bar's selection is the desktop's
	 * selection.
	 */
	protected EtaTabbedPane etaTabBar;
	/**
	 * Holds, for each tab, its internal frame, its desktop icon or its full-size content.
	 */
	protected JDesktopPane desktop;
	/**
	 * The three buttons are visible only while the selected tab is maximized and not iconified;
	 * ETDListener applies them to that tab.
	 */
	protected JButton iconifyButton;
	protected JButton minimizeButton;
	protected JButton closeButton;
	/**
	 * Built before anything else, because every TabPane adds its own item to this menu.
	 */
	private JMenu menu;
	/**
	 * A single listener serves toolbar moves, button clicks, look-and-feel and tab name changes,
	 * and application close.
	 */
	protected ETDListener protectedListener = new ETDListener();
	/**
	 * New tabs start in this state; the Minimize, Restore and Maximize All actions change it.
	 */
	protected boolean defaultIcon = false;
	protected boolean defaultMaximum = true;
	
	// Constructors
    public EtaTabbedDesktop() {
    	this("North");
    }

    /**
     * direction is a BorderLayout constraint such as "North" and decides where the toolbar is
     * docked.
     */
    public EtaTabbedDesktop(String direction) {
    	super(new BorderLayout());

    	// Must run before any tab exists, since the TabPane constructor adds items to the menu.
    	createMenu();
    	
    	toolbar = new JToolBar("Tab Bar", JToolBar.HORIZONTAL) {
    		/**
    		 * Nimbus and GTK+ lay the tab bar out at its preferred width; it then takes the room
    		 * left, and the buttons after it move to the end, as under Metal.
    		 */
    		public void doLayout() {
    			// Example: toolbar width 800, right inset 2, last visible child ending at x 500
    			// gives room 298; the tab bar grows by 298 and every other child shifts right by
    			// 298.
    			super.doLayout();
    			int end = 0;
    			for (Component c : getComponents())
    				if (c.isVisible()) end = Math.max(end, c.getX() + c.getWidth());
    			int room = getWidth() - getInsets().right - end;
    			if (getOrientation() == JToolBar.HORIZONTAL && room > 0) {
    				etaTabBar.setSize(etaTabBar.getWidth() + room, etaTabBar.getHeight());
    				for (Component c : getComponents())
    					if (c != etaTabBar) c.setLocation(c.getX() + room, c.getY());
    			}
    		}
    	};
    	
		// The height is fixed at 27 px; the toolbar's doLayout gives the bar the toolbar's width.
		etaTabBar = new EtaDesktopTabBar (EtaTabbedPane.TOP, EtaTabbedPane.SCROLL_TAB_LAYOUT);
		Dimension dim = etaTabBar.getPreferredSize();
		dim.height = 27;
		etaTabBar.setPreferredSize(dim);
		// Lets stateChanged pass each tab selection on to this panel's listeners.
		etaTabBar.addChangeListener(this);
    	toolbar.add(etaTabBar);
    	
    	toolbar.setFloatable(true);
    	toolbar.addComponentListener(protectedListener);
    	add(toolbar, direction);
    	
    	// A synthetic move event sets the initial tab placement from where the toolbar was docked.
    	protectedListener.componentMoved(new ComponentEvent(toolbar, ComponentEvent.COMPONENT_MOVED));
	    	
    	// Called after the tab bar is added, so the buttons sit after it in the toolbar.
    	initButtons();
    	toolbar.setVisible(true);
    	
    	desktop = new JDesktopPane();
    	add(desktop, BorderLayout.CENTER);
    	desktop.addComponentListener(protectedListener);
    	// The transparent desktop shows this panel's background.
    	desktop.setOpaque(false);
    	desktop.setBackground(getBackground());
    	
    	// Look-and-feel switches reach ETDListener.propertyChange, which refreshes the buttons and
    	// every tab's frame.
    	UIManager.addPropertyChangeListener(protectedListener);
    	
    	// On application close, ETDListener.onClose closes all tabs and aborts the close if any
    	// tab remains.
    	PelnoTixMain.addCloseListener(protectedListener);
    	setRequestFocusEnabled(false);
    }

    // Delegates
	public void addChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class,l);
	}
	
	public void removeChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}
	
	/**
	 * The incoming event is dropped; listeners receive a new event from this panel. The listener
	 * list stores pairs of class and listener, hence the step of 2.
	 */
	public void stateChanged(ChangeEvent e) {
		ChangeEvent ce = new ChangeEvent(this);
		
		// Guaranteed to return a non-null array
	    Object[] listeners = listenerList.getListenerList();
	    
	    // Process the listeners last to first, notifying
        // those that are interested in this event
	    for (int i = listeners.length-2; i>=0; i-=2) {
	        if (listeners[i]==ChangeListener.class) {
	            ((ChangeListener)listeners[i+1]).stateChanged(ce);
	        }
	    } 
	}
	
	public boolean isDefaultIcon() {
		return defaultIcon;
	}

	public void setDefaultIcon(boolean defaultIcon) {
		this.defaultIcon = defaultIcon;
	}

	public boolean isDefaultMaximum() {
		return defaultMaximum;
	}

	public void setDefaultMaximum(boolean defaultMaximum) {
		this.defaultMaximum = defaultMaximum;
	}
	
	public void setDefaults(boolean icon, boolean max) {
		setDefaultIcon(icon);
		setDefaultMaximum(max);
	}

	/**
	 * A null name becomes an empty title in insertTab.
	 */
	public void addTab(JComponent component) {
		addTab(component.getName(), component);
	}
	
    public void addTab (String title, JComponent component) {
		insertTab(title, null, component, null, getTabCount());
    }

	public void insertTab (String title, Icon icon,
						JComponent component,
						String tip, int index) {
		// Off the event dispatch thread the tab is queued, so it may not exist yet when this
		// method returns.
		TabAdder tabAdder = new TabAdder(title != null ? title : "", icon, component, tip, index);
		if (SwingUtilities.isEventDispatchThread())
			tabAdder.run();
		else
			SwingUtilities.invokeLater(tabAdder);
	}
	
	/**
	 * Carries the insertTab arguments so the insertion can run on the event dispatch thread.
	 */
	class TabAdder implements Runnable {

		String title;
		Icon icon;
		JComponent component;
		String tip;
		int index;
		
		TabAdder(String title, Icon icon, JComponent component,
				String tip, int index) {
			this.title = title;
			this.icon = icon;
			this.component = component;
			this.tip = tip;
			this.index = index;
		}
	
		public void run() {
			setUpdating(true);
			// For the first tab when new tabs open iconified, the tab is inserted empty and the
			// selection cleared before its TabPane is set, so the iconified tab does not end up
			// selected; index 0 is used because the bar was empty.
			if (etaTabBar.getTabCount() == 0 && defaultIcon) {
				etaTabBar.insertTab(title, icon, null, tip, index);
	   			etaTabBar.setSelectedIndex(-1);
	   			etaTabBar.setComponentAt(0, new TabPane(title, component));
			} else {
				etaTabBar.insertTab(title, icon, new TabPane(title, component), tip, index);
			}
	   		// Renaming the content later retitles its tab through ETDListener.propertyChange.
	   		component.addPropertyChangeListener("name", protectedListener);
	   		
	   		// Only a tab that does not open iconified is selected.
	   		if (!defaultIcon) setSelected(component);
	   		// Ends the batch and runs any desktop or toolbar update recorded during it.
	   		setUpdating(false);
		}
	}
	
    public void removeTab (JComponent component) {
    	removeTabAt(getIndexOf(component));
    }

	/**
	 * Closes through the internal frame so a veto can keep the tab; the tab leaves the bar in
	 * TabPane.propertyChange.
	 */
	public void removeTabAt (int index) {
    	((TabPane) etaTabBar.getComponentAt(index)).setClosed(true);
    }

	/**
	 * Returns null when out of range, and otherwise the content wrapped by the TabPane rather than
	 * the TabPane itself.
	 */
	public JComponent getTabAt (int index) {
		if (index < 0 || etaTabBar.getTabCount() <= index) return null;
		JComponent c = (JComponent) etaTabBar.getComponentAt(index);
		return c instanceof TabPane ? ((TabPane) c).getContent() : c;
	}
	
	/**
	 * Linear scan using equals on each tab's content; -1 when nothing matches.
	 */
	public int getIndexOf (Component component) {
		for (int i = 0; i < etaTabBar.getTabCount(); i++) {
			JComponent tab = getTabAt(i);
    		if ((tab == null) ? component == null : tab.equals(component)) {
    			return i;
    		}
		}
		
		return -1;
	}
	
	public int getIndexOf (String title) {
		return etaTabBar.indexOfTab(title);
	}
	
	public String getTitleAt (int index) {
		return etaTabBar.getTitleAt(index);
	}
	
	/**
	 * TabPane.setTitle renames the content, which fires the name listener and calls back here with
	 * the same title; the repeated setName sees no change and fires nothing, which ends the cycle.
	 */
	public void setTitleAt (int index, String title) {
    	etaTabBar.setTitleAt(index, title);
    	((TabPane) etaTabBar.getComponentAt(index)).setTitle(title);
    }
    
    public void setTitleOf(Component component, String title) {
    	setTitleAt(getIndexOf(component), title);
    }
    
    public int getTabCount() {
    	return etaTabBar.getTabCount();
    }
    
    public JComponent getTab(String title) {
    	return getTabAt(etaTabBar.indexOfTab(title));
    }
    
    public JComponent getSelectedComponent () {
    	return getTabAt(getSelectedIndex());
    }
    
    public int getSelectedIndex () {
    	return etaTabBar.getSelectedIndex();
    }
    
    public String getSelectedTitle() {
    	return getTitleAt(getSelectedIndex());
    }
    
    public void setSelected (int index) {
		etaTabBar.setSelectedIndex(index);
    }
    
    public void setSelected (Component component) {
		setSelected(getIndexOf(component));
    }
    
    public void setSelected (String title) {
		setSelected(getIndexOf(title));
    }
	
	// Subcomponents
	
	// Buttons, Toolbar
	protected void updateToolbar() {
		// During a batch the update is only marked pending and runs on setUpdating(false).
		if (updating) {
			toolbarNeedsUpdate = true;
			return;
		} else {
			toolbarNeedsUpdate = false;
		}
		
		TabPane current = (TabPane) etaTabBar.getSelectedComponent();
		
		// The buttons stand in for the internal frame's title bar, which is not shown while the
		// content fills the desktop.
		if (current != null
			&& current.isMaximum()
			&& !current.isIcon()) {
			iconifyButton.setVisible(true);
			minimizeButton.setVisible(true);
			closeButton.setVisible(true);
		} else {
			iconifyButton.setVisible(false);
			minimizeButton.setVisible(false);
			closeButton.setVisible(false);
		}
	}
	
	// DesktopPane
	protected void updateDesktop() {
		// Same deferral as updateToolbar.
		if (updating) {
			desktopNeedsUpdate = true;
			return;
		} else {
			desktopNeedsUpdate = false;
		}
		
		// Set while visibility changes so that events raised by the loop do not trigger nested
		// updates.
		updating=true;
		boolean firstDisplayable = true;
		// Desktop children are visited front to back. Frames and icons stay visible until the
		// first other component, a full-size content, which is shown while everything behind it is
		// hidden. Example: order [content A, frame B, icon C] shows only A; order [frame B,
		// content A, frame D] shows B and A and hides D.
		for (Component component: desktop.getComponents()) {
			if (component instanceof JInternalFrame.JDesktopIcon) {
				component.setVisible(firstDisplayable);
			} else if (component instanceof JInternalFrame) {
				component.setVisible(firstDisplayable);
				((JInternalFrame) component).getContentPane().setVisible(firstDisplayable);
			} else {
				component.setVisible(firstDisplayable);
				firstDisplayable = false; // make the rest invisible
			}
		}

		// Cleared directly, so pending requests recorded during the loop are not run here.
		updating = false;
		
		Component selected = etaTabBar.getSelectedComponent();
		try {
			// The frame's overridden setSelected returns early when the frame and its tab are
			// already selected; a veto is ignored.
			if (selected != null)
				((TabPane) selected).internalFrame.setSelected(true);
		} catch (PropertyVetoException e) {
		}

		// TabPane sends focus on to its content.
		if (selected != null)
			selected.requestFocusInWindow();
		
		repaint();
	}
	
	/**
	 * True during a batch; updateDesktop and updateToolbar then only set the matching NeedsUpdate
	 * flag.
	 */
	private boolean updating = false;
	private boolean desktopNeedsUpdate = false;
	private boolean toolbarNeedsUpdate = false;
	
	/**
	 * Setting the same value again does nothing, so nested batches do not nest: the first
	 * setUpdating(false) ends the batch and runs the desktop update before the toolbar update.
	 */
	protected void setUpdating(boolean updateing) {
		if (this.updating == updateing) return;
		this.updating = updateing;
		
		if (updateing) return;
		
		if (desktopNeedsUpdate) updateDesktop();
		if (toolbarNeedsUpdate) updateToolbar();
	}
	
	protected boolean getUpdating() {
		return updating;
	}
	
	/**
	 * JPanel's constructor calls updateUI before this class sets its fields, hence the null check;
	 * afterwards only the button icons are refreshed.
	 */
	public void updateUI() {
		super.updateUI();
		if (toolbar != null) {
			initButtons();
		}
	}
	
	/**
	 * Repaints the desktop and the tab bar instead of this panel; the null checks cover calls made
	 * during construction.
	 */
	public void repaint() {
		if (desktop != null) desktop.repaint();
		if (etaTabBar != null) {
			etaTabBar.revalidate();
			etaTabBar.repaint();
		}
	}
	
	// revalidation of this panel is suppressed
	public void revalidate() {
	}
	
	/**
	 * The first call creates each button hidden, with zero margins, and adds it to the toolbar;
	 * later calls only reload the icons from the current look and feel.
	 */
	protected void initButtons () {
		if (iconifyButton != null)
			iconifyButton.setIcon(UIManager.getIcon("InternalFrame.iconifyIcon"));
		else {
    		iconifyButton = new JButton(UIManager.getIcon("InternalFrame.iconifyIcon"));
    		iconifyButton.setVisible(false);
    		iconifyButton.addActionListener(protectedListener);
    		iconifyButton.setMargin(new Insets(0,0,0,0));
    		toolbar.add(iconifyButton);
		}

		if (minimizeButton != null)
			minimizeButton.setIcon(UIManager.getIcon("InternalFrame.minimizeIcon"));
		else {
    		minimizeButton = new JButton(UIManager.getIcon("InternalFrame.minimizeIcon"));
    		minimizeButton.setVisible(false);
    		minimizeButton.addActionListener(protectedListener);
    		minimizeButton.setMargin(new Insets(0,0,0,0));
    		toolbar.add(minimizeButton);
		}

		if (closeButton != null)
			closeButton.setIcon(UIManager.getIcon("InternalFrame.closeIcon"));
		else {
    		closeButton = new JButton(UIManager.getIcon("InternalFrame.closeIcon"));
    		closeButton.setVisible(false);
    		closeButton.addActionListener(protectedListener);
    		closeButton.setMargin(new Insets(0,0,0,0));
    		toolbar.add(closeButton);
		}
	}

	// Menu
	public JMenu getMenu() {
		if (menu == null) createMenu();
		return menu;
	}

	/**
	 * Each call replaces the menu with a new one. The trailing separator marks where TabPane
	 * appends one item per tab.
	 */
	protected void createMenu() {
		menu = new JMenu("Window");
		menu.setMnemonic(KeyEvent.VK_W);
		menu.getAccessibleContext().setAccessibleDescription("Window layout functions");
		
		addMenuItem("Cascade", KeyEvent.VK_C, new CascadeListener());
		addMenuItem("Tile Vertically", KeyEvent.VK_V, new TileVerticallyListener());
		addMenuItem("Tile Horizontally", KeyEvent.VK_H, new TileHorizontallyListener());
		menu.addSeparator();
		addMenuItem("Restore All", KeyEvent.VK_R, new RestoreAllListener());
		addMenuItem("Minimize All", KeyEvent.VK_N, new MinimizeAllListener());
		addMenuItem("Maximize All", KeyEvent.VK_X, new MaximizeAllListener());
		menu.addSeparator();
		// The accelerator strings are parsed by KeyStroke.getKeyStroke.
		addMenuItem("Close All", "control alt F4", new CloseAllListener());
		addMenuItem("Close Others", "control alt shift F4", new CloseOthersListener());
		addMenuItem("Close Active", "control F4", new CloseActiveListener());
		menu.addSeparator();
	}

	protected void addMenuItem(String label, int mnemonic, ActionListener listener) {
		JMenuItem item = new JMenuItem(label, mnemonic);
		item.addActionListener(listener);
		menu.add(item);
	}
	
	protected void addMenuItem(String label, String accelerator, ActionListener listener) {
		JMenuItem item = new JMenuItem(label);
		item.addActionListener(listener);
		item.setAccelerator(KeyStroke.getKeyStroke(accelerator));
		menu.add(item);
	}
	
	// Menu Listeners
	class CascadeListener implements ActionListener {
		/**
		 * Each tab is restored and placed 30 px further along the diagonal (the third tab at
		 * 60,60) and moved to the front in tab order, so the last tab ends on top.
		 */
		public void actionPerformed(ActionEvent e) {
			setUpdating(true);
			for (int i = 0; i < etaTabBar.getTabCount(); i++) {
				TabPane tab = (TabPane) etaTabBar.getComponentAt(i);
				tab.setMaximum(false);
				tab.setIcon(false);
				tab.setComponentLocation(30 * i, 30 * i);
				tab.moveToFront();
			}
			setUpdating(false);
		}
	}

	class TileVerticallyListener implements ActionListener {
		/**
		 * Divides the desktop into equal columns. Example: width 1000, height 600, three tabs give
		 * width 333 and frames at x 0, 333 and 666, each 333 by 600.
		 */
		public void actionPerformed(ActionEvent e) {
	    	setUpdating(true);
	    	int count = etaTabBar.getTabCount();
			// The early return must still end the batch opened above.
			if (count == 0) {
				setUpdating(false);
				return;
			}
			
			int height = desktop.getHeight();
			int width = desktop.getWidth() / count;
			for (int i = 0; i < count; i ++) {
				TabPane tab = (TabPane) etaTabBar.getComponentAt(i);
				tab.setMaximum(false);
				tab.setIcon(false);
				tab.setComponentBounds(i * width, 0, width, height);
			}
			setUpdating(false);
	    }
	}

	class TileHorizontallyListener implements ActionListener {
		/**
		 * Divides the desktop into equal rows, the same way the vertical tiling divides it into
		 * columns.
		 */
		public void actionPerformed(ActionEvent e) {
	    	setUpdating(true);
	    	int count = etaTabBar.getTabCount();
			if (count == 0) {
				setUpdating(false);
				return;
			}
			
			int height = desktop.getHeight() / count;
			int width = desktop.getWidth();
			for (int i = 0; i < count; i ++) {
				TabPane tab = (TabPane) etaTabBar.getComponentAt(i);
				tab.setMaximum(false);
				tab.setIcon(false);
				tab.setComponentBounds(0, i * height, width, height);
			}
			setUpdating(false);
	    }
	}

	class RestoreAllListener implements ActionListener {
		/**
		 * Tabs are de-iconified before they are un-maximized, and new tabs then open as normal
		 * frames.
		 */
		public void actionPerformed(ActionEvent e) {
	    	setUpdating(true);
			// Every loop that may close tabs runs backwards, so removing a tab does not shift the
			// indices still to be visited.
			for (int i = etaTabBar.getTabCount() - 1; i >= 0; i--) {
				TabPane tab = (TabPane) etaTabBar.getComponentAt(i);
				tab.setIcon(false);
				tab.setMaximum(false);
			}
			setDefaults(false, false);
			setUpdating(false);
	    }
	}

	class MinimizeAllListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
	    	setUpdating(true);
			// With no selection, iconifying a tab does not make the "icon" handler pick another
			// tab to select.
			etaTabBar.setSelectedIndex(-1);
			desktop.setSelectedFrame(null);
			
			for (int i = etaTabBar.getTabCount() - 1; i >= 0; i--) {
				TabPane tab = (TabPane) etaTabBar.getComponentAt(i);
				if (!tab.isIcon()) tab.setIcon(true);
			}
			// New tabs will open iconified.
			setDefaultIcon(true);
			setUpdating(false);
	    }
	}

	class MaximizeAllListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
	    	setUpdating(true);
			// Maximizes before de-iconifying; new tabs then open maximized.
			for (int i = etaTabBar.getTabCount() - 1; i >= 0; i--) {
				TabPane tab = (TabPane) etaTabBar.getComponentAt(i);
				if (!tab.isMaximum()) tab.setMaximum(true);
				if (tab.isIcon()) tab.setIcon(false);
			}
			setDefaults(false, true);
			setUpdating(false);
	    }
	}

	class CloseAllListener implements ActionListener {
		/**
		 * Runs without a batch; a tab whose content vetoes the close stays, which onClose detects
		 * by the remaining tab count.
		 */
		public void actionPerformed(ActionEvent e) {
			for (int i = etaTabBar.getTabCount() - 1; i >= 0; i--) {
				TabPane tab = (TabPane) etaTabBar.getComponentAt(i);
				if (tab != null) tab.setClosed(true);
			}
			desktop.repaint();
	    }
	}

	class CloseOthersListener implements ActionListener {
		/**
		 * Only the selected tab is kept.
		 */
		public void actionPerformed(ActionEvent e) {
	    	setUpdating(true);
			for (int i = etaTabBar.getTabCount() - 1; i >= 0; i--) {
				TabPane tab = (TabPane) etaTabBar.getComponentAt(i);
				if (!tab.isSelected()) tab.setClosed(true);
			}
			setUpdating(false);
	    }
	}

	class CloseActiveListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			TabPane tab = (TabPane) etaTabBar.getSelectedComponent();
			if (tab != null) tab.setClosed(true);
	    }
	}
	
	// Tabs
	protected class TabPane extends JComponent
			implements ComponentListener, PropertyChangeListener, VetoableChangeListener{

		private static final long serialVersionUID = 1L;
		
		private final JInternalFrame internalFrame;
		private final JComponent content;
		/**
		 * Whichever of internalFrame or content is currently in the desktop; isFullSize tests for
		 * content.
		 */
		private JComponent component;
		private final JMenuItem menuItem;
		
		public TabPane(String title, JComponent content) {
			setFocusable(false);
			
			this.content = content;
			
			internalFrame = new JInternalFrame(title, true, true, true, true) {
				// Returns early when the frame and its tab are already selected, and vetoes every
				// change during a batch so that batched actions do not move the selection.
				public void setSelected(boolean selected) throws PropertyVetoException {
					if (isSelected() && TabPane.this.isSelected()) return;
					if (getUpdating()) throw new PropertyVetoException("Updating", null);
					super.setSelected(selected);
				}
			};
			
			// Choosing the menu item selects this tab.
			menuItem = menu.add(new AbstractAction(title) {
				public void actionPerformed(ActionEvent e) {
					etaTabBar.setSelectedComponent(TabPane.this);
				}
			});
			
			setTitle(title);
			
			internalFrame.setContentPane(this.content);
			
			// Adjust size and position
			internalFrame.pack();
			internalFrame.setVisible(true);
			
			internalFrame.setBounds(FrameSize * frameOffset, FrameSize * frameOffset,
									desktop.getWidth() > 0 ? desktop.getWidth() / 2 : internalFrame.getWidth(),
									desktop.getHeight() > 0 ? desktop.getHeight() / 2 : internalFrame.getHeight());
			frameOffset = (frameOffset + 1) % 10;
			
			desktop.add(internalFrame);
			
			component = internalFrame;
			
			// The listeners are attached only at the end, so the maximum change is not seen by
			// propertyChange; the swap to full size is done explicitly below.
			setMaximum(defaultMaximum);
			setIcon(defaultIcon);
			
			if (defaultMaximum && !defaultIcon) setFullSize(true);
			
			// Applies the front-content visibility rule to the new icon.
			if (defaultIcon) updateDesktop();
			
			updateToolbar();
			
			// Listeners
			internalFrame.addPropertyChangeListener(this);
			internalFrame.addVetoableChangeListener(this);
			desktop.addComponentListener(this);
			addComponentListener(this);
		}

		public void updateLnF() {
			internalFrame.updateUI();
			content.updateUI();
		}

		public boolean requestFocusInWindow() {
			return content.requestFocusInWindow();
		}
				
		/**
		 * De-iconifies, then puts the displayed component at z-order 0 and recomputes visibility;
		 * nothing moves while the component is out of the desktop.
		 */
		public void moveToFront() {
			if (isIcon()) {
				try {
					internalFrame.setIcon(false);
				} catch (PropertyVetoException e) {
					// should not occur
				}
			}
			if (component.getParent() != null) {
				desktop.setComponentZOrder(component, 0);
				updateDesktop();
			}
		}
		
		public JComponent getContent() {
			return content;
		}
		
		public String toString() {
			return internalFrame.getTitle(); 
		}
		
		// TabPane to InternalFrame
		public void setTitle(String newTitle) {
			internalFrame.setTitle(newTitle);
			menuItem.setText(newTitle);
			content.setName(newTitle);
			JInternalFrame.JDesktopIcon icon = internalFrame.getDesktopIcon();
			icon.setToolTipText(newTitle);
			for (Component component: icon.getComponents()) {
				if (component instanceof JButton) {
					((JButton) component).setToolTipText(newTitle);
				}
			}
		}
		
		// InternalFrame, EtaTabbedDesktop to TabPane (listener)
		public void componentResized(ComponentEvent e) {
			// Full-size content follows the desktop's size.
			if (e.getSource() == desktop && isFullSize()) {
				content.setSize(desktop.getBounds().getSize());
				content.validate();
			}
		}
		
		public void componentMoved(ComponentEvent e) {
		}
		
		public void componentShown(ComponentEvent e) {
			// The tab bar shows the selected tab's component and hides the others, so selecting a
			// tab selects its frame and brings it to the front here, and leaving the tab deselects
			// the frame.
			if (e.getSource() == this && !internalFrame.isSelected()) {
				setSelected(true);
				moveToFront();
			}
		}
		
		public void componentHidden(ComponentEvent e) {
			if (e.getSource() == this && internalFrame.isSelected()) {
				setSelected(false);
			}
		}
		
		public void propertyChange(PropertyChangeEvent e) {
			Object newValue = e.getNewValue();
			boolean val = false;
			
			// Only a new value equal to Boolean TRUE counts as true.
			if (newValue != null) {
				val = e.getNewValue().equals(true);
			}

			if ("selected".equals(e.getPropertyName())) {
				// Clicking a frame selects its tab, unless the tab is already selected or has left
				// the bar.
				if (val
					&& etaTabBar.getSelectedComponent() != this
					&& etaTabBar.indexOfComponent(this) >= 0)
					etaTabBar.setSelectedComponent(this);
			} else if ("maximum".equals(e.getPropertyName())) {
				// Full size follows the frame's maximum state.
				if (val != isFullSize()) setFullSize(val);
				updateDesktop();
			} else if ("icon".equals(e.getPropertyName())) {
				// A maximized frame leaves full size while iconified and returns to it when
				// restored.
				if (isMaximum() && val == isFullSize()) {
					setFullSize(!val);
				}
				
				if (!val) {
					etaTabBar.setSelectedComponent(this);
				} else if (etaTabBar.getSelectedComponent() == this) {
					// getIndexOf compares tab contents, so this selects a tab only when the front
					// desktop child is full-size content; a front frame gives -1 and clears the
					// selection.
					etaTabBar.setSelectedIndex(getIndexOf(desktop.getComponent(0)));
				}
				
				if (isMaximum())
					updateDesktop();

			} else if ("closed".equals(e.getPropertyName())) {
				// Detaches this tab from its listeners, the tab bar, the menu and the desktop;
				// component is null after a drag transfer, and then the desktop removal is
				// skipped.
				if (val) {
					internalFrame.removePropertyChangeListener(this);
					desktop.removeComponentListener(this);
					removeComponentListener(this);
					
					etaTabBar.remove(this);
					menu.remove(menuItem);
					
					if (component != null) {
						desktop.remove(component);
						content.removePropertyChangeListener("name", protectedListener);
					}
					
					if (etaTabBar.getTabCount() == 0) updateDesktop();
				}
			} else return;
			updateToolbar();
		}

		// InternalFrame to TabPane (vetoableListener)
		public void vetoableChange(PropertyChangeEvent e)
							throws PropertyVetoException {
			// Before a frame closes, content that implements CloseListener can abort; the frame is
			// then brought forward and the veto keeps it open. A transferred tab, whose component
			// is null, is not asked.
			if ("closed".equals(e.getPropertyName())
					&& Boolean.TRUE.equals(e.getNewValue())) {
				try {
					if (component != null && content instanceof CloseListener) {
						((CloseListener) content).onClose();
					}
				} catch (AbortCloseException ex) {
					desktop.setSelectedFrame(internalFrame);
					final String message = ex.getMessage();
					throw new PropertyVetoException(message, e);
				}
			}
		}
		
		// Delegates
		public void setSelected(boolean selected) {
			// A veto, such as one during a batch, is ignored.
			try {
				internalFrame.setSelected(selected);
			} catch (PropertyVetoException e) {
			}
		}

		public void setMaximum(boolean maximum) {
			try {
				internalFrame.setMaximum(maximum);
			} catch (PropertyVetoException e) {
			}
		}

		public void setIcon(boolean icon) {
			try {
				// Leaves full size before iconifying, so setFullSize swaps the content back while
				// the frame is still in the desktop.
				if (isFullSize() && icon) {
					setFullSize(!icon);
				}
				
				internalFrame.setIcon(icon);
				
				if (isFullSize() && !icon) {
					setFullSize(!icon);
				}
			} catch (PropertyVetoException e) {
			}
		}

		public void setClosed(boolean closed) {
			try {
				// A veto leaves the frame open and skips the listener removal.
				internalFrame.setClosed(closed);
				content.removePropertyChangeListener("name", protectedListener);
			} catch (PropertyVetoException e) {
			}
		}

		public void setComponentLocation(int x, int y) {
			component.setLocation(x, y);
		}

		public void setComponentBounds(int x, int y, int w, int h) {
			component.setBounds(x, y, w, h);
		}
		
		// Private methods
	    private void setFullSize(boolean selected) {
	    	if (selected == isFullSize()) return;
	    	
	    	// Keeps z-order
	    	int index = desktop.getComponentZOrder(component);
	    	
	    	// Yes, component may be internal frame, contentPane or
	    	// in an iconified internal frame.
	    	if (index < 0 ) {
	    		index = desktop.getComponentZOrder(internalFrame.getDesktopIcon());
	    	}
	    	
	    	desktop.remove(index);
	    	
	    	if (selected) {
	    		internalFrame.setContentPane(new JPanel());
	    		content.setSize(desktop.getBounds().getSize());
	    		component = content;
	    	} else {
	    		internalFrame.setContentPane(content);
	    		component = internalFrame;
	    	}
	    	
	    	// An iconified frame gets its icon back rather than the swapped component.
	    	if (isIcon()) {
	    		desktop.add(internalFrame.getDesktopIcon(),
	    				JLayeredPane.DEFAULT_LAYER);
	    	} else {
	    		desktop.add(component, JLayeredPane.DEFAULT_LAYER, index);
	    	}
	    }

		// Getters
		public boolean isSelected() {
			return etaTabBar.getSelectedComponent() == this;
		}

		public boolean isMaximum() {
			return internalFrame.isMaximum();
		}

		public boolean isIcon() {
			return internalFrame.isIcon();
		}

		public boolean isClosed() {
			return internalFrame.isClosed();
		}
		
	    private boolean isFullSize() {
			return component == content;
		}
	}

	// Listeners
	protected class ETDListener implements ComponentListener, ActionListener, PropertyChangeListener, CloseListener {
		
		public void componentResized(ComponentEvent e) {
		}

		/**
		 * Places the tabs toward the edge the toolbar docks on: horizontal at y 0 gives TOP,
		 * otherwise BOTTOM; vertical at x 0 gives LEFT, otherwise RIGHT.
		 */
		public void componentMoved(ComponentEvent e) {
			int o = toolbar.getOrientation();

			if (o == JToolBar.HORIZONTAL) {
				if (toolbar.getY() == 0) {
						etaTabBar.setTabPlacement(EtaTabbedPane.TOP);
				} else {
						etaTabBar.setTabPlacement(EtaTabbedPane.BOTTOM);
				}
			} else if (o == JToolBar.VERTICAL) {
				if (toolbar.getX() == 0) {
						etaTabBar.setTabPlacement(EtaTabbedPane.LEFT);
				} else {
						etaTabBar.setTabPlacement(EtaTabbedPane.RIGHT);
				}
			} else {
				throw new RuntimeException("Toolbar has unpolitical orientation");
			}
		}

		public void componentShown(ComponentEvent e) {
		}
		
		public void componentHidden(ComponentEvent e) {
		}

		/**
		 * The buttons act only on the selected tab; minimize only un-maximizes it.
		 */
		public void actionPerformed(ActionEvent e) {
			TabPane selected = (TabPane) etaTabBar.getSelectedComponent();
			if (selected == null) return;

			if (e.getSource() == iconifyButton) {
				selected.setIcon(true);
			} else if (e.getSource() == minimizeButton) {
				selected.setMaximum(false);
			} else if (e.getSource() == closeButton) {
				selected.setClosed(true);
			}
		}

		// UIManager to EtaTabbedDeskop to TabPane (listener)
		public void propertyChange(PropertyChangeEvent e) {
			if ("lookAndFeel".equals(e.getPropertyName())) {
				updateUI();
				for (int i = 0; i < etaTabBar.getTabCount(); i ++) {
					((TabPane) etaTabBar.getComponentAt(i)).updateLnF();
				}
			} else if ("name".equals(e.getPropertyName())) {
				// The source is a tab's content, whose name listener was added in TabAdder.run.
				setTitleOf((Component) e.getSource(), (String) e.getNewValue());
			}
		}

		// App to EtaTabbedDesktop (parent)
		public void onClose() throws AbortCloseException {
			// Every tab is asked to close; if one refuses, the exception aborts the application
			// close.
			new CloseAllListener().actionPerformed(
					new ActionEvent(EtaTabbedDesktop.this, ActionEvent.ACTION_PERFORMED, "exit"));
			if (EtaTabbedDesktop.this.getTabCount() != 0) {
				throw new AbortCloseException("Some Tabs could not be closed!");
			}
		}
	}
	
	/**
	 * Lets tabs be dragged out with their content and dropped in as new tabs.
	 */
	protected class EtaDesktopTabBar extends EtaTabbedPane {
		EtaDesktopTabBar (int tabPlacement, int tabLayoutPolicy) {
			super (tabPlacement, tabLayoutPolicy);
		}
		
		protected Transferable createTransferable(int index) {
			// The page carries the tab's content as its component and its TabPane as the source
			// reference.
			return new EtaTabbedPane.Page(
					EtaTabbedDesktop.this.getTitleAt(index),
					getIconAt(index),
					EtaTabbedDesktop.this.getTabAt(index),
					getToolTipTextAt(index),
					EtaTabbedDesktop.this.etaTabBar.getComponentAt(index));
		}
		
		protected boolean consumeTransferable(EtaTabbedPane.Page page, int index) {
			// Inserts like any other tab, queued when off the event dispatch thread.
			EtaTabbedDesktop.this.insertTab(
					page.title, page.icon,
					page.component, page.tip, index);
			return true;
		}
		
		/**
		 * Clearing component makes the closing source skip the CloseListener check and the desktop
		 * removal, since its content now belongs to the new tab.
		 */
		protected void successfulTransfer(EtaTabbedPane.Page page) {
			((TabPane)page.sourceReference).component = null;
			((TabPane)page.sourceReference).setClosed(true);
		}
	}
	
	/**
	 * Cascade step in pixels for new frames.
	 */
	private static final int FrameSize = 25;
	/**
	 * Static, so all desktops share the same cycling offset.
	 */
	private static int frameOffset = 0;
};
