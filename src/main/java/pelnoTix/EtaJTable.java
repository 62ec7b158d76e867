/*
 * Renders table rows as multi-line text, and each row's height is recomputed whenever the model
 * inserts or updates rows. A "tailing" flag is on when the selection reaches the last row, and it
 * is copied to an enclosing EtaScrollableTablePane, whose validate then keeps the view at the
 * bottom. A tooltip appears only when a cell's rendered content is wider than its cell, and it
 * shows the full value as escaped HTML laid over the cell. Font metrics go through one shared
 * wrapper sized to the row height, and both the cell renderer and the tooltip measure text with
 * it.
 */
package pelnoTix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public abstract class EtaJTable extends JTable{
	private static final long serialVersionUID = 20L; //$NON-NLS-1$

	public EtaJTable(){
		init();
	}
	public EtaJTable(TableModel dataModel){
		super(dataModel);
		init();
	}
	/**
	 * Shared by both constructors; getFontMetrics dereferences fmCache, so it relies on this
	 * having run.
	 */
	private void init(){
		setDefaultRenderer( Object.class , new MultiLineCellRenderer() );
		fmCache = new FontMetricWithFixedRowHeight( 0 );
		this.tail = false;
	}
	public void tableChanged(TableModelEvent e){
		super.tableChanged(e);
		if( getModel() == null ) return;
		// Deletes are skipped because the removed rows no longer exist to be resized.
		if(e.getType() != TableModelEvent.DELETE){
			int first = e.getFirstRow();
			int last = e.getLastRow();
			// A structure change reports the header row (-1) at both ends and is ignored;
			// fireTableDataChanged reports 0 to Integer.MAX_VALUE, which is clamped below to
			// rowCount-1 so that every row is resized.
			if( first < 0 && last < 0 )return;
			if( first < 0 )first = 0;
			if( last < 0 || getRowCount() <= last )last = getRowCount()-1;
			for( int row = first ; row <= last ; row++  ){
				int preferredHeight = getPreferredRowHeight(row);
				setRowHeight( row , preferredHeight );
			}
		}
	}
	/**
	 * The default keeps every row at the table's uniform height; subclasses may override this to
	 * size a row by its content.
	 */
	protected int getPreferredRowHeight( int row ){
		return getRowHeight(); 
	}
	public void valueChanged(ListSelectionEvent e){
		super.valueChanged(e);
		// Tailing turns on only when the highest selected index is the last row, e.g. with 10
		// rows, selecting row 9 turns it on and row 8 turns it off; an empty table with no
		// selection gives -1 == -1, which also turns it on.
		if( e.getValueIsAdjusting() ) return;
		final int last = getRowCount() - 1;
		final int max = getSelectionModel().getMaxSelectionIndex();
		setTailing( last == max );
	}
	public void setTailing( boolean tail ){
		this.tail = tail;
		// The table's parent is the viewport, so the grandparent is the scroll pane whose validate
		// acts on the flag.
		Container c = getParent();
	    if( c != null ) c = c.getParent();
        if( c != null && c instanceof EtaScrollableTablePane ) {
            EtaScrollableTablePane scroll = (EtaScrollableTablePane)c;
            scroll.setTailing( tail );
        }
	}
	/**
	 * Moves the selection to the current last row: a single selected row is replaced by the last
	 * row, while a multi-row selection is extended from its first row, e.g. rows {3,4} in 10 rows
	 * gain 3..9.
	 */
	public void doTailing(){
		if( !tail ) return;
		int[] rows = getSelectedRows();
		if( rows.length == 0 ) return;
		int select = rows[0];
		int last = getRowCount() - 1;
		if( rows.length != 1 ){
			getSelectionModel().addSelectionInterval( select, last );
		}else{
			getSelectionModel().setSelectionInterval( last, last );
		}
	}
	private boolean tail;
	
	
	public void scrollRectToVisible(Rectangle aRect){
		// Pinning x to the visible left edge with width 1 limits automatic scrolling to vertical
		// movement; bypassScrollRectToVisible passes the rectangle through unchanged.
		aRect.x = getVisibleRect().x;
		aRect.width = 1;
		super.scrollRectToVisible( aRect );
	}
	public void bypassScrollRectToVisible(Rectangle aRect){
		super.scrollRectToVisible( aRect );
	}
	
	protected boolean shouldShowToolTipAt(int row, int col) {
		// Renders the value as unselected and unfocused only to measure its preferred width
		// against the cell without intercell spacing.
		TableCellRenderer r = getCellRenderer(row, col);
		Component c = r.getTableCellRendererComponent(this, getValueAt(row, col), false, false, row, col);
		Dimension d = c.getPreferredSize();
		Rectangle rect = getCellRect(row, col, false);
		return d.width > rect.width;
	}
	public String getToolTipText(MouseEvent event) {
		// A tooltip that the renderer supplies takes precedence; otherwise the text is escaped so
		// that line breaks and runs of spaces survive in the tooltip.
		String str = super.getToolTipText( event );
        if( str != null ) return str;
		Point p = event.getPoint();
		int row = rowAtPoint(p);
		int col = columnAtPoint(p);
		if( shouldShowToolTipAt(row,col) ){
			Object value = getValueAt(row,col);
	        if( value == null ) return null;
			return "<HTML>"+stringToHTMLString(value.toString())+"</HTML>";//$NON-NLS-1$ //$NON-NLS-2$
        }else{
			return null;
        }
	}
	public Point getToolTipLocation(MouseEvent event) {
		int row = rowAtPoint(event.getPoint());
		int col = columnAtPoint(event.getPoint());
		if( shouldShowToolTipAt(row,col) ){
			Rectangle r = getCellRect(row,col,true);
			// Uses the real metrics from super, not the row-height wrapper; e.g. a row height of
			// 20 with a 16-pixel font gives a delta of 4, so the tip sits at r.y-5 and its text
			// overlays the cell's text.
			int delta = getRowHeight() - super.getFontMetrics( getFont() ).getHeight();
			return new Point( r.x - 4, r.y - 1 - delta );
		}
		return null;
	}
	public JToolTip createToolTip() {
		JToolTip tip = new JTableToolTip();
		tip.setComponent(this);
		tip.setFont( getFont() );
		return tip;
	}
	public FontMetrics getFontMetrics(Font font) {
		// The same wrapper object is returned on every call and is mutated each time, so callers
		// should not keep it across calls; e.g. row height 18 with margin 1 configures it with 17.
		fmCache.setHeight( getRowHeight() - getRowMargin() );
		fmCache.setFontMetrics( super.getFontMetrics(font) );
		return fmCache;
	}
	private FontMetricWithFixedRowHeight fmCache;
	//
	static Hashtable<Character,String> htmlHash = null;
	/**
	 * A run of spaces alternates &nbsp; and a plain space, so "a   b" becomes "a&nbsp; &nbsp;b".
	 * Other control characters become bold lowercase hex, e.g. a tab as [09].
	 */
	static String stringToHTMLString( String value ){
		// Built on the first call and then shared by every table.
		if( htmlHash == null ){
			htmlHash = new Hashtable<Character,String>();
			htmlHash.put( '"', "&quot;"  ); //$NON-NLS-1$
			htmlHash.put( '&', "&amp;"   ); //$NON-NLS-1$
			htmlHash.put( '<', "&lt;"    ); //$NON-NLS-1$
			htmlHash.put( '>', "&gt;"    ); //$NON-NLS-1$
			htmlHash.put( '\n',"<br>"    ); //$NON-NLS-1$
		}
		StringBuffer result = new StringBuffer( value.length() * 2 );
		// The first space of each run is always &nbsp;, so even a single space, as in "a b",
		// becomes "a&nbsp;b".
		boolean allowNb = false;
		for( int i=0 ; i < value.length() ; i++ ){
			char c = value.charAt( i );
			if( c == ' ' ){
				if( allowNb ){
					result.append( ' ' );
				}else{
					result.append( "&nbsp;" ); //$NON-NLS-1$
				}
				allowNb = !allowNb;
			}else{
				allowNb = false;
				// '\n' is found in the table first, so it becomes <br> rather than a bracketed hex
				// code.
				String hstr = htmlHash.get( c );
				if( hstr != null ){
					result.append( hstr );
				}else if( Character.isISOControl( c ) ){
					if( '\0' <= c && c <= '\u00ff' ){
						// Two hex digits come from c/16 and c%16, e.g. 0x7f gives 7 and 15,
						// written as "[7f]".
						result.append( "<b>["+Character.forDigit(c/16,16)+Character.forDigit(c%16,16)+"]</b>" ); //$NON-NLS-1$
					}else{
						result.append( "<b>["+Character.forDigit((c/16/16/16)%16,16)+Character.forDigit((c/16/16)%16,16)+Character.forDigit(c/16%16,16)+Character.forDigit(c%16,16)+"]</b>" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
				}else
					result.append( c );
			}
			
		}
		return result.toString();
	}
    /**
     * The tooltip takes its font and metrics from its owning component, so its text is measured
     * the same way as the table's cells.
     */
    public static class JTableToolTip extends JToolTip {
        public java.awt.FontMetrics getFontMetrics(Font font) {
            Component component = getComponent();
            return (component != null ? component.getFontMetrics(font) : super.getFontMetrics(font));
        }
        public Font getFont() {
            Component component = getComponent();
            return (component != null ? component.getFont() : super.getFont());
        }
    }
	/**
	 * One text area is shared by every cell of the Object column, so embedded line breaks display
	 * as separate lines; wrapping is off, so long lines stay as they are.
	 */
	public static class MultiLineCellRenderer extends JTextArea implements TableCellRenderer {
		private static final long serialVersionUID = 20L;  //$NON-NLS-1$
		public MultiLineCellRenderer() {
			setLineWrap(false);
			setWrapStyleWord(false);
			setOpaque(true);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// The table is remembered so that getFontMetrics returns the table's row-height
			// metrics, spacing lines at the table's row height.
			this.parent = table;
		    if (isSelected) {
		        setForeground(table.getSelectionForeground());
		        setBackground(table.getSelectionBackground());
		    }else{
		        setForeground(table.getForeground());
		        setBackground(table.getBackground());
		    }
		
		    if (hasFocus) {
		        setBorder( UIManager.getBorder("Table.focusCellHighlightBorder") ); //$NON-NLS-1$
		        if (table.isCellEditable(row, column)) {
		            setForeground( UIManager.getColor("Table.focusCellForeground") ); //$NON-NLS-1$
		            setBackground( UIManager.getColor("Table.focusCellBackground") ); //$NON-NLS-1$
		        }
		    }else{
		        setBorder( new EmptyBorder(0,0,0,0) );
		    }
		
		    setFont(table.getFont());
		    setText((value == null) ? "" : value.toString()); //$NON-NLS-1$
			// The searcher receives the component after its text is set, together with the cell's
			// row and column.
			if( searcher != null ){
				searcher.search( this , row , column );
			}
		    return this;
		}
		private DisplayFileSearcher.Searcher searcher = null;
		public void setTreeTableSearcher( DisplayFileSearcher.Searcher searcher ){
			this.searcher = searcher;
		}
		private JTable parent;
		public FontMetrics getFontMetrics(Font f){
			if (parent != null) return parent.getFontMetrics(f);
			return super.getFontMetrics(f);
		}
		/**
		 * These no-op overrides drop layout and repaint requests, because the renderer is only
		 * stamped onto the table and is never a live child.
		 */
		public void validate() {}
		public void revalidate() {}
		public void repaint( long tm, int x, int y, int width, int height ){}
		public void repaint(Rectangle r) {}
	}
	@Override
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction){
    	int result = super.getScrollableBlockIncrement(visibleRect, orientation, direction);
    	// Vertical page scrolling is capped at three quarters of the visible height, e.g. a
    	// 400-pixel view with a 400 increment scrolls by 300.
    	if( SwingConstants.VERTICAL == orientation ){
    		if( result > visibleRect.height * 0.75 )
    			result = visibleRect.height * 3/4;
    		else if( result > visibleRect.width * 0.75 )
    				result = visibleRect.width * 3/4;
    	}
    	return result;
    }
	/**
	 * The cast assumes the Object renderer is still the MultiLineCellRenderer installed by init.
	 */
	public void setTreeTableSearcher( DisplayFileSearcher.Searcher searcher ){
		((MultiLineCellRenderer)getDefaultRenderer( Object.class )).setTreeTableSearcher( searcher );
	}
}
