/*
 * Builds a Swing panel for scheduling one execution, in which the user picks exec tables and test
 * plans, each at a specific or the latest version, and the chosen pairs feed a final list. Two
 * static TableCache objects fetch the file lists for the two file types once and share them with
 * every open panel: each panel registers as a client, gets a GetFileListResponse, and fills one
 * JComboBoxSelectableTable per type. Checking or re-versioning a row fires a model event, which
 * tableChanged turns into add, update or remove calls on the test panel. For test plans, a
 * GetTestListRequest may be sent first; its response finishes the add or update. tryFillTestPanel
 * replays rows of the execution Table onto the two lists once both have data, and
 * getExecInformation turns the test panel's ExecObjects back into column/value items.
 */
package pelnoTix;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import pelnoTix.SchedulePanel.FinalListModel;
import pelnoTix.Transaction.GetFileListRequest;
import pelnoTix.Transaction.GetFileListResponse;
import pelnoTix.Transaction.GetTestListRequest;
import pelnoTix.Transaction.GetTestListResponse;
import pelnoTix.TransactionBody.QueryData;
import pelnoTix.TransactionBody.Table;
import pelnoTix.TransactionBody.TableHeader;
import pelnoTix.TransactionBody.TableItem;
import pelnoTix.TransactionBody.TableRow;

public class ScheduleExecution extends JPanel
 implements
     DBAMProtocol, TransactionProcessor, DispatcherProtocol, CloseListener,
     CaretListener, ItemListener {
    private static final long serialVersionUID = 0x14;
    private static final int debug = 0;
    
    /**
     * Label of combo index 0 in every version combo; that index means no pinned version, so the
     * newest row is used and no FILE_VERSION_ID is reported.
     */
    static final String LATEST = "latest";
    
    static final Color execTableColor = Color.orange;
    static final Color testPlanColor = Color.blue;
    
    /**
     * The BY_ constants double as loop indices 0 and 1 in tryFillTestPanel and as the kind
     * argument to the test panel's line methods.
     */
    public static final int BY_EXEC_TABLE = 0;
    public static final int BY_TEST_PLAN = 1;
    
    static final String FILE_TYPE_EXEC_TABLE = "execTable";
    static final String FILE_TYPE_TEST_PLAN = "testPlan";
    
    JComboBoxSelectableTable execTableList;
    JComboBoxSelectableTable testPlanList;
    
    private ScheduleExecutionTestPanel testPanel;
    
    /**
     * Kept so that lists re-enabled after new file data arrives (addTable) and the test panel
     * after a refill follow the editable/read-only mode chosen at construction.
     */
    private boolean executionEditable;
    
    private final FinalListModel finalListModel;
    
    JTextField identification;
    JComboBox execType;
    
    /**
     * Holds existing execution rows to replay onto the lists, one entry per exec table/test plan
     * pairing, read by column name in tryFillTestPanel.
     */
    private Table execution;
    
    public ScheduleExecution(String title,
            FinalListModel finalListModel) {
        super(new GridBagLayout());
        
        this.finalListModel = finalListModel;
        
        execution = new Table();
        
        // The widgets must exist before setExecutionType and before getTables, because registering
        // with a cache that already holds data delivers a response at once, which writes into
        // execTableList and testPlanList.
        jbInit(true);
        
        setExecutionType(title);
        
        getTables();
    }
    
    /**
     * This opens an existing execution read-only. Its type and title are read from the row's
     * EXEC_TYPE and EXEC_IDENTIFICATION columns.
     */
    public ScheduleExecution(TableHeader header, TableRow row,
            FinalListModel finalListModel) {
        
        super(new GridBagLayout());
        
        // Read-only variant: jbInit(false) disables both lists and the test panel, and the stored
        // row is replayed by tryFillTestPanel once both file lists have arrived.
        this.finalListModel = finalListModel;
        execution = new Table(header);
        execution.add(row);
        jbInit(false);
        setExecutionType(row.getString(header.indexOf("EXEC_TYPE")));
        identification.setText(row.getString(header.indexOf("EXEC_IDENTIFICATION")));
        getTables();
    }
    
    /**
     * Lays out a details box (title field and type combo) above the two file lists in column 0,
     * with the test panel spanning all three rows in column 1; the editable flag is applied to the
     * lists and test panel.
     */
    private void jbInit(boolean editable) {
        
        executionEditable = editable;
        JPanel infoPanel = new JPanel(new GridBagLayout());
        infoPanel.setBorder(new EtaTitledBorder(
                " Details ", SchedulePanel.titleInsets, 
                2));
        
        identification = new JTextField(12);
        identification.addCaretListener(this);
        execType = new JComboBox(TransactionScheduleInformation.EXEC_TYPES);
        execType.addItemListener(this);
        
        infoPanel.add(new JLabel("Title:"),
                PelnoTixMain.newGBC(0,0,1,1,0,0, 0));
        infoPanel.add(identification,
                PelnoTixMain.newGBC(1,0,1,1,1,0, 0));
        infoPanel.add(Box.createHorizontalStrut(8),
                PelnoTixMain.newGBC(2,0,1,1,0,0, 0));
        infoPanel.add(new JLabel("Type:"),
                PelnoTixMain.newGBC(3,0,1,1,0,0, 0));
        infoPanel.add(execType,
                PelnoTixMain.newGBC(4,0,1,1,0,0, 0));
        
        // Pinning the preferred size to the minimum keeps the details box from growing, and the
        // same size is reused as the lists' minimum and preferred size below.
        infoPanel.setPreferredSize(infoPanel.getMinimumSize());
        
        execTableList = new JComboBoxSelectableTable(FILE_TYPE_EXEC_TABLE);
        execTableList.init();
        execTableList.setEnabled(editable);
        JScrollPane scrollerETL = new JScrollPane(execTableList);
        scrollerETL.setBorder(new EtaTitledBorder(" Exec Tables ", SchedulePanel.titleInsets,
                2, execTableColor));
        scrollerETL.setMinimumSize(infoPanel.getMinimumSize());
        scrollerETL.setPreferredSize(infoPanel.getMinimumSize());
        
        testPlanList = new JComboBoxSelectableTable(FILE_TYPE_TEST_PLAN);
        testPlanList.init();
        testPlanList.setEnabled(editable);
        JScrollPane scrollerTPL = new JScrollPane(testPlanList);
        scrollerTPL.setBorder(new EtaTitledBorder(" Test Plans ", SchedulePanel.titleInsets,
                2, testPlanColor));
        scrollerTPL.setMinimumSize(infoPanel.getMinimumSize());
        scrollerTPL.setPreferredSize(infoPanel.getMinimumSize());
        
        testPanel = new ScheduleExecutionTestPanel(this);
        testPanel.setEnabled(editable);
        
        add(infoPanel,
                PelnoTixMain.newGBC(0,0,1,1,3,0, 0));
        add(scrollerETL,
                PelnoTixMain.newGBC(0,1,1,1,3,1, 0));
        add(scrollerTPL,
                PelnoTixMain.newGBC(0,2,1,1,3,1, 0));
        add(testPanel,
                PelnoTixMain.newGBC(1,0,1,3,4,3, 0));
        
    }
    
    /**
     * Registers this panel with both shared caches; each cache either replays its cached list at
     * once or, for its first client, starts a fetch.
     */
    private void getTables(){
        execTableCache.addClient(this);
        testPlanCache.addClient(this);
    }
    
    /**
     * Must be called when the panel is closed, or the static caches keep it as a client and keep
     * sending it responses.
     */
    public void onClose() {
        execTableCache.removeClient(this);
        testPlanCache.removeClient(this);
    }
    
    public void processTransaction(Transaction transaction){
        Relay.processTransaction(this, transaction);
    }
    
    /**
     * The context data is the file-type string the cache attached to its request, so it selects
     * which list receives the rows; any other value throws.
     */
    public void processTransaction(GetFileListResponse response){
        String fileType = response.getContextData().toString();
        
        if(FILE_TYPE_EXEC_TABLE.equals(fileType)){
            execTableList.addTable(response.body);
            // The viewport is resized to the table's preferred size so the scroll pane fits all
            // lines received so far.
            execTableList.setPreferredScrollableViewportSize(
                    execTableList.getPreferredSize());
        }else if(FILE_TYPE_TEST_PLAN.equals(fileType)){
            testPlanList.addTable(response.body);
            testPlanList.setPreferredScrollableViewportSize(
                    testPlanList.getPreferredSize());
        }else{
            throw new RuntimeException("unacceptable file type in response.");
        }
        
        tryFillTestPanel();
    }
    
    /**
     * Finishes what haveGetTestListResponse deferred: the test list is stored under the line and
     * version index captured when the request was sent, then the test panel line is added, or
     * refreshed when the request came from a version change.
     */
    public void processTransaction(GetTestListResponse response){
        LineContext context = (LineContext) response.getContextData();
        int line = context.selectedLine;
        testPlanList.addTestList(response.body, line, context.versionIndex);
        if(context.action == LineContext.VERSION_CHANGE){
            testPanel.updateTableLine(BY_TEST_PLAN, line);
        }else{
            testPanel.addTableLine(BY_TEST_PLAN, line);
        }
    }
    
    public void addExecutionRow(TableRow row){
        execution.add(row);
        tryFillTestPanel();
    }
    
    /**
     * Restores the checks and versions of the execution rows onto the lists, but only once both
     * lists have at least one line, since a row names files from both lists.
     */
    protected void tryFillTestPanel(){
        if(execTableList.getRowCount() == 0 ||
                testPlanList.getRowCount() == 0){
            return;
        }
        // init unchecks every line and selects LATEST, and its data-changed event makes
        // tableChanged call removeTableLine for each line, clearing the test panel before the rows
        // are reapplied.
        execTableList.init();
        testPlanList.init();
        
        if(execution == null){
            return;
        }
        
        // Per execution row, the version is set before the line is checked: the version event then
        // comes while the line is unchecked and does nothing, and the check event adds the line
        // with the right version, fetching its test list first if it is a test plan.
        for (int i=0; i<execution.size(); i++){
            //set test list
            testPanel.setTestToRun(
                    execution.getString(i, "EXEC_TABLE"),
                    execution.getString(i, "EXEC_PLAN"),
                    execution.getString(i, "EXEC_TESTTORUN_LIST"));
            
            //for each file name and version, set checkbox
            for (int x=0; x<2; x++){
                JComboBoxSelectableTable table =
                        
                        x == BY_EXEC_TABLE ? execTableList : testPlanList;
                String fileName = execution.getString(i,
                        x == BY_EXEC_TABLE ? "EXEC_TABLE" : "EXEC_PLAN");
                String versionId = execution.getString(i,
                        x == BY_EXEC_TABLE ? "EXEC_TABLE_VERSION_ID" :
                            "EXEC_PLAN_VERSION_ID");
                for (int j=0; j<table.getRowCount(); j++){
                    // Matching is by file name, and every line with that name is checked; a row
                    // whose file name is missing from a list leaves that list unchanged.
                    if(fileName.equals(table.getFileNameAt(j))){
                        table.setVersionAt(j, versionId);
                        table.setCheckedAt(j, true);
                    }
                }
                
            }
        }
        testPanel.setEnabled(executionEditable);
        updateFinalList();
        }
    
    public void updateFinalList(){
        finalListModel.updateList();
    }
    
    public Vector<ExecObject> getExecList(){
        return testPanel.getExecList();
    }
    
    /**
     * Scans from the end, so it returns the index of the last element equal to the source, or -1
     * when none matches.
     */
    public int searchSourceComponent(JComponent[] components,
            JComponent source){
        int i = (components.length-1);
        while(i>=0){
            if(components[i].equals(source)){
                return i;
            }
            i--;
        }
        return i;
    }
    
    /**
     * Each ExecObject from the test panel becomes one item vector. EXEC_TABLE_ID is always added,
     * while empty titles and null values are left out; for example a line left on LATEST yields
     * null from getFileVersionIdAt, so no version item is written for it.
     */
    public Vector<Vector<TableItem>> getExecInformation(){
        Vector<Vector<TableItem>> execInfo =
                new Vector<Vector<TableItem>>();
        
        // Refreshes the final list model before reading the test panel's exec list.
        updateFinalList();
        for (ExecObject object : getExecList()) {
            Vector<TableItem> tItemVector = new Vector<TableItem>();
            int execTableLine = object.execTableLine;
            int testPlanLine = object.testPlanLine;
            
            String title = identification.getText();
            if(title != null && title.length() > 0){
                tItemVector.add(
                        new TableItem("EXEC_IDENTIFICATION", title));
            }
            tItemVector.add(
                    new TableItem("EXEC_TYPE", getExecutionType()));
            
            //table ID and version ID of exec table
            tItemVector.add(
                    new TableItem(
                            "EXEC_TABLE_ID",
                            execTableList.getFileIdAt(execTableLine)));
            addNotNull(tItemVector, "EXEC_TABLE_VERSION_ID",
                    execTableList.getFileVersionIdAt(execTableLine));
            
            //table ID and version ID of test plan
            addNotNull(tItemVector, "EXEC_PLAN_ID",
                    testPlanList.getFileIdAt(testPlanLine));
            addNotNull(tItemVector, "EXEC_PLAN_VERSION_ID",
                    testPlanList.getFileVersionIdAt(testPlanLine));
            
            addNotNull(tItemVector, "EXEC_PLAN_STATUS", null);
            
            //tests included in exec list
            addNotNull(tItemVector, "EXEC_TESTTORUN_LIST", object.testList);
            
            execInfo.add(tItemVector);
        }
        
        return execInfo;
    }
    
    private void addNotNull(Vector<TableItem> tItemVector,
            String fieldName, String fieldData){
        if(fieldData == null){
            return;
        }
        tItemVector.add(new TableItem(fieldName, fieldData));
    }
    
    /**
     * An exact match in the combo is selected by index. Any other value is forced in by briefly
     * making the combo editable, since a non-editable JComboBox only accepts items already in its
     * list.
     */
    public void setExecutionType(String execType){
        if(execType != null){
            for (int x=0; x<this.execType.getItemCount(); x++){
                if(execType.equals(this.execType.getItemAt(x))){
                    this.execType.setSelectedIndex(x);
                    return;
                }
            }
        }
        this.execType.setEditable(true);
        this.execType.setSelectedItem(execType);
        this.execType.setEditable(false);
    }
    
    public String getExecutionType(){
        return execType.getSelectedItem().toString();
    }
    
    /**
     * Used as the tab title: the typed title when non-empty, otherwise the selected type with its
     * first letter upper-cased, e.g. "abc" becomes "Abc".
     */
    @Override
    public String getName() {
        // The look and feel may ask while the JPanel constructor runs, before jbInit.
        if (identification == null) return super.getName();
        String title = identification.getText();
        if(title != null && title.length() > 0){ return title; }
        
        String type = getExecutionType();
        return type.substring(0, 1).toUpperCase() +type.substring(1);
    }
    
    /**
     * Only a JTabbedPane parent gets the new title; the tab is found by locating this panel among
     * its components.
     */
    public void updateTitle(){
        Container parent = getParent();
        if(parent instanceof JTabbedPane){
            JTabbedPane tabbedPane = ((JTabbedPane)parent);
            tabbedPane.setTitleAt(tabbedPane.indexOfComponent(this), getName());
        }
    }

    /**
     * Every caret move in the title field recomputes the tab title, so the tab follows the text as
     * it is typed.
     */
    public void caretUpdate(CaretEvent e) {
        updateTitle();
    }

    /**
     * The type only shows in the tab title while the title field is empty, so the tab is only
     * refreshed in that case.
     */
    public void itemStateChanged(ItemEvent e) {
        String title = identification.getText();
        if(title == null || title.length() == 0){
            updateTitle();
        }
    }
    
    /**
     * Listeners are attached to both static caches, so they hear about fetches started by any
     * panel, not just this one.
     */
    public void addUpdateListener(UpdateListener listener){
        execTableCache.addUpdateListener(listener);
        testPlanCache.addUpdateListener(listener);
    }
    
    public void removeUpdateListener(UpdateListener listener){
        execTableCache.removeUpdateListener(listener);
        testPlanCache.removeUpdateListener(listener);
    }
    
    /**
     * Static, so all panels share one fetch per file type; each cache's type string is also the
     * context data on its requests and responses.
     */
    protected final static TableCache execTableCache =
            new TableCache(FILE_TYPE_EXEC_TABLE);
    protected final static TableCache testPlanCache =
            new TableCache(FILE_TYPE_TEST_PLAN);
    
    /**
     * Caches one file list per file type and fans responses out to client panels. Its ticket
     * number, taken from the last response, tells whether the dispatcher still considers that
     * transaction live.
     */
    private static class TableCache
    implements TransactionProcessor {
        private Table table = null;
        private final String tableType;
        private final Vector<TransactionProcessor> clients;
        private UnsignedInt32 ticketNumber;
        
        public TableCache(String type){
            tableType = type;
            clients = new Vector<TransactionProcessor>();
            ticketNumber = null;
        }
        
        public boolean isLive(){
            return PelnoTixTransactionTicketDispatcher.isLive(ticketNumber);
        }
        
        /**
         * A cached table is replayed to just the new client as a synthetic response. Only the
         * first client starts a fetch; later clients that arrive while it is pending get the
         * result when it is broadcast to the clients vector.
         */
        public void addClient(TransactionProcessor client){
            clients.add(client);
            if(table != null){
                GetFileListResponse response = new GetFileListResponse(table);
                response.setContextData(tableType);
                client.processTransaction(response);
            }else if(clients.size() == 1){
                update();
            }
        }
        
        /**
         * The cached table is dropped only once no client is left and the last ticket is no longer
         * live, so the next addClient fetches afresh.
         */
        public void removeClient(TransactionProcessor client){
            clients.remove(client);
            if(!isLive() && clients.size() == 0){
                table = null;
            }
        }
        
        /**
         * Asks for the file list whose FILE_TYPE equals this cache's type; the type also goes
         * along as context data so receivers can route the response.
         */
        public void update(){
            fireUpdateStarted();
            
            TableItem tItem = new TableItem(
                    EColumnType.eColumnType_UserData,
                    "FILE_TYPE", new QueryData(
                            EMatchType.eMatchType_Equal, tableType));
            
            Table table = new Table(EFileFormat.eFileFormat_QueryTable,
                    new TableItem[]{tItem});
            
            GetFileListRequest request = new GetFileListRequest(table);
            request.setContextData(tableType);
            request.queueOut(this);
        }
        
        public void processTransaction(Transaction transaction) {
            Relay.processTransaction(this, transaction);
        }

        /**
         * Stores the response's ticket and body, then passes the same response to every client and
         * closes the update bracket opened in update().
         */
        public void processTransaction(GetFileListResponse response) {
            if(table != null && isLive() && response.isLive()){
                ticketNumber = response.ticketNumber;
                table = response.body;
            }else{
                ticketNumber = response.ticketNumber;
                table = response.body;
            }
            for(TransactionProcessor client : clients){
                client.processTransaction(response);
            }
            
            fireUpdateFinished();
        }
        
        private final Vector<UpdateListener> updateListeners =
                new Vector<UpdateListener>();
        public void addUpdateListener(UpdateListener l){
            updateListeners.add(l);
        }
        public void removeUpdateListener(UpdateListener l){
            updateListeners.remove(l);
        }
        /**
         * Nesting counter: only the first fireUpdateStarted and the matching last
         * fireUpdateFinished notify listeners. For example, two update() calls before either
         * response give one updateStarted, and the single updateFinished comes after the second
         * response.
         */
        private int updateCount = 0;
        public void fireUpdateStarted(){
            if(0 == updateCount++){
                for(int x=0;x<updateListeners.size();x++){
                    updateListeners.get(x).updateStarted();
                }
            }
        }
        public void fireUpdateFinished(){
            if(0 == --updateCount){
                for(int x=0;x<updateListeners.size();x++){
                    updateListeners.get(x).updateFinished();
                }
            }
        }
        
    }
    
    /**
     * Three-column table of file lines: a check box at 0, the file name at 1 and a version combo
     * at 2. Model change events, not the mouse, drive the reactions toward the test panel.
     */
    protected class JComboBoxSelectableTable
    extends JTable implements MouseListener {
        private static final long serialVersionUID = 0x14;
        protected final String fileType;
        
        JComboBoxSelectableTable(String type){
            this(type, 0);
        }
        
        JComboBoxSelectableTable(String type, int depth){
            super(new JCBSTModel(new Vector<JCBSTLine>()));
            fileType = type;
            addMouseListener(this);
            // Selection is switched off and the header removed. Auto-creating columns is turned
            // off after the superclass has built the three columns, so later model events do not
            // rebuild them and lose the widths set below.
            this.setRowSelectionAllowed(false);
            this.setColumnSelectionAllowed(false);
            this.setCellSelectionEnabled(false);
            this.setTableHeader(null);
            this.setAutoCreateColumnsFromModel(false);
            
            setDefaultRenderer(JCheckBox.class, new JCheckBoxCellRenderer());
            setDefaultEditor(JCheckBox.class, new DefaultCellEditor(
                    new JCheckBox()));
            setDefaultRenderer(JComboBox.class, new JComponentCellRenderer());
            setDefaultEditor(JComboBox.class, new JComponentCellEditor());
            
            // Column 0 is clamped to its minimum width and column 2 to 60 pixels, leaving the name
            // column to take the rest.
            getColumnModel().getColumn(0).setMaxWidth(
                    getColumnModel().getColumn(0).getMinWidth());
            getColumnModel().getColumn(2).setMaxWidth(60);
            setRowHeight(getRowHeight()+2);
        }
        
        /**
         * Resets every line to unchecked and LATEST, then fires one data-changed event covering
         * all rows instead of one event per line.
         */
        public void init(){
            for (JCBSTLine line : getModel()) {
                if (line.checked) {
                    line.checked = false;
                }
                if (line.comboBox.getSelectedIndex() != 0) {
                    line.comboBox.setSelectedIndex(0);
                }
            }
            getModel().fireTableDataChanged();
        }
        
        /**
         * The combos live only in the model, not in the component tree, so a look-and-feel change
         * has to be pushed to each of them by hand.
         */
        public void updateUI() {
            super.updateUI();
            for(JCBSTLine line : getModel()){
                SwingUtilities.updateComponentTreeUI(line.comboBox);
            }
        }
        public JCBSTModel getModel(){
            return (JCBSTModel)super.getModel();
        }
        public void mouseClicked(MouseEvent e){ }
        /**
         * A double click on an enabled table toggles the check of the row under the pointer
         * through the model, which raises the same event as a click on the check box.
         */
        public void mousePressed(MouseEvent e) {
            if(e.getClickCount()==2 && isEnabled()){
                int row = rowAtPoint(e.getPoint());
                getModel().setChecked(row, !getModel().get(row).checked);
            }
        }
        public void mouseReleased(MouseEvent e){ }
        public void mouseEntered(MouseEvent e){ }
        public void mouseExited(MouseEvent e){ }
        public void addTestList(Table table, int line, int verIndex){
            getModel().get(line).addTestList(table, verIndex);
        }
        public void setCheckedAt(int row, boolean checked){
            getModel().setChecked(row, checked);
        }
        /**
         * A null or empty ID selects LATEST. Otherwise the stored versions from index 1 are
         * searched for a matching FILE_VERSION_ID, and an unknown ID also falls back to index 0.
         */
        public void setVersionAt(int row, String versionID){
            if(versionID == null || "".equals(versionID)){
                getModel().setVersionAt(row, 0);
                return;
            }
            JCBSTLine line = getModel().get(row);
            int columnIndex = line.header.indexOf("FILE_VERSION_ID");
            for(int x=1;x<line.versions.size();x++){
                if(versionID.equals(line.versions.get(x).getString(columnIndex))){
                    getModel().setVersionAt(row, x);
                    return;
                }
            }
            getModel().setVersionAt(row, 0);
        }
        public boolean isCheckedAt(int row){
            return getModel().get(row).checked;
        }
        private int getVersionIndexAt(int row){
            return getModel().get(row).comboBox.getSelectedIndex();
        }
        public String getFileNameAt(int row){
            return getModel().get(row).fileName;
        }
        public String getFileIdAt(int row){
            return getModel().get(row).fileID;
        }
        public Table getTestList(int row){
            return getModel().get(row).getTestList(getVersionIndexAt(row));
        }
        public String getFileVersionIdAt(int row){
            return getModel().get(row).getSelectedValue("FILE_VERSION_ID");
        }
        /**
         * Merges a file list into the lines. Rows are grouped by FILE_ID, so every version of one
         * file lands in one line, and a file that already has a line gets its new versions added
         * there. The name column widens to the widest file name in pixels.
         */
        void addTable(Table table){
            // Maps the FILE_ID of each existing line to its row index; new lines are added to this
            // map as well, so later rows of the same file in this table find them.
            Hashtable<String, Integer> hash = new Hashtable<String, Integer>();
            for(int x=0;x<getModel().getRowCount();x++){
                String fileID =
                        getModel().get(x).getSelectedValue("FILE_ID");
                /*search table row, that had same file ID*/
                hash.put(fileID, x);
            }
            int lineNumber;
            JCBSTLine line;
            String fileID;
            Integer lineNumberInt;
            int fileIDColumn = table.header.indexOf("FILE_ID");
            int columnWidth = getColumnModel().getColumn(1).getPreferredWidth();
            for(TableRow row : table){
                fileID = row.getString(fileIDColumn);
                lineNumberInt = hash.get(fileID);
                if(lineNumberInt == null){
                    lineNumber = getModel().getRowCount();
                    line = new JCBSTLine(fileID, table.header);
                    getModel().addRow(line);
                    hash.put(fileID, lineNumber);
                }else{
                    lineNumber = lineNumberInt.intValue();
                }
                getModel().get(lineNumber).add(row);
                int width = getFontMetrics(getFont()).stringWidth(
                        getFileNameAt(lineNumber));
                if(width > columnWidth){
                    columnWidth = width;
                }
            }
            getColumnModel().getColumn(1).setPreferredWidth(columnWidth);
            setEnabled(executionEditable);
        }
        /**
         * The event's column picks the reaction: column 0 re-evaluates the check, column 2 the
         * version, and ALL_COLUMNS both. A data-changed event spans row 0 to Integer.MAX_VALUE, so
         * the row-count bound stops the loop at the last line.
         */
        public void tableChanged(TableModelEvent e) {
            super.tableChanged(e);
            for(int x=e.getFirstRow();
                0<=x && x<getRowCount() && x<=e.getLastRow();
                x++){
                if(e.getColumn() == 0 || e.getColumn() == TableModelEvent.ALL_COLUMNS){
                    checkBoxStateChanged(x);
                }
                if(e.getColumn() == 2 || e.getColumn() == TableModelEvent.ALL_COLUMNS){
                    comboBoxStateChanged(x);
                }
            }
        }
        /**
         * Checking adds the line to the test panel only if its test list is already present;
         * otherwise a request is sent and the response adds it. Unchecking removes the line at
         * once.
         */
        public void checkBoxStateChanged(int row){
            if(isCheckedAt(row)){
                if(haveGetTestListResponse(row, 0)){
                    if(this == testPlanList){
                        testPanel.addTableLine(BY_TEST_PLAN, row);
                    }else{
                        testPanel.addTableLine(BY_EXEC_TABLE, row);
                    }
                }
            }else{
                if(this == testPlanList){
                    testPanel.removeTableLine(BY_TEST_PLAN, row);
                }else{
                    testPanel.removeTableLine(BY_EXEC_TABLE, row);
                }
            }
        }
        /**
         * A version change only matters for checked lines; a test plan whose list for the new
         * version is missing waits for the response, which then updates the line.
         */
        public void comboBoxStateChanged(int row){
            if(isCheckedAt(row) && haveGetTestListResponse(row, LineContext.VERSION_CHANGE)){
                if(this == testPlanList){
                    testPanel.updateTableLine(BY_TEST_PLAN, row);
                }else{
                    testPanel.updateTableLine(BY_EXEC_TABLE, row);
                }
            }
        }
        public void setEnabled(boolean b) {
            super.setEnabled(b);
        }
        /**
         * Only test plans need test lists, so exec tables always report true. For a test plan with
         * no list stored for the selected version, a request is sent and false is returned. The
         * query is by TEST_FILE_ID for LATEST and by TEST_FILE_VERSION_ID otherwise, and the
         * context keeps the row, version index and action.
         */
        boolean haveGetTestListResponse(int row, int action){
            if(this == testPlanList &&
                    getTestList(row) == null){
                int versionIndex = getVersionIndexAt(row);
                LineContext context = new LineContext(row, versionIndex, action);
                if(versionIndex == 0){
                    sendGetTestListTransaction(
                            "TEST_FILE_ID", getFileIdAt(row), context);
                }else{
                    sendGetTestListTransaction(
                            "TEST_FILE_VERSION_ID",
                            getFileVersionIdAt(row), context);
                }
                return false;
            }
            return true;
        }
        /**
         * The response goes to the enclosing panel rather than to this table, and its
         * processTransaction uses the context to find the line again.
         */
        public void sendGetTestListTransaction(
                String fileType, String fileID, LineContext context){
            
            TableItem tItem = new TableItem(
                    fileType,
                    new QueryData(EMatchType.eMatchType_Equal, fileID));
            
            Table table = new Table(EFileFormat.eFileFormat_QueryTable,
                    new TableItem[]{tItem});
            
            GetTestListRequest request = new GetTestListRequest(table);
            request.setContextData(context);
            request.queueOut(ScheduleExecution.this);
        }
    }
    
    /**
     * Table model over a vector of JCBSTLine. Edits from the GUI and calls from code both go
     * through setChecked and setVersionAt, so both raise the same cell events.
     */
    protected static class JCBSTModel
    extends AbstractTableModel implements Iterable<JCBSTLine> {
        private Vector<JCBSTLine> dataVector;
        public JCBSTModel(Vector<JCBSTLine> vector){
            dataVector = vector;
        }
        public void addRow(JCBSTLine line){
            int line_number = dataVector.size();
            dataVector.add(line);
            fireTableRowsInserted(line_number, line_number);
        }
        private JCBSTLine get(int row){
            return dataVector.get(row);
        }
        /**
         * Returns without firing when the state is unchanged, so setting an unchecked line to
         * unchecked causes no remove call.
         */
        void setChecked(int line, boolean checked) {
            if(get(line).checked == checked){ return; };
            get(line).checked = checked;
            fireTableCellUpdated(line, 0);
        }
        /**
         * Fires even when the index is unchanged, so callers such as setVersionAt in the table
         * always trigger a version re-check.
         */
        public void setVersionAt(int line, int verIndex){
            if(get(line).comboBox.getSelectedIndex() != verIndex){
                get(line).comboBox.setSelectedIndex(verIndex);
            }
            fireTableCellUpdated(line, 2);
        }
        public Object getValueAt(int row, int col){
            JCBSTLine line = get(row);
            if(col == 0){
                return line.checked;
            }else if(col == 1){
                return line.fileName;
            }else if(col == 2){
                return line.comboBox;
            }
            return null;
        }
        /**changing table data by GUI*/
        public void setValueAt(Object value, int r, int c){
            if(!isCellEditable(r, c)){
                return;
            }
            if(c == 0 && value instanceof Boolean){
                setChecked(r, ((Boolean)value).booleanValue());
            }else if(c == 2 && value instanceof JComboBox){
                setVersionAt(r, ((JComboBox)value).getSelectedIndex());
            }
        }
        public int getRowCount(){
            return dataVector.size();
        }
        public int getColumnCount(){
            return 3;
        }
        /**
         * Only the file name column is read-only.
         */
        public boolean isCellEditable(int row, int col){
            return col != 1;
        }
        public Class getColumnClass(int col){
            if(col == 0){
                return JCheckBox.class;
            }else if(col == 2){
                return JComboBox.class;
            }
            return super.getColumnClass(col);
        }
        public Iterator<JCBSTLine> iterator(){
            return dataVector.iterator();
        }
    }
    
    /**
     * One file with all its versions. versions[0] is null and pairs with the LATEST combo item, so
     * combo index and versions index always match; testLists is indexed the same way.
     */
    protected static class JCBSTLine{
        boolean checked;
        final String fileID;
        final TableHeader header;
        String fileName = null;
        JComboBox comboBox;
        Vector<TableRow> versions;
        Vector<Table> testLists;
        
        JCBSTLine(String fileID, TableHeader header){
            checked = false;
            this.fileID = fileID;
            this.header = header;
            comboBox = new JComboBox();
            comboBox.setRequestFocusEnabled(false);
            comboBox.addItem(LATEST);
            versions = new Vector<TableRow>();
            versions.add(null);
            testLists = new Vector<Table>();
        }
        
        /**
         * Shows the selected version's FILE_NAME, or the newest version's name when LATEST is
         * selected.
         */
        @Override
        public String toString() {
            String fileName = getSelectedValue("FILE_NAME");
            if(fileName != null){
                return fileName;
            }
            return this.fileName;
        }
        
        /**
         * Rejects rows of another file. It then inserts the row before the first stored version
         * with a smaller numeric FILE_VERSION_ID: with IDs 7 and 3 stored, 5 goes in between at
         * index 2. The line's file name comes from the newest row or from the first row added.
         */
        public void add(TableRow row){
            String fileID = row.getString(
                    header.indexOf("FILE_ID"));
            if(!this.fileID.equals(fileID)){
                throw new IllegalArgumentException(
                        this.fileID+" != "+fileID);
            }
            int columnIndex = header.indexOf("FILE_VERSION_ID");
            // FILE_VERSION_ID must be a decimal integer; anything else throws
            // NumberFormatException here.
            int fileVersionID = Integer.parseInt(row.getString(columnIndex));
            // versions are kept newest first
            int x=1;
            for(;x<comboBox.getItemCount();x++){
                if(fileVersionID > Integer.parseInt(
                        versions.get(x).getString(columnIndex))){
                    break;
                }
            }
            if(x==1 || this.fileName == null){
                this.fileName = row.getString(header.indexOf("FILE_NAME"));
            }
            comboBox.insertItemAt(
                    row.getString(header.indexOf("FILE_VERSION")),
                    x);
            versions.insertElementAt(row, x);
        }
        
        /**
         * With LATEST selected, FILE_VERSION_ID yields null, meaning no version is pinned, while
         * any other field is read from the newest stored version at index 1.
         */
        public String getSelectedValue(String fieldType){
            TableRow row = getRow();
            if(row == null){
                if("FILE_VERSION_ID".equals(fieldType)){
                    return null;
                }else{
                    row = versions.get(1);
                }
            }
            return row.getString(header.indexOf(fieldType));
        }
        
        public TableRow getRow(){
            return versions.get(comboBox.getSelectedIndex());
        }
        
        /**
         * The slot vector is grown to the number of versions so that each version index has a
         * slot, empty until its list arrives.
         */
        public void addTestList(Table table, int verIndex){
            if(verIndex >= testLists.size()){
                testLists.setSize(versions.size());
            }
            testLists.set(verIndex, table);
        }
        
        /**
         * Returns null while no slot exists yet for the index; a new line has no slots, so index 0
         * returns null and triggers a fetch.
         */
        public Table getTestList(int verIndex){
            if(!(testLists.size() > verIndex ||
                    verIndex >= versions.size())){
                return null;
            }
            return testLists.get(verIndex);
        }
        
    }
    
    /**
     * Travels with a GetTestListRequest as context data, so the response can be matched to the
     * line and version it was sent for even if the selection has changed since. VERSION_CHANGE
     * marks requests from a version change; checks send 0.
     */
    static class LineContext{
        static final int VERSION_CHANGE = 10;
        int selectedLine;
        int versionIndex;
        int action;
        
        LineContext(int selectedLine, int versionIndex, int action){
            this.selectedLine = selectedLine;
            this.versionIndex = versionIndex;
            this.action = action;
        }
    }
    
    /**
     * One exec table/test plan pairing, with row indices into the two lists and a test list
     * string, where null is shown as all tests.
     */
    protected static class ExecObject{
        private final ScheduleExecution scheduler;
        final int execTableLine;
        final int testPlanLine;
        String testList;
        
        public ExecObject(ScheduleExecution scheduler,
                int execTableLine, int testPlanLine, String testList) {
            this.scheduler = scheduler;
            this.execTableLine = execTableLine;
            this.testPlanLine = testPlanLine;
            this.testList = testList;
        }
        
        @Override
        public String toString(){
            String str = "";
            str += scheduler.execTableList.getModel().dataVector.get(execTableLine);
            str += " / ";
            str += scheduler.testPlanList.getModel().dataVector.get(testPlanLine);
            str += " : ";
            if(testList != null){
                str += testList;
            }else{
                str += "(all)";
            }
            return str;
        }
    }
}
