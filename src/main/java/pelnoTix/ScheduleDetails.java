/*
 * A Swing form for viewing and editing one schedule record: name, status, next run, priority,
 * stage, version, tracking, target, status message, description and command-line arguments. The
 * constructor builds the widgets in jbInit and resets them with init(). init(Table) then fills
 * them by column name from row 0 of a TransactionBody.Table; the command-line arguments come from
 * a nested table. Each field is exposed as a string through a get/set pair.
 */
package pelnoTix;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

public class ScheduleDetails extends JPanel implements DBAMProtocol {

	private static final long serialVersionUID = 0x14L;

	/**
	 * Visible to subclasses and the package; the other widgets are reached only through the
	 * accessors below.
	 */
	protected JTextField identification;
	protected JComboBox scheduleStatus;
	protected JTextArea description;

	private JTextField nextRunTime;
	private JSpinner prioritySelection;

	private JComboBox developementStage;
	private JTextField scheduleVersion;
	private JTextField trackingTag;
	private JTextField testTarget;

	private JTextField statusMessage;
	private JTextArea cmdArguments;

	/**
	 * jbInit must run before init(), because init writes into the widgets that jbInit creates.
	 */
	public ScheduleDetails() {
		super(new GridBagLayout());
		jbInit();
		init();
	}

	/**
	 * Builds and resets the form first, then overwrites the fields from the table.
	 */
	public ScheduleDetails(TransactionBody.Table table) {
		this();
		init(table);
	}

	private void jbInit() {
		int row;

		// Lays out labels in column 0 and editors in column 1; the first three editors span into
		// column 2.
		JPanel scheduleInfoPanel = new JPanel(new GridBagLayout());
		scheduleInfoPanel.setBorder(new TitledBorder(" Schedule Information "));

	    identification = new JTextField(12);
	    scheduleStatus = new JComboBox(TransactionScheduleInformation.SCHED_STATUSES);
	    scheduleStatus.setEditable(false);
		// The priority spinner steps through whole numbers from 0 to 255, starting at 127; init
		// restores the same default.
		prioritySelection = new JSpinner(new SpinnerNumberModel(127, 0, 255, 1));
	    nextRunTime = new JTextField("unknown");
	    nextRunTime.setEditable(false);

		row = 0;
	    scheduleInfoPanel.add(new JLabel("Name:"), PelnoTixMain.newGBC(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.NONE));
	    scheduleInfoPanel.add(identification, PelnoTixMain.newGBC(1, row, 2, 1, 1.0, 0.0, GridBagConstraints.NONE));
	    row++;

		scheduleInfoPanel.add(new JLabel("Status:"), PelnoTixMain.newGBC(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.NONE));
		scheduleInfoPanel.add(scheduleStatus, PelnoTixMain.newGBC(1, row, 2, 1, 1.0, 0.0, GridBagConstraints.NONE));
		row++;

		scheduleInfoPanel.add(new JLabel("Next Run:"), PelnoTixMain.newGBC(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.NONE));
		scheduleInfoPanel.add(nextRunTime, PelnoTixMain.newGBC(1, row, 2, 1, 1.0, 0.0, GridBagConstraints.NONE));
		row++;

		scheduleInfoPanel.add(new JLabel("Priority: "), PelnoTixMain.newGBC(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.NONE));
		scheduleInfoPanel.add(prioritySelection, PelnoTixMain.newGBC(1, row, 1, 1, 0.0, 0.0, GridBagConstraints.NONE));
		// An empty label fills column 2 of the priority row, because the spinner there spans only
		// one cell.
		scheduleInfoPanel.add(new JLabel(), PelnoTixMain.newGBC(2, row, 1, 1, 0.0, 0.0, GridBagConstraints.NONE));

	    JPanel trackingPanel = new JPanel(new GridBagLayout());
	    trackingPanel.setBorder(new TitledBorder(" Execution Tracking "));

	    developementStage = new JComboBox(TransactionScheduleInformation.STATUSES);
	    scheduleVersion = new JTextField(12);
	    trackingTag = new JTextField(12);
	    testTarget = new JTextField(12);

	    row = 0;

	    trackingPanel.add(new JLabel("Stage: "), PelnoTixMain.newGBC(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.NONE));
	    trackingPanel.add(developementStage, PelnoTixMain.newGBC(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.NONE));
	    row++;

	    trackingPanel.add(new JLabel("Version: "), PelnoTixMain.newGBC(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.NONE));
	    trackingPanel.add(scheduleVersion, PelnoTixMain.newGBC(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.NONE));
	    row++;

	    trackingPanel.add(new JLabel("Tracking: "), PelnoTixMain.newGBC(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.NONE));
	    trackingPanel.add(trackingTag, PelnoTixMain.newGBC(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.NONE));
	    row++;

	    trackingPanel.add(new JLabel("Target: "), PelnoTixMain.newGBC(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.NONE));
	    trackingPanel.add(testTarget, PelnoTixMain.newGBC(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.NONE));

		// A single-cell GridLayout makes the scroll pane fill the titled panel; the same pattern
		// is used for the panels below.
		JPanel statusMessagePanel = new JPanel(new GridLayout(1, 1));
		statusMessagePanel.setBorder(new TitledBorder(" Schedule Status Message "));
		statusMessage = new JTextField(20);
		statusMessage.setEditable(false);
		statusMessagePanel.add(new JScrollPane(statusMessage));

		JPanel descriptionPanel = new JPanel(new GridLayout(1, 1));
		descriptionPanel.setBorder(new TitledBorder(" Schedule Description "));
		description = new JTextArea(4, 20);
		description.setWrapStyleWord(true);
		description.setLineWrap(true);
		descriptionPanel.add(new JScrollPane(description));

	    JPanel cmdArgumentsPanel = new JPanel(new GridLayout(1, 1));
	    cmdArgumentsPanel.setBorder(new TitledBorder(" Command-line Arguments "));
	    cmdArguments = new JTextArea(4, 20);
	    // Without wrapping, each argument line stays whole and scrolls horizontally.
	    cmdArguments.setLineWrap(false);
	    cmdArgumentsPanel.add(new JScrollPane(cmdArguments));

	    JPanel topPanel = new JPanel(new GridLayout(1, 2));
	    topPanel.add(scheduleInfoPanel);
	    topPanel.add(trackingPanel);

	    // In the outer grid, weighty 1.0 gives the description the most extra height and 0.5 gives
	    // the command-line arguments half as much; the top and status rows get none.
	    row = 0;
	    add(topPanel, PelnoTixMain.newGBC(0, row, 1, 1, 1.0, 0.0, GridBagConstraints.NONE));
	    row++;
	    add(statusMessagePanel, PelnoTixMain.newGBC(0, row, 1, 1, 1.0, 0.0, GridBagConstraints.NONE));
	    row++;
	    add(descriptionPanel, PelnoTixMain.newGBC(0, row, 1, 1, 1.0, 1.0, GridBagConstraints.NONE));
	    row++;
	    add(cmdArgumentsPanel, PelnoTixMain.newGBC(0, row, 1, 1, 1.0, 0.5, GridBagConstraints.NONE));
	}

	/**
	 * Returns every field to the defaults that jbInit built with; validate then lays the panel out
	 * again.
	 */
	public void init() {
		identification.setText(null);
		scheduleStatus.setSelectedItem("active");
		nextRunTime.setText("unknown");
		prioritySelection.setValue(127);
		developementStage.setSelectedItem("draft");
		scheduleVersion.setText(null);
		trackingTag.setText(null);
		testTarget.setText(null);

		statusMessage.setText(null);
		cmdArguments.setText(null);
		description.setText(null);
		validate();
	}

	public void init(TransactionBody.Table table) {

		setIdentification(table.getString(0, "SCHED_IDENTIFICATION"));
		// The priority must be integer text. setPriority uses Integer.parseInt, which throws on
		// null or non-numeric text, so the fields after this one would stay unfilled.
		setPriority(table.getString(0, "SCHED_PRIORITY"));

		TransactionBody.TableColumn execs = table.get(0, "SCHED_EXECUTIONS");
		// The command-line arguments sit in a nested table inside a file column. When that column
		// is absent, flagged null or holds no table, cmdArguments keeps its current text.
		if(execs != null && execs instanceof TransactionBody.FileColumnData) {
		    TransactionBody.FileColumnData file = (TransactionBody.FileColumnData) execs;
			if(!file.bNull && file.data instanceof TransactionBody.Table) setCmdArguments(((TransactionBody.Table) file.data).getString(0, "EXEC_CMDLINE"));
		}

		setStage(table.getString(0, "SCHED_STAGE"));
		setVersion(table.getString(0, "SCHED_VERSION"));
		setTrackingTag(table.getString(0, "SCHED_TRACKING"));
		setTarget(table.getString(0, "SCHED_TARGET"));
		setNextTime(table.getString(0, "SCHED_NEXT_TIME"));
		setStatus(table.getString(0, "SCHED_STATUS"));

		setDescription(table.getString(0, "SCHED_DESCRIPTION"));
		setStatusMessage(table.getString(0, "SCHED_STATUS_MSG"));
	}

	public String getDescription() {
	    // Leading and trailing blanks are dropped, and blank text reads as null rather than as an
	    // empty string.
	    String text = description.getText().trim();
	    return "".equals(text) ? null : text;
	}
	public void setDescription(String value) {
		this.description.setText(value);
	}

	public String getIdentification() {
	    return this.identification.getText();
	}
	public void setIdentification(String value) {
		this.identification.setText(value);
	}

	/**
	 * Returns the spinner value as decimal text, for example "127".
	 */
	public String getPriority() {
	    return this.prioritySelection.getValue().toString();
	}
	public void setPriority(String value) {
	    this.prioritySelection.setValue(Integer.parseInt(value));
	}

	public String getStatus() {
	    return (String) this.scheduleStatus.getSelectedItem();
	}
	/**
	 * The combo box is not editable, so a value that is not in its list leaves the current
	 * selection unchanged.
	 */
	public void setStatus(String value) {
		this.scheduleStatus.setSelectedItem(value);
	}

	public String getStatusMessage() {
	    return this.statusMessage.getText();
	}
	public void setStatusMessage(String value) {
		this.statusMessage.setText(value);
	}

	public String getNextTime() {
	    return this.nextRunTime.getText();
	}
	public void setNextTime(String value) {
		// Null, empty text and one fixed timestamp string all show as "never"; any other text is
		// shown as given.
		if(value == null || "".equals(value) || "2038-01-18 22:14:07".equals(value)) {
			this.nextRunTime.setText("never");
		} else {
		    this.nextRunTime.setText(value);
		}
	}

	public String getStage() {
		return (String) developementStage.getSelectedItem();
	}
	/**
	 * Follows the same rule as setStatus: an unknown stage leaves the selection as it was.
	 */
	public void setStage(String value) {
		this.developementStage.setSelectedItem(value);
	}

	public String getVersion() {
		return this.scheduleVersion.getText();
	}
	public void setVersion(String value) {
		this.scheduleVersion.setText(value);
	}

	public String getTrackingTag() {
		return this.trackingTag.getText();
	}
	public void setTrackingTag(String value) {
		this.trackingTag.setText(value);
	}

	public String getCmdArguments() {
		return this.cmdArguments.getText();
	}
	public void setCmdArguments(String value) {
		this.cmdArguments.setText(value);
	}

	public String getTarget() {
	    return this.testTarget.getText();
	}
	public void setTarget(String value) {
		this.testTarget.setText(value);
	}

	/**
	 * Returns a fixed label, whatever the fields contain.
	 */
	public String toString() {
		return "Execution Details";
	}
}
