package pelnoTix;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * Class to dispatch between all of the undo managers.  This is used to implement
 * an undo action - when the undo command is issued, we traverse to the active
 * component and find the undo manager associated with that component, then we
 * run the undo for that manager.
 */
public class UndoDispatcher implements ChangeListener {
	/**
	 * Set by the first dispatcher constructed; every static method does nothing while it is null.
	 */
	private static UndoDispatcher theDispatcher = null;

	private abstract static class UpdateableAction extends AbstractAction {

		static Keymap defaultKeymap =
				JTextComponent.getKeymap (JTextComponent.DEFAULT_KEYMAP);
		protected UpdateableAction (final String s, KeyStroke accel, int mnemonic) {
			super(s);
			putValue(ACCELERATOR_KEY,accel);
			putValue(MNEMONIC_KEY, mnemonic);
		}
		public abstract void actionPerformed (ActionEvent e);
		protected abstract void update(UndoManager um);
	}


	/** An action to perform an undo. */
	protected final UpdateableAction UndoAction;
	/** An action to perform a redo. */
	protected final UpdateableAction RedoAction;

	/**
	 * The assocation between Swing components and undo managers.  We use
	 * a weak hashmap so that when the components go away so do the undo managers
	 */
	protected final WeakHashMap<Component,Reference<UndoManager>> hashtable;

	/**
	 * Get the undo mananger for the specified component.  This method will find
	 * the undo manger, or create a new one if one does not exist
	 */
	public static UndoManager getUndoManager(JComponent c) {
		// Null before any dispatcher exists; otherwise the first request for a component creates
		// and registers a manager.
		UndoManager um = null;
		if (theDispatcher == null)
			return null;

		um = theDispatcher.getManager(c);
		if (um == null) {
			um = new MutableUndoManager();
			// Held only through a weak reference, so the caller must keep the manager reachable or
			// a later call creates a fresh one.
			theDispatcher.putManager(c, um);
		}
		return um;
	}

	public static class MutableUndoManager extends UndoManager{

		/**
		 * Each edit and each discard refreshes the Undo and Redo menu items.
		 */
		public void undoableEditHappened(UndoableEditEvent uee) {
			super.undoableEditHappened(uee);
			UndoDispatcher.undoStateChanged();
		}
		public Vector<UndoableEdit> getEdits(){
			// The live edit list, not a copy.
			return edits;
		}

		@Override
		public synchronized void discardAllEdits() {
			super.discardAllEdits();
			UndoDispatcher.undoStateChanged();
		}

	}
	public UndoDispatcher () {
		// We assume the components have been added to the GUI by the time this
		// class is constructed...
		PelnoTixMain.getGuiPanel().addChangeListener(this);

		PelnoTixMain.getMainFrame().addMenuItem("Edit",null);
		UndoAction = new UpdateableAction("Undo",KeyStroke.getKeyStroke(KeyEvent.VK_Z,
				InputEvent.CTRL_MASK),KeyEvent.VK_U) {
			@Override
			public void actionPerformed (ActionEvent e) {
				UndoManager um = getManager();
				try {
					um.undo();
				}
				catch (CannotUndoException cue) {
					System.out.println("Error when processing undo action: " + cue.toString());
					new EtaErrorDialog(cue,"Unable to undo");
				}
				// Menu state is refreshed even when the undo failed.
				undoStateChanged(um);
			}
			@Override
			protected void update(UndoManager um) {
				if (um != null && um.canUndo()) {
					// Only enabled when the active component is an editable text component
					Component c = getActiveComponent();
					// Needs both an undoable manager and an editable text component as the active
					// component.
					setEnabled(c instanceof JTextComponent && ((JTextComponent) c).isEditable());
					putValue(NAME, um.getUndoPresentationName());
				}
				else {
					setEnabled(false);
					putValue(NAME, "Undo");
				}
			}
		};

		PelnoTixMain.getMainFrame().addMenuItem("Edit",new JMenuItem(UndoAction));
		/** An action to perform a redo. */
		RedoAction = new UpdateableAction("Redo",KeyStroke.getKeyStroke(KeyEvent.VK_Y,
				InputEvent.CTRL_MASK),KeyEvent.VK_R) {
			@Override
			public void actionPerformed (ActionEvent e) {
				UndoManager um = getManager();
				try {
					um.redo();
				}
				catch (CannotRedoException cre) {
					System.out.println("Error when processing redo action: " + cre.toString());
					new EtaErrorDialog(cre,"Unable to redo");
				}
				undoStateChanged(um);
			}
			@Override
			protected void update(UndoManager um) {
				if (um != null && um.canRedo()) {
					// Only enabled when the active component is an editable text component
					Component c = getActiveComponent();
					setEnabled(c instanceof JTextComponent && ((JTextComponent) c).isEditable());
					putValue(NAME, um.getRedoPresentationName());
				}
				else {
					setEnabled(false);
					putValue(NAME, "Redo");
				}
			}
		};
		PelnoTixMain.getMainFrame().addMenuItem("Edit",new JMenuItem(RedoAction));

		hashtable = new WeakHashMap<Component,Reference<UndoManager>>();

		// The first undo dispatcher created is the active one...
		if (theDispatcher == null) {
			theDispatcher = this;
		}
		// Runs after theDispatcher is set so the first instance starts with both items disabled.
		undoStateChanged(null);
	}
	public void stateChanged(ChangeEvent event) {
		// A tab switch changes the active component, so the menu items are recomputed.
		undoStateChanged();
	}

	/**
	 * Called when an undo manager changes state.  This method notifies
	 * the undo dispatcher to update the state of the undo menu items,
	 * but this is only done for the active component...
	 */
	public static void undoStateChanged() {
		if (theDispatcher == null)
			return;

		UndoManager um = theDispatcher.getManager();
		undoStateChanged(um);
	}
	/**
	 * A null manager disables both actions and resets their names.
	 */
	public static void undoStateChanged(UndoManager um) {
		if (theDispatcher == null)
			return;

		theDispatcher.UndoAction.update(um);
		theDispatcher.RedoAction.update(um);
	}
	/**
	 * Get the UndoManager for the active component
	 */

	private UndoManager getManager () {
		// Descends through selected tabs and display components until one has a live manager; a
		// cleared weak reference counts as none.
		Component c = getActiveComponent();
		UndoManager um = null;
		while (c != null) {
			// See if there is an undo manager associated with the current tab
			Reference<UndoManager> ref = hashtable.get(c);
			um = null;
			if (ref != null)
				um = ref.get();
			if (um != null)
				return um; // Found an undo manager
			if (c instanceof JTabbedPane) {
				JTabbedPane tabbedPane = (JTabbedPane) c;
				c = tabbedPane.getSelectedComponent();
			}
			else if (c instanceof DisplayFile) {
				DisplayFile df = (DisplayFile) c;
				Object disp = df.getDisplayComponent();
				if (disp instanceof Component)
					c = (Component) disp;
				else
					c = null;
			}
			else
				c = null;
		}
	
		return null;
	}
	private Component getActiveComponent() {
		Component c = PelnoTixMain.getGuiPanel().getSelectedComponent();	
	while (c instanceof JTabbedPane) {
		JTabbedPane tabbedPane = (JTabbedPane) c;
		c = tabbedPane.getSelectedComponent();
	}
	if (c instanceof DisplayFile) {
		DisplayFile df = (DisplayFile) c;
		// The display object must be a Component here, otherwise the cast throws.
		c = (Component) df.getDisplayComponent(); 
	}
	return c;
	}
	private void putManager (JComponent c, UndoManager um) {
		// Component keys and manager values are both weak, so either being collected drops the
		// entry.
		hashtable.put(c, new WeakReference<UndoManager>(um));
	}
	private UndoManager getManager (JComponent c) {
		Reference<UndoManager> ref = hashtable.get(c);
		return ref != null  ? ((UndoManager) ref.get()) : null;
	}

}
