package pelnoTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.text.JTextComponent;

import org.junit.Test;

public class UserManagementTest {

	/**
	 * The users record whose USER_IDENTIFICATION equals ident, or null when there is none. The
	 * tests wait for null after a delete. Groups are looked up here too, so a group is a users
	 * record keyed by its identification.
	 */
	static Map<String, String> stored(String ident) {
		return Lab.standIn.store.find("users", "USER_IDENTIFICATION", ident);
	}

	/**
	 * Sets the text field mapped to the column. Callers run it inside Lab.onEdt, so the Swing text
	 * is changed on the event thread.
	 */
	static void type(Hashtable<String, JTextComponent> form, String column, String text) {
		form.get(column).setText(text);
	}

	@Test
	public void loadsTheLoggedInUserAddsModifiesAndDeletesAUserWhoCanLogIn() throws Exception {
		UserManagementPanel panel = Lab.open("User Management", UserManagementPanel.class);
		Hashtable<String, JTextComponent> form = Lab.field(panel, "mMapping");
		JComboBox popup = Lab.field(panel, "mUserPopup");
		JButton save = Lab.field(panel, "mApply");
		JButton delete = Lab.field(panel, "mDelete");
		// Waits until the logged-in user admin is loaded and the popup holds more than two
		// entries, so that selecting index 0 below acts on a loaded list.
		Lab.waitFor(() -> "admin".equals(form.get("USER_IDENTIFICATION").getText()) && popup.getItemCount() > 2);

		Lab.onEdt(() -> {
			// Selecting index 0 and saving adds a new record, as the stored carol afterwards
			// shows.
			popup.setSelectedIndex(0);
			type(form, "USER_IDENTIFICATION", "carol");
			type(form, "USER_NAME_FIRST", "Carol");
			type(form, "USER_PASSWORD", "s3cret");
			type(form, "PASSWORD_CONFIRM", "s3cret");
			save.doClick();
			return null;
		});
		// Saving a new user leaves it selected in the popup; the later modify and delete act on
		// that selection.
		Lab.waitFor(() -> "carol".equals(String.valueOf(popup.getSelectedItem())));
		assertEquals("Carol", stored("carol").get("USER_NAME_FIRST"));
		assertEquals("s3cret", stored("carol").get("USER_PASSWORD"));

		Lab.onEdt(() -> {
			type(form, "USER_NAME_LAST", "Cole");
			save.doClick();
			return null;
		});
		Lab.waitFor(() -> "Cole".equals(stored("carol").get("USER_NAME_LAST")));
		// the panel takes the answer before the log out below drops it
		Lab.waitFor(() -> delete.isEnabled());

		// The stored password is usable: logging in as carol reaches "Connecting ...". Logging
		// back in as admin is needed before the delete, whose button is awaited again afterwards.
		assertTrue(Lab.login("carol", "s3cret").endsWith("Connecting ...\n"));
		Lab.login("admin", "admin");

		Lab.waitFor(() -> delete.isEnabled());
		Lab.onEdt(() -> {
			delete.doClick();
			return null;
		});
		Lab.waitFor(() -> stored("carol") == null);
		Lab.waitFor(() -> {
			for (int i = 0; i < popup.getItemCount(); i++)
				if ("carol".equals(String.valueOf(popup.getItemAt(i))))
					return false;
			return true;
		});
	}

	@Test
	public void aNewUserWithoutIdentificationOrWithDifferentPasswordsIsNotSent() throws Exception {
		UserManagementPanel panel = Lab.open("User Management", UserManagementPanel.class);
		Hashtable<String, JTextComponent> form = Lab.field(panel, "mMapping");
		JComboBox popup = Lab.field(panel, "mUserPopup");
		JButton save = Lab.field(panel, "mApply");
		// Row count taken before the failed saves, so the final check can show that none of them
		// added a row.
		int users = Lab.standIn.store.rows("users").size();

		Lab.onEdt(() -> {
			popup.setSelectedIndex(0);
			type(form, "USER_IDENTIFICATION", "dave");
			type(form, "USER_PASSWORD", "one");
			type(form, "PASSWORD_CONFIRM", "two");
			return null;
		});
		// Clicked through Lab.later rather than Lab.onEdt, leaving the test thread free to read
		// the message of the dialog the click opens.
		Lab.later(save::doClick);
		assertEquals("java.lang.Exception: Passwords do not match.", Lab.dialogMessage());

		Lab.onEdt(() -> {
			type(form, "USER_IDENTIFICATION", "");
			type(form, "PASSWORD_CONFIRM", "one");
			return null;
		});
		Lab.later(save::doClick);
		assertEquals("java.lang.Exception: User ID field is empty", Lab.dialogMessage());

		// a password in one field only
		Lab.onEdt(() -> {
			type(form, "USER_IDENTIFICATION", "dave");
			type(form, "PASSWORD_CONFIRM", "");
			return null;
		});
		Lab.later(save::doClick);
		assertEquals("java.lang.Exception: Passwords do not match.", Lab.dialogMessage());
		assertNull(stored("dave"));
		assertEquals(users, Lab.standIn.store.rows("users").size());
	}

	@Test
	public void modifySendsTheKeyAndOnlyTheChangedColumns() throws Exception {
		UserManagementPanel panel = Lab.open("User Management", UserManagementPanel.class);
		Hashtable<String, JTextComponent> form = Lab.field(panel, "mMapping");
		Lab.waitFor(() -> "Ada".equals(form.get("USER_NAME_FIRST").getText()));
		// makeTable builds the modify table without sending it. Clearing the field again
		// afterwards leaves the form as loaded.
		TransactionBody.Table sent = Lab.onEdt(() -> {
			type(form, "USER_NUMBER_WORK", "555-0100");
			TransactionBody.Table t = panel.makeTable();
			type(form, "USER_NUMBER_WORK", "");
			return t;
		});
		// Two columns: the user's key and the one changed column. Unchanged columns such as
		// USER_NAME_FIRST are left out.
		assertEquals(2, sent.header.size());
		assertEquals("1", sent.getString(0, "USER_KEY"));
		assertEquals(DispatcherProtocol.EColumnType.eColumnType_Key, sent.header.get(sent.header.indexOf("USER_KEY")).eColumnType);
		assertEquals("555-0100", sent.getString(0, "USER_NUMBER_WORK"));
	}

	@Test
	public void aGroupIsAddedWithMembersAndShowsThemWhenSelected() throws Exception {
		GroupManagementPanel panel = Lab.open("Group Management", GroupManagementPanel.class);
		Hashtable<String, JTextComponent> form = Lab.field(panel, "mapping");
		JList members = Lab.field(panel, "memberList");
		JComboBox groups = Lab.field(panel, "groupSelector");
		JButton save = Lab.field(panel, "apply");
		Lab.waitFor(() -> members.getModel().getSize() >= 2 && groups.getItemCount() >= 2);

		Lab.onEdt(() -> {
			groups.setSelectedIndex(0);
			type(form, "USER_IDENTIFICATION", "leads");
			// Member indices 0 and 1 are stored as the keys "1,2", joined by a comma.
			members.setSelectedIndices(new int[] { 0, 1 });
			save.doClick();
			return null;
		});
		Lab.waitFor(() -> stored("leads") != null);
		assertEquals("1,2", stored("leads").get("GROUP_MEMBERS"));
		Lab.waitFor(() -> "leads".equals(String.valueOf(groups.getSelectedItem())) && members.getSelectedIndices().length == 2);

		Lab.onEdt(() -> {
			groups.setSelectedIndex(1);
			return null;
		});
		// Selecting the group at index 1 loads "qa" into the form and selects its single member.
		Lab.waitFor(() -> "qa".equals(form.get("USER_IDENTIFICATION").getText()) && members.getSelectedIndices().length == 1);
		assertEquals("tester", String.valueOf(members.getSelectedValue()));
	}
}
