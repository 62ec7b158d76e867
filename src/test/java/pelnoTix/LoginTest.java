/*
 * Logs in with a wrong password and then the right one: the refusal must end with the Dispatcher's
 * message and leave no license, and the accepted login must show the main frame with
 * isDispatcherAtLeast true for (2, 4) and false for (2, 5).
 */
package pelnoTix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginTest {

	@Test
	public void wrongPasswordIsRefusedWithTheDispatchersMessageThenTheRightOneLogsIn() throws Exception {
		String state = Lab.login("admin", "wrong");
		assertTrue(state, state.endsWith("Login refused: unknown user or wrong password.\n"));
		assertFalse(PelnoTixMain.transceiver.getLicense() != null);

		Lab.login("admin", "admin");
		assertTrue(PelnoTixMain.getMainFrame().isVisible());
		assertTrue(PelnoTixMain.isDispatcherAtLeast(2, 4));
		assertFalse(PelnoTixMain.isDispatcherAtLeast(2, 5));
	}
}
