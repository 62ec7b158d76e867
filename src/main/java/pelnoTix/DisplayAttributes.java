package pelnoTix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The class <code>DisplayAttributes</code> displays information about a given
 * execution, and allows the user to make changes to the execution
 * information by updating the database.
 *
 */
@SuppressWarnings("serial")
public class DisplayAttributes extends JScrollPane
	implements TransactionTicketProcessor, DBAMProtocol, CloseListener,
			   Runnable, AccessControlledComponent
{
	/** the pane where all the information is laid out */
	private final	JPanel	pane;
	/** the ETA unique key representing this execution */
	private final	String		key;
	/** the popup menu that takes care of manipulating items */
	private final	MenuManager listener	= new MenuManager("File");

	/** the target's unique id */
	private String targetKey;
	/** the target's type selector */
	private DispatcherProtocol.EAccessTarget targetType;

	/**
	 * create a new <code>DisplayAttributes</code> that will display
	 * information for the execution represented by the key
	 *
	 * @param key the ETA unique key representing this execution
	 */
	public DisplayAttributes(String key)
	{
		// pane sits at PAGE_START of a BorderLayout panel, so the rows keep their natural height
		// at the top instead of stretching to fill the viewport.
		JPanel bottom	= new JPanel(new BorderLayout());
		pane	= new JPanel(new GridBagLayout());
		bottom.add(pane, BorderLayout.PAGE_START);

		setViewportView(bottom);
		this.key			= key;

		targetKey = null;
		targetType = null;

		listener.addMenuItem("Save", KeyEvent.VK_S).addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e)
			{
				if ("Save".equals(e.getActionCommand()))
					saveChanges();
			}
		});
		// The pane and each editable value component added in processBody are registered as
		// targets of the menu.
		listener.addTarget(pane);

		addMouseListener(new MouseListener(){
			@Override
			public void mouseClicked(MouseEvent e)
			{
				// A click on the scroll pane outside any field moves the key focus to the pane.
				pane.requestFocusInWindow();
			}
			@Override
			public void mousePressed(MouseEvent e)
			{
				// do nothing
			}
			@Override
			public void mouseReleased(MouseEvent e)
			{
				// do nothing
			}
			@Override
			public void mouseEntered(MouseEvent e)
			{
				// do nothing
			}
			@Override
			public void mouseExited(MouseEvent e)
			{
				// do nothing
			}
		});

		// get the most up to date information about this execution
		SwingUtilities.invokeLater(this);
	}

	/**
	 * run()  called after constructor via invokeLater(this) above.
	 * send a request to get the info from the server database.
	 */
	@Override
	public void run()
	{
		Transaction.GetExecutionInformationRequest	req =
			new Transaction.GetExecutionInformationRequest(key);
		// A ticket is requested for this request; tickets owned by this component are closed in
		// onClose.
		req.control.bRequestTicket	= true;
		req.queueOut(this);
	}

    /** relay the given transaction to processTransaction with correct type */
    @Override
    public void processTransaction(Transaction transaction)
    {
        Relay.processTransaction(this, transaction);
	}

    /** process the response to a modification request */
    public void processTransaction(Transaction.ModifyExecutionInformationResponse transaction)
	{
		processBody(transaction.body);
	}

	/**
	 * process the response from the server's database.
	 *
	 * @param transaction the response containing the info about the execution
	 */
	public void processTransaction(Transaction.GetExecutionInformationResponse transaction)
	{
		processBody(transaction.body);
	}

	/**
	 * Create all the components for displaying the attributes in the table
	 *
	 * @param table contains the response information (headers and values)
	 */
	public void processBody(TransactionBody.Table table)
	{
		// Both the initial and the modification responses rebuild the whole grid, so the old rows
		// are removed first.
		pane.removeAll();

		// Names go in column 0 with no weight; values go in column 1 and take all extra space.
		// Both gridy values advance once per visible column, so each label shares a row with its
		// value.
		GridBagConstraints nameGBC	=
			PelnoTixMain.newGBC(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NONE);
		GridBagConstraints valueGBC	=
			PelnoTixMain.newGBC(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.HORIZONTAL);
		for (int i = 0; i < table.header.size(); ++i)
		{
			TransactionBody.ColumnHeader h = (TransactionBody.ColumnHeader)table.header.get(i);

			// Target key and type are read before the hidden check, so hidden columns still set
			// the access id.
			if (table.size()!=0 && "TARGET_KEY".equals(h.toString()))
				this.targetKey = table.get(0).getString(i);
			else if (table.size()!=0 && "TARGET_TYPE".equals(h.toString()))
				this.targetType = GuiProtocol.toEAccessTarget(table.get(0).getString(i));

			if (h.bHidden)
				continue;

            // The label text is registered in user2db; saveChanges maps it back to the database
            // name.
            pane.add(new JLabel(userifyName(h.toString())), nameGBC);
			nameGBC.gridy++;

			JComponent addComp;
			if (table.size()==0)
			{
				JTextField jtf	= new JTextField("(null)");
				// Disabled text is drawn in the selected-text color rather than the disabled
				// color.
				jtf.setDisabledTextColor(jtf.getSelectedTextColor());
				jtf.setEditable(false);
				jtf.setEnabled(false);
				addComp	= jtf;
			}
			else if ("EXEC_STAGE".equals(h.toString()))
			{
                                // A combo box that is not editable is disabled, so saveChanges
                                // skips it.
                                JComboBox jcb	= new JComboBox(TransactionScheduleInformation.STATUSES);
				jcb.setSelectedItem(table.get(0).getString(i));
				jcb.setEnabled(h.bEditable);
				addComp	= jcb;
			}
			else
			{
				String s	= table.get(0).getString(i);
				JTextField jtf	= new JTextField(s);
				// The title also names the parent container, as "title (start time)".
				if ("EXEC_IDENTIFICATION".equals(h.toString()) && getParent()!=null)
				{
					// An empty title falls back: if both plan and table are empty it uses
					// EXEC_TYPE, if one is empty it uses the other, and otherwise it is "table vs
					// plan". For example, table "t1" and plan "p1" give "t1 vs p1".
					if ("".equals(s))
					{
					    String ePlan = table.getString(0, "EXEC_PLAN");
					    String eTable = table.getString(0, "EXEC_TABLE");

					    if ("".equals(ePlan) && "".equals(eTable))
    					    s = table.getString(0, "EXEC_TYPE");
					    else if ("".equals(ePlan))
        				s = eTable;
    					else if ("".equals(eTable))
        				s = ePlan;
    					else
        				s = eTable + " vs " + ePlan;
					}
					getParent().setName(s+" ("+table.getString(0, "EXEC_START_TIME")+")");
				}
				jtf.setDisabledTextColor(jtf.getSelectedTextColor());
				jtf.setEditable(h.bEditable);	// disable if not editable
				jtf.setEnabled(h.bEditable);
				addComp	= jtf;
			}
			// Only editable components become menu targets.
			if (h.bEditable)
                    listener.addTarget(addComp);
			pane.add(addComp, valueGBC);
			valueGBC.gridy++;
		}
		// Maximum and preferred sizes are pinned to the minimum, so the grid is not stretched.
		pane.setMaximumSize(pane.getMinimumSize());
		pane.setPreferredSize(pane.getMinimumSize());

		// update the access information listeners
		fireAccessIdChanged();
		revalidate();
	}

	/** Do nothing. */
	@Override
	public void processTransaction(Transaction.CloseTicket transaction)
	{
		// do nothing
	}

	/** {@inheritDoc} */
	@Override
	public DispatcherProtocol.EAccessTarget getAccessType()
	{
		return targetType;
	}

	/** {@inheritDoc} */
	@Override
	public String getAccessId()
	{
		return targetKey;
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
		// listenerList stores (class, listener) pairs. Walking back from length-2 in steps of 2
		// visits each pair, notifying the last-added listener first.
		for (int i = lListeners.length - 2; 0 <= i; i -= 2)
			if (lListeners[i] == AccessIdListener.class)
				((AccessIdListener)lListeners[i + 1]).accessIdChanged(event);
	}

    /** maps the names shown to the user back to the database names */
	private final Hashtable<String, String> user2db	= new Hashtable<String, String>();
	/** translate a name from the database to something a user would like */
	private String userifyName(String name)
	{
		String res	= decodeName(name);
		// If two database names decode to the same label, the later one wins in the map.
		user2db.put(res, name);
		return res;
	}
	/**
	 * Known names get fixed labels. Others drop the text up to the first '_' and capitalize each
	 * word, so "EXEC_START_TIME" becomes "Start Time". A name without '_' yields "".
	 */
	private String decodeName(String dbName)
	{
		if ("EXEC_KEY".equals(dbName))
            return "Unique ID";
		if ("EXEC_IDENTIFICATION".equals(dbName))
            return "Title";
		if ("EXEC_USER".equals(dbName))
            return "User ID";
		if ("EXEC_TABLE".equals(dbName))
            return "Exec Table";
		if ("EXEC_PLAN".equals(dbName))
            return "Test Plan";
		if ("EXEC_TESTTORUN_LIST".equals(dbName))
            return "Tests to Run";
		if ("EXEC_CMDLINE".equals(dbName))
            return "Command-line";
		if ("EXEC_STATUS_MSG".equals(dbName))
            return "Status Message";
		if ("EXEC_RESULT".equals(dbName))
            return "Verdict";

		// drop the prefix up to the first '_' and capitalize each remaining word
		StringBuffer res	= new StringBuffer();
		boolean inFirst		= true;
		boolean startCaps	= true;
		for (char c : dbName.toCharArray())
		{
			if (inFirst)
			{
				if (c=='_')
					inFirst	= false;
			}
			else
			{
				if (c=='_')
				{
					res.append((char)' ');
					startCaps	= true;
				}
				else if (startCaps)
				{
					startCaps	= false;
					res.append((char)Character.toUpperCase(c));
				}
				else
					res.append((char)Character.toLowerCase(c));
			}
		}
		return res.toString();
	}
	private String dbifyName(String name)
	{
		// Returns null for any label text that userifyName never produced.
		return user2db.get(name);
	}

	/**
	 * close the tickets owned by this component and the menu manager
	 *
	 * @see MenuManager
	 */
	@Override
	public void onClose()
		throws AbortCloseException
	{
		TicketCloser.closeTicketsFor(this);
        listener.onClose();
	}

	/**
	 * headers and values are listed as User data.  Need to be translated
	 * back to database friendly information
	 */
	public void saveChanges()
	{
		// This relies on the pane order of label, then value. A pair is emitted once both are set.
		// A skipped read-only value leaves the name pending until the next label overwrites it.
		Component[] lComponents	= pane.getComponents();
		String			name	= null;
		String			value	= null;

        Vector items = new Vector(); // store the shown items
        // The execution key always comes first, identifying the execution to modify.
        items.add(new TransactionBody.TableItem("EXEC_KEY", key));

		for (int i = 0; i < lComponents.length; ++i)
		{
			if (lComponents[i] instanceof JLabel)
				name	= dbifyName(((JLabel)lComponents[i]).getText());
			else if (lComponents[i] instanceof JTextField)
			{
				// Read-only fields, including the "(null)" placeholders, are not sent.
				if (!((JTextField)lComponents[i]).isEditable())
					continue;
				value	= ((JTextField)lComponents[i]).getText();
			}
			else if (lComponents[i] instanceof JComboBox)
			{
				if (!((JComboBox)lComponents[i]).isEnabled())
					continue;
				value	= ((JComboBox)lComponents[i]).getSelectedItem().toString();
			}
			if (name!=null && value!=null)
			{
                items.add(new TransactionBody.TableItem(name, value));
				name	= null;
				value	= null;
		}
		}
        new Transaction.ModifyExecutionInformationRequest(new TransactionBody.Table(items)).queueOut(this);
	}
}
