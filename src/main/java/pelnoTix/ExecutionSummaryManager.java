package pelnoTix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * The ExecutionSummary management class
 * Contains options to load an execution summary, save an add/edit,
 * or delete the current ExecutionSummary
 */
public class ExecutionSummaryManager extends JPanel implements TransactionTicketProcessor
, ItemListener, Runnable, CloseListener, DBAMProtocol {
    
    
    /**
     * a &quot;New Report&quot; ComboBox element
     */
    protected final SummaryListLine NEW_REPORT;
    
    /**
     * The list of available summaries ComboBox (combo)
     */
    protected JComboBox summaryListComboBox;
    
    /**
     * the displayer
     */
    protected final ExecutionSummaryQuery currentSummary;
    
    /**
     * the ID of the current comboBox selection
     */
    protected String currentId;
    
    /**
     * the Type of the current comboBox selection
     * @see #extractType(String)
     */
    protected String currentType;
    
    /**
     * The *S*ave Button (button)
     */
    protected JToggleButton saveButton;
    
    /**
     * The *G*o Button (button)
     */
    protected JToggleButton goButton;

    /**
     * The *D*elete Button (button)
     */
    protected JToggleButton delButton;
    
    /**
     * Constructor -- requires the new Report
     * @param reportBody the report data
     */
    public ExecutionSummaryManager(TransactionBody.CallActionReporting reportBody) {
        // BorderLayout places the summary view in the center and the button row in the south.
        super(new BorderLayout());
        // Created before processReportBody, which calls currentSummary.setUri.
        currentSummary = new ExecutionSummaryQuery(reportBody.getTable());
        add(currentSummary, BorderLayout.CENTER);
        // The combo box is still null here and NEW_REPORT is unset. For a new report, setItem
        // returns at once; for a saved summary, the URI is kept as currentId. This call also sets
        // the name read below.
        processReportBody(reportBody);
                
        // getName() is the report name just set by processReportBody. A trailing "s" is dropped,
        // so "Reports" gives "New Report...".
        String newReportName=this.getName();
        if (newReportName.endsWith("s")) {
            newReportName = newReportName.substring(0, newReportName.length() - 1);
        }
        NEW_REPORT=new SummaryListLine("New "+newReportName+"...", null, null);
        // The list starts with only the New entry and stays disabled until the summary list
        // arrives.
        summaryListComboBox = new JComboBox(new Object[] {NEW_REPORT});
        summaryListComboBox.addItemListener(this);
        summaryListComboBox.setEditable(false);
        summaryListComboBox.setEnabled(false);

        // Save, Display, and Delete buttons
        saveButton = new JToggleButton(new SaveAction());
        goButton = new JToggleButton(new GoAction());
        delButton = new JToggleButton(new DeleteAction());
        
        // Save is enabled only if a type is known, and Delete only if an ID is known.
        enableButtons(true);
        final JPanel buttonBox=new JPanel(new GridBagLayout());
        buttonBox.add(summaryListComboBox, PelnoTixMain.newGBC(0,0,1,1,1,0,1));
        buttonBox.add(saveButton, PelnoTixMain.newGBC(1,0,1,1,1,0,1));
        buttonBox.add(goButton,  PelnoTixMain.newGBC(2,0,1,1,1,0,1));
        buttonBox.add(delButton, PelnoTixMain.newGBC(3,0,1,1,1,0,1));
        add(buttonBox, BorderLayout.SOUTH);
        // run() is deferred to the event queue, so the first request goes out after construction
        // finishes.
        SwingUtilities.invokeLater(this);
        
    }
    
    /**
     * Runnable interface;
     * If we have a Type send the request for Summary Lists
     * If we have an ID we send the request for summary information
     */
    public void run() {
        // With a type, the summary list is requested. With only an ID, the summary information is
        // requested; its response sets the type and queues run() again.
        if (currentType!=null) {
            summaryListComboBox.setEnabled(false);
            final TransactionBody.QueryData equals=
                new TransactionBody.QueryData(DispatcherProtocol.EMatchType.eMatchType_Equal, currentType);
            final TransactionBody.TableItem item=new TransactionBody.TableItem (
                    "URI_TYPE", equals);

            TransactionBody.TableItem items[]=new TransactionBody.TableItem[] {item};
            
            TransactionBody.Table table=
                new TransactionBody.Table(
                        DispatcherProtocol.EFileFormat.eFileFormat_QueryTable,
                        items);
            Transaction.GetSummaryListRequest t=new Transaction.GetSummaryListRequest(table);
            ((DispatcherProtocol.ETA_ComCC_Req_GetSummaryList)t.control).bRequestTicket=true;
            // The request itself is the context data, so an Error for it can be recognized in
            // processTransaction(Transaction.Error).
            t.setContextData(t);
            t.queueOut(this);
        }
        else if (currentId!=null) {
            new Transaction.GetSummaryInformationRequest(this.currentId).queueOut(this);
        }
    }
    
    /**
     * takes the name and base URI of a report; an &quot;eta:&quot; URI
     * starts a new report, any other URI is the ID of a saved summary
     * @param t the report data
     * @see #setItem(SummaryListLine)
     */
    public void processReportBody(TransactionBody.CallActionReporting t) {
        this.setName(t.getName());
        // A base URI starting with "eta:" means a new report; any other base URI is the ID of a
        // saved summary.
        if (t.getBaseURI().startsWith("eta:")) {
            // New Report
            setItem(NEW_REPORT);
            currentSummary.setUri(t.getBaseURI());
            // For example, "eta:/Orders/all" has path "/Orders/all" and gives type "Orders". An
            // opaque "eta:Orders" has no path and gives null.
            currentType=extractType(t.getBaseURI());
        }
        else {
            String baseURI=t.getBaseURI();
            // The combo box exists only after the constructor. During construction the ID is kept
            // in currentId, and the list response selects it later.
            if (summaryListComboBox!=null) {
                int i=0;
                for (; i<summaryListComboBox.getItemCount(); i++) {
                    SummaryListLine listLine=(SummaryListLine)summaryListComboBox.getItemAt(i);
                    // NEW_REPORT has a null ID, so it never matches.
                    if (baseURI.equals(listLine.getID())) {
                        summaryListComboBox.setSelectedItem(listLine);
                        break;
                    }
                }
            }
            else {
                currentId=baseURI;
            }
        }
    }
    
    /**
     * extracts the type from the URI
     * @param uri  the URI containing the type
     * @return first path segment (the type)
     */
    private static String extractType(String uri) {
        try {
            if (uri==null) return null;
            URI uriInst=new URI(uri);
            String path=uriInst.getPath();
            if (path==null) return null;
            // The leading "/" leaves an empty first element, so the type is element 1. A path of
            // "/" splits into an empty array and gives null.
            String[] splitPath=path.split("/");
            if (splitPath.length<2) return null;
            return splitPath[1];
            
        }
        catch (URISyntaxException ex) {
            // A malformed URI gives no type instead of an exception.
            return null;
        }
    }
    
    /**
     * relays the transaction to its type-specific handler
     *
     * @param t the received transaction
     */
    public void processTransaction(Transaction t) {
        Relay.processTransaction(this, t);
    }
    
    /**
     * process a Transaction.Error returned by the server
     * in response to a request
     *
     * @param te the received transaction
     */
    public void processTransaction(Transaction.Error te) {
        final Object context=te.getContextData();
        // A pending button is released, then the error is shown.
        if (context instanceof JToggleButton) {
            ((JToggleButton)context).setSelected(false);
        }
        else if (context instanceof Pair) {
            ((Pair)context).getButton().setSelected(false);
        }
        else if (context instanceof Transaction.GetSummaryListRequest) {
            // A failed list request clears the type, so Save is disabled. The buttons come back
            // without a dialog.
            currentType=null;
            enableButtons(true);
            return;
        }
        new EtaErrorDialog(te);
    }
    
    /**
     * When the GetSummaryListResponse comes back we update the combo box.
     * @param t the response to process
     */
    public void processTransaction(Transaction.GetSummaryListResponse t) {
        TransactionBody.Table table=t.body;
        int identificationIdx=table.header.indexOf("URI_IDENTIFICATION");
        int idIdx=table.header.indexOf("URI_ID");
        int uriIdx=table.header.indexOf("URI_URI");
        
        // The buttons stay disabled while the list is rebuilt and are re-enabled after the loop.
        this.enableButtons(false);
        rows:
        for (TransactionBody.TableRow row: table) {
            final String identification=row.getString(identificationIdx);
            final String id=row.getString(idIdx);
            final String uri=row.getString(uriIdx);
            
            // Rows without an identification are skipped, since it is the label shown in the list.
            if (null!=identification&&!"".equals(identification)) {
                switch(row.eRecordOperator) {
                case eRecordOperator_Create:
                    final SummaryListLine newItem=
                        new SummaryListLine(identification, id, uri);
                    summaryListComboBox.addItem(newItem);
                    // Selects the summary whose ID we already hold, such as one named by the base
                    // URI or just added.
                    if (currentSummary!=null&&id.equals(currentId)) {
                        setItem(newItem);
                    }
                    break;
                case eRecordOperator_Delete:
                    for (int i=0; i<summaryListComboBox.getItemCount(); i++) {
                        final SummaryListLine deleteItem=
                            (SummaryListLine)summaryListComboBox.getItemAt(i);
                        if (id.equals(deleteItem.getID())) {
                            summaryListComboBox.removeItemAt(i);
                            break;
                        }
                    }
                    break;
                case eRecordOperator_Update:
                    for (int i=0; i<summaryListComboBox.getItemCount(); i++) {
                        final SummaryListLine deleteItem=
                            (SummaryListLine)summaryListComboBox.getItemAt(i);
                        if (id.equals(deleteItem.getID())) {
                            final SummaryListLine updateItem=
                                new SummaryListLine(identification, id, uri);
                            // The new entry is inserted and selected before the old one, now at
                            // i+1, is removed. This way removing it never moves the selection to a
                            // neighbor.
                            summaryListComboBox.insertItemAt(updateItem, i);
                            if (currentSummary!=null&&id.equals(currentId)) {
                                setItem(updateItem);
                            }
                            summaryListComboBox.removeItemAt(i+1);
                            // Skips the fallback add below for this row.
                            continue rows;
                        }
                    }
                    // an update for an unknown id is added as a new item
                    final SummaryListLine updateItem=
                        new SummaryListLine(identification, id, uri);
                    summaryListComboBox.addItem(updateItem);
                    if (id.equals(currentId)) {
                        setItem(updateItem);
                    }
                }
                
            }
        }
        summaryListComboBox.setEnabled(true);
        this.enableButtons(true);
        this.revalidate();
    }
    
    /**
     * takes the type of the summary and requests the summary list for it
     * @param t the response transaction
     */
    public void processTransaction(Transaction.GetSummaryInformationResponse t) {
        // The type comes from this response. The queued run() now has a type and requests the
        // summary list.
        currentType = t.body.getString(0, "URI_TYPE");
        SwingUtilities.invokeLater(this);
    }

    /**
     * response to an Add Summary request; releases the button
     * and selects the added summary
     * @param t the response transaction
     */
    public void processTransaction(Transaction.AddSummaryInformationResponse t) {
        // The context data is the Save button, set in SaveAction.
        t.getContextData().setSelected(false);
        // The added summary becomes current. If the list does not hold it yet, a later list update
        // selects it by this ID.
        currentId=t.body.getString(0, "URI_ID");
        for (int i=0; i<summaryListComboBox.getItemCount(); i++) {
            SummaryListLine listItem=(SummaryListLine)summaryListComboBox.getItemAt(i);
            if (currentId.equals(listItem.getID())) {
                summaryListComboBox.setSelectedItem(listItem);
                break;
            }
        }
    }
    
    /**
     * response to a Modify Summary request; releases the button
     * @param t the response transaction
     */
    public void processTransaction(Transaction.ModifySummaryInformationResponse t) {
        t.getContextData().setSelected(false);
    }
    
    /**
     * response to a Delete Summary request; releases the button
     * and removes the deleted summary from the list
     * @param t the response transaction
     */
    public void processTransaction(Transaction.DeleteSummaryInformationResponse t) {
        // The context data is the Pair built in DeleteAction.
        t.getContextData().getButton().setSelected(false);
        final String toDelete=t.getContextData().getId();
        for (int i=0; i<summaryListComboBox.getItemCount(); i++) {
            final SummaryListLine deleteItem=
                (SummaryListLine)summaryListComboBox.getItemAt(i);
            if (toDelete.equals(deleteItem.getID())) {
                summaryListComboBox.removeItemAt(i);
                break;
            }
        }
    }
    
    /**
     * Nothing to do when a ticket closes.
     * @param t the CloseTicket transaction
     */
    public void processTransaction(Transaction.CloseTicket t) {
        
    }
    
    /**
     * enables or disables the buttons; the Save button needs
     * a type and the Delete button needs an ID to be enabled
     * @param enable enable?
     * @see #saveButton
     * @see #goButton
     * @see #delButton
     */
    public void enableButtons(boolean enable) {
        // Save needs a type and Delete needs an ID. Display follows the flag alone.
        if (null!=currentType) {
            saveButton.setEnabled(enable);
        }
        else {
            saveButton.setEnabled(false);
        }
        goButton.setEnabled(enable);
        if (null!=currentId) {
            delButton.setEnabled(enable);
        }
        else {
            delButton.setEnabled(false);
        }
    }
    
    /**
     * Handle changes in the summary combo box selection
     * @param ie the item event
     */
    public void itemStateChanged(ItemEvent ie) {
        final SummaryListLine item =
            (SummaryListLine)summaryListComboBox.getSelectedItem();
        if (ie.getStateChange()==ItemEvent.SELECTED) {
            // The selection can be null when the list is empty.
            if (null==item) return;
            String itemID=item.getID();
            // The same ID, including null for the New entry, only re-enables the buttons. A
            // different ID switches the current summary.
            if (itemID==null ? currentId==null : itemID.equals(currentId)) {
                this.enableButtons(true);
            }
            else {
                this.enableButtons(false);
                setItem(item);
                this.enableButtons(true);
            }
        }
    }
    
    /**
     * changes our notion
     * of which summary we are currently
     * working with.
     * @param item the selected item
     * @see #itemStateChanged(ItemEvent)
     */
    public void setItem(SummaryListLine item) {
        // Does nothing while the combo box does not exist yet, during construction.
        if (summaryListComboBox==null) return;
        // Null and NEW_REPORT both mean a new report. The ID is cleared but the type is kept, so
        // Save adds a new summary of that type.
        if (item==null||item==NEW_REPORT) {
            // Setting the selection only when it differs stops the selection event from
            // re-entering setItem endlessly.
            if (summaryListComboBox.getSelectedItem()!=NEW_REPORT) {
                summaryListComboBox.setSelectedItem(NEW_REPORT);
            }
            currentId=null;
            currentSummary.setUri(null);
            currentSummary.setName(null);
        }
        else {
            if (summaryListComboBox.getSelectedItem()!=item) {
                summaryListComboBox.setSelectedItem(item);
            }
            currentId=item.getID();
            // The type is refreshed from the chosen item's URI.
            currentType=extractType(item.getUri());
            currentSummary.setUri(item.getUri());
            currentSummary.setName(item.toString());
        }
    }
    
    /**
     * The CloseListener component's close behavior
     * @throws AbortCloseException if it didn't work
     */
    public void onClose() throws AbortCloseException {
        // Child close listeners are closed first, then this panel's tickets.
        for (Component c: getComponents()){
            if (c instanceof CloseListener)
                ((CloseListener)c).onClose();
        }
        TicketCloser.closeTicketsFor(this);
    }
    
    /**
     * saves the current summary, adding it if it has no ID yet
     */
    class SaveAction extends AbstractAction{
        
        /**
         * basic constructor: labels the button &quot;Save&quot;
         */
        SaveAction(){
            super("Save");
        }
        
        /**
         * button selected -- adds or modifies the current summary
         * @param e the action event
         */
        public void actionPerformed(ActionEvent e) {
            // Clicking a pressed toggle button unpresses it. It is pressed again so it stays down
            // until the response or error handler releases it.
            JToggleButton button=(JToggleButton)e.getSource();
            if (!button.isSelected()) {
                button.setSelected(true);
                return; // button is up -- do nothing
            }
            
            List<TransactionBody.TableItem> row=new ArrayList<TransactionBody.TableItem>();
            // An ID is sent only for an existing summary. Without one, an Add is sent instead of a
            // Modify.
            if (currentId!=null) {
                row.add(new TransactionBody.TableItem("URI_ID", currentId));
            }
            row.add(new TransactionBody.TableItem("URI_IDENTIFICATION",
                    currentSummary.getName()));
            if (currentType!=null) {
                row.add(new TransactionBody.TableItem("URI_TYPE",
                        currentType));
            }
            // currentSummary must have a URI here, or toString() fails.
            row.add(new TransactionBody.TableItem("URI_URI",
                    currentSummary.getUri().toString()));
            
            Transaction t;
            if (currentId==null) {
                t = new Transaction.AddSummaryInformationRequest(
                        new TransactionBody.Table(row));
            }
            else {
                t = new Transaction.ModifySummaryInformationRequest(
                        new TransactionBody.Table(row));
            }
            // The button is the context data, so the response or error handler can release it.
            t.setContextData(button);
            t.queueOut(ExecutionSummaryManager.this);
        }
    }
    
    /**
     * displays the current summary
     */
    class GoAction extends AbstractAction{
        
        /**
         * basic constructor: labels the button &quot;Display&quot;
         */
        GoAction(){
            super("Display");
        }
        
        /**
         * button selected -- sends the query of the current summary
         * @param e the action event
         */
        public void actionPerformed(ActionEvent e) {
            JToggleButton button=(JToggleButton)e.getSource();
            if (!button.isSelected()) {
                button.setSelected(true);
                return; // button is up -- do nothing
            }
            
            // No response is awaited, so the button is released at once.
            currentSummary.sendGetQuery();
            button.setSelected(false);
        }
    }
    
    /**
     * deletes the current summary
     */
    class DeleteAction extends AbstractAction{
        
        /**
         * basic constructor: labels the button &quot;Delete&quot;
         */
        DeleteAction(){
            super("Delete");
        }
        
        /**
         * button selected -- deletes the selected summary
         * @param e the action event
         */
        public void actionPerformed(ActionEvent e) {
            JToggleButton button=(JToggleButton)e.getSource();
            if (!button.isSelected()) {
                button.setSelected(true);
                return; // button is up -- do nothing
            }
            // With no ID, the New entry is selected and there is nothing to delete.
            if (currentId==null) {
                new EtaErrorDialog("Please select a summary to delete",
                        ExecutionSummaryManager.this);
                button.setSelected(false);
                return;
            }
            Transaction.DeleteSummaryInformationRequest req=
                new Transaction.DeleteSummaryInformationRequest(currentId);
            // The ID is kept with the button because currentId may change before the response
            // arrives.
            req.setContextData(new Pair(button, currentId));
            req.queueOut(ExecutionSummaryManager.this);
            
        }
        
    }
    
    /**
     * used to track the requests
     */
    static class Pair{
        final AbstractButton button;
        
        final String id;
        
        public Pair(AbstractButton button, String id){
            this.button=button;
            this.id=id;
        }
        
        public AbstractButton getButton(){
            return button;
        }
        
        public String getId(){
            return id;
        }
    }
    
    /**
     * Class we represent the list lines with.
     */
    static class SummaryListLine {
        
        final String name;
        
        final String id;
        
        final String uri;
        
        /**
         * Constructor; the name is used as the label
         * (JComboBox uses toString)
         *
         * @param name the label of this summary
         * @param id   the ID of the summary
         * @param uri  the URI of the summary
         */
        public SummaryListLine(String name,
                String id, String uri) {
            this.name=name;
            this.id=id;
            this.uri=uri;
        }
        
        /**
         * the label of this line
         */
        public String toString() {
            // JComboBox shows this as the label. NEW_REPORT has a null ID and a null URI.
            return name;
        }
        
        /**
         * Basic get ID
         */
        public String getID(){
            return id;
        }
        
        /**
         * Basic get URI
         */
        public String getUri(){
            return uri;
        }
    }
    
}
