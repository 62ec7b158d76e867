package pelnoTix;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/**
 * A button that displays a date and optionally the time.  Pressing the button
 * opens a calendar.
 *
 */
public class DateButton
  extends JButton
{
  /**
   * This may be null. updateText then shows "Invalid Date", or "Invalid" when the time is hidden.
   */
  private Date date; // Holds the date and time.
  private boolean showTime; // Holds whether time is shown.

  /**
   * Creates a DateButton that displays the date and time.
   *
   */
  DateButton()
  {
    this(new Date()); // Set the date and time to now.
  }

  /**
   * Creates a DateButton that displays the date and time.
   *
   * @param d The date and time.
   */
  DateButton(Date d)
  {
    this(d, true); // Show the time.
  }

  /**
   * Creates a DateButton that displays the date and optionally the time.
   *
   * @param s Whether the time should be shown.
   */
  DateButton(boolean s)
  {
    this(new Date(), s); // Set the date and time to now.
  }

  /**
   * Creates a DateButton that displays the date and optionally the time.
   *
   * @param d The date and time.
   * @param s Whether the time should be shown.
   */
  DateButton(Date d, boolean s)
  {
    // setAction replaces the button text from the action, which has no name. updateText must
    // therefore run last, after date and showTime are set.
    setMargin(new Insets(0, 3, 0, 3));
    setAction(DateChange);
    date = d;
    showTime = s;
    updateText();
  }

  /**
   * Gets the Date.
   *
   * @return The Date this button displays.
   */
  public Date getDate()
  {
    // A copy is returned, so a caller changing it leaves the button's date untouched.
    if (date == null)
      return null;
    return new Date(date.getTime());
  }

  /**
   * Sets the Date.
   *
   * @param d The Date the button will display.
   */
  public void setDate(Date d)
  {
    // The argument is copied. When the time is hidden, hours, minutes and seconds are cleared in
    // the default time zone but milliseconds are kept, so 14:30:15.250 becomes 00:00:00.250.
    date = d != null ? new Date(d.getTime()) : null;
    if (d != null && !showTime)
    {
      GregorianCalendar c = new GregorianCalendar();
      c.setTime(d);
      c.set(Calendar.HOUR_OF_DAY, 0);
      c.set(Calendar.MINUTE, 0);
      c.set(Calendar.SECOND, 0);
      date = c.getTime();
    }
    updateText();
    // Listeners are notified on every call, even when the date is unchanged or null.
    fireDateChanged();
  }

  void updateText()
  {
    if (date == null)
    {
      // This pins the current preferred size before the text changes, so the button keeps its
      // size. The size stays pinned afterwards, even for valid dates.
      setPreferredSize(getPreferredSize());
      if (showTime)
      {
        setText("Invalid Date");
      } else
      {
        setText("Invalid");
      }
    } else
    {
      if (showTime)
      {
        setText(GuiProtocol.getSQLDateTime(date));
      } else
      {
        setText(GuiProtocol.getSQLDate(date));
      }
    }
  }


  /**
   * Handles pressing the button.
   * Opens a calendar window and takes the date chosen there.
   */
  private final AbstractAction DateChange = new AbstractAction()
  {
    public void actionPerformed(ActionEvent evt)
    {
      EtaliqCalendarWindow c = new EtaliqCalendarWindow(PelnoTixMain.getMainFrame(), "Select Date and Time", getParent(), (date != null ? date : new Date()), showTime);
      // Unlike setDate, this stores the chosen Date as returned, without copying it or clearing
      // the time.
      date = c.getDate();
      updateText();
      fireDateChanged();
    }
  };

  protected Vector<DateChangeListener> changeListeners = new Vector<DateChangeListener>();

  public void addDateChangeListener(DateChangeListener l)
  {
    listenerList.add(DateChangeListener.class, l);
  }

  public void removeDateChangeListener(DateChangeListener l)
  {
    listenerList.remove(DateChangeListener.class, l);
  }

  public DateChangeListener[] getDateChangeListeners()
  {
    return listenerList.getListeners(DateChangeListener.class);
  }

  protected void fireDateChanged()
  {
    Object[] listeners = listenerList.getListenerList();
    // The list holds class-and-listener pairs, so the loop steps by two. Walking from the end
    // notifies the most recently added listener first.
    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      if (listeners[i] == DateChangeListener.class)
      {
        ((DateChangeListener) listeners[i + 1]).dateChanged();
      }
    }
  }
}
