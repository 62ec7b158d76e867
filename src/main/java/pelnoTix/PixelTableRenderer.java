/*
 * A Swing cell renderer that paints a PixelTable value as side-by-side columns of coloured
 * horizontal bands. Each band's height is proportional to its cell's weight.
 * getTableCellRendererComponent captures the table model, the cell's pixel size and the PixelTable
 * before each paint; paint then splits the width equally among the model's view columns. Where a
 * column or band edge falls inside a pixel, that pixel gets a colour blended by how much of it
 * each side covers. getToolTipText reuses the same size, data and model to map the mouse point
 * back to a cell value.
 */
package pelnoTix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
class PixelTableRenderer extends JComponent implements TableCellRenderer {

	/**
	 * Package-visible, so PixelTable.getCellValueAt applies the same edge tolerance when mapping a
	 * point back to a cell.
	 */
	static final double tolerance = 0.05; // tolerance for deciding when close to an edge
	private static final double fudge = 0.00005;  // fudge for layout rounding issues

	private MetaPixelTableModel model;
	private PixelTable data;
	private final Color defaultColor;

	/**
	 * Reused across calls; getTableCellRendererComponent fills it in, and paint and getToolTipText
	 * read it.
	 */
	private transient Dimension size;

	public PixelTableRenderer() { this(null); }
	public PixelTableRenderer(PixelTable data) { this(data, Color.white); }
	public PixelTableRenderer(PixelTable data, Color backGround) {
		ToolTipManager.sharedInstance().registerComponent(this);
		this.data = data;
		this.defaultColor = backGround;
	}

	@Override
	public PixelTableRenderer getTableCellRendererComponent(JTable table,
			                                                Object cellValue,
			                                                boolean isSelected,
			                                                boolean hasFocus,
			                                                int row,
			                                                int column
	) {
		// Resets model and data on every call, so values from a previously rendered cell never
		// carry over.
		if(table.getModel() instanceof MetaPixelTableModel) model = (MetaPixelTableModel) table.getModel();
		else model = null;

		if(size == null) size = new Dimension();
		// The paint area excludes the column margin and the row margin.
		size.width = table.getColumnModel().getColumn(column).getWidth() - table.getColumnModel().getColumnMargin();
		size.height = table.getRowHeight(row) - table.getRowMargin();

		if(cellValue instanceof PixelTable) data = (PixelTable) cellValue;
		else data = null;

		return this;
	}

	@Override
	public void paint(Graphics g) {
		Color savedColor = g.getColor();

		/* The number of view columns comes from the MetaPixelTableModel. */
		int columnCount = (model != null) ? model.getViewColumnCount() : 0;

		if(data == null || 0 == data.getColumnCount() || 0 == columnCount) {
			g.setColor(defaultColor);
			g.fillRect(0, 0, size.width, size.height);
		} else {
			double totalWidth = size.width;
			double width = totalWidth / columnCount;

			PixelTableColumn previousDataColumn = null;

			for(int n = 0; n < columnCount; n++) {

				/*
				 * The model may map each view column to a different data column.
				 */
				int modelColumn = (model != null) ? model.convertColumnIndexToModel(n) : n;
				PixelTableColumn dataColumn = data.getColumnAt(modelColumn);

				// Nudges left up slightly, so floating-point error in width * n does not floor a
				// whole-pixel edge to the pixel before it.
				double left = width * n + fudge;

				// Once a column's start lies outside the clip, the loop ends and later,
				// further-right columns are not painted.
				if(!g.hitClip((int) left, 0, size.width, size.height)) break;

				// Holds the column's width, not its right edge; it shrinks by the shared pixel
				// painted below.
				double right = width;

				if(previousDataColumn != null) {
					/* A column starting inside a pixel shares that pixel with the previous column;
					 * paint it as a blend of both.
					 */
					double fraction = left - Math.floor(left);
					// Example: width 30.5 with n = 1 gives left about 30.5 and fraction 0.5. Pixel
					// 30 is painted as an even blend of the previous column and this one, and this
					// column then starts at 31 with width about 30.
					double indicateWidth = Math.min(1.0 - fraction, right);
					if(fraction > PixelTableRenderer.tolerance && indicateWidth > PixelTableRenderer.tolerance) {
						paintLine(g, (int) left, size.height, previousDataColumn, fraction, dataColumn, indicateWidth);
						left += indicateWidth + fudge;
						right -= indicateWidth - fudge;
					}
				}
				if(right > tolerance) paintColumn(g, dataColumn, (int) left, (int) right, size.height);

				previousDataColumn = dataColumn;
			}
		}
		g.setColor(savedColor);
	}

	/**
	 * Paints a one-pixel-wide vertical line at x whose colours mix two columns, weighted blend1
	 * and blend2. It walks both columns' bands at once and cuts the line wherever either band
	 * ends; cum1 and cum2 hold where each column's current band began.
	 */
	private void paintLine(Graphics g,
			               int x,
			               int height,
			               PixelTableColumn column1,
			               double blend1,
			               PixelTableColumn column2, double blend2
	) {
		double cum1 = 0.0;
		double cum2 = 0.0;
		double y = 0;
		Color lastColor = null;
		int index1 = 0;
		int index2 = 0;
		while(index1 < column1.getCellCount() && index2 < column2.getCellCount()) {
			Color color1 = getColor(column1, index1);
			Color color2 = getColor(column2, index2);
			Color blendColor = blendColors(color1, blend1, color2, blend2);
			double length1 = column1.getFractionOfHeightAt(index1) * height - (y - cum1);
			double length2 = column2.getFractionOfHeightAt(index2) * height - (y - cum2);
			double length = 0.0;
			// When both bands end within tolerance of each other, both branches run, and both
			// columns advance together.
			if(length1 < length2 + PixelTableRenderer.tolerance) {
				length = length1;
				cum1 += column1.getFractionOfHeightAt(index1) * height + fudge;
				index1++;
			}
			if(length1 > length2 - PixelTableRenderer.tolerance) {
				length = length2;
				cum2 += column2.getFractionOfHeightAt(index2) * height + fudge;
				index2++;
			}
			// A run ending mid-pixel carries its colour in lastColor. The shared pixel is then
			// filled with a blend weighted by how much of it each run covers.
			if(lastColor != null) {
				double boundary = y - Math.floor(y);
				double len1 = 1.0 - boundary;
				if(length < len1) {
					lastColor = blendColors(lastColor, boundary, blendColor, length);
					y += length;
					continue;
				}
				length -= len1;
				g.setColor(blendColors(lastColor, boundary, blendColor, len1));
				g.fillRect(x, (int) y, 1, 1);
				y = Math.ceil(y);
			}
			lastColor = blendColor;
			// Runs shorter than about a pixel are not drawn here; they only reach the screen
			// through the blend of the following pixel.
			if(length > 0.95) {
			    g.setColor(blendColor);
			    g.drawLine(x, (int) y, x, (int) (y + length - 1));
			}
			y += length;
		}
	}
	private void paintColumn(Graphics g, PixelTableColumn column, int x, int width, int totalHeight) {
		double y = 0;
		Color lastColor = null;
		for(int n = 0; n < column.getCellCount(); n ++) {
			double len = column.getFractionOfHeightAt(n) * totalHeight;
			Color color = getColor(column, n);
			// Example: y is 10.3 and the next band is 5 long. Row 10 is drawn as lastColor
			// weighted 0.3 blended with the new colour weighted 0.7. The band then fills from row
			// 11 with length 4.3, truncated to 4 rows, and y becomes about 15.3.
			if(lastColor != null) {
				double nextColorBoundary = y - Math.floor(y);
				double currentColorFending = 1.0 - nextColorBoundary;
				// A band thinner than the rest of the current pixel only tints lastColor; it is
				// drawn when that pixel is closed.
				if(len < currentColorFending) {
					lastColor = blendColors(lastColor, nextColorBoundary, color, len);
					y += len + fudge;
					continue;
				}
				len -= currentColorFending;
				g.setColor(blendColors(lastColor, nextColorBoundary, color, currentColorFending));
				g.drawLine(x, (int) y, x + width - 1, (int) y);
				y = Math.ceil(y);
			}
			lastColor = color;
			if(len > 0.95) {
				g.setColor(color);
				g.fillRect(x, (int) y, width, (int) len);
			}
			y += len + fudge;
		}
	}

	/**
	 * Resolves a cell's paint colour. Null becomes the background. Other non-background colours in
	 * odd-indexed data columns are moved a quarter of the way toward black, and selected values
	 * are moved a third of the way toward yellow.
	 */
	private Color getColor(PixelTableColumn column, int index) {
	    Color color = column.getCellColorAt(index);
	    if(color == null) color = defaultColor;

	    if(!defaultColor.equals(color)) {
	    	for(int j = 0; j < data.getColumnCount(); j ++) {
	    		if(data.getColumnAt(j).equals(column)) {
	    			if(j%2 == 1) color = blendColors(color, 3.0, Color.black, 1.0);
	    			break;
	    	    }
	    	}
	    }

	    if(model.isSelected(column.getCellValueAt(index))) {
	    	color = blendColors(color, 2.0, Color.yellow, 1.0);
	    }

	    return color;
	}

	/**
	 * Takes the weighted mean of each RGB channel, truncated to int. Example: white weighted 3.0
	 * and black weighted 1.0 give 191 per channel.
	 */
	private Color blendColors(Color color1, double blend1, Color color2, double blend2) {
	    if(color1 == null) color1 = defaultColor;
	    if(color2 == null) color2 = defaultColor;
	    int r = (int) ((color1.getRed()   * blend1 + color2.getRed()   * blend2) / (blend1 + blend2));
	    int g = (int) ((color1.getGreen() * blend1 + color2.getGreen() * blend2) / (blend1 + blend2));
	    int b = (int) ((color1.getBlue()  * blend1 + color2.getBlue()  * blend2) / (blend1 + blend2));
	    return new Color(r, g, b);
	}

	@Override
	public String getToolTipText(MouseEvent ev) {
	    // model is set only when the table's model is a MetaPixelTableModel, so other tables show
	    // no tooltip.
	    if(data == null || model == null) return null;
	    Object value = data.getCellValueAt(size, ev.getPoint(), model);
	    if(value == null) return null;
	    return value.toString();
	}

	/**
	 * These validation, repaint and property-change hooks are no-ops, as is usual for a Swing
	 * renderer that is stamped many times per paint.
	 */
	@Override public boolean isOpaque() { return true; }
	@Override public void invalidate() { }
	@Override public void validate() { }
	@Override public void revalidate() { }
	@Override public void repaint(long tm, int x, int y, int width, int height) { }
	@Override public void repaint(Rectangle r) { }
	@Override public void repaint() { }
	@Override protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) { }
	@Override public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) { }
}
