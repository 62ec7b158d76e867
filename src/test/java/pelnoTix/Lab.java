package pelnoTix;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Starts the stand-in Dispatcher in this JVM on a free localhost port and the program as
 * PelnoTixMain.main starts it, once for all tests, and logs in through the login window.
 */
class Lab {
	static StandInDispatcher standIn;

	static synchronized void start() throws Exception {
		if (standIn != null)
			return;
		standIn = new StandInDispatcher(0, "stubs/standin-data.txt");
		// the tests' own preferences, empty at each start, so no run depends on the last
		java.util.prefs.Preferences.userRoot().node("pelnoTix-tests").removeNode();
		PelnoTixMain.prefs = java.util.prefs.Preferences.userRoot().node("pelnoTix-tests");
		PelnoTixMain.main(new String[0]);
		onEdt(() -> {
			JTextField[] boxes = field(loginWindow(), "inputBoxes");
			boxes[2].setText("localhost");
			boxes[3].setText(Integer.toString(standIn.getPort()));
			return null;
		});
	}

	static LoginWindow loginWindow() throws Exception {
		return field(PelnoTixMain.transceiver, "window");
	}

	/**
	 * Logs in as a user through the login window (logging out first when logged in) and returns
	 * what the window's state text says afterwards, up to the line that answers the login (the
	 * closed socket's line follows a refusal); the main frame is then up when the login is taken.
	 */
	static String login(String user, String password) throws Exception {
		start();
		final LoginWindow window = loginWindow();
		final JButton button = field(window, "loginButton");
		final JTextArea state = field(window, "error");
		final int before = onEdt(() -> {
			if (!"Login".equals(button.getText()))
				window.error("Logged out.");
			JTextField[] boxes = field(window, "inputBoxes");
			boxes[0].setText(user);
			boxes[1].setText(password);
			button.doClick();
			return state.getText().length();
		});
		waitFor(() -> "Disconnect".equals(button.getText()) || state.getText().indexOf('\n', before + "Connecting ...\n".length()) >= 0);
		if ("Disconnect".equals(button.getText()))
			waitFor(() -> PelnoTixMain.getMainFrame().isVisible());
		return onEdt(() -> {
			String text = state.getText();
			int answer = text.indexOf('\n', before + "Connecting ...\n".length());
			return answer < 0 ? text : text.substring(0, answer + 1);
		});
	}

	static synchronized void loggedIn() throws Exception {
		start();
		if (!"Disconnect".equals(((JButton) field(loginWindow(), "loginButton")).getText()))
			login("admin", "admin");
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	static <T> T onEdt(Callable<T> c) throws Exception {
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = c.call();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/** Waits up to ten seconds for the condition, checked on the event thread. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!onEdt(condition)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			Thread.sleep(50);
		}
	}

	/** Runs the job on the event thread without waiting, for jobs that may open a modal dialog. */
	static void later(Runnable job) {
		SwingUtilities.invokeLater(job);
	}

	/** Waits for a message dialog, closes it and returns its message. */
	static String dialogMessage() throws Exception {
		String[] message = new String[1];
		waitFor(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof javax.swing.JDialog && w.isVisible()) {
					javax.swing.JOptionPane pane = find((Container) w, javax.swing.JOptionPane.class);
					if (pane != null) {
						message[0] = String.valueOf(pane.getMessage());
						w.dispose();
						return true;
					}
				}
			return false;
		});
		return message[0];
	}

	/**
	 * Runs the job, which opens a file chooser, chooses the file in it and returns the message of
	 * the dialog that follows.
	 */
	static String saveAs(Runnable job, java.io.File file) throws Exception {
		later(job);
		javax.swing.JFileChooser[] chooser = new javax.swing.JFileChooser[1];
		waitFor(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w.isVisible() && (chooser[0] = find((Container) w, javax.swing.JFileChooser.class)) != null)
					return true;
			return false;
		});
		onEdt(() -> {
			chooser[0].setSelectedFile(file);
			chooser[0].approveSelection();
			return null;
		});
		return dialogMessage();
	}

	/** Opens the named panel as the Tools menu does. */
	static <T> T open(String name, Class<T> cls) throws Exception {
		loggedIn();
		return onEdt(() -> cls.cast(PelnoTixMain.getMainFrame().openNewPanel(name)));
	}

	/** The first component of the class inside the container, or null. */
	static <T> T find(Container c, Class<T> cls) {
		for (Component child : c.getComponents()) {
			if (cls.isInstance(child))
				return cls.cast(child);
			if (child instanceof Container) {
				T t = find((Container) child, cls);
				if (t != null)
					return t;
			}
		}
		return null;
	}
}
