/*
 * Maps a pixel point inside a painted area back to the value of the cell under it. The area shows
 * a grid of columns, and each column holds a vertical stack of weighted cells. Columns are kept in
 * model order. getCellValueAt first turns the view column under the point into a model column
 * through MetaPixelTableModel, then walks that column's cell fractions down to the point.
 */
package pelnoTix;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Iterator;
import java.util.Vector;

public class PixelTable<T> implements Iterable<PixelTableColumn<T>> {

	private Vector<PixelTableColumn<T>> columns = new Vector<PixelTableColumn<T>>();

	/**
	 * Starts with no columns; addColumn inserts them later.
	 */
	public PixelTable() { this(0); }

	public PixelTable(int columnCount) {
	    for(int n = 0; n < columnCount; n ++) {
		    columns.add(new PixelTableColumn<T>());
		}
	}

	/**
	 * Inserts an empty column before index and shifts later ones right; an index equal to
	 * getColumnCount appends it.
	 */
	public PixelTableColumn<T> addColumn(int index) {
	    PixelTableColumn<T> columnAtIndex = new PixelTableColumn<T>();
	    columns.insertElementAt(columnAtIndex, index);
	    return columnAtIndex;
	}

	public int getColumnCount() { return columns.size(); }

	public PixelTableColumn<T> getColumnAt(int index) { return columns.get(index); }

	/**
	 * The model's view columns share the width equally, as PixelTableRenderer paints them, and a
	 * cell's height is its fraction of the column times size.height. Example: width 90 with 3
	 * view columns gives 30 px columns, so x = 65 lands in view column 2.
	 */
	public T getCellValueAt(Dimension size, Point coordinates, MetaPixelTableModel model) {

		int columnIndex = 0;
		double columnWidth = ((double) size.width) / model.getViewColumnCount();
		int totalHeight = size.height;
	    double x = coordinates.getX();
	    // Subtracts whole column widths until x fits; the tolerance keeps a point at most 0.05 px
	    // past an edge in the column on its left.
	    while(x > columnWidth + PixelTableRenderer.tolerance) {
	    	x -= columnWidth;
	    	columnIndex++;
	    }

	    PixelTableColumn<T> column = getColumnAt(model.convertColumnIndexToModel(columnIndex));
	    int rowIndex = 0;
	    double y = coordinates.getY();
	    double cellHeight = column.getFractionOfHeightAt(rowIndex) * totalHeight;
	    // Uses the same walk down the rows, recomputing each cell's pixel height from its share of
	    // the column.
	    while(y > cellHeight + PixelTableRenderer.tolerance) {
	    	y -= cellHeight;
	    	rowIndex++;
	    	cellHeight = column.getFractionOfHeightAt(rowIndex) * totalHeight;
	    }
	    T value = column.getCellValueAt(rowIndex);
	    if(value != null) return value;
		// An empty cell yields to a neighbour when the point is within one pixel of its top or
		// bottom edge. Example: cellHeight 10 and y 0.4 give bottomShare 9.6, so the cell above is
		// used if there is one.
		double bottomShare = cellHeight - y;
	    if(y < 1.0 && y < bottomShare && rowIndex > 0) {
			value = column.getCellValueAt(rowIndex - 1);
	    } else if(bottomShare < 1.0 && rowIndex < column.getCellCount() - 1) {
			value = column.getCellValueAt(rowIndex + 1);
	    } else {
	    	value = null;
	    }
		return value;
	}

	@Override
	public Iterator<PixelTableColumn<T>> iterator() {
	    return columns.iterator();
	}

	@Override
	public String toString() {
	    StringBuffer buffer = new StringBuffer();
	    buffer.append("[");
	    for(PixelTableColumn<T> column : this) buffer.append("\n " + column.toString());
	    buffer.append("\n]");
	    return buffer.toString();
	}
}
