package pelnoTix;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.Date;
import java.util.EventListener;
import java.util.GregorianCalendar;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// Displays detailed information about a Node Lockout.
public class ManualDetailPanel extends JPanel
    implements TransactionProcessor, DBAMProtocol, DispatcherProtocol, DateChangeListener, 
               ActionListener, DocumentListener, ListSelectionListener
{
    // Display information about the ExecRecord whose lockout we're editing.
    private JTextField execIdent;
    private JTextField userIdent;
    private DateButton startDate;
    private DateButton endDate;
    private boolean anchorStartDate = true;

    // Buttons
    private JButton goToButton;                 // Display the source ExecRecord.
    private JToggleButton createButton;         // Create a new node lockout item.
    private JToggleButton modifyButton;         // Modify this node lockout item.
    private JToggleButton deleteButton;         // Delete this item from the server, all clients.

    // Node Lockout selection panel.
    private JList nodeList;                     // list of nodes
    private DefaultListModel nodeListModel;     // list of nodes model

    private String execKey = null;              // unique key of referenced exec
    private boolean isLockout = false;          // is the referenced exec a lockout
        
    public ManualDetailPanel() {
        // Initialize the Execution Detail panel.
        execIdent = new JTextField();
        execIdent.getDocument().addDocumentListener(this);
        userIdent = new JTextField();
        userIdent.setEditable(false);

        // Initialize the date buttons.
        startDate = new DateButton();
        startDate.addDateChangeListener(this);
        GregorianCalendar gc = GuiProtocol.newCalendar();
        gc.add(GregorianCalendar.HOUR, 1);
        // End defaults to one hour after the time of GuiProtocol.newCalendar().
        endDate = new DateButton(gc.getTime());
        endDate.addDateChangeListener(this);

        // Anchor the edited date field.
        IntervalTester tester = new IntervalTester(startDate, null, endDate, null, this);
        startDate.addDateChangeListener(tester);
        endDate.addDateChangeListener(tester);

        // Initialize the action buttons.
        goToButton = new JButton(goToString);
        goToButton.addActionListener(this);
        // Actions stay disabled until a lockout is loaded or its fields are edited.
        goToButton.setEnabled(false);
        createButton = new JToggleButton(createString);
        createButton.addActionListener(this);
        createButton.setEnabled(false);
        modifyButton = new JToggleButton(modifyString);
        modifyButton.addActionListener(this);
        modifyButton.setEnabled(false);
        deleteButton = new JToggleButton(deleteString);
        deleteButton.addActionListener(this);
        deleteButton.setEnabled(false);

        // Initialize the node manager.
        nodeListModel = new DefaultListModel();
        nodeList = new JList(nodeListModel);
        // Several nodes can be selected, and each selected node becomes one row of NUSE_LOCKOUTS.
        nodeList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        nodeList.addListSelectionListener(this);

        // Layout the panel.
        jbInit();
   }

    // Button labels.
    private static final String goToString = ">>";
    private static final String createString = "Create";
    private static final String modifyString = "Modify";
    private static final String deleteString = "Delete";

    // Component layout.
    private void jbInit() {
        // Initialize the information panel.
        SpringLayout layout = new SpringLayout();
        JPanel panel = new JPanel(layout);
        EtaTitledBorder border = new EtaTitledBorder(" Execution Information ");
        border.setInsets(new Insets(16, 6, 2, 6));
        border.setTitleJustification(2);

        panel.setBorder(border);

        JLabel tlabel;
        tlabel = new JLabel("Title:");
        panel.add(tlabel);

        JLabel ulabel;
        panel.add(ulabel = new JLabel("User ID:"));

        JLabel slabel;
        panel.add(slabel = new JLabel("Start:"));

        JLabel elabel;
        panel.add(elabel = new JLabel("End:"));

        panel.add(execIdent);
        panel.add(userIdent);
        userIdent.setMaximumSize(userIdent.getPreferredSize());

        panel.add(startDate);
        panel.add(endDate);

        Insets insets = goToButton.getMargin();
        insets.left = 4;
        insets.right = 4;
        goToButton.setMargin(insets);
        panel.add(goToButton);

        panel.add(createButton);
        panel.add(modifyButton);
        panel.add(deleteButton);

        // North constraint of the information panel.
        layout.putConstraint(SpringLayout.NORTH, execIdent, 0, SpringLayout.NORTH, panel);
        layout.putConstraint(SpringLayout.NORTH, userIdent, 0, SpringLayout.SOUTH, execIdent);
        layout.putConstraint(SpringLayout.NORTH, startDate, 0, SpringLayout.SOUTH, userIdent);
        layout.putConstraint(SpringLayout.NORTH, endDate, 0, SpringLayout.SOUTH, startDate);
        layout.putConstraint(SpringLayout.SOUTH, tlabel, 0, SpringLayout.SOUTH, execIdent);
        layout.putConstraint(SpringLayout.SOUTH, ulabel, 0, SpringLayout.SOUTH, userIdent);
        layout.putConstraint(SpringLayout.SOUTH, slabel, 0, SpringLayout.SOUTH, startDate);
        layout.putConstraint(SpringLayout.SOUTH, elabel, 0, SpringLayout.SOUTH, endDate);
        layout.putConstraint(SpringLayout.NORTH, goToButton, 0, SpringLayout.NORTH, panel);
        layout.putConstraint(SpringLayout.NORTH, createButton, 2, SpringLayout.SOUTH, goToButton);
        layout.putConstraint(SpringLayout.NORTH, modifyButton, 0, SpringLayout.SOUTH, createButton);
        layout.putConstraint(SpringLayout.NORTH, deleteButton, 0, SpringLayout.SOUTH, modifyButton);

        // West constraints of the information panel.
        layout.putConstraint(SpringLayout.WEST, tlabel, 0, SpringLayout.WEST, panel);
        layout.putConstraint(SpringLayout.WEST, ulabel, 0, SpringLayout.WEST, panel);
        layout.putConstraint(SpringLayout.WEST, slabel, 0, SpringLayout.WEST, panel);
        layout.putConstraint(SpringLayout.WEST, elabel, 0, SpringLayout.WEST, panel);
        layout.putConstraint(SpringLayout.WEST, execIdent, 0, SpringLayout.EAST, ulabel);
        layout.putConstraint(SpringLayout.WEST, userIdent, 0, SpringLayout.EAST, ulabel);
        layout.putConstraint(SpringLayout.WEST, startDate, 0, SpringLayout.EAST, ulabel);
        layout.putConstraint(SpringLayout.WEST, endDate, 0, SpringLayout.EAST, ulabel);
        layout.putConstraint(SpringLayout.WEST, goToButton, 0, SpringLayout.EAST, execIdent);
        layout.putConstraint(SpringLayout.WEST, createButton, 2, SpringLayout.EAST, startDate);
        layout.putConstraint(SpringLayout.WEST, modifyButton, 2, SpringLayout.EAST, startDate);
        layout.putConstraint(SpringLayout.WEST, deleteButton, 2, SpringLayout.EAST, startDate);

        // Dimensional constraints of the information panel.
        layout.getConstraints(tlabel).setHeight(Spring.height(execIdent));
        layout.getConstraints(ulabel).setHeight(Spring.height(userIdent));
        layout.getConstraints(slabel).setHeight(Spring.height(startDate));
        layout.getConstraints(elabel).setHeight(Spring.height(endDate));
        layout.getConstraints(execIdent).setHeight(Spring.height(startDate));
        layout.getConstraints(userIdent).setHeight(Spring.height(startDate));
        layout.getConstraints(goToButton).setHeight(Spring.height(execIdent));
        // The two-pixel gap above Create is taken back one pixel per button. Create ends one pixel
        // below the user row, Modify level with the start row, and Delete one pixel above the end
        // row's bottom.
        layout.getConstraints(createButton).setHeight(Spring.sum(Spring.height(userIdent), Spring.constant(-1)));
        layout.getConstraints(modifyButton).setHeight(Spring.sum(Spring.height(startDate), Spring.constant(-1)));
        layout.getConstraints(deleteButton).setHeight(Spring.sum(Spring.height(endDate), Spring.constant(-1)));
        layout.getConstraints(userIdent).setWidth(Spring.width(startDate));
        layout.getConstraints(endDate).setWidth(Spring.width(startDate));
        layout.getConstraints(modifyButton).setWidth(Spring.width(createButton));
        layout.getConstraints(deleteButton).setWidth(Spring.width(createButton));
        // Width and height are nulled so the panel's size follows from its east and south edges
        // instead of a separate spring.
        layout.getConstraints(panel).setHeight(null);
        layout.putConstraint(SpringLayout.SOUTH, panel, 0, SpringLayout.SOUTH, endDate);
        layout.getConstraints(panel).setWidth(null);
        layout.putConstraint(SpringLayout.EAST, panel, 0, SpringLayout.EAST, goToButton);

        // Spring for the information panel.
        ExecSpring spring = new ExecSpring(ulabel, execIdent, goToButton, startDate,
                                           createButton, panel.getInsets());
        this.add(panel);

        // Initialize the Nodes panel.
        JScrollPane pane = new JScrollPane(nodeList);
        EtaTitledBorder nodeBorder = new EtaTitledBorder(" Execution Nodes ");
        nodeBorder.setInsets(new Insets(16, 6, 2, 6));
        nodeBorder.setTitleJustification(2);
        pane.setBorder(nodeBorder);
        this.add(pane);

        SpringLayout mainLayout = new SpringLayout();
        this.setLayout(mainLayout);

        // Master panel layout constraints.
        mainLayout.getConstraints(this).setHeight(null);
        // The main panel may extend below the information panel by up to Short.MAX_VALUE, and the
        // node pane stretches to fill that height.
        mainLayout.putConstraint(SpringLayout.SOUTH, this,
                                 Spring.constant(0, 0, Short.MAX_VALUE),
                                 SpringLayout.SOUTH, panel);
        NodeSpring nspring = new NodeSpring(pane);
        // Main width is the sum of both columns. PanelSpring splits any width it is given between
        // the information spring and the node spring.
        mainLayout.getConstraints(this).setWidth(new PanelSpring(spring, nspring));

        // Constraints on the information panel.
        mainLayout.putConstraint(SpringLayout.NORTH, panel, 0, SpringLayout.NORTH, this);
        mainLayout.putConstraint(SpringLayout.WEST, panel, 0, SpringLayout.WEST, this);
        mainLayout.getConstraints(panel).setWidth(spring);

        // Constraints on the node panel.
        mainLayout.putConstraint(SpringLayout.NORTH, pane, 0, SpringLayout.NORTH, this);
        // The node pane starts at the information panel's east edge, so the two column springs
        // must add up to the main width.
        mainLayout.putConstraint(SpringLayout.WEST, pane, 0, SpringLayout.EAST, panel);
        mainLayout.getConstraints(pane).setHeight(null);
        mainLayout.putConstraint(SpringLayout.SOUTH, pane, 0, SpringLayout.SOUTH, this);
        mainLayout.getConstraints(pane).setWidth(nspring);
    }

    // Spring for computing width of the main panel & its subcomponents.
    static class PanelSpring extends Spring
    {
        Spring s1;                              // 1st component
        Spring s2;                              // 2nd component

        public PanelSpring(Spring s1, Spring s2) {
            this.s1 = s1;
            this.s2 = s2;

            clear();
        }

        int size;                               // actual width
        int min;                                // cached minimum value
        int pref;                               // cached preferred value
        int max;                                // cached maximum value

        // Clear all cached values.
        public void clear() {
            size = Spring.UNSET;
            min = Spring.UNSET;
            pref = Spring.UNSET;
            max = Spring.UNSET;
        }

        // Return the minimum size.
        public int getMinimumValue() {
            if (min == Spring.UNSET)
                min = s1.getMinimumValue() + s2.getMinimumValue();
            return min;
        }

        // Return the preferred size.
        public int getPreferredValue() {
            if (pref == Spring.UNSET)
                pref = s1.getPreferredValue() + s2.getPreferredValue();
            return pref;
        }

        // Return the maximum size.
        public int getMaximumValue() {
            if (max == Spring.UNSET)
                max = s1.getMaximumValue() + s2.getMaximumValue();
            return max;
        }
        
        // Set the current size & clear all the cached values if necessary.
        public void setValue(int newsize) {

            // An unchanged size keeps the cached values. Only UNSET drops them, so min, pref and
            // max are recomputed from the child springs on the next pass.
            if (size == newsize && newsize != Spring.UNSET)
                return;

            if (newsize == Spring.UNSET)
                clear();
            else
                setNonClearValue(newsize);
        }

        // Set the new size.
        // clear() must not be called before this method.
        public void setNonClearValue(int newsize) {
            // At or below the combined minimum, both sides take their minimum and size records the
            // minimum, not newsize. The maximum branch does the same with maximums.
            if (newsize <= getMinimumValue()) {
                s1.setValue(s1.getMinimumValue());
                s2.setValue(s2.getMinimumValue());
                size = getMinimumValue();
            }
            else if (newsize >= getMaximumValue()) {
                s1.setValue(s1.getMaximumValue());
                s2.setValue(s2.getMaximumValue());
                size = getMaximumValue();
            }
            else if (newsize < getPreferredValue()) {
                int p1 = s1.getPreferredValue();
                int p2 = s2.getPreferredValue();
                int m1 = s1.getMinimumValue();
                int m2 = s2.getMinimumValue();
                // This branch is reached only when minimum < newsize < preferred, so the divisor
                // below, the total give between minimum and preferred, is always positive.
                int excess = p1 + p2 - newsize;
                // Shrinks each side below its preferred width in proportion to how far it can
                // give. Example: p1=100, m1=60, p2=50, m2=30 and newsize=120 give excess 30, so s1
                // gets 100-30*40/60=80 and s2 gets 50-30*20/60=40. Integer division truncates, so
                // the two values can sum to slightly less than newsize.
                s1.setValue(p1 - (excess * (p1 - m1)) / ((p1 - m1) + (p2 - m2)));
                s2.setValue(p2 - (excess * (p2 - m2)) / ((p1 - m1) + (p2 - m2)));
                size = newsize;
            }
            else if (newsize > getPreferredValue()) {
                int p1 = s1.getPreferredValue();
                int p2 = s2.getPreferredValue();
                int m1 = s1.getMaximumValue();
                int m2 = s2.getMaximumValue();
                // Reached only when preferred < newsize < maximum, so the divisor below is always
                // positive.
                int excess = newsize - p1 - p2;
                // Grows each side in proportion to its room above preferred. ExecSpring's maximum
                // equals its preferred width, so m1-p1 is 0 for the information panel and the
                // whole excess goes to the node panel.
                s1.setValue(p1 + (excess * (m1 - p1)) / ((m1 - p1) + (m2 - p2)));
                s2.setValue(p2 + (excess * (m2 - p2)) / ((m1 - p1) + (m2 - p2)));
                size = newsize;
            }
            else {
                s1.setValue(s1.getPreferredValue());
                s2.setValue(s2.getPreferredValue());
                size = newsize;
            }
        }

        // Return the size most recently set by setValue().
        public int getValue() {
            // Before any setValue, or after UNSET, the preferred width is reported.
            return (size != Spring.UNSET) ? size : getPreferredValue();
        }
    }

    // Spring for computing width of the Execution Panel.
    static class ExecSpring extends Spring
    {
        final JComponent start;                 // label for start time field
        final JComponent execIdent;             // execution identification field
        final JComponent goToButton;            // button to go to exec record
        final JComponent startDate;             // start date button
        final JComponent createButton;          // create button
        final Insets insets;                    // insets around spring 
        
        public ExecSpring(JComponent start, JComponent execIdent, JComponent goToButton,
                          JComponent startDate, JComponent createButton,
                          Insets insets)
        {
            this.start = start;
            this.execIdent = execIdent;
            this.goToButton = goToButton;
            this.startDate = startDate;
            this.createButton = createButton;
            this.insets = insets;
        }

        // current size, or UNSET
        int size;				

        // individual widths
        int sSize, eiSize, gtbSize, sdSize, cbSize;

        // Clear cached sizes.
        public void clear() {
            sSize = Spring.UNSET;
            eiSize = Spring.UNSET; 
            gtbSize = Spring.UNSET;
            sdSize = Spring.UNSET; 
            cbSize = Spring.UNSET;
            size = Spring.UNSET;
        }

        /**
         * Minimum is the date row: label, start date and Create button, plus side insets. The
         * title row may be squeezed below its preferred width.
         */
        public int getMinimumValue() {
            
            // start width
            if (sSize == Spring.UNSET)
                sSize = start.getPreferredSize().width;

            // startDate width
            if (sdSize == Spring.UNSET)
                sdSize = startDate.getPreferredSize().width;

            // createButton width
            if (cbSize == Spring.UNSET)
                cbSize = createButton.getPreferredSize().width;

            // shortest start+date+button
            return sSize +
                   sdSize +
                   cbSize + insets.left + insets.right;
        }

        /**
         * Preferred is the wider of the title row (field plus go-to button) and the date row,
         * after the label and insets.
         */
        public int getPreferredValue() {
            // start width
            if (sSize == Spring.UNSET)
                sSize = start.getPreferredSize().width;

            // execIdent width
            if (eiSize == Spring.UNSET)
                eiSize = execIdent.getPreferredSize().width;

            // goToButton width
            if (gtbSize == Spring.UNSET)
                gtbSize = goToButton.getPreferredSize().width;

            // startDate width
            if (sdSize == Spring.UNSET)
                sdSize = startDate.getPreferredSize().width;

            // createButton width
            if (cbSize == Spring.UNSET)
                cbSize = createButton.getPreferredSize().width;

            // longest start+ident+button / start+date+button
            return sSize + insets.left + insets.right +
                   Math.max(eiSize + gtbSize, sdSize + cbSize);
        }  

        // Maximum value = preferred value
        public int getMaximumValue() {
            // The information panel never grows past its preferred width, so extra width goes to
            // the node column.
            return getPreferredValue();
        }

        // Returns either the size set in setValue(int),
        // or if that hasn't been set then the current
        // preferred value.
        public int getValue() {
            return (size != Spring.UNSET) ? size : getPreferredValue();
        }

        // Set the specified size.
        public final void setValue(int size) {
            if (size == Spring.UNSET)
                clear();
            else {
                // Sizes outside the range are clamped to the minimum or maximum.
                if (size < getMinimumValue())
                    this.size = getMinimumValue();
                else if (size > getMaximumValue())
                    this.size = getMaximumValue();
                else
                    this.size = size;
            }
        }
   }

    // Spring for computing the width of the Node Panel.
    static class NodeSpring extends Spring
    {
        private final JScrollPane p;

        NodeSpring(JScrollPane p) {
            this.p = p;
        }

        // minimum width = preferred width + scroll bar minimum width
        public int getMinimumValue() {
            // Minimum still uses the pane's preferred width, so the node column never gets
            // narrower than its content plus a scroll bar's minimum width.
            return p.getPreferredSize().width +
                   p.getVerticalScrollBar().getMinimumSize().width;
        }

        // Preferred width = preferred width + scroll bar preferred size.
        public int getPreferredValue() {
            return p.getPreferredSize().width +
                   p.getVerticalScrollBar().getPreferredSize().width;
        }

        // Maximum width = maximum width of component + maximum width of scroll bar.
        public int getMaximumValue() {
            return p.getMaximumSize().width +
                   p.getVerticalScrollBar().getMaximumSize().width;
        }        

        // current size, or UNSET
        protected int size = UNSET;

        // Returns either the size set in setValue(int),
        // or if that hasn't been set then the current
        // preferred value.
        public int getValue() {
            return (size != Spring.UNSET) ? size : getPreferredValue();
        }

        // Set the specified size.
        public final void setValue(int size) {
            if (size == Spring.UNSET)
                this.size = Spring.UNSET;
            else {
                if (size < getMinimumValue())
                    this.size = getMinimumValue();
                else if (size > getMaximumValue())
                    this.size = getMaximumValue();
                else
                    this.size = size;
            }
        }
    }

    // Clear the manual lockout display panel.
    public void clear() {

        // Clear the lists and text fields.  
        updating = true;
        execIdent.setText(null);
        userIdent.setText(null);
        startDate.setDate(null);
        endDate.setDate(null);
        anchorStartDate = true;
        selectedNodeCache = null;
        setSelectedNodes();

        // Disable the buttons.
        execKey = null;
        goToButton.setEnabled(false);
        isLockout = false;
        // Listeners are muted during clear, so the button state is reset directly here.
        initButtonEnables();
        updating = false;
        
        // Layout the manual lockout display panel.
        this.getLayout().layoutContainer(this);
    }

    // Populate a manual lockout.
    public void populate(String execKey) {

        // Fetch the lockout.
        this.execKey = execKey;
        // Reset until the response says whether the exec is a lockout.
        isLockout = false;

        // Request the ExecRecord using the key.
        if ((this.execKey != null) && (this.execKey.length() != 0)) {
            goToButton.setEnabled(true);
            Transaction.GetNodeLockoutRequest req;
            req = new Transaction.GetNodeLockoutRequest(this.execKey);
            req.queueOut(this);
        }
        else {
            this.clear();
            goToButton.setEnabled(false);
        }
    }

    // Populate the node list.
    public void setNodes(TreeSet<ManualLockoutPanel.ListNode> table) {
        updating = true;
        nodeListModel.clear();
        for (ManualLockoutPanel.ListNode anode : table)
            nodeListModel.addElement(anode);
        // Clearing the model dropped the selection, so the cached lockout nodes are selected
        // again.
        setSelectedNodes();
        updating = false;
    }

    // Set the date.
    public void setDate(Date date, boolean extend) {
        // While set, the date, document and selection listeners skip updateButtonEnables during
        // the rewrites below. The call at the end runs once on the final state.
        updating = true;

        // Determine the result of the event.  Check for the end of
        // a "drag" event.
        Date newSDate = startDate.getDate();
        Date newEDate = endDate.getDate();
        // Without extend, the anchored field takes the new date. With extend and both fields set,
        // the field opposite the anchor follows.
        if (!extend) {
            // If no "drag" active then the active button does all the work.
            if (anchorStartDate)
                newSDate = date;
            else
                newEDate = date;
        }
        // Check for end of a "drag" event.
        else if ((newSDate != null) && (newEDate != null)) {
            if (anchorStartDate)
                newEDate = date;
            else
                newSDate = date;
        }
        // End of a "drag" event.
        else {
            // Anchor the empty button so the user's "drag" continues
            // to shift an occupied field.
            anchorStartDate = (newEDate == null);
            if (newSDate == null)
                newSDate = date;
            else
                newEDate = date;
        }

        // Whenever the new start date is not before the end date
        // then it's necessary to swap all the dates and toggle the
        // anchor so the correct field follows the mouse on a "drag"
        // event.
        if ((newEDate != null) && !newSDate.before(newEDate)) {
            // Swap all the dates.
            endDate.setDate(null);
            startDate.setDate(newEDate);
            endDate.setDate(newSDate);

            // Swap the anchor.
            anchorStartDate = !anchorStartDate;
        }
        else {
            // Don't swap or shift anything since the dates are in order.
            endDate.setDate(null);
            startDate.setDate(newSDate);
            endDate.setDate(newEDate);
        }

        // Display the result of the event and update the buttons.
        updateButtonEnables();
        updating = false;
    }

    // Return the period start date.
    public Date getStartDate() {
        return startDate.getDate();
    }

    // Return the period end date.
    public Date getEndDate() {
        return endDate.getDate();
    }

    // Return the selected nodes table.
    public Object[] getSelectedNodes() {
        return nodeList.getSelectedValues();
    }

    //Used to cache the selected nodes before the model is loaded,
    ManualLockoutPanel.ListNode[] selectedNodeCache = null;

    //Set the selected nodes from the node model.
    protected void setSelectedNodes() {
        // The cache lets setNodes reapply the selection when the node list arrives after the
        // lockout. Clearing first drops selections of nodes no longer cached.
        nodeList.clearSelection();

        // Nothing to select when no nodes are cached.
        if (selectedNodeCache == null) return;

        // Traverse the intersection of the selected node cache and
        // the model cache to find the nodes to select.
        for (ManualLockoutPanel.ListNode anode : selectedNodeCache) {
            // indexOf relies on ListNode equality, so a node built from its ID must equal the one
            // in the model. A node not in the model gives -1, which the default selection model
            // ignores.
            int x = nodeListModel.indexOf(anode);
            nodeList.addSelectionInterval(x, x);
        }
    }
            

    // Handle transactions.
    public void processTransaction(Transaction trans) {
        Relay.processTransaction(this, trans);
    }

    // Handle GetExecutionInformationResponse transactions.
    public void processTransaction(Transaction.GetExecutionInformationResponse trans) {
        TransactionBody.Table table = trans.body;

        // determine identifier
        String ident = table.getString(0, "EXEC_IDENTIFICATION");

        // With no identification, one is built from table and plan. For example, table "A" and
        // plan "B" give "A vs B". With neither, the exec type is used.
        if ("".equals(ident)) {

            // parse the ExecTable, ExecPlan & ExecType to get a name
            String plan = table.getString(0, "EXEC_PLAN");
            String tab =
            table.getString(0, "EXEC_TABLE");
            if ("".equals(plan) && "".equals(tab))
                ident = table.getString(0, "EXEC_TYPE");
            else if ("".equals(plan))
                ident = tab;
            else if ("".equals(tab))
                ident = plan;
            else
                ident = tab + " vs " + plan;
        }

        String start = table.getString(0, "EXEC_START_TIME");

        execIdent.setText(ident + " (" + start + ')');
        // Runs after setText, so it overrides the enables that the document listener just computed
        // from the new text. updating is not set here.
        initButtonEnables();
    }

    // Handle GetNodeLockoutResponse transactions.
    public void processTransaction(Transaction.GetNodeLockoutResponse trans) {
        updatePanel(trans.body);
    }

    // Handle AddNodeLockoutResponse transactions.
    public void processTransaction(Transaction.AddNodeLockoutResponse trans) {
        updatePanel(trans.body);
        fireNodeLockoutsChanged();
        // The context data is the toggle button that sent the request. It is released here once
        // the server answers.
        if (trans.getContextData() != null)
            ((JToggleButton)trans.getContextData()).setSelected(false);
        new EtaErrorDialog("Success", this, "Manual Lockout",
                            JOptionPane.INFORMATION_MESSAGE);
    }

    // Handle ModifyNodeLockoutResponse transactions.
    public void processTransaction(Transaction.ModifyNodeLockoutResponse trans) {
        updatePanel(trans.body);
        fireNodeLockoutsChanged();
        if (trans.getContextData() != null)
            ((JToggleButton)trans.getContextData()).setSelected(false);
        new EtaErrorDialog("Success", this, "Manual Lockout",
                            JOptionPane.INFORMATION_MESSAGE);
   }

    // Handle DeleteNodeLockoutResponse transactions.
    public void processTransaction(Transaction.DeleteNodeLockoutResponse trans) {
        // A deleted lockout leaves nothing to show, so the panel is cleared instead of updated.
        clear();
        fireNodeLockoutsChanged();
        if (trans.getContextData() != null)
            ((JToggleButton)trans.getContextData()).setSelected(false);
        new EtaErrorDialog("Success", this, "Manual Lockout",
                            JOptionPane.INFORMATION_MESSAGE);
    }

    // Handle Error transactions.
    public void processTransaction(Transaction.Error trans) {
        new EtaErrorDialog(trans); 
        Object data = trans.getContextData();
        // Context data may be absent or not a button, hence the type test before releasing it.
        if (data instanceof JToggleButton)
            ((JToggleButton)data).setSelected(false);
    } 

    // Update the panel with new data.
    public void updatePanel(TransactionBody.Table table) {
        updating = true;

        // Determine the exec key.
        execKey = table.getString(0, "EXEC_KEY");
        // Enabled for any non-null key, including an empty one.
        goToButton.setEnabled(execKey != null);

        // Determine the exec identification.
        String ident = table.getString(0, "EXEC_IDENTIFICATION");
        if (ident.length() > 0)
            execIdent.setText(ident);
        else {
            // The identification is filled in later by the GetExecutionInformationResponse
            // handler.
            new Transaction.GetExecutionInformationRequest(
                table.getString(0, "EXEC_KEY")).queueOut(this);
        }

        // Determine the user identification.
        userIdent.setText(table.getString(0, "USER_IDENTIFICATION"));

        // Determine the time values.
        startDate.setDate(null);
        endDate.setDate(null);

        try {
            startDate.setDate(GuiProtocol.getDateTimeFromSQL(table.getString(0, "NUSE_START_TIME")));
        }
        catch (ParseException e) {
        }

        try {
            endDate.setDate(GuiProtocol.getDateTimeFromSQL(table.getString(0, "NUSE_END_TIME")));
        }
        catch (ParseException e) {
        }

        // Anchor the start date button since the user probably
        // wants to shift the start date.
        anchorStartDate = true;

        // Display the nodes.
        TransactionBody.TableColumn ncol = table.get(0, "NUSE_LOCKOUTS");
        // Nodes load only when NUSE_LOCKOUTS carries a nested table. Otherwise the previous
        // selectedNodeCache is kept.
        if ((ncol != null) && (ncol instanceof TransactionBody.FileColumnData) && (((TransactionBody.FileColumnData)ncol).data instanceof TransactionBody.Table)) {

            // Get the node id header index.
            TransactionBody.Table ntab = (TransactionBody.Table) 
                                         ((TransactionBody.FileColumnData)ncol).data;
            // Position of the NODE_ID column, used for every row below.
            int nidx = ntab.header.indexOf("NODE_ID");

            // Load the selected nodes cache.
            selectedNodeCache = new ManualLockoutPanel.ListNode[ntab.size()];
            for (int x = 0; x < selectedNodeCache.length; x++)
               selectedNodeCache[x] = new ManualLockoutPanel.ListNode(ntab.get(x).getString(nidx));

            // Select the items in the displayed node list.
            setSelectedNodes();
        }

        // Determine the execution type.
        isLockout = "lockout".equals(table.getString(0, "EXEC_TYPE"));

        // Update the button controls.
        initButtonEnables();

        updating = false;
        this.getLayout().layoutContainer(this);
    }

    // Listeners.
    public static interface NodeLockoutListener extends EventListener {
        public void nodeLockoutsChanged();
    }

    // Add a node lockout listener.
    public void addNodeLockoutListener(NodeLockoutListener listener) {
        listenerList.add(NodeLockoutListener.class, listener);
    }
  
    // Remove a node lockout listener.
    public void removeNodeLockoutListener(NodeLockoutListener listener) {
        listenerList.remove(NodeLockoutListener.class, listener);
    }

    // Fire a node lockout changed event.
    protected void fireNodeLockoutsChanged() {
        Object[] listeners = listenerList.getListenerList();
        // The listener array holds class and listener pairs. The walk steps by two from the last
        // pair, so listeners are notified in reverse order of registration.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
            if (listeners[i] == NodeLockoutListener.class)
                ((NodeLockoutListener)listeners[i + 1]).nodeLockoutsChanged();
    }

    // Initialize the button enable state.
    protected void initButtonEnables() {
        createButton.setEnabled(false);
        modifyButton.setEnabled(false);
        // Create and Modify stay off until the user changes a date, the title or the node
        // selection.
        deleteButton.setEnabled(isLockout && (execKey != null) && (execKey.length() != 0));
    }

    // Set the date button enables.
    protected void updateButtonEnables() {
        boolean hasDate = (startDate.getDate() != null) && (endDate.getDate() != null);
        String exec_ident = execIdent.getText();

        // Create needs both dates, a non-empty title and at least one selected node.
        createButton.setEnabled(hasDate && (exec_ident != null) && (exec_ident.length() != 0) && 
                                !nodeList.isSelectionEmpty());
        // Modify needs the same, plus a loaded lockout with a non-empty key.
        modifyButton.setEnabled(hasDate && isLockout && (execKey != null) && (execKey.length() != 0) && 
                                !nodeList.isSelectionEmpty());
        // Delete is switched off once anything is edited, so it is offered only for a freshly
        // loaded, unedited lockout.
        deleteButton.setEnabled(false);
    }

    // ActionListener::actionPerformed.
    public void actionPerformed(ActionEvent e) {
        // Show the execution record in the main display when the goto button is pressed.
        if (e.getSource() == goToButton) {
            EtaIPCBuffer out = new EtaIPCBuffer();
            out.putString("ExecRecord");
            out.putString(execKey);
            byte[] data = new byte[out.position()];
            out.flip();
            out.get(data);
            TransactionBody.ActionData action;
            action = new TransactionBody.ActionData(EActionType.eActionType_RightTabs,
                                                    EActionWhen.eActionWhen_None,
                                                    data);
            PelnoTixMain.getLeftTree().processAction(action, null, null);
        }
        // Create new manual lockout.
        else if (e.getSource() == createButton) {
            // Get the nodes from the list.
            Object[] nodes = nodeList.getSelectedValues();
            TransactionBody.Table nodetab;
            nodetab = new TransactionBody.Table();
            for (Object anode : nodes) {
                // One row per selected node, keyed by the ListNode's key.
                nodetab.addRow(new TransactionBody.TableItem[] { new TransactionBody.TableItem("NUSE_NODE_ID", ((ManualLockoutPanel.ListNode)anode).key) });
            }

            // Create a transaction table.
            TransactionBody.TableItem[] items = new TransactionBody.TableItem[] {
                new TransactionBody.TableItem("EXEC_IDENTIFICATION", execIdent.getText()),
                new TransactionBody.TableItem("NUSE_START_TIME", startDate.getText()),
                new TransactionBody.TableItem("NUSE_END_TIME", endDate.getText()),
                new TransactionBody.TableItem(DispatcherProtocol.EColumnType.eColumnType_File, 
                                              "NUSE_LOCKOUTS", 
                                              new TransactionBody.FileColumnData(nodetab))
            };
            Transaction.AddNodeLockoutRequest req;
            req = new Transaction.AddNodeLockoutRequest(new TransactionBody.Table(items));
            // The button is sent as context data so the response or error handler can release it.
            req.setContextData(createButton);
            req.queueOut(this);
        }
        // Modify existing manual lockout.
        else if (e.getSource() == modifyButton) {
            // Get the nodes from the list.
            Object[] nodes = nodeList.getSelectedValues();
            TransactionBody.Table nodetab;
            nodetab = new TransactionBody.Table();
            for (Object anode : nodes) {
                nodetab.addRow(new TransactionBody.TableItem[] { new TransactionBody.TableItem("NUSE_NODE_ID", ((ManualLockoutPanel.ListNode)anode).key) });
            }

            // Create a transaction table.
            TransactionBody.TableItem[] items = new TransactionBody.TableItem[] {
                new TransactionBody.TableItem("EXEC_KEY", execKey),
                new TransactionBody.TableItem("EXEC_IDENTIFICATION", execIdent.getText()),
                new TransactionBody.TableItem("NUSE_START_TIME", startDate.getText()),
                new TransactionBody.TableItem("NUSE_END_TIME", endDate.getText()),
                new TransactionBody.TableItem(DispatcherProtocol.EColumnType.eColumnType_File, 
                                              "NUSE_LOCKOUTS", 
                                              new TransactionBody.FileColumnData(nodetab))
            };
            Transaction.ModifyNodeLockoutRequest req;
            req = new Transaction.ModifyNodeLockoutRequest(new TransactionBody.Table(items));
            req.setContextData(modifyButton);
            req.queueOut(this);
        }
        // Delete manual lockout request.
        else if (e.getSource() == deleteButton) {
            Transaction.DeleteNodeLockoutRequest req;
            // Only the key is sent, and the button goes along as context data for release on
            // reply.
            req = new Transaction.DeleteNodeLockoutRequest(execKey);
            req.setContextData(deleteButton);
            req.queueOut(this);
        }
    }

    // Set the update flag to disable event handling.
    private boolean updating = false;

    // DateChangeListener::dateChanged
    public void dateChanged() {
        // Changes made while updating is set are ignored here. The code that set the flag updates
        // the buttons itself.
        if (updating)
            return;
        updateButtonEnables();
    }

    // DocumentListener::insertUpdate
    public void insertUpdate(DocumentEvent e) {
        if (updating)
            return;
        updateButtonEnables();
     }

    // DocumentListener::changedUpdate
    public void changedUpdate(DocumentEvent e) {
        if (updating)
            return;
        updateButtonEnables();
    }

    // DocumentListener::removeUpdate
    public void removeUpdate(DocumentEvent e) {
        if (updating)
            return;
        updateButtonEnables();
    }

    // ListSelectionListener::valueChanged
    public void valueChanged(ListSelectionEvent evt) {
        if (updating)
            return;
        updateButtonEnables();
    }
}
