/*
 * A vertical list of cells whose heights are relative weights, not pixels. A running totalHeight
 * is kept in step with every insert, remove and height change. This lets getFractionOfHeightAt
 * turn a weight into a share of the column without summing the list.
 */
package pelnoTix;

import java.awt.Color;
import java.util.Iterator;
import java.util.Vector;

class PixelTableColumn<T> implements Iterable<PixelTableCell<T>> {

	private Vector<PixelTableCell<T>> cells = new Vector<PixelTableCell<T>>();
	/**
	 * The sum of all cell heights, adjusted by each mutator below.
	 */
	private double totalHeight = 0;

	public PixelTableColumn() { }

	public void insertCellAt(Color color, double height, T value, int index) {
	    cells.insertElementAt(new PixelTableCell<T>(color, height, value), index);
	    totalHeight += height;
	}

	public void removeCellAt(int index) {
	    // Subtracts the height before removal, because it is read from the cell while it is still
	    // in the list.
	    totalHeight -= getCellHeightAt(index);
	    cells.remove(index);
	}

	public int getCellCount() {
		return cells.size();
	}

	public double getFractionOfHeightAt(int index) {
	    // Example: heights 1 and 3 give fractions 0.25 and 0.75. The clamps keep the result within
	    // 0..1.
	    double height = cells.get(index).height / totalHeight;
	    if(height > 1.0) height = 1.0;
	    if(height < 0.0) height = 0.0;
	    return height;
	}

	public double getCellHeightAt(int index) {
	    return cells.get(index).height;
	}

	public Color getCellColorAt(int index) {
	    return cells.get(index).color;
	}

	public T getCellValueAt(int index) {
	    return cells.get(index).value;
	}

	public void setCellHeightAt(int index, double height) {
	    // Rejects negative heights, so totalHeight stays a sum of non-negative weights.
	    if(height < 0) throw new IllegalArgumentException(height + " < 0");
	    totalHeight -= cells.get(index).height;
	    cells.get(index).height = height;
	    totalHeight += cells.get(index).height;
	}

	public void setCellColorAt(int index, Color color) {
	    cells.get(index).color = color;
	}

	public void setCellValueAt(int index, T value) {
	    cells.get(index).value = value;
	}

	@Override
	public Iterator<PixelTableCell<T>> iterator() {
		return cells.iterator();
	}

	@Override
	public String toString() {
	    return "Total=" + totalHeight + ", " + cells.toString();
	}
}
