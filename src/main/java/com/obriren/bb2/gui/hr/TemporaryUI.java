/*
 * Shows one temporary staff card in a tabbed window with a General tab and, on request, a
 * training-record tab, plus buttons to print, edit, add a card or turn this card into an employee.
 * The current card lives in the field vo: retrieveVO fetches it from the HR server by key, and
 * setVO pushes it into the general pane, the title and the lookup box. Printing goes through
 * getConcretSettingPane, which builds a TemporaryPrintSettingPane from this window, then
 * getConcretGenerator, which hands that same pane to the generator, so the two must be called in
 * that order.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeCardVO;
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

public class TemporaryUI extends ClientUI implements DetailUI,
		PrintableDetailUI {
	JPanel mainPane = new JPanel();

	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,print,refresh@false,edit,add,lookup|close");

	BB2UIButton btnAddtoEP = new BB2UIButton(IconStore.COPY_ICON);

	JTabbedPane tab = new JTabbedPane();

	EmployeeUIGeneralPane generalPane = new EmployeeUIGeneralPane(true);

	/**
	 * Set only by getConcretSettingPane and stays null until a print pane has been requested.
	 */
	TemporaryPrintSettingPane PrintSettingPane = null;

	/**
	 * Current card; null until setVO or a successful retrieveVO sets it, and read at click time by
	 * the edit and change-to-employee listeners.
	 */
	EmployeeCardVO vo = null;

	JPanel imagePane = new JPanel();
	JPanel infoPane = new JPanel();
	JButton btnShowTrain = new BB2UIButton(HumanResourceUtil.getString("EmployeeUI.TrainingRecord"));
	
	/**
	 * Set false whenever a card is loaded and true once its training tab has been added.
	 */
	boolean showTrain = false;

	private ActionListener showTrainListener = null;

	public TemporaryUI() {
		try {
			init();
			ClientUtil.setHighlightComponent(generalPane.txtID);
			ClientUtil.setupWindow(this);
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
	}

	public PrintSettingPane getConcretSettingPane() {
		// A new pane is built on every call and replaces the field, so the generator below uses
		// whichever pane was built last.
		PrintSettingPane = new TemporaryPrintSettingPane(this);
		return PrintSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
        // Reads the field, so it passes null if getConcretSettingPane has not run yet.
        return new TemporaryPrintGenerator(PrintSettingPane);
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		String pk = null;
		// A null key means reload the card already shown, which requires vo to be set.
		if (key == null) {
			pk = vo.getId();
		} else {
			pk = (String) key;
		}

		EmployeeCardVO tempvo = HRServerActionManager.getInstance()
				.getEmployeeCardById(pk);
		// A missing card leaves vo unchanged and returns null; only a found card replaces it.
		if (tempvo != null) {
			vo = tempvo;
			return vo;
		}
		return null;
	}

	/**
	 * The lookup text is used as the key unchanged, and retrieveVO casts it back to String.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	/**
	 * A new training pane is built on every call, and each non-null call replaces the listener on
	 * btnShowTrain, drops any training tab shown before and shows the button again. The listener
	 * keeps its own pane but reads the field vo when clicked, not the card it was added with.
	 */
	public void setVO(EmployeeCardVO vo) {
		this.vo = vo;
		final EmployeeUITrainingRecordPane trainingPane = new EmployeeUITrainingRecordPane(this);
		if (vo != null) {
			windowButtonPane.getLookUpPane().setLookupText(vo.getId());
			String key = "TemporaryUI.Title";

			String[] args = { vo.getFirstName(), vo.getLastName() };
			String text = HumanResourceUtil.getString(key, args);
			setTitle(text);
			generalPane.txtShowMobile.setText(vo.getMobile());
			generalPane.txtShowHomePhone.setText(vo.getPhone());
			generalPane.txtShowFax.setText(vo.getFax());
			generalPane.txtID.setText(vo.getId());
			generalPane.txtLastName.setText(vo.getLastName());
			generalPane.txtMiddleName.setText(vo.getMiddleName());
			generalPane.txtFirstName.setText(vo.getFirstName());
			generalPane.txtUserName.setText(vo.getUserName());
			generalPane.txtBirth.setText(vo.getBirthDate());
			String gender = "";
			if (vo.isGender())
				gender = HumanResourceUtil
						.getString("EmployeePrintGenerator.Male");
			else
				gender = HumanResourceUtil
						.getString("EmployeePrintGenerator.Female");
			generalPane.txtGender.setText(gender);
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

			// The mail button's state follows the trimmed e-mail text just set, as judged by
			// ClientUtil.isNullObject.
			if (ClientUtil.isNullObject(generalPane.txtEmail.getText().trim())) 
				generalPane.btnEmail.setEnabled(false);
			else 
				generalPane.btnEmail.setEnabled(true);
			generalPane.txtStartDate.setText(ClientUtil.getDateLocalString(vo
					.getStartDate()));
			generalPane.txtTerminatedDate.setText(ClientUtil
					.getDateLocalString(vo.getTerminatedDate()));
			// The resource key drops every space from the security level, so a level 'Read Only'
			// looks up 'UWEmployeeGeneralPane.ReadOnly'; a null level would throw here.
			String level = HumanResourceUtil
			.getString("UWEmployeeGeneralPane."
					+ vo.getSecurityLevel().replaceAll(" ", ""));
			// Status keys drop spaces and slashes, so 'On Leave/Sick' becomes
			// 'EmployeeStatusComboBox.OnLeaveSick'.
			String status = HumanResourceUtil
			.getString("EmployeeStatusComboBox."
					+ vo.getStatus().replaceAll(" ", "").replaceAll("/", ""));
			// The picture caption is HTML with the status on the first line and the level below
			// it.
			String pictureTitle = "<html><center>" + status
            + "<br>" + level;
			generalPane.lbPicture.setPicture(pictureTitle, vo.getPicture());
			// The old listener is removed first, otherwise each loaded card would add another one
			// and a single click would fetch records for every earlier card too.
			if (showTrainListener != null)
				btnShowTrain.removeActionListener(showTrainListener);
			// Removing at index 1 until one tab is left keeps only the General tab that init adds
			// first.
			while (tab.getTabCount() > 1)
				tab.removeTabAt(1);
			showTrain = false;
			btnShowTrain.setVisible(true);
			showTrainListener = new ActionListener(){

				public void actionPerformed(ActionEvent e) {
					try{
					// Here vo is this setVO call's parameter, so a click fetches records for the
					// card passed in that call. All three lookups run before the tab is added, so
					// a ServerActionException leaves no training tab and the button still visible.
					Collection train = HRServerActionManager.getInstance().getEmployeeRecordsOfEmployee(vo.getId());
					Collection job = HRServerActionManager.getInstance().getEWEByEmployeeId(vo.getId());
					Collection experience = HRServerActionManager.getInstance().getEEByEmployeeId(vo.getId());
					tab.add(trainingPane, HumanResourceUtil
							.getString("EmployeeUI.TrainingRecord"));
					tab.setSelectedComponent(trainingPane);
					trainingPane.table.installTableData(train);
					trainingPane.jobTable.installTableData(job);
					trainingPane.educationTable.installTableData(experience);
					// Hiding the button stops the tab from being added again for this card until
					// the next setVO shows it.
					showTrain = true;
					btnShowTrain.setVisible(false);
					}catch (ServerActionException e1) {
						ClientUtil.showException(e1);
					}
				}
			
			};
			btnShowTrain.addActionListener(showTrainListener);
			repaint();
		}
	}

	private void init() {
		setLayout(new BorderLayout());
		// The shared general pane's ID label is relabelled for temporary cards.
		generalPane.lbID.setText(HumanResourceUtil.getString("TemporaryUI.ID"));
		infoPane.setLayout(new BorderLayout());
		mainPane.setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		setTitle(HumanResourceUtil.getString("TemporaryUI.TemporaryProperties"));

		mainPane.add(tab, BorderLayout.CENTER);

		// General becomes tab index 0, which is the tab setVO keeps when it clears the others.
		tab.add(generalPane, HumanResourceUtil.getString("EmployeeUI.General"));

		add(windowButtonPane, BorderLayout.SOUTH);
		add(mainPane, BorderLayout.CENTER);
		windowButtonPane.getLeftButtonPane().add(btnShowTrain);
		btnAddtoEP.setText(HumanResourceUtil
				.getString("TemporaryUI.ChangetoEmployee"));
		btnAddtoEP.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The conversion pane receives vo as it stands when the button is clicked.
				ClientUI ui = AddUI.createAddDialog(new AddTempToEmployeePane(
						vo), HumanResourceUtil
						.getString("TemporaryUI.ChangetoEmployee"));
				MainUI.getInstance().showTab(ui);
			}
		});
		windowButtonPane.getLeftButtonPane().add(btnAddtoEP);
		windowButtonPane.getUpdateButton().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Edit opens a separate update window for the card that is current at
						// click time.
						MainUI.getInstance().showTab(
								new UpdateTemporaryUI(vo));
					}
				});

		windowButtonPane.getAddButton().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Add opens a blank add dialog that does not depend on the card shown.
						ClientUI ui = AddUI.createAddDialog(new TemporaryAddPane(), HumanResourceUtil.getString("TemporaryUI.AddTemporaryCard"));
						MainUI.getInstance().showTab(ui);
					}
				});
	}

}
