package pelnoTix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.SoftReference;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/** 
 * <p>
 * Displays File contents
 * </p>
 */
public class DisplayFile extends JPanel implements TransactionTicketProcessor, CloseListener, PropertyChangeListener, DBAMProtocol {

	public interface DisplayFileComponent extends TransactionTicketProcessor {

		public static class RelativePosition {
			String tabID = null;

			int first;
			int last;

			/**
			 * A single position at -1 with no tab.
			 */
			public RelativePosition() {
				this(null, -1);
			}

			RelativePosition(int first) {
				this(null, first);
			}

			RelativePosition(int first, int last) {
				this(null, first, last);
			}

			RelativePosition(String tabID, int first) {
				this(tabID, first, first);
			}

			RelativePosition(String tabID, int first, int last) {
				this.tabID = tabID;
				this.first = first;
				this.last = last;
			}

			public boolean overlaps(DisplayFileComponent.RelativePosition rp) {
				// The bounds are inclusive and the tab ids must match, with null matching null.
				// For example, [2->5] overlaps [5->9].
				return (tabID == null ? rp.tabID == null : tabID.equals(rp.tabID)) &&
						first <= rp.last && rp.first <= last;
			}

			@Override
			public boolean equals(Object obj) {
				if (!(obj instanceof RelativePosition))
					return false;
				RelativePosition rp = (RelativePosition) obj;
				return first == rp.first && last == rp.last && (tabID == null ? rp.tabID == null : tabID.equals(rp.tabID));
			}

			/**
			 * Equal positions have equal fields, so their hashes agree. For example, first=3,
			 * last=5 with no tab gives (3<<16)^5 = 196613.
			 */
			@Override
			public int hashCode() {
				// Spread first into the upper 16 bits and xor in the low byte of last.
				return (tabID == null ? 0 : tabID.hashCode()) ^ (first << (Integer.SIZE / 2))
				^ (last & 0xff);
			}

			@Override
			public String toString() {
				String s = "[";
				if (tabID != null)
					s += tabID + ":";
				s += first;
				if (last != first)
					s += "->" + last;
				return s + "]";
			}
		}

		/**
		 * Retrieves the ticket number that will be associated with incoming requests.
		 * @return the ticket number
		 */
		public UnsignedInt32 getTicketNumber();

		/**
		 * Sets the ticket number that will be associated with incoming requests.
		 * @param ticketNumber the ticket number
		 */
		public void setTicketNumber(UnsignedInt32 ticketNumber);

		/**
		 * Retrieve information so the view can be positioned where it was previously from a tab with the given id.
		 * 
		 * @param tabID
		 * @return List of RelativePositions
		 */
		public Vector<RelativePosition> getRelativePosition(String tabID);

		/**
		 * Set the view to a position equivalent to the one represented by the given list.
		 * @param rp An image of the object to set to.
		 * @param tabID The tabID of the requestee.  That is so the requestee can verify that the RelativePosition was
		 * retrieved from the correct source.
		 * @return true upon success, otherwise false
		 */
		public boolean setRelativePosition(Vector<RelativePosition> rp, String tabID);

		public boolean requestFocusInWindow();

		public String getName();

		public void setName(String name);

		public void addPropertyChangeListener(PropertyChangeListener listener);

		public void removePropertyChangeListener(PropertyChangeListener listener);
	}

	private static final long serialVersionUID = 20L;

	private static final int debug = 0;

	// The component displaying the file content, held behind a soft reference.
	private SoftReference<DisplayFileComponent> displayComponent = new SoftReference<>((DisplayFileComponent) null);

	// Key of the file; also used as the tab id for relative positions.
	final String fileKey;

	final ActionContext context;
	// The file version ID to request
	String fileVersionId;
	// The type of the displayed file.
	DispatcherProtocol.EFileType fileType;

	// The File information
	TransactionBody.Table fileInformation;

	// The scroll pane which wraps the display component.
	private JScrollPane jsp;

	// Hard reference to keep the data safe from being gobbled up by the
	// garbage collector.
	private DisplayFileComponent hardReference;

	/**
	 * Construct a DisplayFile from a CallActionResponse.
	 *  
	 * @param fileVersionId used to get the file content when one is not included in the response.
	 * @param response
	 */
	public DisplayFile(String fileVersionId, Transaction.CallActionResponse response) {
		// fileKey is null here, so table file types cannot restore a relative position.
		this(null, response.getContextData(), fileVersionId);
		processTransaction(response);
	}

	/**
	 * Reads two strings in order from the action data. The second is returned only when the first
	 * is "DBVID"; otherwise the result is null.
	 */
	static final String hackExtractVersionId(Transaction.CallActionResponse car) {
		// Extract a table version ID from the action data when it is tagged DBVID.
		EtaIPCBuffer eeb = new EtaIPCBuffer(car.getContextData().getAction().data);
		String index0 = eeb.getString();
		String index1 = eeb.getString();
		if ("DBVID".equals(index0))
			return index1;
		return null;
	}

	/**
	 * Construct a DisplayFile from an actionContext and fileKey.  Relies on this to make a get file call to download content.
	 * 
	 * @param fileKey the file key
	 * @param actionContext
	 * @param fileVersionId used to get the file content when one is not included in the response.
	 */
	public DisplayFile(String fileKey, ActionContext actionContext, String fileVersionId) {
		super(new BorderLayout());
		this.fileKey = fileKey;
		context = actionContext;
		this.fileVersionId = fileVersionId;

		// Assume we will not find any file information.
		fileInformation = null;

		setRequestFocusEnabled(false);
	}

	/**
	 * Construct a DisplayFile from a file information table.
	 * 
	 * @param tab
	 */
	public DisplayFile(TransactionBody.Table tab) {
		super(new BorderLayout());
		fileKey = tab.getString(0, "FILE_ID");
		// With no context, fetchFile requests the content by fileVersionId.
		context = null;
		fileVersionId = tab.getString(0, "FILE_VERSION_ID");
		fileInformation = tab;
		setRequestFocusEnabled(false);
	}

	public static String getDefaultName(TransactionBody.Table fileInfo) {
		// Uses row 0, for example "report (v3)".
		return fileInfo.getString(0, "FILE_NAME") + " (v" + fileInfo.getString(0, "FILE_VERSION") + ")";
	}

	public void onClose() throws AbortCloseException {
		// The order is component, then child components, then tickets. An AbortCloseException from
		// any step stops the rest, so the tickets stay open.
		Object c = displayComponent.get();
		if (c != null && c instanceof CloseListener)
			((CloseListener) c).onClose();
		// Close any child components that listen for close.
		for (Component curr : getComponents()) {
			if (curr instanceof CloseListener)
				((CloseListener) curr).onClose();
		}
		TicketCloser.closeTicketsFor(this);
	}

	@Override
	public void setVisible(boolean aFlag) {
		super.setVisible(aFlag);
		// Hiding drops only the scroll pane and keeps the soft reference. Showing rewraps the
		// surviving component, or refetches it if it was reclaimed.
		if (!aFlag) {
			try {
				removeFileContent();
			} catch (AbortCloseException e) {}
		} else if (jsp == null) {
			DisplayFileComponent c;
			if (null != (c = displayComponent.get())) {
				add(jsp = wrap(c), BorderLayout.CENTER);
				validate();
				c.requestFocusInWindow();
			} else
				fetchFile();
		}
	}

	@Override
	public boolean requestFocusInWindow() {
		DisplayFileComponent dfc = displayComponent.get();
		if (dfc != null)
			return dfc.requestFocusInWindow();
		return super.requestFocusInWindow();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if ("name".equals(evt.getPropertyName()))
			setName(evt.getNewValue().toString());
		else if ("fileVersionId".equals(evt.getPropertyName()))
			fileVersionId = evt.getNewValue().toString();
		else if ("editable".equals(evt.getPropertyName())) {
			// An editable component is pinned in hardReference so the soft reference cannot drop
			// unsaved content. Anything other than FALSE counts as editable.
			if (Boolean.FALSE.equals(evt.getNewValue()))
				// The file is not editable so the display object may be reclaimed.
				hardReference = null;
			// Keep the editable display object alive.
			else
				hardReference = displayComponent.get();
		}
	}

	/**
	 * React to an update in the file version.  Refetches the content if displayed,
	 * otherwise drops the content.
	 */
	public void fileUpdated() {
		if (isVisible())
			fetchFile();
		else
			try {
				removeFileContent();
				// Clearing the soft reference makes the next setVisible(true) fetch the content
				// again instead of reusing stale content.
				displayComponent.clear();
			} catch (AbortCloseException e) {
				new EtaErrorDialog(e, this, "Remote Update Aborted");
			}
	}

	private void fetchFile() {
		// With a context the action is repeated; otherwise the content is requested by version id.
		if (context != null) {
			Transaction.CallActionRequest car = new Transaction.CallActionRequest(context.getAction());
			car.setContextData(context);
			car.queueOut(this);
		} else {
			Transaction.GetFileContentRequest gfcr = new Transaction.GetFileContentRequest(fileVersionId);
			((DispatcherProtocol.ETA_ComCC_Req_GetFileContent) gfcr.control).bFileVersionIdFollows = true;
			gfcr.queueOut(this);
		}
	}

	private void removeFileContent() throws AbortCloseException {
		if (jsp != null) {
			if (jsp instanceof CloseListener)
				((CloseListener) jsp).onClose();
			remove(jsp);
			// A null jsp is what lets setVisible(true) rebuild the view.
			jsp = null;
		}
	}

	public String getFileVersionId() {
		return fileVersionId;
	}

	public DisplayFileComponent getDisplayComponent() {
		return displayComponent.get();
	}

	/** 
	 * Dispatches the transaction to the matching handler in this thread.
	 */
	public void processTransaction(Transaction transaction) {
		Relay.processTransactionInThisThread(this, transaction);
	}

	/**
	 * Display the file content returned by this action
	 * @param car the the Call Action Response
	 */
	public void processTransaction(Transaction.CallActionResponse car) {
		boolean bCache = true;
		// Defaults to cacheable when the response carries no control block.
		if (car.control != null)
			bCache = ((DispatcherProtocol.ETA_ComCC_Res_CallAction) car.control).bCacheable;
		processFileBody(car, bCache);
	}

	/**
	 * Display the file content returned in this file content response
	 * @param gfcr the response
	 */
	public void processTransaction(Transaction.GetFileContentResponse gfcr) {
		// File content responses are never treated as cacheable.
		processFileBody(gfcr, false);
	}

	/**
	 * Process the file body
	 * @param tran to get the file body. It may be a Get File Content Rsp or a Call Action Rsp.
	 * @param isCacheable whether the data may be cached.
	 */
	public void processFileBody(Transaction tran, boolean isCacheable) {
		DisplayFileComponent dfcRelay = displayComponent.get();
		if (dfcRelay != null) {
			// A component whose ticket is still live takes updates itself. The transaction reaches
			// it only when that component is its processor; any other live ticket is cancelled so
			// it is not left open. In both cases the view is not rebuilt.
			if (PelnoTixTransactionTicketDispatcher.isLive(dfcRelay.getTicketNumber())) {
				TransactionProcessor tp = tran.getTransactionProcessor();
				UnsignedInt32 ticket = tran.ticketNumber;
				if (tp == dfcRelay)
					tp.processTransaction(tran);
				else if (PelnoTixTransactionTicketDispatcher.isLive(ticket))
					new Transaction.CancelTicket(ticket).queueOut(this);
				return;
			}
			// The ticket is dead, so the old view is removed before a new one is built. If the
			// close is aborted, the old view stays and nothing is rebuilt.
			try {
				removeFileContent();
			} catch (AbortCloseException e) {
				new EtaErrorDialog(e, this, "Remote Update Aborted");
				return;
			}
		}
		// fileType is assigned here, before displayComponent is replaced below. So once a
		// component exists, the switches in set/getRelativePosition see a non-null type.
		fileType = ((TransactionBody.File) tran.body).eFileType;
		switch (((TransactionBody.File) tran.body).eFileFormat) {
		case eFileFormat_Text:
			final TransactionBody.File t = TransactionBody.File.cast(tran.body, TransactionBody.TextRecord.class);
			// File information takes precedence, then a valid version id; otherwise a plain list
			// is shown.
			if (fileInformation != null) {
				dfcRelay = new DisplayTextData(t, fileInformation);
			} else// Setup so can refresh file content.
			if (DisplayTextData.vidIsValid(fileVersionId)) {
				dfcRelay = new DisplayTextData(t, fileVersionId);
			} else {
				dfcRelay = new DisplayListData(t);
			}
			break;
		case eFileFormat_Table:
			dfcRelay =  new DisplayTableData((TransactionBody.Table) tran.body);
			break;
		case eFileFormat_TreeTable:
			final EtaTreeTableModel ettm = new EtaTreeTableModel((TransactionBody.Table) tran.body);
			// Pass the ticket number and caching flag to the root.
			ettm.getRoot().ticketNumber = tran.ticketNumber;
			ettm.getRoot().bCacheable = isCacheable;
			dfcRelay = new DisplayTreeTableData(ettm);
			break;
		}
		// Did it find anything
		if (dfcRelay != null) {
			dfcRelay.setName(getName());
			// The ticket is forwarded before it is stored. Later live updates then go to the new
			// component, and the liveness check above reads the same number.
			if (tran.isLive()) {
				// Then make it live
				PelnoTixTransactionTicketDispatcher.forwardTicketTo(tran.ticketNumber, dfcRelay);
				dfcRelay.setTicketNumber(tran.ticketNumber);
			}
			// Keep only a soft reference to the component.
			displayComponent = new SoftReference<DisplayFileComponent>(dfcRelay);
			// Add it to the display on the dispatch thread rather than
			// waiting for Swing in this thread.
			final DisplayFileComponent finalComponent = dfcRelay;
			// The scroll pane is added on the event dispatch thread, after this method returns,
			// unless setVisible has wrapped the component in the meantime.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (jsp == null)
						add(jsp = wrap(finalComponent), BorderLayout.CENTER);
					revalidate();
					finalComponent.requestFocusInWindow();
					finalComponent.addPropertyChangeListener(DisplayFile.this);
					// The cache holds a position requested before any component existed.
					// displayComponent is already set at this point, so the call applies the
					// position and clears the cache.
					if (cache != null) // was loaded before
						setRelativePosition(cache);
				}
			});
		}
	}

	protected JScrollPane wrap(DisplayFileComponent comp) {
		JScrollPane ret;
		if (comp instanceof JTable)
			ret = new EtaScrollableTablePane((JTable) comp);
		else if (comp instanceof JComponent)
			ret = new JScrollPane((JComponent) comp);
		else
			return null;
		// On Linux only, the viewport repaints its whole view on every scroll.
		if ("Linux".equals(System.getProperty("os.name")))
			ret.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
		return ret;
	}

	/**
	 * Close the Ticket associated with this item
	 * 
	 * @param tt
	 */
	public void processTransaction(Transaction.CloseTicket tt) {
		DisplayFileComponent c;
		// Closes only the ticket held by the current component.
		if (null != (c = displayComponent.get()) && tt.ticketNumber.equals(c.getTicketNumber())) {
			c.processTransaction(tt);
		}
	}

	Vector<DisplayFileComponent.RelativePosition> cache = null;

	/**
	 * Set the display to be at this location.
	 * 
	 * @param rp
	 * @return true when done
	 */
	boolean setRelativePosition(Vector<DisplayFileComponent.RelativePosition> rp) {
		DisplayFileComponent dfc = displayComponent.get();
		// The position is kept and applied once the content arrives.
		if (dfc == null) {
			this.cache = rp;
			return false;
		}
		cache = null;
		switch (fileType) {
		case eFileType_DetailedReport:
		case eFileType_ExecutionIndex:
		case eFileType_SummaryReport:
		case eFileType_SyntaxReport:
		case eFileType_AlarmLog:
		case eFileType_ConsoleLog:
		case eFileType_UserDefined:
			return dfc.setRelativePosition(rp, null);
		case eFileType_NodeTable:
		case eFileType_SlotTable:
		case eFileType_CardTable:
		case eFileType_ExecTable:
		case eFileType_ReplaceTable:
		case eFileType_TestPlan:
			// Table positions are tagged with fileKey as the tab id, so without a key they cannot
			// be matched.
			if (fileKey == null)
				return false;
			return dfc.setRelativePosition(rp, fileKey);
		default:
			return dfc.setRelativePosition(rp, null);
		}
	}

	/**
	 * Get the list of relative position for this window.
	 * 
	 * @return a list of relative positions for the given tabID.
	 */
	Vector<DisplayFileComponent.RelativePosition> getRelativePosition() {
		DisplayFileComponent dfc = displayComponent.get();
		// With no component an empty list is returned, never null.
		if (dfc == null)
			return new Vector<DisplayFileComponent.RelativePosition>();
		switch (fileType) {
		case eFileType_DetailedReport:
		case eFileType_ExecutionIndex:
		case eFileType_SummaryReport:
		case eFileType_SyntaxReport:
		case eFileType_AlarmLog:
		case eFileType_ConsoleLog:
		case eFileType_UserDefined:
			return dfc.getRelativePosition(null);
		case eFileType_NodeTable:
		case eFileType_SlotTable:
		case eFileType_CardTable:
		case eFileType_ExecTable:
		case eFileType_ReplaceTable:
		case eFileType_TestPlan:
			return dfc.getRelativePosition(fileKey);
		default:
			return dfc.getRelativePosition(null);
		}
	}
}
