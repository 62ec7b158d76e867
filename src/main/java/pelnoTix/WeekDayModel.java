/*
 * Lays out one calendar month as a grid of week rows by seven weekday columns, each cell holding a
 * PixelTable with one column per shown host. The constructor derives the week split from the
 * month's first weekday, names the rows, greys out the cells before the 1st and after the last
 * day, then loads the transaction table. getPTC maps a timestamp and host to a cell column,
 * creating cell tables on demand, and getDateAtPoint does the reverse mapping from a grid position
 * back to a date.
 */
package pelnoTix;

import java.awt.Color;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

class WeekDayModel extends MetaPixelTableModel {

    String month;

    String[] rowNames;

    final Calendar startDate;

    final Calendar endDate;

    final int daysInFirstWeek;

    final int daysInLastWeek;

    public WeekDayModel(TransactionBody.Table table, Collection<ManualLockoutPanel.ListNode> hosts, Date date) {
        super(hosts);
        startDate = GuiProtocol.newCalendar(date);
        endDate = GuiProtocol.newCalendar(date);
        // we only show one month
        endDate.add(Calendar.MONTH, 1);
        month = GuiProtocol.monthName(startDate.get(Calendar.MONTH));

        // find the day in week of the first day; the first day in a
        // week is Sunday = 1, Monday = 2, Tuesday = 3, ...
        int dayInMonth = startDate.get(Calendar.DAY_OF_MONTH);
        // Steps back from today's weekday by the days already elapsed; the result may be zero or
        // negative, hence the wrap loop below, which brings it into 1..7.
        int dayInMonthWeek = ((startDate.get(Calendar.DAY_OF_WEEK)) - (dayInMonth - 1));

        // keep dayInMonthWeek within sensible boundaries
        for (; dayInMonthWeek <= 0; dayInMonthWeek += 7);
        // Counts the days from the 1st up to the end of its week. With weeks starting Sunday (1)
        // and the 1st on a Wednesday (4): (7-4+0)%7+1 = 4 days.
        daysInFirstWeek = ((7-dayInMonthWeek + startDate.getFirstDayOfWeek() - 1) % 7) + 1;

        int days = startDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        // For 31 days with 4 in the first week: ceil(27/7) = 4 full or partial rows, plus the
        // first row, gives 5.
        int rows = (int)Math.ceil((days-daysInFirstWeek)/7.0) + 1;
        rowNames = new String[rows];
        // Builds labels such as "1..4", "5..11" … "26..31"; end is capped at the month's last day,
        // so a one-day row is labelled by a single number.
        for (int i = 0, start = 1, end = daysInFirstWeek;
             i < rows;
             i++, start = end + 1, end = Math.min(end + 7, days)) {
            if (start == end) {
                rowNames[i] = ""+start;
            } else {
                rowNames[i] = ""+start+".."+end;
            }
        }

        // Sizing uses getRowCount, so rowNames must be filled before this call.
        initValuesMatrix();
        // The first row is right-aligned: with 4 days, columns 0 to 2 lie before the 1st.
        for (int col = 0; col < 7 - daysInFirstWeek; col++) {
            setValueAt(newInvalidPixelTable(Color.lightGray), 0, col);
        }

        // A zero remainder means the last row is a full week, and the loop condition 0 < col then
        // greys nothing.
        daysInLastWeek = (days - daysInFirstWeek) % 7;
        for (int col = daysInLastWeek; 0 < col && col < 7; col++) {
            setValueAt(newInvalidPixelTable(Color.lightGray), rows-1, col);
        }
        processData(table);
    }

    @Override
    protected void initValuesMatrix() {
        initValuesMatrix(getRowCount(), getColumnCount());
    }

    @Override
    public void setShownHosts(Collection<ManualLockoutPanel.ListNode> hosts) {
        ManualLockoutPanel.ListNode[] old = hostNames;
        super.setShownHosts(hosts);
        // Walks old and new host arrays in step; a new host that does not match the next old entry
        // gets a column inserted at position i in every cell table that lies within the month.
        if (!Arrays.equals(old, hostNames)) {
            int j = 0;

            for (int i = 0; i < hostNames.length; i++) {
                if (j < old.length && old[j].equals(hostNames[i])) {
                    // they were equal
                    j++;
                    continue;
                }
                for (int r = 0; r < getRowCount(); r++) {
                    int cond1, cond2;
                    // Skips the greyed leading cells of the first row and trailing cells of the
                    // last row, matching the ranges set in the constructor.
                    if (r == 0) {
                        cond1 = 7-daysInFirstWeek;
                    } else {
                        cond1 = 0;
                    }
                    // Zero days in the last week means that row is a full week.
                    if (r == getRowCount() - 1 && daysInLastWeek > 0) {
                        cond2 = daysInLastWeek;
                    } else {
                        cond2 = getColumnCount();
                    }
                    for (int c = cond1; c < cond2; c++) {
                        PixelTable table = getValueAt(r, c);
                        if (table != null) {
                            insertDefaultPTC(table.addColumn(i));
                        }
                    }
                }
            }
        }
    }

    @Override
    public PixelTableColumn<NodeLockoutObject> getPTC(Calendar date, String hostName) {
        // names must be in sorted order for the binary search
        int host = Arrays.binarySearch(hostNames, hostName);
        if (host < 0)
            return null;

        int column = (date.get(Calendar.DAY_OF_WEEK) - GuiProtocol.standardFirstDayOfWeek() + 7) % 7;
        int row = date.get(Calendar.WEEK_OF_MONTH);
        // WEEK_OF_MONTH counts from 1 when the 1st falls in week 1, so the row is shifted down to
        // stay zero-based.
        if (1 == GuiProtocol.newCalendar(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1).get(Calendar.WEEK_OF_MONTH)) {
            row--;
        }
        // Cell tables are created lazily, with one default column per host.
        if (getValueAt(row, column) == null) {
            PixelTable table = newDefaultPixelTable(hostNames.length);
            setValueAt(table, row, column);
            for (int i = 0; i < hostNames.length; i++) {
                insertDefaultPTC(table.getColumnAt(i));
            }
        }
        return getValueAt(row, column).getColumnAt(host);
    }

    @Override
    public int getOffsetSeconds(Calendar date) {
        // Seconds since midnight: 13:30:15 gives 48615.
        return (date.get(Calendar.HOUR_OF_DAY) * 60 * 60 +
                date.get(Calendar.MINUTE      ) * 60 +
                date.get(Calendar.SECOND      )
                );
    }

    @Override
    public Date getStartDate() {
        return startDate.getTime();
    }

    @Override
    public void incrementDate(Calendar currentDate) {
        // Moves to the next day at midnight, aligning each step with one grid cell.
        currentDate.add(Calendar.DAY_OF_MONTH, 1);
        currentDate.set(Calendar.HOUR_OF_DAY, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.SECOND, 0);
    }

    @Override
    public Date getEndDate() {
        return endDate.getTime();
    }

    @Override
    public Date getDateAtPoint(int row, int column, double x, double mouseYPercentage) {
        int days;
        if (row == 0) {
            // Row 0 is right-aligned: with 4 days in the first week, column 3 gives 0, which is
            // the start date.
            days = column - 7 + daysInFirstWeek;
        } else {
            days = daysInFirstWeek + (row - 1) * 7 + column;
        }
        Calendar date = GuiProtocol.newCalendar(getStartDate());
        date.add(Calendar.DAY_OF_MONTH, days);
        // The vertical fraction scales the cell's day, so 0.5 adds 43200 seconds, that is, noon.
        date.add(Calendar.SECOND, (int)(mouseYPercentage*getSecondsInCell()));
        return date.getTime();
    }

    @Override
    public int getSecondsInCell() {
        return 24*60*60;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public String getColumnName(int index) {
        return GuiProtocol.weekDayName(index + 1);
    }

    @Override
    public int getRowCount() {
        return rowNames.length;
    }

    @Override
    public String getRowName(int row) {
        return rowNames[row];
    }

    @Override
    public String getCornerName() {
        return month;
    }

}
