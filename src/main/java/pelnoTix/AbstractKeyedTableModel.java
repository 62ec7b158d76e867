package pelnoTix;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/** A convenience abstract class for a keyed table model. </p.
  * Concrete examples are implemented by extending this class:
  * @see pelnoTix.FileListModel file list model
  * @see pelnoTix.FilterListModel filter list model
  * @see pelnoTix.ScheduleListModel schedule list model
  */
public abstract class  AbstractKeyedTableModel extends AbstractTableModel implements KeyedTableModel
{
  /** Notify listeners that are row updates have occured.
    */
  public void fireTableRowsUpdated(int first,int last, int col) {
    // Fires one UPDATE event covering rows first through last, limited to column col; pass
    // TableModelEvent.ALL_COLUMNS to cover every column.
    fireTableChanged(new TableModelEvent(this,first, last,col,TableModelEvent.UPDATE));
  }
  /** Get the keyed value at given a specified row of the table model.
    *
    * @param row Row of interest
    * @return The keyed value at the specified row
    */
  abstract public String getKey(int row);
}
