/*
 * Checks TableSorter over a one-column keyed model. Sorting ascending puts the empty cell first,
 * numeric text by value, then plain text, and getKey maps view rows to model keys. An edit through
 * the sorter lands in the model row and re-sorts. Sorting on column -1 leaves k3 in its model
 * place.
 */
package pelnoTix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TableSorterTest {

	/** Rows keyed "k0".."k3"; column 0 holds mixed numbers and text. */
	static class Keyed extends AbstractKeyedTableModel {
		final Object[] values = { "10", "9", "beta", null };
		public String getKey(int row) { return "k" + row; }
		public int getRowCount() { return values.length; }
		public int getColumnCount() { return 1; }
		public Object getValueAt(int row, int column) { return values[row]; }
		public boolean isCellEditable(int row, int column) { return true; }
		public void setValueAt(Object value, int row, int column) {
			values[row] = value;
			// The update event is what lets the sorter see the edit and sort again.
			fireTableCellUpdated(row, column);
		}
	}

	@Test
	public void sortsNumbersByValueAndMapsKeysAndEditsToModelRows() {
		Keyed model = new Keyed();
		TableSorter sorter = new TableSorter(model);

		sorter.setSorting(0, true);
		// empty first, then 9 before 10 by value, then text
		assertEquals(null, sorter.getValueAt(0, 0));
		assertEquals("9", sorter.getValueAt(1, 0));
		assertEquals("10", sorter.getValueAt(2, 0));
		assertEquals("beta", sorter.getValueAt(3, 0));
		assertEquals("k1", sorter.getKey(1));

		// View row 3 holds beta, model row 2, so the write goes to values[2].
		sorter.setValueAt("1", 3, 0);
		assertEquals("1", model.values[2]);
		// the edit re-sorts: "1" now comes right after the empty cell
		assertEquals("k2", sorter.getKey(1));

		// Descending, the values after the edit are 10, 9, 1 and empty, so k0 leads.
		sorter.setSorting(0, false);
		assertEquals("k0", sorter.getKey(0));
		sorter.setSorting(-1, true);
		assertEquals("k3", sorter.getKey(3));
	}
}
