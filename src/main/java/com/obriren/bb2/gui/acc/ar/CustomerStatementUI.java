/*
 * Shows one customer's or bill-to party's statement in a window. The window holds an info header,
 * an AR table with its aging totals row, and a prepay table with its own totals row. It also has
 * help, print, total-statement, close and send-mail buttons. setVO spreads a StatementData over
 * all these parts and keeps its values in fields. retrieveVO builds a fresh StatementData from
 * four accounting-server queries, using the id, type and currency held in those fields. Printing
 * and mailing build a CustomerStatementPrintSettingPane first, because the generator is later
 * built from that pane.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.StatementData;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintDetailSettingUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CustomerStatementUI extends ClientUI implements PrintableDetailUI, DetailUI {
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");

    HyperElementTable arTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/CustomerStatementListResult.xml");
    HyperElementTable prepayTable =
        new HyperElementTable("/com/obriren/bb2/gui/conf/resource/CustomerPrepayStatementListResult.xml");
    CustomerStatementUIInfoPane infoPane1 = new CustomerStatementUIInfoPane();
    /**
     * A single column with two rows: init places arPane at 0,0 and prepayPane at 0,1.
     */
    JPanel mainPane = new JPanel(new TableLayoutEx(new double[] { -1.0 }, new double[] {
            -1.0,
            -1.0 }));
    JPanel arPane = new JPanel();
    JPanel prepayPane = new JPanel();
    JScrollPane tablePane = new JScrollPane();
    /**
     * These fields hold the values of the last StatementData passed to setVO, and retrieveVO reads
     * id, idType and currency from them.
     */
    String id;
    String idType = "";
    String currency;
    Date asOf = null;
    Collection result;
    Collection money;
    Collection prepayResult;
    Collection prepayMoney;
    int printType;
    StatementData data;
    CustomerStatementUINumberTable arNumberPane = new CustomerStatementUINumberTable();
    CustomerStatementUINumberTable prepayNumberPane = new CustomerStatementUINumberTable();
    /**
     * Set by getConcretSettingPane and read by getConcretGenerator, so it stays null until a print
     * or mail action has built a settings pane.
     */
    CustomerStatementPrintSettingPane settingPane = null;
    JButton btnSendMail = new BB2UIButton(AccountingUtil.getString("CustomerStatementUI.SendMail"));

    public CustomerStatementUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        arPane.setLayout(new BorderLayout(0, 5));
        arPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("CustomerStatementUI.ARStatement"),
                new Insets(0, 3, 0, 3)));
        add(buttonPane, BorderLayout.SOUTH);
        // The refresh slot is relabelled as the total statement action.
        buttonPane.getRefreshButton().setText(AccountingUtil.getString("CustomerStatementUI.TotalStatement"));
        buttonPane.setBorder(BorderFactory.createEmptyBorder());
        buttonPane.getLeftButtonPane().add(btnSendMail);
        add(infoPane1, BorderLayout.NORTH);
        add(mainPane, BorderLayout.CENTER);
        mainPane.add(arPane, "0,0");
        mainPane.add(prepayPane, "0,1");
        arPane.add(WindowUtil.getPanelfromTable(arNumberPane), BorderLayout.SOUTH);
        arPane.add(tablePane, BorderLayout.CENTER);
        tablePane.getViewport().add(arTable);

        prepayPane.setLayout(new BorderLayout(0, 5));
        prepayPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("CustomerStatementUI.PrepayStatement"),
                new Insets(0, 3, 0, 3)));
        prepayPane.add(new JScrollPane(prepayTable), BorderLayout.CENTER);
        prepayPane.add(WindowUtil.getPanelfromTable(prepayNumberPane), BorderLayout.SOUTH);

        btnSendMail.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                sendMail_action();
            };
        });
    }

    private void sendMail_action() {

        // If the settings dialog is left without printing, or building the PDF throws, document
        // stays null and the email window still opens with it.
        byte[] document = (byte[]) null;

        try {
            document = this.getPdfAttachment();
        }
        catch (Exception e) {
            ClientUtil.showException(e);
        }

        CustomerStatementEmailUI ui = new CustomerStatementEmailUI(id, document, idType);
        ui.setVisible();
    }

    private byte[] getPdfAttachment() throws Exception {
        // Builds the settings pane before the dialog, which also stores it in the settingPane
        // field that getConcretGenerator reads.
        PrintSettingPane settingPane = this.getConcretSettingPane();
        PrintDetailSettingUI settingUI = new PrintDetailSettingUI(this, true);
        settingUI.setPrintSettingPane(settingPane);
        settingUI.setVisible(true);

        if (settingUI.isPrintButtonClicked()) {
            // The generator is made after the settings dialog has closed, so it receives the pane
            // the user just filled in.
            TemplateGenerator generator = this.getConcretGenerator();
            generator.generate(this, true);
            return generator.getBytePdf();
        }
        return null;
    }

    @Override
    public TemplateGenerator getConcretGenerator() {
        return new CustomerStatementPrintGenerator(settingPane);
    }

    @Override
    public PrintSettingPane getConcretSettingPane() {
        settingPane = new CustomerStatementPrintSettingPane(this);
        return settingPane;
    }

    @Override
    public Object getLookUpPK(String filterId) {
        return null;
    }

    @Override
    public Object retrieveVO(Object pk) throws ServerActionException {
        // printType 100 matches none of the aging codes in setVO, so a window loaded from this
        // result gets the plain title. The asOf field is reset to null, and that null goes to all
        // four queries and is stored on the result.
        printType = 100;
        asOf=null;

        // These locals shadow the fields of the same names, so the fetched rows reach the window
        // only through the returned StatementData.
        Collection result =
            AccountingServerActionManager.getInstance().findStatementById(id, idType, currency, asOf, 0,
                    Integer.MAX_VALUE);

        Collection money =
            AccountingServerActionManager.getInstance().findCustomerStatementsTotal(id, idType, asOf, currency);

        Collection prepayResult =
            AccountingServerActionManager.getInstance().findCustomerPrepayStatementById(id, idType, currency, asOf,
                    0, Integer.MAX_VALUE);

        Collection prepayMoney =
            AccountingServerActionManager.getInstance()
                .findCustomerPrepayStatementsTotal(id, idType, asOf, currency);

        StatementData data =
            new StatementData(id, idType, currency, result, money, prepayResult, prepayMoney, printType);
        data.setAsOf(asOf);
        return data;
    }

    public void setVO(StatementData data) {
        this.data = data;
        id = data.getId();
        idType = data.getIdType();
        currency = data.getCurrency();
        asOf = data.getAsOf();
        result = data.getArResult();
        money = data.getArMoney();
        prepayMoney = data.getPrepayMoney();
        prepayResult = data.getPrepayResult();
        printType = data.getPrintType();
        // The info pane takes the AR totals collection and reads the shown ID and name from its
        // first element.
        infoPane1.setVO(money, data.getIdType(), currency, data.getAsOf());

        String title = "";

        // Requires a non-null ID type here. CUSTOMER, in any case, gives the customer title and
        // every other value gives the bill-to title.
        if (data.getIdType().equalsIgnoreCase("CUSTOMER")) {
            title = AccountingUtil.getString("CustomerStatementUI.CustomerStatement");
        }
        else {
            title = AccountingUtil.getString("CustomerStatementUI.BillToStatement");
        }

        // 0 adds the current-balance label, and 1, 31, 61 and 91 add the 30, 60, 90 and over-90
        // day past-due labels. Any other value, such as 100 from retrieveVO, leaves the bare
        // title.
        if (printType == 0) {
            this.setTitle(title + " " + AccountingUtil.getString("APAgingActionManager.CurrentBalance"));
        }
        else if (printType == 1) {
            this.setTitle(title + " " + AccountingUtil.getString("APAgingActionManager.PastDue30Days"));
        }
        else if (printType == 31) {
            this.setTitle(title + " " + AccountingUtil.getString("APAgingActionManager.PastDue60Days"));
        }
        else if (printType == 61) {
            this.setTitle(title + " " + AccountingUtil.getString("APAgingActionManager.PastDue90Days"));
        }
        else if (printType == 91) {
            this.setTitle(title + " " + AccountingUtil.getString("APAgingActionManager.PastDue90moreDays"));
        }
        else{
            this.setTitle(title);
        }

        arTable.installTableData(result);

        prepayTable.installTableData(prepayResult);

        // Each totals table keeps the statement ID next to its rows.
        arNumberPane.setId(id);
        arNumberPane.installTableData(money);

        prepayNumberPane.setId(id);
        prepayNumberPane.installTableData(prepayMoney);
    }

    public StatementData getData() {
        return data;
    }
}
