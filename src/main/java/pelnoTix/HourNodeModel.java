package pelnoTix;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

/**
 * 24 hour rows by one column per host for a single day. Each cell holds a PixelTable with one
 * column.
 */
class HourNodeModel extends MetaPixelTableModel {
	final Calendar startDate, endDate;

	public HourNodeModel(TransactionBody.Table nodeList, Collection<ManualLockoutPanel.ListNode> activeNodes, Date weekDate) {
		super(activeNodes);
		startDate = GuiProtocol.newCalendar(weekDate);
		endDate = GuiProtocol.newCalendar(weekDate);
		// select the next day from the start date
		endDate.add(Calendar.DAY_OF_MONTH, 1);
		initValuesMatrix();
		processData(nodeList);
	}
	
	@Override
	protected void initValuesMatrix() {
		initValuesMatrix(getRowCount(), hostNames.length);
	}
	
	@Override
	public void setShownHosts(Collection<ManualLockoutPanel.ListNode> activeNodes) {
		// The matrix is rebuilt only when some active node is not in the current hostNames.
		boolean newNodes = !Arrays.asList(hostNames).containsAll(activeNodes);
		ManualLockoutPanel.ListNode[] oldHostNames = hostNames;
		super.setShownHosts(activeNodes);
		if (newNodes) {
			// The old matrix is kept here because initValuesMatrix replaces values with an empty
			// one sized for the new host list.
			PixelTable[][] oldValues = values;
			initValuesMatrix();
			for (int i = 0, j = 0; i < hostNames.length && j < oldHostNames.length; i++)
				if (oldHostNames[j].equals(hostNames[i]))
					values[i] = oldValues[j++];
		}
	}

	public PixelTableColumn<NodeLockoutObject> getPTC(Calendar date, String nodeID) {
		int hostIndex = Arrays.binarySearch(hostNames, nodeID);
		// An unknown node returns null, so callers must check the result.
		if (hostIndex < 0)
			return null;
		int eventRowIndex = date.get(Calendar.HOUR_OF_DAY);
		// hostIndex is a model index, so the superclass access is used without the view mapping.
		if (super.getValueAt(eventRowIndex, hostIndex) == null) {
			// One column per cell, since the table column already identifies the host.
			setValueAt(newDefaultPixelTable(1), eventRowIndex, hostIndex);
			insertDefaultPTC(super.getValueAt(eventRowIndex, hostIndex).getColumnAt(0));
		}
		return super.getValueAt(eventRowIndex, hostIndex).getColumnAt(0);
	}
	public int getOffsetSeconds(Calendar calendar) {
		// this value is used within the model to determine the correct
		// PixelTable cell for the event represented by the passed calendar;
		// it is the number of seconds elapsed within the current hour
		return 60 * calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND);
	}
	public Date getStartDate() {
		return startDate.getTime();
	}
	public void incrementDate(Calendar date) {
		// in this case, an increment is always exactly one hour
		date.add(Calendar.HOUR_OF_DAY, 1);
		date.set(Calendar.MINUTE, 0);
		date.set(Calendar.SECOND, 0);
	}
	public Date getEndDate() {
		return endDate.getTime();
	}
	public Date getDateAtPoint(int row, int column, double offsetX, double offsetY) {
		Calendar result = GuiProtocol.newCalendar(getStartDate());
		// columns represent nodes, so only the row's hour offset applies
		result.add(Calendar.HOUR, row);
		// Columns are nodes, so only the row's hour and offsetY move the date; offsetX is not
		// used.
		result.add(Calendar.SECOND, (int)(offsetY * getSecondsInCell()));
		return result.getTime();
	}
	
	@Override
	public PixelTable<NodeLockoutObject> getValueAt(int row, int viewColumn) {
		// Calls the superclass column mapping, not the override below, which always returns 0.
		return super.getValueAt(row, super.convertColumnIndexToModel(viewColumn));
	}

	public int convertColumnIndexToModel(int viewColumn) {
		// we should only ever be able to achieve one column per node ID
		return 0;
	}

	public int getViewColumnCount() {
		return 1;
	}
	
	public int getColumnCount() {
		return super.getViewColumnCount();
	}
	public String getColumnName(int viewColumn) {
		// Uses the superclass mapping as well, so each view column is labelled with its host.
		return hostNames[super.convertColumnIndexToModel(viewColumn)].label;
	}
	public int getRowCount() {
		return 24;
	}
	public String getRowName(int row) {
		// normalize row name format for single-digit hours
		if (row < 10)
			return "  "+row+":00";
		else
			return row+":00";
	}
}
