/*
 * Shows node usage as a pixel table over a chosen day, week or month, with a node tree on the left
 * and a detail panel above the table. The constructor builds the layout and uses
 * SwingUtilities.invokeLater to defer a node-tree request until it has returned; the tree response
 * fills the tree model. Any change of period or tree selection calls refreshTable, which requests
 * usage only for hosts missing from cachedNodes. The usage response is either merged into the
 * current table model or replaces it with a model picked by period, and reformatTable then sizes
 * the columns and rows. Clicking a pixel fills the detail panel, and a lockout change reported by
 * that panel clears the cache and the table and then refreshes.
 */
package pelnoTix;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.ScrollPaneConstants;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.metal.MetalScrollButton;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

/**
 * Panel that displays the usage for various nodes in a pixel table and allows
 * the user to display detailed information about a specific instance of usage.
 */
@SuppressWarnings("serial")
public class ManualLockoutPanel extends JSplitPane implements Runnable, TransactionProcessor, DateChangeListener, TreeSelectionListener, MouseListener, DBAMProtocol, DispatcherProtocol, ManualDetailPanel.NodeLockoutListener
{
     /**
     * Chooses the time frame shown in the pixel table.
     */
    private PeriodChooserPanel periodChooser;

    /**
     * Node tree the user picks the shown nodes from.
     */
    private final NodeTreeNode allRoot;
    /**
     * Model behind allNodes; the tree response handler inserts, replaces and removes nodes through
     * it.
     */
    private EtaCheckNodeTreeModel nodesModel;
    private JTree allNodes; 
    /**
     * Maps each tree key to one Toggle, so every node object built for the same key shares a
     * single check state.
     */
    HashMap<String,Toggle> nodeData;

    /**
     * Displays the details for a selected pixel.
     */
    private ManualDetailPanel nodeLockoutPanel;

    /**
     * Displays the pixel table.
     */
    private JTable      contentTable;
    /**
     * Scroll pane around contentTable; reformatTable divides its height among the rows, and it
     * also carries the row header and corner.
     */
    private JScrollPane contentPane;

    /**
     * The collection of the set of lockout node hosts viewed in the main panel.
     */
    TreeSet<ListNode> shownNodes;
    
    /**
     * The set of nodes data we have already processed.
     */
    TreeSet<ListNode> cachedNodes;
    
    /**
     * Creates the panel itself.
     */
    public ManualLockoutPanel()
    {
        super(JSplitPane.HORIZONTAL_SPLIT);
        setOneTouchExpandable(true);
        {
            // These are used to keep track of what we have fetched so far.
            shownNodes = new TreeSet<ListNode>();
            // Starts as the same set as shownNodes, but refreshTable gives shownNodes a fresh set
            // on its first run, after which the two are separate.
            cachedNodes = shownNodes;
            nodeData = new HashMap<String, ManualLockoutPanel.Toggle>();

            // Time frame chooser.
            periodChooser = new PeriodChooserPanel();
            {
                EtaTitledBorder border;

                border = new EtaTitledBorder(" Time Frame ");
                border.setInsets(new Insets(16,6,2,6));
                border.setTitleJustification(2);
                periodChooser.setBorder(border);

                // Minimum and maximum both equal the preferred size, so the layout can't stretch
                // or shrink the chooser.
                periodChooser.setMinimumSize(periodChooser.getPreferredSize());
                periodChooser.setMaximumSize(periodChooser.getPreferredSize());
            }
            periodChooser.addDateChangeListener(this);

            // Lockout node chooser.
            allRoot = new NodeTreeNode();
            nodesModel = new TestNodeTreeModel(allRoot);
            allNodes = new EtaCheckNodeTree(nodesModel);
            allNodes.addTreeSelectionListener(this);

            EtaTitledBorder nodesBorder;
            JScrollPane allPane = new JScrollPane(allNodes);
            nodesBorder = new EtaTitledBorder(" All Nodes ");
            nodesBorder.setInsets(new Insets(16,6,2,6));
            nodesBorder.setTitleJustification(2);
            allPane.setBorder(nodesBorder);

            SpringLayout layout = new SpringLayout();
            JPanel allPanel = new JPanel(layout);
            allPanel.setSize(periodChooser.getPreferredSize().width,0);
            allPanel.add(periodChooser);
            allPanel.add(allPane);

            // Layout all nodes panel
            layout.putConstraint(SpringLayout.NORTH,periodChooser,1,SpringLayout.NORTH,allPanel);
            // The node pane hangs directly below the chooser, and with its height cleared, its
            // height comes from its north and south edges, so it fills the rest of the panel.
            layout.putConstraint(SpringLayout.NORTH,allPane,0,SpringLayout.SOUTH,periodChooser);
            layout.getConstraints(allPane).setHeight(null);
            layout.putConstraint(SpringLayout.SOUTH,allPane,0,SpringLayout.SOUTH,allPanel);
            // Clearing the panel width lets the east-edge spring decide it: at least the chooser's
            // width plus a spring that can grow from 0 to Short.MAX_VALUE.
            layout.getConstraints(allPanel).setWidth(null);
            layout.putConstraint(SpringLayout.EAST,allPanel,Spring.constant(0,0,Short.MAX_VALUE),SpringLayout.EAST,periodChooser);
            layout.putConstraint(SpringLayout.WEST,periodChooser,0,SpringLayout.WEST,allPanel);
            layout.putConstraint(SpringLayout.WEST,allPane,0,SpringLayout.WEST,allPanel);
            layout.getConstraints(allPane).setWidth(null);
            layout.putConstraint(SpringLayout.EAST,allPane,0,SpringLayout.EAST,allPanel);
            this.setLeftComponent(allPanel);
        }

        // Details panel
        nodeLockoutPanel = new ManualDetailPanel();
        nodeLockoutPanel.addNodeLockoutListener(this);

        // Content panel
        contentTable = new JTable();
        contentTable.setEnabled(false);
        contentTable.setShowHorizontalLines(true);
        // With auto-resize off, the equal preferred widths set in reformatTable are kept, and wide
        // tables scroll sideways.
        contentTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        contentTable.addMouseListener(this);

        contentPane = new JScrollPane(contentTable);
        JSplitPane pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, nodeLockoutPanel, contentPane);
        pane.setOneTouchExpandable(true);
        this.setRightComponent(pane);

        // run is queued on the event thread, so the node tree is requested only after construction
        // has finished.
        SwingUtilities.invokeLater(this);
    }

    /**
     * Requests the node tree from the server.
     */
    public void run()
    {
        // Get the node tree.
        Transaction.GetNodeTreeRequest nodeTree = new Transaction.GetNodeTreeRequest();
        nodeTree.queueOut(this);
    }

    /**
     * Updates the pixel table when a new date is chosen.
     */
    public void dateChanged()
    {
        // A change in date can invalidate all nodes we have already seen, so invalidate our cache.
        cachedNodes.clear();
        // refreshTable replaces shownNodes with a fresh set straight away, so only the cleared
        // cache matters here.
        shownNodes = cachedNodes;
        refreshTable();
    }

    /**
     * Updates the pixel table when the node selection changes.
     */
    public void valueChanged(TreeSelectionEvent event)
    {
        refreshTable();
    }

    /**
     * Updates the pixel table to have a new configuration since the selection/calendar changed.
     */
    public void refreshTable()
    {
        // Convert the period bounds to SQL date strings.
        String startTime = GuiProtocol.getSQLDateTime(periodChooser.getPeriodStart());
        String endTime   = GuiProtocol.getSQLDateTime(periodChooser.getPeriodEnd());

        // Extract the host from the trees of selected nodes
        shownNodes = new TreeSet<ListNode>();
        // getSelectionPaths returns null when nothing is selected; the check leaves shownNodes
        // empty in that case.
        TreePath[] pathList = allNodes.getSelectionPaths();
        if (pathList != null)
        {
            for (TreePath path : pathList)
            {
                EtaCheckNode curNode = (EtaCheckNode)path.getLastPathComponent();
                addNodeKeys(shownNodes,curNode);
            }
        }
    
        // Guide the details panel so it knows what's being currently displayed
        nodeLockoutPanel.setNodes(shownNodes);
    
        // Figure out what we are missing by finding all the nodes that do not
        // appear in the cache (but we wanted).  This becomes the new nodes we
        // will request--which may or many not be possible (some nodes might
        // have no info for the entire time range).
        TreeSet<ListNode> newNodes = new TreeSet<ListNode>(shownNodes);
        // Worked example: if the cache holds {a, b} and the selection is {b, c}, only c is
        // requested and the cache becomes {a, b, c}. These are TreeSets of ListNode, so membership
        // follows ListNode.compareTo, which compares labels.
        newNodes.removeAll(cachedNodes);
        cachedNodes.addAll(shownNodes);

        // With nothing new to fetch, the current model is only given the new host list and
        // reshaped; no request is sent.
        if (newNodes.isEmpty())
            reformatTable(shownNodes,null);
        else
        {
            // Get all usage for these date and nodes subject to filters.
            TransactionBody.TableItem[] whereBody = new TransactionBody.TableItem[5];
            // The time filters form a half-open range: at or after the start and strictly before
            // the end.
            whereBody[0] = new TransactionBody.TableItem("_Time",                    new TransactionBody.QueryData(EMatchType.eMatchType_GreaterEqual,startTime));
            whereBody[1] = new TransactionBody.TableItem("_Time",                    new TransactionBody.QueryData(EMatchType.eMatchType_Smaller,     endTime));
            whereBody[2] = new TransactionBody.TableItem("_PredictiveStartTime",     new TransactionBody.QueryData(EMatchType.eMatchType_Equal,startTime));
            whereBody[3] = new TransactionBody.TableItem("_PredictiveEndTime",       new TransactionBody.QueryData(EMatchType.eMatchType_Equal,endTime));
            // Only the hosts not yet cached are named, joined with commas, so the usage response
            // holds just the rows the model lacks.
            whereBody[4] = new TransactionBody.TableItem("NODE_HOST",                new TransactionBody.QueryData(EMatchType.eMatchType_InValueSet,GuiProtocol.join(newNodes, ",")));
            Transaction.GetNodeUsageDataRequest getInfoRequest = new Transaction.GetNodeUsageDataRequest(
                true,
                false,
                new TransactionBody.Table(EFileFormat.eFileFormat_QueryTable,whereBody));
            getInfoRequest.queueOut(this);
        }
    }
    
    /**
     * Walks down from a selected tree node and collects one ListNode per keyed node. A node whose
     * user object is null or has an empty string form counts as a grouping node, and its children
     * are searched instead, so selecting a group selects every keyed node below it. A keyed node
     * is not searched further.
     */
    private static void addNodeKeys(Collection<ListNode> collection, EtaCheckNode node)
    {
        Object obj = node.getUserObject();
        String objStr = obj!=null ? obj.toString(): null;
        if(objStr == null || objStr.length() == 0)// Grouping node: descend into its children
        {
            for(int i = 0; i < node.getChildCount(); i++)
                addNodeKeys(collection, node.getChildAt(i));
        }
        else// Node with a host key
        {
            // The key is the user object's string form, which NodeTreeNode sets to the row's key.
            // The label is the node's own string form.
            collection.add(new ListNode(node.getUserObject().toString(), node.toString()));
        }
    }

    /**
     * Updates our pixel table to have the new data from the server and to
     * rebuild itself from that data.
     */
    protected void reformatTable(Collection<ListNode> newNodes, TransactionBody.Table newData)
    {
        // If the table model already exists, we can incrementally update it
        // instead of rebuilding the entire structure.
        if (contentTable.getModel() instanceof MetaPixelTableModel)
        {
            MetaPixelTableModel modelData = (MetaPixelTableModel) contentTable.getModel();
            if (newNodes != null) modelData.setShownHosts(newNodes);
            // Data is merged before the change events fire, so listeners see the merged contents.
            if (newData  != null) modelData.processData(newData);
            // A structure change already makes the table reread everything, so the data-changed
            // event is sent only when the host list is unchanged.
            if (newNodes != null) modelData.fireTableStructureChanged();
            else
            if (newData != null)  modelData.fireTableDataChanged();
        }

        // Figure out the size to make the columns.
        int maxColWidth = 0;
        // Runs for any model, including a plain DefaultTableModel, which has no columns after
        // nodeLockoutsChanged. Every column gets the width of the widest header text plus 8
        // pixels.
        Enumeration columns = contentTable.getColumnModel().getColumns();
        while (columns.hasMoreElements())
        {
            TableColumn col = (TableColumn)columns.nextElement();
            maxColWidth = Math.max(maxColWidth,8+getFontMetrics(getFont()).stringWidth(col.getHeaderValue().toString()));
        }
        columns = contentTable.getColumnModel().getColumns();
        while (columns.hasMoreElements())
        { ((TableColumn)columns.nextElement()).setPreferredWidth(maxColWidth); }

        // Fit the rows to the visible height.
        contentTable.setRowHeight(Math.max(1,contentPane.getHeight()/(contentTable.getRowCount()+2)));
    }    

    /**
     * If the user has clicked on a real content cell, display the contents of
     * that cell in the detail entry.
     */
    public void mouseClicked(MouseEvent e)
    {
        // Get all the nessicary info about (and from) the table pixel.
        int col = contentTable.columnAtPoint(e.getPoint());
        int row = contentTable.rowAtPoint(e.getPoint());
        PixelTable pixel = (PixelTable)contentTable.getValueAt(row,col);
        Point location   = e.getPoint();
        Rectangle cellSize = contentTable.getCellRect(row,col,false);
        // The click point becomes relative to the cell's corner. For example, a click at (130, 45)
        // in a cell at (120, 40) becomes (10, 5).
        location.translate(-cellSize.x,-cellSize.y);

        if (pixel != null)
        {
            // If there is info about this part (ie not a shaded out area), display it!
            Object data = pixel.getCellValueAt(new Dimension(cellSize.width,cellSize.height),location,(MetaPixelTableModel)contentTable.getModel());
            if (data != null && data instanceof NodeLockoutObject)
            {
                NodeLockoutObject info = (NodeLockoutObject)data;
                TableModel modelBase = contentTable.getModel();
                if (modelBase instanceof MetaPixelTableModel)
                {
                    MetaPixelTableModel model = (MetaPixelTableModel)modelBase;
                    // The selection is kept in the model and drawn by the renderer, so a repaint
                    // is enough to show it.
                    model.setSelected(info);
                    contentTable.repaint();
                }
                nodeLockoutPanel.populate(info.getExec());
            }
        }
        else
        {
            // Else, fill in our date and time fields based on where they clicked.
            TableModel modelBase = contentTable.getModel();
            if (modelBase instanceof MetaPixelTableModel)
            {
                GregorianCalendar date = new GregorianCalendar();
                MetaPixelTableModel tempModel = (MetaPixelTableModel)modelBase;
                // The point is passed as fractions of the cell, e.g. 30 pixels into a
                // 60-pixel-wide cell gives 0.5.
                date.setTime(tempModel.getDateAtPoint(row,col,location.getX()/cellSize.getWidth(),location.getY()/cellSize.getHeight()));
                // Rounds to the nearest minute: 12:05:45 becomes 12:06:00, and 12:05:29 becomes
                // 12:05:00.
                if (date.get(Calendar.SECOND) >= 30) date.add(Calendar.MINUTE,1);
                date.set(Calendar.SECOND,0);
                // The state of the shift key is passed along with the rounded time.
                nodeLockoutPanel.setDate(date.getTime(),e.isShiftDown());
            }
        }
    }
    public void mouseEntered (MouseEvent e) { }
    public void mouseExited  (MouseEvent e) { }
    public void mousePressed (MouseEvent e) { }
    public void mouseReleased(MouseEvent e) { }

    /**
     * Called by the detail panel when lockouts change. Clearing the cache makes refreshTable
     * request every shown host again. The empty DefaultTableModel makes the usage handler build a
     * new model instead of merging into stale data.
     */
    public void nodeLockoutsChanged()
    {
        // We can no longer trust our cache.
        cachedNodes.clear();
        shownNodes = cachedNodes;

        // Clear the table.
        contentTable.setModel(new DefaultTableModel());

        // Regenerate.
        refreshTable();
    }

    public void processTransaction(Transaction request)
    { Relay.processTransaction(this,request); }

    public void processTransaction(Transaction.GetNodeTreeResponse response)
    {
        // Column positions are found by their type in the header rather than by fixed indexes.
        int    indexKey     = ((TransactionBody.Table)response.body).header.indexOf(EColumnType.eColumnType_Key);
        int    indexLevel   = ((TransactionBody.Table)response.body).header.indexOf(EColumnType.eColumnType_TreeLevel);
        int    indexLabel   = ((TransactionBody.Table)response.body).header.indexOf(EColumnType.eColumnType_TreeLabel);
        for (TransactionBody.TableRow row : response.body)
        {
            NodeTreeNode newNode = null;
            try
            {
                EtaTreeNodeLevel level = new EtaTreeNodeLevel(row.getString(indexLevel));
                // The parent is located from the row's tree level.
                EtaCheckNode parent = nodesModel.findParent(level);
    
                String key = row.getString(indexKey);
                Toggle t;
                // Reusing the key's Toggle means that a node rebuilt by an Update row keeps its
                // check state.
                if(nodeData.containsKey(key))
                    t = nodeData.get(key);
                else
                {
                    t = new Toggle();
                    nodeData.put(key, t);
                }
                NodeTreeDatum data = new NodeTreeDatum(level, row.getString(indexLabel), t);
                newNode = new NodeTreeNode(data, key);
    
                switch (row.eRecordOperator)
                {
                case eRecordOperator_Create:
                    nodesModel.insertNodeInto(newNode, parent);
                    break;
                case eRecordOperator_Update:
                    nodesModel.replaceNodeInto(newNode, parent);
                    break;
                case eRecordOperator_Delete:
                    nodesModel.removeNodeFromParent(newNode);
                    break;
                }
            }
            catch (Exception e)
            {
                String levelAsString = newNode == null ? "(unknown)" : newNode.toString();
                String message = "Error when processing sub-tree data for node '" + levelAsString + "': " + e.toString();
                System.out.println(message);
                new EtaErrorDialog(e, "Invalid tree data");
            }
        }
        // After all rows are applied, the first row is expanded and the root is hidden, so its
        // children appear as the top level with handles.
        allNodes.expandRow(0);
        allNodes.setShowsRootHandles(true);
        allNodes.setRootVisible(false);
    }

    public void processTransaction(Transaction.GetNodeUsageDataResponse response)
    {
        String         period    = periodChooser.getPeriod();
        Date           startDate = periodChooser.getPeriodStart();
        TableModel     modelBase = contentTable.getModel();

        // The current model can take the new data only if it covers the same period.
        if (modelBase instanceof MetaPixelTableModel && startDate.equals(((MetaPixelTableModel)modelBase).getStartDate()) &&
            ((modelBase instanceof HourNodeModel && period == PeriodChooserPanel.PERIOD_DAY) ||
             (modelBase instanceof HourDayModel  && period == PeriodChooserPanel.PERIOD_WEEK) ||
             (modelBase instanceof WeekDayModel  && period == PeriodChooserPanel.PERIOD_MONTH)))
        {
            reformatTable(shownNodes,response.body);
            return;
        }
        
        String lastSelected = null;
        MetaPixelTableModel tableDataModel = null;
        if (modelBase instanceof MetaPixelTableModel)
            lastSelected = ((MetaPixelTableModel)modelBase).getSelected();

        if      (period == PeriodChooserPanel.PERIOD_DAY)   tableDataModel = new HourNodeModel(response.body,shownNodes,startDate);
        else if (period == PeriodChooserPanel.PERIOD_WEEK)  tableDataModel = new HourDayModel (response.body,shownNodes,startDate);
        else if (period == PeriodChooserPanel.PERIOD_MONTH) tableDataModel = new WeekDayModel (response.body,shownNodes,startDate);
        else throw new IndexOutOfBoundsException(period);

        if (lastSelected != null)
            tableDataModel.setSelected(lastSelected);

        contentTable.setModel(tableDataModel);
        contentTable.setDefaultRenderer(Object.class,new PixelTableRenderer());
        contentPane.setRowHeaderView(new RowHeaderView(contentTable,tableDataModel));
        contentPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER,tableDataModel.getCorner());

        // Null arguments skip the model update and only size the columns and rows of the newly
        // installed model.
        reformatTable(null,null);
    }

    //////////////////////////////////////
    //
    // supporting classes
    //
    //////////////////////////////////////

    //
    // Content panel row title
    //
    public static class RowHeaderView extends JTable
    {
        /**
         * The content table whose row heights this header follows, so each header row lines up
         * with its content row.
         */
        JTable            partner;
        MetaPixelTableModel model;

        public RowHeaderView(JTable targetTable, MetaPixelTableModel targetModel)
        {
            // One column and as many rows as the model, with each cell's text supplied by the
            // model's getRowName.
            super(targetModel.getRowCount(), 1);
            partner = targetTable;
            model   = targetModel;

            LookAndFeel.installColorsAndFont(this,"TableHeader.background","TableHeader.foreground","TableHeader.font");
            // The column is wide enough for the text "24:00" plus 8 pixels.
            getColumnModel().getColumn(0).setPreferredWidth(8+getFontMetrics(getFont()).stringWidth("24:00"));
        }

        public Dimension getPreferredScrollableViewportSize()
        {
            // Using the full preferred size lets the scroll pane's row-header viewport show the
            // whole column.
            return super.getPreferredSize();
        }
        public int getRowHeight()
        {
            if (partner != null) return partner.getRowHeight();
            return super.getRowHeight();
        }
        public int getRowHeight(int row)
        {
            if (partner != null) return partner.getRowHeight(row);
            return super.getRowHeight(row);
        }
        public String getValueAt(int row, int column)
        { return model.getRowName(row); }
    }

    //
    // Time frame selection
    //
    private static class PeriodChooserPanel extends JPanel implements ActionListener, ItemListener, DateChangeListener
    {
        /**
         * The combo box holds these same objects, so the period checks compare them by identity.
         */
        public static final String PERIOD_DAY   = "Day";
        public static final String PERIOD_WEEK  = "Week";
        public static final String PERIOD_MONTH = "Month";

        private final JComboBox  datePeriod;
        private final DateButton dateField;
        private final JButton    nextButton;
        private final JButton    prevButton;
        /**
         * Start and end of the chosen period; both are null only until the constructor's call to
         * processNewDate.
         */
        private       Calendar   firstDate;
        private       Calendar   secondDate;
        JPanel buttons;

        public PeriodChooserPanel()
        {
            super();
            setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
            firstDate   = null;
            secondDate  = null;
            dateField  = new DateButton(false);

            Dimension dateSize = dateField.getPreferredSize();           dateSize.width = dateField.getMaximumSize().width;
            buttons = new JPanel();
            buttons.setLayout(new BoxLayout(buttons,BoxLayout.X_AXIS));
            // The arrow buttons are one pixel taller than the date field.
            buttons.add(prevButton= new MetalScrollButton(SwingConstants.WEST,dateSize.height+1,true));    
            buttons.add(dateField);
            buttons.add(Box.createHorizontalGlue());
            buttons.add(nextButton= new MetalScrollButton(SwingConstants.EAST,dateSize.height+1,true));
            datePeriod = new JComboBox(new Object[] {PERIOD_DAY,PERIOD_WEEK,PERIOD_MONTH});
            // The combo box is sized to match the arrow row, so both rows are the same width.
            datePeriod.setPreferredSize(buttons.getPreferredSize());
            datePeriod.setMaximumSize(buttons.getMaximumSize());

            add(datePeriod);
            add(buttons);
    
            datePeriod.addItemListener(this);
            dateField.addDateChangeListener(this);
            prevButton.addActionListener(this);
            nextButton.addActionListener(this);

            // Fills firstDate and secondDate before any getter can run. No listener is registered
            // yet, so the event it fires reaches nobody.
            processNewDate();
        }

        public Date getPeriodStart()
        { return firstDate.getTime(); }

        public Date getPeriodEnd()
        { return secondDate.getTime(); }

        public String getPeriod()
        { return datePeriod.getSelectedItem().toString(); }

        /**
         * Works out the period bounds around the date field's date and notifies listeners only
         * when a bound changes. Day covers that day up to the next midnight; Month runs from the
         * 1st to the 1st of the next month, e.g. 17 March gives 1 March to 1 April.
         */
        protected void processNewDate()
        {
            Calendar dateCal = GuiProtocol.newCalendar(dateField.getDate());
            int day   = dateCal.get(Calendar.DAY_OF_MONTH);
            int month = dateCal.get(Calendar.MONTH);
            int year  = dateCal.get(Calendar.YEAR);
            Calendar firstValue  = null;
            Calendar secondValue = null;

            String period = getPeriod();

            if (period == PERIOD_DAY)
            {
                firstValue  = GuiProtocol.newCalendar(year,month,day);
                secondValue = GuiProtocol.newCalendar(year,month,day+1);
            }
            else if (period == PERIOD_WEEK)
            {
                firstValue  = GuiProtocol.newCalendar(year,month,day);
                // This moves back to the first day of the week. For example, if the week starts
                // Monday (2) and the date is a Sunday (1), it adds -((1-2+7)%7) = -6 days.
                firstValue.add(Calendar.DAY_OF_YEAR,-((firstValue.get(Calendar.DAY_OF_WEEK)-firstValue.getFirstDayOfWeek()+7)%7));

                // The week's end is seven days after its computed start.
                secondValue = GuiProtocol.newCalendar(firstValue.getTime());
                secondValue.add(Calendar.WEEK_OF_YEAR,1);
            }
            else if (period == PERIOD_MONTH)
            {
                firstValue  = GuiProtocol.newCalendar(year,month,day);
                firstValue.set(Calendar.DAY_OF_MONTH,1);

                secondValue = GuiProtocol.newCalendar(firstValue.getTime());
                secondValue.add(Calendar.MONTH,1);
            }
            else
            { return; }

            // Picking another day inside the same week or month gives equal bounds, so no date
            // change is fired and the table is not refreshed.
            if (firstValue.equals(firstDate) && secondValue.equals(secondDate))
                return;
            firstDate  = firstValue;
            secondDate = secondValue;
            fireDateChangePerformed();
        }

        /**
         * Moves the date field by one unit of the chosen period, backward for the previous button
         * and forward for the next. For example, Week moves it seven days. Events from any other
         * source are ignored.
         */
        public void actionPerformed(ActionEvent e)
        {
            int step = 0;

            if (e.getSource() == prevButton)
                step = -1;
            else
            if (e.getSource() == nextButton)
                step = 1;
            else
                return;

            GregorianCalendar newDate = GuiProtocol.newCalendar(dateField.getDate());
            String period = getPeriod();

            if (period == PERIOD_DAY)
                newDate.add(Calendar.DAY_OF_YEAR,step);
            else if (period == PERIOD_WEEK)
                newDate.add(Calendar.WEEK_OF_YEAR,step);
            else if (period == PERIOD_MONTH)
                newDate.add(Calendar.MONTH,step);

            dateField.setDate(newDate.getTime());
        }
        /**
         * JComboBox sends DESELECTED for the old item as well as SELECTED for the new one, so only
         * the latter triggers a recalculation.
         */
        public void itemStateChanged(ItemEvent e)
        { if (e.getStateChange() == ItemEvent.SELECTED) processNewDate(); }


        /**
         * Called when the date field changes, so picking a date or stepping with the arrows both
         * end in processNewDate.
         */
        public void dateChanged()
        { processNewDate(); }

        public void addDateChangeListener(DateChangeListener l)
        { listenerList.add(DateChangeListener.class,l); }
        public void removeDateChangeListener(DateChangeListener l)
        { listenerList.remove(DateChangeListener.class,l); }
        public DateChangeListener[] getDateChangeListeners()
        { return (DateChangeListener[])listenerList.getListeners(DateChangeListener.class); }

        /**
         * EventListenerList stores class and listener pairs in a flat array. Walking it backward
         * by twos notifies the most recently added listener first.
         */
        protected void fireDateChangePerformed()
        {
            Object[] listeners = listenerList.getListenerList();
            for (int i=listeners.length-2;i>=0;i-=2)
                if (listeners[i] == DateChangeListener.class)
                    ((DateChangeListener)listeners[i+1]).dateChanged();
        }
    }

    private static class NodeTreeNode extends EtaCheckNode
    {
        /**
         * True only for the root, which shows as expandable even before any children arrive.
         */
        private boolean neverLeaf;

        public NodeTreeNode()
        {
            super(new Datum("Node Usage"));
            neverLeaf = true;
        }

        public NodeTreeNode(Datum userObject, Object id)
        {
            super(userObject);
            neverLeaf = false;
            // The Datum passed to super is replaced here by the key, which addNodeKeys later reads
            // back as the host key.
            setUserObject(id);
        }

        public boolean isLeaf()
        { return (!neverLeaf && super.isLeaf()); }
    }

    private static class NodeTreeDatum extends Datum
    {
        Toggle toggle;

        public NodeTreeDatum(EtaTreeNodeLevel levelIn, String label, Toggle toggleIn)
        {
            super(levelIn, label, (boolean)false);
            toggle = toggleIn;
        }

        /**
         * The check state lives in the shared Toggle; without a Toggle, setting is ignored and
         * isSelected reports false.
         */
        public void setSelected(boolean value)
        {
            if(toggle != null)
                toggle.selected = value;
        }

        public boolean isSelected()
        {
            if(toggle == null)
                return false;
            else
                return toggle.selected;
        }
    }

    private static class Toggle
    { boolean selected = false; }

    /**
     * Pairs a host key with its display label. Equality and the hash use the key, but ordering
     * uses the label, so TreeSets of ListNode sort and match by label.
     */
    protected static class ListNode implements Comparable
    {
        String key;
        String label;

        ListNode(String key)
        {
            this.key = key;
            label = null;
        }

        ListNode(String key, String label)
        {
            this.key = key;
            this.label = label;
        }

        /**
         * Returns the label, which is null for nodes built with the one-argument constructor.
         */
        public String toString()
        { return label; }

        public boolean equals(Object other)
        {
            if(!(other instanceof ListNode)) return false;
            if(key == null) return (null == ((ListNode) other).key);
            return key.equals(((ListNode)other).key);
        }

        public int hashCode()
        { return key.hashCode(); }

        /**
         * Compares against the other object's string form, which for a ListNode is its label.
         */
        public int compareTo(Object other)
        { return this.label.compareTo(other.toString()); }
    }
    
    protected static class TestNodeTreeModel extends EtaCheckNodeTreeModel
    {
        public TestNodeTreeModel(EtaCheckNode root)
        {
            super(root);
        }

        /**
         * After setting the state, invalidateTree is called on the root rather than on the changed
         * node alone.
         */
        public void setSelected(EtaCheckNode node, boolean selected)
        {
            node.setSelected(selected);
            invalidateTree((EtaCheckNode)this.getRoot());
        }
    }

}
