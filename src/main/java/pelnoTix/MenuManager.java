/*
 * Shows and enables a group of menu items only while keyboard focus rests on one of its registered
 * target components. The constructor listens for permanent focus owner changes. addMenuItem hides
 * each new item and places it in the main frame's menu named by the constructor argument.
 * propertyChange then switches the whole group on or off. onClose detaches the focus listener and
 * pulls the items out of their menus, so it must be called before the manager is dropped.
 */
package pelnoTix;

import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JMenuItem;

/**
 * Manager for menu items.
 * Shows/enables menu items based on current focus.
 */
public class MenuManager
implements PropertyChangeListener, CloseListener {

	private final String menu;
	private final Vector<JMenuItem> menuItems;
	private final Vector<Object> targets;

	public MenuManager(String menu) {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().
			addPropertyChangeListener("permanentFocusOwner", this);

		this.menu = menu;
		menuItems = new Vector<JMenuItem>();
		targets = new Vector<Object>();
	}

	public void addTarget(Object o) {
		targets.add(o);
	}

	public void removeTarget(Object o) {
		targets.remove(o);
	}

	public JMenuItem addMenuItem(String s, int mnemonic) {
		return addMenuItem(new JMenuItem(s, mnemonic));
	}

	public JMenuItem addMenuItem(JMenuItem menuItem) {
		menuItems.add(menuItem);
		menuItem.setVisible(false);

		PelnoTixMain.getMainFrame().addMenuItem(menu, menuItem);
		return menuItem;
	}

	public void removeMenuItem(JMenuItem menuItem) {
		menuItems.remove(menuItem);
		Container parent = menuItem.getParent();
		// An item never placed in a container has no parent, so there is nothing to remove it
		// from.
		if (parent != null)
			parent.remove(menuItem);
	}

	public void focusGained() {
		for (JMenuItem menuItem : menuItems) {
			menuItem.setVisible(true);
			menuItem.setEnabled(true);
		}
	}

	public void focusLost() {
		for (JMenuItem menuItem : menuItems) {
			menuItem.setVisible(false);
			menuItem.setEnabled(false);
		}
	}

	public void propertyChange(PropertyChangeEvent e) {
		// The new owner is checked first. When focus moves straight from one target to another,
		// only focusGained runs and the items stay visible.
		if (targets.contains(e.getNewValue()))
			focusGained();
		else if (targets.contains(e.getOldValue()))
			focusLost();
	}

	public void onClose()
	throws AbortCloseException {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().
			removePropertyChangeListener("permanentFocusOwner", this);

		for (JMenuItem menuItem : menuItems) {
			menuItem.setAccelerator(null);

			Container parent = menuItem.getParent();
			if (parent != null)
				parent.remove(menuItem);
		}

		menuItems.clear();
	}

}
