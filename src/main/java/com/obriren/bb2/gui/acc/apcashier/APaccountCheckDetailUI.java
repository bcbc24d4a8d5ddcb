/*
 * Shows one accounts-payable check in a read-only window and lets the user print it. The
 * constructor builds a grid of labelled display fields, a comment pane and a print button. setVO
 * stores the check and copies its properties into the fields. retrieveVO fetches a check from the
 * accounting server by check number and replaces the stored one when the server finds it.
 * Printing, getConcretGenerator and retrieveVO with a null key all read the stored check, so setVO
 * (or a successful retrieveVO) must run before them.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.LanguageTextField;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.PrintButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.GLBrowserPane;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class APaccountCheckDetailUI extends ClientUI implements DetailUI, PrintableDetailUI {
	/**
	 * The left button pane of this pane later receives the print button, and its lookup pane shows
	 * the current check number.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,lookup|close");
	JTextField txtCheckNumber = new DisplayTextField();
	JTextField txtChartofAccount = new DisplayTextField();
	JTextField txtCheckNumInt = new DisplayTextField();

	JTextField txtcheckRunNum = new DisplayTextField();
	JTextField txtCheckRunDateandTime = new DisplayTextField();
	JTextField txtStatus = new DisplayTextField();

	AddressBrowserPane txtVendorId = new AddressBrowserPane();
	JTextField txtRemitId = new DisplayTextField();

	GLBrowserPane txtTranstypeTN1 = new GLBrowserPane();
	GLBrowserPane txtTranstypeTN2 = new GLBrowserPane();

	JTextField txtNNAP = new DisplayTextField();
	JTextField txtDatePaid = new DisplayTextField();
	NumberDisplayTextField txtPaid = new NumberDisplayTextField();
	JTextField txtPaidExactly = new DisplayTextField();
	JTextField txtCurrency = new DisplayTextField();

	JTextField txtlanguage = new LanguageTextField();
	JTextField txtName = new DisplayTextField();
	JTextField txtAddress1 = new DisplayTextField();
	JTextField txtAddress2 = new DisplayTextField();
	JTextField txtCity = new DisplayTextField();
	JTextField txtStates = new DisplayTextField();
	JTextField txtZip = new DisplayTextField();
	JTextField txtCountry = new DisplayTextField();

	JTextField txtLastUser = new DisplayTextField();
	JTextField txtLastDate = new DisplayTextField();
	JTextField txtlastChanged = new DisplayTextField();
	JTextField txtOrigin = new DisplayTextField();
	JTextPane txtComment = new JTextPane();

	/**
	 * Check currently shown. It is null until setVO or a successful retrieveVO sets it, and it is
	 * read by the print button, by retrieveVO with a null key and by getConcretGenerator.
	 */
	AccountPayableCheckVO vo = null;

	PrintButton btnPrintCheck = new PrintButton();

	public APaccountCheckDetailUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		// The comment pane is made display-only to match the DisplayTextField fields around it.
		txtComment.setEditable(false);
		JPanel topPane = new JPanel(new BorderLayout(5, 5));
		// -2.0 = preferred size, -1.0 = fill remaining space
		JPanel mainPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
				new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 5));

		topPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("PartUIGeneralPane.GeneralInformation"),
				new Insets(0, 3, 0, 3)));
		// Buttons go along the bottom of the window; mainPane sits at the top of topPane so that
		// the comment pane added later can take the remaining height.
		add(buttonPane, BorderLayout.SOUTH);
		topPane.add(mainPane, BorderLayout.NORTH);
		add(topPane, BorderLayout.CENTER);

		// The grid is filled row by row with four label/field pairs per row, using "col,row" cell
		// constraints. Labels go in the even columns, which keep their preferred width, and fields
		// go in the odd columns, which share the spare width.
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.Check")), "0,0");
		mainPane.add(txtCheckNumber, "1,0");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.ChartofAccounts")), "2,0");
		mainPane.add(txtChartofAccount, "3,0");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.CheckNumberInt")), "4,0");
		mainPane.add(txtCheckNumInt, "5,0");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.Status")), "6,0");
		mainPane.add(txtStatus, "7,0");

		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.CheckRunNumber")), "0,1");
		mainPane.add(txtcheckRunNum, "1,1");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.CheckRunDateandTime")), "2,1");
		mainPane.add(txtCheckRunDateandTime, "3,1");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.ID")), "4,1");
		mainPane.add(txtVendorId, "5,1");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.RemitID")), "6,1");
		mainPane.add(txtRemitId, "7,1");

		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.TransactionTypeTN1")), "0,2");
		mainPane.add(txtTranstypeTN1, "1,2");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.TransactionTypeTN2")), "2,2");
		mainPane.add(txtTranstypeTN2, "3,2");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.Currency")), "4,2");
		mainPane.add(txtCurrency, "5,2");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.Language")), "6,2");
		mainPane.add(txtlanguage, "7,2");

		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.NNAP")), "0,3");
		mainPane.add(txtNNAP, "1,3");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.DatePaid")), "2,3");
		mainPane.add(txtDatePaid, "3,3");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.Paid")), "4,3");
		mainPane.add(txtPaid, "5,3");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.PaidExactly")), "6,3");
		mainPane.add(txtPaidExactly, "7,3");

		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.Name")), "0,4");
		mainPane.add(txtName, "1,4");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.City")), "2,4");
		mainPane.add(txtCity, "3,4");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.States")), "4,4");
		mainPane.add(txtStates, "5,4");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.Country")), "6,4");
		// Country and zip share cell 7,4 through a nested three-column grid: the country field and
		// the zip label keep their preferred widths, and the zip field fills the rest.
		JPanel zipPane = new JPanel(new TableLayoutEx(
				new double[] { -2.0, -2.0, -1.0 }, new double[] { -2.0 }));
		zipPane.add(txtCountry, "0,0");
		zipPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.Zip")), "1,0");
		zipPane.add(txtZip, "2,0");
		mainPane.add(zipPane, "7,4");

		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.Address1")), "0,5");
		// The four-part constraint spans columns 1 to 3 of row 5, so Address1 takes three columns;
		// Address2 likewise spans columns 5 to 7.
		mainPane.add(txtAddress1, "1,5,3,5");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.Address2")), "4,5");
		mainPane.add(txtAddress2, "5,5,7,5");

		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.LastUser")), "0,6");
		mainPane.add(txtLastUser, "1,6");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.LastDate")), "2,6");
		mainPane.add(txtLastDate, "3,6");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.LastChanged")), "4,6");
		mainPane.add(txtlastChanged, "5,6");
		mainPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.Origin")), "6,6");
		mainPane.add(txtOrigin, "7,6");

		JPanel ppPane = new JPanel(new BorderLayout(5, 5));
		ppPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.Comment")), BorderLayout.NORTH);
		ppPane.add(new JScrollPane(txtComment));
		// Added without a constraint, so BorderLayout puts it in the centre, where it takes
		// whatever height mainPane leaves.
		topPane.add(ppPane);

		// add the print button
		ActionListener[] listners = btnPrintCheck.getActionListeners();
		for (ActionListener l : listners) {
			btnPrintCheck.removeActionListener(l);
		}
		buttonPane.getLeftButtonPane().add(btnPrintCheck);
		buttonPane.getLeftButtonPane().add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.Check")), "0,0");
		btnPrintCheck.setText(AccountingUtil.getString("APaccountCheckDetailUI.PrintChecks"));
		btnPrintCheck.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// A check run number of "SINGLE CHECK", matched ignoring case, prints from the
					// whole check object; any other run number prints through the check-run
					// generator with that run number, true, and this check's number.
					if (vo.getCheckRunNumber().equalsIgnoreCase("SINGLE CHECK")) {
						new MakeAPSingleCheckPrintGenarator(vo).generate(APaccountCheckDetailUI.this);
					} else {
						new MakeAPCheckRunPrintGenarator(vo.getCheckRunNumber(), true, vo.getCheckNumber())
								.generate(APaccountCheckDetailUI.this);
					}
				} catch (Exception e1) {
					// Any exception during generation is shown in a dialog over this window
					// instead of being thrown further.
					ClientUtil.showException(APaccountCheckDetailUI.this, e1);
				}

			}
		});
	}

	/**
	 * The reference is stored even when it is null, but the early return then leaves the fields
	 * showing the previous check's values.
	 */
	public void setVO(AccountPayableCheckVO vo) {
		this.vo = vo;
		if (vo == null) {
			return;
		}

		this.setTitle(AccountingUtil.getString("APaccountCheckDetailUI.APCheckNumberis") + this.vo.getCheckNumberInt()
				+ "'");

		// Puts the check number in the lookup box, the same value getLookUpPK later passes through
		// as the key.
		buttonPane.getLookUpPane().setLookupText(this.vo.getCheckNumber());

		txtAddress1.setText(this.vo.getAddress1());
		txtAddress2.setText(this.vo.getAddress2());
		txtChartofAccount.setText(this.vo.getAccountNumber());
		txtCheckNumber.setText(this.vo.getCheckNumber());
		// Numbers are turned into text with String.valueOf or + "", and dates with
		// getDateLocalString. Paid is formatted to two decimal places, and the comment goes
		// through getStringWithoutNull.
		txtCheckNumInt.setText(String.valueOf(this.vo.getCheckNumberInt()));
		txtcheckRunNum.setText(this.vo.getCheckRunNumber());
		txtCity.setText(this.vo.getCity());
		txtCountry.setText(this.vo.getCountry());
		txtCurrency.setText(this.vo.getCurrency());
		txtDatePaid.setText(ClientUtil.getDateLocalString(this.vo.getDatePaid()));
		txtVendorId.setText(this.vo.getVendorId());
		txtlanguage.setText(this.vo.getLanguage());
		// The lastChanged field shows the value object's version number.
		txtlastChanged.setText(this.vo.getVersion() + "");
		txtLastDate.setText(ClientUtil.getDateLocalString(this.vo.getLastChangeDate()));
		txtLastUser.setText(this.vo.getLastChangeUser());
		txtName.setText(this.vo.getName());
		txtNNAP.setText(this.vo.getNumberOfAPs() + "");
		txtOrigin.setText(this.vo.getOrigin());
		txtPaid.setText(ClientUtil.getNumberString(this.vo.getPaid(), 2));
		txtPaidExactly.setText(this.vo.getPaidExactly());
		txtComment.setText(ClientUtil.getStringWithoutNull(this.vo.getComment()));
		txtRemitId.setText(this.vo.getRemitId());
		txtStates.setText(this.vo.getState());
		txtStatus.setText(this.vo.getStatus());
		txtTranstypeTN1.setText(this.vo.getTn1());
		txtTranstypeTN2.setText(this.vo.getTn2());
		txtZip.setText(this.vo.getZip());
	}

	/**
	 * A null key reloads the current check by its own number, which needs vo to be set; any other
	 * key is converted with toString. When the server returns null, the old vo is kept and null is
	 * returned. This method does not call setVO, so refreshing the fields is left to the caller.
	 * ServerActionException from the server call propagates.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		AccountPayableCheckVO temp = null;
		if (key == null) {
			temp = AccountingServerActionManager.getInstance().getAccountPayableCheckByCheckNo(vo.getCheckNumber());
		} else {
			temp = AccountingServerActionManager.getInstance().getAccountPayableCheckByCheckNo(key.toString());
		}

		if (temp != null) {
			vo = temp;

			return vo;
		}
		return null;
	}

	/**
	 * Lookup text is used unchanged as the key, so retrieveVO receives the typed check number as
	 * it is.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	/**
	 * The generator is built from whichever check is stored at the time of the call.
	 */
	public TemplateGenerator getConcretGenerator() {
		return new APCheckPrintGenerator(vo);
	}

	/**
	 * Returning null supplies no extra print settings pane.
	 */
	public PrintSettingPane getConcretSettingPane() {
		return null;
	}

}
