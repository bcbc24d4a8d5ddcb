/*
 * Shows one operation log record read-only: labelled display fields are laid out in
 * label-then-value pairs, with a standard button pane below that has no add or edit buttons. setVO
 * copies each field of the record into the widgets and puts its id in the button pane's look-up
 * field. retrieveVO fetches a record by primary key from the log server manager, and
 * getConcretGenerator prints whichever record was last set.
 */
package com.obriren.bb2.gui.log.oper;

import com.obriren.bb2.common.OperationLogVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.security.UserType;
import com.obriren.bb2.gui.server.LogServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.EmployeeBrowserPane;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class LogDetailUI extends ClientUI implements DetailUI,
		PrintableDetailUI {

	JLabel lbId = new JLabel(LogUtil.getString("LogDetailUI.ID"));

	JTextField txtId = new DisplayTextField();

	JLabel lbUserName = new JLabel(LogUtil.getString("LogDetailUI.UserName"));

	JTextField txtUserName = new DisplayTextField();

	JLabel lbEmployeeId = new JLabel(
			LogUtil.getString("LogDetailUI.EmployeeID"));

	EmployeeBrowserPane txtEmployee = new EmployeeBrowserPane();

	JLabel lbTrueName = new JLabel(LogUtil.getString("LogDetailUI.TrueName"));

	JTextField txtTrueName = new DisplayTextField();

	JLabel lbType = new JLabel(LogUtil.getString("LogDetailUI.Type"));

	JTextField txtType = new DisplayTextField();

	JLabel lbAction = new JLabel(LogUtil.getString("LogDetailUI.Action"));

	JTextAreaLabel txtAction = new JTextAreaLabel();

	JLabel lbTarget = new JLabel(LogUtil.getString("LogDetailUI.Target"));

	JTextField txtTarget = new DisplayTextField();

	JLabel lbWanIp = new JLabel(LogUtil.getString("LogDetailUI.WanIP"));

	JTextField txtWanIp = new DisplayTextField();

	JLabel lbLanIp = new JLabel(LogUtil.getString("LogDetailUI.LanIP"));

	JTextField txtLanIp = new DisplayTextField();

	JLabel lbMacAddress = new JLabel(
			LogUtil.getString("LogDetailUI.MacAddress"));

	JTextField txtMacAddress = new DisplayTextField();

	JLabel lbTime = new JLabel(LogUtil.getString("LogDetailUI.Time"));

	JTextField txtTime = new DisplayTextField();

	JLabel lbComment = new JLabel(LogUtil.getString("LogDetailUI.Comment"));

	JTextArea txtComment = new JTextArea();

	/**
	 * init adds components here strictly as a label followed by its value widget, so a new field
	 * means adding both, in that order.
	 */
	JPanel mainPane = new JPanel(new TableLayout(true));

	ButtonPane buttonPane = ButtonPaneFactory
			.createStandardDetailUIButtonPaneWithoutAddEditButton(this);

	/**
	 * Record currently shown; it is null until setVO is called, and both retrieveVO and
	 * getConcretGenerator read it.
	 */
	OperationLogVO vo = null;

	public LogDetailUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setLayout(new BorderLayout());
		add(buttonPane, BorderLayout.SOUTH);
		JPanel centerPane = new JPanel(new BorderLayout());
		add(centerPane);
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		centerPane.add(mainPane);
		mainPane.setBorder(ClientUtil.createTitleBorder("",
				new Insets(10, 10, 10, 10)));
		mainPane.add(lbId);
		mainPane.add(txtId);
		mainPane.add(lbUserName);
		mainPane.add(txtUserName);
		mainPane.add(lbEmployeeId);
		mainPane.add(txtEmployee);
		mainPane.add(lbTrueName);
		mainPane.add(txtTrueName);
		mainPane.add(lbType);
		mainPane.add(txtType);
		mainPane.add(lbWanIp);
		mainPane.add(txtWanIp);
		mainPane.add(lbLanIp);
		mainPane.add(txtLanIp);
		mainPane.add(lbMacAddress);
		mainPane.add(txtMacAddress);
		mainPane.add(lbTime);
		mainPane.add(txtTime);
		mainPane.add(lbTarget);
		mainPane.add(txtTarget);
		mainPane.add(lbAction);
		mainPane.add(txtAction);
		mainPane.add(lbComment);
		// The comment text is wrapped in a scroll pane and made read-only, so a long comment can
		// be scrolled but not edited.
		mainPane.add(new JScrollPane(txtComment));
		txtComment.setEditable(false);
	}

	/**
	 * Must run before look-up or printing, because both of those read vo.
	 */
	public void setVO(OperationLogVO vo) {
		this.vo = vo;
		setTitle(LogUtil.getString("LogDetailUI.Log") + "'"
				+ vo.getId() + "'");
		txtAction.setText(vo.getAction());
		txtComment.setText(vo.getComment());
		txtEmployee.setText(vo.getEmployeeID());
		txtTrueName.setText(vo.getTrueName());
		txtId.setText(vo.getId().toString());
		txtLanIp.setText(vo.getLanIp());
		txtMacAddress.setText(vo.getMacAddress());
		txtTarget.setText(vo.getTarget());
		// The raw type value goes through Byte.valueOf into a UserType, and the field shows that
		// object's toString.
		txtType.setText(new UserType(Byte.valueOf(vo.getType())).toString());
		txtUserName.setText(vo.getUserName());
		txtWanIp.setText(vo.getWanIp());
		txtTime.setText(ClientUtil.getTimeLocalString(vo.getActionTime()));
		// Keeps the look-up field in step with the record shown, so it holds the id of the record
		// last set.
		buttonPane.getLookUpPane().getTextField().setText(vo.getId().toString());
	}

	/**
	 * The look-up text is passed on unchanged as the key; retrieveVO turns it into a long.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	/**
	 * Uses the current record's id unless a key is given, in which case the key's string form is
	 * parsed as a long; for example, the key "42" fetches log 42. A non-numeric key makes
	 * Long.parseLong throw NumberFormatException. vo must already be set, because its id is read
	 * first even when a key is given.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		long id = vo.getId().longValue();
		if (key != null) {
			id = Long.parseLong(key.toString());
		}
		return LogServerActionManager.getInstance().findLogByPk(id);
	}

	/**
	 * Prints the record last passed to setVO.
	 */
	public TemplateGenerator getConcretGenerator() {
		return new LogPrintGenerator(vo);
	}

	public PrintSettingPane getConcretSettingPane() {
		return null;
	}

}
