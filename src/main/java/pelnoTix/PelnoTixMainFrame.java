/*
 * Builds the main window: a menu bar, a tool bar, and a split pane with a menu tree on the left
 * and a tabbed desktop on the right, restoring sizes, divider positions and toggles from
 * Preferences and saving them again in onClose. Menu items and tool bar buttons deliver their
 * action command strings to actionPerformed, which handles exit, import, about and the two toggles
 * itself and hands every other command to openNewPanel to open or reselect a tab of that name. The
 * Edit menu's cut, copy and paste all go through one static relay transfer handler that forwards
 * to whichever component holds the permanent focus. A focus listener keeps that component current
 * and enables or disables cut and paste to match it.
 */
package pelnoTix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.prefs.Preferences;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.WindowConstants;

/**
 * Main frame of the GUI. It builds the menus, the tool bar and the
 * tabbed desktop, and handles the callbacks of these GUI elements.
 */
public class PelnoTixMainFrame extends EtaJFrame
    implements CloseListener
{
    /**
     * The menu and button labels below also serve as action commands and as tab titles, so
     * actionPerformed and openNewPanel compare against these same constants.
     */
    static final String ETA_MENU_FILE = "File";
    static final String ETA_MENU_TREE = "Explore";
    static final String ETA_MENU_ADDFILE = "Import...";
    static final String ETA_MENU_USER_ADMIN = "User Management";
    static final String ETA_MENU_GROUP_ADMIN = "Group Management";
    static final String ETA_MENU_SCHEDULER = "Scheduler";
    static final String ETA_MENU_FILTER_MANAGER = "Filter Management";
    static final String ETA_MENU_NODE_USAGE = "Node Usage";
    static final String ETA_MENU_NODE_USAGE_WEEK = "Node Usage by Week";
    static final String ETA_MENU_ACCESS_CONTROL = "Permissions";
    static final String ETA_MENU_EXIT = "Exit";
    static final String ETA_MENU_HELP = "Help";
    static final String ETA_MENU_ABOUT = "About";
    static final String ETA_MENU_TOOLS = "Tools";
    static final String ETA_MENU_EDIT = "Edit";
    static final String ETA_MENU_EXEC = "Executions";
    static final String ETA_MENU_MESSENGER = "Messenger";
    static final String ETA_MENU_SUMMARY_QUERY = "Summary Query";
    static final String ETA_MENU_SUMMARY_REPORT = "Summary Reports";
    static final String ETA_MENU_OPTIONS = "Options";
    static final String ETA_MENU_SKINS = "Skins";
    static final String ETA_MENU_TOOL_BAR = "Toggle Toolbar";
    static final String ETA_MENU_TRACKER = "Toggle Access Tracker";

    private static final long serialVersionUID = 20L;
    private JSplitPane    splitPane;
    EtaliqMenuTreeScrollPane  leftTree;
    EtaTabbedDesktop          mainPanel;
    EtaliqFileWindow etaliqFileWindow;
    JMenuItem cutMenuItem;
    JMenuItem copyMenuItem;
    JMenuItem pasteMenuItem;
    JMenu etaliqMenuOptions;
    EtaliqLookAndFeel etaliqSkinOptions;
    AccessTracker accessTracker;
    /**
     * Shared default toolkit, used in jbInit to read the screen size for clamping the restored
     * frame.
     */
    static Toolkit dtk = Toolkit.getDefaultToolkit();

    // Images for the buttons and icons throughout the GUI
    static ImageIcon imageIconAddFile         = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/TBImportFile.png"));
    static ImageIcon imageIconAdmin           = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/TBUserManagement.png"));
    static ImageIcon imageIconScheduler       = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/TBScheduler.png"));
    static ImageIcon imageIconAccess     = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/admin.gif"));
    static ImageIcon imageIconAbout           = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/TBAbout.png"));
    static ImageIcon imageIconMailer          = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/mailer.gif"));
    static ImageIcon imageIconChat            = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/messenger.png"));
    static ImageIcon imageIconGet             = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/get.gif"));
    static ImageIcon imageIconCompose         = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/compose.gif"));
    static ImageIcon imageIconReply           = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/reply.gif"));
    static ImageIcon imageIconReplyAll        = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/replyall.gif"));
    static ImageIcon imageIconDelete          = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/delete.gif"));
    static ImageIcon imageIconClose           = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/close.gif"));
    static ImageIcon imageIconClosed          = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/closed.gif"));
    static ImageIcon imageIconSend            = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/send.gif"));
    static ImageIcon imageIconClear           = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/clear.gif"));
    static ImageIcon imageIconTabClose        = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/tabclose.gif"));
    static ImageIcon imageIconTabCloseSel     = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/tabclosesel.gif"));
    static ImageIcon imageIconContactOnline   = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/contact-online.png"));
    static ImageIcon imageIconContactOffline  = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/contact-offline.png"));
    static ImageIcon imageIconContactAway     = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/contact-away.png"));
    static ImageIcon imageIconContactBusy     = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/contact-busy.png"));
    static ImageIcon imageIconTreeLive        = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/tree-live.png"));
    static ImageIcon imageIconTreeStale       = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/tree-stale.png"));
    static ImageIcon imageIconTreePass        = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/tree-pass.png"));
    static ImageIcon imageIconTreePassLive    = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/tree-pass-live.png"));
    static ImageIcon imageIconTreePassStale   = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/tree-pass-stale.png"));
    static ImageIcon imageIconTreePassLeaf    = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/tree-pass-leaf.png"));
    static ImageIcon imageIconTreeFail        = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/tree-fail.png"));
    static ImageIcon imageIconTreeFailLive    = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/tree-fail-live.png"));
    static ImageIcon imageIconTreeFailStale   = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/tree-fail-stale.png"));
    static ImageIcon imageIconTreeFailLeaf    = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/tree-fail-leaf.png"));
    static Image etaImage  = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/pelnoTix-16.png")).getImage();
    static Image columnDelete  = new ImageIcon(PelnoTixMainFrame.class.getResource("/images/columnDelete.gif")).getImage();

    ////////// ////////// //////////
    public PelnoTixMainFrame()
    {
    	// Registering as a close listener is what gets onClose called to save the layout to
    	// Preferences.
    	super(WindowConstants.EXIT_ON_CLOSE);
        PelnoTixMain.addCloseListener(this);
        // jbInit must run before the focus listener is added, because the listener writes to
        // cutMenuItem and pasteMenuItem, which jbInit creates.
        jbInit();
        // Tracks the permanent focus owner so the Edit menu always acts on the component that last
        // held focus, not on the menu item being clicked.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", new PropertyChangeListener(){
                public void propertyChange(PropertyChangeEvent evt)
                {
                    Object propVal=evt.getNewValue();
                    // A null or non-Swing focus owner leaves the relay with no target, so cut and
                    // paste are disabled.
                    if (!(propVal instanceof JComponent)) {
                        transferComponent=null;
                        cutMenuItem.setEnabled(false);
                        pasteMenuItem.setEnabled(false);
                        return;
                    }
                    transferComponent=(JComponent)propVal;
                    TransferHandler th=transferComponent.getTransferHandler();
                    // A component with no handler is ignored, and so is one whose handler is the
                    // relay itself, as the Edit menu items are; otherwise the relay would forward
                    // to itself and recurse on every call.
                    if (th==null || th==TransferRelay) {
                        transferComponent=null;
                        cutMenuItem.setEnabled(false);
                        pasteMenuItem.setEnabled(false);
                        return;
                    }
                    // Cut and paste are enabled only if the focused component accepts plain
                    // strings; the copy item's enabled state is not changed here.
                    if (th.canImport(transferComponent,new DataFlavor[] {DataFlavor.stringFlavor})) {
                        cutMenuItem.setEnabled(true);
                        pasteMenuItem.setEnabled(true);
                    } else  {
                        cutMenuItem.setEnabled(false);
                        pasteMenuItem.setEnabled(false);
                    }
                }
            });
        // leftTree is created near the end of jbInit, so this call only works after jbInit has
        // returned.
        leftTree.requestFocusInWindow();
    }
    ////////// ////////// //////////
    protected void jbInit()
    {
        // Runs before any component is built.
        EtaURLStreamHandlerFactory. init();
        Preferences prefs = PelnoTixMain.prefs;
        setTitle(" Etaliq ");
        etaliqSkinOptions = new EtaliqLookAndFeel(this);
        mainPanel = new EtaTabbedDesktop();

        // Each constant appears twice in the array; actionPerformed and the tool bar buttons use
        // the same constants as their commands.
        JMenu fileMenu = addMenu(ETA_MENU_FILE,new String[]{ETA_MENU_ADDFILE, ETA_MENU_ADDFILE,
                                                            ETA_MENU_EXIT, ETA_MENU_EXIT});
        // Both separators are inserted at index 1, so together they sit after the first entry of
        // the File menu.
        fileMenu.insertSeparator(1);
        fileMenu.insertSeparator(1);
        JMenu editMenu = addMenu(ETA_MENU_EDIT,new String[]{});
        // Swing's shared cut action calls the transfer handler of the component that fired it,
        // which is this menu item, so setting the relay as the item's handler redirects the action
        // to the focused component.
        cutMenuItem = new JMenuItem(TransferHandler.getCutAction());
        cutMenuItem.setTransferHandler(TransferRelay);
        cutMenuItem.setText("Cut");
        cutMenuItem.setMnemonic(KeyEvent.VK_T);
        cutMenuItem.setAccelerator(KeyStroke.getKeyStroke("ctrl X"));
        editMenu.add(cutMenuItem);
        // Built the same way as cut, but the focus listener never disables it.
        copyMenuItem = new JMenuItem(TransferHandler.getCopyAction());
        copyMenuItem.setTransferHandler(TransferRelay);
        copyMenuItem.setText("Copy");
        copyMenuItem.setMnemonic(KeyEvent.VK_C);
        copyMenuItem.setAccelerator(KeyStroke.getKeyStroke("ctrl C"));
        editMenu.add(copyMenuItem);
        pasteMenuItem = new JMenuItem(TransferHandler.getPasteAction());
        pasteMenuItem.setTransferHandler(TransferRelay);
        pasteMenuItem.setText("Paste");
        pasteMenuItem.setMnemonic(KeyEvent.VK_P);
        pasteMenuItem.setAccelerator(KeyStroke.getKeyStroke("ctrl V"));
        editMenu.add(pasteMenuItem);
        // Entries in this menu go through actionPerformed to openNewPanel, which opens or
        // reselects a tab with the same title.
        JMenu toolsMenu = addMenu(ETA_MENU_TOOLS,new String[]{
                                  ETA_MENU_USER_ADMIN, ETA_MENU_USER_ADMIN,
                                  ETA_MENU_GROUP_ADMIN,ETA_MENU_GROUP_ADMIN,
                                  ETA_MENU_SCHEDULER,  ETA_MENU_SCHEDULER,
                                  ETA_MENU_FILTER_MANAGER,ETA_MENU_FILTER_MANAGER,
                                  ETA_MENU_NODE_USAGE, ETA_MENU_NODE_USAGE,
                                  ETA_MENU_NODE_USAGE_WEEK, ETA_MENU_NODE_USAGE_WEEK,
                                  ETA_MENU_ACCESS_CONTROL, ETA_MENU_ACCESS_CONTROL});
        // Separates the tab-opening entries from the two toggle check boxes added below.
        toolsMenu.insertSeparator(toolsMenu.getMenuComponentCount());
        // The tool bar is shown by default, and the tracker is hidden by default, until onClose
        // stores the user's last choice.
        boolean showToolBar = prefs.getBoolean("desktop.toolBarVisible", true);
        JCheckBoxMenuItem tmi = new JCheckBoxMenuItem(ETA_MENU_TOOL_BAR, showToolBar);
        tmi.setMnemonic(ETA_MENU_TOOL_BAR.charAt(0));
        tmi.setActionCommand(ETA_MENU_TOOL_BAR);
        // The check box changes its own tick, while actionPerformed flips visibility from the
        // component's current state rather than reading the tick.
        tmi.addActionListener(this);
        addMenuItem(ETA_MENU_TOOLS, tmi);
        boolean showTracker = prefs.getBoolean("desktop.trackerVisible", false);
        tmi = new JCheckBoxMenuItem(ETA_MENU_TRACKER, showTracker);
        tmi.setMnemonic(ETA_MENU_TRACKER.charAt(0));
        tmi.setActionCommand(ETA_MENU_TRACKER);
        tmi.addActionListener(this);
        addMenuItem(ETA_MENU_TOOLS,tmi);
        // The Options menu holds the look-and-feel chooser created earlier as its Skins submenu.
        etaliqMenuOptions = addMenu(ETA_MENU_OPTIONS, new String[]{});
        etaliqSkinOptions.setText(ETA_MENU_SKINS);
        etaliqMenuOptions.add(etaliqSkinOptions);
        // Menus appear in the order they are added: File, Edit, Tools, Options, the tab desktop's
        // own menu, then Help.
        frameMenuBar.add(mainPanel.getMenu());
        addMenu(ETA_MENU_HELP,new String[]{
                ETA_MENU_ABOUT, ETA_MENU_ABOUT});
        // The frame's tool bar field is replaced here, before the buttons below are added to it.
        frameToolBar = new EtaToolBar(" Etaliq ", JToolBar.HORIZONTAL);
        frameToolBar.setName("Buttons");
        setToolBar(true);
        // The buttons send the same commands as the matching menu entries, so both reach the same
        // handler branch.
        addButton(null, imageIconAddFile, ETA_MENU_ADDFILE, ETA_MENU_ADDFILE);
        addButton(null, imageIconAdmin, ETA_MENU_USER_ADMIN, ETA_MENU_USER_ADMIN);
        addButton(null, imageIconScheduler, ETA_MENU_SCHEDULER, ETA_MENU_SCHEDULER);
        addButton(null, imageIconAccess,    ETA_MENU_ACCESS_CONTROL, ETA_MENU_ACCESS_CONTROL);
        addButton(null, imageIconAbout, ETA_MENU_ABOUT, ETA_MENU_ABOUT);
        // Glue takes up the spare width, pushing the tracker added next to the far end of the tool
        // bar.
        frameToolBar.add(Box.createGlue());
        accessTracker = new AccessTracker();
        accessTracker.setVisible(showTracker);
        // The tracker receives tab changes only while it is visible; actionPerformed keeps this
        // pairing when the user toggles it.
        if (showTracker) {
            mainPanel.addChangeListener(accessTracker);
        }
        frameToolBar.add(accessTracker);
        frameToolBar.setVisible(showToolBar);
        contentPane.add(frameToolBar, BorderLayout.NORTH);
        // Lets the split pane shrink the desktop down to 360x240 but no further when the divider
        // moves.
        mainPanel.setMinimumSize(new Dimension(360,240));
        // Applies the current look and feel to everything built so far before pack measures the
        // preferred sizes.
        SwingUtilities.updateComponentTreeUI(this);
        pack();
        // Clamp the stored frame size and the stored location to the screen
        Dimension screenSize = dtk.getScreenSize();
        // Clamping example: on a 1920x1080 screen, a stored 2000x900 becomes 1920x900. With no
        // stored location the default centres the frame, here at (0, 90). A stored x of 100 gives
        // 100+1920 > 1920, so x is pulled back to 0.
        Dimension frmSize = new Dimension(prefs.getInt("desktop.width",480), prefs.getInt("desktop.height",400));
        if (frmSize.width > screenSize.width) frmSize.width = screenSize.width;
        if (frmSize.height > screenSize.height) frmSize.height = screenSize.height;
        if (!getSize().equals(frmSize)) setSize(frmSize);
        Point loc = new Point(prefs.getInt("main.X", (screenSize.width-frmSize.width)/2),
                              prefs.getInt("main.Y", (screenSize.height-frmSize.height)/2));
        // Only the left and top edges are pinned at 0; the right and bottom edges are pulled in
        // when the frame would pass the screen's edge.
        if (loc.x < 0) loc.x = 0; else if (loc.x+frmSize.width > screenSize.width) loc.x = screenSize.width-frmSize.width;
        if (loc.y < 0) loc.y = 0; else if (loc.y+frmSize.height > screenSize.height) loc.y = screenSize.height-frmSize.height;
        setLocation(loc);
        // The split pane is added after pack and placement, and this is where leftTree is
        // assigned, which the constructor's focus request relies on.
        contentPane.add(splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftTree = new EtaliqMenuTreeScrollPane(), mainPanel), BorderLayout.CENTER);
        // When no divider position is stored, the pane's own current positions are used as
        // defaults, so nothing changes.
        splitPane.setDividerLocation(prefs.getInt("framesplit.divLoc",splitPane.getDividerLocation()));
        splitPane.setLastDividerLocation(prefs.getInt("framesplit.lastDivLoc",splitPane.getLastDividerLocation()));
        splitPane.setOneTouchExpandable(true);
        // The clamped stored size, or 480x400 by default, replaces the packed size.
        setSize(frmSize);
        // Only the maximized bits are ever stored, so this either maximizes the frame or leaves it
        // normal; it is never restored iconified.
        setExtendedState(prefs.getInt("desktop.maximized",Frame.NORMAL));
    }
    ////////// ////////// //////////
    // Component that last got the permanent focus and has its own transfer handler
    private static JComponent transferComponent=null;
    // Forwards the edit menu's cut, copy and paste to the focused component's transfer handler
    private static final TransferHandler TransferRelay=new TransferHandler()
    {
        private JComponent getComp()
        {
            return transferComponent;
        }
        private TransferHandler getTarget()
        {
            return transferComponent.getTransferHandler();
        }
        @Override
        public boolean canImport(JComponent comp,DataFlavor[] transferFlavors)
        {
            return getTarget().canImport(getComp(),transferFlavors);
        }
        @Override
        public void exportAsDrag(JComponent comp,InputEvent e,int action)
        {
            getTarget().exportAsDrag(getComp(),e,action);
        }
        @Override
        public void exportToClipboard(JComponent comp,Clipboard clip,int action) throws IllegalStateException
        {
            getTarget().exportToClipboard(getComp(),clip,action);
        }
        @Override
        public int getSourceActions(JComponent comp)
        {
            return getTarget().getSourceActions(getComp());
        }
        @Override
        public Icon getVisualRepresentation(Transferable t)
        {
            // The transferable does not depend on the component, so it is passed through
            // unchanged.
            return getTarget().getVisualRepresentation(t);
        }
        @Override
        public boolean importData(JComponent comp,Transferable t)
        {
            return getTarget().importData(getComp(),t);
        }
    };
    ////////// ////////// //////////
    /**
     * Called by close listener when this window is shutting down
     */
    public void onClose()
        throws AbortCloseException
    {
        // The state is read once so that the stored maximized bits and the normal-size check below
        // agree.
        int extendedState = getExtendedState();
        Preferences prefs = PelnoTixMain.prefs;
        prefs.putBoolean("desktop.toolBarVisible", frameToolBar.isVisible());
        prefs.putBoolean("desktop.trackerVisible", accessTracker.isVisible());
        prefs.putInt("framesplit.lastDivLoc", splitPane.getLastDividerLocation());
        prefs.putInt("framesplit.divLoc", splitPane.getDividerLocation());
        // Masking keeps only the maximized bits: a state of MAXIMIZED_BOTH plus ICONIFIED is
        // stored as MAXIMIZED_BOTH, and NORMAL is stored as 0.
        prefs.putInt("desktop.maximized", extendedState&(Frame.MAXIMIZED_VERT|Frame.MAXIMIZED_HORIZ));
        // Size and location are saved only while the frame is in its normal state, so a maximized
        // exit keeps the normal geometry stored on an earlier exit.
        if (extendedState == Frame.NORMAL) {
            Dimension frmSize = getSize();
            prefs.putInt("desktop.width", frmSize.width);
            prefs.putInt("desktop.height", frmSize.height);
            Point loc = getLocation();
            prefs.putInt("main.X", loc.x);
            prefs.putInt("main.Y", loc.y);
        }
    }
    ////////// ////////// //////////
    /**
     * Callback that updates the UI of this frame and all its children
     * to the current look and feel.
     * @param laf javax.swing.LookAndFeel name
     */
    public void updateComponentTreeUI(String laf)
    {
        // Swing's tree walk re-applies the look and feel that is currently installed to every
        // component under this frame; the name passed in is not read.
        SwingUtilities.updateComponentTreeUI(this);
    }
    ////////// ////////// //////////
    /**
     * Callbacks for GUI elements.
     * Everything funnels to this routine.
     */
    public void actionPerformed(ActionEvent ev)
    {
        String evStr=ev.getActionCommand();
        if(ETA_MENU_EXIT.equals(evStr)) {
            // Exit posts a window-closing event, so leaving from the menu follows the same
            // window-closing handling as the title bar's close button.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        } else if (ETA_MENU_ADDFILE.equals(evStr)) {
            etaliqMenuAddFile(ev);
        } else if(ETA_MENU_ABOUT.equals(evStr)) {
            etaliqMenuHelpAbout(ev);
        } else if(ETA_MENU_TOOL_BAR.equals(evStr)) {
            // Visibility is flipped from the tool bar's current state; onClose stores that state
            // for the next start.
            frameToolBar.setVisible(!frameToolBar.isVisible());
        } else if(ETA_MENU_TRACKER.equals(evStr)) {
            // Visibility and the change listener are switched together, so the tracker never gets
            // tab events while hidden and is never registered twice.
            if(accessTracker.isVisible()) {
                accessTracker.setVisible(false);
                mainPanel.removeChangeListener(accessTracker);
             } else {
                accessTracker.setVisible(true);
                mainPanel.addChangeListener(accessTracker);
             }
        } else {
            // Anything else opens the tab of that name, or selects it if it already exists.
            openNewPanel(evStr);
        }
    }
    ////////// ////////// //////////
    /**
     * This code opens a component by name and returns an instance of that component,
     * using existing tabs if possible, and creating single-window components only
     * once. If the component has not been added, it is added and made visible.
     */
    public JComponent openNewPanel(String evStr)
	{
        // Tabs are found by title, and new tabs are added with the command as their title, so a
        // second request for the same command reuses the existing tab.
        JComponent retcomp=mainPanel.getTab(evStr);
        if (retcomp==null) {
            if(ETA_MENU_TREE.equals(evStr)) {
                mainPanel.addTab(ETA_MENU_TREE, retcomp=new EtaliqMenuTreeScrollPane());
            } else if(ETA_MENU_SCHEDULER.equals(evStr)) {
                mainPanel.addTab(ETA_MENU_SCHEDULER, retcomp=new ScheduleMaintenancePanel());
            } else if(ETA_MENU_FILTER_MANAGER.equals(evStr)) {
                mainPanel.addTab(ETA_MENU_FILTER_MANAGER, retcomp=new FilterManagerPanel());
            } else if(ETA_MENU_NODE_USAGE.equals(evStr)) {
                mainPanel.addTab(ETA_MENU_NODE_USAGE, retcomp=new ManualLockoutPanel());
            } else if(ETA_MENU_NODE_USAGE_WEEK.equals(evStr)) {
                mainPanel.addTab(ETA_MENU_NODE_USAGE_WEEK, retcomp=new NodeUsagePanel());
            } else if(ETA_MENU_ACCESS_CONTROL.equals(evStr)) {
                mainPanel.addTab(ETA_MENU_ACCESS_CONTROL, retcomp=new AccessControlPanel());
            } else if(ETA_MENU_USER_ADMIN.equals(evStr)) {
                mainPanel.addTab(ETA_MENU_USER_ADMIN, retcomp=new UserManagementPanel());
            } else if(ETA_MENU_GROUP_ADMIN.equals(evStr)) {
                mainPanel.addTab(ETA_MENU_GROUP_ADMIN, retcomp=new GroupManagementPanel());
            } else if(ETA_MENU_MESSENGER.equals(evStr)) {
                mainPanel.addTab(ETA_MENU_MESSENGER, retcomp=new MessengerContactList());
            } else {
                // A command with no branch here, including any future menu or button command added
                // without a matching branch, ends in this exception.
                throw(new IllegalArgumentException(evStr+" not recognized."));
            }
         } else {
            mainPanel.setSelected(retcomp);
        }
        // Runs for both a new tab and a reselected one, so the chosen panel always takes the
        // keyboard focus.
        retcomp.requestFocusInWindow();
        return retcomp;
    }
    ////////// ////////// //////////
    /**
     * This is a
     * callback that will open a File Adder GUI.
     */
    public void etaliqMenuAddFile(ActionEvent ev)
    {
        // The file window is created on first use and kept, so later imports reuse the same
        // instance.
        if (etaliqFileWindow==null) etaliqFileWindow = new EtaliqFileWindow();
        etaliqFileWindow.addFile(ev);
    }
    ////////// ////////// //////////
    /**
     * This is a
     * callback that will show the About dialog.
     */
    public void etaliqMenuHelpAbout(ActionEvent ev)
    {
        // A new About dialog is built for each request; none is kept between calls.
        MenuHelpAbout mha=new MenuHelpAbout(this," About  Etaliq ");
        mha.validate();
        mha.setVisible(true);
    }
}
