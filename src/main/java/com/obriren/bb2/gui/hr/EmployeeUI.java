/*
 * Shows one employee card read-only, with buttons that act on that card. retrieveVO fetches a card
 * by id from the HR server action manager and keeps it in vo. setVO copies the card into the
 * general tab and resets the training tab. The button listeners wired in init read vo to open the
 * home information, the training records, the edit dialog or the copy-to-temporary dialog. For
 * printing, getConcretSettingPane must be called before getConcretGenerator, because the generator
 * is built from the pane that call stores.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.EmployeeHomeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Detail window for one employee card, with print, edit, add, the home information, the training
 * records and a button that copies the card to a temporary card.
 */
public class EmployeeUI extends ClientUI implements DetailUI, PrintableDetailUI {
	/**
	 * Holds the tabbed pane in the window's center, with a 10-pixel empty margin on top, left and
	 * right and none at the bottom.
	 */
	JPanel mainPane = new JPanel();

	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,print,refresh@false,edit,add,lookup|close");

	/**
	 * Built with only the copy icon; its text is set in init.
	 */
	BB2UIButton btnAddtoTemp = new BB2UIButton(IconStore.COPY_ICON);
	JButton btnShowHome = new BB2UIButton(HumanResourceUtil.getString("EmployeeUI.HomeInformation"));
	JButton btnShowTrain = new BB2UIButton(HumanResourceUtil.getString("EmployeeUI.TrainingRecord"));

	/**
	 * Starts with only the general tab; showTrainingRecords adds a second tab on demand and setVO
	 * removes it.
	 */
	JTabbedPane tab = new JTabbedPane();

	/**
	 * False makes the general tab label its id field as an employee id rather than a temporary id.
	 */
	EmployeeUIGeneralPane generalPane = new EmployeeUIGeneralPane(false);

	/** The training tab once it is shown, null before. */
	EmployeeUITrainingRecordPane trainingPane = null;

	/**
	 * Replaced on each getConcretSettingPane call and null until the first one.
	 */
	EmployeePrintSettingPane printSettingPane = null;

	/**
	 * The card shown, or null until one is loaded; the listeners read its id, and the show methods
	 * return early while it is null.
	 */
	EmployeeCardVO vo = null;

	public EmployeeUI() {
		try {
			init();
			// init runs first so the general pane's id field is already in the window when it is
			// highlighted; any failure is shown to the user instead of being thrown, so the window
			// object is still built.
			ClientUtil.setHighlightComponent(generalPane.txtID);
			ClientUtil.setupWindow(this);
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
	}

	/**
	 * Builds a fresh settings pane on every call and keeps it for getConcretGenerator.
	 */
	public PrintSettingPane getConcretSettingPane() {
		// Passes the current vo, so a pane built before any card is loaded receives null.
		printSettingPane = new EmployeePrintSettingPane(this, true, vo);
		return printSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		// Uses the pane stored by the latest getConcretSettingPane call; before any such call it
		// receives null.
		return new EmployeePrintGenerator(printSettingPane);
	}

	/**
	 * A null key reloads the card now shown. When the server finds nothing, vo is left unchanged
	 * and null is returned.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// With key null and card "E1" shown, pk becomes "E1" and the same card is fetched again;
		// any other key must be a String, or the cast fails.
		String pk = key == null ? vo.getId() : (String) key;
		EmployeeCardVO tempvo = HRServerActionManager.getInstance().getEmployeeCardById(pk);
		if (tempvo != null) {
			vo = tempvo;
			return vo;
		}
		return null;
	}

	/**
	 * The typed lookup text is used unchanged as the card key.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	/**
	 * Shows the card; an open training tab is removed, and the button to load the records of the
	 * new card comes back.
	 */
	public void setVO(EmployeeCardVO vo) {
		this.vo = vo;
		// The records in an open training tab belong to the previous card, so the tab is dropped
		// before the new card is shown.
		if (trainingPane != null) {
			tab.remove(trainingPane);
			trainingPane = null;
		}
		btnShowTrain.setVisible(true);
		if (vo == null)
			return;
		windowButtonPane.getLookUpPane().setLookupText(vo.getId());
		String[] args = { vo.getFirstName(), vo.getLastName() };
		setTitle(HumanResourceUtil.getString("EmployeeUI.Title", args));
		generalPane.txtShowMobile.setText(vo.getMobile());
		generalPane.txtShowHomePhone.setText(vo.getHomePhone());
		generalPane.txtShowFax.setText(vo.getFax());
		generalPane.txtID.setText(vo.getId());
		generalPane.txtLastName.setText(vo.getLastName());
		generalPane.txtMiddleName.setText(vo.getMiddleName());
		generalPane.txtFirstName.setText(vo.getFirstName());
		generalPane.txtUserName.setText(vo.getUserName());
		generalPane.txtBirth.setText(vo.getBirthDate());
		generalPane.txtGender.setText(HumanResourceUtil.getString(vo.isGender() ? "EmployeePrintGenerator.Male"
				: "EmployeePrintGenerator.Female"));
		generalPane.txtWorkAddress.setText(vo.getWorkAddress());
		generalPane.txtDepartment.setText(vo.getDepartment());
		generalPane.txtManager.setText(vo.getManager());
		generalPane.txtPosition.setText(vo.getPosition());
		generalPane.txtPhone.setText(vo.getPhone());
		generalPane.txtExtension.setText(vo.getExtension());
		generalPane.txtMobile.setText(vo.getMobile());
		generalPane.txtFax.setText(vo.getFax());
		generalPane.txtIDCardNumber.setText(vo.getIdCard());
		generalPane.txtEmail.setText(vo.getEmail());
		generalPane.btnEmail.setEmail(vo.getEmail());
		// The email button is enabled only when the trimmed text read back from the field is not
		// reported empty by isNullObject.
		generalPane.btnEmail.setEnabled(!ClientUtil.isNullObject(generalPane.txtEmail.getText().trim()));
		generalPane.txtStartDate.setText(ClientUtil.getDateLocalString(vo.getStartDate()));
		generalPane.txtTerminatedDate.setText(ClientUtil.getDateLocalString(vo.getTerminatedDate()));
		// Spaces are stripped to form a resource key; a level "Level 2" would look up
		// "UWEmployeeGeneralPane.Level2", and a status "On Leave/Sick" would look up
		// "EmployeeStatusComboBox.OnLeaveSick" after the slash is also removed.
		String level = HumanResourceUtil.getString("UWEmployeeGeneralPane." + vo.getSecurityLevel().replaceAll(" ", ""));
		String status = HumanResourceUtil.getString("EmployeeStatusComboBox."
				+ vo.getStatus().replaceAll(" ", "").replaceAll("/", ""));
		// The html prefix makes the label text render as HTML, with the status and the level on
		// two lines above the picture.
		generalPane.lbPicture.setPicture("<html><center>" + status + "<br>" + level, vo.getPicture());
		repaint();
	}

	/** Loads the records, work and education experience of the card shown into a new tab. */
	private void showTrainingRecords() {
		if (vo == null)
			return;
		try {
			// All three collections are fetched before the tab is created, so a server failure
			// leaves no half-filled tab and keeps the button visible.
			Collection train = HRServerActionManager.getInstance().getEmployeeRecordsOfEmployee(vo.getId());
			Collection job = HRServerActionManager.getInstance().getEWEByEmployeeId(vo.getId());
			Collection experience = HRServerActionManager.getInstance().getEEByEmployeeId(vo.getId());
			trainingPane = new EmployeeUITrainingRecordPane(this);
			tab.add(trainingPane, HumanResourceUtil.getString("EmployeeUI.TrainingRecord"));
			tab.setSelectedComponent(trainingPane);
			trainingPane.table.installTableData(train);
			trainingPane.jobTable.installTableData(job);
			trainingPane.educationTable.installTableData(experience);
			// Hiding the button stops a second training tab from being added for the same card.
			btnShowTrain.setVisible(false);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	/** Opens the home information of the card shown, or its editor when there is none yet. */
	private void showHomeInfo() {
		if (vo == null)
			return;
		try {
			EmployeeHomeVO home = HRServerActionManager.getInstance().getEmployeeHomeByPk(vo.getId());
			ClientUI ui;
			// A card without home information opens the editor that creates it; the update UI may
			// come back null, in which case nothing is opened.
			if (home == null) {
				ui = EmployeeActionManager.createUpdateHomeInfoUI(this, vo.getId());
			} else {
				EmployeeHomeInfoUI homeUI = new EmployeeHomeInfoUI();
				homeUI.setVO(home);
				ui = homeUI;
			}
			if (ui != null)
				MainUI.getInstance().showTab(ui, this);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	private void init() {
		setLayout(new BorderLayout());
		mainPane.setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		setTitle(HumanResourceUtil.getString("EmployeeUI.EmployeeProperties"));
		mainPane.add(tab, BorderLayout.CENTER);
		tab.add(generalPane, HumanResourceUtil.getString("EmployeeUI.General"));
		add(windowButtonPane, BorderLayout.SOUTH);
		add(mainPane, BorderLayout.CENTER);

		// The three extra buttons go into the button pane's left area, in this order.
		windowButtonPane.getLeftButtonPane().add(btnShowHome);
		windowButtonPane.getLeftButtonPane().add(btnShowTrain);
		btnAddtoTemp.setText(HumanResourceUtil.getString("EmployeeUI.ChangetoTemporary"));
		windowButtonPane.getLeftButtonPane().add(btnAddtoTemp);

		btnShowHome.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showHomeInfo();
			}
		});
		btnShowTrain.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showTrainingRecords();
			}
		});
		btnAddtoTemp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Fetches the next free id before the dialog opens, and passes it together
					// with the shown card's id to the copy pane.
					String nextId = HRServerActionManager.getInstance().getNextEmployeeId(true);
					ClientUI ui = AddUI.createAddDialog(new AddEmployeeToTempPane(vo.getId(), nextId),
							HumanResourceUtil.getString("EmployeeUI.ChangetoTemporary"));
					MainUI.getInstance().showTab(ui);
				} catch (ServerActionException ex) {
					ClientUtil.showException(ex);
				}
			}
		});
		windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// EmployeeUI.this is the window itself, because inside the listener plain this
				// would be the listener.
				ClientUI ui = EmployeeActionManager.createUpdateUI(EmployeeUI.this, vo.getId());
				if (ui != null)
					MainUI.getInstance().showTab(ui);
			}
		});
		windowButtonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opens an empty add dialog for a new card; it does not depend on the card shown.
				ClientUI ui = AddUI.createAddDialog(new EmployeeAddPane(),
						HumanResourceUtil.getString("EmployeeActionManager.AddanEmployeeCard"));
				MainUI.getInstance().showTab(ui);
			}
		});
	}
}
