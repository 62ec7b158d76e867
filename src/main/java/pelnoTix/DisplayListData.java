/*
 * A Swing list that shows the text records of a file, one line per row, each row tagged with the
 * relative position of the record it came from. Records arrive through updateData, directly or
 * from call-action and file-content transactions, and the model splits them into RPListItems and
 * fires interval-added events that the list itself listens to, so the fixed cell width grows to
 * fit. The selection is exported as one RelativePosition range by getRelativePosition and restored
 * by setRelativePosition, which looks rows up by binary search while positions have stayed
 * ascending and by a linear scan otherwise. A shared cache holds the last exported or applied
 * positions and is dropped on each settled selection change. DLDInputStream streams the rows as
 * text so the File menu's Save As can write them out.
 */
package pelnoTix;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pelnoTix.DisplayFile.DisplayFileComponent;
import pelnoTix.DisplayFile.DisplayFileComponent.RelativePosition;
import pelnoTix.Transaction.CallActionResponse;
import pelnoTix.Transaction.CloseTicket;
import pelnoTix.Transaction.GetFileContentResponse;
import pelnoTix.TransactionBody.File;
import pelnoTix.TransactionBody.TextRecord;

public class DisplayListData
	extends JList
	implements DisplayFileComponent, TransactionTicketProcessor, DBAMProtocol, CloseListener, ListDataListener
{
	private static final long serialVersionUID = 20L;
	
	/**
	 * Stays true only while each incoming record's position is at least the one before it; once a
	 * lower one arrives it goes false for good, and findRelPos switches from binary search to a
	 * linear scan.
	 */
	boolean isRpRelPosAscending = true;
	
	private final DisplayFileSearcher searcher;
	private final ModalMenuManager listener;
	
	/**
	 * Null while no ticket is held; a CloseTicket transaction resets it to null.
	 */
	private UnsignedInt32 ticketNumber = null;
	
	/**
	 * Create a new DisplayListData table from a {@link File} of {@link TextRecord}s
	 * @param file
	 */
	public DisplayListData(File<TextRecord> file)
	{
		super(new DefaultListItemModel());
		
		// Removes the key listeners the list already has, so typed keys reach the searcher
		// registered below without those listeners also reacting.
		KeyListener[] keyListeners = getKeyListeners();
		for(KeyListener k : keyListeners) removeKeyListener(k);
		
		setFont(new Font("monospaced", Font.PLAIN, getFont().getSize()));
		// One fixed height from the font metrics spares the list from measuring every row; the
		// width starts at 100 and only grows in contentsChanged.
		setFixedCellHeight(getFontMetrics(getFont()).getHeight());
		setFixedCellWidth(100);
		// Must be registered before the first updateData so the initial rows also widen the cells.
		getModel().addListDataListener(this);
		updateData(file);
		
		this.addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
					{
						if (e.getValueIsAdjusting()) return;
						// Dropping the cache makes the next getRelativePosition recompute from the
						// current selection.
						DisplayListData.this.cache = null;
					}
			});
		
		searcher = new DisplayFileSearcher(this);
		this.addKeyListener(searcher);
		searcher.getMenuManager().addTarget(this);
		// Every rendered cell is passed to the searcher's Searcher along with its row index.
		this.setCellRenderer(new DisplayListCellRenderer(searcher.getSearcher()));
		
		this.listener = new ModalMenuManager();
		this.listener.addTarget(this);
	}
	
	@Override
	public DefaultListItemModel getModel()
		{
			// The constructor installs a DefaultListItemModel; a model of another type set later
			// would make this cast throw ClassCastException.
			return (DefaultListItemModel)super.getModel();
		}
	
	public int getRowCount()
		{
			return getModel().size();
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
	 * Get an {@link InputStream} that is formatted like the text in this
	 * DisplayListData table.  This will have one line per list entry,
	 * separated by the system line separator.
	 * @return an {@link InputStream}
	 */
	public InputStream getInputStream()
		{
			return new DLDInputStream(this);
		}
	
	/**
	 * Widens the cells to fit the added data.
	 */
	public void intervalAdded(ListDataEvent e)
		{
			// Added rows are measured the same way as changed ones.
			contentsChanged(e);
		}
	
	/**
	 * Used to update the width of this ListView to fit the width
	 * of the data added.
	 */
	public void contentsChanged(ListDataEvent e)
		{
			FontMetrics fm = getFontMetrics(getFont());
			DefaultListItemModel model = getModel();
			int fixedCellWidth = getFixedCellWidth();
			// The width only grows: with a width of 100, a row 240 pixels wide raises it to 240,
			// and a later 180-pixel row leaves it at 240. Removals never shrink it.
			for(int i = e.getIndex0(), n = e.getIndex1(); i <= n; i++)
				{
					int width = fm.stringWidth(model.get(i).value);
					if(width > fixedCellWidth) fixedCellWidth = width;
				}
			setFixedCellWidth(fixedCellWidth);
		}
	
	public void intervalRemoved(ListDataEvent e)
		{
			//does nothing
		}
	
	/**
	 * Update the table to include the new data.
	 * @param b a {@link TransactionBody} of a File containing {@link TextRecord}s.
	 * @throws UnsupportedOperationException if the {@link TransactionBody} is not
	 * from a File of type TextRecord.
	 */
	
	public void updateData(TransactionBody b)
		{
			// File.cast throws UnsupportedOperationException when the body is not a file of
			// TextRecords.
			updateData(File.cast(b, TextRecord.class));
		}
	
	/**
	 * Update the table to include the new data.
	 * @param file a {@link File} containing {@link TextRecord}s.
	 */
	public void updateData(File<TextRecord> file)
			throws UnsupportedOperationException
		{
			// Checked before rows are added. If the last row was selected, the selection follows
			// the new last row and scrolls to it, so the view tails the file. With an empty list
			// the index is -1, which is never selected.
			boolean end = isSelectedIndex(getRowCount() - 1);
			// The labelled block lets the scan stop at the first out-of-order record; the records
			// are still added below.
			search:
			if(isRpRelPosAscending)
				{
					// Each incoming record is compared against the one before it, the first against
					// the last stored row. An empty list uses 0 as the floor.
					int max = getModel().size() > 0 ? getModel().getLastElement().relativePosition : 0;
					for(Iterator<TextRecord> i = file.iterator(); i.hasNext(); )
						{
							// Example: last stored row at 7, incoming 7, 9, 8: 7 and 9 pass, 8 < 9
							// clears the flag.
							int rp = i.next().uRelativePos.intValue();
							if(rp < max)
								{
									isRpRelPosAscending = false;
									break search;
								}
							max = rp;
						}
				}
			getModel().addFile(file);
			if(end)
				{
					setSelectedIndex(getRowCount() - 1);
					ensureIndexIsVisible(getRowCount() - 1);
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
			updateData(t.body);
		}
	
	public void processTransaction(CloseTicket t)
		{
			// Only the ticket is forgotten; the rows stay.
			this.ticketNumber = null;
		}
	
	public void processTransaction(GetFileContentResponse t)
		{
			updateData(File.cast(t.body, TextRecord.class));
		}
	
	public Component getComponent()
		{
			return this;
		}
	
	/**
	 * Private helper method to find the row of 'relPos', or of the nearest one
	 * below it.
	 * @param relPos
	 * @return the row index, or -1 if none
	 */
	private int findRelPos(int relPos)
		{
			int nearestRow = -1;
			if(isRpRelPosAscending)
				{
					// The probe compares by position only. A miss returns -(insertion point)-1, so
					// -n-2 is the row just below. Example: positions 3, 5, 9 and relPos 6 give
					// insertion point 2 and a return of -3, so row 1 (position 5). relPos 1 gives
					// -1, meaning none. On duplicates any row of the run may be returned;
					// setRelativePosition widens over the run.
					nearestRow = Collections.binarySearch(getModel(), new RPListItem(relPos, null));
					if(nearestRow < 0) nearestRow = -nearestRow - 2;
				}
			else
				{
					int nearestRelPos = -1;
					// Keeps the row with the largest position not above relPos. With >= a later
					// row with an equal position replaces an earlier one. Example: positions 4, 2,
					// 7, 4 and relPos 5 end on row 3. An exact match stops at the first such row.
					for(int i = 0, n = getRowCount(); i < n; i++)
						{
							int irp = getModel().get(i).relativePosition;
							if(irp >= nearestRelPos && relPos >= irp)
								{
									nearestRelPos = irp;
									nearestRow = i;
									if(irp == relPos)
										{
											break;
										}
								}
						}
				}
			return nearestRow;
		}
	
	/**
	 * Starts as an empty vector rather than null, so before any selection event
	 * getRelativePosition returns it empty. Null means the selection has changed since it was last
	 * set.
	 */
	private Vector<RelativePosition> cache = new Vector<RelativePosition>();
	
	public Vector<RelativePosition> getRelativePosition(String tabID)
		{
			// The cached vector itself is returned, so callers share it with this object.
			if(cache != null) return cache;
			Vector<RelativePosition> rps = new Vector<RelativePosition>();
			int first = Integer.MAX_VALUE, last = -1;
			// first and last are the lowest and highest positions across all selected rows, not
			// those of the first and last selected rows.
			for(int i : this.getSelectedIndices())
				{
					int irp = getModel().get(i).relativePosition;
					if(irp < first) first = irp;
					if(last < irp) last = irp;
				}
			// With nothing selected last stays -1 and an empty vector is returned and cached.
			if(last >= 0)
				{
					rps.add(new RelativePosition(tabID, first, last));
				}
			return cache = rps;
		}
	
	public boolean setRelativePosition(Vector<RelativePosition> rps, String seekKey)
		{
			// If the requested positions equal the cache, the selection already reflects them and
			// nothing is touched. A null cache matches only a null argument.
			if((this.cache == null) ? rps == null : this.cache.equals(rps)) return true;
			
			boolean success = false;
			for(RelativePosition rp : rps)
				{
					// An entry is used only when its tabID equals seekKey, null matching null; the
					// first entry that selects rows ends the search.
					if((seekKey == null ? rp.tabID == null : seekKey.equals(rp.tabID)) && setRelativePosition(rp))
						{
							success = true;
							break;
						}
				}
				
			if(!success)
				{
					clearSelection();
				}
			// Assigned after the selection calls, whose selection events null the cache, so the
			// applied positions are what remain cached.
			this.cache = rps;
			return success;
		}
			
			
			
	/**
	 * Try to select the rows pertaining to the given {@link RelativePosition}.
	 * @param rp
	 * @return false if the given {@link RelativePosition} could not be found.
	 */
	protected boolean setRelativePosition(RelativePosition rp)
		{
			// Example: positions 2, 2, 5, 5, 8 and a range 5..5. findRelPos may land on row 2 or
			// 3, the loops widen it to rows 2 through 3, and those are selected.
			int min = findRelPos(rp.first);
			int max = rp.first == rp.last ? min : findRelPos(rp.last);
			int rowCount = getRowCount();
			// With unordered positions last can map above first's row; the range then collapses to
			// the single row.
			if(max <= min) max = min;
			// max below zero means no row is at or below either position. If only min is -1, the
			// range starts at the top row.
			if(max < 0 || rowCount < min)
				{
					return false;
				}
			else
				{
					if(min < 0) min = 0;
					else
						{
							// One record's lines share a position, and the lookup may land
							// mid-run, so the range grows over every adjacent row with the same
							// position.
							while(min > 0 && getModel().get(min - 1).relativePosition == rp.first)
							min--;
						}
					if(max >= rowCount) max = rowCount - 1;
					else
						{
							while(max < rowCount - 1 && getModel().get(max + 1).relativePosition == rp.last)
							max++;
						}
					
					setSelectionInterval(min, max);
					ensureIndexIsVisible(min);
					return true;
				}
		}
	
	/**
	 * On close, this DisplayListData will close its menu manager and searcher
	 * and close all open tickets for this object.
	 * @throws AbortCloseException
	 */
	public void onClose()
			throws AbortCloseException
		{
			// Closed in this order; an AbortCloseException from any step propagates and skips the
			// steps after it.
			this.listener.onClose();
			this.searcher.onClose();
			TicketCloser.closeTicketsFor(this);
		}
	
	class ModalMenuManager
		extends MenuManager
		implements ActionListener
	{
		private final JMenuItem saveAs;
		
		public ModalMenuManager()
			{
				super("File");
				this.saveAs = addMenuItem("Save As...", KeyEvent.VK_S);
				this.saveAs.addActionListener(this);
			}
		
		public void actionPerformed(ActionEvent e)
			{
				if(e.getSource() == saveAs)
					{
						// Streams the list's current rows, with the component's name passed as the
						// file name.
						new EtaliqFileWindow().saveFile(DisplayListData.this.getInputStream(), DisplayListData.this.getName());
					}
			}
		
		public void onClose()
				throws AbortCloseException
			{
				super.onClose();
			}
	}
	
	/* ================================================================
	 * Sub Classes
	 * ================================================================
	 */
	
	/**
	 * An {@link InputStream} to allow a {@link DisplayListData} table
	 * to be saved as a file.
	 */
	public static class DLDInputStream
		extends InputStream
	{
		DefaultListItemModel dldModel;
		/**
		 * Index of the next character in the current line.
		 */
		int nextByte;
		/**
		 * Index of the next row to load from the model.
		 */
		int position;
		String line;
		String separator;
		/**
		 * Above zero while a separator is partly emitted.
		 */
		int separatorPosition;
		
		/**
		 * Create an {@link InputStream} from a {@link DisplayListData} object.
		 * @param dld
		 */
		public DLDInputStream(DisplayListData dld)
			{
				this.dldModel = dld.getModel();
				this.nextByte = 0;
				this.position = 0;
				// The first row is loaded eagerly; an empty model gives an empty line, so the
				// first read returns -1.
				if(dldModel.size() > position) line = dldModel.get(position++).value;
				else line = "";
				this.separator = System.getProperty("line.separator");
				this.separatorPosition = 0;
			}
		
		public int read()
				throws IOException
			{
				// A separator goes between rows, never after the last. Example: rows "ab" and "c"
				// with separator "\r\n" read a, b, \r, \n, c, then -1. An empty middle row still
				// yields its own separator, so blank lines survive.
				if(separatorPosition > 0)
					{
						if(separatorPosition < separator.length())
							return separator.charAt(separatorPosition++) & 0xFF;
						else
							separatorPosition = 0;
					}
				if(nextByte >= line.length())
					{
						// The model is read live, so rows appended while streaming are also
						// returned.
						if(dldModel.size() > position)
							{
								line = dldModel.get(position++).value;
								nextByte = 0;
								separatorPosition = 0;
								// Each char is masked to its low 8 bits, so characters above 255
								// lose their high bits.
								return separator.charAt(separatorPosition++) & 0xFF;
							}
						else return -1;
					}
				else return line.charAt(nextByte++) & 0xFF;
			}
	}
	
	/**
	 * One text field is reused for every cell. The overrides below do nothing because a renderer
	 * is only painted as a stamp, never laid out or shown itself.
	 */
	public static class DisplayListCellRenderer
		extends JTextField
		implements ListCellRenderer
	{
		private static final long serialVersionUID = 20L;
		private final DisplayFileSearcher.Searcher searcher;
		
		public DisplayListCellRenderer(DisplayFileSearcher.Searcher searcher)
			{
				this.searcher = searcher;
				setOpaque(true);
			}
		
		public Component getListCellRendererComponent(
				JList list,
				Object value,
				int index,
				boolean isSelected,
				boolean cellHasFocus)
			{
				if(isSelected)
					{
						setForeground(list.getSelectionForeground());
						setBackground(list.getSelectionBackground());
					}
				else
					{
						setForeground(list.getForeground());
						setBackground(list.getBackground());
					}
				
				if(cellHasFocus)
					{
						setBorder(UIManager.getBorder("List.focusCellHighlightBorder"));
					}
				else
					{
						setBorder(new EmptyBorder(0, 0, 0, 0));
					}
				
				setFont(list.getFont());
				// value is an RPListItem, whose toString gives the line text.
				setText(value.toString());
				
				if(searcher != null)
					{
						searcher.search(this, index);
					}
				
				return this;
			};
		
		public void validate()
			{
			}
		
		public void revalidate()
			{
			}
		
		public void repaint(long tm, int x, int y, int width, int height)
			{
			}
		
		public void repaint(Rectangle r)
			{
			}
	}
	
	/**
	 * An implementation of the {@link ListModel} interface, which
	 * uses a {@link List} as its core and can directly interpret
	 * {@link TextRecord}s as its elements.
	 */
	static class DefaultListItemModel
		extends AbstractListModel
		implements List<RPListItem>
	{
		/**
		 * A Vector holds the rows; each mutating method here fires the matching list data event so
		 * JList and DisplayListData stay in step.
		 */
		private Vector<RPListItem> delegate = new Vector<RPListItem>();
		
		/**
		 * @return the last item, or null if the model is empty
		 */
		public RPListItem getLastElement()
			{
				// Used by updateData to seed the order check with the last stored position.
				return delegate.isEmpty() ? null : delegate.get(delegate.size() - 1);
			}
		
		/* ================================================
		 * List<RPListItem> Required Method Implementations
		 * ================================================
		 */
		public int size() {return delegate.size();}
		public boolean isEmpty() {return delegate.isEmpty();}

		public boolean contains(Object o) {return delegate.contains(o);}
		public Iterator<RPListItem> iterator() {return delegate.iterator();}
		public Object[] toArray() {return delegate.toArray();}
		public <T> T[] toArray(T[] a) {return delegate.toArray(a);}

		public boolean containsAll(Collection<?> c)
			{
				return delegate.containsAll(c);
			}
		public RPListItem get(int index) {return delegate.get(index);}
		public int indexOf(Object o) {return delegate.indexOf(o);}
		public int lastIndexOf(Object o) {return delegate.lastIndexOf(o);}
		public ListIterator<RPListItem> listIterator() {return delegate.listIterator();}
		public ListIterator<RPListItem> listIterator(int index) {return delegate.listIterator(index);}
		public List<RPListItem> subList(int fromIndex, int toIndex) {return delegate.subList(fromIndex, toIndex);}
		
		public String toString() {return delegate.toString();}
		
		/* ==================================================
		 * ListModel Required Method Implementations
		 * ==================================================
		 */
		public int getSize() {return delegate.size();}
		public RPListItem getElementAt(int index)
			{
				return delegate.elementAt(index);
			}
		
		/* ================================================================
		 * List<RPListItem> Optional Method Implementations 1 of 2
		 * each of these fires the matching list data event
		 * ================================================================
		 */
		
		public boolean add(RPListItem o)
			{
				int index = delegate.size();
				delegate.addElement(o);
				fireIntervalAdded(this, index, index);
				return true;
			}
		
		public boolean remove(Object o)
			{
				int index = indexOf(o);
				if(index < 0) return false;
				delegate.removeElementAt(index);
				fireIntervalRemoved(this, index, index);
				return true;
			}
		
		public boolean addAll(Collection<? extends RPListItem> c)
			{
				return addAll(delegate.size(), c);
			}
		public boolean addAll(int index, Collection<? extends RPListItem> c)
			{
				delegate.addAll(index, c);
				fireIntervalAdded(this, index, index + c.size() - 1);
				return true;
			}
		
		/**
		 * Each record's data is split on newlines into rows sharing its position. Example:
		 * position 12 with "a\nb" adds (12,"a") and (12,"b"). split drops trailing empty strings,
		 * so "a\n" adds one row, while "" adds one empty row.
		 */
		public boolean addFile(Collection<? extends TextRecord> file)
			{
				int start = delegate.size();
				delegate.ensureCapacity(delegate.size() + file.size());
				for(TextRecord r : file)
					{
						int relPos = r.uRelativePos.intValue();
						for(String s : r.data.split("\n"))
							{
								delegate.add(new RPListItem(relPos, s));
							}
					}
				// One event covers the whole batch and is fired only if rows were added.
				if(delegate.size() > start) fireIntervalAdded(this, start, delegate.size() - 1);
				return true;
			}
		
		/* ================================================================
		 * List<RPListItem> Optional Method Implementations 2 of 2
		 * ----------------------------------------------------------------
		 * boolean removeAll(Collection<?> c)
		 * boolean retainAll(Collection<?> c)
		 * ================================================================
		 */
		public boolean removeAll(Collection<?> c)
			{
				// Walking backwards, firstRemoved marks the top of the current run of removed
				// items. When a kept item ends the run, that run is reported. Example: A B C D
				// removing B and C reports 1..2 when A is reached.
				int firstRemoved = -1;
				boolean changed = false;
				for(int i = delegate.size() - 1; i >= 0; i--)
					{
						if(c.contains(delegate.get(i)))
							{
								if(firstRemoved < 0) firstRemoved = i;
								delegate.remove(i);
								changed = true;
							}
						else
							{
								if(firstRemoved > 0)
									{
										fireIntervalRemoved(this, i + 1, firstRemoved);
										firstRemoved = -1;
									}
							}
					}
				// A run reaching index 0 is reported here after the loop.
				if(firstRemoved >= 0)
					{
						fireIntervalRemoved(this, 0, firstRemoved);
					}
				return changed;
			}
		
		public boolean retainAll(Collection<?> c)
			{
				// Mirrors removeAll with the membership test inverted.
				int firstRemoved = -1;
				boolean changed = false;
				for(int i = delegate.size() - 1; i >= 0; i--)
					{
						if(!c.contains(delegate.get(i)))
							{
								if(firstRemoved < 0) firstRemoved = i;
								delegate.remove(i);
								changed = true;
							}
						else
							{
								if(firstRemoved > 0)
									{
										fireIntervalRemoved(this, i + 1, firstRemoved);
										firstRemoved = -1;
									}
							}
					}
				if(firstRemoved >= 0)
					{
						fireIntervalRemoved(this, 0, firstRemoved);
					}
				return changed;
			}
		
		
		/* ================================================================
		 * List<RPListItem> Optional Method Implementations Complete
		 * ================================================================
		 */
		public void clear()
			{
				int index = delegate.size() - 1;
				delegate.removeAllElements();
				// No event is fired when the model was already empty.
				if(index >= 0) fireIntervalRemoved(this, 0, index);
			}
		
		public RPListItem set(int index, RPListItem element)
			{
				RPListItem old = delegate.elementAt(index);
				delegate.setElementAt(element, index);
				fireContentsChanged(this, index, index);
				return old;
			}
		
		public void add(int index, RPListItem element)
			{
				delegate.add(index, element);
				fireIntervalAdded(this, index, index);
			}
		
		public RPListItem remove(int index)
			{
				RPListItem old = delegate.elementAt(index);
				delegate.removeElementAt(index);
				fireIntervalRemoved(this, index, index);
				return old;
			}
	}

	/**
	 * One displayed line plus the relative position of the record it came from.
	 */
	static class RPListItem
		implements Comparable<RPListItem>
	{
			final int relativePosition;
			final String value;
			
			RPListItem(int relPos, String value)
				{
					this.relativePosition = relPos;
					this.value = value;
				}
			
			public int compareTo(RPListItem o)
				{
					// Items are ordered by position alone, so lines of one record compare equal,
					// while equals also compares the text.
					return this.relativePosition - o.relativePosition;
				}
			
			public boolean equals(Object o)
				{
					if(!(o instanceof RPListItem)) return false;
					RPListItem i = (RPListItem)o;
					return this.relativePosition == i.relativePosition &&
							(this.value == null ? i.value == null :
								this.value.equals(i.value));
				}
			
			public int hashCode()
				{
					return this.relativePosition ^ this.value.hashCode();
				}
			
			public String toString()
				{
					// The line text, which the renderer displays.
					return value;
				}
	}
}
