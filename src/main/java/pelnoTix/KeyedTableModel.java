package pelnoTix;

import javax.swing.table.TableModel;

/**
 * A table model whose rows each carry a key, e.g. the record key that a request about the row
 * sends.
 */
public interface KeyedTableModel extends TableModel
{
	public String getKey(int row);
}
