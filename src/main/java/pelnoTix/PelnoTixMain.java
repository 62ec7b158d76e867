/*
 * Acts as the program's static entry point and global registry. main creates the transceiver, then
 * starts a transaction dispatcher on its own thread, then builds the main frame under a lock.
 * After that it attaches the close propagator and shortens tooltip delays. Static accessors hand
 * out the frame, its panels and the transceiver to the rest of the program. ClosePropogator lets
 * registered listeners veto closing the main window. The newGBC overloads build GridBagConstraints
 * with shared defaults.
 */
package pelnoTix;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.ToolTipManager;

/**
 * main Etaliq class: sets up GUI
 */


public abstract class PelnoTixMain {
    private static final int debug=0;
    private static final long serialVersionUID = 20L;
    static Preferences prefs = Preferences.userNodeForPackage(PelnoTixMain.class);
    static final String ETA_TITLE = " Etaliq ";
    /**
     * Read once at class initialization; when the preference is absent, it falls back to the
     * working directory plus a trailing slash.
     */
    static final String ETA_PATH = prefs.get("user.dir", System.getProperty("user.dir") + "/");
    private static PelnoTixMainFrame mainFrame=null;
    static IPCTransceiver transceiver=null;
    static PelnoTixTransactionDispatcher transactionDispatcher=null;
    static ClosePropogator closePropogator=new ClosePropogator();
    
    /**
     * Guards the mainFrame field. Threads started before the frame exists, such as the dispatcher
     * thread, can see null from getMainFrame.
     */
    private static final Object MainFrameLock=new Object();
    public static PelnoTixMainFrame getMainFrame() {
        synchronized(MainFrameLock) {
            return mainFrame;
        }
    }
    
    /**
     * Both panel accessors dereference the frame directly, so they throw NullPointerException if
     * called before main has created it.
     */
    public static EtaliqMenuTreeScrollPane getLeftTree() {
        return getMainFrame().leftTree;
    }
    
    public static EtaTabbedDesktop getGuiPanel() {
        return getMainFrame().mainPanel;
    }

	/**
	 * Checks if Dispatcher is at least the specified version.
	 * 
	 * @param _major major version.
	 * @param _minor minor version.
	 * @return true if Dispatcher version is equal to or greater than the specified version.
	 */
	public static boolean isDispatcherAtLeast(int _major, int _minor) {
		// Returns false instead of failing when main has not yet created the transceiver.
		if(PelnoTixMain.transceiver==null) return false;
		return transceiver.isDispatcherAtLeast(_major,_minor);
	}
	
	public static String getUserName() {
		// Requires main to have created the transceiver first.
		return getTransceiver().getUserName();
	}
    
    public static IPCTransceiver getTransceiver() {
        return transceiver;
    }
    
    /**
     * Spawn our main frame and initialize some stuff
     */
    public static void main(String[] args) {
    	
        CopyAndPaste.install();
        // The dispatcher is built on this transceiver, so the transceiver must exist first. The
        // dispatcher starts on its own thread before the frame exists.
        transceiver = new IPCTransceiver();
        transactionDispatcher=new PelnoTixTransactionDispatcher(transceiver);
        new Thread(transactionDispatcher).start();

        synchronized(MainFrameLock) {
            // Only the assignment is locked; the next line reads the field directly on this same
            // thread.
            mainFrame=new PelnoTixMainFrame();
        }
        mainFrame.addWindowListener(closePropogator);
        new UndoDispatcher();

        /* Change Swing TooltipManager to show tooltips faster */
        ToolTipManager toolMgr = ToolTipManager.sharedInstance();
        // Values are in milliseconds: a 400 ms wait before the first tooltip and a 200 ms wait
        // when moving between components. The dismiss delay of Integer.MAX_VALUE keeps a tooltip
        // up until the pointer leaves.
        toolMgr.setInitialDelay(400);
        toolMgr.setReshowDelay(200);
        toolMgr.setDismissDelay(Integer.MAX_VALUE);

    }
    
    public static void addCloseListener(CloseListener cl) {
        closePropogator.addCloseListener(cl);        
    }
    
    public static void removeCloseListener(CloseListener cl) {
        closePropogator.removeCloseListener(cl); 
    }

    /** 
     * Passes the main window's closing event on to the registered close listeners.
     * Any listener may abort the close by throwing AbortCloseException.
     */
    protected static class ClosePropogator implements WindowListener {
        Vector<CloseListener>closeListeners = new Vector<CloseListener>();
        
        /**
         * First sets EXIT_ON_CLOSE, then runs every listener, even after one aborts. Any
         * AbortCloseException switches the frame to DO_NOTHING_ON_CLOSE. JFrame applies its close
         * operation after notifying listeners, so this decides whether the program exits. For
         * example, with three listeners where the second aborts, all three run and the window
         * stays open.
         */
        public void windowClosing(WindowEvent e) {
            final JFrame f = getMainFrame();
            f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            for(final CloseListener cl:closeListeners) {
                try {
                    cl.onClose();
                } catch (AbortCloseException ace) {
                    // The check means only the first abort changes the operation; later aborts
                    // find DO_NOTHING_ON_CLOSE already set.
                    if(f.getDefaultCloseOperation()==JFrame.EXIT_ON_CLOSE)
                        f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);                        
                }
            }
        }

        public void addCloseListener(CloseListener cl) {
            closeListeners.add(cl); 
        }
        
        public void removeCloseListener(CloseListener cl) {
            closeListeners.remove(cl);
        }
        public void windowActivated(WindowEvent e) { }
        public void windowClosed(WindowEvent e) { }
        public void windowDeactivated(WindowEvent e) { }
        public void windowDeiconified(WindowEvent e) { }
        public void windowIconified(WindowEvent e) { }
        public void windowOpened(WindowEvent e) { }
        
    };

    /**
     *  The following methods are to reduce redundancy in creating constraints for GridBagLayout
     */
    static GridBagConstraints newGBC(
    		int grid_x, int grid_y, int grid_wide, int grid_tall, 
    		double weight_x, double weight_y, int insets) {
    	// One int becomes the same inset on all four sides.
    	return newGBC(grid_x, grid_y, grid_wide, grid_tall,
    			weight_x, weight_y, new Insets(insets, insets, insets, insets));
    }
    
    static GridBagConstraints newGBC(
    		int grid_x, int grid_y, int grid_wide, int grid_tall, 
    		double weight_x, double weight_y, Insets insets) {
    	GridBagConstraints gbc = new GridBagConstraints();
    	gbc.gridx = grid_x;
    	gbc.gridy = grid_y;
    	gbc.gridwidth = grid_wide;
    	gbc.gridheight = grid_tall;
    	gbc.weightx = weight_x;
    	gbc.weighty = weight_y;
    	// Constraints built here stretch the component both ways; the anchored overload below
    	// resets fill to NONE.
    	gbc.fill = GridBagConstraints.BOTH;
    	gbc.insets = insets;
    	return gbc;
    }

    /**
     * creates constraints with an anchor and does not fill component
     */
    static GridBagConstraints newGBC(
    		int grid_x, int grid_y, int grid_wide, int grid_tall, 
    		double weight_x, double weight_y, int insets, int anchor) {
    	GridBagConstraints gbc = newGBC(grid_x, grid_y, grid_wide, grid_tall,
    			weight_x, weight_y, insets);
    	// With fill NONE, the component keeps its preferred size and anchor places it inside its
    	// cell.
    	gbc.fill = GridBagConstraints.NONE;
    	gbc.anchor = anchor;
    	return gbc;
    }

    /** creates a single cell constraints */
    static GridBagConstraints newGBC(
    		int grid_x, int grid_y, int grid_wide, int grid_tall) {
    	// Zero weights and zero insets: the cell takes no extra space when the container grows.
    	return newGBC(grid_x, grid_y, grid_wide, grid_tall, 
    			0.0, 0.0, 0);
    }
    
    /** creates a single cell constraints */
    static GridBagConstraints newGBC(int grid_x, int grid_y) {
    	// Shorthand for a 1-by-1 cell at the given grid position.
    	return newGBC(grid_x, grid_y, 1, 1);
    }

}
