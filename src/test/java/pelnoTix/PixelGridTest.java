/*
 * Builds the day, week and month usage models straight from tables of usage rows and checks how a
 * span becomes cells, where a time or a point lands, and how changing the shown hosts changes the
 * cells. In the day grid cell heights are seconds, so an hour's heights total 3600, and each grid
 * cell's PixelTable holds one PixelTableColumn per host, found by the host's index.
 */
package pelnoTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The node-usage grid's rules: how spans are cut into cells, found again and hit by a point. */
public class PixelGridTest {

	/**
	 * Keys 1 to 3 with their host names; the usage rows below name hosts by these names.
	 */
	static final ManualLockoutPanel.ListNode A = new ManualLockoutPanel.ListNode("1", "node-a"), B = new ManualLockoutPanel.ListNode("2", "node-b"),
			C = new ManualLockoutPanel.ListNode("3", "node-c");

	/** Usage rows of host, exec, file, start and end, in turn. */
	static TransactionBody.Table usage(String... fields) {
		// Every five fields make one row, and NUSE_ID is the row's first field offset (0, 5, 10),
		// so ids differ; a count that is not a multiple of five throws, and no fields give an
		// empty table.
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int i = 0; i < fields.length; i += 5)
			rows.add(Map.of("NUSE_ID", Integer.toString(i), "NODE_HOST", fields[i], "NUSE_EXEC_ID", fields[i + 1], "FILE_NAME", fields[i + 2],
					"NUSE_START_TIME", fields[i + 3], "NUSE_END_TIME", fields[i + 4]));
		return StandInDispatcher.table(rows, StandInNodes.USAGE_COLUMNS);
	}

	static double total(PixelTableColumn<?> column) {
		double total = 0;
		for (int i = 0; i < column.getCellCount(); i++)
			total += column.getCellHeightAt(i);
		return total;
	}

	@Test
	public void aColumnsFractionsFollowItsHeightsThroughEveryChange() {
		PixelTableColumn<String> column = new PixelTableColumn<String>();
		// Heights 1 and 3 give cell 0 a quarter; raising cell 0 to 5 makes cell 1 3/8; with cell 0
		// removed, the one cell left holds the whole.
		column.insertCellAt(null, 1, "a", 0);
		column.insertCellAt(null, 3, "b", 1);
		assertEquals(0.25, column.getFractionOfHeightAt(0), 1e-9);
		column.setCellHeightAt(0, 5);
		assertEquals(3 / 8.0, column.getFractionOfHeightAt(1), 1e-9);
		column.removeCellAt(0);
		assertEquals(1.0, column.getFractionOfHeightAt(0), 1e-9);
		try {
			column.setCellHeightAt(0, -1);
			throw new AssertionError("a negative height is taken");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void spansAreCutIntoCellsThatKeepEachHourWholeAndCarryOverIntoTheNextHour() throws Exception {
		// In hour 10 the span from 10:05 to 10:30 is one green cell of 1500 seconds between free
		// cells; the job with exec 8 and a file runs 11:50 to 12:10, so noon opens with its
		// 600-second blue carry-over.
		HourNodeModel day = new HourNodeModel(usage(
				"node-a", "7", "", "2026-12-14 10:10:00", "2026-12-14 10:20:00",
				"node-a", "", "", "2026-12-14 10:05:00", "2026-12-14 10:30:00",
				"node-a", "8", "run.testPlan", "2026-12-14 11:50:00", "2026-12-14 12:10:00"), List.of(A), NodeUsageTest.at("2026-12-14 00:00:00"));
		PixelTableColumn<NodeLockoutObject> ten = day.getValueAt(10, 0).getColumnAt(0), noon = day.getValueAt(12, 0).getColumnAt(0);
		assertEquals(3600, total(ten), 0.01);
		assertEquals(3600, total(noon), 0.01);
		// 10:00-10:05 free, 10:05-10:30 predicted, 10:30-11:00 free; the job runs from 11:50 into noon
		assertEquals(Color.GREEN, ten.getCellColorAt(1));
		assertEquals(1500, ten.getCellHeightAt(1), 0.01);
		assertEquals(Color.BLUE, noon.getCellColorAt(0));
		assertEquals(600, noon.getCellHeightAt(0), 0.01);
		assertEquals("8", noon.getCellValueAt(0).getExec());
	}

	@Test
	public void eachModelFindsTheCellOfATimeAndTheTimeOfAPoint() throws Exception {
		String sunday = "2026-12-20 14:00:00";
		// Week columns start at Monday, so the Sunday span lands in column 6; at row 10, column 2,
		// a quarter down the cell is 10:15 two days after the start.
		HourDayModel week = new HourDayModel(usage("node-a", "5", "", sunday, "2026-12-20 15:00:00"), List.of(A), NodeUsageTest.at("2026-12-14 00:00:00"));
		assertEquals(NodeUsageTest.LOCKOUT, week.getValueAt(14, 6).getColumnAt(0).getCellColorAt(1));
		assertEquals(NodeUsageTest.at("2026-12-16 10:15:00"), week.getDateAtPoint(10, 2, 0, 0.25));

		// The month grid's rows begin on Monday: the first of the month sits at row 0, column 1,
		// and row 2, column 6 at half its height is noon of the Sunday two weeks on.
		WeekDayModel month = new WeekDayModel(usage("node-a", "5", "", sunday, "2026-12-20 15:00:00"), List.of(A), NodeUsageTest.at("2026-12-01 00:00:00"));
		assertEquals(NodeUsageTest.LOCKOUT, month.getValueAt(2, 6).getColumnAt(0).getCellColorAt(1));
		assertEquals(NodeUsageTest.at("2026-12-01 00:00:00"), month.getDateAtPoint(0, 1, 0, 0));
		assertEquals(NodeUsageTest.at("2026-12-20 12:00:00"), month.getDateAtPoint(2, 6, 0, 0.5));

		HourNodeModel day = new HourNodeModel(usage(), List.of(A, B), NodeUsageTest.at("2026-12-20 00:00:00"));
		// Row 10, column 1 is node B's hour; half way down is 10:30, the 0.9 across not changing
		// the time.
		assertEquals(NodeUsageTest.at("2026-12-20 10:30:00"), day.getDateAtPoint(10, 1, 0.9, 0.5));
		// a host deselected and another selected: the new host's cells are found by its own index
		day.setShownHosts(List.of(B));
		day.setShownHosts(List.of(B, C));
		// After A is dropped and C added, C's usage lands in column 1 and that column is named
		// node-c.
		day.processData(usage("node-c", "5", "", sunday, "2026-12-20 15:00:00"));
		assertEquals(NodeUsageTest.LOCKOUT, day.getValueAt(14, 1).getColumnAt(0).getCellColorAt(1));
		assertEquals("node-c", day.getColumnName(1));
	}

	@Test
	public void aHostAddedToAMonthEndingOnSundayGetsAColumnInTheLastWeekToo() throws Exception {
		WeekDayModel may = new WeekDayModel(usage("node-a", "5", "", "2026-05-30 08:00:00", "2026-05-30 09:00:00"), List.of(A),
				NodeUsageTest.at("2026-05-01 00:00:00"));
		// Adding B and its data gives the Saturday cell of the last week row a second host column,
		// whose second cell holds exec 6.
		may.setShownHosts(List.of(A, B));
		may.processData(usage("node-b", "6", "", "2026-05-30 08:00:00", "2026-05-30 09:00:00"));
		PixelTable<NodeLockoutObject> saturday = may.getValueAt(may.getRowCount() - 1, 5);
		assertEquals(2, saturday.getColumnCount());
		assertEquals("6", saturday.getColumnAt(1).getCellValueAt(1).getExec());
	}

	@Test
	public void aPointHitsTheShownHostUnderItOnceAnotherIsHidden() throws Exception {
		HourDayModel week = new HourDayModel(usage("node-b", "5", "", "2026-12-14 10:00:00", "2026-12-14 11:00:00"), List.of(A, B),
				NodeUsageTest.at("2026-12-14 00:00:00"));
		// The 90-pixel-wide cell splits between the two hosts: x 10 falls on A, which has no
		// usage, x 60 on B's span. With A hidden, x 10 reaches B, and the hit is the same object
		// stored in B's column at index 1.
		PixelTable<NodeLockoutObject> cell = week.getValueAt(10, 0);
		assertNull(cell.getCellValueAt(new Dimension(90, 60), new Point(10, 30), week));
		assertEquals("5", cell.getCellValueAt(new Dimension(90, 60), new Point(60, 30), week).getExec());
		week.setShownHosts(List.of(B));
		NodeLockoutObject hit = cell.getCellValueAt(new Dimension(90, 60), new Point(10, 30), week);
		assertSame(cell.getColumnAt(1).getCellValueAt(1), hit);
	}
}
