/*
 * A mutable record of one cell: its paint colour, its height weight and the value it carries.
 */
package pelnoTix;

import java.awt.Color;

class PixelTableCell<T> {
	Color color;
	double height;
	T value;

	public PixelTableCell(Color color, double height, T value) {
	    this.color = color;
	    this.height = height;
	    this.value = value;
	}

	@Override
	public String toString() { return "[" + color + "," + height + "]"; }
}
