/*
 * A scroll pane around a table that turns off column auto-resizing and can add a column-adapter
 * corner. It restores each column's preferred width from preferences keyed by the table's class
 * name and header, and it saves the actual widths under the same keys on close. While tailing is
 * set, each validation moves the vertical scrollbar to the bottom.
 */
package pelnoTix;

import java.awt.Component;
import java.util.prefs.Preferences;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class EtaScrollableTablePane extends JScrollPane implements CloseListener {

	private static final long serialVersionUID = 20L; //$NON-NLS-1$

	public EtaScrollableTablePane(JTable table){
		this(table,true);
	}
	public EtaScrollableTablePane(JTable table,boolean hasMaintCorner){
		super(table);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		if( hasMaintCorner ){
			setCorner( JScrollPane.UPPER_RIGHT_CORNER ,
					new EtaTableColumnAdapter(table)
					);
			// The vertical scrollbar stays visible so that the upper-right corner keeps its place.
			setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
		}
		Preferences prefs = PelnoTixMain.prefs;
		columnModel = table.getTableHeader().getColumnModel();
		tableClassName = table.getClass().getName();
		if( null == tableClassName || "".equals(tableClassName) ) //$NON-NLS-1$
			return;
		for( int col = 0 ; col < columnModel.getColumnCount() ; col++ ){
			TableColumn column = columnModel.getColumn(col);
			// The key is class name, header and ".width", e.g. "pelnoTix.Foo.Name.width"; columns
			// with equal headers share one key.
			int width = prefs.getInt( tableClassName+"."+column.getHeaderValue()+".width", column.getPreferredWidth() );//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			column.setPreferredWidth( width );
		}
		tailing = false;
	}
	private final String tableClassName;
	private final TableColumnModel columnModel;
	public void onClose() throws AbortCloseException {
		// The corner's close handler runs first; if it throws AbortCloseException, the widths are
		// not saved.
		Component corner = getCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER);
		if( corner != null && corner instanceof CloseListener )
			((CloseListener)corner).onClose();
		if( tableClassName != null && 0 < tableClassName.length() ){
			final Preferences prefs = PelnoTixMain.prefs;
			for( int col = 0 ; col < columnModel.getColumnCount() ; col++ ){
				TableColumn column = columnModel.getColumn(col);
				// The actual width is saved and is read back later as the preferred width.
				int width = column.getWidth();
				prefs.putInt( tableClassName+"."+column.getHeaderValue()+".width", width ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			}
		}
	}
	public boolean isTailing() {
		return tailing;
	}
	public void setTailing(boolean tailing) {
		this.tailing = tailing;
	}
	private boolean tailing;
	public void validate() {
		super.validate();
		if( !tailing ) return;
		JScrollBar bar = getVerticalScrollBar();
		// setValue clamps to maximum minus extent, so this shows the last rows, e.g. a maximum of
		// 1000 with an extent of 200 gives 800.
		bar.setValue(bar.getMaximum());
	}
}
