package pelnoTix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

//--------------------------------------------------------------------------
/** A specific Pixel Table with a single column holding a single 
 * color, used to denote that a range, or place in the range,
 * could not be drawn.
 */
class InvalidPixelTable<T>
	extends PixelTable<T>
{
	InvalidPixelTable(Color color) { 
		super(1); 
		// The table is built with exactly one column holding the single color.
		getColumnAt(0).insertCellAt(color, 1.0, null, 0);
	}
	/**
	 * @return the one and only column
	 */
	@Override
	public PixelTableColumn<T> getColumnAt(int column) { 
		// The index is ignored. Every column request returns column 0.
		return super.getColumnAt(0); 
	}
	/**
	 * @return the one and only color
	 */
	@Override
	public T getCellValueAt(Dimension totalSize, Point imagePosition, MetaPixelTableModel model) { 
		// Size and position are ignored, because the whole table is one cell.
		return super.getColumnAt(0).getCellValueAt(0); 
	}
	/**
	 * @exception UnsupportedOperationException Always
	 */
	@Override
	public PixelTableColumn<T> addColumn(int rowCount) { 
		// Refusing new columns keeps the table at its single column.
		throw new UnsupportedOperationException
			("Invalid Pixel Tables do not get more columns"); 
	}
}
