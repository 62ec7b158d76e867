/*
 * Shows a scrollable week-by-week chart of node usage, one column per host and one row per hour,
 * with buttons that step to the previous or next week. The panel keeps a CardLayout of WeekView
 * cards. The factory builds each card for a week, and the cards only grow at either end, so
 * stepping back to a week already built just flips cards. Each WeekView sends its data request
 * later from the event queue and builds its tables when the usage response arrives. Mouse
 * listeners given to the panel are kept in a list and attached to each card's chart table,
 * including tables built afterwards.
 */
package pelnoTix;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseListener;
import java.awt.geom.AffineTransform;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicLabelUI;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.plaf.metal.MetalScrollButton;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

////////////////////////////////////////////////////////////////////////////////

public class NodeUsageWeekView extends JPanel
{
    // Number of rows in a week (one per hour)....
    private static final int ROW_COUNT = 168;
    /**
     * Pixel size handed to both MetalScrollButton arrows in the title row.
     */
    private static final int TitleHeight = 21;
    protected JLabel weekLabel;
    /**
     * Tracks the earliest and latest weeks built so far, so the shift actions know which week to
     * build when they run off either end of the cards.
     */
    private WeekViewFactory factory;
    protected JComponent cardPanel;
    protected CardLayout cardLayout;
    
////////////////////////////////////////
    public NodeUsageWeekView()
    {
        // Row 0 is the title bar (previous arrow, glue, week label, glue, next arrow) and row 1 is
        // the card panel spanning all five cells below it.
        super(new GridBagLayout());
        factory = new WeekViewFactory();
        {
            JButton b = new MetalScrollButton(SwingConstants.WEST, TitleHeight, true);
            b.addActionListener(new ShiftPreviousAction());
            add(b, PelnoTixMain.newGBC(0,0, 1,1, 0,0, 0));
        }
        add(Box.createHorizontalGlue(), PelnoTixMain.newGBC(1,0, 1,1, 1,0, 0));
        {
            weekLabel = new JLabel();
            add(weekLabel, PelnoTixMain.newGBC(2,0, 1,1, 0,0, 0));
        }
        add(Box.createHorizontalGlue(), PelnoTixMain.newGBC(3,0, 1,1, 1,0, 0));
        {
            JButton b = new MetalScrollButton(SwingConstants.EAST, TitleHeight, true);
            b.addActionListener(new ShiftNextAction());
            add(b, PelnoTixMain.newGBC(4,0, 1,1, 0,0, 0));
        }
        cardLayout = new CardLayout();
        cardPanel = new JPanel(cardLayout);
        // The factory starts at the current week, and its card name is its toString text, the same
        // text the week label shows.
        JComponent first = factory.generateCurrentWeek();
        cardPanel.add(first, first.toString());
        add(cardPanel, PelnoTixMain.newGBC(0,1, 5,1, 1,1, 0));
        updateWeekLabel();
        
    }
    
    ////////////////////////////////////////
    public void reset()
    {
        // CardLayout keeps just one card visible, so the visible one is the week on screen; the
        // factory is rebuilt at that week so that week is reloaded rather than the week the old
        // factory was started at.
        for (Component comp : cardPanel.getComponents())
        {
            if (comp.isVisible())
            {
                WeekView wview = (WeekView)comp;
                factory = new WeekViewFactory(wview.year, wview.week);
                break;
            }
        }
        // Dropping every card discards all cached weeks. The new card sends a fresh request, and
        // the rebuilt factory's first and last both start at this week again.
        cardPanel.removeAll();
        JComponent first = factory.generateCurrentWeek();
        cardPanel.add(first, first.toString());
        updateWeekLabel();
        cardPanel.validate();
    }
    
    ////////////////////////////////////////
    public String getKeyAt(java.awt.Point p)
    {
        // Delegates to the card on screen and returns null when no card is visible.
        for (Component comp : cardPanel.getComponents())
        {
            if (comp.isVisible())
            {
                WeekView wview = (WeekView)comp;
                return wview.getKeyAt(p);
            }
        }
        return null;
    }
    
    ////////////////////////////////////////
    protected class WeekViewFactory
    {
        /**
         * first and last start at the same week; first only moves backward and last only forward,
         * so together they bound the range of weeks already built.
         */
        GregorianCalendar first;
        GregorianCalendar last;

        public WeekViewFactory()
        {

            GregorianCalendar now = GuiProtocol.newCalendar();
            first = (GregorianCalendar)now.clone();
            // After clear(), only YEAR and WEEK_OF_YEAR are set, so the calendar resolves to
            // midnight on the first day of that week under the calendar's own week rules.
            first.clear();
            first.set(Calendar.YEAR, GuiProtocol.yearOfWeekOfYear(now));
            first.set(Calendar.WEEK_OF_YEAR, now.get(Calendar.WEEK_OF_YEAR));

            last = (GregorianCalendar)first.clone();
        }
        

        /**
         * Builds a factory at a given week-year and week number, used by reset to rebuild at the
         * visible week.
         */
        public WeekViewFactory(int year, int week)
        {
            first = GuiProtocol.newCalendar();
            first.clear();
            first.set(Calendar.YEAR, year);
            first.set(Calendar.WEEK_OF_YEAR, week);

            last = (GregorianCalendar)first.clone();
        }

        public JComponent generateCurrentWeek()
        {
            return generate(first);
        }

        /**
         * Moves first back one week before building it, so repeated calls walk further into the
         * past, one new card each.
         */
        public JComponent generatePreviousWeek()
        {
            first.add(Calendar.WEEK_OF_YEAR, -1);
            return generate(first);
        }
        
        /**
         * Moves last forward one week before building it, so repeated calls walk further into the
         * future.
         */
        public JComponent generateNextWeek()
        {
            last.add(Calendar.WEEK_OF_YEAR, +1);
            return generate(last);
        }

        public JComponent generate(java.util.Calendar from)
        {
            // The end bound is exactly one week after the start, and both are passed as SQL
            // date-time strings for the request.
            GregorianCalendar to = 
                (GregorianCalendar)from.clone();
            to.add(Calendar.WEEK_OF_YEAR, +1);
            return new WeekView(GuiProtocol.yearOfWeekOfYear(from),
                                from.get(Calendar.WEEK_OF_YEAR),
                                GuiProtocol.getSQLDateTime(from.getTime()),
                                GuiProtocol.getSQLDateTime(to.getTime())
                                );
        }
    }

    ////////////////////////////////////////
    protected class WeekView extends JScrollPane
        implements TransactionProcessor, Runnable
    {
        /**
         * year and week identify the card and its query, start and end bound it in SQL time, and
         * dayTable stays null until the usage response has been processed.
         */
        protected int year;
        protected int week;
        protected String start;
        protected String end;
        protected JTable dayTable;


        public WeekView(int year_,
                        int week_,
                        String start_,
                        String end_)
        {
            // The horizontal scroll bar is always shown because the table has one fixed-width
            // column per host and does not resize to fit.
            super(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                  JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

            year = year_;
            week = week_;
            start = start_;
            end = end_;

            // Don't send the request here; postpone it until the event queue gets to it.
            SwingUtilities.invokeLater(this);
        }

        /**
         * Runs from the event queue after construction. It builds a four-item query table,
         * matching by equality on year, week and the predictive start and end times, and queues a
         * node usage request that passes this view along.
         */
        public void run()
        {
            TransactionBody.TableItem[] table = new TransactionBody.TableItem[4];
            table[0] = new TransactionBody.TableItem("_Year",
                                     new TransactionBody.QueryData(DispatcherProtocol.EMatchType.eMatchType_Equal,
                                                   Integer.toString(year)));
            table[1] = new TransactionBody.TableItem("_Week",
                                     new TransactionBody.QueryData(DispatcherProtocol.EMatchType.eMatchType_Equal,
                                                   Integer.toString(week)));
            table[2] = new TransactionBody.TableItem("_PredictiveStartTime",
                                     new TransactionBody.QueryData(DispatcherProtocol.EMatchType.eMatchType_Equal,
                                                   start));
            table[3] = new TransactionBody.TableItem("_PredictiveEndTime",
                                     new TransactionBody.QueryData(DispatcherProtocol.EMatchType.eMatchType_Equal,
                                                   end));

            new Transaction.GetNodeUsageDataRequest(true, false, 
                                        new TransactionBody.Table(DispatcherProtocol.EFileFormat.eFileFormat_QueryTable,
                                                  table)
                                        ).queueOut(this);
        }
        
        /**
         * Hands every incoming transaction, with this view, to Relay.processTransaction.
         */
        public void processTransaction(Transaction trans)
        {
            Relay.processTransaction(this, trans);
        }

        /**
         * Builds the chart from the response body. It takes one ColourCell column per host and 168
         * hourly rows, then adds a rotated two-column day and time header on the left.
         */
        public void processTransaction(Transaction.GetNodeUsageDataResponse msg)
        {
            // Load the data into a JTable, with one column per node...
            UsageChartModel model = new UsageChartModel(msg.body, year, week);
            // Build the table, and tweak it a little...
            dayTable = new JTable(model);
            // The model reports ColourCell as every column's class, so this renderer paints every
            // chart cell.
            dayTable.setDefaultRenderer(ColourCell.class, new ColourCellRenderer());
            dayTable.setEnabled(false);
            dayTable.setShowHorizontalLines(true);
            dayTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            // Listeners added to the outer panel before this response arrived are attached now;
            // addMouseListener only reaches tables that already exist.
            for (MouseListener listener : listeners)
                dayTable.addMouseListener(listener);
			// Try to resize the columns smartly.
			java.util.Enumeration<TableColumn> e =
				dayTable.getColumnModel().getColumns();
			while (e.hasMoreElements())
			{
				TableColumn column = e.nextElement();
				// Each column is as wide as its host name in this view's font plus 8 pixels; a
				// name 40 pixels wide gives a 48 pixel column.
				column.setPreferredWidth(8 +
					getFontMetrics(getFont()).stringWidth(column.getHeaderValue().toString()));
			}
			setViewportView(dayTable);
            
            // Add a separate, rotated column header table
            // on the left side, which shows the labels in VERTICAL orientation.
            
            // This table will have two columns (to add a spanning "Day" header)
            // so we'll have to fill it manually.
            JTable rowHeader = new JRowHeaderTable(new RowHeaderModel(model));
			// Try to resize the columns smartly.
			Enumeration<TableColumn> f =
				rowHeader.getColumnModel().getColumns();
			while (f.hasMoreElements())
			{
				TableColumn column = f.nextElement();
				column.setPreferredWidth(8 +
					getFontMetrics(getFont()).stringWidth(column.getHeaderValue().toString()));
			}
            // The header table's full preferred width becomes its viewport width so the Day and
            // Time columns are not clipped by the row header area.
            Dimension prefSize = rowHeader.getPreferredScrollableViewportSize();
            prefSize.width = rowHeader.getPreferredSize().width;
            rowHeader.setPreferredScrollableViewportSize(prefSize);
            setRowHeaderView(rowHeader);
            // Puts the Day and Time column headers in the top-left corner so they line up with the
            // host-name headers of the main table.
            setCorner(JScrollPane.UPPER_LEFT_CORNER, rowHeader.getTableHeader());
            
            // Leave the default one in place to show the node names at the top...
        }


        /**
         * Maps a point on the chart to the key of the usage interval drawn there, or null off the
         * grid, on an empty cell or between intervals.
         */
        public String getKeyAt(java.awt.Point p)
        {
            int row = dayTable.rowAtPoint(p);
            int col = dayTable.columnAtPoint(p);
            if (row < 0 || col < 0) return null;
            Object obj = dayTable.getValueAt(row, col);
            Rectangle r = dayTable.getCellRect(row, col, false);
            if (obj == null)
            {
                return null;
            }
            ColourCell cell = (ColourCell)obj;
            // The caller's Point is shifted in place into the cell's own coordinates before the
            // intervals are tested.
            p.x -= r.x;
            p.y -= r.y;
            for (ColourCell.Interval interval : cell.intervals)
            {
                // Interval bounds are fractions of the cell height; with a 16 pixel cell, an
                // interval from 0.25 to 1.0 matches y from 4 to 16, and the first matching
                // interval wins.
                if ((r.height*interval.start <= p.y) && (p.y <= r.height*interval.end))
                {
                    return interval.key;
                }
            }
            return null;
        }


        /**
         * Gives the card's name and the label text: the year and week, then month/day of the
         * week's first day and of the day six days later.
         */
        public String toString()
        {
            GregorianCalendar date = GuiProtocol.newCalendar();
            date.set(Calendar.YEAR, year);
            date.set(Calendar.WEEK_OF_YEAR, week);
            // Setting DAY_OF_WEEK to the first day of the week makes the date the start of that
            // week; the time of day left from the current clock does not affect month and day.
            date.set(Calendar.DAY_OF_WEEK,
		     date.getFirstDayOfWeek());

			// Put any i18n/localization stuff here...            
            String text =
                ("  " + Integer.toString(year)
                 + ", Week "+Integer.toString(week)
                 + "  ");
            text += " ( ";
            text += (date.get(Calendar.MONTH)+1)+"/"+date.get(Calendar.DAY_OF_MONTH);
            text += " -- ";
            date.add(Calendar.DAY_OF_MONTH, +6);
            text += (date.get(Calendar.MONTH)+1)+"/"+date.get(Calendar.DAY_OF_MONTH);
            text += " )";
            return text;
        }
    }
    
    ////////////////////////////////////////
    protected static class UsageChartModel extends AbstractTableModel
    {
        /**
         * year and week are the week this model covers; times outside it are clamped by
         * findRowForTime and determineSplit.
         */
        protected int year;
        protected int week;
        protected Vector<String> columnNames;
        protected ColourCell values[][];
        
        /**
         * Reads the response in two passes. The first collects each distinct non-null host in
         * sorted order. The second spreads each usage row over the hourly cells it covers in that
         * host's column.
         */
        public UsageChartModel(TransactionBody.Table table, int year, int week)
        {
            this.year = year;
            this.week = week;
            columnNames = new Vector<String>();
            // The column index is looked up from the header by name; the second pass repeats the
            // lookup for each row.
            int hostCol = table.header.indexOf("NODE_HOST");
            // First populate the list of column names, which have to be sorted
            for (TransactionBody.TableRow row : table)
            {
                String host = row.getString(hostCol);
                if (host == null) continue;
                boolean alreadyFound = false;
                for (String colName : columnNames)
                {
                    if (host.equals(colName))
                    {
                        alreadyFound = true;
                        break;
                    }
                }
                if (!alreadyFound)
                {
                    columnNames.add(host);
                }
            }
            // Sorting fixes the column order by host name whatever order the rows arrived in.
            Collections.sort(columnNames);
            // One row per hour of the week, one column per node.
            ColourCell cr[][] = new ColourCell[ROW_COUNT][columnNames.size()];
            // A host that appears only with unusable times still gets a column, which stays empty.
            values = cr;
            // Now populate the nested array.
            for (TransactionBody.TableRow row : table)
            {
                String host = row.getString(table.header.indexOf("NODE_HOST"));
                String use = row.getString(table.header.indexOf("NUSE_ID"));
                // Colour every row the usage spans.
                Calendar startDate = GuiProtocol.newCalendar();
                Calendar endDate = GuiProtocol.newCalendar();
                String startTime = row.getString(table.header.indexOf("NUSE_START_TIME"));
                String endTime = row.getString(table.header.indexOf("NUSE_END_TIME"));
                try
                {
                    startDate.setTime(GuiProtocol.getDateTimeFromSQL(startTime));
                    endDate.setTime(GuiProtocol.getDateTimeFromSQL(endTime));
                }
                catch (ParseException pe)
                {
                    // A row whose start or end time cannot be parsed is skipped, and the other
                    // rows still load.
                    continue;
                }
                int col = columnNames.indexOf(host);
                // A row with a null host has no column and is skipped here.
                if (col < 0) continue;
                // Only the first hour uses the start fraction and only the last uses the end
                // fraction. A usage from 09:15 to 11:30 on the first day fills row 9 from 0.25 to
                // 1, row 10 from 0 to 1 and row 11 from 0 to 0.5; if it is within one hour, such
                // as 09:15 to 09:45, row 9 gets 0.25 to 0.75.
                double partialStart = determineSplit(startDate);
                int endRow = findRowForTime(endDate);
                for (int currentRow = findRowForTime(startDate);
                     currentRow <= endRow; currentRow++)
                {
                    setValueAt(use, partialStart, 
                               (currentRow == endRow ? determineSplit(endDate) : 1), currentRow, col);
                    partialStart = 0;
                }
            }
        }

        /**
         * Turns a time into an hour row from 0 to 167. Times in an earlier week or week-year clamp
         * to row 0 and later ones to row 167, so a usage crossing the week boundary fills up to
         * the edge.
         */
        protected int findRowForTime(Calendar date)
        {
            // Times outside this week are clamped to the first or last row.
            if (GuiProtocol.yearOfWeekOfYear(date) < year) return 0;
            if (GuiProtocol.yearOfWeekOfYear(date) > year) return ROW_COUNT-1;
            if (date.get(Calendar.WEEK_OF_YEAR) < week) return 0;
            if (date.get(Calendar.WEEK_OF_YEAR) > week) return ROW_COUNT-1;
            int hour = date.get(Calendar.HOUR_OF_DAY);
            // Day index counted from the first day of the week.
            int day = (date.get(Calendar.DAY_OF_WEEK) -
                       date.getFirstDayOfWeek() + 7) % 7;
            // With Monday as the first day of the week, a Wednesday at 13:00 gives day (4 - 2 + 7)
            // % 7 = 2 and row 2*24 + 13 = 61.
            int row = (day * 24) + hour;
            return row;
        }
        
        /** Helper function to tell you what fraction of an hour of "time" to report. */
        protected double determineSplit(Calendar date)
        {
            // Before the week the fraction is 0, so the first row fills from its top; after the
            // week it is 1, so the last row fills to its bottom.
            if (GuiProtocol.yearOfWeekOfYear(date) < year) return 0.0;
            if (GuiProtocol.yearOfWeekOfYear(date) > year) return 1.0;
            if (date.get(Calendar.WEEK_OF_YEAR) < week) return 0.0;
            if (date.get(Calendar.WEEK_OF_YEAR) > week) return 1.0;
            // The fraction of the hour gone by; 09:15:30 gives (900 + 30) / 3600, about 0.258.
            return (60*date.get(Calendar.MINUTE) + date.get(Calendar.SECOND))/3600.0;
        }
        
        public String getColumnName(int column)
        {
            // The modulo guards the index; with no hosts there are no columns, so this is never
            // reached.
            return columnNames.get(column % columnNames.size());
        }
        
        public Class<ColourCell> getColumnClass(int column)
        {
            return ColourCell.class;
        }
        
        public int getColumnCount()
        {
            // ROW_COUNT is always 168, so values[0] exists even when there are no host columns.
            return values[0].length;
        }
        
        public int getRowCount()
        {
            return values.length;
        }
        
        public ColourCell getValueAt(int row, int column)
        {
            return values[row][column];
        }
        
        /**
         * A five-argument helper, not the table's edit method. The first usage in a cell creates
         * it, and later usages in the same hour and host are added as more intervals in it.
         */
        public void setValueAt(String use, double partialStart, double partialEnd, int row, int col)
        {
            if (values[row][col] == null)
            {
                ColourCell cell = new ColourCell(use, partialStart, partialEnd);
                values[row][col] = cell;
            }
            else
            {
                values[row][col].addInterval(use, partialStart, partialEnd);
            }
        }
    }
    
    ////////////////////////////////////////
    protected static class ColourCell
    {
        /**
         * The fill behind all intervals, white unless given.
         */
        public final Color background;
        /**
         * Each interval covers a vertical slice of the cell given as fractions from 0 at the top
         * to 1 at the bottom, painted in order.
         */
        public Vector<Interval> intervals;

        public ColourCell(Color background_)
        {
            background = background_;
            intervals = new Vector<Interval>();
        }
        public ColourCell()
        {
            this(Color.white);
        }
        /**
         * Builds a white cell with one blue interval, the form the usage chart uses.
         */
        public ColourCell(String key, double start, double end)
        {
            this();
            addInterval(key, start, Color.blue, end);
        }
        public void addInterval(String key, double start, double end)
        {
            addInterval(key, start, Color.blue, end);
        }
        public void addInterval(String key, double start, Color colour, double end)
        {
            intervals.add(new Interval(key, start, colour, end));
        }

        public static class Interval
        {
            public final String key;
            public final double start;
            public final Color color;
            public final double end;
            public Interval(String key_,
                            double start_,
                            Color color_,
                            double end_)
            {
                key = key_;
                start = start_;
                color = color_;
                end = end_;
            }
            
            public String toString()
            {
                return "["+color+":"+start+".."+end+"]";
            }
        }
    }
    
    ////////////////////////////////////////
    protected static class ColourCellRenderer extends JComponent
        implements TableCellRenderer
    {
        /**
         * A blank white cell used for empty (null) table values, so every cell paints a
         * background.
         */
        protected ColourCell unset = new ColourCell();
        protected ColourCell cell;
        
        public ColourCellRenderer()
        {
        }
        
        // The get method only remembers the cell to paint and returns "this".
        // The table will then call either the paint or setBounds methods.
        
        
        public Component getTableCellRendererComponent(JTable table,
                                                       Object obj,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,
                                                       int column)
        {
            // The one renderer component is reused for every cell; this only records which cell
            // paint should draw next.
            if (obj instanceof ColourCell)
            {
                cell = (ColourCell)obj;
            }
            else
            {
                cell = unset;
            }
            return this;
        }
        
        /**
         * Fills the cell's background and then each interval as a full-width band scaled to the
         * current cell height.
         */
        public void paint(Graphics g)
        {
            java.awt.Rectangle r = getBounds();
            java.awt.Color oldColor = g.getColor();
            g.setColor(cell.background);
            g.fillRect(0, 0, r.width, r.height);
            for (ColourCell.Interval interval : cell.intervals)
            {
                g.setColor(interval.color);
                // Add 1 to account for rounding problems...
                int h = (int)(r.height * (interval.end-interval.start)+1);
                // For a 16 pixel cell and an interval from 0.25 to 0.75, the band starts at y 4
                // and is (int)(8 + 1) = 9 pixels high.
                g.fillRect(0, (int)(r.height * interval.start), r.width, h);
            }
            g.setColor(oldColor);
        }
        
    }
    
    ////////////////////////////////////////
    protected static class JRowHeaderTable extends JTable
    {
        public JRowHeaderTable(RowHeaderModel model)
        {
            super(model);
            // Column 0 reports JLabel as its class, so only the Day column gets rotated labels.
            setDefaultRenderer(JLabel.class, new RotatedCellRenderer());
            // The custom UI paints each day cell once over its spanned rows; the default UI would
            // paint it row by row.
            setUI(new RowSpanTableUI());
            // We could get by just using setOpaque() here for a default LAF,
		    // but a more robust solution would use the LAF to set coloring etc.
		    LookAndFeel.installColorsAndFont(this,
							     "TableHeader.background",
							     "TableHeader.foreground",
							     "TableHeader.font");
        }
        
        /**
         * Column 0 cells span the 24 rows of their day: row 30 gives h = 6, so the rectangle
         * starts at row 24 and grows by the heights of rows 25 to 47. Every row of a day returns
         * the same rectangle.
         */
        public Rectangle getCellRect(int row, int column, boolean includeSpacing)
        {
            if (column != 0)
            {
                return super.getCellRect(row, column, includeSpacing);
            }
            else
            {
                int h = row % 24;
                Rectangle r = super.getCellRect(row-h, column, includeSpacing);
                for (int i = 1; i < 24; i++)
                {
                    r.height += getRowHeight(row-h+i);
                }
                return r;
            }
        }
        
        public int rowAtPoint(Point point)
        {
            int column = super.columnAtPoint(point);
            if (column != 0)
            {
                return super.rowAtPoint(point);
            }
            else
            {
                int row = super.rowAtPoint(point);
                if (row < 0) return row;
                // Clicks anywhere in a day's span in column 0 report that day's first row,
                // matching getCellRect.
                return row-(row%24);
            }
        }
        
        public Class<?> getColumnClass(int column)
        {
            if (column == 0)
            {
                return JLabel.class;
            }
            else
            {
                return super.getColumnClass(column);
            }
        }
        
        ////////////////////////////////////////
        protected static class RotatedLabelUI
            extends BasicLabelUI
        {
            /**
             * Scratch rectangles and insets shared by every instance and overwritten on each paint
             * call.
             */
            private static Rectangle paintIconR = new Rectangle();
            private static Rectangle paintTextR = new Rectangle();
            private static Rectangle paintViewR = new Rectangle();
            private static Insets    paintViewInsets = new Insets(0, 0, 0, 0);
            
            
            public Dimension getPreferredSize(JComponent c)
            {
                // Width and height are swapped because the text is drawn turned on its side.
                Dimension i = super.getPreferredSize(c);
                Dimension j = new Dimension(i.height,i.width);
                return j;
            }
            
            
            /**
             * Lays out icon and text as if the label were its rotated shape, then turns the
             * graphics a quarter turn so the text reads from bottom to top.
             */
            public void paint(Graphics g, JComponent c)
            {
                // Rotate the text, and re-position the box before using
                // the superclass's functions...
                JLabel label = (JLabel) c;
                String text = label.getText();
                Icon icon = (label.isEnabled()) ? label.getIcon() : 
                label.getDisabledIcon();
                
                if ((icon == null) && (text == null)) {
                    return;
                }
                
                FontMetrics fm = g.getFontMetrics();
                paintViewInsets = c.getInsets(paintViewInsets);
                
                paintViewR.x = paintViewInsets.left;
                paintViewR.y = paintViewInsets.top;
                // The view rectangle takes the component's width as its height and the other way
                // round, so layoutCL places the text along the tall side.
                paintViewR.height = c.getWidth() - (paintViewInsets.left + paintViewInsets.right);
                paintViewR.width = c.getHeight() - (paintViewInsets.top + paintViewInsets.bottom);
                
                paintIconR.x = paintIconR.y = paintIconR.width = paintIconR.height = 0;
                paintTextR.x = paintTextR.y = paintTextR.width = paintTextR.height = 0;
                
                String clippedText =
                    layoutCL(label, fm, text, icon, paintViewR, paintIconR, paintTextR);
                
                Graphics2D g2 = (Graphics2D)g;
                
                // Save the transform we're going to change
                AffineTransform transOld = g2.getTransform();
                // apply the new transforms
                g2.rotate(-Math.PI/2);
                // With the rotation and this shift, a point (x, y) in the laid-out frame lands at
                // (y, height - x) on the component, so layout x = 0 is at the bottom edge.
                g2.translate(-c.getHeight(),0);
                
                // Draw the Icon and Text
                if (icon != null) {
                    icon.paintIcon(c, g, paintIconR.x, paintIconR.y);
                }
                
                if (text != null) {
                    int textX = paintTextR.x;
                    // Text is drawn from its baseline, so the ascent is added to the top of the
                    // text rectangle.
                    int textY = paintTextR.y + fm.getAscent();
                    
                    if (label.isEnabled()) {
                        paintEnabledText(label, g, clippedText, textX, textY);
                    }
                    else {
                        paintDisabledText(label, g, clippedText, textX, textY);
                    }
                }
                
                
                // Restore old transform
                g2.setTransform(transOld);
            }
            
            
        };
        
        // Just a trivial override, to make the JLabels return rotated...
        protected static class RotatedCellRenderer implements TableCellRenderer
        {
            public RotatedCellRenderer()
            {
            }
            public Component getTableCellRendererComponent(JTable table,
                                                           Object obj,
                                                           boolean isSelected,
                                                           boolean hasFocus,
                                                           int row,
                                                           int column)
            {
                // A new rotated label is made for every call, centered in the cell and showing the
                // value's text.
                javax.swing.JLabel label = new JLabel(obj.toString(), SwingConstants.CENTER);
                label.setUI(new RotatedLabelUI());
                return label;
            }
        }
        
    }
    
    ////////////////////////////////////////
    protected static class RowSpanTableUI extends BasicTableUI
    {

        /**
         * Paints only the columns the clip touches; when the clip runs past the last column,
         * painting goes on to the last column.
         */
        public void paint(Graphics g, JComponent c) {
            Rectangle r = g.getClipBounds();
            int
               min = table.columnAtPoint(new Point(r.x, r.y)),
               max = table.columnAtPoint(new Point(r.x + r.width,
               r.y + r.height));

			   // columnAtPoint returns -1 past the last column,
			   // so paint up to the last column in that case.
			   if (max < 0) max = table.getColumnCount()-1;
			   
			   for (int column = min; column <= max; column++) {
            paintColumn(column, g);
        }
    }


    /**
     * Walks every row of the column but skips a rectangle equal to the one just seen, so a spanned
     * day cell is painted once instead of 24 times.
     */
    private void paintColumn(int column, Graphics g) {
        Rectangle r = g.getClipBounds();
        Rectangle previous = new Rectangle();
        for (int row = 0; row < table.getRowCount(); row++) {
            Rectangle cell = table.getCellRect(row, column, true);
            // Equal rectangles come only from consecutive rows of one span, so comparing with the
            // previous row is enough.
            if (!cell.equals(previous)) {       // Don't reprocess dups
                previous = cell;
                if (cell.intersects(r)) {       // Don't bother unless we need to
                    paintCell(row, column, g, cell);
                }
            }
        }
    }


    /**
     * Draws the grid outline itself, then paints the renderer or positions the editor inside the
     * cell shrunk by half the margins on each side.
     */
    private void paintCell(int row, int column, Graphics g, Rectangle cell) {
        // Since we're overriding entire paint method, we have to take care of these too
        int hmargin = table.getRowMargin();
        int vmargin = table.getColumnModel().getColumnMargin();
        
        Color oldColor = g.getColor();
        g.setColor(table.getGridColor());
        g.drawRect(cell.x,         cell.y,
            cell.width - 1, cell.height - 1);
        g.setColor(oldColor);
        
        // Shrink the cell by the margins before handing it on.
        cell.setBounds(cell.x + vmargin / 2,
        cell.y + hmargin / 2,
        cell.width - vmargin,
        cell.height - hmargin);
        
        if ( table.isEditing() && table.getEditingRow() == row &&
            table.getEditingColumn() == column ) {
                Component component = table.getEditorComponent();
                component.setBounds(cell);
                component.validate();
            }
            else {  // default case, just paint it
                // The renderer component is added to the renderer pane once if it has no parent,
                // then stamped at the cell's bounds.
                TableCellRenderer renderer = table.getCellRenderer(row, column);
                Component component = table.prepareRenderer(renderer, row, column);
                if (component.getParent() == null) {
                    rendererPane.add(component);
                }
                rendererPane.paintComponent(g, component, table, cell.x, cell.y,
                    cell.width, cell.height, true);
            }
        }
        
    }
    
    ////////////////////////////////////////
    protected static class RowHeaderModel extends AbstractTableModel
    {
        /**
         * The wrapped chart model supplies only the row count, so the header always has the same
         * 168 rows as the chart.
         */
        private final TableModel model;
        
        RowHeaderModel(TableModel model)
        {
            this.model = model;
        }
        
        public int getColumnCount()
        {
            return 2;
        }
        
        public int getRowCount()
        {
            return model.getRowCount();
        }
        
        public String getValueAt(int row, int column)
        {
            if (column == 0)
            {
                // Each group of 24 rows is one day: row 30 asks for weekday 30/24 + 1 = 2.
                return GuiProtocol.weekDayName(row/24+1);
            }
            else
            {
                // Hours below 10 get two leading spaces: row 30 shows "  6:00" and row 37 shows
                // "13:00".
                int hour = row%24;
                return (hour < 10 ? "  " : "") + hour + ":00";
            }
        }
        
        public String getColumnName(int column)
        {
            if (column == 0) return "Day";
            else return "Time";
        }
    }
    
    ////////////////////////////////////////
    protected class ShiftPreviousAction extends AbstractAction
    {
        public ShiftPreviousAction()
        {
            super("previous");
        }
        
        /**
         * Only when the first card is on screen is an earlier week built and inserted at index 0;
         * CardLayout.previous then shows it. Otherwise it just flips back to a week already built.
         */
        public void actionPerformed(ActionEvent e)
        {
            if (cardPanel.getComponent(0).isVisible())
            {
                JComponent thumb = factory.generatePreviousWeek();
                cardPanel.add(thumb, thumb.toString(), 0);
            }
            // Without the insert above, CardLayout.previous would wrap from the first card around
            // to the last.
            cardLayout.previous(cardPanel);
            updateWeekLabel();
        }
    }
    
    ////////////////////////////////////////
    protected class ShiftNextAction extends AbstractAction
    {
        public ShiftNextAction()
        {
            super("next");
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // Only when the last card is on screen is a later week built and appended; otherwise
            // next just flips to the card after.
            if (cardPanel.getComponent(cardPanel.getComponentCount()-1)
                .isVisible())
            {
                JComponent thumb = factory.generateNextWeek();
                cardPanel.add(thumb, thumb.toString());
            }
            cardLayout.next(cardPanel);
            updateWeekLabel();
        }
    }


    /**
     * Every listener given to this panel, applied to each card's chart table, including ones built
     * later in processTransaction.
     */
    Vector<MouseListener> listeners = new Vector<MouseListener>();
    
    /**
     * Registers the listener for later cards and attaches it at once to every table already built;
     * cards still waiting for data pick it up when their table is made.
     */
    public synchronized void addMouseListener(MouseListener l)
    {
        listeners.add(l);
        for (Component comp : cardPanel.getComponents())
        {
            if (comp instanceof WeekView)
            {
                WeekView wview = (WeekView)comp;
                if (wview.dayTable != null)
                {
                    wview.dayTable.addMouseListener(l);
                }
            }
        }
    }
    
    /**
     * Drops the listener from the list and from every table already built, so later cards will not
     * get it.
     */
    public synchronized void removeMouseListener(MouseListener l)
    {
        listeners.remove(l);
        for (Component comp : cardPanel.getComponents())
        {
            if (comp instanceof WeekView)
            {
                WeekView wview = (WeekView)comp;
                if (wview.dayTable != null)
                {
                    wview.dayTable.removeMouseListener(l);
                }
            }
        }
    }

    /**
     * Returns a copy of the kept listeners as an array.
     */
    public synchronized MouseListener[] getMouseListeners()
    {
        MouseListener[] la = new MouseListener[listeners.size()];
        listeners.toArray(la);
        return la;
    }

    
	/**
	 * Shows the visible card's name; the fixed text appears only when no card is visible.
	 */
	public void updateWeekLabel()
	{
        for (Component comp : cardPanel.getComponents())
        {
            if (comp.isVisible())
            {
                weekLabel.setText(comp.toString());
                return;
            }
        }
		weekLabel.setText("Weekly View...");
	}
    
}
