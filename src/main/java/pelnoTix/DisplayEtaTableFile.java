package pelnoTix;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The class <code>DisplayEtaTableFile</code> is a specialized
 * tabbed pane specifically designed to
 * display the different ETA table files (test plan, execution table, node table,
 * slot table) that might be returned by an execution "File -&gt; Open".
 */
@SuppressWarnings("serial")
public class DisplayEtaTableFile extends EtaTabbedPane 
	implements	CloseListener, ChangeListener, AccessControlledComponent
{
	/** needed for serialization reasons */
	private final static long serialVersionUID	= 20;

	private final static String eDISPLAY_EXEC_TABLES	= "Execution Tables";
	private final static String eDISPLAY_TEST_PLANS		= "Test Plans";
	private final static String eDISPLAY_NODE_TABLES	= "Node Tables";
	private final static String eDISPLAY_SLOT_TABLES	= "Slot Tables";
	private final static String eDISPLAY_CARD_TABLES	= "Card Tables";
	private final static String eDISPLAY_REPLACE_TABLES	= "Replace Tables";
	private final static String eDISPLAY_OTHER_FILES	= "Other Files";

    /**
     * create a new, empty <code>DisplayEtaTableFile</code>; file tabs are
     * added with the <code>addTab</code> methods.
     *
     * @param title the String name for this window item
     */
    public DisplayEtaTableFile(String title)
    {
	    super(true);
		setName(title);
		// don't return key focus to the tab itself
		setRequestFocusEnabled(false);
		// listen for a tab change
		addChangeListener(this);
    }

	/**
	 * add the component as a new tab and select it
	 *
	 * @param addTab an initial state for a new tab that this tabbed pane will hold
	 * @param title the name that will appear on the tab in the tabbed pane
	 */
	public void addTab(JComponent addTab, String title)
	{
		// Selecting the new tab fires stateChanged, which announces a possible access-id change.
		super.addTab(title, addTab);
		// select it
		setSelectedComponent(addTab);
		validate();
		invalidate();
	}
    
    /**
     * adds the table file to a tab.  This method simply performs a direct
     * conversion, and forwards the results to 
     * <code>addTab(JComponent, String)</code>.
     *
     * @param df the table file information to set as the "basis" for the new tab
     */
    public void addTab(TransactionBody.Table df)
    {
		addTab(new DisplayFile(df), DisplayFile.getDefaultName(df));
    }

	/**
	 * adds a tab displaying the file given by the action response
	 * from the server, named after the response's context.
	 *
	 * @param response the response from the server to add a new tab for
	 */
    public void addTab(Transaction.CallActionResponse response)
    {
		ActionContext context = response.getContextData();
		String versionId = DisplayFile.hackExtractVersionId(response);
		addTab(new DisplayFile(versionId, response), context.getContext().toString());
    }

	/**
	 * given the versionId of a File (unique to every "save" update).  Locate
	 * and return the tab position that holds that file
	 *
	 * @param versionId the version id to look for
	 * @return -1 if there is no open file with that version id
	 */
	public int indexOfVersionId(String versionId)
	{
		// Every tab is cast to DisplayFile. A null versionId matches a file whose version id is
		// null.
		for (int i=0; i<getTabCount(); i++)
		{
			String fileVersionComp = getTabFile(i).getFileVersionId();
			if (versionId==null ? fileVersionComp==null : versionId.equals(fileVersionComp))
				return i;
		}
		return -1;
	}

	/** 
	 * convenience function rather than using <code>getComponentAt(index)</code>
	 */
	public DisplayFile getTabFile(int index)
	{
		return (DisplayFile)getComponentAt(index);
	}

	/**
	 * Remove the component at the given index.  Override so that the file
	 * displayed at index is closed, i.e. verify contents if changed.
	 *
	 * @param index the index of the component to remove from this tabbed pane
	 */
	@Override
	public void removeTabAt(int index)
	{
		// An aborted close keeps the tab and selects it instead of passing the abort on.
		try
		{
			removeTabFile(index);
		}
		catch (AbortCloseException e)
		{
			setSelectedIndex(index);
		}
	}

	/** close the file at the given index and remove its tab; throws if closing was aborted */
	public void removeTabFile(int index)
		throws AbortCloseException
	{
		// The file is closed before removal, so an abort leaves the tab in place.
		Component comp	= getComponentAt(index);
		if (comp instanceof CloseListener)
			((CloseListener)comp).onClose();	// close files before we remove it from list
		super.removeTabAt(index);
	}

	/**
	 * Remove the given component; if it is shown in a tab, the tab is
	 * removed without closing the component.
	 * 
	 * @param comp the component to remove
	 */
	@Override
	public void remove(Component comp)
	{
		// This removes the tab without calling onClose on the component.
		int li	= indexOfComponent(comp);
		if (li!=-1)
			super.removeTabAt(li);
		else
			super.remove(comp);
	}

	/**
	 * give the focus to the selected tab's component rather than the tab itself
	 *
	 * @return true if we can give the focus to the component
	 */
	@Override
    public boolean requestFocusInWindow()
    {
        java.awt.Component comp = getSelectedComponent();
		return comp!=null ? comp.requestFocusInWindow() : super.requestFocusInWindow();
    }

	/**
	 * close and remove all the tabs, last first.  If a tab aborts the
	 * close, it is selected and the abort is passed on.
	 */
	@Override
	public void onClose()
		throws AbortCloseException
	{
		// Tabs are closed from the end, so the remaining indices stay valid after each removal.
		// Tabs already closed stay removed if a later one aborts.
		for (int i=getTabCount()-1; i>=0; i--)
		{
			try
			{
				removeTabFile(i);
			}
			catch (AbortCloseException e)
			{
				setSelectedIndex(i);
				throw e;
			}
		}
	}

    /** {@inheritDoc} */
    @Override
    public DispatcherProtocol.EAccessTarget getAccessType()
    {
		// The type is always File; the id is the selected file's key, or null.
		return DispatcherProtocol.EAccessTarget.eAccessTarget_File;
    }

    /** {@inheritDoc} */
    @Override
    public String getAccessId()
    {
		java.awt.Component ret = getSelectedComponent();
		if (ret instanceof DisplayFile)
			return ((DisplayFile)ret).fileKey;
		return null;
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

	/** 
	 * the selected tab changed, so the access id may have changed.
	 */
    @Override
    public void stateChanged(ChangeEvent e)
    {
		// Any selection change, including removal of the selected tab, re-announces the access id.
		fireAccessIdChanged();
	}

	/**
	 * static utility function to get the file name from the given action context
	 *
	 * @param c the action context that contains the file name "context" string
	 */
	static String extractFileName(ActionContext c)
	{
		return c.getContext().toString();
	}

	/**
	 * static utility function to return the string representing the type of
	 * the file in the given body.
	 *
     * @param body the body to extract the file type from
	 * @return the eDISPLAY_ string representing the type of the file
	 */
	static String extractFileType(TransactionBody body)
	{
        TransactionBody.File table = (TransactionBody.File) body;

		// File types not listed map to "Other Files".
		switch (table.eFileType)
		{
		case eFileType_TestPlan: return eDISPLAY_TEST_PLANS;
		case eFileType_ExecTable: return eDISPLAY_EXEC_TABLES;
		case eFileType_NodeTable: return eDISPLAY_NODE_TABLES;
		case eFileType_SlotTable: return eDISPLAY_SLOT_TABLES;
		case eFileType_CardTable: return eDISPLAY_CARD_TABLES;
		case eFileType_ReplaceTable: return eDISPLAY_REPLACE_TABLES;
		}
		return eDISPLAY_OTHER_FILES;
	}

	/**
	 * static utility function to return the string representing the
	 * given file type name.
	 *
	 * @param context the file type name
	 * @return the eDISPLAY_ string representing the type of the file
	 */
	static String extractFileType(String context)
	{
		// Matching is exact and case-sensitive; null or unknown names give "Other Files".
		if ("testPlan"      .equals(context)) return eDISPLAY_TEST_PLANS;
		if ("execTable"     .equals(context)) return eDISPLAY_EXEC_TABLES;
		if ("nodeTable"     .equals(context)) return eDISPLAY_NODE_TABLES;
		if ("slotTable" .equals(context)) return eDISPLAY_SLOT_TABLES;
		if ("cardTable"  .equals(context)) return eDISPLAY_CARD_TABLES;
		if ("replaceTable"  .equals(context)) return eDISPLAY_REPLACE_TABLES;
		return eDISPLAY_OTHER_FILES;
	}
}
