/*
 * Edits one test schedule in a vertical split pane: the top is a tabbed pane of schedule parts
 * (details, recurrence, execution tabs and a trailing "+" tab that inserts a new execution tab),
 * the bottom a Selected Tests list that FinalListModel rebuilds from the execution tabs. A panel
 * starts blank with default tabs, fetches a schedule by ID through run() on the event thread, or
 * is built straight from a schedule information response. The response handler rebuilds every tab,
 * ordering executions into steps by their parent/child relations and grouping each step by
 * execution type. The save, run and syntax-check actions read the tabs back into one schedule row,
 * chaining each execution tab to the previous one for saves and runs, and queue an add or modify
 * request whose toggle button is released when its response or error arrives. A nesting counter
 * shared with child execution tabs turns overlapping updates into one started/finished pair for
 * listeners.
 */
package pelnoTix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class SchedulePanel
	extends JSplitPane
	implements TransactionProcessor,
			   DBAMProtocol,
			   Runnable,
			   UpdateListener,
			   CloseListener,
			   AccessControlledComponent
{
	
	private static final int debug=0;
	
	/**
	 * Insets for the Selected Tests border title; halfTitleInsets holds half of each value.
	 */
	static protected final Insets titleInsets = new Insets(16,6,2,6); 
	static protected final Insets halfTitleInsets = new Insets(8,3,1,3);	 
	
	/**
	 * Tab titles; SCHEDULE_DETAILS is also the tab addItem selects when a missing value does not
	 * come from a component.
	 */
	static protected final String SCHEDULE_DETAILS="Details";
	static protected final String SCHEDULE_RECURRENCE="Recurrence";
	static protected final String SCHEDULE_EXECUTION="Execution";
	
	/**
	 * Null until a schedule is loaded or a Save response returns its SCHED_ID; it also serves as
	 * the access ID.
	 */
	private String scheduleID;
	private JTabbedPane scheduleParts;
	/**
	 * Shared with every execution tab, which reads it to list the selected tests.
	 */
	private FinalListModel finalListModel;
	
	/**
	 * Execution sub-table from the last Save or schedule information response; its header supplies
	 * the EXEC_KEY and EXEC_TYPE columns used when rebuilding tabs.
	 */
	protected TransactionBody.Table currentExecutions;
	/**
	 * Stays null for a schedule that has never been saved or loaded; save() sends Add while it is
	 * null and Modify afterwards.
	 */
	protected TransactionBody.Table currentSchedule;
	
	/**
	 * New schedule: Details, Recurrence, one empty execution tab and the + tab.
	 */
	SchedulePanel() {
		super(JSplitPane.VERTICAL_SPLIT);
		this.scheduleID = null;
		init(true);
	}
	
	/**
	 * Existing schedule: the tabs start empty and run() is queued on the event thread to request
	 * its details; the schedule information response then fills the tabs.
	 */
	SchedulePanel(String ScheduleId) {
		super(JSplitPane.VERTICAL_SPLIT);
		this.scheduleID = ScheduleId;
		init(false);
		SwingUtilities.invokeLater(this);
	}
	
	/**
	 * The update started here is balanced by the fireUpdateFinished at the end of the response
	 * handler, and the call binds at compile time to the response overload.
	 */
	SchedulePanel(Transaction.GetScheduleInformationResponse msg) {
		super(JSplitPane.VERTICAL_SPLIT);
		this.scheduleID = null ;
		init(false);
		fireUpdateStarted();
		processTransaction(msg);
	}
	
	/**
	 * setDefaultFields is true only for a new schedule; otherwise the response handler adds the
	 * tabs. finalListModel is created first because each execution tab is given it.
	 */
	private void init(boolean setDefaultFields) {
		scheduleParts = new JTabbedPane();
		finalListModel = new FinalListModel(scheduleParts);
		
		JPanel tests = new JPanel();
		tests.setLayout(new GridLayout());
		tests.add(new JScrollPane(new JList(finalListModel)));
		tests.setBorder(new EtaTitledBorder(" Selected Tests ", titleInsets));
		tests.setPreferredSize( new Dimension(300,60) );
		if(setDefaultFields) {
			scheduleParts.addTab(SCHEDULE_DETAILS, new ScheduleDetails());
			scheduleParts.addTab(SCHEDULE_RECURRENCE, new ScheduleRecurrence());
			scheduleParts.addTab(SCHEDULE_EXECUTION,
								 new ScheduleExecution("execution", finalListModel));
			scheduleParts.addTab("+", new ScheduleExecutionAdder(this));
		}
		setTopComponent(scheduleParts);
		setBottomComponent(tests);

		// The top tabs take 90% of any extra height when the split pane is resized.
		setResizeWeight(0.9);
	}
	/*************************************************************************
	 * Event callbacks / DBAMProtocol events
	 */
	
	public void run() {
		// Balanced by fireUpdateFinished in the response handler, or in the error handler while
		// detailRequestPending is still set.
		fireUpdateStarted();
		detailRequestPending = true;
		Transaction trans = new Transaction.GetScheduleInformationRequest(getScheduleID());
		((DispatcherProtocol.ETA_ComCC_Req_GetScheduleInformation)trans.control)
			.bDetailed = true;
		trans.queueOut(this);
	}
	
	public void processTransaction(Transaction trans) {
		Relay.processTransaction(this,trans);
	}
	/**
	 * Shows the error, then undoes the state the failed request left: a pending detail load ends
	 * its update, and a toggle button passed as context is released so it can be pressed again.
	 */
	public void processTransaction(Transaction.Error msg) {
		new EtaErrorDialog(msg);
		Object context = msg.getContextData();
		// The detail request from run() carries no context; its started update is finished here.
		if(context == null && detailRequestPending) {
			detailRequestPending = false;
			fireUpdateFinished();
		}
		if(context instanceof javax.swing.JToggleButton) {
			/* Release the toggle button that triggered the failed request */
			((javax.swing.JToggleButton)context).setSelected(false);
		}
	}
	
	/**
	 * The context data is the button given to createTransactionScheduleInformation, so its label
	 * titles the dialog and decides whether the result is adopted.
	 */
	public void processTransaction(Transaction.AddScheduleInformationResponse msg) {
		JOptionPane.showMessageDialog(PelnoTixMain.getMainFrame(),
				"Success.", msg.getContextData().getText(),
				JOptionPane.INFORMATION_MESSAGE);
		/*Clear this Button*/
		msg.getContextData().setSelected(false);
		// A Run Now or Syntax Check adds a one-off schedule, which this panel does not become.
		if(!"Save".equals(msg.getContextData().getText()))
			return;
		// From here on the panel holds a stored schedule, so the next save() sends Modify instead
		// of Add.
		currentSchedule = msg.body;
		// An ID already set is kept.
		if(getScheduleID()==null) {
			setScheduleID( currentSchedule.getString(0,"SCHED_ID"));
		}
		
		TransactionBody.TableColumn t =
			currentSchedule.get(0,"SCHED_EXECUTIONS");
		if(t != null && t instanceof TransactionBody.FileColumnData) {
			currentExecutions =
				(TransactionBody.Table)((TransactionBody.FileColumnData)t).data;
		}
	}
	public void processTransaction(Transaction.ModifyScheduleInformationResponse msg) {
		JOptionPane.showMessageDialog(PelnoTixMain.getMainFrame(),
				"Success.", msg.getContextData().getText(),
				JOptionPane.INFORMATION_MESSAGE);
		/*Clear this Button*/
		msg.getContextData().setSelected(false);
	}
	/**
	 * Rebuilds every tab from the response; a SCHED_EXECUTIONS column that is not a file column
	 * holding a table raises TransactionBodyException instead.
	 */
	public void processTransaction(Transaction.GetScheduleInformationResponse response) {
		detailRequestPending = false;
		currentSchedule = response.body;
		setScheduleID( currentSchedule.getString(0, "SCHED_ID") );
		
		// removeAll also drops the + tab, which is added again after the execution tabs so it
		// stays last.
		scheduleParts.removeAll();
		scheduleParts.addTab(SCHEDULE_DETAILS, new ScheduleDetails(currentSchedule));
		scheduleParts.addTab(SCHEDULE_RECURRENCE, new ScheduleRecurrence(currentSchedule));
		
		TransactionBody.TableColumn tableColumn =
			currentSchedule.get(0,"SCHED_EXECUTIONS");
		if(tableColumn instanceof TransactionBody.FileColumnData
		   && ((TransactionBody.FileColumnData)tableColumn).data instanceof TransactionBody.Table ) {
			currentExecutions =
				(TransactionBody.Table)((TransactionBody.FileColumnData)tableColumn).data;

			// Working copy: rows are removed as they are placed while currentExecutions stays
			// whole, and each RowPair below holds these same row objects so the scheduling loop
			// can match them by identity.
			java.util.Vector<TransactionBody.TableRow> etmp =
				new java.util.Vector<TransactionBody.TableRow>
				(currentExecutions);
			class RowPair {
				RowPair(TransactionBody.TableRow from,
						TransactionBody.TableRow to) {
					this.from=from;
					this.to=to;
				}
				public TransactionBody.TableRow from;
				public TransactionBody.TableRow to;
			}
			java.util.Vector<RowPair> relations;
			
			tableColumn =
				currentSchedule.get(0,"SCHED_RELATIONS");
			if(tableColumn != null && tableColumn instanceof TransactionBody.FileColumnData
			   && ((TransactionBody.FileColumnData)tableColumn).data instanceof TransactionBody.Table) {
				TransactionBody.Table srelations = 
					(TransactionBody.Table)((TransactionBody.FileColumnData)tableColumn).data;
				// Relations normally give row indices into the execution table, as
				// createTransactionScheduleInformation writes them.
				int fromIndex=srelations.header.indexOf("RELATIVE_ROW");
				int toIndex=srelations.header.indexOf("CHILD_EXEC_ROW");
				
				boolean byId=false;
				
				/* Fall back to relations given by execution key */
				if(fromIndex < 0 || toIndex < 0) {
					// Both id columns are then matched against each execution's EXEC_KEY value.
					fromIndex=srelations.header.indexOf("RELATIVE_ID");
					toIndex=srelations.header.indexOf("CHILD_EXEC_ID");
					byId=true;
				}
				relations = new java.util.Vector<RowPair>(srelations.size());
				for(TransactionBody.TableRow relation : srelations) {
					if(!byId) {
						// Each row index must parse as an integer within the execution table, or
						// parseInt or get throws.
						relations.add(new RowPair(
										  etmp.get(Integer.parseInt(relation.getString(fromIndex))),
										  etmp.get(Integer.parseInt(relation.getString(toIndex)))));
					} else {
						String sfrom = relation.getString(fromIndex);
						String sto = relation.getString(toIndex);
						int index,ifrom=-1,ito=-1;
						int key = currentExecutions.header.indexOf("EXEC_KEY");
						// Linear scan that stops once both ends are found; an id matching no
						// EXEC_KEY leaves its index at -1, and get(-1) then throws.
						for(index=0; index < etmp.size() && (ifrom==-1 || ito==-1); index++) {
							TransactionBody.TableRow row = etmp.get(index);
							String s = row.getString(key);
							if(sfrom.equals(s)) {
								ifrom=index;
							}
							if(sto.equals(s)) {
								ito=index;
							}
						}
						relations.add(new RowPair(etmp.get(ifrom), etmp.get(ito)));
					}
				}
			} else {
				relations=new java.util.Vector<RowPair>();
			}
			//
			// Order the executions into tab steps: each step holds the
			// executions that no remaining relation still waits on.
			//
			while(etmp.size() > 0) {
				java.util.Vector<TransactionBody.TableRow> tabExec =
					new java.util.Vector<TransactionBody.TableRow>();
				for(java.util.Iterator<TransactionBody.TableRow>i = etmp.iterator();
					i.hasNext();) {
					TransactionBody.TableRow t = i.next();
					boolean needsSkip=false;
					for(RowPair j : relations) {
						// Rows are compared by reference, which works because RowPair holds the
						// rows taken from etmp.
						if(t==j.to) {
							needsSkip=true;
							break;
						}
					}
					if(needsSkip)
						continue;
					tabExec.add(t);
					i.remove();
				}
				if(tabExec.isEmpty()) {
					/* If no execution is ready to be a row, then there is a
					 * circular dependancy - go ahead and add things in the 
					 * order received.
					 */
					new EtaErrorDialog("Circular dependancy detected, tabs are likely out of order",this);
					// The remaining rows become one final step in received order, and emptying
					// etmp ends the loop.
					tabExec = etmp;
					etmp = new java.util.Vector<TransactionBody.TableRow>();
				} else {
					/* Remove the relations whose parents have been placed */
					for(java.util.Iterator<RowPair> i = relations.iterator();
						i.hasNext();) {
						// Only relations whose parent was placed are dropped; the rest still hold
						// their children back for a later pass.
						if(tabExec.contains(i.next().from)) {
							i.remove();
						}
					}
				}
				/* Group the executions of this step into one tab per
				 * execution type
				 */
				int exectype = currentExecutions.header.indexOf("EXEC_TYPE");
				java.util.Vector<ScheduleExecution> schedStepsList =
					new java.util.Vector<ScheduleExecution>();
				// Example: a step with types x, y, x yields two tabs, x holding the first and
				// third rows and y the second, in order of first appearance.
				for(TransactionBody.TableRow stmp : tabExec) {
					String cmpStr = stmp.getString(exectype);
					// Breaking out of the labelled block skips creating a tab when one for this
					// type already exists.
					search4steps: {
						for(ScheduleExecution ttmp : schedStepsList) {
							if(cmpStr.equals(ttmp.getExecutionType())) {
								ttmp.addExecutionRow(stmp);
								break search4steps;
							}
						}
						ScheduleExecution ttmp =
							new ScheduleExecution(currentExecutions.header,
												  stmp, finalListModel);
						// Updates from the execution tab feed this panel's counter.
						ttmp.addUpdateListener(this);
						schedStepsList.add(ttmp);
					}
				}

				// Add the grouped executions to the actual GUI panel
				for(ScheduleExecution ttmp : schedStepsList) {
					scheduleParts.addTab(ttmp.getName(),
										 ttmp);
				}
			}
		}
		else
		{
			throw new TransactionBodyException(response.body, "Invalid Execution sub-table.");
		}

		scheduleParts.addTab("+", new ScheduleExecutionAdder(this));
		fireUpdateFinished();
	}
	private final java.util.Vector<UpdateListener> updateListeners =
		new java.util.Vector<UpdateListener>();
	public void addUpdateListener(UpdateListener target) {
		updateListeners.add(target);
	}
	public void removeUpdateListener(UpdateListener target) {
		updateListeners.remove(target);
	}

	/**
	 * updateCount nests overlapping updates; detailRequestPending is set only while the run()
	 * detail request awaits its response or error.
	 */
	private int updateCount=0;
	private boolean detailRequestPending=false;
	/**
	 * Listeners hear only the first start and the last finish. Example: run() raises the count to
	 * 1, a child tab's update takes it to 2 and back to 1, and the response handler brings it to
	 * 0, so listeners see one started and one finished.
	 */
	public void fireUpdateStarted() {
		if(0 == updateCount++) {
			for(int i=0; i < updateListeners.size(); i++) {
				updateListeners.get(i).updateStarted();
			}
		}
	}
	public void fireUpdateFinished() {
		if(0 == --updateCount) {
			for(int i=0; i < updateListeners.size(); i++) {
				updateListeners.get(i).updateFinished();
			}
		}
	}
	/**
	 * Child execution tabs report their updates here, so they share this panel's counter.
	 */
	public void updateStarted() {
		fireUpdateStarted();
	}
	public void updateFinished() {
		fireUpdateFinished();
	}

	// AccessControlledComponent Interface

	public DispatcherProtocol.EAccessTarget getAccessType() { return DispatcherProtocol.EAccessTarget.eAccessTarget_Schedule; }
	/**
	 * Null until the schedule has an ID.
	 */
	public String getAccessId() { return getScheduleID(); }

	public void addAccessIdListener(AccessIdListener l) {
		// listenerList is the EventListenerList inherited from JComponent.
		listenerList.add(AccessIdListener.class, l);
	}
	  
	public void removeAccessIdListener(AccessIdListener l) {
		listenerList.remove(AccessIdListener.class, l);
	}

	public void fireAccessIdChanged() {
		AccessIdChangedEvent accessIdChangedEvent = new AccessIdChangedEvent(this);
		Object[] listeners = listenerList.getListenerList();
		// The listener list stores class and listener in pairs, so the loop steps by two from the
		// end and calls the most recently added listener first.
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==AccessIdListener.class) {
				((AccessIdListener)listeners[i+1]).accessIdChanged(accessIdChangedEvent);
			}
		}
	}



	public boolean isSafeToClose() {
		return true;
	}

	/**
	 * An AbortCloseException from one tab propagates at once and skips the tabs after it.
	 */
	public void onClose() throws AbortCloseException {
		Component[] comps = scheduleParts.getComponents();
		for (Component comp : comps) {
			if (comp instanceof CloseListener) {
				((CloseListener)comp).onClose();
			}
		}
	}


	/*************************************************************************
	 * Accessor/Mutator functions.
	 */
	public void setScheduleID(String scheduleId) {
		// Clearing an already null ID does nothing; any other change, including to null, updates
		// the field and fires a scheduleID property change, while setting the same ID again fires
		// nothing.
		if(scheduleId == null && scheduleID == null)
			return;
		if(scheduleId == null || !scheduleId.equals(scheduleID)) {
			String oldScheduleID = scheduleID;
			scheduleID = scheduleId;
			firePropertyChange("scheduleID", oldScheduleID, scheduleID);
		}
	}
	public String getScheduleID() {
		return scheduleID;
	}
	
	
	/*
	 * Button actions - these do the actual work of creating transaction
	 * requests
	 */

	public boolean save(javax.swing.AbstractButton clicked) {
		// true only means the request was queued; any validation failure shows its message and
		// returns false.
		try {
			createTransactionScheduleInformation(
									currentSchedule == null ? "Add" : "Modify",
									clicked).queueOut(this);
		} catch(Exception e) {
			new EtaErrorDialog(e.getMessage(),this,"Saving Schedule");
			return false;
		}
		return true;
	}
	/**
	 * Exec sends an add request for a one-off, active schedule built from the current tabs.
	 */
	public boolean runNow(javax.swing.AbstractButton clicked) {
		try {
			createTransactionScheduleInformation("Exec",clicked).queueOut(this);
		} catch(Exception e) {
			new EtaErrorDialog(e.getMessage(),this,"Running Schedule");
			return false;
		}
		return true;
	}
	/**
	 * Verif submits every execution with type verif and no relations between them.
	 */
	public boolean syntax(javax.swing.AbstractButton clicked) {
		try {
			createTransactionScheduleInformation("Verif",clicked).queueOut(this);
		} catch(Exception e) {
			new EtaErrorDialog(e.getMessage(),this,"Submitting Schedule for Syntax Check");
			return false;
		}
		return true;
	}
	private void addItem(java.util.Vector<TransactionBody.TableItem> vector,
						 String key, Object container,
						 String error) throws Exception {
		String str;
		
		// The value comes from a text component, the selected combo item or a plain String; any
		// other type throws.
		if(container instanceof javax.swing.text.JTextComponent) {
			str = ((javax.swing.text.JTextComponent)container).getText();
		} else if(container instanceof JComboBox) {
			str = ((JComboBox)container).getSelectedItem().toString();
		} else if(container instanceof String) {
			str = container.toString();
		} else {
			throw new Exception("Internal Error: unexpected object type.");
		}
		
		if(str == null || "".equals(str)) {
			/* Switch to the tab that holds the empty field and focus it */
			if(container instanceof JComponent) {
				JComponent foundermental= (JComponent)container;
				Container founderpoint=foundermental.getParent();
				// Walks up to the ancestor that is a direct child of the tabbed pane, that is the
				// tab holding the field; a field outside the tabs reaches null and no tab is
				// selected.
				while(founderpoint!=null && founderpoint.getParent()!=scheduleParts) {
					founderpoint=founderpoint.getParent(); 
				}
				if(founderpoint!=null) {
					scheduleParts.setSelectedComponent(founderpoint);
				}
				foundermental.requestFocus();
			} else {
				// A plain String has no component to focus, so the Details tab is shown instead.
				scheduleParts.setSelectedIndex(scheduleParts.indexOfTab(SCHEDULE_DETAILS));
			}
			throw new Exception(error);
		} else {
			vector.add(new TransactionBody.TableItem(key,str));
		}
	}
	/**
	 * Optional columns: null and empty-string values are left out; other values, such as Integers,
	 * are sent as their toString text.
	 */
	private void addItemNotNull(java.util.Vector<TransactionBody.TableItem> vector,
								String key, Object value)
	{
		if(value!=null && !"".equals(value)) {
			vector.add(new TransactionBody.TableItem(key,value.toString()));
		}
	}
	
	/**
	 * reason is Add, Exec, Verif or Modify; any other value returns null. The first invalid or
	 * missing value throws, usually after selecting its tab, so the user sees one problem at a
	 * time.
	 */
	Transaction createTransactionScheduleInformation(String reason, javax.swing.AbstractButton trigger)
		throws Exception {

		ScheduleDetails detailsPart=null;
		ScheduleExecution newExecution;
		ScheduleRecurrence recurrence=null;

		Transaction retval;
		TransactionBody.Table sched = new TransactionBody.Table();
		TransactionBody.Table etab = new TransactionBody.Table();
		// last is the first etab row of the previous execution tab, -1 before any; cur is the
		// first row of the current tab.
		int last=-1,cur;
		TransactionBody.Table ttab = new TransactionBody.Table();
		java.util.Vector<TransactionBody.TableItem> schedRow =
			new java.util.Vector<TransactionBody.TableItem>();
		
		if("Add".equals(reason) ||
		   "Exec".equals(reason) ||
		   "Verif".equals(reason)) {
			Transaction.AddScheduleInformationRequest request =
				new Transaction.AddScheduleInformationRequest(sched);
			request.setContextData(trigger);
			retval = request;
		} else if("Modify".equals(reason)) {
			Transaction.ModifyScheduleInformationRequest request =
				new Transaction.ModifyScheduleInformationRequest(sched);
			request.setContextData(trigger);
			retval = request;
			// Modify names the stored schedule by its ID as the row's first item.
			schedRow.add(new TransactionBody.TableItem("SCHED_ID",
													   getScheduleID()));
		} else { 
			return null;
		}
			
		// Components such as the + tab match none of the branches and are skipped.
		for(Component part : scheduleParts.getComponents()) {
			if(part instanceof ScheduleDetails) {
				detailsPart = (ScheduleDetails)part;
			} else if(part instanceof ScheduleRecurrence) {
				recurrence = (ScheduleRecurrence)part;
			} else if(part instanceof ScheduleExecution) {
				newExecution = (ScheduleExecution)part;
				cur = etab.size();
				java.util.Iterator<java.util.Vector<TransactionBody.TableItem>>
					i = newExecution.getExecInformation().iterator();
				while(i.hasNext()) {
					java.util.Vector<TransactionBody.TableItem> execRow = i.next();
					// A syntax check submits the execution with type "verif"
					if("Verif".equals(reason)) {
						java.util.Iterator<TransactionBody.TableItem> j
							= execRow.iterator();
						while(j.hasNext()) {
							TransactionBody.TableItem itm = j.next();
							if("EXEC_TYPE".equals(itm.name)) {
								itm.value = new TransactionBody.ColumnData("verif");
							}
						}
					}
					etab.addRow(execRow);
				}
				/* Each execution of this tab depends on every execution
				 * of the previous tab
				 */
				if(!"Verif".equals(reason) && last>=0) {
					java.util.Vector<TransactionBody.TableItem> relation =
						new java.util.Vector<TransactionBody.TableItem>(2);
					relation.setSize(2);
					for(int i1=last; i1 < cur; i1++) {
						for(int i2=cur; i2 < etab.size(); i2++) {
							relation.set(0,
										 new TransactionBody.TableItem
										 ("RELATIVE_ROW",
										  "" + Integer.toString(i1) ));
							relation.set(1,
										 new TransactionBody.TableItem
										 ("CHILD_EXEC_ROW",
										  "" + Integer.toString(i2) ));
							ttab.addRow(relation);
						}
					}
				}
				last=cur;
			}
		}
		
		// At least one execution row is required for every reason.
		if(etab.size()==0) {
			throw new Exception("<html><b>Test to run</b> has not been specified.</html>");
		}
		
		if(detailsPart!=null) {
			// Every execution row gets the Details command line arguments, overwriting any
			// per-execution value; the column is added first if the executions lack it.
			int cmdlineColNum=etab.header.indexOf("EXEC_CMDLINE");
			if(cmdlineColNum < 0) {
				etab.addColumn(DispatcherProtocol.EColumnType.eColumnType_UserData, "EXEC_CMDLINE");
				cmdlineColNum=etab.header.indexOf("EXEC_CMDLINE");
			}
			String cmdline = detailsPart.getCmdArguments();
			java.util.Iterator<TransactionBody.TableRow> i
				= etab.iterator();
			while(i.hasNext())
			{
				TransactionBody.TableRow row = i.next();
				row.set(cmdlineColNum,
						new TransactionBody.ColumnData(cmdline));
			}
		}
		
		schedRow.add(new TransactionBody.TableItem(DispatcherProtocol.EColumnType.eColumnType_File,
												   "SCHED_EXECUTIONS",
												   new TransactionBody.FileColumnData(etab)));
		
		// Relations exist only when some execution tab with rows directly follows another with
		// rows, and never for Verif.
		if(ttab.size() != 0) {
			schedRow.add(new TransactionBody.TableItem(DispatcherProtocol.EColumnType.eColumnType_File,
													   "SCHED_RELATIONS",
													   new TransactionBody.FileColumnData(ttab)));
		}
		
		if(detailsPart == null) {
			throw new Exception("FATAL: This planned execution has no Details");
		}
		
		if(recurrence == null) {
			throw new Exception("FATAL: This planned execution has no Recurrence");
		}
		
		// Exec and Verif are one-off runs: name, description and status are not required, and
		// status is forced to active.
		if(!"Exec".equals(reason) && !"Verif".equals(reason)) {
			addItem(schedRow, "SCHED_IDENTIFICATION", detailsPart.identification
					,"<html>Schedule <b>Name</b> has not been specified.</html>");
			addItem(schedRow, "SCHED_DESCRIPTION", detailsPart.description
					,"<html>Schedule <b>description</b> has not been specified.</html>");
			addItem(schedRow, "SCHED_STATUS", detailsPart.scheduleStatus
					,"<html>Schedule <b>status</b> has not been specified.</html>");
		} else {
			schedRow.add(new TransactionBody.TableItem("SCHED_STATUS","active"));
		}
		
		String value;
		if(!"Exec".equals(reason) && !"Verif".equals(reason)) {
			value = recurrence.getRecurrenceType();
		} else {
			value = "once";
		}
		addItemNotNull(schedRow, "SCHED_RECURRENCE_TYPE", value);
		
		// Each repeating type needs its own values: daily a positive interval, weekly an optional
		// interval and required week days, monthly required month days; any other type adds
		// nothing further.
		if(!"once".equals(value)) {
			if("daily".equals(value)) {
				Integer count = recurrence.getRecurrenceInterval(value);
				if(count.intValue() <= 0) {
					throw new Exception("<html><b>Recurrence Interval</b> must be greater than zero.</html>");
				}
				addItemNotNull(schedRow, "SCHED_RECURRENCE_INTERVAL", count);
			} else if("weekly".equals(value)) {
				addItemNotNull(schedRow, "SCHED_RECURRENCE_INTERVAL",
							   	recurrence.getRecurrenceInterval(value));
				addItem(schedRow,"SCHED_RECURRENCE_WEEKDAYS",
						recurrence.getRecurrenceWeekdays(value),
						"<html>No <b>week days</b> has been specified.</html>");
			} else if("monthly".equals(value)) {
				addItem(schedRow,"SCHED_RECURRENCE_MONTHDAYS",
						recurrence.getRecurrenceMonthdays(value),
						"<html>No <b>month days</b> has been specified.</html>");
			}
		}
		
		// Start time is required for stored schedules; end time and count are optional.
		if(!"Exec".equals(reason) && !"Verif".equals(reason)) {
			addItem(schedRow, "SCHED_START_TIME", recurrence.getStartTime(),
					"Fatal: no start time.");
			addItemNotNull(schedRow, "SCHED_END_TIME", recurrence.getEndTime());
		
			addItemNotNull(schedRow, "SCHED_RECURRENCE_COUNT", recurrence.getRecurrenceCount());
		}
		
		// Priority is always sent; the remaining details are optional.
		schedRow.add(new TransactionBody.TableItem("SCHED_PRIORITY", detailsPart.getPriority()));
		addItemNotNull(schedRow, "SCHED_STAGE", detailsPart.getStage());
		addItemNotNull(schedRow, "SCHED_VERSION", detailsPart.getVersion());
		addItemNotNull(schedRow, "SCHED_TRACKING", detailsPart.getTrackingTag());
		addItemNotNull(schedRow, "SCHED_TARGET", detailsPart.getTarget());
		/*Add this to it's sub-table*/
		sched.addRow(schedRow);
		
		return retval;
	}

	/**
	 * Inserting at the + tab's index pushes + to the right, and selecting the new tab moves the
	 * selection off +.
	 */
	public void createNewExec(java.awt.Component ADDER) {
		int adder_index = scheduleParts.indexOfComponent(ADDER);
		scheduleParts.add(new ScheduleExecution("execution", finalListModel), adder_index);
		scheduleParts.doLayout();
		scheduleParts.setSelectedIndex(adder_index);
	}
	
	/* Placeholder "+" tab; selecting it inserts a new execution tab */
	public static class ScheduleExecutionAdder extends Component {
		final SchedulePanel parent;
		public ScheduleExecutionAdder(SchedulePanel Parent) {
			this.parent = Parent;
		}
		/**
		 * JTabbedPane shows the selected tab's component and hides the others, so selecting +
		 * calls setVisible(true), which inserts an execution tab; setVisible(false) does nothing
		 * more.
		 */
		public void setVisible(boolean v) {
			super.setVisible(v);
			if(!v) return;
			parent.createNewExec(this);
		}
	}
	

	/**
	 * Every test selected across the execution tabs, in tab order, shown in the Selected Tests
	 * list.
	 */
	public static class FinalListModel extends DefaultListModel {
		
		private JTabbedPane scheduleParts;
		
		public FinalListModel(JTabbedPane components) {
			scheduleParts = components;
		}
		
		/**
		 * Rebuilds the whole list, then also fires events by size: growing from 3 to 5 items fires
		 * added for 3 to 4 and changed for 0 to 2; shrinking from 5 to 2 fires removed for 2 to 4
		 * and changed for 0 to 1.
		 */
		public void updateList() {
			// TODO - actual constrained update
			int oldSize = getSize();
			clear();
			for ( int i = 0; i < scheduleParts.getTabCount() ; i++ ) {
				Component tab = scheduleParts.getComponentAt(i);
				if ( tab instanceof ScheduleExecution ) {
					for ( ScheduleExecution.ExecObject X : ((ScheduleExecution)tab).getExecList() ) {
						addElement(X);
					}
				}
			}
			int size = getSize();
			if (oldSize < size) {
				fireIntervalAdded(this, oldSize, size-1);
			} else if (size < oldSize) {
				fireIntervalRemoved(this, size, oldSize-1);
			}
			if (size > 0 && oldSize > 0) {
				fireContentsChanged(this, 0, Math.min(size, oldSize)-1);
			}
		}
	
	}

}
