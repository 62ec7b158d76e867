package pelnoTix;

import java.awt.Component;
import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The class <code>DisplayEtaReportFile</code> is a specialized
 * tabbed pane specifically designed to
 * display the different ETA report files that might
 * be returned by an execution "File -&gt; Open".  It primarily handles the
 * different tab actions that may be performed.
 */
@SuppressWarnings("serial")
public class DisplayEtaReportFile extends EtaTabbedPane
	implements ChangeListener, CloseListener, DBAMProtocol,
	           DispatcherProtocol, TransactionTicketProcessor, AccessControlledComponent,
			   AccessIdListener
{
	/** the files version number for de-serialization */
	private static final	long	serialVersionUID	= 20;
	/** the execution's key in the database (given by server) */
	private final	String	key;
	/** the file tab that was selected last */
	private DisplayFile oldSelectedComponent;
	/** turn the state change listener off and on as tabs are added and removed */
	private boolean updating = false;
	/** the table header last shown; a different header rebuilds all tabs */
    private TransactionBody.TableHeader header = null;

	/** ETA execution attributes component (tab "Attributes"), or null */
	private DisplayAttributes attributes = null;

	/**
	 * create a new <code>DisplayEtaReportFile</code> for an action response
	 *
	 * @param response the response that initiated the report file
	 */
    public DisplayEtaReportFile(Transaction.CallActionResponse response)
    {
        // The key and the tab-pane name are both derived from the same response.
        this(response, extractKey(response), extractFileId(response));
    }

    /** extract the file id from the response, or null if it has none */
    private static String extractFileId(Transaction.CallActionResponse response)
    {
        // A NullPointerException anywhere along the chain yields a null name.
        try
        {
            return response.getContextData().getContext().toString();
        }
        catch (NullPointerException e)
        {
            return null;
        }
    }

    /** extract the execution key from the response -- utility method */
    private static String extractKey(Transaction.CallActionResponse response)
    {
        // The first string in the action data is skipped; the second is the execution key.
        EtaIPCBuffer b = new EtaIPCBuffer(response.getContextData().getAction().data);
        b.getString();
        return b.getString();
    }

	/**
	 * create a new <code>DisplayEtaReportFile</code> for an action response
	 *
     * @param response a response to use to get the server table
	 * @param key the unique ETA SDK key
	 * @param name the file name (start) representing this report file
	 */
    public DisplayEtaReportFile(Transaction.CallActionResponse response, String key, String name)
	{
		// listen for a tab change
		addChangeListener(this);

		// place the tabs at the bottom
		super.setTabPlacement(SwingConstants.BOTTOM);

		// don't take key focus on the tab itself
		super.setRequestFocusEnabled(false);

		this.key = key;
		super.setName(name);
        addFileTabs((TransactionBody.Table)response.body);
	}

	/** key focus should go to the selected tab */
	@Override
    public boolean requestFocusInWindow()
    {
        java.awt.Component comp = getSelectedComponent();
		// With no tab selected, the focus falls back to the tab pane itself.
		return comp!=null ? comp.requestFocusInWindow() : super.requestFocusInWindow();
    }

	/** 
	 * this file view is passed an ETA protocol transaction, which is translated into
	 * the corresponding object type and processed through <code>processTransaction</code>.
	 */
    @Override
    public void processTransaction(Transaction transaction)
    {
	    Relay.processTransaction(this, transaction);
	}

    /** use it and forget it */
    @Override
    public void processTransaction(Transaction.CloseTicket transaction)
	{
		// do nothing
	}

	/**
	 * the call action response contains updated file information;
	 * the file tabs are updated with it.
	 */
    public void processTransaction(Transaction.CallActionResponse transaction)
    {
        addFileTabs((TransactionBody.Table)transaction.body);
    }

    /**
     * add, update and remove the file tabs as given by the rows of the table.
     *
     * @param table the reply containing the updated file information
     */
    protected void addFileTabs(TransactionBody.Table table)
    {
        // The current selection is remembered so it can be restored after the tabs change.
        Component      selected = getSelectedComponent();
        int     tabIdIndex = table.header.indexOf("TabID"),
                labelIndex = table.header.indexOf("Label"),
                fileVersionIndex = table.header.indexOf("FILE_VERSION_ID");

        // Rows are sorted in place by numeric TabID. The sort is stable, so non-numeric ids count
        // as 0 and keep their order.
        Collections.sort(table, new TableComparator(tabIdIndex));

        // Suppresses stateChanged while tabs are added and removed, so position carry-over only
        // follows real selection changes.
        updating = true;

        // This is an identity comparison: a new header object rebuilds every tab, with a fresh
        // Attributes tab at index 0, and drops the selection.
        if (header != table.header)
        {
            header = table.header;
            removeAll();
            selected = null;
    		attributes = new DisplayAttributes(key);
    		attributes.setName("Attributes");
    		// Access-id changes of the attributes are forwarded to this pane's listeners.
    		attributes.addAccessIdListener(this);
    		add(attributes);
        }

        // index starts after the Attributes tab and only moves forward across rows.
        int index = 1;
        for (TransactionBody.TableRow row : table)
        {
            String    tabId = row.getString(tabIdIndex);
            String    label = row.getString(labelIndex);

            switch (row.eRecordOperator)
            {
                case eRecordOperator_Create:
                {
                    final String fileVersionId = row.getString(fileVersionIndex);
                    final ActionContext actionContext =
                            new ActionContext(searchVector(row.columns), row);
                    final DisplayFile   df = new DisplayFile(tabId, actionContext, fileVersionId);

                    df.setName(label);

                    // Tabs without an id are inserted at the current position, in row order.
                    if (tabId == null || "".equals(tabId))
                        insertTab(label, null, df, null, index++);
                    else
                    {
                        // Otherwise the loop skips forward to the first file tab whose key sorts
                        // after tabId by String order, so "10" sorts before "9".
                        for (; index < getTabCount(); index++)
                        {
                            Component c = getComponentAt(index);
                            if (c instanceof DisplayFile
                                && ((DisplayFile)c).fileKey != null
                                && tabId.compareTo(((DisplayFile)c).fileKey) < 0)
                                break;
                        }
                        insertTab(label, null, df, null, index);
                    }

                    // Only when nothing is selected does the first summary report tab become the
                    // selection.
                    if (selected == null
                        && ("Summary Report".equals(label) || "SummaryReport".equals(label)))
                        selected = df;

                    break;
                }
                case eRecordOperator_Update:
                    // The matching tab is renamed and its file notified; an unmatched id is
                    // ignored.
                    for (int i = 0; i < getTabCount(); i++)
                    {
                        // the attributes tab is not a file
                        if (!(getComponentAt(i) instanceof DisplayFile))
                            continue;
                        DisplayFile df = (DisplayFile)getComponentAt(i);
                        if (df.fileKey != null && df.fileKey.equals(tabId))
                        {
                            setTitleAt(i, label);
                            df.fileUpdated();
                            break;
                        }
                    }
                    break;
                case eRecordOperator_Delete:
                    for (int i = 0; i < getTabCount(); i++)
                    {
                        // the attributes tab is not a file
                        if (!(getComponentAt(i) instanceof DisplayFile))
                            continue;
                        DisplayFile df = (DisplayFile)getComponentAt(i);
                        if (df.fileKey != null && df.fileKey.equals(tabId))
                        {
                            if (selected == df)
                                selected = null;
                            removeTabAt(i);
                            break;
                        }
                    }
                    break;
            }
        }

        updating = false;

        // select (or re-select) (*something* must be selected!)
        if (selected == null)
            selected = getSelectedComponent();
        if (selected != null)
            setSelectedComponent(selected);
    }

    /** sort rows by the numeric value of the given column; non-numbers count as zero. */
    private static class TableComparator
        implements Comparator<TransactionBody.TableRow>, Serializable
    {
        /** the serial version unique identifier */
	    private static final long	serialVersionUID	= -7048098702393497116L;
        int indexColumn;

        TableComparator(int idx)
        {
            indexColumn = idx;
        }

        public int compare(TransactionBody.TableRow e1, TransactionBody.TableRow e2)
        {
            int n1 = 0, n2 = 0;
            try
            {
                n1 = Integer.parseInt(e1.getString(indexColumn));
            }
            catch (NumberFormatException e)
            {
            }
            try
            {
                n2 = Integer.parseInt(e2.getString(indexColumn));
            }
            catch (NumberFormatException e)
            {
            }

            // Orders rows by plain subtraction; equal numbers compare as 0.
            return (n1 - n2);
        }
    }

	/** 
	 * searches the columns, descending into multi-columns, for the action
	 * data that is triggered when an item is selected.
	 *
	 * @param v the columns to search
	 * @return the matching <code>ActionData</code>, or null if there is none
	 */
	private static TransactionBody.ActionData searchVector(Vector<TransactionBody.TableColumn> v)
	{
		// The search is depth-first: the first ActionData triggered on item selection wins,
		// including one nested in an earlier multi-column.
		for (TransactionBody.TableColumn c : v)
		{
			if (c instanceof TransactionBody.MultiColumn)
			{
                TransactionBody.ActionData a = searchVector((TransactionBody.MultiColumn)c);
				if (a != null)
					return a;
			}
			else if (c instanceof TransactionBody.ActionData)
			{
                TransactionBody.ActionData a = (TransactionBody.ActionData)c;
                if (a.eActionWhen.contains(EActionWhen.eActionWhen_SelectItem))
                    return a;
            }
        }
        return null;
	}

	/** {@inheritDoc} */
	@Override
	public EAccessTarget getAccessType()
	{
		// Before the Attributes tab exists, the type defaults to Schedule and the id is null.
		return attributes == null
			? EAccessTarget.eAccessTarget_Schedule
			: attributes.getAccessType();
	}

	/** {@inheritDoc} */
	@Override
	public String getAccessId()
	{
		return attributes == null ? null : attributes.getAccessId();
	}

	/** {@inheritDoc} */
	@Override
	public void addAccessIdListener(AccessIdListener listener)
	{
		listenerList.add(AccessIdListener.class, listener);
	}

	/** {@inheritDoc} */
	@Override
	public void removeAccessIdListener(AccessIdListener listener)
	{
		listenerList.remove(AccessIdListener.class, listener);
	}

	/** The content has been rebuilt and the access id has (potentially) changed */
	public void fireAccessIdChanged()
	{
		AccessIdChangedEvent event = new AccessIdChangedEvent(this);
		Object[] lListeners = listenerList.getListenerList();
		for (int i = lListeners.length - 2; 0 <= i; i -= 2)
			if (lListeners[i] == AccessIdListener.class)
				((AccessIdListener)lListeners[i + 1]).accessIdChanged(event);
	}

	/** {@inheritDoc} */
	@Override
	public void accessIdChanged(AccessIdChangedEvent e)
	{
		fireAccessIdChanged();
	}

	/** 
	 * convenience function to get the file id from the response.
	 * pre-condition: the response is an original report file request
	 *
	 * @param response the response from the initial CallAction.
	 */
	static public String getFileId(Transaction.CallActionResponse response)
	{
		return extractFileId(response);
	}

	/**
	 * when a file tab is selected, carry over the relative position of the
	 * previously selected file and give it the focus.
	 *
	 * @param event the change event
	 */
	@Override
	public void stateChanged(ChangeEvent event)
	{
		// Ignores updates, an empty pane and the Attributes tab. oldSelectedComponent stays
		// unchanged there, so the position carries over from the last file shown.
		if (updating || getTabCount()<=0 || !(getSelectedComponent() instanceof DisplayFile))
			return;
		DisplayFile replaceComp	= (DisplayFile)getSelectedComponent();
		if (oldSelectedComponent==replaceComp)	// if they clicked the same tab, then it's no new position
			return;
		if (oldSelectedComponent!=null && replaceComp!=null)
			replaceComp.setRelativePosition(oldSelectedComponent.getRelativePosition());
		oldSelectedComponent	= replaceComp;
		if (replaceComp!=null)
			replaceComp.requestFocusInWindow();
	}

	/**
	 * This method iterates through the child components looking for
	 * any other "closeable" items, because this component needs to
	 * be able to delete itself in like fashion.  Also, the tickets
     * "owned" by this DisplayEtaReportFile need to be closed.
	 */
    @Override
	public void onClose()
		throws AbortCloseException
	{
		// The first tab that aborts is selected and the abort rethrown. Later tabs are not closed,
		// and this pane's tickets stay open.
		Component[] tabs	= getComponents();
		for (Component c : tabs)
		{
			try
			{
				if (c instanceof CloseListener)
					((CloseListener)c).onClose();
			}
			catch (AbortCloseException e)
			{
				setSelectedComponent(c);
				throw e;
			}
		}
		TicketCloser.closeTicketsFor(this);
	}
}
