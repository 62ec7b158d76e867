/*
 * Builds a time grid for a table whose columns are hosts and whose cells are PixelTables of
 * colored time spans. processData reads usage rows, clips each span to the shown date range and
 * writes it into the PixelTableColumns that subclasses supply through getPTC, splitting or
 * shrinking the cells it overlaps and carrying any overflow into the following time buckets.
 * Subclasses decide the bucketing through getPTC, getOffsetSeconds, incrementDate and the start
 * and end dates. columnMap maps visible columns onto hostNames, and selected holds the exec id
 * that is highlighted.
 */
package pelnoTix;

import static pelnoTix.GuiProtocol.getDateTimeFromSQL;
import static pelnoTix.GuiProtocol.newCalendar;

import java.awt.Color;
import java.awt.Component;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.plaf.metal.MetalBorders;
import javax.swing.table.AbstractTableModel;

import pelnoTix.ManualLockoutPanel.ListNode;
import pelnoTix.TransactionBody.Table;
import pelnoTix.TransactionBody.TableRow;

public abstract class MetaPixelTableModel extends AbstractTableModel {
	ListNode[] hostNames = null;
	/**
	 * Allocated as [cols][rows] by initValuesMatrix, so getValueAt(x, y) reads values[y][x] with y
	 * as the column and x as the row.
	 */
	PixelTable<NodeLockoutObject>[][] values = null;
	/**
	 * View column index to index into hostNames; the constructor starts it as the identity
	 * mapping.
	 */
	private Vector<Integer> columnMap = null;

	String selected = null;

	public MetaPixelTableModel(Collection<ListNode> hosts) {
		this.hostNames = new ListNode[hosts.size()];
		hosts.toArray(hostNames);
		this.values = null;
		columnMap = new Vector<Integer>();
		for(int i=0; i<hosts.size(); ++i)
			columnMap.add(i, i);
		selected = null;
	}

	protected void initValuesMatrix(int rows, int cols) {
		values = new PixelTable[cols][rows];
	}

	protected abstract void initValuesMatrix();

	public void processData(Table table) {
		int pos_NUSE_ID = table.header.indexOf("NUSE_ID"),
				pos_NUSE_EXEC_ID = table.header.indexOf("NUSE_EXEC_ID"),
				pos_NODE_HOST = table.header.indexOf("NODE_HOST"),
				pos_FILE_NAME = table.header.indexOf("FILE_NAME"),
				pos_start = table.header.indexOf("NUSE_START_TIME"),
				pos_end = table.header.indexOf("NUSE_END_TIME");
		// Rows whose times fail to parse, or fall before the 1500 cutoff calendar from
		// newCalendar, are skipped.
		for (TableRow row: table) {
			String user = row.getString(pos_NUSE_ID),
					nuseID = row.getString(pos_NUSE_EXEC_ID),
					host = row.getString(pos_NODE_HOST),
					program = row.getString(pos_FILE_NAME);
			NodeLockoutObject thisObj = new NodeLockoutObject(host, nuseID, user);
			Calendar openingTime = newCalendar();
			Calendar closingTime = newCalendar();
			try {
				openingTime.setTime(getDateTimeFromSQL(row.getString(pos_start)));
				closingTime.setTime(getDateTimeFromSQL(row.getString(pos_end)));
				GregorianCalendar beforeTime = newCalendar(1500, 1, 1);
				if ((openingTime.compareTo(beforeTime) < 0) ||
						(closingTime.compareTo(beforeTime) < 0)) {
					continue;
				}
			} catch (ParseException e) {
				continue;
			}
			assert openingTime.compareTo(closingTime) <= 0;

			// Clipping the span to the shown range keeps every offset inside the buckets that
			// getPTC can return.
			Date earliestTime = getStartDate();
			if (openingTime.getTime().before(earliestTime)) {
				openingTime.setTime(earliestTime);
			}
			Date latestTime = getEndDate();
			if (closingTime.getTime().after(latestTime)) {
				closingTime.setTime(latestTime);
			}

			PixelTableColumn<NodeLockoutObject> ptc = getPTC(openingTime, host);
			if (ptc == null) {
				continue;
			}
			// Finds the cell that contains the start offset, with totalSize ending as that cell's
			// start. Example: heights 1200,1200,1200 and offset 1500 give whichCell 1 and
			// totalSize 1200.
			double openingOffset = getOffsetSeconds(openingTime);
			double totalDuration = (closingTime.getTimeInMillis() - openingTime.getTimeInMillis()) / 1000.0;
			int whichCell = 0;
			double totalSize = 0.0;
			while (whichCell < ptc.getCellCount()) {
				double currentHeight = ptc.getCellHeightAt(whichCell);
				if (openingOffset < currentHeight + totalSize) {
					break;
				}
				totalSize += currentHeight;
				++whichCell;
			}
			// Continuing the example with a 600-second span: durationOver = 600 - (1200 - 300) =
			// -300. Cell 1 shrinks to 300, the new span goes in at 2 with height min(600, 3600 -
			// 1500), and the 300 seconds left of the old cell are reinserted after it with its old
			// color and value.
			double durationOver = totalDuration - (ptc.getCellHeightAt(whichCell) - (openingOffset - totalSize));
			ptc.setCellHeightAt(whichCell, openingOffset - totalSize);
			ptc.insertCellAt(chooseColor(nuseID, program), Math.min(totalDuration, getSecondsInCell() - openingOffset), thisObj, whichCell+1);
			double leftToWrite = totalDuration - ptc.getCellHeightAt(whichCell+1);
			// A negative overrun means the span ends inside the old cell; differences within 0.05
			// seconds are treated as zero.
			if (durationOver < -0.05) {
				ptc.insertCellAt(ptc.getCellColorAt(whichCell),
						-durationOver, ptc.getCellValueAt(whichCell), whichCell+2);
				continue;
			}
			// Otherwise the span runs past the split cell, so trimming starts at the cell after
			// the new one. Each later bucket gets a cell of at most getSecondsInCell seconds at
			// its top, and the cells below it are trimmed by that amount.
			whichCell += 2;
			boolean firstCell = true;
			while (openingTime.compareTo(closingTime) < 0) {
				if (firstCell) {
					firstCell = false;
				} else {
					ptc = getPTC(openingTime, host);
					double curDuration = Math.min(leftToWrite, getSecondsInCell());
					ptc.insertCellAt(chooseColor(nuseID, program), curDuration, thisObj, 0);
					leftToWrite -= curDuration;
					durationOver = curDuration;
					whichCell = 1;
				}
				// shrink or drop the cells covered by the newly inserted one; a removal brings the
				// next cell to whichCell
				for (; durationOver > 0.05 && whichCell < ptc.getCellCount(); ) {
					if (durationOver >= ptc.getCellHeightAt(whichCell)) {
						durationOver -= ptc.getCellHeightAt(whichCell);
						ptc.removeCellAt(whichCell);
					} else {
						ptc.setCellHeightAt(whichCell, ptc.getCellHeightAt(whichCell) - durationOver);
						durationOver = 0;
					}
				}
				incrementDate(openingTime);
			}
		}
	}

	public void setShownHosts(Collection<ListNode> newHosts) {
		// Hosts not already known are merged through a TreeSet, so hostNames becomes sorted and
		// ListNode must be Comparable. The forward scan below assumes newHosts comes in the same
		// order as hostNames. When a host is not found further on, it returns early, so the
		// remaining entries keep their old values, or null where setSize added slots.
		List hostList = Arrays.asList(hostNames);
		if (!hostList.containsAll(newHosts)) {
			TreeSet<ListNode> newHostList = new TreeSet<ListNode>(hostList);
			newHostList.addAll(newHosts);
			hostNames = new ListNode[newHostList.size()];
			newHostList.toArray(hostNames);
		}
		columnMap.setSize(newHosts.size());
		int currentIdx = 0;
		int copyIdx = 0;
		for (ListNode current: newHosts) {
			while ((currentIdx < hostNames.length) &&
					!hostNames[currentIdx].equals(current))
				++currentIdx;
			if (currentIdx >= hostNames.length)
				return;
			columnMap.set(copyIdx++, currentIdx++);
		}
	}

	public abstract PixelTableColumn<NodeLockoutObject> getPTC(Calendar time, String host);

	public abstract int getOffsetSeconds(Calendar time);

	public abstract Date getEndDate();

	public abstract void incrementDate(Calendar time);

	public abstract Date getStartDate();

	public abstract Date getDateAtPoint(int x, int y, double offsetX, double offsetY);

	/**
	 * Each bucket covers 3600 seconds unless a subclass overrides this.
	 */
	public int getSecondsInCell() {
		return 60 * 60;
	}

	/**
	 * No exec id gives green, matching the "- predicted" label of NodeLockoutObject. An exec id
	 * without a program gives the RGB color (0xa0, 0x20, 0xa0), and one with both gives blue.
	 */
	protected Color chooseColor(String sessionID, String program) {
		if ((sessionID == null) || (sessionID.length() == 0))
			return Color.GREEN;
		if ((program == null) || (program.length() == 0))
			return new Color(0xa0, 0x20, 0xa0);
		else
			return Color.BLUE;
	}

	public PixelTable<NodeLockoutObject> newDefaultPixelTable(int size) {
		return new PixelTable<NodeLockoutObject>(size);
	}

	public PixelTable<NodeLockoutObject> newInvalidPixelTable(Color backgroundColor) {
		return new InvalidPixelTable<NodeLockoutObject>(backgroundColor);
	}

	public void insertDefaultPTC(PixelTableColumn<?> ptc) { insertDefaultPTC(ptc, null); }
	/**
	 * Puts one full-bucket cell with no value at the top of the column, colored with background,
	 * which is null in the one-argument form.
	 */
	public void insertDefaultPTC(PixelTableColumn<?> ptc, Color background) {
		ptc.insertCellAt(background, getSecondsInCell(), null, 0);
	}

	public PixelTable<NodeLockoutObject> getValueAt(int x, int y) {
		return values[y][x];
	}

	public void setValueAt(PixelTable<NodeLockoutObject> obj, int x, int y) {
		values[y][x] = obj;
	}

	public int convertColumnIndexToModel(int viewColumn) {
		return columnMap.get(viewColumn);
	}

	public int getViewColumnCount() {
		return columnMap.size();
	}

	@Override
	public abstract int getColumnCount();

	@Override
	public abstract int getRowCount();

	@Override
	public abstract String getColumnName(int row);

	public abstract String getRowName(int row);

	public String getCornerName() { return null; }
	public Component getCorner() {
		JLabel value = new JLabel(getCornerName());
		LookAndFeel.installColorsAndFont(
				value, "TableHeader.background",
				"TableHeader.foreground",
				"TableHeader.font");
		value.setHorizontalAlignment(SwingConstants.CENTER);
		value.setBorder(new MetalBorders.TableHeaderBorder());
		return value;
	}

	/**
	 * Matching is by exec id, so every span of the selected exec is highlighted, across all hosts
	 * and buckets.
	 */
	public boolean isSelected(Object value) {
		if (!(value instanceof NodeLockoutObject))
			return false;
		if (selected == null)
			return false;
		NodeLockoutObject obj = (NodeLockoutObject)value;
		return selected.equals(obj.getExec());
	}

	public void setSelected(NodeLockoutObject selectedObject) {
		selected = selectedObject.getExec();
	}

	public void setSelected(String selectedObject) {
		selected = selectedObject;
	}

	public String getSelected() {
		return selected;
	}
}
