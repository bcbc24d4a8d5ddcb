/*
 * Shows a modal dialog that posts a scrap general-ledger entry for one NCR and then opens the
 * resulting GL. One constructor takes a need-to-scrap list row and the other takes an NCR value
 * object, and each sets only its own field before init runs. init uses whichever is set to prefill
 * the scrap quantity. It fills the debit and credit accounts from the company accounting settings.
 * The OK button calls scrap, which checks the inputs, sends an NcrScrapAgent to the quality
 * server, closes the dialog and asks the parent to show the new GL.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.NcrNeedToScrapListResult;
import com.obriren.bb2.common.NcrScrapAgent;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NcrScrapDialog extends JDialog {

	private JLabel lbQtyScrap = new JLabel(QualityUtil.getString("NcrUI.InputScrapQuantity"));
	private JTextField txtQtyScrap = new JTextField();

	/**
	 * This label reads "credit", but it is laid out beside accountCredit. The layout order in
	 * init, not the order of these declarations, decides which label sits next to which picker.
	 */
	private JLabel lbappCredit = new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AccountCredit.ACCT")));
	private CompanyUnitAccountPickPane accountDebit = new CompanyUnitAccountPickPane();

	private JLabel lbappDebit = new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AccountDebit.ACCT")));
	private CompanyUnitAccountPickPane accountCredit = new CompanyUnitAccountPickPane();

	/**
	 * The OK button leaves closing to scrap, which disposes only after the server call succeeds,
	 * so a validation message keeps the dialog open for correction.
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("okWithoutClose|cancel");
	private JPanel mainPane = new JPanel();

	/**
	 * Exactly one of result and vo is set, depending on the constructor used. The other stays
	 * null.
	 */
	private NcrNeedToScrapListResult result = null;
	private NonConformanceReportVO vo = null;
	private Component parent = null;

	public NcrScrapDialog(Component parent, NcrNeedToScrapListResult result) {
		super(ClientUtil.getWindowForComponent(parent));
		this.parent = parent;

		this.result = result;
		init();
	}
	public NcrScrapDialog(Component parent, NonConformanceReportVO vo) {
		super(ClientUtil.getWindowForComponent(parent));
		this.parent = parent;

		this.vo = vo;
		init();
	}

	/**
	 * Both constructors call init after storing result or vo, and the quantity prefill below
	 * depends on that order.
	 */
	public void init () {
		mainPane.setLayout(new TableLayout());
		setModal(true);
		setSize(400, 200);
		setTitle(QualityUtil.getString("NcrScrapDialog.NCRScrapDialog"));

		mainPane.add(lbQtyScrap, null);
		mainPane.add(txtQtyScrap, null);
		mainPane.add(lbappDebit, null);
		mainPane.add(accountDebit, null);
		mainPane.add(lbappCredit, null);
		mainPane.add(accountCredit, null);
		mainPane.setBorder(BorderFactory.createEmptyBorder(20, 5, 5, 5));

		// txtGLSummary is declared at the bottom of the class, but field initializers run before
		// the constructor body, so it already exists here. When this setting is off, the field is
		// never shown and scrap sends its empty text.
		if (CompanySettingsUtil.setChinaAccountSummary()) {
			mainPane.add(new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description")));
			mainPane.add(txtGLSummary);
		}

		setLayout(new BorderLayout());
		add(mainPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);

		// The local vo shadows the NCR field only inside this block. If loading the settings
		// fails, the trace is printed and both account pickers stay blank for the user to fill in.
		try {
			AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			accountDebit.setText(vo.getGaScrap());
			accountCredit.setText(vo.getPoDebitAccount());
		} catch (Exception e) {
			e.printStackTrace();
		}

		ClientUtil.setupWindow(this);

		txtQtyScrap.requestFocus();

		// A list row takes priority. For an NCR object, the quantity still to scrap is looked up
		// again by NCR number rather than read from the object.
		if (result != null) {
			txtQtyScrap.setText(ClientUtil.getNumberString(result.getQtyNeedtoScrap()));
		}else if(vo != null) {
			BigDecimal qtyScrap = NcrActionManager.getQtyScrap(vo.getNcrNumber());
			txtQtyScrap.setText(ClientUtil.getNumberString(qtyScrap));
		}

		buttonPane.getOkButton().addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				scrap();
			}
		});
	}

	private void scrap() {
		// The checks run in this order: debit, then credit, then quantity. The first failure shows
		// its message and stops, without calling the server.
		if (accountDebit.getText() == null || accountDebit.getText().trim().isEmpty()) {
			CommonUI.showMessage(this, QualityUtil.getString("NcrUIDialog.DebitQuantityRequired"));
			return;
		}

		if (accountCredit.getText() == null || accountCredit.getText().trim().isEmpty()) {
			CommonUI.showMessage(this, QualityUtil.getString("NcrUIDialog.CreditQuantityRequired"));
			return;
		}

		// An empty quantity returns silently, with no message.
		if (txtQtyScrap.getText()== null || txtQtyScrap.getText().trim().isEmpty()) {
			return;
		}

		try {

			NcrScrapAgent agent = new NcrScrapAgent();
			// If parsing throws NumberFormatException, the catch below shows the invalid-quantity
			// message and leaves the dialog open.
			agent.setQty(ClientUtil.getStringBigDeciaml(txtQtyScrap.getText()));

			// The NCR number comes from whichever source the dialog was built with, matching the
			// prefill branch in init.
			if (result != null) {
				agent.setNcrNumber(result.getNcrNumber());
			}else if(vo != null) {
				agent.setNcrNumber(vo.getNcrNumber());
			}

			agent.setGlSummary(txtGLSummary.getText());

			// Each account is sent both as a company unit ID and as its displayed text.
			agent.setCredit(accountCredit.getCompanyUnitID());
			agent.setDebit(accountDebit.getCompanyUnitID());

			agent.setCreditText(accountCredit.getText());
			agent.setDebitText(accountDebit.getText());

			// The server returns the number of the GL it created. The variable is final so the
			// refresh action below can capture it.
			final String glNumber = QualityServerActionManager.getInstance().makeNcrScrapGl(agent);

			// The dialog is disposed before the refresh is queued. The GL detail window then opens
			// against the parent rather than this closed dialog.
			dispose();

			WindowUtil.refreshLater( parent, new RefreshAction() {
				public void actionPerformed() {
					GLActionManager.showGLDetailUI(NcrScrapDialog.this.parent , glNumber);
				}
			});


		} catch (NumberFormatException ex) {
			CommonUI.showMessage(this, QualityUtil.getString("NcrUI.InvalidScrapQuantityInput"));
			return;
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Although declared last, this field is created with the other fields before either
	 * constructor's body runs.
	 */
	private JTextField txtGLSummary = new JTextField();
}
