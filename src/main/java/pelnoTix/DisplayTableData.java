package pelnoTix;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pelnoTix.DisplayFile.DisplayFileComponent;
import pelnoTix.DisplayFile.DisplayFileComponent.RelativePosition;
import pelnoTix.Transaction.CallActionResponse;
import pelnoTix.Transaction.CloseTicket;
import pelnoTix.TransactionBody.JTableTable;
import pelnoTix.TransactionBody.Table;

/**
 * A table view that exchanges its selection as relative positions, read from each row's key.
 */
public class DisplayTableData
	extends JTableTable
	implements DisplayFileComponent, CloseListener
{
	private static final long serialVersionUID = 20L;
	
	private final DisplayFileSearcher searcher;
	
	private UnsignedInt32 ticketNumber = null;
	
	/**
	 * Create a new DisplayTableData table from a {@link Table}
	 * @param t
	 */
	public DisplayTableData(Table t)
	{
		super(t);
		setShowGrid(false);
		setFont(new Font("monospaced", Font.PLAIN, getFont().getSize()));
		// One interval per selection matches the single range a RelativePosition carries.
		setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		setIntercellSpacing(new Dimension(0,0));
		searcher = new DisplayFileSearcher(this);
		this.setTreeTableSearcher(searcher.getSearcher());
		this.getSelectionModel().addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
					{
						if(e.getValueIsAdjusting()) return;
						// A settled selection change drops the cached positions and any pending
						// seek, so the next read reflects the new selection.
						DisplayTableData.this.cache = null;
						DisplayTableData.this.seekKey = null;
					}
			});
		this.addKeyListener(searcher);
		searcher.getMenuManager().addTarget(this);
	}
	
	/**
	 * On close, this DisplayTableData will close its searcher and close
	 * all open tickets for this object.
	 * @throws CloseListener.AbortCloseException
	 * @see pelnoTix.CloseListener#onClose()
	 */
	public void onClose()
			throws AbortCloseException
		{
			this.searcher.onClose();
			TicketCloser.closeTicketsFor(this);
		}
	
	public UnsignedInt32 getTicketNumber()
		{
			return ticketNumber;
		}
	
	public void setTicketNumber(UnsignedInt32 ticket)
		{
			this.ticketNumber = ticket;
		}
	
	/**
	 * Update the table with the new table, then reapply a pending
	 * selection if one is still waiting.
	 * @param t {@link Table}
	 * @throws TransactionBodyException 
	 */
	public void updateData(Table t)
			throws TransactionBodyException
		{
			super.updateData(t);
			// A seek left pending by a failed attempt is retried once new rows arrive.
			if(seekKey != null && cache != null)
				{
					setRelativePosition(cache, seekKey);
				}
		}
	
	/**
	 * Dispatches a Transaction to the matching handler.
	 * @param t
	 */
	public void processTransaction(Transaction t)
		{
			Relay.processTransaction(this, t);
		}
	
	public void processTransaction(CallActionResponse t)
		{
			if(!(t.body instanceof Table))
				{
					throw new TransactionException(t,
							"Call Action did not return a table.");
				}
			updateData((Table)t.body);
			doTailing();
		}
	
	public void processTransaction(CloseTicket t)
		{
			this.ticketNumber = null;
		}
	
	/**
	 * Non-null while a requested selection could not yet be applied.
	 */
	private String seekKey = null;
	private Vector<RelativePosition> cache = new Vector<RelativePosition>();

	public Vector<RelativePosition> getRelativePosition(String tabID)
		{
			if(cache != null) return cache;
			Vector<RelativePosition> rps = new Vector<RelativePosition>();
			ListSelectionModel slm = this.getSelectionModel();
			if(slm.isSelectionEmpty()) return rps;
			
			int r1 = getRP(slm.getMinSelectionIndex());
			int r2 = getRP(slm.getMaxSelectionIndex());
			// A single row, or rows of equal position, give a single-position entry.
			if(r1 == r2)
				{
					rps.add(new RelativePosition(tabID, r1));
				}
			else
				{
					rps.add(new RelativePosition(tabID, r1, r2));
				}
			return cache = rps;
		}

	public boolean setRelativePosition(Vector<RelativePosition> rps, String seekKey)
		{
			// Returns early only when the same positions are already known and nothing is pending.
			if((this.cache == null ? rps == null : this.cache.equals(rps)) &&
				this.seekKey == null)
				{
					return true;
				}
			this.seekKey = seekKey;
			
			for(RelativePosition rp : rps)
				{
					// An entry with no tabID matches any seek key.
					if(rp.tabID == null || rp.tabID.equals(seekKey))
						{
							if(setRelativePosition(rp))
								{
									this.seekKey = null;
									break;
								}
						}
				}
			if(this.seekKey != null)
				{
					String pending = this.seekKey;
					clearSelection();
					this.seekKey = pending;
				}
			// Stored after selecting, since the selection listener nulls the cache.
			this.cache = rps;
			return this.seekKey == null;
		}
	
	protected boolean setRelativePosition(RelativePosition rals)
		{
			int r1 = translateRP(rals.first);
			if(r1 < 0) return false;
			int r2 = translateRP(rals.last);
			// A range end with no row at or below it shrinks the selection to the start row.
			if(r2 < 0) r2 = r1;
			getSelectionModel().setSelectionInterval(r1, r2);
			return true;
		}
	
	
	/**
	 * Helper method to get the RP associated with the row, or -1 if none.
	 * @param row
	 * @return the RP, or -1
	 */
	private int getRP(int row)
		{
			int r = -1;
			try
				{
					// Keys are parsed as decimal. Any runtime failure, such as a non-numeric key,
					// gives -1.
					r = Integer.parseInt(getModel().getKey(row));
				}
			catch(RuntimeException e)
				{
					// no valid RP for this row
				}
			return r;
		}
	
	/**
	 * Get a row from a target RP, or the row with the nearest lower RP
	 * if no matching row is found.
	 * @param relPos
	 * @return the row, or -1 if none
	 */
	private int translateRP(int relPos)
		{
			if(relPos < 0) return -1;
			int pos = 0;
			int row = -1;
			// An exact match returns its first row. Otherwise the row with the highest position
			// below relPos wins, first among equals, and only positions above 0 count. For
			// positions 5, 12, 20 and relPos 15, the result is row 1.
			for(int r = 0, n = getRowCount(); r < n; r++)
				{
					int irp = getRP(r);
					if(irp == relPos) return r;
					else if(pos < irp && irp < relPos)
						{
							pos = irp;
							row = r;
						}
				}
			return row;
		}
}
