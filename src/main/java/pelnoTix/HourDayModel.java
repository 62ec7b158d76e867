package pelnoTix;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

/**
 * 24 hour rows by 7 day columns, starting at the start date. Each cell holds a PixelTable with one
 * column per host, in hostNames order.
 */
class HourDayModel extends MetaPixelTableModel {

	final Calendar startDate;
	final Calendar endDate;

	public HourDayModel(TransactionBody.Table nodeList, Collection<ManualLockoutPanel.ListNode> activeNodes, Date weekDate) {
		super(activeNodes);
		startDate = GuiProtocol.newCalendar(weekDate);
		endDate = GuiProtocol.newCalendar(weekDate);
		// select the next 7 days from the start date; the control panel assumes
		// that the daily form of the view ignores the date selected and renders
		// the week for that day
		endDate.add(Calendar.DAY_OF_MONTH, 7);
		initValuesMatrix();
		processData(nodeList);
	}

	@Override
	protected void initValuesMatrix() {
		initValuesMatrix(getRowCount(), getColumnCount());
	}

	@Override
	public void setShownHosts(Collection<ManualLockoutPanel.ListNode> activeNodes) {
		// The old array is kept here because super.setShownHosts replaces hostNames.
		ManualLockoutPanel.ListNode[] oldHostNames = hostNames;
		super.setShownHosts(activeNodes);
		// instead of throwing away the entire matrix, we can discard and
		// re-add individual columns to save some effort
		if (Arrays.equals(oldHostNames, hostNames))
			return;
		// Walks both host lists in order: a host that matches the next old host keeps its column.
		// Any other host gets a new default column inserted at hostIndex in every existing cell.
		// Empty cells are skipped, because getPTC fills every host when it creates a cell.
		for (int hostIndex = 0, oldIndex = 0; hostIndex < hostNames.length; hostIndex++) {
			if ((oldIndex < oldHostNames.length) && oldHostNames[oldIndex].equals(hostNames[hostIndex]))
				// we already have this host in our PTC list
				oldIndex++;
			else for (int i = 0; i < getRowCount(); i++)
				for (int j = 0; j < getColumnCount(); j++) {
					PixelTable cell = getValueAt(i, j);
					if (cell == null)
						continue;
					PixelTableColumn<NodeLockoutObject> ptc = cell.addColumn(hostIndex);
					insertDefaultPTC(ptc);
				}
		}
	}

	public PixelTableColumn<NodeLockoutObject> getPTC(Calendar date, String nodeID) {
		// binarySearch requires hostNames to be sorted.
		int hostIndex = Arrays.binarySearch(hostNames, nodeID);
		if (hostIndex < 0)
			return null;
		int eventRowIndex = date.get(Calendar.HOUR_OF_DAY);
		// assume they want the Y day-offset relative to their current week
		// according to the calendar's first day-of-week; smile doesn't allow us
		// to set that (apparently), so we use a formula to evaluate it here
		int eventColumnIndex = (date.get(Calendar.DAY_OF_WEEK) - GuiProtocol.standardFirstDayOfWeek() + 7) % 7;
		// Cells are created on first use, with a default column for every shown host.
		if (getValueAt(eventRowIndex, eventColumnIndex) == null) {
			setValueAt(newDefaultPixelTable(hostNames.length), eventRowIndex, eventColumnIndex);
			for (int i = 0; i < hostNames.length; i++) {
				PixelTableColumn<NodeLockoutObject> ptc = getValueAt(eventRowIndex, eventColumnIndex).getColumnAt(i);
				insertDefaultPTC(ptc);
			}
		}
		return getValueAt(eventRowIndex, eventColumnIndex).getColumnAt(hostIndex);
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
	/**
	 * offsetX is not used. offsetY is the fraction of the cell's height: 0.5 adds half of
	 * getSecondsInCell(), truncated to whole seconds.
	 */
	public Date getDateAtPoint(int row, int column, double offsetX, double offsetY) {
		Calendar result = GuiProtocol.newCalendar(getStartDate());
		result.add(Calendar.DAY_OF_MONTH, column);
		result.add(Calendar.HOUR, row);
		result.add(Calendar.SECOND, (int)(offsetY * getSecondsInCell()));
		return result.getTime();
	}

	public int getColumnCount() {
		return 7;
	}
	public String getColumnName(int column) {
		// weeks are addressed according to SLF rules.
		return GuiProtocol.weekDayName(1 + column);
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
