package pelnoTix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Schedule Maintenance Panel.
 * Main panel to edit, create, maintain schedules in the system.
 * 
 */
public class ScheduleMaintenancePanel extends JPanel
	implements TransactionTicketProcessor,
			   ActionListener,
			   DBAMProtocol, Runnable,
			   UpdateListener,
			   DispatcherProtocol,
			   CloseListener,
			   PropertyChangeListener,
			   AccessControlledComponent,
			   AccessIdListener
{
	private static final long serialVersionUID = 20L;

	/**
	 * Its null id means Delete and Update rows never match it, so it stays first in the list.
	 * actionPerformed recognises it by identity, not by name.
	 */
	protected static final ScheduleListLine NEW_SCHEDULE = new ScheduleListLine("New Schedule...", null);
	
	protected JComboBox scheduleListComboBox;		// Lists all records found in database.
	
	protected SchedulePanel adminSchedule = null;
	
	protected JToggleButton saveButton;
	protected JToggleButton runButton;
	protected JToggleButton synButton;
	
	// Basic constructor, display a list of schedules for user to select. 
	public ScheduleMaintenancePanel() {
		super(new BorderLayout());
		setName("Scheduler");
		init(true);
	}

	// Advanced constructor, shows the given schedule for editing. 
	public ScheduleMaintenancePanel(Transaction.GetScheduleInformationResponse trans) {
		super(new BorderLayout());
		setName("Scheduler");
		init(false);
		processTransaction(trans);
	}

	private void init(boolean selectFirst) {
		setName("Scheduler");
		saveButton = new JToggleButton(new SaveAction());
		runButton = new JToggleButton(new RunNowAction());
		synButton = new JToggleButton(new SyntaxAction());

		JPanel topPanel = new JPanel(new GridBagLayout());
		scheduleListComboBox = new JComboBox(new Object[] {NEW_SCHEDULE});
		scheduleListComboBox.addActionListener(this);
		scheduleListComboBox.setEditable(false);
		// Selecting index 0 raises an action event on this panel, because the listener is already
		// attached, so the basic constructor opens on a new blank schedule. The advanced
		// constructor skips this and shows its given schedule instead.
		if(selectFirst) scheduleListComboBox.setSelectedIndex(0);
		// This stays disabled until the schedule list response arrives, which enables it again.
		scheduleListComboBox.setEnabled(false);
		
		topPanel.add(scheduleListComboBox, PelnoTixMain.newGBC(0, 0, 1, 1, 1.0, 0.0, 1));

		topPanel.add(saveButton, PelnoTixMain.newGBC(1, 0, 1, 1, 1.0, 0.0, 1));
		topPanel.add(runButton, PelnoTixMain.newGBC(2, 0, 1, 1, 1.0, 0.0, 1));
		topPanel.add(synButton, PelnoTixMain.newGBC(3, 0, 1, 1, 1.0, 0.0, 1));

		add(topPanel, BorderLayout.SOUTH);
		// Request the schedule list later on the event dispatch thread.
		SwingUtilities.invokeLater(this);
	}

	// Dispatches to the matching processTransaction overload:
	public void processTransaction(Transaction trans) {
		Relay.processTransaction(this, trans);
	}

	// run() - send request to return Schedules to be processed by processTransaction.
	public void run() {
		scheduleListComboBox.setEnabled(false);
		TransactionBody.Table reqTable = new TransactionBody.Table(
				DispatcherProtocol.EFileFormat.eFileFormat_QueryTable, 
				new TransactionBody.TableItem[] {
						new TransactionBody.TableItem(
							"SCHED_IDENTIFICATION",
							new TransactionBody.QueryData(DispatcherProtocol.EMatchType.eMatchType_Unequal, ""))});

		Transaction.GetScheduleListRequest glReq = new Transaction.GetScheduleListRequest(reqTable);
		((DispatcherProtocol.ETA_ComCC_Req_GetScheduleList)glReq.control).bRequestTicket = true;
		glReq.queueOut(this);
	}

	public void processTransaction(Transaction.GetScheduleListResponse glResTrans) {
		TransactionBody.Table resT = glResTrans.body;

		int colIdent = resT.header.indexOf("SCHED_IDENTIFICATION");
		int colScheduleID = resT.header.indexOf("SCHED_ID");

		updateStarted();

		for(TransactionBody.TableRow row : resT) {
			String scheduleText = row.getString(colIdent);
			String scheduleID = row.getString(colScheduleID);
			// Rows with no identification text are ignored for every operator.
			if(null != scheduleText && !"".equals(scheduleText)) {
				
				switch(row.eRecordOperator) {
				case eRecordOperator_Delete: {
					// remove this schedule from the list:
					for(int idx = 0; idx < scheduleListComboBox.getItemCount(); ++idx) {
						ScheduleListLine dmr = (ScheduleListLine)scheduleListComboBox.getItemAt(idx);
						
						if(scheduleID.equals(dmr.id)) {
							scheduleListComboBox.removeItemAt(idx);
							break;
						}
					}
				} break;
				case eRecordOperator_Create: {
					// add the schedule to the list.
					ScheduleListLine sll = new ScheduleListLine(scheduleText, scheduleID);
					scheduleListComboBox.addItem(sll);
					// select it if it is the schedule currently shown.
					if(null != adminSchedule && scheduleID.equals(adminSchedule.getScheduleID())) {
						scheduleListComboBox.setSelectedItem(sll);
					}
				} break;
				case eRecordOperator_Update: {
					// if exist then replace string, otherwise add.
					boolean bMustAdd = true;
					for(int idx = 0; idx < scheduleListComboBox.getItemCount(); ++idx) {
						ScheduleListLine sll = (ScheduleListLine)scheduleListComboBox.getItemAt(idx);
						
						if(scheduleID.equals(sll.id)) {
							bMustAdd = false;
							// The item is renamed in place; toString returns name, so the list
							// shows the new text.
							sll.name = scheduleText;
							break;
						}
					}
					if(bMustAdd) {
						ScheduleListLine sll = new ScheduleListLine(scheduleText, scheduleID);
						scheduleListComboBox.addItem(sll);
						// select it if it is the schedule currently shown.
						if(scheduleID.equals(adminSchedule.getScheduleID())) {
							scheduleListComboBox.setSelectedItem(sll);
						}
					}
				} break;
				} // switch
			} // if has text, i.e. is readable.
		} // foreach row in table
		scheduleListComboBox.setEnabled(true);
		updateFinished();
		revalidate();
	}

	public void processTransaction(Transaction.GetScheduleInformationResponse sRes) {
		if(adminSchedule != null) {
			if(!adminSchedule.isSafeToClose()) {
				return;
			}
			removeSchedulePane();
		}
		updateStarted();
		// Core: Add the Schedule Admin Panel...
		addSchedulePane(new SchedulePanel(sRes));
		// The argument is unused; this selects the list entry whose id matches the newly shown
		// schedule, or clears the selection.
		propertyChange(null);
		updateFinished();
		revalidate();
	}

	public void processTransaction(Transaction.CloseTicket closeTicket) {
	}
	
	/**
	 * Run Now also needs a selected list entry; Save and Syntax Check do not.
	 */
	public void enableButtons(boolean enable) {
		if(enable) {
			saveButton.setEnabled(true);
			// check they have selected a schedule:
			if(null != scheduleListComboBox.getSelectedItem()) {
				runButton.setEnabled(true);
			} else {
				runButton.setEnabled(false);
			}
			synButton.setEnabled(true);
		} else {
			saveButton.setEnabled(false);
			runButton.setEnabled(false);
			synButton.setEnabled(false);
		}
	}
	
	public void updateStarted() {
		enableButtons(false);
	}
	public void updateFinished() {
		enableButtons(true);
	}
	
	public DispatcherProtocol.EAccessTarget getAccessType() {
		return DispatcherProtocol.EAccessTarget.eAccessTarget_Schedule;
	}

	public String getAccessId() {
		if(null == adminSchedule) {
			return null;
		} else {
			return adminSchedule.getScheduleID();
		}
	}

	public void addAccessIdListener(AccessIdListener l)
	{
        listenerList.add(AccessIdListener.class, l);
    }
	public void removeAccessIdListener(AccessIdListener l)
	{
        listenerList.remove(AccessIdListener.class, l);
    }
    public void fireAccessIdChanged()
    {
    	AccessIdChangedEvent aice = new AccessIdChangedEvent(this);

        Object[] ll = listenerList.getListenerList();

        // The listener list holds class and listener in pairs, so stepping back by 2 reaches each
        // class entry; the last added listener is told first.
        for (int idx = ll.length-2; idx>=0; idx-=2) {
            if (ll[idx]==AccessIdListener.class) {
                ((AccessIdListener)ll[idx+1]).accessIdChanged(aice);
            }
        }
    }
	/**
	 * This passes an access id change from the shown schedule on to this panel's own listeners.
	 */
	public void accessIdChanged(AccessIdChangedEvent arg0) {
		fireAccessIdChanged();
	}

	/**
	 * Schedule list selection events.
	 */			
	public void actionPerformed(ActionEvent e) {
		ScheduleListLine sll = (ScheduleListLine)scheduleListComboBox.getSelectedItem();
		if(null == sll) {
			return;
		}

		
		// if there is a current adminSchedule, ie. we're switching between two
		// schedules, need to clear the current one before showing the new one.
		if(null != adminSchedule) {
			// Two unsaved new schedules both have null ids, so this counts as no change.
			if(null == sll.getID()) {
				if(null == adminSchedule.getScheduleID()) {
					return;
				}
			} else {
				if(sll.getID().equals(adminSchedule.getScheduleID())) {
					// no change is occuring
					return;
				}
			}

			// check the state of the adminSchedule
			if(!adminSchedule.isSafeToClose()) {
				return;
			}
			
			removeSchedulePane();
		}

		updateStarted();
		// if NEW then add a new panel
		if(NEW_SCHEDULE == sll) {
			addSchedulePane(new SchedulePanel());
		} else {
			// show the selected existing schedule.
			addSchedulePane(new SchedulePanel(sll.getID()));
		}

		updateFinished();
		
		// let listeners know the access ID has changed
		fireAccessIdChanged();
		
		revalidate();
	}
	
	public void onClose() throws AbortCloseException {
		// Let all children know that they must close up now.
		for(Component c : getComponents()) {
			if(c instanceof CloseListener) {
				((CloseListener)c).onClose();
			}
		}

		// force release of any tickets still held:
		TicketCloser.closeTicketsFor(this);
	}
	
	/**
	 * One list entry: name is what the list shows and may be changed; id is null only for
	 * NEW_SCHEDULE.
	 */
	static class ScheduleListLine
	{
		String name;
		String id;
		
		public ScheduleListLine(String name, String id) {
			super();
			this.name = name;
			this.id = id;
		}

		public String toString() { return name; }

		public String getID() { return id; }
	}

	class SaveAction extends AbstractAction {
		SaveAction() {
			super("Save");
		}
		
		public void actionPerformed(ActionEvent e) {
			JToggleButton jb = (JToggleButton)e.getSource();
			if(!jb.isSelected()) {
				// don't deselect if never selected!
				jb.setSelected(true);
			} else {
				// The button is cleared right away when no schedule is shown or save returns
				// false.
				if(null == adminSchedule || !adminSchedule.save(jb))
					jb.setSelected(false);
			}
		}
	}
	
	class RunNowAction extends AbstractAction {
		RunNowAction() {
			super("Run Now");
		}
		
		public void actionPerformed(ActionEvent e) {
			JToggleButton jb = (JToggleButton)e.getSource();
			if(!jb.isSelected()) {
				// don't deselect if never selected!
				jb.setSelected(true);
			} else {
				if(null == adminSchedule || !adminSchedule.runNow(jb))
					jb.setSelected(false);
			}
		}
	}
	
	class SyntaxAction extends AbstractAction {
		SyntaxAction() {
			super("Syntax Check");
		}
		
		public void actionPerformed(ActionEvent e) {
			JToggleButton jb = (JToggleButton)e.getSource();
			if(!jb.isSelected()) {
				// don't deselect if never selected!
				jb.setSelected(true);
			} else {
				if(null == adminSchedule || !adminSchedule.syntax(jb))
					jb.setSelected(false);
			}
		}
	}

	// encapsulate actions to occur if a schedule is to be replaced.
	protected void removeSchedulePane() 
	{
		adminSchedule.removeAccessIdListener(this);
		adminSchedule.removeUpdateListener(this);
		adminSchedule.removePropertyChangeListener("scheduleID", this);

		// Its executions stop being clients of the file-list caches; the callers have asked
		// isSafeToClose already.
		try {
			adminSchedule.onClose();
		} catch (AbortCloseException e) {}
		remove(adminSchedule);
	}
	
	// encapsulate inits
	protected void addSchedulePane(SchedulePanel sp) {
		adminSchedule = sp;
		
		// Listeners are attached before the panel is shown, so no scheduleID change is missed.
		adminSchedule.addPropertyChangeListener("scheduleID", this);
		adminSchedule.addUpdateListener(this);
		adminSchedule.addAccessIdListener(this);
		
		add(adminSchedule, BorderLayout.CENTER);
	}

	// on schedule ID change.
	@Override
	public void propertyChange(PropertyChangeEvent arg0) {
		// true means no list entry matched the current schedule id.
		boolean broadcast = true;
		// loop through and find the entry matching the current schedule ID and switch the selection...
		for(int idx = 0; idx < scheduleListComboBox.getItemCount(); ++idx) {
			ScheduleListLine sll = (ScheduleListLine)scheduleListComboBox.getItemAt(idx);
			// match??
			if(sll.getID() != null && sll.getID().equals(adminSchedule.getScheduleID()))
			{
				scheduleListComboBox.setSelectedItem(sll);
				broadcast = false;
				break;
			}
			
		}
		// no matching entry in the list, so clear the selection.
		if(broadcast) {
			// A null selection makes actionPerformed return at once, so no schedule is reloaded.
			scheduleListComboBox.setSelectedItem(null);
		}
	}
}
