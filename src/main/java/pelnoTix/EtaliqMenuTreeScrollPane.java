package pelnoTix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolTip;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import pelnoTix.Transaction.CallActionResponse;
import pelnoTix.Transaction.GetScheduleInformationResponse;
import pelnoTix.TransactionBody.ActionData;
import pelnoTix.TransactionBody.CallActionReporting;
import pelnoTix.TransactionBody.MultiColumn;
import pelnoTix.TransactionBody.Table;
import pelnoTix.TransactionBody.TableColumn;
import pelnoTix.TransactionBody.TableRow;

public class EtaliqMenuTreeScrollPane
  extends 	JScrollPane 
  implements 	TreeWillExpandListener
  			, MouseListener
  			, TransactionTicketProcessor
  			, DispatcherProtocol
  			, Runnable
  			, CloseListener
{
	private static final long serialVersionUID = 20L;

	
	EtaTabbedDesktop	guiPanel;

	private final EtaLeftTreeNode etaliqMenuRoot;
	private final EtaTreeModel etaliqMenuTreeModel;
	private final JTree etaliqMenuTree;
	
	/**
	 * tabCache maps the ActionData that opened a tab to a reference to
	 * that tab. Cacheable results are held by soft references, all
	 * others by weak references, so an entry resolves to null once the
	 * tab is gone or memory runs low.
	 * <p>
	 * The map is not thread safe; a failed lookup is handled like any
	 * other cache miss.
	 */
	protected HashMap<ActionData, Reference<JComponent>>  tabCache;
	
	
	public EtaliqMenuTreeScrollPane() {
		super();
		
    	setBorder(BorderFactory.createLoweredBevelBorder());
		
		tabCache = new HashMap<ActionData, Reference<JComponent>>();
		
		Preferences prefs = PelnoTixMain.prefs;
		
		// Defaults are 175 by 300 pixels; onClose stores the current size under the same keys.
		this.setPreferredSize( new Dimension( 
				  prefs.getInt("tree.width", 175)
				, prefs.getInt("tree.height", 300)
			));
		
		
		etaliqMenuRoot = makeLeftTreeRoot();
		
		
		etaliqMenuTreeModel = new EtaTreeModel(etaliqMenuRoot);
		
		etaliqMenuTree		= 
			new JTree(etaliqMenuTreeModel)
			{
				/**
				 * The root counts as already expanded; every other node is
				 * treated as never expanded, so its children are loaded
				 * lazily when it is expanded.
				 */
				@Override
				public boolean hasBeenExpanded (TreePath treePath) {
					// Swing's basic tree UI draws the expand handle of a non-leaf node with no
					// children only while hasBeenExpanded is false, so returning false keeps an
					// unloaded node expandable and lets treeWillExpand fetch its children again.
					if (treePath.getLastPathComponent()==etaliqMenuRoot)
					   return true;
					
					return false;
				}
				
				/**
				 * The renderer takes the new look and feel before the tree's UI, which measures
				 * the rows with it.
				 */
				@Override
				public void updateUI() {
					if (getCellRenderer() instanceof JComponent)
						((JComponent) getCellRenderer()).updateUI();
					super.updateUI();
				}
			
				/**
				 * Should a tooltip be shown for the given area?
				 * 
				 * @param rect
				 *            the area of the item under the mouse, or null
				 * @return false if the area lies completely inside the
				 *         visible part of the scroll pane, true otherwise
				 *         or if anything needed for the test is null.
				 */
				public boolean shouldShowToolTip(Rectangle rect)
				{
					Rectangle rect2 = new Rectangle(EtaliqMenuTreeScrollPane.this.getViewport().getExtentSize());
					
					Point point2 = EtaliqMenuTreeScrollPane.this.getViewport().getViewPosition();

					if ((rect == null) || (rect2 == null) || (point2 == null))
						return true;
					
					// Shifts the visible viewport area by the scroll offset so it can be compared with
					// path bounds given in tree coordinates.
					rect2.translate(point2.x, point2.y);
					
					if (rect2.contains(rect))
						return false;
					
					return true;
				}	
				
				
				@Override
				public String getToolTipText(MouseEvent mouseevent) {
					if (mouseevent == null)
						return super.getToolTipText();
					
					Point point = mouseevent.getPoint();
					
					TreePath treepath = getPathForLocation(point.x, point.y);

					Rectangle bounds = getPathBounds(treepath);
					
					// No tooltip when the whole row is visible, so tooltips only appear for labels
					// cut off by the scroll pane. A point over no row gives null bounds, which
					// still shows one.
					if (shouldShowToolTip(bounds) == false)
						return null;
					
					return super.getToolTipText(mouseevent);
				}
				
				
				@Override
				public Point getToolTipLocation(MouseEvent mouseevent)
				{

					Point point = null;
					
					if (mouseevent != null)
					{
						Point mouse = mouseevent.getPoint();
						
						TreePath treepath = getPathForLocation(mouse.x, mouse.y);
						if (treepath != null)
						{
							Rectangle bounds = getPathBounds(treepath);
							
							if (shouldShowToolTip(bounds) == false)
								return null;
							
							if (bounds != null)
							{	point = new Point(bounds.x, bounds.y);	}
							
							TreeCellRenderer treeCellRenderer = getCellRenderer();
							if ((point != null) && (treeCellRenderer != null))
							{
								Object obj = treepath.getLastPathComponent();
								Component comp = 
									treeCellRenderer.getTreeCellRendererComponent(
										  this
										, obj
										, isPathSelected(treepath)
										, isExpanded(treepath)
										, getModel().isLeaf(obj)
										, getRowForPath(treepath)
										, true
									);
								if (comp != null && comp instanceof JLabel)
								{
									Icon icon = ((JLabel)comp).getIcon();
									
									// Place the tooltip over the label text,
									// right of the icon and vertically centred.
									point.x += icon.getIconWidth();
									// Integer division of the height difference; with a 16 pixel
									// icon and a 12 pixel font the tooltip moves down (16-12-2)/2
									// = 1 pixel.
									point.y += 
										( icon.getIconHeight()
											- this.getFontMetrics(this.getFont()).getHeight()
											- 2
										) / 2;
								}
							}
						} 
					}

					if (point == null)
						point = super.getToolTipLocation(mouseevent);
					
					return point;
 				}
				
				public JToolTip createToolTip()
				{
					JToolTip jtooltip = super.createToolTip();
					jtooltip.setFont(this.getFont());

					return jtooltip;
				}		
			};
			
			
		/**
		 * Cell renderer that picks the node icon from the result status
		 * of the tree label column and from the node's ticket state.
		 */
		DefaultTreeCellRenderer etaCellRenderer =
		  new DefaultTreeCellRenderer()
		  {
			/**
			 * Provide the node label as tooltip for each tree node.
			 *  
			 * @return a string of text for the tooltip.
			 */
			public String getToolTipText() {
				return this.getText();
			}		
					
			
		    public Component getTreeCellRendererComponent(
		                        JTree tree,
		                        Object value,
		                        boolean selected,
		                        boolean expanded,
		                        boolean isLeaf,
		                        int row,
		                        boolean hasFocus) {

		        Component me = 
		        		super.getTreeCellRendererComponent(
		        				  tree
		        				, value
		        				, selected
		        				, expanded
		        				, isLeaf
		        				, row
		        				, hasFocus);

		        /*
		         * v: result status (0 none, 1 passed, 2 failed)
		         * q: node state (0 normal, 1 leaf, 2 live, 3 stale)
		         */
		        int v = 0;	// none
		        if (value instanceof EtaSimpleNode)
		        {
		        	EtaSimpleNode node = (EtaSimpleNode) value;
		        	TransactionBody.ColumnData clmn = (TransactionBody.ColumnData) node.get(EColumnType.eColumnType_TreeLabel);
		        	       	
		        	// Running, scheduled and similar statuses leave v at 0, the same as no result.
		        	switch (clmn.eResultStatus)
		        	{	
		        	case eResultStatus_Pass:
		        		v = 1;
		        		break;
		        	case eResultStatus_Fail: 
		        	case eResultStatus_VerifFail:
		        	case eResultStatus_Aborted:
		        	case eResultStatus_Incomplete:
		        	case eResultStatus_Suspended:
		        		v = 2;
		        		break;
		        	case eResultStatus_None:
		        	case eResultStatus_Na:  
		        	case eResultStatus_Started:
		        	case eResultStatus_Running:
		        	case eResultStatus_Scheduled:
		        		break;	
		        	}
		        }
		        
		        int q = 0;
		        // q becomes 1 for a leaf, and a ticket on the node overrides it.
		        if (value instanceof TreeNode && ((TreeNode)value).isLeaf()) 
		        	q = 1;
		        if (value instanceof EtaLeftTreeNode)
		        {
		        	EtaLeftTreeNode elt = (EtaLeftTreeNode) value;
		        	// A null or zero ticket counts as none; otherwise the live or stale state
		        	// replaces the leaf state.
		        	if (elt.ticketNumber != null && elt.ticketNumber.intValue() != 0)
		        	{
		        		if (elt.isLive())
		        			q = 2;
		        		else
		        			q = 3;
		        	}
		        	
		        }
		        // v is 0 to 2 and q is 0 to 3, so 4*v+q is a distinct code from 0 to 11, for
		        // example a failed result on a stale node gives 4*2+3 = 11. Codes 0 and 1 (no
		        // result, normal or leaf node) keep the default icon set by the super call.
		        switch (4*v+q) {
		        case  2:	setIcon(PelnoTixMainFrame.imageIconTreeLive);			break;
		        case  3: 	setIcon(PelnoTixMainFrame.imageIconTreeStale);			break;
		        case  4:	setIcon(PelnoTixMainFrame.imageIconTreePass);			break;
		        case  5: 	setIcon(PelnoTixMainFrame.imageIconTreePassLeaf);		break;
		        case  6:	setIcon(PelnoTixMainFrame.imageIconTreePassLive);		break;
		        case  7:	setIcon(PelnoTixMainFrame.imageIconTreePassStale);		break;
		        case  8:	setIcon(PelnoTixMainFrame.imageIconTreeFail);			break;
		        case  9: 	setIcon(PelnoTixMainFrame.imageIconTreeFailLeaf);		break;
		        case 10:	setIcon(PelnoTixMainFrame.imageIconTreeFailLive);		break;
		        case 11:	setIcon(PelnoTixMainFrame.imageIconTreeFailStale);		break;
		        }
		        return me;
		      }
		  };
		
		etaliqMenuTree.setCellRenderer(etaCellRenderer);
		
		// Tooltips are only shown for components registered with the manager.
		ToolTipManager.sharedInstance().registerComponent(etaliqMenuTree);
		// Only one node can be selected at a time.
		etaliqMenuTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		
		this.setViewportView(etaliqMenuTree);
		
		etaliqMenuTree.addTreeWillExpandListener(this);
		etaliqMenuTree.addMouseListener(this);
		
		PelnoTixMain.addCloseListener(this);
		
		// Runs after the constructor returns, on the event dispatch thread, sending the tree
		// request there.
		SwingUtilities.invokeLater(this);
		
	}
	
	
	/**
	 * Generate the top tree node for the view.
	 *
	 * Currently returns a EtaDummyNode rather than a
	 * EtaLeftTreeNode.
	 */
	public EtaLeftTreeNode makeLeftTreeRoot() {
		return
		  new EtaDummyNode("ETA", false, Integer.MIN_VALUE);
	}
	
	
	/**
	 * Generate a &quot;...&quot; filler node for the view.
	 */
	public EtaLeftTreeNode makeDotDotDot() {
		return
		  new EtaDummyNode("...", true, Integer.MAX_VALUE);
	}

	
	/**
	 * When closing, close the tickets held by this view and remember
	 * its size.<p>
	 */
	public void onClose() throws AbortCloseException {
		TicketCloser.closeTicketsFor(this);
		
		Dimension size = this.getSize();
		Preferences prefs = PelnoTixMain.prefs;
		// Written under the keys the constructor reads, so the size is restored at the next start.
		prefs.putInt("tree.width", size.width);
		prefs.putInt("tree.height",size.height);
	}
	
	
	/**
	 * Update GUI components following startup.<p>
	 *
	 * Called by invokeLater();<p>
	 *
	 * Create the GetLeftTreeRequest transaction to populate the
	 * entire tree.<p>
	 */
	public void run() {
		new Transaction.GetLeftTreeRequest().queueOut(this);
		
	}	

	
	/**
	 * Lazily fetch the desktop panel the tabs are shown in.
	 */
	private EtaTabbedDesktop getGuiPanel() {
		if (guiPanel == null) {
			guiPanel = PelnoTixMain.getGuiPanel();
		}
		return guiPanel;
	}


	public void processTransaction(Transaction t) {
		Relay.processTransaction(this, t);
	}
	
	
	public void processTransaction(Transaction.CallActionResponse t)
	{
		ActionContext ac = (ActionContext) t.getContextData();
		// The response is routed by the action type stored in the context when the request was
		// sent.
		switch (ac.getType())
		{

		case eActionType_SubTree:
			processSubTree(
				  (TransactionBody.Table)(t.body)
				, (EtaLeftTreeNode) ac.getContext()
				,t.ticketNumber);
			return;
		case eActionType_RightTabs:
			processTransaction_RightTabs(t, ac.getAction());
			return;

		case eActionType_DisplayFile:
			processTransaction_DisplayFile(t, ac.getAction());
			return;

		case eActionType_FileInfo:
			processTransaction_FileInfo((TransactionBody.Table) t.body);
			return;

		case eActionType_EditFilter:
			processTransaction_EditFilter((TransactionBody.Table) t.body);
			return;

		case eActionType_EditSchedule:
			processTransaction_EditSchedule((TransactionBody.Table) t.body);
			return;

		case eActionType_Reporting:
			processTransaction_Reporting(t, ac.getAction()); 
			return;

		case eActionType_Url:
			processTransaction_Url(t, ac.getAction());
			return;
		case eActionType_ContextMenu:
			processTransaction_ContextMenu((TransactionBody.Table) (t.body), (MouseEvent) ac.getEvent());
			return;
			
		case eActionType_Download: {
			EtaliqFileWindow fileWindow = new EtaliqFileWindow();
			TransactionBody.File file = TransactionBody.File.cast(t.body, TransactionBody.BinaryRecord.class);
			// Only the first binary record is saved.
			TransactionBody.BinaryRecord binaryRecord = (TransactionBody.BinaryRecord) file.get(0);
			byte[] data = binaryRecord.getData();
			fileWindow.saveFile(data, "TextDumpArchive.tar.gz");
			return; }

		// resolveAction handles these types locally, so a response carrying one is rejected.
		case eActionType_UserManagement:
		case eActionType_Scheduler:
		case eActionType_Messaging:
		case eActionType_FilterManager:
		case eActionType_GroupManagement:
		case eActionType_AccessControl:
			throw new UnsupportedOperationException("Local directive received from remote host.");

		case eActionType_None:
		case eActionType_dummy:
		case eActionType_GetList: 
			throw new UnsupportedOperationException("Unused directive issued.");
		}

	} // processTransaction
	
	/**
	 * Show a report response in a tab, reusing the cached tab where
	 * possible. Called from processTransaction(CallActionResponse).
	 * @param t
	 * @param ad
	 */
	public void processTransaction_RightTabs(
		Transaction.CallActionResponse t
		, TransactionBody.ActionData ad)
	{
		Reference<JComponent> ref = tabCache.get(ad);
		JComponent jnl = null;
		
		if (ref != null)
			jnl = (JComponent) ref.get();
		
		if ((jnl != null) 
			&& (jnl instanceof DisplayEtaReportFile))
		{
			// The cached tab issued this request itself: let it update.
			if (jnl == t.getTransactionProcessor())
			{
				((TransactionProcessor)jnl).processTransaction(t);
				return;
			}

			int i = getGuiPanel().getIndexOf(jnl);
			if (i >= 0)
			{	getGuiPanel().removeTabAt(i);	}
		}
		else
		{
			// With no cached tab, an open report tab with the same file id is replaced rather than
			// duplicated.
			String title = DisplayEtaReportFile.getFileId(t);
			jnl = getGuiPanel().getTab(title);
			if (jnl instanceof DisplayEtaReportFile)
				getGuiPanel().removeTab(jnl);
		}
		
		DisplayEtaReportFile report = new DisplayEtaReportFile(t);
		
		// A live response forwards its ticket so later updates reach the new report.
		if (t.isLive()) {
			PelnoTixTransactionTicketDispatcher.forwardTicketTo(t.ticketNumber, report);
		}
		
		getGuiPanel().addTab(report);
		
		report.requestFocusInWindow();
		// Cacheable results are held softly and others weakly, matching the rule on tabCache.
		if (t.control != null && ((ETA_ComCC_Res_CallAction)t.control).bCacheable)
		{	tabCache.put(ad, new SoftReference<JComponent>(report));	}
		else
		{	tabCache.put(ad, new WeakReference<JComponent>(report));	}
	}

	
	/**
	 * Display the file contents transaction.
	 * 
	 * @param t
	 * @param ad
	 */
	public void processTransaction_DisplayFile(Transaction.CallActionResponse t, ActionData ad)
	{
		String title = DisplayEtaTableFile.extractFileType(t.body);
		JComponent  panel = getGuiPanel().getTab(title);
		DisplayEtaTableFile dalf = null;
		
		if ((panel != null) && (panel instanceof DisplayEtaTableFile))
		{
			dalf = (DisplayEtaTableFile) panel;
			getGuiPanel().setSelected(panel);
		}
		
		if (dalf == null)
		{
			dalf = new DisplayEtaTableFile(title);
			getGuiPanel().addTab(dalf);
		}

		// A version already shown is updated and selected; only an unknown version gets a new tab.
		int index = dalf.indexOfVersionId(DisplayFile.hackExtractVersionId(t));
		if (index >= 0)
		{
			DisplayFile jnl = dalf.getTabFile(index);
			jnl.processTransaction(t);
			if (t.isLive()) {
				PelnoTixTransactionTicketDispatcher.forwardTicketTo(t.ticketNumber, jnl);
			}
			dalf.setSelectedIndex(index);
		}
		else
		{
			dalf.addTab(t);
		}
		
		dalf.requestFocusInWindow();
		if (t.control != null && ((ETA_ComCC_Res_CallAction)t.control).bCacheable)
		{	tabCache.put(ad, new SoftReference<JComponent>((JComponent) dalf.getSelectedComponent()));	}
		else
		{	tabCache.put(ad, new WeakReference<JComponent>((JComponent) dalf.getSelectedComponent()));	}
	}

	
	/**
	 * Show the file described by a file info table, selecting the
	 * matching version tab or adding a new one.
	 * 
	 * @param table
	 */
	public void processTransaction_FileInfo(TransactionBody.Table table)
	{
		String title = DisplayEtaTableFile.extractFileType(table.getString(0, "FILE_TYPE"));
		String versionId = table.getString(0, "FILE_VERSION_ID");
		JComponent  panel = getGuiPanel().getTab(title);
		DisplayEtaTableFile dalf = null;
		
		if ((panel != null) && (panel instanceof DisplayEtaTableFile))
		{
			dalf = (DisplayEtaTableFile) panel;
			getGuiPanel().setSelected(panel);
		}
		
		if (dalf == null)
		{
			dalf = new DisplayEtaTableFile(title);
			getGuiPanel().addTab(dalf);
		}

		int index = dalf.indexOfVersionId(versionId);
		if (index >= 0)
		{
			dalf.setSelectedIndex(index);
		}
		else
		{
			dalf.addTab(table);
		}
		
		dalf.requestFocusInWindow();
	}

	
	/**
	 * Pass a filter table to the open filter management tab, or open
	 * a new one for it.
	 */
	public void processTransaction_EditFilter(TransactionBody.Table table)
	{
		String title = "Filter Management";
		int i = getGuiPanel().getIndexOf(title);
		FilterManagerPanel fm = null;
		
		// A tab with this title that is not a filter panel leaves fm null, and a new panel is
		// added.
		try {
			if (i >= 0)
			{	fm = (FilterManagerPanel) getGuiPanel().getTabAt(i);	}
		}
		catch (java.lang.ClassCastException ex) {
			// not a filter panel, a new one is opened below
		}
		
		if (fm != null)
		{
			fm.processFilterResponse(null, table);
			getGuiPanel().setSelected(i);
		}
		else
		{
			fm = new FilterManagerPanel(table);
			getGuiPanel().addTab(fm);
		}
		
		getGuiPanel().getSelectedComponent().requestFocusInWindow();
	}

	
	public void processTransaction_EditSchedule(TransactionBody.Table table)
	{
		String title = "Scheduler";
		int i = getGuiPanel().getIndexOf(title);
		ScheduleMaintenancePanel fm = null;
		// A tab with this title that is not a schedule panel leaves fm null, and a new panel is
		// added.
		try {
			if (i >= 0)
			{	fm = (ScheduleMaintenancePanel) getGuiPanel().getTabAt(i);	}
		}
		catch (java.lang.ClassCastException ex) {
			// let panel be null...
		}
		GetScheduleInformationResponse resp = new GetScheduleInformationResponse(table);
		
		if (fm != null)
		{
			fm.processTransaction(resp);
			getGuiPanel().setSelected(i);
		}
		else
		{
			fm = new ScheduleMaintenancePanel(resp);
			getGuiPanel().addTab(fm);
		}
		
		getGuiPanel().getSelectedComponent().requestFocusInWindow();
	}

	
	public void processTransaction_Reporting(CallActionResponse t, TransactionBody.ActionData ad)
	{
				
		TransactionBody.CallActionReporting report = (CallActionReporting) t.body;
		
		String  title = report.getName();
		
		int i = getGuiPanel().getIndexOf(title);
		if (i < 0)
		{
			getGuiPanel().addTab(new ExecutionSummaryManager(report));
		}
		else
		{
			ExecutionSummaryManager aPanel = (ExecutionSummaryManager)getGuiPanel().getTabAt(i);	
			aPanel.processReportBody(report);
			getGuiPanel().setSelected(i);
		}
		
	}

	public void processTransaction_Url(Transaction.CallActionResponse t, TransactionBody.ActionData ad)
	{
		
		// The report renames itself after its page's title, so it is found by its class.
		JComponent  panel = null;
		for (int i = 0; i < getGuiPanel().getTabCount(); i++)
			if (getGuiPanel().getTabAt(i) instanceof ExecutionSummaryReport)
				panel = getGuiPanel().getTabAt(i);
		
		if ((panel != null) && (panel instanceof ExecutionSummaryReport))
		{
			((ExecutionSummaryReport) panel).setContent(t.body, ad.toString());
			getGuiPanel().setSelected(panel);
		}
		else
		{	getGuiPanel().addTab(new ExecutionSummaryReport(t.body, ad.toString()));	}
	}

	
	public void processTransaction_ContextMenu(Table table, final MouseEvent mouseevent) {
		JPopupMenu popup = new JPopupMenu();
		Iterator<TableRow> itr 		= table.iterator();
		while (itr.hasNext()) {
			
			TableRow rw = itr.next();
			AbstractAction action;
			
			String label = rw.getString(table.header.indexOf("Label"));
			
			TableColumn c = rw.get(table.header.indexOf("Action"));
			if (c instanceof ActionData) {
				action = new CallAction(label, (ActionData) c);
				popup.add(action);
			}
			else if (c instanceof MultiColumn)
			{
				// one menu entry per action in the column
				MultiColumn mc = (MultiColumn)c;
				for (Iterator<TableColumn> iter = mc.iterator(); iter.hasNext(); ) {
					action = new CallAction(label, (ActionData) iter.next());
					popup.add(action);
				}
			}
		}
		popup.show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
	}

	
	private class CallAction
	extends AbstractAction {
		TransactionBody.ActionData action;
		
		CallAction(String title, TransactionBody.ActionData action) {
			super(title);
			this.action = action;
		}
		public void actionPerformed(ActionEvent e) {
			processAction(action, null, e);
	
		}
	}

	
	/**
	 * Process the left tree response: load the menu, expand its first
	 * level and show the main frame.
	 *
	 * @param resp the left tree response transaction
	 * @exception TransactionException if the tree table is empty
	 */
	public void processTransaction(Transaction.GetLeftTreeResponse resp)
	throws TransactionException {
	  
	  // An empty table raises the exception before the main frame is shown.
	  if (resp.body.isEmpty()) {
	    throw new TransactionException(
			resp,
			"LeftTree Table is empty, no menu is available.");
		}

	  processSubTree(resp.body, etaliqMenuRoot, resp.ticketNumber);
	  
	  // One level: the root and each of its direct children are expanded.
	  expandJTreeNode(new TreePath(etaliqMenuRoot), 1);
	  
	  // The main frame is shown only once the first menu has loaded.
	  PelnoTixMain.getMainFrame().setVisible(true);

	} 
	
	/**
	 * Process the GetSubTree transaction.
	 *
	 * @param tab the returned transaction body
	 * @param node the tree node in our tree represented by the table
	 * @param ticketNumber the ticket the table arrived with
	 */
	public void processSubTree(
		TransactionBody.Table tab, 
		EtaLeftTreeNode node, 
		UnsignedInt32 ticketNumber) {
	
	  // No need for a deferred dot/dot/dot if there is real data under
	  // this node.
	  //
	  if ((node.getChildCount() == 1) 
	  		&& (node.getLastChild() instanceof EtaDummyNode))
	  {
	    // Removes the "..." placeholder added by treeWillExpand, only when it is the node's sole
	    // child.
	    etaliqMenuTreeModel.updateModel(
			node.getLastChild(), 
			ERecordOperator.eRecordOperator_Delete, 
			node);
	  }
	  /*
	   * Over-ride the tickets with the table ticket.
	   * 
	   * If a node held a different ticket, that ticket is collected and
	   * cancelled once the table has been processed.
	   */
	  HashSet<UnsignedInt32> old = new HashSet<UnsignedInt32>();
	  // With no rows, no parent below picks up the ticket, so the node itself takes it.
	  if (tab.size() == 0) {	  
		  if (node.ticketNumber != null) { 
			  if (!node.ticketNumber.equals(ticketNumber))
				  old.add(node.ticketNumber);
		  }
		  
		  node.ticketNumber = ticketNumber;     
	  }
	  for (Iterator<TableRow> cElems = tab.iterator(); cElems.hasNext(); ) 
	  {
	    TableRow row = cElems.next();
        EtaLeftTreeNode newNode = null;
	    try 
	    {
          newNode =	new EtaLeftTreeNode(
			  new EtaTreeNodeObject(row, tab.header, 1));
  	    
  	      EtaLeftTreeNode parent =
  		    (EtaLeftTreeNode) 
  		    node.findParentOf(newNode.getTreeLevel());
  
  	      // A parent fed by another ticket has that ticket collected for cancelling; the same
  	      // ticket again is not collected.
  	      if (parent.ticketNumber != null) {
  	    	  if (!parent.ticketNumber.equals(ticketNumber))
  	    		  old.add(parent.ticketNumber);
  	      }
  	      parent.ticketNumber = ticketNumber;
  	      etaliqMenuTreeModel.updateModel(newNode, row.eRecordOperator, parent);
	    }
	    catch (Exception e)
	    {
		    String strBadNode = (newNode!=null) ? newNode.toString() : "(unknown)"; 
		    System.out.println("Error when processing sub-tree data for node '" + strBadNode + "': " + e.toString());
		  
		    new EtaErrorDialog(e, "Invalid tree data");
	    }	  
	  }
	  
	  // Called once after all rows, not per row.
	  etaliqMenuTreeModel.incrementalFinish();

	  // Old tickets are cancelled only after the table is in the model, and only those still live.
	  for (UnsignedInt32 i : old) {
		  if (PelnoTixTransactionTicketDispatcher.isLive(i)) {
			  new Transaction
			  	.CancelTicket(i)
			  	.queueOut(this);	  
		  }
	  }

	} // processSubTree
	
	
	/**
	 * Handle a closed ticket: drop the sub tree it fed, or pass it on
	 * to the tab it belongs to.
	 * 
	 * @param ct
	 */
	public void processTransaction(Transaction.CloseTicket ct)
	{		
		// Repaints first so the live and stale icons reflect the closed ticket, even when the
		// context is not an action.
		Object ctx = ct.getContextData();
		repaint();
		
		if (!(ctx instanceof ActionContext))
			return;
		
		ActionContext ac = (ActionContext)ctx;
		// A closed sub tree is emptied and collapsed, so the next expand fetches it again.
		if (EActionType.eActionType_SubTree.equals(ac.getType()))
		{
			EtaLeftTreeNode cNode = (EtaLeftTreeNode) ac.getContext();
			cNode.deleteAllNodes(etaliqMenuTreeModel);
			etaliqMenuTree.collapsePath(new TreePath(etaliqMenuTreeModel.getPathToRoot(cNode)));
		}
		else 	
		if (EActionType.eActionType_RightTabs.equals(ac.getType()))
		{
			Reference<JComponent> ref = tabCache.get(ac.getAction());
			JComponent jnl = null;
			
			if (ref != null)
				jnl = (JComponent) ref.get();
			
			if ((jnl != null) && (jnl instanceof TransactionTicketProcessor))
				((TransactionTicketProcessor)jnl).processTransaction(ct);		
			else
			if (jnl != null)
				new EtaErrorDialog("Sync error, non-ticket processor processing tickets.");
		}
		else
		{
			new EtaErrorDialog("Sync error, data may be out of date.");
		}
	}
	
	
	/**
	 * Process a tree node expand.
	 *
	 * A node that is neither live nor populated fires its expand action
	 * and gets a &quot;...&quot; placeholder child until the data arrives.
	 *
	 * @param t the tree expansion event
	 */

	@Override
	public void treeWillExpand(TreeExpansionEvent t) {
		EActionWhen when = EActionWhen.eActionWhen_ExpandTree;
		TreePath treePath = t.getPath();
		EtaLeftTreeNode etn =(EtaLeftTreeNode) treePath.getLastPathComponent();
		
		// Live or already populated nodes expand without a request.
		if (etn.isLive() 
				|| etn.getChildCount() > 0)
			return;
		
		// The "..." placeholder is added only when an expand action was sent, and stays until the
		// sub tree response removes it.
		if (processEvent(etn, when, treePath, t))
		{
			etaliqMenuTreeModel.updateModel(
				makeDotDotDot(),
				ERecordOperator.eRecordOperator_Create,
				etn
			);
			etaliqMenuTreeModel.incrementalFinish();
		}
	}
	
	
	/**
	 * Process a tree collapse request.
	 * <p>
	 * Throwing an ExpandVetoException stops the collapse.<p>
	 * Handles case:
	 * <ul>
	 *   <li>Stop collapse of the root or when the collapse action was handled
	 *   <li>Drop a sub tree that is not live when collapsed
	 * </ul>
	 * @param t the tree expansion event
	 */
	public void treeWillCollapse(TreeExpansionEvent t)
	throws ExpandVetoException {
		
		DispatcherProtocol.EActionWhen when = DispatcherProtocol.EActionWhen.eActionWhen_CollapseTree;
		EtaLeftTreeNode etn = (EtaLeftTreeNode) t.getPath().getLastPathComponent();
		
		/*
		 * Special Case: If this is the root node for the model...
		 */
		if (etn == etaliqMenuRoot)
		{	throw new ExpandVetoException(t);	}
		
		// A collapse action that was handled keeps the node open.
		if (processEvent(etn, when, null, t))
		{	throw new ExpandVetoException(t);	}
		
		// Descendant tickets are cancelled before the nodes are deleted, since the walk needs the
		// nodes.
		if (etn.isSubTree() && !etn.isLive())
		{
			closeChildrensTickets(etn);
			
			etn.deleteAllNodes(etaliqMenuTreeModel);
		}

	} //treeWillCollapse

	
	protected void closeChildrensTickets(EtaSimpleNode node)
	{
		for (Iterator<EtaSimpleNode> itr = node.iterator(); itr.hasNext();)
		{
			EtaSimpleNode cNode = itr.next();
			if (cNode instanceof EtaLeftTreeNode)
			{
				UnsignedInt32 ticket =  ((EtaLeftTreeNode)cNode).ticketNumber;

				// A node with no ticket sends no cancel, but its children are still visited.
				if (ticket != null)
				{
					new Transaction.CancelTicket(ticket).queueOut(this);
					PelnoTixTransactionTicketDispatcher.forgetTransactionContext(ticket);
				}
			}
			
			// Depth first over the whole sub tree, not just direct children.
			closeChildrensTickets(cNode);
		}
	}
	
	
	/**
	 * Method not implemented
	 * @param m_eve
	 */
	public void mouseClicked(java.awt.event.MouseEvent m_eve) {
	  
	}


	/**
	 *	Processes a mouse pressed event.<p>
	 *
	 *	A single click selects the node under the mouse and fires its
	 *	select action (left button) or right click action (other buttons).
	 *
	 * @param m_eve the mouse event
	 */
	public void mousePressed(java.awt.event.MouseEvent m_eve) {
		// Only the first press of a click series is handled; the second press of a double click is
		// ignored.
		if (m_eve.getClickCount() != 1)
		  return;

		TreePath treePathBeingSelected = etaliqMenuTree.getPathForLocation(m_eve.getX(), m_eve.getY());
		if (treePathBeingSelected == null)
		  return;	
		
		// The node is selected before its action runs.
		etaliqMenuTree.setSelectionPath(treePathBeingSelected);
		// The left button fires the select action; any other button fires the right click action.
		processEvent((EtaLeftTreeNode)treePathBeingSelected.getLastPathComponent(),
				m_eve.getButton() == MouseEvent.BUTTON1 
					? 	DispatcherProtocol.EActionWhen.eActionWhen_SelectItem 
					:	DispatcherProtocol.EActionWhen.eActionWhen_RightClick,
				treePathBeingSelected, m_eve);

	} 

	
	/**
	 *  Method not implemented
	 *
	 * @param m_eve
	 */
	public void mouseReleased(java.awt.event.MouseEvent m_eve) {
	}


	/**
	 *
	 *	Method not implemented.
	 *
	 *	@param mouseevent
	 */

	public void mouseEntered(java.awt.event.MouseEvent mouseevent) {
	}


	/**
	 *	Method not implemented.
	 *
	 *	@param mouseevent
	 */
	public void mouseExited(java.awt.event.MouseEvent mouseevent) {
	}


	/**
	 * Pass focus requests on to the menu tree.
	 */
	public boolean requestFocusInWindow()
	{	return etaliqMenuTree.requestFocusInWindow();	}
	
	
	/**
	 * Perform the first action of the node that is bound to the given
	 * event kind.<p>
	 *
	 * @param node the tree node
	 * @param when the kind of event
	 * @param treePath the path of the node, may be null
	 * @param eo the event object
	 * @return whether an action was performed
	 */
	public boolean processEvent( 
			EtaLeftTreeNode node
			, EActionWhen when
			, TreePath treePath
			, java.util.EventObject eo
			)
	{
		Iterator<TableColumn> ic = 
				((MultiColumn) node.get(EColumnType.eColumnType_Action))
				.iterator();
		
		while (ic.hasNext())
		{
			ActionData action = ( ActionData ) ic.next();	
			// eActionWhen holds the set of event kinds the action responds to.
			if (!action.eActionWhen.contains(when))
				continue;
			
			// Only the first action bound to this event kind runs. A copy carrying the actual
			// event kind is sent instead of the stored action.
			return processAction(
				  new ActionData(action.eActionType, when, action.data)
				, node
				, eo);
		}
		
		return false;
	}
	
	
	/**
	 * Select the cached tab of an action if it is still shown, otherwise
	 * resolve the action.
	 * 
	 * @param action
	 * @param node
	 * @param e
	 * @return
	 */
	public boolean processAction(ActionData action, EtaLeftTreeNode node, EventObject e)
	{
		Reference<JComponent> dalf = tabCache.get(action);
		Container c = null;
		// An absent entry or a cleared reference leaves c null, and the action is resolved again.
		if (dalf != null)c = (Container) dalf.get();
		
		// walk up the parents, selecting each in its tabbed pane, until
		// the desktop tab is found
		while (c != null)
		{
			// Stops at the first container that is itself a desktop tab. On the way up, each
			// enclosing tabbed pane selects the child it holds, so a version tab nested in a file
			// panel becomes visible before the desktop tab is selected.
			int i = guiPanel.getIndexOf(c);
			if (i >= 0)
			{
				guiPanel.setSelected(i);
				return true;
			}
			Container p = c.getParent();
			if (p != null && (p instanceof JTabbedPane))
				((JTabbedPane)p).setSelectedComponent(c);
			c = p;
		}
		
		return resolveAction(action, node, e);
	}

	
	/**
	 * Carry out an action: send a call action request, or open the local
	 * panel the action names.
	 * @param action
	 * @param node
	 * @param e
	 * @return
	 */

	public boolean resolveAction(ActionData action, EtaLeftTreeNode node, EventObject e)
	{
		switch (action.eActionType) {
		// None and Download keep the event as context; context menu actions keep both node and
		// event, because the popup is shown where the mouse event occurred.
		case eActionType_None:
		case eActionType_Download:
			return sendCallAction(action, new ActionContext(action, e));
			
		
		case eActionType_SubTree:
		case eActionType_RightTabs:
		case eActionType_DisplayFile:
		case eActionType_FileInfo:
		case eActionType_EditFilter:
		case eActionType_EditSchedule:
		case eActionType_Reporting:
		case eActionType_Url:
			return 
				sendCallAction(action, new ActionContext(action, node));
		
		
		case eActionType_ContextMenu:
			return 
				sendCallAction(action, new ActionContext(action, node, e));

		// These actions open a local panel and send no request.
		case eActionType_UserManagement:
			PelnoTixMain.getMainFrame().openNewPanel("User Management");
			return true;
			
		case eActionType_Scheduler:
			PelnoTixMain.getMainFrame().openNewPanel("Scheduler");
			return true;
			
			
		case eActionType_Messaging:
			PelnoTixMain.getMainFrame().openNewPanel("Messenger");
			return true;
			

		case eActionType_FilterManager:
			PelnoTixMain.getMainFrame().openNewPanel("Filter Management");
			return true;
			
			
		case eActionType_GroupManagement:
			PelnoTixMain.getMainFrame().openNewPanel("Group Management");
			return true;
		
		case eActionType_AccessControl:
			JComponent cpnt = PelnoTixMain.getMainFrame().openNewPanel("Permissions");

			if (cpnt instanceof AccessControlPanel)
			{
				// The action data holds the entity type then the entity name, read in that order.
				EtaIPCBuffer ipcBuf = new EtaIPCBuffer(action.data);
				String		 strEntityType = ipcBuf.getString();
				EAccessTarget aType = GuiProtocol.toEAccessTarget(strEntityType);
				String	   	 strEntityName = ipcBuf.getString();
				((AccessControlPanel)cpnt).setTarget(aType, strEntityName);
			}
			return true;			
			
		case eActionType_dummy: 
		case eActionType_GetList:
		default:
		  new EtaErrorDialog(action.eActionType.toString(), guiPanel, 
			  "Unprocessed action");
			break;
		}
		return false;
	}

	
	
	/**
	 * Queue a call action request carrying the given context.
	 *
	 * @return always true
	 */
	public boolean sendCallAction(ActionData actionData, ActionContext atc)
	{
		// The context comes back as getContextData on the response and on CloseTicket, where it
		// picks the handler.
		Transaction.CallActionRequest t = new Transaction.CallActionRequest(actionData);
		t.setContextData(atc);
		t.queueOut(this);
		
		return true;
	}


	/**
	 * Expand the path, then recursively expand its children down to
	 * the given number of levels.
	 * 
	 * @param path
	 * @param levels
	 */

	public void expandJTreeNode(TreePath path, int levels) {
		
		Object o = path.getLastPathComponent();
		
		// Leaves and null components end the recursion.
		if ((o == null) 
				|| (etaliqMenuTreeModel.isLeaf(o)))
			return;
		
		TreePath expanedPath = path;
		etaliqMenuTree.expandPath(expanedPath);

		// With levels 0 only the path itself is expanded; each level down lowers levels by one.
		if (levels > 0) {
			
		
		  for (int i = 0; 
				 	i < etaliqMenuTreeModel.getChildCount(o); 
				i++) 
		  {
			expanedPath = 
	  			path.pathByAddingChild(
					etaliqMenuTreeModel.getChild(o, i));

		    expandJTreeNode(expanedPath, levels-1);
		  }
		}
		
	} 


}  // EtaliqMenuTreeScrollPane
