/*
 * Builds a Swing panel for picking a date and, when showTime is true, an hour and minute: a month
 * combo box, a year field with arrow buttons, a grid of day toggle buttons and a bold label
 * showing the chosen value. Every edit reads the five fields of currentDate, changes one, and
 * passes a newly built calendar to setDateValue. Edits come from an arrow or day click, a month
 * change, Enter in a text field or a field losing focus. setDateValue rebuilds the day grid only
 * when the year or month differs or no grid exists yet, then refreshes the label and packs the
 * parent window. The hour and minute controls are always created but only added to the panel when
 * showTime is true.
 */
package pelnoTix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicArrowButton;

//! Calendar GUI that supports setting a date and time.
/*!
It also represents the overall date and time encoded in the GUI in its
currentDate member, and whether time selection is available.
*/

public class EtaCalendar extends JPanel
implements ActionListener, ItemListener, FocusListener
{
	private static final long serialVersionUID = 20L;

	//! Abbreviated day-of-week names.
	static final String[] eDAYS =
	{
		"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"
	};
	
	/**
	 * Packed after every date change so the window follows the day grid, whose row count varies
	 * with the month; it must be non-null.
	 */
	Window parentWindow;
	/**
	 * The selected value; setDateValue replaces this reference with each new calendar rather than
	 * changing it. Its isLeapYear also supplies the leap-year rule used throughout.
	 */
	GregorianCalendar currentDate;
	
	JLabel dateLabel;
	JPanel calendarSelection;
	JComboBox monthSelection;

	JTextField yearSelection;
	JTextField hourSelection;
	JTextField minuteSelection;
	
	JButton incrButtonY;
	JButton decrButtonY;

	JButton incrButtonH;
	JButton decrButtonH;
	
	JButton incrButtonM;
	JButton decrButtonM;
	
	/**
	 * Indexed by day of month, so slot 0 is never filled; rebuilt together with the grid.
	 */
	JToggleButton[] dayButtons;

	/**
	 * Chooses the label's title and format and whether the hour and minute panels are added; fixed
	 * at construction.
	 */
	boolean showTime;
	
	/*! Construct with given parent window, initial date and time indicator.
	*/
	public EtaCalendar(Window parentWindow, GregorianCalendar currentDate, boolean showTime)
	{
		this.parentWindow = parentWindow;
		this.currentDate = currentDate;
		this.showTime = showTime;
		
		setLayout(new GridBagLayout());

		dateLabel = new JLabel();
		dateLabel.setForeground(Color.black);
		dateLabel.setBorder(new TitledBorder(showTime ? " Date and Time " : " Date "));
		dateLabel.setHorizontalAlignment(JLabel.CENTER);
		dateLabel.setFont(dateLabel.getFont().deriveFont(Font.BOLD, 16.0F));

		int year = this.currentDate.get(Calendar.YEAR);
		int month = this.currentDate.get(Calendar.MONTH);
		int hour = this.currentDate.get(Calendar.HOUR_OF_DAY);
		int minute = this.currentDate.get(Calendar.MINUTE);
		
		JPanel monthPanel = new JPanel();
		monthPanel.setBorder(new TitledBorder(" Month "));
		((TitledBorder) monthPanel.getBorder()).setTitleJustification(TitledBorder.CENTER);
		
		String[] monthNames =
		{
			"January",
			"February",
			"March",
			"April",
			"May",
			"June",
			"July",
			"August",
			"September",
			"October",
			"November",
			"December"
		};

		this.monthSelection = new JComboBox<>(monthNames);
		this.monthSelection.addItemListener(this);
		monthPanel.add(monthSelection);
		
		JPanel yearPanel = new JPanel();
		yearPanel.setBorder(new TitledBorder(" Year "));
		((TitledBorder) yearPanel.getBorder()).setTitleJustification(TitledBorder.CENTER);

		this.yearSelection = new JTextField(4);
		this.yearSelection.setFont(this.yearSelection.getFont().deriveFont(12.0F));
		this.yearSelection.addActionListener(this);
		this.yearSelection.addFocusListener(this);
		this.incrButtonY = new BasicArrowButton(BasicArrowButton.EAST);
		this.incrButtonY.setForeground(Color.black);
		this.incrButtonY.addActionListener(this);
		this.decrButtonY = new BasicArrowButton(BasicArrowButton.WEST);
		this.decrButtonY.addActionListener(this);

		yearPanel.add(this.decrButtonY);
		yearPanel.add(this.yearSelection);
		yearPanel.add(this.incrButtonY);
		
		JPanel hourPanel = new JPanel();
		hourPanel.setBorder(new TitledBorder(" Hour "));
		((TitledBorder) hourPanel.getBorder()).setTitleJustification(TitledBorder.CENTER);
		
		this.hourSelection = new JTextField(2);
		this.hourSelection.addActionListener(this);
		this.hourSelection.addFocusListener(this);
		this.incrButtonH = new BasicArrowButton(BasicArrowButton.EAST);
		this.incrButtonH.addActionListener(this);
		this.decrButtonH = new BasicArrowButton(BasicArrowButton.WEST);
		this.decrButtonH.addActionListener(this);
		
		hourPanel.add(this.decrButtonH);
		hourPanel.add(this.hourSelection);
		hourPanel.add(this.incrButtonH);
		
		JPanel minutePanel = new JPanel();
		minutePanel.setBorder(new TitledBorder(" Minute "));
		((TitledBorder) minutePanel.getBorder()).setTitleJustification(TitledBorder.CENTER);
		
		this.minuteSelection = new JTextField(2);
		this.minuteSelection.addActionListener(this);
		this.minuteSelection.addFocusListener(this);
		this.incrButtonM = new BasicArrowButton(BasicArrowButton.EAST);
		this.incrButtonM.addActionListener(this);
		this.decrButtonM = new BasicArrowButton(BasicArrowButton.WEST);
		this.decrButtonM.addActionListener(this);
		
		minutePanel.add(this.decrButtonM);
		minutePanel.add(this.minuteSelection);
		minutePanel.add(this.incrButtonM);
		
		// The item listener is already registered, so for any month other than January this fires
		// itemStateChanged. That builds the day grid and packs the window before the other panels
		// are added, so dateLabel and currentDate have to be set first.
		this.monthSelection.setSelectedIndex(month);
		this.yearSelection.setText(EtaCalendar.toString(year));
		this.hourSelection.setText(EtaCalendar.toString(hour));
		this.minuteSelection.setText(EtaCalendar.toString(minute));

		Dimension dimension = new Dimension(40, 10);
		
		add(new Box.Filler(dimension, dimension, dimension), PelnoTixMain.newGBC(0, 0, 1, 1));
		add(monthPanel, PelnoTixMain.newGBC(1, 0, 1, 1));
		add(new Box.Filler(dimension, dimension, dimension), PelnoTixMain.newGBC(2, 0, 1, 1));
		add(yearPanel, PelnoTixMain.newGBC(3, 0, 1, 1));
		add(new Box.Filler(dimension, dimension, dimension), PelnoTixMain.newGBC(4, 0, 1, 1));
		
		if (this.showTime)
		{
			add(hourPanel, PelnoTixMain.newGBC(1, 7, 1, 1));
			add(minutePanel, PelnoTixMain.newGBC(3, 7, 1, 1));
		}

		add(dateLabel, PelnoTixMain.newGBC(0, 8, 5, 1));
		
		// Builds the day grid if the month listener has not already done so, and sets the initial
		// label text.
		setDateValue(this.currentDate);
	}
	
	//! Set new calendar and day, and update month, year, and day display.
	public void setDateValue(GregorianCalendar date)
	{
		// The grid only changes with year or month, so a day, hour or minute change skips the
		// rebuild; a null calendarSelection forces the first build.
		if (this.currentDate.get(Calendar.YEAR) != date.get(Calendar.YEAR) ||
			this.currentDate.get(Calendar.MONTH) != date.get(Calendar.MONTH) || this.calendarSelection == null)
		{
			int day = date.get(Calendar.DAY_OF_MONTH);
			int year = date.get(Calendar.YEAR);
			int month = date.get(Calendar.MONTH);
			
			// Calendar.DAY_OF_WEEK runs from Sunday (1) to Saturday (7). Subtracting one and
			// mapping Sunday's 0 to 7 gives a Monday-first position from 1 to 7, matching the
			// order of eDAYS.
			int weekdays_offset = GuiProtocol.newCalendar(year, month, 1).get(Calendar.DAY_OF_WEEK) - 1;
			if (weekdays_offset <= 0)
			{
				weekdays_offset = 7;
			}

			int days = daysInMonth(month, year);
	
			if (this.calendarSelection != null)
			{
				// The old grid is removed so only one day panel stays in the layout.
				remove(this.calendarSelection);
			}
			this.calendarSelection = new JPanel();
			this.calendarSelection.setBorder(new TitledBorder(" Day "));
			// Zero rows lets the grid grow to as many rows as needed at seven columns; the first
			// row holds the weekday headers.
			this.calendarSelection.setLayout(new GridLayout(0, 7));

			for (int i = 0; i < EtaCalendar.eDAYS.length; i++)
			{
				JLabel weekdayLabel = new JLabel(EtaCalendar.eDAYS[i]);
				weekdayLabel.setHorizontalAlignment(JLabel.CENTER);
				this.calendarSelection.add(weekdayLabel);
			}
	
			// Adds position minus one blank cells: if day 1 is a Wednesday, DAY_OF_WEEK 4 gives
			// offset 3 and two blanks, so day 1 lands under Wed.
			for (int i = 1; i < weekdays_offset; i++)
			{
				this.calendarSelection.add(new JLabel(""));
			}
	
			// One extra slot so that the array index equals the day number.
			this.dayButtons = new JToggleButton[days + 1];
	
			for (int i = 1; i <= days; i++)
			{
				JToggleButton dayButton = new JToggleButton(EtaCalendar.toString(i));
				
				// The current day is shown bold and pressed. When only the day changes no rebuild
				// happens, so actionPerformed restyles the buttons itself.
				if (i == day)
				{
					dayButton.setFont(dayButton.getFont().deriveFont(Font.BOLD));
					dayButton.setSelected(true);
				}
				
				else
				{
					dayButton.setFont(dayButton.getFont().deriveFont(Font.PLAIN));
					dayButton.setSelected(false);
				}
				this.dayButtons[i] = dayButton;
				// Day buttons share actionPerformed with the arrows and fields and fall into its
				// final else branch.
				dayButton.addActionListener(this);
				this.calendarSelection.add(dayButton);
			}
			
			add(this.calendarSelection, PelnoTixMain.newGBC(0, 2, 5, 5));
		}
		
		this.currentDate = date;

		if (this.showTime)
		{
			this.dateLabel.setText(GuiProtocol.getSQLDateTime(this.currentDate.getTime()));
		}
		else
		{
			this.dateLabel.setText(GuiProtocol.getSQLDate(this.currentDate.getTime()));
		}
		
		// Repacks because a different month can need a different number of week rows.
		this.parentWindow.pack();
	}
	
	private static final int LAST_DAY_FEBRUARY = 28;
	
	int daysInMonth(int month, int year)
	{
		int days;

		// MONTH values are zero-based, so one is added to switch on 1 to 12. For example, month 1
		// (February) in a leap year gives 28 + 1 = 29, and month 3 (April) gives 30.
		switch (month + 1)
		{
			case 2:
				days = EtaCalendar.LAST_DAY_FEBRUARY;

				// Applies GregorianCalendar's leap-year rule to the year passed in, not to the
				// year held in currentDate.
				if (this.currentDate.isLeapYear(year))
				{
					days++;
				}

				break;

			case 4:
			case 6:
			case 9:
			case 11:
				days = 30;
				
				break;
				
			default:
				days = 31;
		}
		
		return days;
	}
	
	static String toString(int n)
	{
		String string = Integer.toString(n);
		// Pads to two digits for display: 7 becomes "07", 12 stays "12", and four-digit years are
		// unchanged.
		return n < 10 ? "0" + string : string;
	}
	
	private static int toInt(String string)
	{
		try
		{
			return Integer.parseInt(string);
		}
		
		catch (NumberFormatException except)
		{
			// Integer.MIN_VALUE fails every range check below, so unparseable text keeps the
			// previous value.
			return Integer.MIN_VALUE;
		}
	}
	
	private static int checkHour(String string, int hour)
	{
		int n = EtaCalendar.toInt(string);
		
		// Hours outside 0 to 23, for example "24", fall back to the previous hour.
		if (n < 0 || n >= 24)
		{
			n = hour;
		}
		
		return n;
	}
	
	private static int checkMinute(String string, int minute)
	{
		int n = EtaCalendar.toInt(string);
		
		// Any minute outside 0 to 59, including unparseable text, keeps the previous minute.
		if (n < 0 || n >= 60)
		{
			n = minute;
		}
		
		return n;
	}
	/*!
	Is day 29 February in a leap year?
	*/
	public boolean isLastDayOfFebruaryInLeapYear(int day, int month, int year)
	{
		// Month is compared with Calendar.FEBRUARY, so it is zero-based like the other month
		// values here.
		boolean isDay29February =
				currentDate.isLeapYear(year) && month == Calendar.FEBRUARY && day == 29;

		if (isDay29February)
		{
			return true;
		}
		return false;
	}
	
	//! Get current date.
	public Date getDate()
	{
		return this.currentDate.getTime();
	}
	
	/**
	 * Dispatches on the event source and changes one of the five current fields. It always ends by
	 * handing a new calendar to setDateValue, which rebuilds the grid when the year changed.
	 */
	public void actionPerformed(ActionEvent event)
	{
		String command = event.getActionCommand();
		JComponent component = (JComponent) event.getSource();
        
        int year = this.currentDate.get(Calendar.YEAR);
        int month = this.currentDate.get(Calendar.MONTH);
        int day = this.currentDate.get(Calendar.DAY_OF_MONTH);
        int hour = this.currentDate.get(Calendar.HOUR_OF_DAY);
        int minute = this.currentDate.get(Calendar.MINUTE);

        if (component.equals(this.incrButtonY))
		{
			// Stepping the year from February 29 moves the day back to 28, since a year next to a
			// leap year is never a leap year itself.
			if (isLastDayOfFebruaryInLeapYear(day, month, year))
				day--;

			year++;
			yearSelection.setText(EtaCalendar.toString(year));
		}
		
		else if (component.equals(this.decrButtonY))
		{
			if (isLastDayOfFebruaryInLeapYear(day, month, year))
				day--;
			
			--year;
			yearSelection.setText(EtaCalendar.toString(year));
		}

		else if (component.equals(this.incrButtonH))
		{
			// The arrows wrap around: hours step from 23 up to 0 and from 0 down to 23, and
			// minutes likewise between 59 and 0.
			if (++hour >= 24)
				hour = 0;
			
			hourSelection.setText(EtaCalendar.toString(hour));
		}
		
		else if (component.equals(this.decrButtonH))
		{
			if (--hour < 0)
				hour = 23;
			
			hourSelection.setText(EtaCalendar.toString(hour));
		}

		else if (component.equals(this.incrButtonM))
		{
			if (++minute >= 60)
				minute = 0;
			
			minuteSelection.setText(EtaCalendar.toString(minute));
		}
		
		else if (component.equals(this.decrButtonM))
		{
			if (--minute < 0)
				minute = 59;
			
			minuteSelection.setText(EtaCalendar.toString(minute));
		}
		
		else if (component.equals(this.yearSelection))
		{
			// A text field's action command is its text. Only years 1901 to 2099 are taken, and
			// the field is rewritten with the kept year either way, so a rejected entry reverts.
			int year_new = EtaCalendar.toInt(command);
			
			if (year_new > 1900 && year_new < 2100)
			{
				// Unlike the arrows, this cuts the day back from 29 only when the new year is not
				// a leap year.
				if (isLastDayOfFebruaryInLeapYear(day, month, year) && !this.currentDate.isLeapYear(year_new))
				{
					day--;
				}

				year = year_new;
			}

			this.yearSelection.setText(EtaCalendar.toString(year));
		}
		
		else if (component.equals(this.hourSelection))
		{
			hour = EtaCalendar.checkHour(command, hour);			
			this.hourSelection.setText(EtaCalendar.toString(hour));
		}
		
		else if (component.equals(this.minuteSelection))
		{
			minute = EtaCalendar.checkMinute(command, minute);			
			this.minuteSelection.setText(EtaCalendar.toString(minute));
		}
		
		else
		{
			// Only a day button reaches here. Its action command is its zero-padded label, which
			// parseInt reads as decimal, so "07" gives 7. Since a same-month change does not
			// rebuild the grid, the old button is unbolded and released and the new one bolded and
			// pressed here.
			this.dayButtons[day].setFont(this.dayButtons[day].getFont().deriveFont(Font.PLAIN));
			this.dayButtons[day].setSelected(false);
			day = Integer.parseInt(command);
			this.dayButtons[day].setFont(this.dayButtons[day].getFont().deriveFont(Font.BOLD));
			this.dayButtons[day].setSelected(true);
		}
		
		setDateValue(GuiProtocol.newCalendar(year, month, day, hour, minute));
	}
	
	/**
	 * Reacts only to SELECTED, because a combo box change also fires DESELECTED for the old item.
	 * The month index comes from the box and the other fields from currentDate.
	 */
	public void itemStateChanged(ItemEvent event)
	{
		JComboBox box = (JComboBox) event.getItemSelectable();
		
		if (event.getStateChange() == ItemEvent.SELECTED)
		{
			int year = this.currentDate.get(Calendar.YEAR);
			int month = box.getSelectedIndex();
			int day = this.currentDate.get(Calendar.DAY_OF_MONTH);
			int hour = this.currentDate.get(Calendar.HOUR_OF_DAY);
			int minute = this.currentDate.get(Calendar.MINUTE);
	
			int days = daysInMonth(month, year);

			// Clamps the day to the new month's length, so the 31st becomes the 30th when April is
			// chosen.
			if (day > days)
			{
				day = days;
			}
			
			setDateValue(GuiProtocol.newCalendar(year, month, day, hour, minute));
		}
	}
	
	public void focusGained(FocusEvent event)
	{
		// Nothing needs to be done here.
	}
	
	public void focusLost(FocusEvent event)
	{
		// Only the year, hour and minute fields register this listener, so the source is always
		// one of them.
		JTextField field = (JTextField) event.getSource();
		String command = field.getText();
		
        int year = this.currentDate.get(Calendar.YEAR);
        int month = this.currentDate.get(Calendar.MONTH);
        int day = this.currentDate.get(Calendar.DAY_OF_MONTH);
        int hour = this.currentDate.get(Calendar.HOUR_OF_DAY);
        int minute = this.currentDate.get(Calendar.MINUTE);

        // Applies the same checks as pressing Enter, so text typed into a field and then left by
        // tabbing away is not lost.
        if (field.equals(this.yearSelection))
        {
			int year_new = EtaCalendar.toInt(command);
			
			if (year_new > 1900 && year_new < 2100)
			{
				if (isLastDayOfFebruaryInLeapYear(day, month, year) && !this.currentDate.isLeapYear(year_new))
				{
					day--;
				}

				year = year_new;
			}
			
			this.yearSelection.setText(EtaCalendar.toString(year));
		}
		
		else if (field.equals(this.hourSelection))
		{
			hour = EtaCalendar.checkHour(command, hour);
			this.hourSelection.setText(EtaCalendar.toString(hour));
		}
		
		else if (field.equals(this.minuteSelection))
		{
			minute = EtaCalendar.checkMinute(command, minute);
			this.minuteSelection.setText(EtaCalendar.toString(minute));
		}
		
		// Runs even when nothing changed, in which case it only refreshes the label and repacks.
		setDateValue(GuiProtocol.newCalendar(year, month, day, hour, minute));
	}
}
