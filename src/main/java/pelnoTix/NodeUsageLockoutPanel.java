/*
 * Builds a form for viewing and editing one node-usage lockout, with an execution area (exec, node
 * and user fields), a start and end duration pair, and create and delete buttons. After
 * construction, run is queued on the event thread to request the user list and the node tree, and
 * their responses fill the two combo boxes. A GetNodeUsageInformationResponse loads one lockout
 * into the fields and decides whether it may be changed by hand. User edits then flow through
 * itemStateChanged and dateChanged into fieldsAltered, which gates the create button. Button
 * clicks send add, modify or delete requests, and each matching response shows a success dialog.
 */
package pelnoTix;

import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class NodeUsageLockoutPanel 
    extends JPanel
    implements 
        TransactionProcessor,
        DBAMProtocol,
        ActionListener,
        ItemListener,
        Runnable,
        DateChangeListener
{
    /**
     * Placeholder first entry of both combo boxes, carrying a null value; fieldsAltered compares
     * selections to it by identity to tell whether a real node and user were chosen.
     */
    private static final ComboItem nullItem =
        new ComboItem( "(null)", null );
    /**
     * The three label strings are compared by reference in actionPerformed, so the create button's
     * text must be set from these constants for a click to be recognised.
     */
    private static final String createString =
        "Create Lockout";
    private static final String modifyString =
        "Modify Lockout";
    private static final String deleteString =
        "Delete Lockout";

    /**
     * Key of the lockout currently loaded, or null when none is; it is sent as NUSE_ID on modify
     * and as the key on delete.
     */
    private String nodeUsageKey = null;
    private DateButton startDate;
    private DateButton endDate;
    private JTextField execIdent;
    private JComboBox nodeIdent;
    private JComboBox userIdent;
    private JButton createButton;
    private JButton deleteButton;

    public NodeUsageLockoutPanel()
    {
        // Three bordered sections are laid out in one row at grid columns 0, 1 and 2; only the
        // execution area has horizontal weight 1.0, so it alone absorbs extra width.
        super ( new GridBagLayout() );
        JPanel panel;
        EtaTitledBorder border;
        IntervalTester tester;
        GregorianCalendar calendar;

        // Section: Execution Area
        {
            panel = new JPanel ( new GridBagLayout() );

            panel.add (
                new JLabel ( "Exec:" ),
                PelnoTixMain.newGBC (
                    0, 0,
                    1, 1,
                    0.0, 0.0,
                    0
                    ) );
            panel.add (
                execIdent = new JTextField(),
                PelnoTixMain.newGBC (
                    1, 0,
                    1, 1,
                    1.0, 0.0,
                    0
                    ) );
            panel.add (
                new JLabel ( "Node:" ),
                PelnoTixMain.newGBC (
                    0, 1,
                    1, 1,
                    0.0, 0.0,
                    0
                    ) );
            panel.add (
                nodeIdent = new JComboBox ( new Object [] { nullItem } ),
                PelnoTixMain.newGBC (
                    1, 1,
                    1, 1,
                    1.0, 0.0,
                    0
                    ) );
            panel.add (
                new JLabel ( "User ID:" ),
                PelnoTixMain.newGBC (
                    0, 2,
                    1, 1,
                    0.0, 0.0,
                    0
                    ) );
            panel.add (
                userIdent = new JComboBox ( new Object [] { nullItem } ),
                PelnoTixMain.newGBC (
                    1, 2,
                    1, 1,
                    1.0, 0.0,
                    0
                    ) );

            // Exec is display-only: it is filled from a loaded lockout and cleared by
            // fieldsAltered, and the panel reads an empty exec as the sign of a manual lockout.
            execIdent .setEditable ( false );

            // A selection change in either combo goes through itemStateChanged to fieldsAltered.
            nodeIdent.addItemListener ( this );
            userIdent.addItemListener ( this );

            border = new EtaTitledBorder (
                " Execution Information "
                );
            border.setInsets ( new Insets ( 16, 6, 2, 6 ) );
            border.setTitleJustification ( 2 );
            panel .setBorder ( border );

            this.add (
                panel,
                PelnoTixMain.newGBC ( 0, 0, 1, 1, 1.0, 0.0, 0 )
                );
        }

        // Section: Duration Area
        {
            panel = new JPanel ( new GridBagLayout() );

            panel.add (
                new JLabel ( "Start Time:" ),
                PelnoTixMain.newGBC (
                    0, 0,
                    1, 1,
                    0.0, 0.0,
                    0
                    ) );
            panel.add (
                startDate = new DateButton(),
                PelnoTixMain.newGBC (
                    1, 0,
                    1, 1,
                    0.0, 0.0,
                    0
                    ) );
            panel.add (
                new JLabel ( "End Time:" ),
                PelnoTixMain.newGBC (
                    0, 1,
                    1, 1,
                    0.0, 0.0,
                    0
                    ) );
            calendar  = GuiProtocol.newCalendar();
            // The end time defaults to one hour after the calendar from GuiProtocol.newCalendar;
            // for example, a calendar at 10:00 makes the end button show 11:00.
            calendar.add ( GregorianCalendar.HOUR, 1 );
            panel.add (
                endDate = new DateButton ( calendar.getTime() ),
                PelnoTixMain.newGBC (
                    1, 1,
                    1, 1,
                    0.0, 0.0,
                    0
                    ) );

            border = new EtaTitledBorder (
                " Duration "
                );
            border.setInsets ( new Insets ( 16, 6, 2, 6 ) );
            border.setTitleJustification ( 2 );
            panel .setBorder ( border );

            this.add (
                panel,
                PelnoTixMain.newGBC ( 1, 0, 1, 1, 0.0, 0.0, 0 )
                );
        }

        // Section: Special Controls Area
        {
            panel = new JPanel ( new GridLayout ( 2, 1 ) );

            panel.add (
                createButton = new JButton ( createString )
                );
            panel.add (
                deleteButton = new JButton ( deleteString )
                );

            // Both buttons start disabled and are enabled only by loading a manual lockout or by
            // edits that complete the form.
            createButton.setEnabled ( false );
            deleteButton.setEnabled ( false );

            createButton.addActionListener ( this );
            deleteButton.addActionListener ( this );

            border = new EtaTitledBorder (
                " Manual Lockout "
                );
            border.setInsets ( new Insets ( 16, 6, 2, 6 ) );
            border.setTitleJustification ( 2 );
            panel .setBorder ( border );

            this.add (
                panel,
                PelnoTixMain.newGBC ( 2, 0, 1, 1, 0.0, 0.0, 0 )
                );
        }

        // The interval tester is given both date buttons and this panel, and both it and the panel
        // listen on each button, so any date edit also reaches fieldsAltered.
        tester = new IntervalTester (
            startDate, null,
            endDate,   null,
            this
            );
        startDate.addDateChangeListener ( tester );
        startDate.addDateChangeListener ( this );
        endDate  .addDateChangeListener ( tester );
        endDate  .addDateChangeListener ( this );

        // Deferring run to the event queue sends the initial requests only after construction has
        // finished.
        SwingUtilities.invokeLater ( this );
    }

    /**
     * Requests the data for the two combo boxes; each response appends items after nullItem, which
     * stays first.
     */
    @Override
    public void run()
    {
        // Using items available to us now
        // initiate multiple transactions
        
        new Transaction.GetUserListRequest().queueOut ( this );
        
        new Transaction.GetNodeTreeRequest().queueOut ( this );
    }

    @Override
    public void processTransaction ( Transaction t )
    {
        // Generic entry point; the transaction goes to Relay along with this panel.
        Relay.processTransaction ( this, t );
    }

    public void processTransaction (
        Transaction.GetUserListResponse t
        )
    {
        int keyIndex;
        int identIndex;

        // Column positions are looked up by header name, so the order of columns in the response
        // does not matter.
        keyIndex = (((TransactionBody.Table)t.body) .header) .indexOf ( "USER_KEY" );
        identIndex = (((TransactionBody.Table)t.body) .header) .indexOf ( "USER_IDENTIFICATION" );

        // Rows are sorted in place by the identification column, so users appear in that order
        // after nullItem; each item shows the identification and carries the user key as its
        // value.
        Collections.sort ( (List) t.body, new TransactionBody.TableRowByColumnComparator ( identIndex ) );

        for ( TransactionBody.TableRow r : t.body ) {
            userIdent.addItem ( new ComboItem (
                r.getString ( identIndex ),
                r.getString ( keyIndex )
                ) );
        }
    }

    public void processTransaction (
        Transaction.GetNodeTreeResponse t
        )
    {
        TransactionBody.Table table = t.body;
        // The TreeSet orders the node items by ComboItemComparator and keeps only one of any items
        // that the comparator reports as equal.
        TreeSet items = new TreeSet ( new ComboItem.ComboItemComparator() );

        int idIndex = table .header .indexOf ( "NODE_ID" );
        int labelIndex = table .header .indexOf ( "Label" );

        for ( TransactionBody.TableRow r : t.body ) {
            // Rows with an empty NODE_ID are left out of the node list.
            if ( ! "".equals ( r.getString(idIndex) ) ) {
                items.add ( new ComboItem (
                    r.getString ( labelIndex ),
                    r.getString ( idIndex )
                    ) );
            }
        }

        for ( Object obj : items ) {
            nodeIdent.addItem ( obj );
        }
    }

    // Set while the fields are filled from a response, so that
    // the resulting change events are not taken as user edits.

    private boolean updating = false;

    public void processTransaction (
        Transaction.GetNodeUsageInformationResponse t
        )
    {
        // The flag is raised before any field is set, so the selection and date events fired below
        // return early from fieldsAltered instead of clearing exec and re-gating the buttons.
        updating = true;

        TransactionBody.Table table = t.body;

        TransactionBody.TableColumn col;

        col = table .get ( 0, "NUSE_ID" );
        // A missing NUSE_ID column gives a null key, which later selects the branch with no
        // lockout loaded.
        nodeUsageKey = col != null ? col.toString () : null;
        execIdent.setText ( table .getString ( 0, "EXEC_IDENTIFICATION" ) );

        col = table .get ( 0, "NUSE_NODE_ID" );
        String nodeKey = col != null ? col.toString () : null;
        col = table .get ( 0, "NODE_HOST" );
        // Node and user selections are built from the key and display columns of row 0; when the
        // display column is missing, the combo falls back to nullItem.
        nodeIdent.setSelectedItem ( col != null ? new ComboItem ( col.toString(), nodeKey ) : nullItem );

        col = table .get ( 0, "NUSE_USER_ID" );
        String userKey = col != null ? col.toString () : null;
        col = table .get ( 0, "USER_IDENTIFICATION" );
        userIdent.setSelectedItem ( col != null ? new ComboItem ( col.toString(), userKey ) : nullItem );

        // Both dates are cleared first, so a parse failure leaves any date not yet parsed empty:
        // if the start parses and the end does not, start keeps its value and end stays null.
        startDate.setDate ( null );
        endDate  .setDate ( null );
        try {
            col = table .get ( 0, "NUSE_START_TIME" );
            startDate.setDate ( col != null ? GuiProtocol.getDateTimeFromSQL ( col.toString () ) : null );
            col = table .get ( 0, "NUSE_END_TIME" );
            endDate  .setDate ( col != null ? GuiProtocol.getDateTimeFromSQL ( col.toString () ) : null );
        } catch ( ParseException x ) {
            // unparseable dates are left unset
        }

        // We are trying to determine if the lockout in question
        // is a  manual lockout or a lockout produced through a job
        // execution.  We do this heuristically here.

        if ( nodeUsageKey == null )
        {
            // No lockout selected, nothing to create or delete yet.
            createButton.setText    ( createString );
            createButton.setEnabled ( false );
            deleteButton.setEnabled ( false );
        }
        else if ( execIdent.getText().length() > 0 )
        {
            // Cannot be manually modified
            createButton.setText    ( createString );
            // A non-empty exec identification marks a lockout produced by a job execution, so both
            // buttons stay disabled.
            createButton.setEnabled ( false );
            deleteButton.setEnabled ( false );
        }
        else
        {
            // Can be manually modified
            createButton.setText    ( modifyString );
            // The create button is relabelled for modify but left disabled until an edit passes
            // fieldsAltered; delete is available right away for the loaded key.
            createButton.setEnabled ( false );
            deleteButton.setEnabled ( true  );
        }

        // The flag is cleared only at the end, after all fields and buttons are set.
        updating = false;
    }

    public void processTransaction (
        Transaction.AddNodeUsageInformationResponse t
        )
    {
        // Each of the three success responses shows the same dialog; the form is not reloaded
        // here.
        new EtaErrorDialog ( "Success", this, "Manual Lockout", 1 );
    }

    public void processTransaction (
        Transaction.ModifyNodeUsageInformationResponse t
        )
    {
        new EtaErrorDialog ( "Success", this, "Manual Lockout", 1 );
    }

    public void processTransaction (
        Transaction.DeleteNodeUsageInformationResponse t
        )
    {
        new EtaErrorDialog ( "Success", this, "Manual Lockout", 1 );
    }

    @Override
    public void actionPerformed ( ActionEvent e )
    {
        Transaction t;

        // The create button serves both add and modify; its current text, compared by reference to
        // the constants, chooses the request.
        if (
            e.getSource() == createButton
            && createButton.getText() == createString
            )
        {
            // Both selections are cast to ComboItem, and fieldsAltered enables this button only
            // once neither is nullItem and both dates are set. The dates are sent as the buttons'
            // displayed text.
            t = new Transaction.AddNodeUsageInformationRequest (
                new TransactionBody.Table ( new TransactionBody.TableItem[] {
                    new TransactionBody.TableItem ( "NUSE_NODE_ID", ((ComboItem)nodeIdent.getSelectedItem()) .getValueString() ),
                    new TransactionBody.TableItem ( "NUSE_USER_ID", ((ComboItem)userIdent.getSelectedItem()) .getValueString() ),
                    new TransactionBody.TableItem ( "NUSE_START_TIME", startDate.getText() ),
                    new TransactionBody.TableItem ( "NUSE_END_TIME",   endDate.getText() )
                    } )
                );
            // The button that issued the request is attached as context data.
            t.setContextData ( createButton );
            t.queueOut ( this );
        }
        else if (
            e.getSource() == createButton
            && createButton.getText() == modifyString
            )
        {
            // Sends the same fields as the add request plus NUSE_ID; the button carries this label
            // only after a lockout with a non-null key was loaded, so nodeUsageKey is set here.
            t = new Transaction.ModifyNodeUsageInformationRequest (
                new TransactionBody.Table ( new TransactionBody.TableItem[] {
                    new TransactionBody.TableItem ( "NUSE_ID", nodeUsageKey ),
                    new TransactionBody.TableItem ( "NUSE_NODE_ID", ((ComboItem)nodeIdent.getSelectedItem()) .getValueString() ),
                    new TransactionBody.TableItem ( "NUSE_USER_ID", ((ComboItem)userIdent.getSelectedItem()) .getValueString() ),
                    new TransactionBody.TableItem ( "NUSE_START_TIME", startDate.getText() ),
                    new TransactionBody.TableItem ( "NUSE_END_TIME",   endDate.getText() )
                    } )
                );
            t.setContextData ( createButton );
            t.queueOut ( this );
        }
        else if ( e.getSource() == deleteButton )
        {
            // Delete is enabled only for a loaded lockout without an exec identification, and any
            // edit disables it, so the key sent here comes from that load.
            t = new Transaction.DeleteNodeUsageInformationRequest ( nodeUsageKey );
            t.setContextData ( deleteButton );
            t.queueOut ( this );
        }
    }

    @Override
    public void itemStateChanged (
        ItemEvent e
        )
    {
        // A combo selection change fires a DESELECTED event for the old item and a SELECTED event
        // for the new one; ignoring the first keeps fieldsAltered to one call per change.
        if ( e.getStateChange() == ItemEvent.DESELECTED ) return;

        fieldsAltered();
    }

    @Override
    public void dateChanged ()
    {
        fieldsAltered();
    }

    /**
     * Treats any edit as turning the form into a manual lockout: exec is cleared, delete is
     * disabled, and create is enabled only when a node, a user and both dates are set. The create
     * button's text is kept, so after editing a loaded manual lockout, a click still sends a
     * modify.
     */
    public void fieldsAltered ()
    {

        // Returns at once while a response is being loaded.
        if ( updating ) return;

        // User has fiddled with something, we must now make
        // the exec ident reflect that we are dealing with
        // a manual job lockout.

        execIdent .setText ( "" );
        deleteButton.setEnabled ( false );

        if (
            nodeIdent .getSelectedItem() != nullItem
            && userIdent .getSelectedItem() != nullItem
            && startDate .getDate () != null
            && endDate   .getDate () != null
            )
        {
            createButton.setEnabled ( true  );
        }
        else
        {
            createButton.setEnabled ( false );
        }

    }

}
