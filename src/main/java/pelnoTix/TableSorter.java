package pelnoTix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Shows another table model's rows sorted by one column. A click on a column header sorts by
 * that column ascending, a second click descending, a third restores the model's order. Cell
 * reads, edits and keys are passed to the model at the row that the view row shows.
 */
public class TableSorter extends AbstractTableModel implements KeyedTableModel
{
	private static final long serialVersionUID = 20L;

	private TableModel tableModel;
	private JTableHeader tableHeader;
	/** The model column sorted by, or -1 when the model's order is shown. */
	private int sortColumn = -1;
	private boolean ascending = true;
	/** Model row of each view row; null while the model's order is shown. */
	private Integer[] viewToModel = null;

	private final TableModelListener modelListener = new TableModelListener()
	{
		public void tableChanged(TableModelEvent e)
		{
			if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
			{
				sortColumn = -1;
				viewToModel = null;
				fireTableChanged(new TableModelEvent(TableSorter.this, TableModelEvent.HEADER_ROW));
			}
			else if (sortColumn < 0)
			{
				fireTableChanged(new TableModelEvent(TableSorter.this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
			}
			else
			{
				sort();
				fireTableDataChanged();
			}
		}
	};

	private final MouseAdapter headerListener = new MouseAdapter()
	{
		public void mouseClicked(MouseEvent e)
		{
			int viewColumn = tableHeader.columnAtPoint(e.getPoint());
			if (viewColumn < 0)
				return;
			int column = tableHeader.getColumnModel().getColumn(viewColumn).getModelIndex();
			if (column != sortColumn)
				setSorting(column, true);
			else if (ascending)
				setSorting(column, false);
			else
				setSorting(-1, true);
		}
	};

	public TableSorter(TableModel tableModel)
	{
		this.tableModel = tableModel;
		tableModel.addTableModelListener(modelListener);
	}

	public TableSorter(TableModel tableModel, JTableHeader tableHeader)
	{
		this(tableModel);
		setTableHeader(tableHeader);
	}

	public TableModel getTableModel()
	{
		return tableModel;
	}

	public void setTableHeader(JTableHeader tableHeader)
	{
		if (this.tableHeader != null)
			this.tableHeader.removeMouseListener(headerListener);
		this.tableHeader = tableHeader;
		if (tableHeader != null)
			tableHeader.addMouseListener(headerListener);
	}

	/**
	 * Sorts by the model column, or shows the model's order for a column below 0.
	 */
	public void setSorting(int column, boolean ascending)
	{
		this.sortColumn = column;
		this.ascending = ascending;
		sort();
		fireTableDataChanged();
	}

	private void sort()
	{
		if (sortColumn < 0)
		{
			viewToModel = null;
			return;
		}
		viewToModel = new Integer[tableModel.getRowCount()];
		for (int i = 0; i < viewToModel.length; ++i)
			viewToModel[i] = i;
		Arrays.sort(viewToModel, new Comparator<Integer>()
		{
			public int compare(Integer a, Integer b)
			{
				int c = compareValues(tableModel.getValueAt(a, sortColumn), tableModel.getValueAt(b, sortColumn));
				return ascending ? c : -c;
			}
		});
	}

	/**
	 * Empty cells first, then numbers by value, then values of one comparable class by their own
	 * order, anything else by its text.
	 */
	@SuppressWarnings("unchecked")
	static int compareValues(Object a, Object b)
	{
		if (a == null || b == null)
			return (a == null ? 0 : 1) - (b == null ? 0 : 1);
		Double da = toNumber(a), db = toNumber(b);
		if (da != null || db != null)
			return (da == null || db == null) ? (da == null ? 1 : -1) : da.compareTo(db);
		if (a instanceof Comparable && a.getClass() == b.getClass())
			return ((Comparable<Object>) a).compareTo(b);
		return a.toString().compareTo(b.toString());
	}

	private static Double toNumber(Object o)
	{
		try
		{
			return Double.valueOf(o.toString());
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	/**
	 * The model row that a view row shows.
	 */
	public int modelIndex(int viewRow)
	{
		return viewToModel == null ? viewRow : viewToModel[viewRow];
	}

	public String getKey(int row)
	{
		if (tableModel instanceof KeyedTableModel)
			return ((KeyedTableModel) tableModel).getKey(modelIndex(row));
		return null;
	}

	public int getRowCount()
	{
		return tableModel.getRowCount();
	}

	public int getColumnCount()
	{
		return tableModel.getColumnCount();
	}

	public String getColumnName(int column)
	{
		return tableModel.getColumnName(column);
	}

	public Class<?> getColumnClass(int column)
	{
		return tableModel.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column)
	{
		return tableModel.isCellEditable(modelIndex(row), column);
	}

	public Object getValueAt(int row, int column)
	{
		return tableModel.getValueAt(modelIndex(row), column);
	}

	public void setValueAt(Object value, int row, int column)
	{
		tableModel.setValueAt(value, modelIndex(row), column);
	}
}
