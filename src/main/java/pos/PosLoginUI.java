/*
 * Shows the login frame that collects server, company, user, password and language, restores and
 * saves those choices in the client properties, and starts the client once the server accepts the
 * login. getInstance hands out one shared frame, and its constructor builds the widgets in
 * swingInit before initToDefault fills them from saved properties. doLogin checks the inputs,
 * copies them into ClientContext, saves them and calls the server login on a background thread. On
 * success, doSuccess disposes this frame, runs client initialization behind a splash window and
 * shows the main window. Language changes go through changeLocale, which relabels the widgets and
 * reapplies look and feel and fonts.
 */
package pos;

import com.obriren.bb2.common.Configure;
import com.obriren.bb2.common.VersionInformation;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.CompanyComboBox;
import com.obriren.bb2.gui.base.ServerComboBox;
import com.obriren.bb2.gui.base.ServerNameAndAddress;
import com.obriren.bb2.gui.base.SplashUI;
import com.obriren.bb2.gui.company.init.InitCompanySettingUI;
import com.obriren.bb2.gui.conf.resource.BB2ResourceAgent;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.main.ClientInitializer;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.FacadeWrapper;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import twaver.TWaverConst;
import twaver.TWaverUtil;

public class PosLoginUI extends JFrame {
    /**
     * These keys name the entries that saveToDefault writes and initToDefault reads back from the
     * client properties; the company is stored under the key "system".
     */
    public static final String PROP_KEY_SERVER = "server";
    private static final String PROP_KEY_PORT = "port";
    private static final String PROP_KEY_USER = "user";
    private static final String PROP_KEY_LANG = "language";
    private static final String PROP_KEY_COMPANY = "system";
    private static final String PROP_KEY_ENGLISH_FONT = "englishfont";

    JLabel lbLanguage = new JLabel();
    JLabel lbPassword = new JLabel();
    JPasswordField txtPassword = new JPasswordField();
    JTextField txtPort = new JTextField();
    JTextField txtUser = new JTextField();
    JPanel mainPane = new JPanel();
    BorderLayout rootLayout = new BorderLayout();
    JPanel buttonPane = new JPanel();
    FlowLayout buttonPaneLayout = new FlowLayout();
    JButton btnExit = new BB2UIButton();
    JButton btnLogin = new BB2UIButton();
    /**
     * Holds the supported Locale objects; the renderer set in swingInit shows each one's display
     * name in its own language.
     */
    JComboBox cbLanguage = new JComboBox(ClientUtil.getSupportLocale());
    JLabel lbPort = new JLabel();
    /**
     * Editable, so an item may be a ServerNameAndAddress or a typed String; selecting an item
     * rebuilds the company list through setCompanyList.
     */
    ServerComboBox txtServer = new ServerComboBox();
    TableLayout mainPaneLayout = new TableLayout(10, 2);
    JLabel lbServer = new JLabel();
    JLabel lbUser = new JLabel();

    JLabel lbCompany = new JLabel();
    /**
     * Its first item is always the empty string, added by setCompanyList and rendered as a
     * placeholder prompt.
     */
    CompanyComboBox txtCompany = new CompanyComboBox();
    /**
     * The single login window, built on the first getInstance call.
     */
    private static PosLoginUI instance = null;
    JPanel bottomPane = new JPanel();
    BorderLayout bottomPaneLayout = new BorderLayout();
    JCheckBox cbSave = new JCheckBox();
    /**
     * Checked by default, but changeLocale shows it only for English, and the flag given to
     * ClientContext is true only when it is both checked and visible.
     */
    JCheckBox cbEnglishFontOnly = new JCheckBox(BB2Translator.getString("LoginUI.EnglishFontOnly"), true);

    JPanel bigPane = new JPanel();
    BorderLayout bigPaneLayout = new BorderLayout();
    JLabel lbImage = new JLabel();

    boolean isLogined = false;
    JPanel centerPane = new JPanel(new BorderLayout());

    /**
     * Sits east of the password field and is visible only while the caps lock key is on;
     * resetCapsLockVisible keeps it in step.
     */
    JLabel lbCapsLock = new JLabel(BB2Translator.getString("LoginUI.CapsLockOn"));
    JPanel passwordPane = new JPanel(new BorderLayout());

    /**
     * Builds the frame on the first call. Every call sets Login as the default button again, so
     * Enter triggers a login whenever the window is fetched.
     */
    public static PosLoginUI getInstance() {
        if (instance == null)
            instance = new PosLoginUI();
        instance.getRootPane().setDefaultButton(instance.btnLogin);
        return instance;
    }

    /**
     * Whether the startup after login also runs the company checks (see ClientInitializer.initBB2).
     */
    protected boolean isDefaultInit() {
        // Passed to ClientInitializer.initBB2 in doSuccess; it is protected so a subclass can
        // return a different value.
        return false;
    }

    /**
     * swingInit must run first because initToDefault writes into the widgets it creates. pack
     * comes after every component and saved value is in place so the frame fits them, and the
     * window is centered after pack because centering uses the packed size.
     */
    protected PosLoginUI() {
        swingInit();
        initToDefault();
        ClientUtil.setupWindow(this);

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The port keeps "80" or the saved value. The user cannot change it, but doLogin and
        // saveToDefault still read it.
        this.txtPort.setEditable(false);
        this.txtPort.setEnabled(false);
        setResizable(false);
        pack();

        TWaverUtil.centerWindow(this);

        this.txtPassword.requestFocus();
    }

    private void swingInit() {
        // dispose in doSuccess fires windowClosed, so the password field is empty if this frame is
        // shown again.
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                txtPassword.setText("");
            }
        });
        // Only the text before the first '@' is used as the version. An empty version string would
        // make nextToken throw NoSuchElementException.
        String guiInfo = VersionInformation.getVersionInfo();
        StringTokenizer token = new StringTokenizer(guiInfo, "@");
        String cVersion = token.nextToken();
        // initToDefault replaces this title when saved settings exist, and changeLocale replaces
        // it when the language changes.
        setTitle("SERVA 2BizBox v" + cVersion + " Login");
        this.btnLogin.setText(BB2Translator.getString("LoginUI.Login"));
        this.bigPane.setLayout(this.bigPaneLayout);
        this.lbCompany.setText(BB2Translator.getString("LoginUI.System"));
        this.txtCompany.setEditable(false);
        // The company that ClientContext currently holds is drawn in blue and the others in black,
        // all in a bold English font at size 12. The empty first entry shows the "SELECT COMPANY"
        // prompt in place of blank text.
        this.txtCompany.setRenderer(new DefaultListCellRenderer() {

            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (ClientContext.getCompany() != null && ClientContext.getCompany().equals(value)) {
                    setForeground(Color.BLUE);
                } else {
                    setForeground(Color.BLACK);
                }
                setFont(new Font(FontStyle.getInstance().getEnglishFontName(), Font.BOLD, 12));
                if (!(value == "") && value != null)
                    setText(value.toString().toUpperCase());
                else
                    setText("SELECT COMPANY");

                return this;
            }
        });
        txtCompany.setFont(new Font(FontStyle.getInstance().getEnglishFontName(), Font.BOLD, 12));
        // Only SELECTED events are handled, so a change of company runs companyChanged once and
        // not again for the matching DESELECTED event.
        txtCompany.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    companyChanged();
                }
            }
        });
        // A ServerNameAndAddress is shown as its upper-cased name, a space and its address, so a
        // name of "demo" appears as "DEMO" followed by the address. Typed text is shown
        // upper-cased.
        txtServer.setRenderer(new DefaultListCellRenderer() {

            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof ServerNameAndAddress) {
                    ServerNameAndAddress server = (ServerNameAndAddress) value;
                    setText(server.getName().toUpperCase() + " " + server.getAddress());
                } else if (value instanceof String) {
                    setText(((String) value).toUpperCase());
                }
                return this;
            }
        });
        txtServer.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    setCompanyList();
                }
            }
        });
        this.bigPane.add(centerPane, BorderLayout.SOUTH);
        lbImage.setIcon(ClientUtil.getIcon("login.png"));
        this.bigPane.add(lbImage, BorderLayout.CENTER);
        centerPane.add(mainPane);
        this.btnExit.setIcon(IconStore.EXIT_ICON);
        this.btnLogin.setIcon(IconStore.LOGIN_ICON);
        this.setIconImage(IconStore.BB2_FRAME_ICON);
        this.lbLanguage.setText(BB2Translator.getString("LoginUI.Language"));
        this.setLayout(this.rootLayout);
        this.lbPassword.setText(BB2Translator.getString("LoginUI.Password"));
        this.mainPane.setLayout(this.mainPaneLayout);
        this.buttonPane.setLayout(buttonPaneLayout);
        this.buttonPaneLayout.setAlignment(FlowLayout.RIGHT);
        this.buttonPaneLayout.setHgap(10);
        this.buttonPaneLayout.setVgap(10);
        this.btnExit.setMnemonic('X');
        this.btnExit.setText(BB2Translator.getString("LoginUI.Exit"));
        this.btnExit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnExit_actionPerformed(e);
            }

        });
        this.btnLogin.setMnemonic('L');
        this.btnLogin.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                doLogin();
            }

        });
        this.txtPort.setText("80");
        this.centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        this.lbPort.setText(BB2Translator.getString("LoginUI.Port"));
        this.txtServer.setEditable(true);
        // Fills the company list for the initial server, so it already has entries when
        // initToDefault selects a saved company.
        setCompanyList();
        this.lbServer.setText(BB2Translator.getString("LoginUI.Server"));
        this.lbUser.setText(BB2Translator.getString("LoginUI.User"));
        // The language box and the English font checkbox both lead to changeLocale, which
        // recomputes labels, the font flag and the look and feel from the current state of both.
        this.cbLanguage.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                changeLocale();
            }

        });
        this.cbEnglishFontOnly.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                changeLocale();
            }

        });
        this.bottomPane.setLayout(bottomPaneLayout);
        this.bottomPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        this.bottomPaneLayout.setHgap(10);
        this.bottomPaneLayout.setVgap(10);
        cbSave.setSelected(true);
        this.cbSave.setText(BB2Translator.getString("LoginUI.SaveToDefault"));
        lbCapsLock.setForeground(Color.red);
        this.add(bigPane, BorderLayout.CENTER);
        // Components are added as label and field pairs, one pair per row in display order:
        // server, company, user, password and language.
        this.mainPane.add(lbServer, null);
        this.mainPane.add(txtServer, null);
        this.mainPane.add(lbCompany, null);
        this.mainPane.add(txtCompany, null);
        this.mainPane.add(lbUser, null);
        this.mainPane.add(txtUser, null);
        this.mainPane.add(lbPassword, null);
        passwordPane.add(txtPassword);
        passwordPane.add(lbCapsLock, BorderLayout.EAST);
        this.mainPane.add(passwordPane, null);
        this.mainPane.add(lbLanguage, null);
        JPanel languagePane = new JPanel(new BorderLayout(10, 0));
        languagePane.add(cbLanguage, BorderLayout.CENTER);
        languagePane.add(cbEnglishFontOnly, BorderLayout.EAST);
        this.mainPane.add(languagePane, null);
        cbLanguage.setRenderer(new DefaultListCellRenderer() {

            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof Locale) {
                    Locale l = (Locale) value;
                    setText(l.getDisplayName(l));
                    if (l.equals(ClientConst.ENGLISH)) {
                        setIcon(IconStore.ENGLISH_ICON);
                    }
                    if (l.equals(ClientConst.CHINESE)) {
                        setIcon(IconStore.CHINESE_ICON);
                    }
                    if (l.equals(ClientConst.SPANISH)) {
                        setIcon(IconStore.SPAIN_ICON);
                    }
                }
                return this;
            }
        });

        this.buttonPane.add(btnLogin, null);
        this.buttonPane.add(btnExit, null);
        bottomPane.add(cbSave, BorderLayout.WEST);
        this.add(bottomPane, BorderLayout.SOUTH);
        this.bottomPane.add(buttonPane, BorderLayout.CENTER);
        // Show or hide the caps lock warning when the key is released
        String CAPS_LOCK_KEY = "CAPS_LOCK";
        int noModifiers = 0;
        // The false argument binds the key press rather than its release.
        KeyStroke capsLockKey = KeyStroke.getKeyStroke(KeyEvent.VK_CAPS_LOCK, noModifiers, false);

        // WHEN_IN_FOCUSED_WINDOW makes the binding fire whichever field has focus.
        InputMap inputMap = getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        inputMap.put(capsLockKey, CAPS_LOCK_KEY);

        AbstractAction capsLockAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                resetCapsLockVisible();
            }
        };
        getRootPane().getActionMap().put(CAPS_LOCK_KEY, capsLockAction);

        // Caps lock can be toggled while another window has focus, so the state is read again each
        // time this frame is activated.
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                resetCapsLockVisible();
            }
        });

        // Sets the warning's starting visibility from the current key state before any key event
        // arrives.
        lbCapsLock.setVisible(Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK));
        getRootPane().setDefaultButton(btnLogin);
        ClientUtil.setupCancelKey(this, btnExit);
    }

    /**
     * Sets the text again so that it follows the current locale, and shows the label only when the
     * toolkit reports caps lock on. revalidate lets the BorderLayout give the password field the
     * label's space, or take it back.
     */
    private void resetCapsLockVisible() {
        lbCapsLock.setText(BB2Translator.getString("LoginUI.CapsLockOn"));
        lbCapsLock.setVisible(Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK));
        passwordPane.revalidate();
    }

    /**
     * Rebuilds the company choices for the selected server and tries to keep the previous
     * selection. The server key is the selected item's string form, so a null selection looks up
     * "null". Removing and adding items can fire selection events into companyChanged, which
     * ignores a null selection.
     */
    private void setCompanyList() {
        String server = "" + txtServer.getSelectedItem();
        Object selected = txtCompany.getSelectedItem();
        txtCompany.removeAllItems();
        txtCompany.addItem("");
        // A server listed in serverAndOrg offers only its own companies; any other server,
        // including typed text, gets the full organizations list.
        if (Configure.Organization.serverAndOrg.containsKey(server)) {
            for (String company : Configure.Organization.serverAndOrg.get(server)) {
                txtCompany.addItem(company);
            }
        } else {
            for (String company : Configure.Organization.organizations) {
                txtCompany.addItem(company);
            }
        }
        txtCompany.setSelectedItem(selected);
        // One row more than the item count lets the drop-down show every entry without scrolling:
        // a server with 3 companies gives 4 items and 5 rows.
        txtCompany.setMaximumRowCount(txtCompany.getItemCount() + 1);
    }

    // Load the saved configuration and reset UI display.
    private void initToDefault() {
        // With no saved properties, only the look and feel is set and the widget defaults stay.
        // Otherwise each key present is copied into its widget and into ClientContext, and a
        // missing key leaves both untouched.
        Properties p = ClientUtil.loadClientProperties();
        if (p == null || p.size() == 0) {
            ClientUtil.setupLookAndFeel();
            SwingUtilities.updateComponentTreeUI(this);
            return;
        }
        String value = p.getProperty(PROP_KEY_SERVER);
        if (value != null) {
            this.txtServer.setSelectedItem(value);
            ClientContext.setHost(value);
        }
        value = p.getProperty(PROP_KEY_PORT);
        if (value != null) {
            this.txtPort.setText(value);
            ClientContext.setPort(value);
        }
        value = p.getProperty(PROP_KEY_USER);
        if (value != null) {
            this.txtUser.setText(value);
            ClientContext.setUserName(value);
        }
        value = p.getProperty(PROP_KEY_ENGLISH_FONT);
        if (value != null) {
            this.cbEnglishFontOnly.setSelected(Boolean.valueOf(value).booleanValue());
            // The checkbox counts only while visible, so the flag here depends on the language
            // selected before the saved language below is applied.
            ClientContext.setEnglishFontOnly(cbEnglishFontOnly.isSelected() && cbEnglishFontOnly.isVisible());
            changeLocale();
        }
        value = p.getProperty(PROP_KEY_LANG);
        if (value != null) {
            // Matches the saved text against each Locale's toString form, the same form
            // saveToDefault writes. Selecting an entry fires the box's action listener, which runs
            // changeLocale again for the restored language. An unknown value leaves the selection
            // unchanged.
            for (int i = 0; i < cbLanguage.getItemCount(); i++) {
                if (cbLanguage.getItemAt(i).toString().equals(value)) {
                    cbLanguage.setSelectedIndex(i);
                    break;
                }
            }
            // The comparison ignores case. Spanish sets only the ClientContext locale and gives
            // TWaverUtil no locale.
            if (value.equalsIgnoreCase(ClientConst.ENGLISH.toString())) {
                ClientContext.setLocale(ClientConst.ENGLISH);
                TWaverUtil.setLocale(TWaverConst.EN_US);
            } else if (value.equalsIgnoreCase(ClientConst.CHINESE.toString())) {
                ClientContext.setLocale(ClientConst.CHINESE);
                TWaverUtil.setLocale(TWaverConst.ZH_CN);
            } else if (value.equalsIgnoreCase(ClientConst.SPANISH.toString())) {
                ClientContext.setLocale(ClientConst.SPANISH);
            }
            ClientUtil.setupLookAndFeel();
            SwingUtilities.updateComponentTreeUI(this);
        }
        value = p.getProperty(PROP_KEY_COMPANY);
        if (value != null) {
            // The saved company is also put into ClientContext, which companyChanged and the
            // company renderer read.
            this.txtCompany.setSelectedItem(value);
            ClientContext.setCompany(value);
        }
        // With a company known, the Login button shows it upper-cased in blue through an HTML
        // label, for example "Login" followed by a blue "DEMO".
        if (ClientContext.getCompany() != null)
            btnLogin.setText("<html>" + BB2Translator.getString("LoginUI.Login") + "&nbsp;" + "<font color=blue>"
                    + ClientContext.getCompany().toUpperCase() + "</font>" + "</html>");

        setTitle(BB2Translator.getString("LoginUI.Title") + StringUtil.getCompanyForFrameTitle());
    }

    /**
     * Ends the whole application at once with status 0, without saving settings.
     */
    void btnExit_actionPerformed(ActionEvent e) {
        System.exit(0);
    }

    // Save the current configuration as default.
    private void saveToDefault() {
        // Loads the existing properties first so keys not written here are kept; each of the six
        // keys below is overwritten. Properties rejects null values, and doLogin calls this only
        // after checking that server and company are not empty.
        Properties p = ClientUtil.loadClientProperties();
        if (p == null)
            p = new Properties();
        p.setProperty(PROP_KEY_SERVER, this.txtServer.getSelectedItem().toString());
        p.setProperty(PROP_KEY_PORT, this.txtPort.getText());
        p.setProperty(PROP_KEY_USER, this.txtUser.getText());
        p.setProperty(PROP_KEY_LANG, cbLanguage.getSelectedItem().toString());
        p.setProperty(PROP_KEY_COMPANY, (String) this.txtCompany.getSelectedItem());
        // Stored as "true" or "false", which initToDefault reads back with Boolean.valueOf.
        p.setProperty(PROP_KEY_ENGLISH_FONT, this.cbEnglishFontOnly.isSelected() + "");
        ClientUtil.saveClientProperties(p);
    }

    private void doLogin() {
        // Trims the frame's text fields first, so input made only of spaces fails the empty checks
        // below.
        ClientUtil.trimWindowTextFields(this);
        // A null selection becomes "" so that the required-field check catches it instead of
        // producing the text "null".
        String server = txtServer.getSelectedItem() == null ? "" : "" + txtServer.getSelectedItem();
        Object select = txtServer.getSelectedItem();
        String company = (String) txtCompany.getSelectedItem();
        String userName = this.txtUser.getText();
        // Checks run in the order server, company, user. The first failure focuses that field,
        // shows a message and stops, and an empty password is accepted. A server entry whose name
        // is empty counts as missing even though its string form is not empty.
        if (server.equals("") || (select instanceof ServerNameAndAddress && ((ServerNameAndAddress) select).getName().equals(""))) {
            this.txtServer.requestFocus();
            CommonUI.showMessage(this, BB2Translator.getString("LoginUI.ServerAddressRequired"));
            return;
        }
        if (company.equals("")) {
            this.txtCompany.requestFocus();
            CommonUI.showMessage(this, BB2Translator.getString("LoginUI.CompanyRequired"));
            return;
        }
        if (userName.equals("")) {
            this.txtUser.requestFocus();
            CommonUI.showMessage(this, BB2Translator.getString("LoginUI.UserNameRequired"));
            return;
        }
        // The text is trimmed again before use as the host; the port is taken exactly as shown.
        ClientContext.setHost(server.trim());
        ClientContext.setPort(this.txtPort.getText());
        ClientContext.setUserName(userName);
        ClientContext.setPassword(new String(txtPassword.getPassword()));
        ClientContext.setLocale((Locale) cbLanguage.getSelectedItem());
        // Later option dialogs take the login language as their default.
        JOptionPane.setDefaultLocale(ClientContext.getLocale());

        ClientContext.setCompany(company);

        // Save the login settings before connecting.
        saveToDefault();

        // Saving has already happened, so the settings persist even if the login below fails.
        // Chinese and English get a matching TWaverUtil locale, and any other language leaves
        // TWaverUtil as it was.
        if (ClientContext.getLocale().equals(ClientConst.CHINESE)) {
            TWaverUtil.setLocale(TWaverConst.ZH_CN);
            isLogined = true;
        } else if (ClientContext.getLocale().equals(ClientConst.ENGLISH)) {
            TWaverUtil.setLocale(TWaverConst.EN_US);
        }
        TWaverUtil.setResourceAgent(BB2ResourceAgent.class);

        // Connect to server and initialize environment.
        Thread thread = new Thread() {
            public void run() {
                // The current title is kept so that it can be restored if the login fails.
                String oldTitle = getTitle();
                try {
                    // The server login runs on this worker thread, not the event thread, so the
                    // frame stays painted; the inputs are disabled until it ends.
                    setUIEnable(false);
                    setTitle(BB2Translator.getString("LoginUI.Connectingtoserver"));
                    FacadeWrapper.getInstance().login();
                    // Success continues on the event dispatch thread, where doSuccess opens the
                    // main window.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            setTitle(BB2Translator.getString("LoginUI.Loginsuccess"));
                            doSuccess();

                        }
                    });
                } catch (final Exception ex) {
                    // On any failure, the inputs are re-enabled and the old title restored, then
                    // the error is shown with the password field focused for another try.
                    txtPassword.requestFocus();
                    setUIEnable(true);
                    setTitle(oldTitle);
                    ClientUtil.showException(PosLoginUI.this, ex);
                }
            }
        };
        thread.start();
    }

    /**
     * Runs on the event dispatch thread after a successful login. When the main window's tree pane
     * is in custom mode, its tabs are cleared and the custom homepage is shown before
     * initialization starts.
     */
    private void doSuccess() {
        MainUI mainUI = MainUI.getInstance();
        if (mainUI.getMainTreePane() != null) {
            if (mainUI.getMainTreePane().isCustom()) {
                mainUI.getTabbedPane().removeAll();
                mainUI.getMainTreePane().getCustomTree().showHomepage();
            }
        }
        // Initialization runs on another worker thread behind the splash window. Disposing this
        // frame clears the password through the windowClosed listener.
        Thread thread = new Thread() {

            public void run() {
                try {
                    CommonUI.showSplashWindow();
                    setUIEnable(true);
                    PosLoginUI.this.dispose();
                    // The flag from isDefaultInit decides whether initBB2 also runs its company
                    // checks.
                    ClientInitializer.initBB2(isDefaultInit());
                    SwingUtilities.invokeLater(new Runnable() {
                        // The main window is shown and the splash closed on the event dispatch
                        // thread.
                        public void run() {
                            MainUI.getInstance().setVisible(true);
                            CommonUI.closeSplashWindow();
                            boolean initialized = true;
                            if (!initialized)
                                InitCompanySettingUI.getInstance().setVisible(true);

                            // A failure to start JMS is not fatal: the message button and its menu
                            // item are disabled, and the button's tooltip says why.
                            try {
                                ClientInitializer.initJMS();
                            } catch (Exception ex) {
                                MainUI.getInstance().getToolbar().getMessageButton().setEnabled(false);
                                MainUI.getInstance().getMainUIMenuBar().getMenuItemToolMessage().setEnabled(false);
                                MainUI.getInstance().getToolbar().getMessageButton().setToolTipText(BB2Translator.getString("MainUIToolBar.CannotConnectJMS"));
                            }
                        }
                    });
                    CommonUI.closeSplashWindow();
                } catch (Exception ex) {
                    txtPassword.requestFocus();
                    CommonUI.showException(SplashUI.getInstance(),
                            BB2Translator.getString("LoginUI.Exceptionoccuredwheninitializesystem"), ex);
                    MainUIActionManager.closeMainUI();
                    System.exit(1);
                }
            }
        };
        thread.start();
    }

    /**
     * Enables or disables every input plus the Login button. btnExit and txtPort are left alone,
     * so Exit stays usable while connecting.
     */
    private void setUIEnable(boolean enable) {
        this.txtServer.setEnabled(enable);
        this.txtUser.setEnabled(enable);
        this.txtPassword.setEnabled(enable);
        this.cbLanguage.setEnabled(enable);
        this.btnLogin.setEnabled(enable);
        this.cbSave.setEnabled(enable);
        this.cbEnglishFontOnly.setEnabled(enable);
        this.txtCompany.setEnabled(enable);
    }

    /**
     * Applies the selected language to the frame. The English font checkbox is shown only for
     * English, and a hidden checkbox makes the ClientContext flag false whatever its check state.
     */
    private void changeLocale() {
        final Locale locale = (Locale) cbLanguage.getSelectedItem();
        if (locale != ClientConst.ENGLISH) {
            cbEnglishFontOnly.setVisible(false);
        } else {
            cbEnglishFontOnly.setVisible(true);
        }
        ClientContext.setLocale(locale);
        ClientContext.setEnglishFontOnly(cbEnglishFontOnly.isSelected() && cbEnglishFontOnly.isVisible());
        // Each label is fetched again from BB2Translator, which uses the locale just set in
        // ClientContext.
        this.lbLanguage.setText(BB2Translator.getString("LoginUI.Language"));
        this.lbUser.setText(BB2Translator.getString("LoginUI.User"));
        this.lbPassword.setText(BB2Translator.getString("LoginUI.Password"));
        this.lbPort.setText(BB2Translator.getString("LoginUI.Port"));
        this.lbServer.setText(BB2Translator.getString("LoginUI.Server"));
        this.btnExit.setText(BB2Translator.getString("LoginUI.Exit"));
        this.lbCompany.setText(BB2Translator.getString("LoginUI.System"));
        this.btnLogin.setText(BB2Translator.getString("LoginUI.Login"));
        this.cbSave.setText(BB2Translator.getString("LoginUI.SaveToDefault"));
        this.cbEnglishFontOnly.setText(BB2Translator.getString("LoginUI.EnglishFontOnly"));
        lbCapsLock.setText(BB2Translator.getString("LoginUI.CapsLockOn"));

        // The title is set without the company suffix that initToDefault and companyChanged add.
        setTitle(BB2Translator.getString("LoginUI.Title"));

        // Apply look and feel and fonts later on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ClientUtil.setupLookAndFeel();
                SwingUtilities.updateComponentTreeUI(PosLoginUI.this);
                updateComponentTreeFont(SplashUI.getInstance(), locale);
                updateComponentTreeFont(PosLoginUI.this, locale);
                pack();
            }
        });
    }

    /**
     * Walks the component tree and gives each Swing component the font UIManager stores for its
     * type and locale. The key comes from the class name: for javax.swing.JLabel, toString gives
     * "class javax.swing.JLabel", the part after the last '.' is "JLabel", the leading J is
     * dropped and ".font" added, giving "Label.font". A class such as BB2UIButton yields
     * "BB2UIButton.font"; when no font is found under that key, the component keeps its font.
     */
    private static void updateComponentTreeFont(Component c, Locale locale) {
        if (c instanceof JComponent) {
            int index = c.getClass().toString().lastIndexOf('.');
            String sComponent = c.getClass().toString().substring(index + 1);
            if (sComponent.startsWith("J")) {
                sComponent = sComponent.substring(1);
            }
            sComponent = sComponent + ".font";
            Font font = UIManager.getFont(sComponent, locale);
            if (font != null) {
                ((JComponent) c).setFont(font);
            }
        }
        Component[] children = null;

        // A JMenu's items are reached through getMenuComponents, since they live in its popup and
        // not among its direct components. Components that are not containers end the recursion.
        if (c instanceof JMenu) {
            children = ((JMenu) c).getMenuComponents();
        } else if (c instanceof Container) {
            children = ((Container) c).getComponents();
        }
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                updateComponentTreeFont(children[i], locale);
            }
        }
    }

    /**
     * Tells the server to drop the session of the user name in ClientContext, then logs in again
     * with the values now in the frame. A server error is shown and the new login is skipped.
     */
    public void reLogin() {
        try {
            FacadeWrapper.getInstance().kickOut(ClientContext.getUserName());
            doLogin();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Reacts to a new company selection. It does nothing when the selection is null, when
     * ClientContext holds no company yet, or when the same company is selected again. Otherwise it
     * stores the company and shows it in the Login button and the title, so choosing "demo" gives
     * a button reading "Login" followed by a blue "DEMO".
     */
    private void companyChanged() {
        if (txtCompany.getSelectedItem() == null)
            return;
        if (ClientContext.getCompany() == null || ClientContext.getCompany().equals(txtCompany.getSelectedItem() + "")) {
            return;
        }
        ClientContext.setCompany(txtCompany.getSelectedItem().toString());

        btnLogin.setText("<html>" + BB2Translator.getString("LoginUI.Login") + "&nbsp;" + "<font color=blue>"
                + ClientContext.getCompany().toUpperCase() + "</font>" + "</html>");
        setTitle(BB2Translator.getString("LoginUI.Title") + StringUtil.getCompanyForFrameTitle());
    }
}
