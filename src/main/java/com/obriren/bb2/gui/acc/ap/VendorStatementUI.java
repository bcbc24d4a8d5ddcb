/*
 * Shows one vendor's statement in a window: a header with vendor ID, name and currency, an
 * accounts-payable block and a prepayment block, each a detail table above a totals table, and a
 * button row. retrieveVO fetches four result sets from AccountingServerActionManager for the id
 * and currency held in the fields and wraps them in a StatementData. setVO copies such a
 * StatementData back into the fields, chooses the window title from its print type and loads every
 * table. Because retrieveVO reads the id and currency fields rather than its key argument, setVO
 * must have run at least once before it.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.StatementData;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class VendorStatementUI extends ClientUI implements PrintableDetailUI,
	DetailUI {

    /**
     * The Refresh button built from this spec is relabelled in init with the TotalStatement text.
     */
    ButtonPane buttonPane = ButtonPaneFactory
	    .createButtonPane("help,print,refresh@false|close");
    HyperElementTable table = new HyperElementTable(
	    "/com/obriren/bb2/gui/conf/resource/VendorStatementListResult.xml");

    HyperElementTable prepayTable = new HyperElementTable(
	    "/com/obriren/bb2/gui/conf/resource/VendorPrepayStatementListResult.xml");

    VendorStatementUIInfoPane infoPane1 = new VendorStatementUIInfoPane();

    /**
     * One column and two rows; init places the AP block in cell 0,0 and the prepay block below it
     * in 0,1.
     */
    JPanel mainPane = new JPanel(new TableLayoutEx(new double[] { -1 },
	    new double[] { -1, -1 }));

    JPanel apPane = new JPanel();

    JPanel prepayPane = new JPanel();

    VendorStatementUINumberTable numberPane = new VendorStatementUINumberTable();

    VendorStatementUINumberTable prepayNumberPane = new VendorStatementUINumberTable();

    /**
     * Vendor id and currency of the statement shown; setVO sets them and retrieveVO reads them for
     * its server queries.
     */
    String id;
    String currency;
    // AP statement result
    Collection result;
    // AP Money Total Result
    Collection money;
    // Prepay result
    Collection prepayResult;
    // Prepay Money Total Result
    Collection prepayMoney;

    /**
     * Chooses the window title in setVO: 0, 1, 31, 61 and 91 each pick an aging label, and any
     * other value gives the plain vendor statement title.
     */
    int printType;

    StatementData data;

    public VendorStatementUI() {

	this.init();
	// init runs first, so setupWindow sees the window with all its panes already added.
	ClientUtil.setupWindow(this);

    }

    private void init() {
	this.setLayout(new BorderLayout());
	this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

	apPane.setLayout(new BorderLayout(0, 5));
	apPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil
		.getString("VendorStatementUI.APStatement"),
		new Insets(0, 3, 0, 3)));

	apPane.add(WindowUtil.getPanelfromTable(numberPane), BorderLayout.SOUTH);
	apPane.add(new JScrollPane(table), BorderLayout.CENTER);

	prepayPane.setLayout(new BorderLayout(0, 5));
	prepayPane.setBorder(ClientUtil
		.createTitleBorder(AccountingUtil
			.getString("CustomerStatementUI.PrepayStatement"),
			new Insets(0, 3, 0, 3)));

	prepayPane.add(new JScrollPane(prepayTable), BorderLayout.CENTER);
	prepayPane.add(WindowUtil.getPanelfromTable(prepayNumberPane),
		BorderLayout.SOUTH);

	this.add(infoPane1, BorderLayout.NORTH);
	this.add(buttonPane, BorderLayout.SOUTH);
	buttonPane.setBorder(BorderFactory.createEmptyBorder());
	buttonPane.getRefreshButton().setText(
		AccountingUtil.getString("VendorStatementUI.TotalStatement"));

	this.add(mainPane, BorderLayout.CENTER);
	mainPane.add(apPane, "0,0");
	mainPane.add(prepayPane, "0,1");
    }

    /**
     * Passes the settingPane field, which stays null until getConcretSettingPane has run, so the
     * setting pane must be created before the generator.
     */
    public TemplateGenerator getConcretGenerator() {
	return new VendorStatementPrintGenerator(settingPane);
    }

    /**
     * Null until getConcretSettingPane runs; each call there replaces it with a new pane bound to
     * this window.
     */
    VendorStatementPrintSttingPane settingPane;

    public PrintSettingPane getConcretSettingPane() {
	settingPane = new VendorStatementPrintSttingPane(this);
	return settingPane;
    }

    /**
     * Always returns null, whatever the text.
     */
    public Object getLookUpPK(String text) {
	return null;
    }

    /**
     * The key argument is not used; every query runs on the id and currency fields.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
	// total statement
	printType = 100;
	// The detail queries pass 0 and Integer.MAX_VALUE as range arguments, the widest range an int
	// allows.
	result = AccountingServerActionManager.getInstance()
		.findVendorStatementById(id, currency, 0, Integer.MAX_VALUE);
	money = AccountingServerActionManager.getInstance()
		.findVendorStatementsTotal(id, currency);
	prepayResult = AccountingServerActionManager.getInstance()
		.findVendorPrepayStatementById(id, currency, 0,
			Integer.MAX_VALUE);
	prepayMoney = AccountingServerActionManager.getInstance()
		.findVendorPrepayStatementsTotal(id, currency);

	return new StatementData(id, currency, result, money, prepayResult,
		prepayMoney, printType);
    }

    /**
     * Stores the data and pushes it into every pane; the AP detail rows and totals are read
     * through the getArResult and getArMoney accessors of StatementData.
     */
    public void setVO(StatementData data) {
	this.data = data;
	id = data.getId();
	currency = data.getCurrency();
	result = data.getArResult();
	money = data.getArMoney();
	prepayMoney = data.getPrepayMoney();
	prepayResult = data.getPrepayResult();
	printType = data.getPrintType();

	infoPane1.setVO(id, currency);

	// the print type is the first day of the aging bucket
	if (printType == 0) {
	    this.setTitle(AccountingUtil.getString("VendorStatementUI.VendorStatement")
		    + " "
		    + AccountingUtil
			    .getString("APAgingActionManager.CurrentBalance"));
	} else if (printType == 1) {
	    this.setTitle(AccountingUtil.getString("VendorStatementUI.VendorStatement")
		    + " "
		    + AccountingUtil.getString("APAgingActionManager.PastDue30Days"));
	} else if (printType == 31) {
	    this.setTitle(AccountingUtil.getString("VendorStatementUI.VendorStatement")
		    + " "
		    + AccountingUtil.getString("APAgingActionManager.PastDue60Days"));
	} else if (printType == 61) {
	    this.setTitle(AccountingUtil.getString("VendorStatementUI.VendorStatement")
		    + " "
		    + AccountingUtil.getString("APAgingActionManager.PastDue90Days"));
	} else if (printType == 91) {
	    this.setTitle(AccountingUtil.getString("VendorStatementUI.VendorStatement")
		    + " "
		    + AccountingUtil
			    .getString("APAgingActionManager.PastDue90moreDays"));
	} else {
	    this.setTitle(AccountingUtil.getString("VendorStatementUI.VendorStatement"));
	}

	table.installTableData(result);
	prepayTable.installTableData(prepayResult);
	// Each totals table gets the vendor id before its rows are installed.
	numberPane.setId(id);
	numberPane.installTableData(money);

	prepayNumberPane.setId(id);
	prepayNumberPane.installTableData(prepayMoney);
    }

}
