/*
 * A menu bar holding one checkbox menu whose items show or hide the columns of a JTable. The
 * constructor builds one item per column, reading each item's starting state from preferences, and
 * removes hidden columns from the column model. Toggling an item goes through itemStateChanged,
 * which removes or re-inserts the column at its remembered position. A double-click on a header
 * cell unchecks the matching item, which then hides that column by the same path. Auto-creation of
 * columns is switched off first, so that a structure change keeps the hand-edited column model
 * instead of rebuilding it from the table model.
 */
package pelnoTix;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Adapter for a table to control table columns.
 */
public class EtaTableColumnAdapter 
    extends JMenuBar implements ItemListener, CloseListener {

    private static final long serialVersionUID = 20;

    /**
     * Create a table column adapter.
     * @param table the JTable (AbstractTableModel).
     */
    public EtaTableColumnAdapter(final JTable table) {
        setBorder(new EmptyBorder(0, 0, 0, 0));
        
        // keep the columns when the model structure changes
        table.setAutoCreateColumnsFromModel(false);
        tableHeader = table.getTableHeader();
        
        // now we can handle mouse events on the header
        tableHeader.addMouseListener(listener = new ColumnHeaderListener());
        
        // now we can tweak the columns and display
        tableModel = (AbstractTableModel)table.getModel();
        tableColumnModel = table.getColumnModel();
        
        // fill menu
        final Preferences prefs = PelnoTixMain.prefs;
        // The preference key is the table's class name, a dot and the header text, so for a table
        // class T, column "Size" reads "T.Size", defaulting to visible.
        final String key = table.getClass().getName() + ".";
        
        columnMenu = new JMenu();
        columnMenu.setBorder(new EmptyBorder(0, 0, 0, 0));
        columnMenu.setIcon(new ImageIcon(PelnoTixMainFrame.columnDelete));
        add(columnMenu);
        for (int i = 0; i < tableColumnModel.getColumnCount(); ++i) {
            final TableColumn tableColumn = tableColumnModel.getColumn(i);
            final String columnName = tableColumn.getHeaderValue().toString();
            // check preferences
            final boolean columnVisible =
                prefs.getBoolean(key + columnName, true);
            // add a menu item
            final JCheckBoxMenuItem item = 
                new JCheckBoxMenuItem(columnName, columnVisible);
            // The item keeps its column so that later toggles and header clicks can find it by
            // identity.
            item.putClientProperty("Column", tableColumn);
            item.addItemListener(this);
            columnMenu.add(item);
            if (!columnVisible) {
                // Removing shifts the following columns down by one, and the loop bound shrinks
                // too; decrementing i revisits the column that now sits at i. The stored index is
                // the column's position at removal.
                tableColumnModel.removeColumn(tableColumn);
                item.putClientProperty("Index", i);
                --i;
            }
        }
    }
    
    /**
     * Drops the header mouse listener so a closed adapter no longer reacts to double-clicks.
     */
    public void onClose() throws AbortCloseException {
        tableHeader.removeMouseListener(listener);
    }

    public void itemStateChanged(final ItemEvent e) {
        final JCheckBoxMenuItem source =
            (JCheckBoxMenuItem)e.getSource();
        final TableColumn column = (TableColumn)
            source.getClientProperty("Column");
        if (e.getStateChange() == 
            ItemEvent.DESELECTED) {
            // vanish now
            final int at = tableColumnModel.getColumnIndex(column.getIdentifier());
            tableColumnModel.removeColumn(column);
            // Remembers the view position so re-showing can put the column back in place.
            source.putClientProperty("Index", at);

            // prevent from last one disappear
            if (tableColumnModel.getColumnCount() == 0) {
                // Re-checking fires a SELECTED event, which re-adds the column at its stored index
                // 0, so the table never ends up with no columns.
                source.setSelected(true);
            }
        } else {
            // re-appear
            tableColumnModel.addColumn(column);
            final int to = tableColumnModel.getColumnCount() - 1;
            // Example: columns A,B,C,D with B hidden at 1; re-adding appends B at to=3, then moves
            // it from 3 to 1, giving A,B,C,D. If more columns were hidden meanwhile, the stored
            // index can exceed the last position and is clamped to it.
            int at = (Integer)source.getClientProperty("Index");
            if (at > to) at = to;
            tableColumnModel.moveColumn(to, at);
            // structure has changed, notify the JTable respectively
            tableModel.fireTableStructureChanged();
        }
        EtaTableColumnAdapter.this.repaint(); // immediately
    }
    
    public class ColumnHeaderListener extends MouseAdapter {
        public void mouseClicked(final MouseEvent e) {
            if (e.getClickCount() == 2) {
                // which column ?
                final JTableHeader tableHeader = (JTableHeader)e.getSource();
                final JTable table = tableHeader.getTable();
                // columnAtPoint gives a view index, which matches the column model's indexing.
                final int columnIndex = table.columnAtPoint(e.getPoint());
                if (columnIndex == -1) return;
                final TableColumn column = 
                    tableColumnModel.getColumn(columnIndex);
                for (int j = 0; j < columnMenu.getItemCount(); ++j) {
                    if (columnMenu.getItem(j).getClientProperty("Column") ==
                        column) {
                        // Unchecking fires itemStateChanged, which does the actual removal.
                        columnMenu.getItem(j).setSelected(false);
                        return;
                    }
                }
            }
        }
    }
    
    private final AbstractTableModel tableModel;
    private final JTableHeader tableHeader;
    private final TableColumnModel tableColumnModel;
    private final JMenu columnMenu;
    private final ColumnHeaderListener listener;
	
}
