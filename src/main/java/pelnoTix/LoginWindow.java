/*
 * Shows a login frame where the user picks, edits, saves or deletes named connection profiles, and
 * drives a connection through the IPCTransceiver. Profiles live in Preferences as a tab-separated
 * name list under login.options, the chosen name under login.default, and each field under
 * login.<profile>.<key>. The constructor must allocate inputBoxes before calling getPreferences,
 * because getPreferences creates the text fields from the stored profile. The login button's text
 * is the connection state: Login, then Cancel while connecting, then Disconnect once connected()
 * is called. error() always returns the button to Login, which closes the transceiver.
 */
package pelnoTix;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.prefs.Preferences;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * A GUI window for inputting login information.
 */

public class LoginWindow extends JFrame implements ActionListener, ItemListener {

    static final private long serialVersionUID = 20;

    static final private int debugSavePassword = 0;

    /**
     * Indexes into inputBoxes, inputKeys and inputDefaults, so all three must keep this order.
     */
    static final private int UserName = 0;
    static final private int Password = 1;
    static final private int Server = 2;
    static final private int Port = 3;
    static final private int Count = 4;

    static final private String preferenceKey = "login";

    static final private String[] inputKeys = {"name", "passwd", "host", "port"};

    static final private String[] inputDefaults = {"", "", "localhost", "3333"};

    private final JComboBox hostSelector;
    private final JTextField[] inputBoxes;
    private final JTextArea error;

    private final JButton loginButton;
    private final JButton saveButton;
    private final JButton deleteButton;

    private final IPCTransceiver transceiver;

    static private final String ButtonLogin = "Login";
    static private final String ButtonCancel = "Cancel";
    static private final String ButtonDisconnect = "Disconnect";
    static private final String ButtonSave = "Save";
    static private final String ButtonDelete = "Delete";

    public final JComboBox getPreferences() {
        Preferences settings = PelnoTixMain.prefs;
        // A missing login.default means the stored layout has no profile list yet, so one is
        // created before anything is read.
        String host = settings.get(preferenceKey + ".default", null);
        if (host == null) {
            host = settings.get(preferenceKey + ".host", null);
            // With no stored data at all, one profile named Default is seeded from inputDefaults.
            if (host == null) {
                host = "Default";
                for (int i = 0; i < inputKeys.length; ++i)
                    settings.put(preferenceKey + "." + host + "." + inputKeys[i], inputDefaults[i]);
            }
            else {
                // Moves flat login.<key> entries under a profile named after the stored host; for
                // example login.host = srv1 makes login.srv1.name, login.srv1.port and so on, then
                // deletes the flat keys.
                for (int i = 0; i < inputKeys.length; ++i) {
                    settings.put(preferenceKey + "." + host + "." + inputKeys[i], settings.get(preferenceKey + "." + inputKeys[i], ""));
                    settings.remove(preferenceKey + "." + inputKeys[i]);
                }
            }
            settings.put(preferenceKey + ".default", host);
            settings.put(preferenceKey + ".options", host);
        }
        // An empty option string splits to a one-element array holding "", so the combo is never
        // built from an empty array.
        String[] options = settings.get(preferenceKey + ".options", "").split("\t");
        JComboBox rcl = new JComboBox(options);
        // Selects the default profile only if its name is actually in the option list.
        for (String currentHost : options)
            if (host.equals(currentHost)) {
                rcl.setSelectedItem(currentHost);
                break;
            }
        // Keys missing for this profile give empty fields; the password uses a JPasswordField so
        // its text is masked.
        for (int i = 0; i < Count; ++i) {
            String text = settings.get(preferenceKey + "." + host + "." + inputKeys[i], "");
            if (i == Password)
                inputBoxes[i] = new JPasswordField(text);
            else
                inputBoxes[i] = new JTextField(text, 8);
        }
        return rcl;
    }

    public LoginWindow(IPCTransceiver t) {
        super("Login to Etaliq system");

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        transceiver = t;

        setIconImage(PelnoTixMainFrame.etaImage);

        GridBagConstraints c;
        JPanel     jp;

        getContentPane().setLayout(new GridBagLayout());

        c = new GridBagConstraints();
        // This constraint places the fields in column 1 with horizontal fill and weight 1, so they
        // take any extra width beside the fixed-width labels.
        c.fill = GridBagConstraints.HORIZONTAL;

        int i = 0;

        c.weightx = 1.0;
        c.gridx = 1;

        // Has to come before getPreferences, which fills this array.
        inputBoxes = new JTextField[inputKeys.length];
        hostSelector = getPreferences();
        hostSelector.setEditable(true);
        // The listener is added after getPreferences has set the initial selection, so that
        // selection does not trigger itemStateChanged.
        hostSelector.addItemListener(this);
        getContentPane().add(hostSelector, PelnoTixMain.newGBC(0, i++, 1, 1, 1.0, 0.0, 0));

        jp = new JPanel(new GridBagLayout());
        jp.setBorder(new TitledBorder(" Server "));
        jp.add(createLabel("Host / IP"),        PelnoTixMain.newGBC(0, 0));
        jp.add(createLabel("Port"),        PelnoTixMain.newGBC(0, 1));
        c.gridy = 0;
        jp.add(inputBoxes[Server],          c);
        c.gridy = 1;
        jp.add(inputBoxes[Port],          c);
        getContentPane().add(jp, PelnoTixMain.newGBC(0, i++, 1, 1, 1.0, 0.0, 0));

        jp = new JPanel(new GridBagLayout());
        jp.setBorder(new TitledBorder(" Identification "));
        jp.add(createLabel("User ID"),         PelnoTixMain.newGBC(0, 0));
        jp.add(createLabel("Password"),     PelnoTixMain.newGBC(0, 1));
        c.gridy = 0;
        jp.add(inputBoxes[UserName],       c);
        c.gridy = 1;
        jp.add(inputBoxes[Password],       c);
        getContentPane().add(jp, PelnoTixMain.newGBC(0, i++, 1, 1, 1.0, 0.0, 0));

        error = new JTextArea (4, 5);
        error.setEditable(false);
        error.setLineWrap(true);
        error.setWrapStyleWord(true);
        jp = new JPanel(new GridLayout(1, 1));
        jp.setBorder(new TitledBorder(" State "));
        jp.add(error);
        getContentPane().add(new JScrollPane(jp), PelnoTixMain.newGBC(0, i++, 1, 1, 1.0, 1.0, 0));
        message("Disconnected");

        JPanel butPan = new JPanel(new GridBagLayout());

        // Size the login button for its longest label.
        loginButton = new JButton(ButtonDisconnect);
        Dimension pref = loginButton.getPreferredSize();
        loginButton.setText(ButtonLogin);
        // Fixing the preferred size keeps the button from changing width when changeState swaps
        // its label.
        loginButton.setPreferredSize(pref);
        saveButton = new JButton(ButtonSave);
        deleteButton = new JButton(ButtonDelete);
        
        loginButton.addActionListener(this);
        saveButton.addActionListener(this);
        deleteButton.addActionListener(this);

        butPan.add(loginButton,  PelnoTixMain.newGBC(0, 0));
        butPan.add(saveButton,  PelnoTixMain.newGBC(1, 0));
        butPan.add(deleteButton, PelnoTixMain.newGBC(2, 0));
        getContentPane().add(butPan,
                PelnoTixMain.newGBC(0, i++, 1, 1, 1.0, 0.0, 0));

        // Pressing Enter in the frame activates the login button.
        getRootPane().setDefaultButton(loginButton);
        pack();

        // Focus on first empty string.
        for (i = 0; i < Count; ++i) {
            if ("".equals(inputBoxes[i].getText())) {
                inputBoxes[i].requestFocusInWindow();
                break;
            }
        }

        // Position the screen in the center of the graphics environment.
        Dimension screenSize = PelnoTixMainFrame.dtk.getScreenSize();
        Dimension screenLabelSize = getPreferredSize();
        // For example, a 1920-pixel-wide screen and a 400-pixel-wide window give x = (1920 - 400)
        // / 2 = 760.
        setLocation((screenSize.width - screenLabelSize.width)/2, (screenSize.height - screenLabelSize.height)/2);
        setResizable(true);
    }

    private JLabel createLabel(String text) {
        // Each label gets the width of "Password----", so the field columns in both panels line
        // up.
        Dimension pref = (new JLabel("Password----")).getPreferredSize();
        JLabel label = new JLabel(text);
        label.setMinimumSize(pref);
        label.setPreferredSize(pref);
        label.setMaximumSize(pref);
        return label;
    }

    // Callback from Buttons
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == loginButton) {
            String label = loginButton.getText();

            // Login starts a connection; Cancel goes through error(), which resets to Login and
            // closes the transceiver; Disconnect moves back to the Cancel state.
            if (ButtonLogin == label) {
                changeState(ButtonCancel);
                message("Connecting ...");
                transceiver.connect();
            } else if (ButtonCancel == label) {
                error("Cancelled.");
            } else if (ButtonDisconnect == label) {
                changeState(ButtonCancel);
            }
        }
        else if (e.getSource() == saveButton) {
            Preferences settings = PelnoTixMain.prefs;

            // The TreeSet removes duplicates and sorts the names; saving c over stored b and a
            // stores a, b, c joined by tabs.
            SortedSet settingSet = new TreeSet(Arrays.asList(settings.get(preferenceKey + ".options", "").split("\t")));
            Object selected = hostSelector.getSelectedItem();
            if (selected == null)
                return;
            String instanceName = selected.toString();
            settingSet.add(instanceName);
            settings.put(preferenceKey + ".options", GuiProtocol.join(settingSet, "\t"));
            // The password is never written, so a saved profile always leaves it blank on reload.
            for (int i = 0; i < Count; ++i) {
                if (i != Password)
                    settings.put(preferenceKey + "." + instanceName + "." + inputKeys[i], inputBoxes[i].getText());
            }
            settings.put(preferenceKey + ".default", instanceName);
            // The model is rebuilt from the sorted set so the combo shows the same order as the
            // stored list.
            hostSelector.removeAllItems();
            hostSelector.setModel(new DefaultComboBoxModel(settingSet.toArray()));
            hostSelector.setSelectedItem(instanceName);
        }
        else if (e.getSource() == deleteButton) {
            Preferences settings = PelnoTixMain.prefs;

            SortedSet settingSet = new TreeSet(Arrays.asList(settings.get(preferenceKey + ".options", "").split("\t")));
            Object selected = hostSelector.getSelectedItem();
            if (selected == null)
                return;
            String instanceName = selected.toString();
            // A name that was typed but never saved is reported, and its keys are still removed.
            if (!settingSet.remove(instanceName))
                error("Config does not exist.");
            settings.put(preferenceKey + ".options", GuiProtocol.join(settingSet, "\t"));
            for (int i = 0; i < Count; ++i)
                settings.remove(preferenceKey + "." + instanceName + "." + inputKeys[i]);
            String defaultEntry = settings.get(preferenceKey + ".default", null);
            // If the deleted profile was the default, the first remaining name in sorted order
            // becomes the default; if none remain, the default key is removed.
            if (defaultEntry == null || defaultEntry.equals(instanceName)) {
                if (settingSet.isEmpty())
                    settings.remove(preferenceKey + ".default");
                else
                    settings.put(preferenceKey + ".default", (String)settingSet.first());
            }
            hostSelector.removeItem(instanceName);
        }
    }

    // Callback from JComboBox
    public void itemStateChanged(ItemEvent e) {
        // A combo selection change also fires a DESELECTED event for the previous item, and that
        // event is ignored.
        if (e.getStateChange() != ItemEvent.SELECTED)
            return;
        Preferences settings = PelnoTixMain.prefs;
        String instanceName = hostSelector.getSelectedItem().toString();
        for (int i = 0; i < Count; ++i)
            inputBoxes[i].setText(settings.get(preferenceKey + "." + instanceName + "." + inputKeys[i], inputBoxes[i].getText()));
        for (int i = 0; i < Count; ++i) {
            if ("".equals(inputBoxes[i].getText())) {
                inputBoxes[i].requestFocusInWindow();
                break;
            }
        }
    }

    public void connected() {
        changeState(ButtonDisconnect);
    }

    private void changeState(String label) {
        // Repeating the current state does nothing, so error() while already at Login does not
        // close the transceiver again.
        if (loginButton.getText().equals(label)) {
            return;
        }

        if (ButtonLogin == label) {

            setVisible(true);
            for (JTextField field : inputBoxes) {
                field.setEditable(true);
            }
            // Going back to Login unlocks the fields and closes the transceiver.
            transceiver.close();

        } else if (ButtonCancel == label) {

            setVisible(true);
            for (JTextField field : inputBoxes) {
                // While connecting, the fields are locked so the values being used cannot change.
                field.setEditable(false);
            }

        } else if (ButtonDisconnect == label) {

            // Once connected, the login window is hidden.
            setVisible(false);
            for (JTextField field : inputBoxes) {
                field.setEditable(false);
            }

        } else {
            error("bogus state");
        }

        // The label is set last, because the button text is the only record of the state.
        loginButton.setText(label);
    }

    public void message(String line) {
        // Appends the line, so the State panel keeps a running log.
        error.append(line + "\n");
    }

    public void error(String line) {
        error.append(line + "\n");
        changeState(ButtonLogin);
    }

    String getUserName() {
        return inputBoxes[UserName].getText();
    }

    String getPassword() {
        return inputBoxes[Password].getText();
    }

    String getHostName() {
        return inputBoxes[Server].getText();
    }

    int getPortNumber() {
        // Throws NumberFormatException if the port field is empty or not an integer.
        return Integer.parseInt(inputBoxes[Port].getText());
    }
}
