/*
 * Provides a single shared frame with two tabs: one sends public or private chat messages to
 * online users, the other sends a kickout to every client. The OK button dispatches by tab index
 * to sendNormalMessage or sendKickoutMessage. refreshUserList fills the user list from the server,
 * and selectUserByKey cycles selection through matching users. addMessage appends each message to
 * the transcript, starts a countdown window for kickoff events, and shows a popup or status-bar
 * line. The messageSending flag marks the sender's own echo so it gets no popup.
 */
package com.obriren.bb2.gui.message;

import com.obriren.bb2.common.BB2Event;
import com.obriren.bb2.common.BizboxUserListResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.LookUpButton;
import com.obriren.bb2.gui.swing.RefreshButton;
import com.obriren.bb2.gui.swing.TextAreaUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import twaver.Element;
import twaver.Node;
import twaver.TWaverUtil;
import twaver.list.TList;
import twaver.swing.LabelValueLayout;

/**
 * Send message UI, it's the message center so that you always can send message
 * to user(s)
 * 
 * 
 */
public class MessageCenterUI extends JFrame {
	/**
	 * Built eagerly; dispose clears it and getInstance then builds a fresh window with fresh
	 * state.
	 */
	private static MessageCenterUI instance = new MessageCenterUI();

	private JTabbedPane tab = new JTabbedPane();

	private JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

	private JSplitPane rightSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,close");

	private JTextArea txtInput = new JTextArea();

	private JCheckBox cbPopup = new JCheckBox();

	private JPanel leftPane = new JPanel(new BorderLayout());

	private JPanel typePane = new JPanel(new GridLayout(3, 1));

	private JRadioButton rbPublic = new JRadioButton(MessageUtil.getString("SendMessageUI.PublicMessage"));

	private JRadioButton rbPrivate = new JRadioButton(MessageUtil.getString("SendMessageUI.PrivateMessage"));

	private TList userList = new TList();

	private JSpinner txtKickoutDelay = new JSpinner(new SpinnerNumberModel(1, 0, 100, 1));

	private JTextArea txtKickoutComments = new JTextArea();

	private JRadioButton rbTypeLogout = new JRadioButton(MessageUtil.getString("SendMessageUI.TypeLogout"));

	private JRadioButton rbTypeExit = new JRadioButton(MessageUtil.getString("SendMessageUI.TypeExit"));

	private JTextPane txtMessage = new JTextPane();

	// search
	private LookUpButton btnQuickSearch = new LookUpButton();

	private JTextField txtQuickSearch = new JTextField();

	/**
	 * Set only after a kickout has been sent successfully, and blocks any further kickout from
	 * this instance.
	 */
	private boolean alreadySentKickout = false;

	/**
	 * True only while sendNormalMessage echoes its own message through addMessage, which
	 * suppresses the popup for that echo.
	 */
	private boolean messageSending = false;

	private MessageCenterUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	public static MessageCenterUI getInstance() {
		if (instance == null) {
			instance = new MessageCenterUI();
		}
		return instance;
	}

	/**
	 * Clearing the shared reference means the next getInstance call rebuilds the window,
	 * transcript and kickout flag from scratch.
	 */
	public void dispose() {
		instance = null;
		super.dispose();
	}

	private void init() {
		setTitle(MessageUtil.getString("SendMessageUI.MessageCenter") + " - " + ClientContext.getUserName());
		WindowUtil.setWindowBounds(this, 100, 100);
		setIconImage(MainUI.getInstance().getIconImage());

		txtMessage.setEditable(false);

		// Closing only hides the frame, so the transcript and the kickout flag survive until
		// dispose is called.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

		setLayout(new BorderLayout(10, 0));

		typePane.add(rbPublic);
		typePane.add(rbPrivate);

		JPanel quickSearchPane = new JPanel(new BorderLayout());
		quickSearchPane.add(btnQuickSearch, BorderLayout.EAST);
		quickSearchPane.add(txtQuickSearch, BorderLayout.CENTER);
		typePane.add(quickSearchPane);

		btnQuickSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Passing true matches by substring, so repeated clicks move the selection through
				// every match in turn.
				selectUserByKey(txtQuickSearch.getText(), true);
			}
		});

		txtQuickSearch.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					selectUserByKey(txtQuickSearch.getText(), true);
				}
			}

		});

		ClientUtil.setupEnterKey(split, btnQuickSearch);

		ButtonGroup group = new ButtonGroup();
		group.add(rbPublic);
		group.add(rbPrivate);

		// The variable is reused for a second group, which makes exit and logout mutually
		// exclusive.
		group = new ButtonGroup();
		group.add(rbTypeExit);
		group.add(rbTypeLogout);

		ChangeListener listener = new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				// The user list is only usable in private mode, because public messages need no
				// receiver.
				userList.setEnabled(rbPrivate.isSelected());
			}

		};

		rbPrivate.addChangeListener(listener);
		rbPublic.addChangeListener(listener);

		// This is set after the listeners are attached, so the change event enables the user list
		// from the start.
		rbPrivate.setSelected(true);

		leftPane.add(typePane, BorderLayout.NORTH);
		leftPane.add(new JScrollPane(userList), BorderLayout.CENTER);

		RefreshButton btnRefresh = new RefreshButton() {
			public void onClick() {
				refreshUserList();
			}
		};
		btnRefresh.setHorizontalAlignment(SwingConstants.CENTER);
		leftPane.add(btnRefresh, BorderLayout.SOUTH);

		split.setContinuousLayout(true);
		split.setLeftComponent(leftPane);

		rightSplit.setTopComponent(new JScrollPane(txtMessage));
		rightSplit.setBorder(null);
		rightSplit.setContinuousLayout(true);
		rightSplit.setDividerLocation(200);

		rightSplit.setBottomComponent(new JScrollPane(txtInput));
		split.setRightComponent(rightSplit);

		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				// Keeps the vertical divider 300 pixels above the frame's bottom edge, which holds
				// the input area's height steady while the message view grows.
				rightSplit.setDividerLocation(MessageCenterUI.this.getHeight() - 300);
				split.setDividerLocation(200);
			}

			public void componentShown(ComponentEvent e) {
				// Each time it is shown, the frame is sized 100 pixels smaller than the main
				// window in both directions and then centered.
				MessageCenterUI.this.setSize(MainUI.getInstance().getWidth() - 100, MainUI.getInstance().getHeight()
						- 100);
				TWaverUtil.centerWindow(MessageCenterUI.this);
			}
		});

		split.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		txtInput.setLineWrap(true);
		txtInput.setWrapStyleWord(true);
		txtInput.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					int shiftMask = KeyEvent.SHIFT_DOWN_MASK;
					int controlMask = KeyEvent.CTRL_DOWN_MASK;
					int altMask = KeyEvent.ALT_DOWN_MASK;

					boolean shiftDown = (e.getModifiersEx() & shiftMask) == shiftMask;
					boolean controlDown = (e.getModifiersEx() & controlMask) == controlMask;
					boolean altDown = (e.getModifiersEx() & altMask) == altMask;
					// A modified Enter appends a newline at the end of the text rather than at the
					// caret, while a plain Enter clicks the send button.
					if (shiftDown || controlDown || altDown) {
						txtInput.setText(txtInput.getText() + "\n");
					}
					else {
						buttonPane.getOkButton().doClick();
					}
				}
			}
		});

		cbPopup.setText(MessageUtil.getString("SendMessageUI.Popupmessageonreceive"));

		JPanel tabParent = new JPanel(new BorderLayout());
		tabParent.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		tabParent.add(tab, BorderLayout.CENTER);
		add(tabParent, BorderLayout.CENTER);

		tab.addTab(MessageUtil.getString("SendMessageUI.General"), split);

		buttonPane.getRightLeftButtonPane().add(cbPopup, null);
		add(buttonPane, BorderLayout.SOUTH);

		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Index 0 is the General tab and index 1 the Kickout tab, which follows the order
				// in which the tabs are added below.
				if (tab.getSelectedIndex() == 0) {
					sendNormalMessage();
				}

				if (tab.getSelectedIndex() == 1) {
					sendKickoutMessage();
				}
			}
		});
		buttonPane.getOkButton().setText(MessageUtil.getString("SendMessageUI.Send"));
		buttonPane.getOkButton().setIcon(IconStore.MESSAGE_ICON);

		// initialize data
		userList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Fetches online users from the server while the window is being built, so any server
		// error is reported here.
		refreshUserList();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				txtInput.requestFocus();
			}

		});

		addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent e) {
				txtInput.requestFocus();
			}
		});

		// kickoff
		JPanel kickoutPane = new JPanel(new LabelValueLayout(10, 10));
		kickoutPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		tab.addTab(MessageUtil.getString("SendMessageUI.Kickout"), kickoutPane);
		kickoutPane.add(new JLabel(MessageUtil.getString("SendMessageUI.Kickoutdelaytimeminute")));
		kickoutPane.add(txtKickoutDelay);

		// This local panel shadows the typePane field and holds only the exit and logout choices.
		JPanel typePane = new JPanel(new GridLayout(1, 2));
		typePane.add(rbTypeExit);
		typePane.add(rbTypeLogout);
		rbTypeLogout.setSelected(true);

		kickoutPane.add(new JLabel(MessageUtil.getString("SendMessageUI.KickoutType")));
		kickoutPane.add(typePane);
		kickoutPane.add(new JLabel(MessageUtil.getString("SendMessageUI.Comments")));
		kickoutPane.add(new JScrollPane(txtKickoutComments));
		txtKickoutComments.setLineWrap(true);
		txtKickoutComments.setWrapStyleWord(false);

		tab.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// The popup checkbox only applies to normal messages; addMessage shows kickoff
				// warnings in a text area whatever the checkbox says.
				cbPopup.setEnabled(tab.getSelectedIndex() == 0);
				if (!cbPopup.isEnabled()) {
					cbPopup.setToolTipText(MessageUtil.getString("SendMessageUI.KickOffAlwaysPopup"));
				}
			}
		});

	}

	@SuppressWarnings("unchecked")
	public void refreshUserList() {
		try {
			// Asks for every online user, from offset 0 up to Integer.MAX_VALUE.
			List users = (List) SecurityServerActionManager.getInstance().findAllOnlineUsers(0, Integer.MAX_VALUE);
			BizboxUserListResult lastSelectedVO = null;
			// Keeps the previous selection so the same user, compared with equals, is selected
			// again after the list is rebuilt.
			if (userList.getDataBox().getSelectionModel().size() > 0) {
				Element element = (Element) userList.getDataBox().getSelectionModel().lastElement();
				lastSelectedVO = (BizboxUserListResult) element.getUserObject();
			}
			userList.getDataBox().clear();
			int max_width = 0;
			if (users != null) {

				Iterator it = users.iterator();
				while (it.hasNext()) {
					BizboxUserListResult user = (BizboxUserListResult) it.next();
					Node node = new Node();
					node.setUserObject(user);
					node.setName(user.getUserName() + "    " + user.getSystemUserName());
					// The row width is the label's preferred width plus 40 pixels, and the divider
					// is capped at 300; for example, 220 gives 260, while 280 gives 320 and is cut
					// to 300.
					max_width = Math.max(max_width, new JLabel(user.getUserName()+"    "+user.getSystemUserName()).getPreferredSize().width+40);
					node.setIcon("/com/obriren/bb2/gui/images/user.png");
					node.setSelected(user.equals(lastSelectedVO));
					userList.getDataBox().addElement(node);
				}
				split.setDividerLocation(max_width > 300 ? 300 : max_width);
			}
		}
		catch (ServerActionException ex) {
			ClientUtil.showException(getParent(), ex);
		}
	}

	/**
	 * Refuses a repeat, asks for confirmation when the delay is zero, then calls logoutAllClients
	 * and sends the kickoff. The flag is set only if both calls succeed, so a failure allows a
	 * retry.
	 */
	private void sendKickoutMessage() {
		if (alreadySentKickout) {
			CommonUI.showMessage(this, MessageUtil.getString("SendMessageUI.CanNotSendAgain"));
			return;
		}
		ClientUtil.trimWindowTextFields(this);

		int minute = (Integer) txtKickoutDelay.getValue();
		String type = null;
		// Logout is preselected and the two buttons share a group, so exactly one of these
		// assignments applies.
		if (rbTypeLogout.isSelected()) {
			type = "bb2.internal.message.action.kickoff.type.logout";
		}
		if (rbTypeExit.isSelected()) {
			type = "bb2.internal.message.action.kickoff.type.exit";
		}

		boolean needSend = false;
		// A zero delay means the kickout happens at once, so it needs an explicit OK; cancelling
		// sends nothing.
		if (minute == 0) {
			String confirm = MessageUtil.getString("SendMessageUI.ConfirmKickOutNow");
			int answer = CommonUI.showWarningConfirm(this, confirm, JOptionPane.OK_CANCEL_OPTION);
			needSend = answer == JOptionPane.OK_OPTION;
		}
		else {
			needSend = true;
		}

		if (needSend) {
			try {
				SecurityServerActionManager.getInstance().logoutAllClients();
				MessageUtil.sendKickoffMessage(minute, type, txtKickoutComments.getText().trim());
				alreadySentKickout = true;
			}
			catch (Exception ex) {
				ClientUtil.showException(this, ex);
			}
		}

	}

	/**
	 * Checks that the input is not empty and that a receiver is chosen in private mode, then sends
	 * the message publicly or to the selected user. It then echoes the message into the transcript
	 * with messageSending raised and clears the input.
	 */
	private void sendNormalMessage() {
		ClientUtil.trimWindowTextFields(this);
		String text = txtInput.getText();
		if (text.equalsIgnoreCase("")) {
			CommonUI.showMessage(this, MessageUtil.getString("SendMessageUI.Inputsomething"));
			return;
		}

		if (rbPrivate.isSelected() && userList.getSelectedValue() == null) {
			CommonUI.showMessage(this, MessageUtil.getString("SendMessageUI.Pickaprivatemessagereceiver"));
			return;
		}

		String action = MessageUtil.getString("SendMessageUI.SendMessage");
		try {
			BB2Event event = new BB2Event(ClientContext.getUserName(), action, text);
			event.setPopup(cbPopup.isSelected());
			if (rbPublic.isSelected()) {
				MessageManager.sendPublicMessage(event);
			}
			else {
				// The list allows only single selection, so the last selected element is the one
				// chosen receiver.
				Element selectedElement = (Element) userList.getDataBox().getSelectionModel().lastElement();
				BizboxUserListResult user = (BizboxUserListResult) selectedElement.getUserObject();
				String username = user.getUserName();
				MessageManager.sendPrivateMessage(event, username, ClientContext.getCompany());
			}
			// With the flag raised, addMessage only writes the echo to the transcript or the
			// status bar and opens no popup.
			messageSending = true;
			addMessage(event, System.currentTimeMillis());
			messageSending = false;

			// Clearing and refocusing is queued after the current event, so it runs once the send
			// has finished.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					txtInput.requestFocus();
					txtInput.setText("");
				}

			});
		}
		catch (Exception ex) {
			CommonUI.showException(this, ex);
		}

	}

	@SuppressWarnings("unchecked")
	public void selectUserByKey(String key, boolean similar) {
		if ("".equals(key)) return;
		Iterator<Element> it = userList.getDataBox().getAllElementsReverse().iterator();
		ArrayList<Element> list = new ArrayList();
		while (it.hasNext()) {
			Element e = it.next();
			BizboxUserListResult result = (BizboxUserListResult) e.getUserObject();
			if (similar) {
				if ((result.getUserName() + result.getSystemUserName()).contains(key)) {
					list.add(e);
				}
				else {
					e.setSelected(false);
				}
			}
			else {
				if (result.getUserName().equals(key)) {
					list.add(e);
				}
				else {
					e.setSelected(false);
				}
			}
		}
		// Moves the selection to the next match, wrapping to the first. With matches A, B and C, a
		// selected B moves to C and returns; a selected C clears and A is selected; with none
		// selected, A is selected when the last match is reached.
		if (!list.isEmpty()) {
			Iterator<Element> iter = list.iterator();
			while (iter.hasNext()) {
				Element e = iter.next();
				if (e.isSelected()) {
					if (iter.hasNext()) {
						iter.next().setSelected(true);
						e.setSelected(false);
						return;
					}
					else {
						e.setSelected(false);
						list.get(0).setSelected(true);
					}
				}
				else {
					if (iter.hasNext()) {
						continue;
					}
					else {
						list.get(0).setSelected(true);
					}
				}
			}
		}
	}

	/**
	 * Appends a bold cyan header with the time and sender, then the message body in black. Then it
	 * reacts by kind: a kickoff opens a countdown window and a warning, while other messages open
	 * a popup or go to the status bar.
	 */
	public void addMessage(final BB2Event event, long timestamp) {
		try {
			boolean firstMessage = txtMessage.getDocument().getLength() == 0;
			String sourceString = event.getSource();
			// The local user's own messages are labelled " you " instead of the user name.
			if (ClientContext.getUserName().equals(event.getSource())) {
				sourceString = " you ";
			}
			SimpleAttributeSet attrSet = new SimpleAttributeSet();
			StyleConstants.setForeground(attrSet, Color.cyan.darker());
			StyleConstants.setBold(attrSet, true);
			String title = ClientUtil.getTimeLocalString(new Date(timestamp)) + " " + sourceString + " says:" + "\n";
			if (txtMessage.getText().trim().length() > 0) {
				title = "\n" + title;
			}
			// Inserting at length minus 1 keeps the first header's trailing newline as the last
			// character, and each later header and body lands just before it. For example, "h1
			// says:\n" then "\nm1" gives "h1 says:\nm1\n", and the next message then yields "h1
			// says:\nm1\nh2 says:\nm2\n".
			int pos = txtMessage.getDocument().getLength() - 1;
			if (pos < 0) {
				pos = 0;
			}
			txtMessage.getDocument().insertString(pos, title, attrSet);
			attrSet = new SimpleAttributeSet();

			StyleConstants.setForeground(attrSet, Color.black);
			StyleConstants.setBold(attrSet, false);
			pos = txtMessage.getDocument().getLength() - 1;
			if (pos < 0) {
				pos = 0;
			}
			// Only the first body needs a leading newline, because there it is inserted before the
			// header's own newline rather than after it.
			if (firstMessage) {
				txtMessage.getDocument().insertString(pos, "\n" + event.getMessage(), attrSet);
			}
			else {
				txtMessage.getDocument().insertString(pos, event.getMessage(), attrSet);
			}

		}
		catch (BadLocationException ex) {
			ClientUtil.showException(this, ex);
		}

		// Reply closes the popup window that holds the button, if it is a TextAreaUI, then opens
		// this frame and selects the sender by exact user name.
		final BB2UIButton btnReply = new BB2UIButton(ClientUtil.getIcon("notice.png"));
		btnReply.setText(MessageUtil.getString("MessageHandler.Reply"));
		btnReply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Window win = ClientUtil.getWindowForComponent(btnReply);
				if (win instanceof TextAreaUI) {
					win.dispose();
				}
				MessageCenterUI.getInstance().setVisible(true);
				MessageCenterUI.getInstance().selectUserByKey(event.getSource(), false);

			}
		});

		// The kickoff message body is the minutes on the first line, the type on the second and
		// any comments after that. For example, "5\nT\nsave work" gives 5 minutes, type T and the
		// comment "save work".
		if (event.getAction().equals("bb2.internal.message.action.kickoff")) {
			String[] values = event.getMessage().split("\n");
			int minute = Integer.valueOf(values[0]);
			String type = values[1];
			String kickoffWarning = MessageUtil.getString("MessageHandler.Youwillbekickedout", minute + "");
			// Taking the text after the first newline and trimming it leaves "type\ncomments".
			// Taking the text after the next newline leaves the comments, or an empty string if
			// there is only a type line.
			String comments = event.getMessage().substring(event.getMessage().indexOf("\n")).trim();
			if (comments.indexOf("\n") != -1) {
				comments = comments.substring(comments.indexOf("\n")).trim();
			}
			else {
				comments = "";
			}
			kickoffWarning += "\n" + comments;
			// Every kickoff event that reaches this method opens its own countdown window using
			// the parsed minutes and type.
			KickoutCountdownUI ui = new KickoutCountdownUI(minute, type);
			ui.setVisible(true);
			if (MainUI.isInstanced()) {
				MainUI.getInstance().getStatusBar().showMessage("[" + event.getSource() + "]:" + kickoffWarning);
			}

			// The warning text area is skipped for the sender's own echoed message.
			if (!messageSending) {
				CommonUI.showTextArea(this, MessageUtil.getString("MessageHandler.ReceivedMessageFrom", event.getSource()), kickoffWarning,
						Color.red, FontStyle.getInstance().getLargeFont(), btnReply);
			}
		}
		else {
			// A normal message pops up only if the sender asked for it and it is not the local
			// echo; otherwise it goes to the status bar when the main window exists.
			if (event.isPopup() && !messageSending) {
				String source = MessageUtil.getString("MessageHandler.ReceivedMessageFrom", event.getSource()) + " - "
						+ ClientUtil.getTimeLocalString(new Date(timestamp));
				CommonUI.showTextArea(this, source, event.getMessage(), null, null, btnReply);
			}
			else {
				if (MainUI.isInstanced()) {
					MainUI.getInstance().getStatusBar().showMessage("[" + event.getSource() + "]:" + event.getMessage());
				}
			}
		}
	}

}
