/*
 * Swing panel that edits a schedule's recurrence: a start date, an optional end date or occurrence
 * count, and one cycle pattern whose details appear as a card in a CardLayout. The constructor
 * builds the widgets in jbInit, resets them to defaults in init(), and can then load row 0 of a
 * table through init(table). The radio buttons' action commands "once", "daily", "weekly" and
 * "monthly" serve as the card names, as the stored type strings and as the keys the getters test,
 * so actionPerformed and setRecurrenceType switch cards by that one string. Getters turn widget
 * state back into values: intervals in minutes, weekdays as comma-joined EtaCalendar.eDAYS tokens,
 * and month days as comma-joined numbers from 1 to 31.
 */
package pelnoTix;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class ScheduleRecurrence
    extends JPanel
    implements DBAMProtocol, ActionListener, PropertyChangeListener {

  protected DateButton startDate, endDate;
  protected JFormattedTextField recurrenceCountSelection, recurrenceIntervalDays,
      recurrenceIntervalHours, recurrenceIntervalMinutes, recurrenceIntervalWeeks;
  protected JCheckBox endBy;
  protected JCheckBox endAfter;
  protected JLabel endLabel;
  protected ButtonGroup recurrencePatternGroup;
  protected JRadioButton once;
  protected JRadioButton daily;
  protected JRadioButton weekly;
  protected JRadioButton monthly;
  /**
   * Index i matches weekDay[i] for the label and EtaCalendar.eDAYS[i] when reading or writing
   * stored weekdays.
   */
  protected JToggleButton weeklyDay[] = new JToggleButton[7];
  protected String weekDay[] = new String[7];
  /**
   * Index i holds day i + 1 of the month; the constructor allocates 31 entries.
   */
  protected JToggleButton[] monthDay;
  /**
   * Cards are keyed by the radio buttons' action commands, so a type string can be passed straight
   * to show().
   */
  protected CardLayout recurrenceLayout;
  protected JPanel recurrenceSchedule;

  public ScheduleRecurrence() {
    super(new GridBagLayout());
    // The labels must exist before jbInit, which reads weekDay for the button text; weekDayName
    // takes a 1-based argument.
    for (int i = 0; i < 7; i++)
      weekDay[i] = GuiProtocol.weekDayName(i + 1);
    // Must be allocated before jbInit fills it.
    monthDay = new JToggleButton[31];
    // jbInit creates every widget that init() then sets, so this order is required.
    jbInit();
    init();
  }

  public ScheduleRecurrence(TransactionBody.Table table) {
    this();
    // Values from the table overwrite the defaults that init() has just set.
    init(table);
  }

  /**
   * Called from constructor. Must initialize recurrence.
   *
   */
  private void jbInit() {
    JPanel endsPanel = new JPanel(new GridBagLayout());
    endsPanel.setBorder(new TitledBorder(" Range of Recurrence "));
    // The start date always applies, so this box stays ticked and cannot be changed.
    JComponent startByCheckBox = new JCheckBox("Start ", true);
    startByCheckBox.setEnabled(false);
    JLabel afterLabel = new JLabel("ocurrence(s)");
    endsPanel.add(startByCheckBox, PelnoTixMain.newGBC(0, 0, 1, 1, 0.0, 0.0, 0));
    endsPanel.add(startDate = new DateButton(),
                  PelnoTixMain.newGBC(1, 0, 4, 1, 0.0, 0.0, 0));
    endsPanel.add(endBy = new JCheckBox("End by"),
                  PelnoTixMain.newGBC(0, 1, 1, 1, 0.0, 0.0, 0));
    endsPanel.add(endDate = new DateButton(),
                  PelnoTixMain.newGBC(1, 1, 4, 1, 0.0, 0.0, 0));
    endsPanel.add(endAfter = new JCheckBox("End after"),
                  PelnoTixMain.newGBC(0, 2, 1, 1, 0.0, 0.0, 0));
    endsPanel.add(recurrenceCountSelection = new JFormattedTextField(),
                  PelnoTixMain.newGBC(1, 2, 1, 1, 1.0, 0.0, 0));
    // floor false gives a minimum of 1, so at least one occurrence is required.
    formatField(recurrenceCountSelection, 2, false);
    endsPanel.add(new JLabel(),
                  PelnoTixMain.newGBC(2, 2, 1, 1, 1.0, 0.0, 0));
    endsPanel.add(afterLabel, PelnoTixMain.newGBC(3, 2, 1, 1, 0.0, 0.0, 0));
    endsPanel.add(new JLabel(),
                  PelnoTixMain.newGBC(4, 2, 1, 1, 8.0, 0.0, 0));
    // Each end option is tied to the components it governs through a DisableListener.
    endBy.addItemListener(new DisableListener(endDate));
    endAfter.addItemListener(new DisableListener(recurrenceCountSelection, afterLabel));
    // The tester is registered on both date buttons and on endBy, so it runs again whenever the
    // start, the end or the end option changes.
    IntervalTester dateTest = new IntervalTester(startDate, null, endDate, endBy, this);
    startDate.addDateChangeListener(dateTest);
    endDate.addDateChangeListener(dateTest);
    endBy.addItemListener(dateTest);

    recurrencePatternGroup = new ButtonGroup();
    once = new JRadioButton("Once");
    // The command is set on the model because getRecurrenceType reads the ButtonModel that the
    // group returns from getSelection.
    once.getModel().setActionCommand("once");
    once.addActionListener(this);
    recurrencePatternGroup.add(once);
    daily = new JRadioButton("Daily");
    daily.getModel().setActionCommand("daily");
    daily.addActionListener(this);
    recurrencePatternGroup.add(daily);
    weekly = new JRadioButton("Weekly");
    weekly.getModel().setActionCommand("weekly");
    weekly.addActionListener(this);
    recurrencePatternGroup.add(weekly);
    monthly = new JRadioButton("Monthly");
    monthly.getModel().setActionCommand("monthly");
    monthly.addActionListener(this);
    recurrencePatternGroup.add(monthly);
    JPanel patternPanel = new JPanel(new GridLayout(4, 1));
    patternPanel.setBorder(new TitledBorder(" Cycle "));
    patternPanel.add(once);
    patternPanel.add(daily);
    patternPanel.add(weekly);
    patternPanel.add(monthly);

    JLabel onceLabel = new JLabel("at Start Date and Time");
    onceLabel.setBorder(new TitledBorder(" Once "));
    JPanel dailyPanel = new JPanel(new GridBagLayout());
    dailyPanel.setBorder(new TitledBorder(" Daily "));
    dailyPanel.add(new JLabel("Every "),
                   PelnoTixMain.newGBC(0, 0, 1, 1));
    dailyPanel.add(recurrenceIntervalDays = new JFormattedTextField(),
                   PelnoTixMain.newGBC(1, 0, 1, 1));
    dailyPanel.add(new JLabel(" day(s) "),
                   PelnoTixMain.newGBC(2, 0, 1, 1));
    dailyPanel.add(recurrenceIntervalHours = new JFormattedTextField(),
                   PelnoTixMain.newGBC(3, 0, 1, 1));
    dailyPanel.add(new JLabel(" hour(s) "),
                   PelnoTixMain.newGBC(4, 0, 1, 1));
    dailyPanel.add(recurrenceIntervalMinutes = new JFormattedTextField(),
                   PelnoTixMain.newGBC(5, 0, 1, 1));
    dailyPanel.add(new JLabel(" minutes(s) "),
                   PelnoTixMain.newGBC(6, 0, 1, 1));
    // floor true allows 0, so an interval such as 0 days 2 hours 0 minutes is accepted.
    formatField(recurrenceIntervalDays, 2, true);
    formatField(recurrenceIntervalHours, 2, true);
    formatField(recurrenceIntervalMinutes, 2, true);
    JPanel weeklyPanel = new JPanel(new GridBagLayout());
    weeklyPanel.setBorder(new TitledBorder(" Weekly "));
    JLabel weeklyLabel1 = new JLabel(" Recur every ");
    JLabel weeklyLabel2 = new JLabel(" week(s) on:");
    weeklyPanel.add(weeklyLabel1, PelnoTixMain.newGBC(0, 0, 1, 1));
    weeklyPanel.add(recurrenceIntervalWeeks = new JFormattedTextField(),
                    PelnoTixMain.newGBC(1, 0, 1, 1));
    formatField(recurrenceIntervalWeeks, 2, true);
    weeklyPanel.add(weeklyLabel2, PelnoTixMain.newGBC(2, 0, 1, 1));
    JPanel weeksPanel = new JPanel();
    weeksPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
    for (int daysReg = 0; daysReg < 7; daysReg++) {
      weeklyDay[daysReg] = new JToggleButton(weekDay[daysReg]);
      weeklyDay[daysReg].setMargin(new Insets(1, 1, 1, 1));
      weeksPanel.add(weeklyDay[daysReg]);
    } // for
    weeklyPanel.add(weeksPanel, PelnoTixMain.newGBC(0, 1, 3, 1));
    JPanel monthlyPanel = new JPanel(new GridBagLayout());
    monthlyPanel.setBorder(new TitledBorder(" Monthly "));
    JLabel monthlyLabel1 = new JLabel(" Recur every month on:");
    JPanel monthsPanel = new JPanel();
    monthsPanel.setLayout(new GridLayout(0, 7));
    for (int monthReg = 1; monthReg <= 31; monthReg++) {
      monthDay[monthReg - 1] = new JToggleButton(EtaCalendar.toString(monthReg));
      monthDay[monthReg - 1].setMargin(new Insets(1, 1, 1, 1));
      monthsPanel.add(monthDay[monthReg - 1]);
    } // for
    // 31 buttons in 7 columns make 5 rows; the preferred size keeps that grid from collapsing.
    monthsPanel.setPreferredSize(new Dimension(350, 150));
    monthlyPanel.add(monthlyLabel1, PelnoTixMain.newGBC(0, 0, 2, 1));
    monthlyPanel.add(monthsPanel, PelnoTixMain.newGBC(0, 1, 4, 1));
    // Each card is added under its button's action command, which actionPerformed later passes to
    // show().
    recurrenceSchedule = new JPanel(recurrenceLayout = new CardLayout());
    recurrenceSchedule.add(once.getActionCommand(), onceLabel);
    recurrenceSchedule.add(daily.getActionCommand(), dailyPanel);
    recurrenceSchedule.add(weekly.getActionCommand(), weeklyPanel);
    recurrenceSchedule.add(monthly.getActionCommand(), monthlyPanel);
    add(endsPanel, PelnoTixMain.newGBC(0, 0, 1, 1, 1.0, 0.0, 0));
    add(patternPanel, PelnoTixMain.newGBC(1, 0, 1, 1, 1.0, 0.0, 0));
    add(recurrenceSchedule, PelnoTixMain.newGBC(0, 1, 2, 1, 1.0, 2.0, 0));
  }

  /**
   * Sets the field width, listens for editValid so propertyChange can colour the field, and
   * installs an integer formatter whose minimum is 0 when floor is true and 1 otherwise.
   */
  private void formatField(JFormattedTextField field, int size, boolean floor) {
    field.setColumns(size);
    field.addPropertyChangeListener("editValid", this);
    NumberFormatter formatterInt = new NumberFormatter(NumberFormat.getIntegerInstance());
    formatterInt.setMinimum(floor ? 0 : 1);
    field.setFormatterFactory(new DefaultFormatterFactory(formatterInt));
  }

  public void init() {

    startDate.setDate(new Date());
    GregorianCalendar curr = GuiProtocol.newCalendar();
    // The default end is one week after the current time.
    curr.add(Calendar.DAY_OF_MONTH, 7); // Endtime initialization.
    endDate.setDate(curr.getTime());
    recurrenceCountSelection.setValue(1);
    // Selecting and then clearing forces a deselect item event even when the box was already
    // clear, so the listeners attached in jbInit bring their components into line.
    endBy.setSelected(true);
    endBy.setSelected(false);
    endAfter.setSelected(true);
    endAfter.setSelected(false);
    once.setSelected(true);
    // setSelected does not fire an action event, so the matching card is shown explicitly.
    recurrenceLayout.show(recurrenceSchedule, once.getActionCommand());
    recurrenceIntervalDays.setValue(1);
    recurrenceIntervalHours.setValue(0);
    recurrenceIntervalMinutes.setValue(0);
    recurrenceIntervalWeeks.setValue(1);
    for (int daysReg = 0; daysReg < 7; daysReg++)
      weeklyDay[daysReg].setSelected(false);
    for (int monthReg = 0; monthReg < 31; monthReg++)
      monthDay[monthReg].setSelected(false);
    validate();
  }

  /**
   * Only row 0 is read. The interval is parsed only for daily and weekly, and month days only for
   * monthly.
   */
  public void init(TransactionBody.Table schedule) {
    setStartTime(schedule.getString(0, "SCHED_START_TIME"));
    setEndTime(schedule.getString(0, "SCHED_END_TIME"));
    String recurrenceType = schedule.getString(0, "SCHED_RECURRENCE_TYPE");
    setRecurrenceType(recurrenceType);
    setRecurrenceCount(schedule.getString(0, "SCHED_RECURRENCE_COUNT"));
    if ("daily".equals(recurrenceType))
      setRecurrenceIntervalDaily(schedule.getString(0, "SCHED_RECURRENCE_INTERVAL"));
    else if ("weekly".equals(recurrenceType)) {
      setRecurrenceIntervalWeekly(schedule.getString(0, "SCHED_RECURRENCE_INTERVAL"));
      setRecurrenceWeekdays(schedule.getString(0, "SCHED_RECURRENCE_WEEKDAYS"));
    }
    else if ("monthly".equals(recurrenceType))
      setRecurrenceMonthdays(schedule.getString(0, "SCHED_RECURRENCE_MONTHDAYS"));
  }

  public void propertyChange(PropertyChangeEvent event) {
    String propertyName = event.getPropertyName();
    if (!"editValid".equals(propertyName)) {
      // Ignore all other property change events.
      return;
    }
    // An edit that parses within the formatter's limits turns the field white; an invalid one
    // turns it red.
    if (event.getNewValue().equals(Boolean.TRUE)) {
      ( (JComponent) event.getSource()).setBackground(Color.white);
    }
    else {
      ( (JComponent) event.getSource()).setBackground(Color.red);
    }
  }

  public void actionPerformed(ActionEvent event) {
    // The command is one of the four type strings, which is also the card name.
    recurrenceLayout.show(recurrenceSchedule, event.getActionCommand());
  }

  /**
   * Selects the button whose command equals recType and shows its card; an unknown type leaves
   * both unchanged.
   */
  public void setRecurrenceType(String recType) {
    Enumeration recurrenceTypes = recurrencePatternGroup.getElements();
    while (recurrenceTypes.hasMoreElements()) {
      JRadioButton nextButton = (JRadioButton) recurrenceTypes.nextElement();
      if (nextButton.getModel().getActionCommand().equals(recType)) {
        nextButton.setSelected(true);
        recurrenceLayout.show(recurrenceSchedule, recType);
        return;
      } // if
    } // while
  }

  public String getRecurrenceType() {
    // The constructor runs init(), which selects once, so a selection exists from then on.
    return recurrencePatternGroup.getSelection().getActionCommand();
  }

  public String getStartTime() {
    return GuiProtocol.getSQLDateTime(startDate.getDate());
  }

  /**
   * A null or empty string keeps the current date, and an unparsable one falls back to the current
   * time.
   */
  public void setStartTime(String date) {
    if (date == null || "".equals(date))
      return;
    try {
      startDate.setDate(GuiProtocol.getDateTimeFromSQL(date));
    }
    catch (ParseException e) {
      startDate.setDate(new Date());
    }
  }

  public String getEndTime() {
    // When endBy is clear this returns null, even though endDate still holds a date.
    if (endBy.isSelected())
      return GuiProtocol.getSQLDateTime(endDate.getDate());
    return null;
  }

  /**
   * An empty value clears endBy. An unparsable value uses the current time but still ticks endBy.
   */
  public void setEndTime(String date) {
    if (date == null || "".equals(date)) {
      endBy.setSelected(false);
      return;
    }
    try {
      endDate.setDate(GuiProtocol.getDateTimeFromSQL(date));
    }
    catch (ParseException e) {
      endDate.setDate(new Date());
    }
    endBy.setSelected(true);
  }

  /**
   * An empty count clears endAfter and keeps the field's value; a non-numeric count makes parseInt
   * throw NumberFormatException.
   */
  public void setRecurrenceCount(String count) {
    if (count == null || "".equals(count)) {
      endAfter.setSelected(false);
    }
    else {
      recurrenceCountSelection.setValue(Integer.parseInt(count));
      endAfter.setSelected(true);
    }
  }

  public Integer getRecurrenceCount() {
    if (endAfter.isSelected())
      return (Integer) recurrenceCountSelection.getValue();
    return null;
  }

  /**
   * Gets the interval, or null if once. In minutes for daily or weekly recurrence.
   *
   * @param recurrenceType
   *        String
   * @return Integer
   */
  public Integer getRecurrenceInterval(String recurrenceType) {
    // Monthly also gives null, since only the daily and weekly cycles store an interval.
    if ("daily".equals(recurrenceType))
      return getRecurrenceIntervalDaily();
    else if ("weekly".equals(recurrenceType))
      return getRecurrenceIntervalWeekly();
    return null;
  }

  public void setRecurrenceIntervalDaily(String recurInterval) {
    // Splits a minute total into days, hours and minutes; for example, 1570 gives 10 minutes, then
    // 26 hours, which is 2 hours and 1 day.
    int recurInt = Integer.parseInt(recurInterval);
    recurrenceIntervalMinutes.setValue(recurInt % 60);
    // recurInt is divided by 60 in place, so the next line works in hours.
    recurrenceIntervalHours.setValue( (recurInt/=60) % 24);
    recurrenceIntervalDays.setValue(recurInt/24);
  }

  /**
   * Returns results in minutes in order to have integer values stored in DB.
   * @return Integer
   */
  public Integer getRecurrenceIntervalDaily() {
    // Inverse of setRecurrenceIntervalDaily: 1 day, 2 hours and 10 minutes give (1*24+2)*60+10 =
    // 1570.
    return ( ( ( (Integer) recurrenceIntervalDays.getValue()).intValue() * 24
             + ( (Integer) recurrenceIntervalHours.getValue()).intValue()) * 60
           + ( (Integer) recurrenceIntervalMinutes.getValue()).intValue());
  }

  public void setRecurrenceIntervalWeekly(String recurInterval) {
    int recurInt = Integer.parseInt(recurInterval);
    // 10080 is 7*24*60, the minutes in a week; for example, 20160 gives 2, and any remainder is
    // dropped.
    recurrenceIntervalWeeks.setValue(recurInt / (10080));
  }

  /**
   * Returns results in minutes in order to have integer values stored in DB.
   * @return Integer
   */
  public Integer getRecurrenceIntervalWeekly() {
    // For example, 2 weeks give 2*60*24*7 = 20160 minutes.
    return ( ( ( (Integer) recurrenceIntervalWeeks.getValue()).intValue() * 60) * 24) * 7;
  }

  /**
   * Selections are added to the current ones and never cleared here. Each token must equal an
   * eDAYS entry exactly, and that entry's index picks the toggle.
   */
  public void setRecurrenceWeekdays(String days) {
    if (days==null || "".equals(days))
      return;
    StringTokenizer tokens = new StringTokenizer(days, ",");
    while (tokens.hasMoreTokens()) {
      String nextDay = tokens.nextToken();
      boolean daybesetHappened = false;
      for (int daysReg = 0; daysReg < EtaCalendar.eDAYS.length; daysReg++) {
        if (EtaCalendar.eDAYS[daysReg].equals(nextDay)) {
          weeklyDay[daysReg].setSelected(true);
          daybesetHappened = true;
          break;
        } // if
      } // for
      // An unknown token opens an error dialog, and the remaining tokens are still processed.
      if (!daybesetHappened)
        new EtaErrorDialog("Unknown day '" + nextDay + "' in week.");
    } // while
  }

  public String getRecurrenceWeekdays(String recurrenceType) {
    if (!"weekly".equals(recurrenceType))
      return null;
    String intervalString = "";
    for (int daysReg = 0; daysReg < 7; daysReg++)
      if (weeklyDay[daysReg].isSelected())
        intervalString += EtaCalendar.eDAYS[daysReg] + " ";
    // Tokens are joined with spaces, then trimmed and turned into commas; for example, toggles 0
    // and 2 give "X Z " and then "X,Z". No selection gives an empty string.
    return intervalString.trim().replace(' ', ',');
  }

  /**
   * A non-numeric token makes parseInt throw outside the try block. Only an out-of-range number
   * such as 0 or 32 is caught, logged and shown in a dialog.
   */
  public void setRecurrenceMonthdays(String days) {
    if (days==null || "".equals(days))
      return;
    StringTokenizer tokens = new StringTokenizer(days, ",");
    while (tokens.hasMoreTokens()) {
      String nextToken = tokens.nextToken();
      int nextDay = Integer.parseInt(nextToken);
      try {
        monthDay[nextDay - 1].setSelected(true);
      }
      catch (ArrayIndexOutOfBoundsException e) {
        System.out.println("Error when processing month/day recurrence: " + e.toString());
        new EtaErrorDialog(e, "Unknown day '" + nextToken + "' in month.");
      }
    } // while
  }

  public String getRecurrenceMonthdays(String recurrenceType) {
    if (!"monthly".equals(recurrenceType))
      return null;
    String intervalString = "";
    for (int monthReg = 1; monthReg <= 31; monthReg++)
      if (monthDay[monthReg - 1].isSelected())
        intervalString += Integer.toString(monthReg) + " ";
    return intervalString.trim().replace(' ', ',');
  }
}
