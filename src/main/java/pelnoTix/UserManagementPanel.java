/*
 * Builds a scrollable Swing form for viewing, creating, editing and deleting user accounts, and
 * exchanges user records with a back end through queued Transaction requests whose responses are
 * handled by the typed processTransaction overloads. Each field is registered in mMapping under
 * its column name, so readTable fills fields from a one-row table and makeTable turns the form
 * back into a table holding only values that differ from mCache. A combo box lists users: picking
 * one requests that user's record, and its first entry blanks the form for a new user.
 * Construction ends by scheduling run on the event thread, which requests the current user's
 * record and the user list. Any document edit enables Save and disables Delete until a record is
 * loaded or saved again.
 */
package pelnoTix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.JTextComponent;

/**
 * Serves as an access-controlled component whose access id is the text of the hidden USER_KEY
 * field.
 */
public class UserManagementPanel
    extends JScrollPane
    implements Runnable, TransactionProcessor, DBAMProtocol, PropertyChangeListener, ItemListener, UndoableEditListener, AccessControlledComponent
{
    private static final int debug = 0;

    /**
     * Single-row table last loaded or saved; makeTable sends only fields whose text differs from
     * it, and null means a blank or new-user form.
     */
    private TransactionBody.Table mCache;
    /**
     * Column name to field; it also holds the PASSWORD_CONFIRM pseudo-column and a USER_KEY field
     * that is never added to any panel.
     */
    private final Hashtable<String, JTextComponent> mMapping = new Hashtable<String, JTextComponent>();
    private JButton mApply, mDelete;

    /**
     * Serves as the first combo entry's label and value, and as the USER_KEY text after blankForm;
     * ApplyAction compares the key against it to choose add or modify.
     */
    private static final String NEW_USER = "New User...";
    /**
     * Key for the confirmation field; only its match with USER_PASSWORD matters, since makeTable
     * never emits it as a column.
     */
    private static final String PASSWORD_CONFIRM = "PASSWORD_CONFIRM";
    
	public UserManagementPanel()
	{
        setName("User Management");

	    // Hidden holder for the current user's key; getAccessId and getCurrentKey read it, and
	    // readTable replaces it with a fresh field for each record loaded.
	    mMapping.put("USER_KEY", new JTextField(""));

        SpringLayout layout;
        JPanel accountInfo, loginInfo, descriptions, contactInfo, buttons, main;
        JLabel FirstLabel, LastLabel, PasswordLabel, ConfirmLabel, HomeLabel, WorkLabel, CellLabel, PagerLabel;

        // account information panel
	    layout = new SpringLayout();
	    accountInfo = new JPanel(layout);
	    accountInfo.setBorder(new TitledBorder(" Account Information "));

        Component temp, ident;
        // The type field is read-only and anchors the top-left corner that every other row in this
        // panel is placed against.
        temp = addToPanel(accountInfo, "USER_TYPE", 5, false);
        // Capping the maximum at the preferred size stops SpringLayout from stretching this field.
        temp.setMaximumSize(temp.getPreferredSize());
        ident = addToPanel(accountInfo, "USER_IDENTIFICATION", 10, true);
        ident.setMaximumSize(ident.getPreferredSize());
        accountInfo.add(FirstLabel = new JLabel("First Name:"));
        JTextComponent fName = addToPanel(accountInfo, "USER_NAME_FIRST", 10, true);
        accountInfo.add(LastLabel = new JLabel("Last Name:"));
        JTextComponent lName = addToPanel(accountInfo, "USER_NAME_LAST", 10, true);
        
	    layout.putConstraint(SpringLayout.NORTH, temp, 0, SpringLayout.NORTH, accountInfo);
	    layout.putConstraint(SpringLayout.WEST, temp, 5, SpringLayout.WEST, accountInfo);
        
	    // clear width constraints for name fields
	    layout.getConstraints(fName).setWidth(null);
        layout.getConstraints(lName).setWidth(null);
        
        // set eastern edges
	    layout.putConstraint(SpringLayout.EAST, fName, 0, SpringLayout.EAST, ident);
        layout.putConstraint(SpringLayout.EAST, lName, 0, SpringLayout.EAST, ident);
        
        // and western edges
        layout.putConstraint(SpringLayout.WEST, FirstLabel, 0, SpringLayout.WEST, temp);
        layout.putConstraint(SpringLayout.WEST, LastLabel, 0, SpringLayout.WEST, temp);
        layout.putConstraint(SpringLayout.WEST, ident, 5, SpringLayout.EAST, FirstLabel);
	    layout.putConstraint(SpringLayout.WEST, fName, 5, SpringLayout.EAST, FirstLabel);
        layout.putConstraint(SpringLayout.WEST, lName, 5, SpringLayout.EAST, FirstLabel);
	    
        layout.putConstraint(SpringLayout.NORTH, FirstLabel, 5, SpringLayout.SOUTH, temp);
        layout.putConstraint(SpringLayout.NORTH, LastLabel, 5, SpringLayout.SOUTH, FirstLabel);
        
        // clear y constraints for fields
        layout.getConstraints(ident).setY(null);
        layout.getConstraints(fName).setY(null);
        layout.getConstraints(lName).setY(null);
        
        // and vertically align fields so they don't move
	    layout.putConstraint(SpringLayout.SOUTH, ident, 0, SpringLayout.SOUTH, temp);
        layout.putConstraint(SpringLayout.SOUTH, fName, 2, SpringLayout.SOUTH, FirstLabel);
        layout.putConstraint(SpringLayout.SOUTH, lName, 2, SpringLayout.SOUTH, LastLabel);
        // Clearing the container's width and height lets its east and south edges follow its
        // contents, so the panel's preferred size is derived from them.
        layout.getConstraints(accountInfo).setWidth(null);
        layout.putConstraint(SpringLayout.EAST, accountInfo, 5, SpringLayout.EAST, ident);
        layout.getConstraints(accountInfo).setHeight(null);
        layout.putConstraint(SpringLayout.SOUTH, accountInfo, 5, SpringLayout.SOUTH, LastLabel);

	    layout = new SpringLayout();
	    loginInfo = new JPanel(layout);
        loginInfo.setBorder(new TitledBorder(" Login Information "));
        
        loginInfo.add(PasswordLabel = new JLabel("New Password:"));
        temp = addToPanel(loginInfo, "USER_PASSWORD", 6, true);
        temp.setMaximumSize(temp.getPreferredSize());
        loginInfo.add(ConfirmLabel = new JLabel("Confirm:"));
        // The confirm field's width comes from its left edge after the label and its right edge
        // matching the password field.
        JTextComponent confirm = addToPanel(loginInfo, PASSWORD_CONFIRM, 6, true);
        
	    layout.putConstraint(SpringLayout.NORTH, PasswordLabel, 0, SpringLayout.NORTH, loginInfo);
        layout.putConstraint(SpringLayout.WEST, PasswordLabel, 5, SpringLayout.WEST, loginInfo);
        
	    // clear width constraint for confirm field
        layout.getConstraints(confirm).setWidth(null);
        
        // set eastern edges
        layout.putConstraint(SpringLayout.EAST, confirm, 0, SpringLayout.EAST, temp);
        
        // and western edges
        layout.putConstraint(SpringLayout.WEST, ConfirmLabel, 0, SpringLayout.WEST, PasswordLabel);
        layout.putConstraint(SpringLayout.WEST, temp, 5, SpringLayout.EAST, PasswordLabel);
        layout.putConstraint(SpringLayout.WEST, confirm, 5, SpringLayout.EAST, PasswordLabel);
         
        layout.putConstraint(SpringLayout.NORTH, ConfirmLabel, 5, SpringLayout.SOUTH, PasswordLabel);
        
        // clear y constraints for fields
        layout.getConstraints(temp).setY(null);
        layout.getConstraints(confirm).setY(null);
        
        // and vertically align fields so they don't move
        layout.putConstraint(SpringLayout.SOUTH, temp, 0, SpringLayout.SOUTH, PasswordLabel);
        layout.putConstraint(SpringLayout.SOUTH, confirm, 2, SpringLayout.SOUTH, ConfirmLabel);
        layout.getConstraints(loginInfo).setWidth(null);
        layout.putConstraint(SpringLayout.EAST, loginInfo, 5, SpringLayout.EAST, temp);
        layout.getConstraints(loginInfo).setHeight(null);
        layout.putConstraint(SpringLayout.SOUTH, loginInfo, 5, SpringLayout.SOUTH, ConfirmLabel);

        descriptions = new JPanel(new GridLayout(1,1));
        descriptions.setBorder(new TitledBorder(" Description "));
        // A one-cell GridLayout lets the description text area fill the whole titled panel.
        addToPanel(descriptions, "USER_DESCRIPTION", 20, true);

        layout = new SpringLayout();
        contactInfo = new JPanel(layout);
        contactInfo.setBorder(new TitledBorder(" Contact Information "));
        
        contactInfo.add(temp = new JLabel("e-mail:"));
        contactInfo.add(HomeLabel = new JLabel("Home #:"));
        contactInfo.add(WorkLabel = new JLabel("Work #:"));
        contactInfo.add(CellLabel = new JLabel("Cell #:"));
        contactInfo.add(PagerLabel = new JLabel("Pager #:"));
        // The e-mail field sets the right edge of this panel; the cell and pager fields are
        // right-aligned to it, and their labels sit 5 pixels to their left.
        JTextComponent email = addToPanel(contactInfo, "USER_EMAIL_ADDRESS", 30, true);
        JTextComponent work = addToPanel(contactInfo, "USER_NUMBER_WORK", 9, true);
        JTextComponent home = addToPanel(contactInfo, "USER_NUMBER_HOME", 9, true);
        JTextComponent cell = addToPanel(contactInfo, "USER_NUMBER_CELL", 9, true);
        JTextComponent pager = addToPanel(contactInfo, "USER_NUMBER_PAGER", 9, true);

        layout.putConstraint(SpringLayout.NORTH, temp, 0, SpringLayout.NORTH, contactInfo);
	    layout.putConstraint(SpringLayout.WEST, temp, 5, SpringLayout.WEST, contactInfo);
        
	    // clear x constraints for cell and pager labels and fields
	    layout.getConstraints(CellLabel).setX(null);
        layout.getConstraints(PagerLabel).setX(null);
	    layout.getConstraints(cell).setX(null);
        layout.getConstraints(pager).setX(null);
        
        // set eastern edges
	    layout.putConstraint(SpringLayout.EAST, CellLabel, -5, SpringLayout.WEST, cell);
        layout.putConstraint(SpringLayout.EAST, PagerLabel, -5, SpringLayout.WEST, pager);
        layout.putConstraint(SpringLayout.EAST, cell, 0, SpringLayout.EAST, email);
        layout.putConstraint(SpringLayout.EAST, pager, 0, SpringLayout.EAST, email);
        
        // and western edges
        layout.putConstraint(SpringLayout.WEST, WorkLabel, 0, SpringLayout.WEST, temp);
        layout.putConstraint(SpringLayout.WEST, HomeLabel, 0, SpringLayout.WEST, temp);
        layout.putConstraint(SpringLayout.WEST, work, 5, SpringLayout.EAST, HomeLabel);
	    layout.putConstraint(SpringLayout.WEST, home, 5, SpringLayout.EAST, HomeLabel);
        layout.putConstraint(SpringLayout.WEST, email, 5, SpringLayout.EAST, HomeLabel);

        layout.putConstraint(SpringLayout.NORTH, WorkLabel, 5, SpringLayout.SOUTH, temp);
        layout.putConstraint(SpringLayout.NORTH, HomeLabel, 5, SpringLayout.SOUTH, WorkLabel);
        // Cell and pager labels share the rows of the work and home labels, giving two columns of
        // phone numbers.
        layout.putConstraint(SpringLayout.NORTH, CellLabel, 0, SpringLayout.NORTH, WorkLabel);
        layout.putConstraint(SpringLayout.NORTH, PagerLabel, 0, SpringLayout.NORTH, HomeLabel);
        
        // clear y constraints for fields
	    layout.getConstraints(work).setY(null);
        layout.getConstraints(cell).setY(null);
	    layout.getConstraints(home).setY(null);
        layout.getConstraints(pager).setY(null);
	    layout.getConstraints(email).setY(null);
        
        // and vertically align fields so they don't move
	    layout.putConstraint(SpringLayout.SOUTH, email, 2, SpringLayout.SOUTH, temp);
        layout.putConstraint(SpringLayout.SOUTH, work, 2, SpringLayout.SOUTH, WorkLabel);
        layout.putConstraint(SpringLayout.SOUTH, cell, 2, SpringLayout.SOUTH, CellLabel);
        layout.putConstraint(SpringLayout.SOUTH, home, 2, SpringLayout.SOUTH, HomeLabel);
        layout.putConstraint(SpringLayout.SOUTH, pager, 2, SpringLayout.SOUTH, PagerLabel);
        layout.getConstraints(contactInfo).setWidth(null);
        layout.putConstraint(SpringLayout.EAST, contactInfo, 5, SpringLayout.EAST, email);
        layout.getConstraints(contactInfo).setHeight(null);
        // The panel's bottom follows the home row, the lower of the two phone rows.
        layout.putConstraint(SpringLayout.SOUTH, contactInfo, 5, SpringLayout.SOUTH, home);

        // button panel, laid out by layoutButtonPanel
		buttons = new JPanel();
        buttons.setBorder(new TitledBorder(""));
        
        buttons.add(mUserPopup = new JComboBox());
        // Index 0 is always the new-user entry; readTable checks for index 0 to decide whether to
        // select the loaded user.
        mUserPopup.addItem(new ComboItem<String>(NEW_USER, NEW_USER));
        mUserPopup.setMaximumSize(mUserPopup.getPreferredSize());
        mUserPopup.addItemListener(this);

        buttons.add(mApply = new JButton(ApplyAction));
        // Save and Delete start disabled; edits and loaded records switch them on.
        mApply.setEnabled(false);
        buttons.add(mDelete = new JButton(DeleteAction));
        mDelete.setEnabled(false);        

        layoutButtonPanel(buttons);

        // now put the containers in place
	    layout = new SpringLayout();
        main = new JPanel(layout);
        
        main.add(accountInfo);
        main.add(loginInfo);
        main.add(contactInfo);
        main.add(descriptions);
        main.add(buttons);
        
        // first row: account, login
	    layout.putConstraint(SpringLayout.NORTH, accountInfo, 0,
	            SpringLayout.NORTH, main);
        layout.putConstraint(SpringLayout.WEST, accountInfo, 0,
                SpringLayout.WEST, main);

	    // Clearing the login panel's height and binding its top and bottom to the account panel
	    // keeps the first row one height.
	    layout.getConstraints(loginInfo).setHeight(null);
	    layout.putConstraint(SpringLayout.SOUTH, loginInfo, 0,
	            SpringLayout.SOUTH, accountInfo);
	    layout.putConstraint(SpringLayout.NORTH, loginInfo, 0,
	            SpringLayout.NORTH, accountInfo);
	    layout.putConstraint(SpringLayout.WEST, loginInfo, 0,
	            SpringLayout.EAST, accountInfo);

        // second row: contactInfo
	    layout.putConstraint(SpringLayout.NORTH, contactInfo, 0,
	            SpringLayout.SOUTH, accountInfo);
	    // The contact panel spans from the account panel's left edge to the login panel's right
	    // edge, and the description row below copies that span.
	    layout.getConstraints(contactInfo).setWidth(null);
	    layout.putConstraint(SpringLayout.EAST, contactInfo, 0,
	            SpringLayout.EAST, loginInfo);
	    layout.putConstraint(SpringLayout.WEST, contactInfo, 0,
	            SpringLayout.WEST, accountInfo);

		// third row: descriptions
	    layout.putConstraint(SpringLayout.NORTH, descriptions, 0,
	            SpringLayout.SOUTH, contactInfo);
	    layout.getConstraints(descriptions).setWidth(null);
	    layout.putConstraint(SpringLayout.EAST, descriptions, 0,
	            SpringLayout.EAST, contactInfo);
	    layout.putConstraint(SpringLayout.WEST, descriptions, 0,
	            SpringLayout.WEST, contactInfo);

		// fourth row: buttons
	    layout.putConstraint(SpringLayout.NORTH, buttons, 5,
	            SpringLayout.SOUTH, descriptions);
	    layout.getConstraints(buttons).setWidth(null);
        layout.putConstraint(SpringLayout.EAST, buttons, -2,
            SpringLayout.EAST, descriptions);
        layout.putConstraint(SpringLayout.WEST, buttons, 2,
            SpringLayout.WEST, descriptions);

        // finally set the extents of the whole panel
	    layout.getConstraints(main).setHeight(null);
        layout.putConstraint(SpringLayout.SOUTH, main, 3,
            SpringLayout.SOUTH, buttons);
	    layout.getConstraints(main).setWidth(null);
        layout.putConstraint(SpringLayout.EAST, main, 0,
            SpringLayout.EAST, buttons);

		// set the viewport view to be the main panel
		main.setMaximumSize(main.getPreferredSize());
		setViewportView(main);

		// Deferring run until after construction queues the initial requests only once the panel's
		// fields and combo box exist.
		SwingUtilities.invokeLater(this);
	}

	/**
	 * this method causes the strip of buttons at the bottom of the panel
	 * to be laid out left to right without having to compute the location
	 * of each button individually.
	 */
    private void layoutButtonPanel(JPanel panel)
    {
        // Each component is top-aligned with the panel and placed one gap to the right of the one
        // before; the panel's right edge sits one gap past the last component.
        SpringLayout mainLayout = new SpringLayout();
	    panel.setLayout(mainLayout);
	    // Gap spring of minimum 5, preferred 5 and maximum 65536 pixels, so the gaps may widen
	    // when the panel is given more width.
	    Spring width = Spring.constant(5, 5, 65536);

	    Component[] comps = panel.getComponents();
        // An empty panel keeps the new SpringLayout with no constraints.
        if (comps.length == 0)
            return;
	    mainLayout.putConstraint(SpringLayout.NORTH, comps[0], 
	            0,
	            SpringLayout.NORTH, panel);
	    mainLayout.putConstraint(SpringLayout.WEST, comps[0], 
	            width,
	            SpringLayout.WEST, panel);
        for(int i = 1; i < comps.length; i++)
        {
            mainLayout.putConstraint(SpringLayout.NORTH, comps[i], 
        	            0,
        	            SpringLayout.NORTH, panel);
            mainLayout.putConstraint(SpringLayout.WEST, comps[i], 
                    width,
                    SpringLayout.EAST, comps[i-1]);
        }
        
	    // Clearing the panel's width lets its east edge follow the last component, so the
	    // preferred width is the sum of the components and gaps.
	    mainLayout.getConstraints(panel).setWidth(null);
	    
	    mainLayout.putConstraint(SpringLayout.EAST, panel, 
                width, // this is a spring with a max value set
                SpringLayout.EAST, comps[comps.length - 1]);

	    mainLayout.getConstraints(panel).setHeight(null);
	    // The panel's height comes from the last component only, two pixels below its bottom.
	    mainLayout.putConstraint(SpringLayout.SOUTH, panel, 
                2,
                SpringLayout.SOUTH, comps[comps.length - 1]);

	    panel.revalidate();
    }
    
    /**
     * Creates the text component for the given column, registers it in the
     * mapping and adds it to the container.
     */
    private JTextComponent addToPanel(Container p, String s, int i, boolean writable)
    {
        // Picks the field type from the column name: bold borderless text for USER_TYPE, a
        // validating formatted field for USER_IDENTIFICATION, password fields for any name
        // containing PASSWORD, a wrapping four-row area for USER_DESCRIPTION, and a plain text
        // field otherwise.
        JTextComponent field = null;
        if ("USER_TYPE".equals(s))
        {
            field = new JTextField(i);
            field.setBorder(null);
            field.setFont(field.getFont().deriveFont(Font.BOLD));
            field.setRequestFocusEnabled(false);
        }
        else if ("USER_IDENTIFICATION".equals(s))
        {
            // The format accepts only letters and digits, and the editValid listener recolours the
            // field whenever validity changes.
            field = new JFormattedTextField(new UserIdentFormat());
            ((JFormattedTextField)field).setColumns(i);
            ((JFormattedTextField)field).addPropertyChangeListener("editValid", this);
        }
        else if (s.contains("PASSWORD"))
        {
            field = new JPasswordField(i);
        }
        else if ("USER_DESCRIPTION".equals(s))
        {
        	field = new JTextArea(4, i);
        	field.setBorder(new LineBorder(Color.black, 1));
        	((JTextArea)field).setLineWrap(true);
        	((JTextArea)field).setWrapStyleWord(true);
        }
        else
        {
            field = new JTextField(i);
        }
        
        field.setEditable(writable);
        // Listening on every field's document is what lets undoableEditHappened enable Save after
        // any change.
        field.getDocument().addUndoableEditListener(this);
        // Registering under the column name is what readTable, makeTable and blankForm rely on to
        // find the field.
        mMapping.put(s, field);
        p.add(field);
        return field;
    }
    
    /**
     * Receives only editValid changes from the identification field; a read-only field gets a null
     * background, which inherits its parent's colour.
     */
    public void propertyChange(PropertyChangeEvent pce) {    	
    	JFormattedTextField field = (JFormattedTextField)pce.getSource();

    	if(field.isEditable() == false) {
    		field.setBackground(null);    		
    		return;
    	}
    	
    	// White marks text the format accepts, red text it rejects; for example "jdoe42" stays
    	// white and "j.doe" turns red.
    	if(pce.getNewValue().equals(Boolean.TRUE)) {
    		field.setBackground(Color.WHITE);
    	} else {
    		field.setBackground(Color.RED);
    	}    	
    }
    
    private JComboBox	mUserPopup = null;	// user selector combobox

	public void itemStateChanged(ItemEvent e)
	{
		// A change of selection fires a DESELECTED event for the old item and a SELECTED event for
		// the new one; only the latter is acted on.
		if (e.getStateChange() == ItemEvent.DESELECTED)
			return;
		
		ComboItem<String> i = (ComboItem<String>)e.getItem();
		
		try
		{
			// Choosing the new-user entry blanks the form instead of requesting a record, and a
			// new user cannot be deleted.
			if (NEW_USER.equals(i.getValueString()))
			{
				mDelete.setEnabled(false);
				blankForm();
				return;
			}
			
			mDelete.setEnabled(true);
			// When readTable has just selected the loaded user, the key already matches, so no
			// second request is sent.
			if (i.getValueString().equals(getCurrentKey()))
				return;
		}
		catch (NullPointerException ex)
		{
		}
		
		// The response is handled by processTransaction(GetUserInformationResponse), which loads
		// the record with readTable.
		new Transaction.GetUserInformationRequest(i.getValueString()).queueOut(this);
	}

    /**
     * Programmatic setText calls also fire edits, which is why readTable resets the buttons after
     * filling the fields.
     */
    public void undoableEditHappened(UndoableEditEvent e)
    {
        mApply.setEnabled(true);
        mDelete.setEnabled(false);
    }
    
	public void run()
	{
		// With no key given, the request asks for the record of the current user.
		new Transaction.GetUserInformationRequest().queueOut(this);

        // load a list of available users from the dbam
        TransactionBody.Table userTypeQuery = new TransactionBody.Table(DispatcherProtocol.EFileFormat.eFileFormat_QueryTable,
                new TransactionBody.TableItem[] { new TransactionBody.TableItem("USER_TYPE", "user") });
        // The list query asks only for rows whose USER_TYPE is "user".
        Transaction.GetUserListRequest getList = new Transaction.GetUserListRequest(userTypeQuery);
        getList.queueOut(this);
	}
	
    public void processTransaction(Transaction t)
    {
        Relay.processTransaction(this, t);
    }
    
    public void processTransaction(Transaction.GetUserInformationResponse t)
    {
        readTable(t.body);
    }
    
    public void processTransaction(Transaction.ModifyUserInformationResponse t)
    {
        // The saved row becomes the new baseline, so the next makeTable sends only changes made
        // after this save.
        mCache = t.body;

        mApply.setEnabled(false);
        mDelete.setEnabled(true);
    }
    
    public void processTransaction(Transaction.AddUserInformationResponse t)
    {
		// The combo item is labelled with the identification and carries the key as its value.
		String userIdent = t.body.getString(0, "USER_IDENTIFICATION");
		String userKey = t.body.getString(0, "USER_KEY");
		ComboItem<String> newUser = new ComboItem<String>(userIdent, userKey);
		mUserPopup.addItem(newUser);
		// Selecting the item fires itemStateChanged while the form still holds the earlier key,
		// before readTable loads the returned row.
		mUserPopup.setSelectedItem(newUser);

        readTable(t.body);
    }

    public void processTransaction(Transaction.DeleteUserInformationResponse t)
    {
		// The context data is the combo item that was selected when DeleteAction queued the
		// request.
		mUserPopup.removeItem(t.getContextData());
    }

    public void processTransaction(Transaction.GetUserListResponse t)
    {
		// Column positions are looked up once from the header and applied to every row.
		int identPos = ((TransactionBody.Table) t.body).header.indexOf("USER_IDENTIFICATION");
		int keyPos = ((TransactionBody.Table) t.body).header.indexOf("USER_KEY");
		
		for(Iterator r = t.body.iterator(); r.hasNext();)
		{
            TransactionBody.TableRow row = (TransactionBody.TableRow)r.next();
            ComboItem<String> newItem = new ComboItem<String>(row.getString(identPos), row.getString(keyPos));
            Object currentUser;
            
            switch (row.eRecordOperator)
            {
            // A created row whose key matches the loaded form is selected, so the combo reflects a
            // record that arrived before the list did.
            case eRecordOperator_Create:
            	mUserPopup.addItem(newItem);
            	if (row.getString(keyPos).equals(getCurrentKey()))
            		mUserPopup.setSelectedIndex(mUserPopup.getItemCount() - 1);
            	break;

            case eRecordOperator_Update:
            	currentUser = mUserPopup.getSelectedItem();
            	// The item listener is detached during the update so removing and re-adding the
            	// item does not blank the form or request a record.
            	mUserPopup.removeItemListener(this);
            	// Removal finds the old entry through ComboItem equality, and the re-added entry
            	// goes to the end of the list; the previous selection is restored if it was this
            	// user.
            	mUserPopup.removeItem(newItem);
            	mUserPopup.addItem(newItem);
            	if (newItem.equals(currentUser))
            		mUserPopup.setSelectedItem(newItem);
            	mUserPopup.addItemListener(this);
            	break;
            	
            case eRecordOperator_Delete:
            	mUserPopup.removeItem(newItem);
            	break;
            }
		}
    }

    public DispatcherProtocol.EAccessTarget getAccessType()
	{
		return DispatcherProtocol.EAccessTarget.eAccessTarget_User;
	}

	/**
	 * Returns the hidden USER_KEY field's text, which after blankForm is the NEW_USER string.
	 */
	public String getAccessId()
	{
		JTextComponent component = mMapping.get("USER_KEY");
		if (component == null)
			return null;
		
		return component.getText();
	}

	public void addAccessIdListener(AccessIdListener listener)
	{
		listenerList.add(AccessIdListener.class, listener);
	}

	public void removeAccessIdListener(AccessIdListener listener)
	{
		listenerList.remove(AccessIdListener.class, listener);
	}
	
	public void fireAccessIdChanged()
	{
		AccessIdChangedEvent event = new AccessIdChangedEvent(this);
		Object [] listeners = listenerList.getListenerList();
		// The JComponent listener list stores class and listener pairs, so stepping back by two
		// visits each pair, most recently added first.
		for (int index = listeners.length - 2; index >= 0; index -= 2)
		{
			if (listeners[index] == AccessIdListener.class)
				((AccessIdListener)listeners[index + 1]).accessIdChanged(event);
		}
	}

	public String getCurrentKey()
	{
		return getAccessId();
	}
	
	/**
	 * Table t must have no more than one row.
	 */
	public void readTable(TransactionBody.Table t)
	{
	    // Blanking first means a table with zero or several rows leaves an empty form with no
	    // cache.
	    blankForm();
		mCache = t;

		if (t.size() != 1)
		{
			mCache = null;
			return;
		}
		
        // A fresh key field replaces the previous one, so the key shown is only what this table
        // supplies, or empty if it has no USER_KEY column.
        mMapping.put("USER_KEY", new JTextField(""));
        TransactionBody.TableRow row = t.get(0);

        for(int i = 0; i < t.header.size(); i++)
        {
    	    TransactionBody.ColumnHeader col = t.header.get(i);
    	    TransactionBody.TableColumn cell = row.get(i);
    
    	    if("USER_TYPE".equals(col.data))
    	    {
                String type = cell.toString();
                // Capitalises the first letter and adds a colon, so "admin" becomes "Admin:",
                // matching the "User:" text that blankForm sets.
                StringBuilder buffer = new StringBuilder(type.substring(0, 1).toUpperCase(Locale.getDefault()));
                buffer.append(type.substring(1));
                buffer.append(':');
    	        mMapping.get(col.data).setText(buffer.toString());
    	        continue;
    	    }
    	    
    	    if("USER_IDENTIFICATION".equals(col.data))
    	    {
    	    	JTextComponent comp = mMapping.get(col.data);
    	    	if (comp != null)
    	    	{
    	    		// A loaded user's identification becomes read-only; blankForm makes it
    	    		// editable again for a new user.
    	    		comp.setEditable(false);
    	    		comp.setText(cell.toString());
    	    	}
    	    	continue;
    	    }

           // These columns are received but have no field on the form.
           if("USER_BASE_DIR".equals(col.data) || "USER_FILE_SERVER".equals(col.data) || "USER_DELETED".equals(col.data))
                continue;
           	                
    	    // Columns without a mapped field make mMapping.get return null, and the resulting
    	    // exception is swallowed so the column is ignored.
    	    try
    	    {
    	        mMapping.get(col.data).setText(cell.toString());
    	    }
    	    catch(NullPointerException e)
    	    {
    	        
    	    }
        }
        // When the combo still shows the new-user entry, the item whose value equals the loaded
        // key is selected so the combo matches the form.
        if (mUserPopup.getSelectedIndex() == 0)
        {
	        String key = getCurrentKey();
	        
			for (int i = 0; i < mUserPopup.getItemCount(); ++i)
			{
				Object object = mUserPopup.getItemAt(i);
				if (object instanceof ComboItem)
				{
					if (key.equals(((ComboItem)object).getValue()))
					{
						mUserPopup.setSelectedItem(object);
						break;
					}
				}
			}
        }
		// Done after all setText calls, whose edits would otherwise leave Save enabled and Delete
		// disabled.
		mApply.setEnabled(false);
		mDelete.setEnabled(true);
		fireAccessIdChanged();
	}
	
	/**
	 * Walks every mapped field and collects items keyed by column; a field whose text equals the
	 * cached value is left out, and with no cache every non-empty field is sent.
	 */
	public TransactionBody.Table makeTable() throws Exception
	{
	    String password = null;
	    Hashtable queryTableItems = new Hashtable();
	    
		for (String key : mMapping.keySet())
		{

            String textVal = mMapping.get(key).getText();
		    if(textVal == null)
		        textVal = "";
		    
		    String cellData = "";
		    if(mCache != null)
		    	cellData = mCache.getString(0, key);
		    
		    // The key column is sent as a key item with the cached value, never the field's text,
		    // and is left out entirely for a new user.
		    if("USER_KEY".equals(key))
		    {
		        if ((mUserPopup != null) && NEW_USER.equals(mUserPopup.getSelectedItem().toString()))
		        	continue;
		        queryTableItems.put(key, new TransactionBody.TableItem(DispatcherProtocol.EColumnType.eColumnType_Key, key, cellData)); 
		        continue;
		    }
            else if("USER_TYPE".equals(key))
            {
                
                // A type of "user" is sent only when creating a user; existing users never send
                // the type.
                if ((mUserPopup != null) && NEW_USER.equals(mUserPopup.getSelectedItem().toString()))
                    queryTableItems.put(key, new TransactionBody.TableItem(key, "user"));
                continue;
            }
		    
		    if ("USER_PASSWORD".equals(key) || PASSWORD_CONFIRM.equals(key))
            {
		    	// A password field equal to its cached value is skipped. If only one of the pair
		    	// changed, the other is skipped and the check after the loop reports a mismatch.
		    	if (textVal.equals(cellData))
		            continue;
		        
		        // Hashtable order decides which password field comes first; the first changed
		        // value is held and the second must equal it. For a new user, "abc" in both fields
		        // adds USER_PASSWORD "abc", while "abc" with an empty confirm skips the confirm
		        // and fails after the loop.
		        if (password == null)
		        	password = textVal;
		        else if (password.equals(textVal))
	                queryTableItems.put("USER_PASSWORD", new TransactionBody.TableItem("USER_PASSWORD", password));
		        else
		        	throw new Exception("Passwords do not match.");
		        continue;
            }

			if (textVal.equals(cellData))
			    continue;

            queryTableItems.put(key, new TransactionBody.TableItem(key, textVal));
		}
		// A password held without a matching second value means only one field of the pair
		// changed.
		if (password != null && !queryTableItems.containsKey("USER_PASSWORD"))
			throw new Exception("Passwords do not match.");
		// Items carry no particular order, since they come from the Hashtable's values.
		return new TransactionBody.Table(queryTableItems.values());
	}
	
	/**
	 * Clearing mCache makes the next makeTable treat every non-empty field as changed.
	 */
	public void blankForm()
	{
	    mCache = null;
		for (String key : mMapping.keySet())
		{
	        JTextComponent component = mMapping.get(key);
	        
		    if("USER_IDENTIFICATION".equals(key))
			{
				// The identification field becomes editable so a new user's id can be typed.
				component.setEditable(true);
			    component.setText("");
			    continue;
			}
		    
		    if("USER_TYPE".equals(key))
			{
			    component.setText("User:");
			    continue;
			}
		    
		    if("USER_KEY".equals(key))
		    {
		    	// Putting NEW_USER in the key field makes getCurrentKey report a new user,
		    	// steering ApplyAction to an add request.
		    	component.setText(NEW_USER);
		    	continue;
		    }
		    
		    component.setText("");
		}
	}

	/**
	 * Validates user ids for the formatted identification field.
	 */
	public static class UserIdentFormat
	extends Format
	{

		/* (non-Javadoc)
		 * @see java.text.Format#format(java.lang.Object, java.lang.StringBuffer, java.text.FieldPosition)
		 */
		public StringBuffer format(Object obj,
				StringBuffer toAppend,
				FieldPosition pos)
		{
	        // Formatting sends the value's string form through the same letter-and-digit check as
	        // parsing.
	        return toAppend.append(parseObject(obj.toString(), new ParsePosition(0)));
		}

		/* (non-Javadoc)
		 * @see java.text.Format#parseObject(java.lang.String, java.text.ParsePosition)
		 */
		public String parseObject(String obj,
				ParsePosition pos)
		{
			// Every character from the start position onward must be a letter or digit; the first
			// other character rejects the whole string with null. An empty remainder is accepted.
			for(int i = pos.getIndex(); i < obj.length(); i++)
			{
				char c = obj.charAt(i);
				if(Character.isLetterOrDigit(c))
				{
					;
				}
				else
				{
					/* the character is not a letter or digit, reject the input */
					return null;
				}
			}
            // Moving the index to the end marks the whole string as consumed, which the Format
            // contract uses to signal success.
            pos.setIndex(obj.length());
			return obj;
		}
	}
	
    final Action ApplyAction = new AbstractAction("Save") {                
        public void actionPerformed(ActionEvent e)
        {
        	try
        	{
            	// makeTable may throw for mismatched passwords; every exception here is shown in
            	// an error dialog and nothing is sent.
            	TransactionBody.Table t = makeTable();
            	Transaction tran = null;
            	
    	        // A form whose key is still NEW_USER has no saved record, so an add request is
    	        // sent; otherwise only changed fields go in a modify request.
    	        if (NEW_USER.equals(getCurrentKey()))
    	        {
    	        	// A new user must have a non-empty identification before the add request is
    	        	// built.
    	        	if (t.getString(0, "USER_IDENTIFICATION").length() < 1)
    	        		throw new Exception("User ID field is empty");
    	        	tran = new Transaction.AddUserInformationRequest(t);
    	        }
    	        else
    	        {
    	        	tran = new Transaction.ModifyUserInformationRequest(t);
    	        }
    	        tran.queueOut(UserManagementPanel.this);
        	}
        	catch (Exception excp)
        	{
        		new EtaErrorDialog(excp, UserManagementPanel.this, "Changes not saved");
        	}
        }
    };
    final Action DeleteAction = new AbstractAction("Delete") {                
        public void actionPerformed(ActionEvent e)
        {
        	String userKey = null;
        	// The key comes from the hidden USER_KEY field, the same value getAccessId reports.
        	JTextComponent component = mMapping.get("USER_KEY");
        	if (component == null)
        	{
        		new EtaErrorDialog("user key not found, cannot delete", UserManagementPanel.this);
        		return;
        	}
        	else
        		userKey = component.getText();
        		
        	Transaction.DeleteUserInformationRequest request = new Transaction.DeleteUserInformationRequest(userKey);
        	// The selected combo item travels with the request so the delete response can remove
        	// that entry.
        	request.setContextData(mUserPopup.getSelectedItem());
        	request.queueOut(UserManagementPanel.this);
        }
    };
}
