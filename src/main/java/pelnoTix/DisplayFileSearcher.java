package pelnoTix;

import java.awt.Color;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

public class DisplayFileSearcher implements KeyListener, ActionListener, CloseListener
{
	protected Advancer advancer = null;
	/** Highlight painter to highlight focused search results */
	protected Highlighter.HighlightPainter chosenPainter;

	protected final HighlightUpdater highlightUpdater = new HighlightUpdater();
	
	private final Searcher searcher;

	private MenuManager menuManager = null;
	/** Menu commands: find, find next/previous, find next/previous fail */
	private static final String FindMenuString = "Find . . .";
	private static final String FindNextMenuString = "Find Next";
	private static final String FindPrevMenuString = "Find Previous";
	private static final String FindNextFailMenuString = "Find Fail";
	private static final String FindPrevFailMenuString = "Previous Fail";

	/**
	 * Builds a menu manager for this display. The calling frame must see this and display it
	 * for the display to function.
	 * @return the MenuManager to be displayed in the frame.
	 */
	public MenuManager getMenuManager()
	{
		// The menu is built once and the same instance is returned on later calls.
		if(menuManager != null)
			return menuManager;
		menuManager = new MenuManager("Edit");
		
		JMenuItem menuItem = menuManager.addMenuItem(FindMenuString, KeyEvent.VK_F);
		menuItem.setAccelerator(KeyStroke.getKeyStroke("control F"));
		menuItem.addActionListener(this);

		menuItem = menuManager.addMenuItem(FindNextMenuString, KeyEvent.VK_N);
		menuItem.setAccelerator(KeyStroke.getKeyStroke("F3"));
		menuItem.addActionListener(this);

		menuItem = menuManager.addMenuItem(FindPrevMenuString, KeyEvent.VK_P);
		menuItem.setAccelerator(KeyStroke.getKeyStroke("shift F3"));
		menuItem.addActionListener(this);

		// The fail items get accelerators but no mnemonic.
		menuItem = menuManager.addMenuItem(new JMenuItem(FindNextFailMenuString));
		menuItem.setAccelerator(KeyStroke.getKeyStroke("F4"));
		menuItem.addActionListener(this);

		menuItem = menuManager.addMenuItem(new JMenuItem(FindPrevFailMenuString));
		menuItem.setAccelerator(KeyStroke.getKeyStroke("shift F4"));
		menuItem.addActionListener(this);

		return menuManager;
	}
	
	/**
	 * Make a new DisplayFileSearcher for the given target component. Highlights to focus will 
	 * be green; other hits will be in yellow.
	 */
	public DisplayFileSearcher(JComponent target)
	{
        // The popup must not take focus, or keystrokes would stop reaching the target's key
        // listener.
        patternPopup.setEnabled(false);
        patternPopup.setFocusable(false);

        patternPopup.add(patternLabel);

		this.target = target;
		searcher = new Searcher();
		pattern = null;
	}	
	
	public Searcher getSearcher()
	{
		return searcher;
	}
	
    /** True while the pattern is being typed */
    boolean buildingPattern;
    JComponent target;
    String pattern;
    boolean findFailHack = false;
    
    public void setNoPattern()
    {
    	pattern = null;
    	searcher.setNoPosition();
    }

	public void keyTyped(KeyEvent e)
	{
		if(!buildingPattern)
			return;

		char ch = e.getKeyChar();
		
		// Nothing to look for?
		if (e.isActionKey() || Character.isISOControl(ch) || e.isAltDown())
			return;
			
    	if(pattern == null)
    		pattern = "";
    	pattern = pattern + ch;
    	showPatternPopup();
		updateHighlights();
		e.consume();  // consume event to avoid having it echoed in the target widget.
	}
	
	public void keyPressed(KeyEvent e)
	{
		if(!buildingPattern)
			return;

		// Action key?
		if (!e.isActionKey())
		{
			// Printable keys are left to keyTyped, which appends them to the pattern.
			if (!Character.isISOControl(e.getKeyChar()))
				return;
		}
		
		// Key code 72 is 'H', 8 is backspace and 127 is delete.
		if ((e.getKeyCode() == 72 && e.isControlDown()) ||
				e.getKeyCode() == 8 || e.getKeyCode() == 127) {
	    		// ctrl-H, backspace or delete
			if(pattern == null || pattern.length() == 0)
			{
				// Deleting from an empty pattern ends pattern entry and clears the search.
				searchTimedOut();
				setNoPattern();
				return;  // nothing to delete :)
			}
	    	pattern = pattern.substring(0, pattern.length()-1);
	    	if(pattern.length() == 0)
	    		setNoPattern();
			e.consume();  // consume event to avoid having it echoed in the target widget.
			showPatternPopup();
		}
		else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			// Clear the search.
			searchTimedOut();
			if(advancer != null)
				advancer.cancel();
			advancer = null;
			setNoPattern();
		}
		else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			searchTimedOut();
			findNext(true);
			e.consume();  // consume event to avoid having it echoed in the target widget.
		}
		else
		{
			// Other control keys end pattern entry and return without updating the highlights.
			if(Character.isISOControl(e.getKeyChar()))
			{
				searchTimedOut();
				return;
			}
			if(e.isActionKey())
				return;
		}
		updateHighlights();
	}

	public void keyReleased(KeyEvent e)
	{
	}

    private Timer timer;

    /**
     * Handle menu commands and events from the timer
     */
    public void actionPerformed(ActionEvent evt) {
        // Commands are matched by menu text, so changing a label string changes which command
        // runs.
        if(FindMenuString.equals(evt.getActionCommand()))
        {
    		findFailHack = false;
        	// open up the find text display...
        	setNoPattern();
        	updateHighlights();
        	showPatternPopup();
        }
        else if(FindNextMenuString.equals(evt.getActionCommand()))
        {
    		findFailHack = false;
        	if(pattern != null)
        		findNext(true);
        }
        else if(FindPrevMenuString.equals(evt.getActionCommand()))
        {
    		findFailHack = false;
        	if(pattern != null)
        		findNext(false);
        }
        else if(FindNextFailMenuString.equals(evt.getActionCommand()))
        {
    		// Fail commands replace any typed pattern with "FAIL". findFailHack limits the tree
    		// search to the VERDICT column and to values that start with it.
    		pattern = "FAIL";
        	findFailHack = true;
        	findNext(true);
        }
        else if(FindPrevFailMenuString.equals(evt.getActionCommand()))
        {
    		pattern = "FAIL";
        	findFailHack = true;
        	findNext(false);
        }
        else if (timer != null && timer == evt.getSource())
            searchTimedOut();
	}

    public void onClose() throws AbortCloseException
    {
    	menuManager.onClose();
		if (timer != null)
            timer.stop();
		if(advancer != null)
		{
			advancer.cancel();
			advancer = null;
		}
    }

	void findNext(boolean advanceForward)
	{
		if(pattern == null || "".equals(pattern))
		{
			// no search pattern...
			return;
		}
		if(advancer != null)
		{
			// Compared by reference, not by value. Each typed key builds a new string and so
			// starts a new advancer. The "FAIL" literal is the same object every time, so repeated
			// fail commands in one direction wake the existing advancer.
			if(advancer.localPattern == pattern && advancer.advanceForward == advanceForward)
			{
				// same search: wake the advancer for its next step.
				synchronized(advancer)
	    		{
					advancer.wakePending = true;
					advancer.notify();
	    		}
				return;
			}
			else
			{
				// pattern or direction has changed. Cancel the old and make a new one.
				advancer.cancel();
				advancer = null;
			}
		}
		// One advancer thread at a time. It keeps taking one step each time findNext wakes it.
		advancer = new Advancer(pattern, advanceForward);
		advancer.start();
	}
	
	protected class Advancer extends Thread
	{
		final boolean advanceForward;
		final String localPattern;
		boolean cancelSearch;
		boolean wakePending;
		public Advancer(final String in_pattern, boolean dir)
		{
			advanceForward = dir;
			cancelSearch = false;
			localPattern = in_pattern;
		}
		/** Sets the flag before waking the thread, so it leaves its loop instead of taking a step. */
		public synchronized void cancel()
		{
			cancelSearch = true;
			notify();
		}
		public void run()
		{
			// Take one search step, update the highlights, then wait to be woken for the next step.
			while(true)
			{
				// The step reads the target and moves the searcher, which the keys and
				// updateHighlights also use, so it runs on the event dispatch thread.
				try
				{
					SwingUtilities.invokeAndWait(new Runnable()
					{
						public void run()
						{
							if (target instanceof DisplayTreeTableData)
								findTreeStep((DisplayTreeTableData)target, advanceForward);
							else if (target instanceof DisplayTextData)
								findTextNext((DisplayTextData)target, advanceForward);
							else if (target instanceof DisplayListData)
								findListNext((DisplayListData)target, advanceForward);
							else if (target instanceof DisplayTableData)
								findTableNext((DisplayTableData)target, advanceForward);
						}
					});
				}
				catch(InterruptedException ie)
				{
				}
				catch(InvocationTargetException ite)
				{
					throw new RuntimeException(ite.getCause());
				}
				
				// Highlights and selection are updated on the event dispatch thread.
				// HighlightUpdater is only used as a Runnable here, never started as a thread.
				SwingUtilities.invokeLater(highlightUpdater);

				try
	    		{
		    		synchronized(this)
		    		{
						// Parks the thread until findNext requests a step or cancels. An
						// interrupt also runs one more step unless the search was cancelled.
						while(!wakePending && !cancelSearch)
							wait();
						wakePending = false;
		    		}
	    		}
	    		catch(InterruptedException ie)
	    		{
	    		}
	    		if(cancelSearch)
	    			break;
			}
		}
		void findTextNext(DisplayTextData text, boolean advanceForward)
		{
			// Only records the direction as a jump. The actual move happens when updateHighlights
			// calls search(), starting from the caret.
			searcher.advancePosition(advanceForward?1:-1);
			searcher.setPosition(text.getCaretPosition());
		}
		void findListNext(DisplayListData list, boolean advanceForward)
		{
			searcher.setPosition(list.getMinSelectionIndex(), 0);
			int start_row;

			int step = advanceForward?1:-1;  // move ahead or backward one each step
			int npos;
			
			int nrows = list.getRowCount();
	        if(nrows == 0)
	        	return;

			// search local pattern starting at one past current position:
			if(searcher.isValidPosition())
			{
				// there is a previous position valid...
				start_row = searcher.getRow();
				assert(0 <= start_row && start_row < nrows);
				if(start_row >= 0 && nrows > start_row)
				{
					// Wraps in both directions. With nrows=5, start_row=0 and step=-1, this gives
					// (0-1+5)%5 = 4.
					npos = (start_row+step+nrows)%nrows;
				}
				else
					return;
			}
			else
			{
				// above check ensures we have at least one element:
				int initial;
				if(advanceForward)
				{
					// Without a previous hit, forward search starts at row 0 and stops after row
					// nrows-1, so every row is tried once.
					initial = nrows - 1;
					start_row = initial;
					npos = 0;
				}
				else
				{
					initial = 0;
					start_row = initial;
					npos = nrows - 1;
				}
			}

			for(;;)
			{
				if(cancelSearch)
					break;
        		
    			// Only the value field of each list entry is searched.
    			String search_str = list.getModel().get(npos).value;

        		// check this row for the pattern:
        		int local_pos = search_str.indexOf(localPattern);
        		if(local_pos >= 0)
        		{
        			searcher.setPosition(npos, 0);
        			break;
        		}
        		else if(npos == start_row)
        		{
        			// no more, failed to find. No match is extant in the list now.
        			searcher.setNoPosition();
        			break;
        		}

    			// Move over by one step [WATCH DIRECTION]
    			npos = (npos+step + nrows) % nrows;
			}
		}
		void findTableNext(DisplayTableData table, boolean advanceForward)
		{
			searcher.setPosition(table.getSelectedRow(),table.getSelectedColumn());
			int start_row, start_column;
			int step = advanceForward?1:-1;  // move ahead or backward one each step

			int nrows = table.getRowCount();
			int ncolumns = table.getColumnCount();
	        if(nrows == 0)
	        	return;

	        int max_row, max_column; 
	        
			// search local pattern starting at one past current position:
			if(searcher.isValidPosition())
			{
				// there is a previous position valid...
				start_row = searcher.getRow();
				start_column = searcher.getColumn();
				assert(0 <= start_row && start_row < nrows && 0 <= start_column && start_column < ncolumns);
				if(start_row < 0 || nrows <= start_row || start_column < 0 || ncolumns <= start_column)
					return;
			}
			else if(advanceForward)
			{
				start_row = nrows - 1;
				start_column = ncolumns - 1;
			}
			else
			{
				start_row = 0;
				start_column = 0;
			}

	        // Advance one step after this; when the step passes the extreme column,
	        // wrap around to the next row.
	        max_column = start_column + step;
	        // True only when the step leaves the row. With ncolumns=4, start_column=3 and step=1,
	        // 4 becomes 0 and the row moves to the next one, wrapping at the last row.
	        if(max_column != (max_column + ncolumns) % ncolumns)
	        {
		        max_column = (max_column + ncolumns) % ncolumns;
		        max_row = (start_row + step + nrows) % nrows;
	        }
	        else
	        	max_row = start_row;

			for(;;)
			{
				if(cancelSearch)
					break;
        		
    			// Scan the remaining columns of this row:
    			for(; max_column >= 0 && max_column < ncolumns; max_column += step)
    			{
            		// Each cell is searched in its toString() form.
            		int local_pos = table.getValueAt(max_row,max_column).toString().indexOf(localPattern);
            		if(local_pos >= 0)
            		{
            			searcher.setPosition(max_row, max_column);
            			return;
            		}
            		// Reaching the starting cell without a hit means a full cycle found nothing.
            		if(max_row == start_row && max_column == start_column)
            		{
            			// no more, failed to find. No match is extant in the table now.
            			searcher.setNoPosition();
            			return;
            		}
    			}

    			// pattern not found, just move around.
    			if (advanceForward)
            		max_column = 0;
    			else
    				max_column = ncolumns - 1;
    			max_row = (max_row + step + nrows) % nrows;
			}
		}
		void findTreeStep(DisplayTreeTableData tree, boolean advanceForward)
		{
			searcher.setPosition(tree.getSelectedRow(),tree.getSelectedColumn());
			TreePath start_search_path = tree.getTree().getAnchorSelectionPath();
			if(start_search_path == null)
				start_search_path = new TreePath(tree.getTreeModel().getRoot());
			searcher.setPath(start_search_path);
			DisplayTreeTableData.TreePathIterator tpi_finder = tree.iterator(searcher.getPath());
			// Backward search steps the iterator forward once before walking back with previous().
			if(!advanceForward)
				tpi_finder.next();
			int nc = tree.getColumnCount();
			
			// start one column past the current one
			int astep = advanceForward?1:-1;
			// Starts one column past the current hit so the same hit is not found again.
			int ncolumn = searcher.getColumn() + astep;
			
			// In case of findprev/next fail, get out to the verdict column before starting to search...
			if(findFailHack)
			{
				// Find a column with "VERDICT" as the name:
				int verdict_column;
				for(verdict_column = 0; verdict_column < tree.getColumnCount(); verdict_column++)
					if("VERDICT".equals(tree.getColumnName(verdict_column)))
						break;
				if(verdict_column >= tree.getColumnCount())
				{
					// no verdict column, don't even try...
					searcher.setNoPosition();
					return;
				}

				// Already past the verdict column in the search direction?
				if(ncolumn != verdict_column && ncolumn > verdict_column == advanceForward)
				{
					// Already on the other side of the Verdict column, advance one node...
					if(advanceForward)
						tpi_finder.next();
					else
						tpi_finder.previous();
				}
				ncolumn = verdict_column;
			}
			
			// First pass from the start path to the end, second pass wraps around to it.
			for(int ipass = 0; ipass < 2; ipass++)
			{
	nodeloop:
			while(advanceForward?tpi_finder.hasNext():tpi_finder.hasPrevious())
			{
				TreePath pnext = advanceForward?tpi_finder.next():tpi_finder.previous();
				Object nextNode = pnext.getLastPathComponent();

				// look for a hit in this node's columns:
				for(; ncolumn >= 0 && ncolumn < nc; ncolumn += astep)
				{
					Object nvalue = tree.getTreeModel().getValueAt(nextNode, tree.convertColumnIndexToModel(ncolumn));
	            			
	            	String str = nvalue.toString();
	    			// Fail search needs the value to start with the pattern. Normal search accepts
	    			// it anywhere.
	    			if(findFailHack && str.indexOf(localPattern) == 0
	    					|| !findFailHack && str.indexOf(localPattern) >= 0)
	    			{
	    				searcher.setPath(pnext);
	    				// Row -1 with a path set still counts as a location. updateHighlights
	    				// turns the path into a row.
	    				searcher.setPosition(-1,ncolumn);
	    				return;
	    			}
	    			// Leaves the column loop without the reset below, so ncolumn stays on the
	    			// verdict column for every following node.
	    			if(findFailHack)
	    			{
	    				// Only scan this column:
	    				continue nodeloop;
	    			}
	    		}
				// sneak out of the loop if I just made my way back, else reset the column to an extreme
				if(ipass == 1 && start_search_path.equals(pnext))
					break;
				ncolumn = advanceForward ? 0 : nc - 1;
			}	
			// The second pass uses a fresh iterator so the nodes before the start path are also
			// searched.
			if(ipass == 0)
				tpi_finder = advanceForward ? tree.iterator() : tree.iterator(null);
			}
			searcher.setNoPosition();
		}
	}

	protected class HighlightUpdater extends Thread
	{
		public void run()
		{
			updateHighlights();
		}
	}

	void updateHighlights()
	{
		searcher.setPattern(pattern);
		if (target instanceof DisplayTreeTableData)
		{
			DisplayTreeTableData dttd = (DisplayTreeTableData)target;
			TreePath curPath = searcher.getPath();
			if (curPath == null)
				searcher.setNoPosition();
			else if(searcher.isLocationSet())
			{
				// New position has been set:
				dttd.getTree().makeVisible(curPath);
				int row = dttd.getTree().getRowForPath(curPath);

				int ncolumn = searcher.getColumn();
				searcher.setPosition(row, ncolumn);
				dttd.changeSelection(row, ncolumn, false, false);
				dttd.bypassScrollRectToVisible(dttd.getCellRect(
						row, 
						ncolumn,
						false));
			}
		}
		else if (target instanceof DisplayTextData)
		{
			DisplayTextData text = (DisplayTextData)target;
			searcher.search(text);
			if(searcher.isPositionSet())
			{
				text.setCaretPosition(searcher.getPosition());
				scrollTo(text, searcher.getPosition());
			}
		}
		else if (target instanceof DisplayListData)
		{
			DisplayListData list = (DisplayListData)target;
			if (searcher.isValidPosition())
			{
				list.setSelectedIndex(searcher.getRow());
				list.ensureIndexIsVisible(searcher.getRow());
			}
		}
		else if (target instanceof DisplayTableData)
		{
			DisplayTableData table = (DisplayTableData)target;
			if (searcher.isValidPosition())
			{
				table.changeSelection(searcher.getRow(), searcher.getColumn(), false, false);
				table.scrollRectToVisible(table.getCellRect(searcher.getRow(),searcher.getColumn(),true));
			}
		}
        target.repaint();
    }

	void scrollTo(DisplayTextData text, int pos)
	{
		try {
		Rectangle visible = text.getVisibleRect();
		// The margin around the caret is 100 px when the visible width is over 300, otherwise a
		// third of the width, so 240 gives 80. The vertical margin is three rows.
		int hspace = (visible.width > 300) ? 100 : visible.width/3, // space on left/right of caret.
			vspace = text.getRowHeight() * 3;
		
		Rectangle rvisible = text.modelToView(pos);

		// Widens the target rectangle toward the near edge, so the caret ends up with that margin
		// instead of at the border.
		if(rvisible.x < visible.x + hspace)
			rvisible.x -= hspace;
        if(rvisible.x > visible.x + visible.width - hspace)
        	rvisible.x += hspace;

        if(rvisible.y <= visible.y + vspace)
        	rvisible.y -= vspace;
        if(rvisible.y >= visible.y + visible.height - vspace)
        	rvisible.y += vspace;
        
        text.scrollRectToVisible(rvisible);
		} catch(BadLocationException e) {
		System.out.println("Error when scrolling text data: " + e.toString());
		// A bad caret position is reported and the scroll is skipped.
		new EtaErrorDialog(e, "Scrolling Error");
		}
	}


    private final JPopupMenu patternPopup = new JPopupMenu();
    private final JLabel patternLabel = new JLabel();
	/**
	 * Show a popup to the user to let him know the search is in progress
	 */
	void showPatternPopup()
	{
        patternPopup.setVisible(true);

        // Give the destination string some passible value...
        patternLabel.setText("Finding: " + ((pattern != null && pattern.length() > 0)?pattern:" "));

        // Position the popup at the bottom left of the target's parent
        patternPopup.pack();
        Container cont = target.getParent();
        patternPopup.show(cont, 0, cont.getHeight() - patternPopup.getHeight());

        // This flag gates both key listeners, so keystrokes build the pattern only while the popup
        // is shown.
        buildingPattern = true;
        // Start or restart the timer that hides the popup
		if (timer == null) {
            timer = new Timer(5000, (ActionListener)this);
        }
		// restart() sets the 5000 ms delay again from the latest keystroke.
		timer.restart();
	}

	/**
	 * Called to indicate that all matching is complete.
	 */
	void searchTimedOut()
	{
		if(timer != null) timer.stop();
        buildingPattern = false;
		patternPopup.setVisible(false);
	}

	public static class Searcher
	{
		/** chosen main fast pattern highlight */
	    protected Highlighter.HighlightPainter chosenPainter;
	    /** Painter for other matching patterns. */
	    protected Highlighter.HighlightPainter otherPainter;
		/** the pattern to search for */
		protected String pattern;
		/** chosen position, relative jump from it, and the chosen row and column. */
		private int chosenPos, jump,
			row, column;
		private TreePath path;

		public Searcher()
		{
			this(Color.green);
		}
		public Searcher(Color c)
		{
			this(c, Color.yellow);
		}
		public Searcher(Color col, Color col2)
		{
			chosenPainter = new DefaultHighlighter.DefaultHighlightPainter(col);
		    otherPainter = new DefaultHighlighter.DefaultHighlightPainter(col2);

		    // set up other internals...
			setPattern(null);
			setNoPosition();
		}
		
		public void setPattern(String str)
		{
			pattern = str;
		}
		public String getPattern()
		{
			return pattern;
		}
		
		public int getPosition()
		{
			return chosenPos;
		}
		public void setPosition(int newPos)
		{
			chosenPos = newPos;
		}
		
		public void advancePosition()
		{
			advancePosition(1);
		}

		public void advancePosition(int forward)
		{
			jump = forward;
		}
		
		public int getRow()
		{
			return row;
		}
		public int getColumn()
		{
			return column;
		}
		public void setPosition(int nrow, int ncol)
		{
			row = nrow;
			column = ncol;
		}
		public void setNoPosition()
		{
			jump = 0;
			// -1 marks "no position" for chosenPos, row and column.
			chosenPos = -1;
			row = column = -1;
			path = null;
		}
		
		public boolean isValidPosition()
		{
			return isLocationSet();
		}
		
		public boolean isLocationSet()
		{
			// && binds tighter than ||. A path alone is enough, otherwise both row and column must
			// be set.
			return path != null || row != -1 && column != -1;
		}
		
		public boolean isPositionSet()
		{
			return chosenPos != -1;
		}
		
		public TreePath getPath()
		{
			return path;
		}
		public void setPath(TreePath newPath)
		{
			path = newPath;
		}
		
		/** 
		 * Search for the searcher's pattern in a cell of the text.
		 * The chosen painter is only used if the cell is the searcher's chosen cell.
		 * @param nrow Row of the cell.
		 * @param ncol Column of the cell.
		 */
		public void search(JTextComponent component, int nrow, int ncol)
		{
			// Swaps in the other painter for cells that are not the chosen one. search() detects
			// this by reference equality at the chosenPainter check and moves chosenPos to the
			// first hit. The original painter is restored afterwards.
			Highlighter.HighlightPainter bufPainter = this.chosenPainter;
			if(row != nrow || column != ncol)
			{
				chosenPainter = this.otherPainter;
			}
			search(component);
			this.chosenPainter = bufPainter;
		}

		/** 
		 * Search for the searcher's pattern in a row of the text.
		 * The chosen painter is only used if the row is the searcher's chosen row.
		 * @param nrow Row to search in.
		 */
		public void search(JTextComponent component, int nrow)
		{
			Highlighter.HighlightPainter bufPainter = this.chosenPainter;
			if(row != nrow)
			{
				chosenPainter = this.otherPainter;
			}
			search(component);
			this.chosenPainter = bufPainter;
		}

		/** 
         * Search for the pattern, highlight all hits and the chosen position
         *
         * @param component the text component to search and highlight
         */
        public void search(JTextComponent component) {
        	Highlighter highlighter = component.getHighlighter();
        	// Clears old highlights on every call, so hits of an earlier pattern do not remain.
        	highlighter.removeAllHighlights();

        	if(pattern == null || "".equals(pattern))
        	{
        		setNoPosition();
        		return;
        	}

        	try {
        		String content = component.getText();
        		
	            // First search pass.
	            int lastIndex = 0;

	            lastIndex = content.indexOf(pattern, lastIndex);
	            // With no hits, chosenPos is left as it was.
	            if (lastIndex == -1) return;  // No hits at all: don't bother with highlighting.

        		if(chosenPainter == otherPainter)
        			chosenPos = lastIndex;
            
	            // Use the jump to move the chosen position in the correct direction, wrapping around.
	            while(jump > 0)
	            {
	                // With no later hit, wraps to the first hit.
	                chosenPos = content.indexOf(pattern, chosenPos + pattern.length());
	            	if(chosenPos == -1)
	            		chosenPos = content.indexOf(pattern);
	            	jump--;
	            }
	            while(jump < 0)
	            {
	                // Searches backward from before the current hit. With no earlier hit, wraps to
	                // the last hit.
	                chosenPos = content.lastIndexOf(pattern, chosenPos - pattern.length());
	            	if(chosenPos == -1)
	            		chosenPos = content.lastIndexOf(pattern);
	            	jump++;
	            }
	            
	            for(;;)
	            {
	            	if(lastIndex == chosenPos)
	            		highlighter.addHighlight(lastIndex, lastIndex + pattern.length(), this.chosenPainter);
	            	else
	            		highlighter.addHighlight(lastIndex, lastIndex + pattern.length(), this.otherPainter);

	            	lastIndex = content.indexOf(pattern, lastIndex + pattern.length());

	            	// The search starts at lastIndex plus the pattern length, which is at least 1,
	            	// so it never returns 0. Only -1 ends the loop.
	            	if(lastIndex <= 0)
	            		break;
		        }
        	}
        	catch(BadLocationException ex)
        	{
        	}
        }
	}
}
