/*
 * Checks that a start date lies strictly before an end date whenever either date changes or an
 * enabling toggle is switched on. If both dates are set and enabled but out of order, it warns the
 * user and offers to reopen the start or end date control.
 */
package pelnoTix;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;

/**
 * Warns users when incompatible dates are entered.
 **/

class IntervalTester 
implements ItemListener, DateChangeListener{
	DateButton first, last;
	JToggleButton firstEnable, lastEnable;
	Component owner;
	public IntervalTester(
			   DateButton first
			 , JToggleButton firstEnable
			 , DateButton last
			 , JToggleButton lastEnable
			 , Component owner) {
		this.first = first;
		this.firstEnable = firstEnable;
		this.last = last;
		this.lastEnable = lastEnable;
		this.owner = owner;
	}
	/**
	 * From DateChangeListener
	 */
	public void dateChanged() { testInterval(); }
	/**
	 * From ItemListener
	 */
	public void itemStateChanged(ItemEvent e) {
		// Only switching a toggle on triggers a check, since an unselected toggle makes the test
		// return early anyway.
		if (((AbstractButton)e.getSource()).isSelected())
			testInterval();
	}
   /**
	* Warns user if they attempt to produce an illegal time interval.
	* Offers to fix their mistake by opening the control dialogs.
	*/
	void testInterval() {
		// A null toggle means that bound is always active.
		if(firstEnable != null && !firstEnable.isSelected())
			return;
		if(lastEnable != null && !lastEnable.isSelected())
			return;
		if(first.getDate() == null
				|| last.getDate() == null)
			return;
		// Equal dates do not pass here and are reported as "equal to".
		if(first.getDate().before(last.getDate()))
			return;
		String relationship;
		if(first.getDate().after(last.getDate()))
			relationship = "after";
		else
			relationship = "equal to";
		String body 
			= "<html><font color=red><b>"
			+ "Start Date and Time '" + first.getDate()
			+ "'  is "+ relationship +" End Date and Time  '" 
			+ last.getDate() + "'</b></font></html>";
		int selectedValue = JOptionPane.showOptionDialog(
								owner,
								body,
								"Illegal time interval for the schedule was specified",
								JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.WARNING_MESSAGE,
								null,
								new Object[]{"Change Start Date", "Change End Date", "Cancel"},
								"Cancel");
		// Index 0 is Change Start Date and 1 is Change End Date; Cancel (2) or closing the dialog
		// (-1) does nothing.
		switch(selectedValue) {
			case 0:
				first.doClick();
				if(firstEnable != null)
					firstEnable.setSelected(true);
			break;
			case 1:
				last.doClick();
				if(lastEnable != null)
					lastEnable.setSelected(true);
			break;
		}
	}
}
