/*
 * Lets the user import a chart of accounts from a bundled text template. initData fetches the
 * company and accounting settings from the server and parses the template chosen in cbTemplate.
 * Its setting lines go to the fetched settings through accountSettingTool, and its account lines
 * fill the tree table, grouped under one node per account-type initial. Picking another template
 * runs initData again. The Import button calls importAccount, which sends the checked accounts to
 * the server and may save accountSettingVo. It then opens the chart of accounts in a new tab and
 * closes this window.
 */
package com.obriren.bb2.gui.company.acc.account;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.ChartOfAccountTreeTable;
import com.obriren.bb2.gui.acc.gl.ChartOfAccountUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.conf.node.AccountsChartNode;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import twaver.Dummy;
import twaver.Element;
import twaver.TWaverUtil;

public class SetupAccountUI extends ClientUI implements PrintableDetailUI
{

    /**
     * okWithoutClose is relabelled as the Import button in initComponents, and cancel gets its own
     * confirm logic there.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print|okWithoutClose,cancel");
    private TemplateAccountTable table = new TemplateAccountTable();
    private TemplatePrintSettingPane printSettingPane = null;
    private DisplayTextField txtCompanyName = new DisplayTextField();
    private DisplayTextField txtCurrency = new DisplayTextField();
    private TemplateComboBox cbTemplate = new TemplateComboBox();
    /**
     * Holds the accounting settings from the last successful initData, as changed by that
     * template's setting lines. importAccount saves this object when the user agrees.
     */
    private AccountingSettingsVO accountSettingVo = null;

    public SetupAccountUI()
    {
        super();
        initComponents();
        try
        {
            // If loading fails, the error is shown and disposal is posted with invokeLater. The
            // window therefore closes only after the constructor, including setupWindow below, has
            // returned.
            initData();
        } catch (Exception ex)
        {
            ClientUtil.showException(this, ex);
            SwingUtilities.invokeLater(new Runnable()
            {

                public void run()
                {
                    SetupAccountUI.this.dispose();
                }
            });

        }
        ClientUtil.setupWindow(this);
    }

    private void initComponents()
    {

        this.setTitle(CompanySettingsUtil.getString("SetupAccountUI.Title"));

        this.add(buttonPane, BorderLayout.SOUTH);
        // The window is sized 200 pixels smaller than the main window in each direction.
        this.setSize(MainUI.getInstance().getWidth() - 200, MainUI.getInstance().getHeight() - 200);

        JPanel centerPane = new JPanel(new BorderLayout(10, 10));
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        this.add(centerPane, BorderLayout.CENTER);
        centerPane.add(new JScrollPane(table), BorderLayout.CENTER);
        cbTemplate.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    // Reloads the table for the newly chosen template; failures here are shown
                    // to the user.
                    initData();
                } catch (Exception e1)
                {
                    ClientUtil.showException(SetupAccountUI.this, e1);
                }
            }
        });

        // -2.0 = preferred size, -1.0 = fill
        double[] rows = new double[]
                {
                    -2.0};
        // There are six columns: a label and a field each for company, currency and template. The
        // company field and the template combo take the spare width.
        double[] columns = new double[]
                {
                    -2.0,
                    -1.0,
                    -2.0,
                    -2.0,
                    -2.0,
                    -1.0
                };

        JPanel topPane = new JPanel(new TableLayoutEx(columns, rows, 10, 0));
        topPane.add(new JLabel(CompanySettingsUtil.getString("SetupAccountUI.Company")), "0,0");
        topPane.add(this.txtCompanyName, "1,0");

        topPane.add(new JLabel(CompanySettingsUtil.getString("SetupAccountUI.Currency")), "2,0");
        this.txtCurrency.setColumns(15);
        topPane.add(this.txtCurrency, "3,0");

        topPane.add(new JLabel(CompanySettingsUtil.getString("SetupAccountUI.Template")), "4,0");
        topPane.add(this.cbTemplate, "5,0");
        centerPane.add(topPane, BorderLayout.NORTH);

        buttonPane.getOkButton().setIcon(IconStore.IMPORT_ICON);
        buttonPane.getOkButton().setText(CompanySettingsUtil.getString("SetupAccountUI.Import"));
        buttonPane.getOkButton().addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                importAccount();
            }
        });
        table.getTree().setTTreeSelectionMode(4);

        ((CancelButton) buttonPane.getCancelButton()).setNeedDefaultAction(false);
        buttonPane.getCancelButton().addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                // The checked accounts are the table's selection. Closing with any checked asks
                // for confirmation first; with none checked it just closes.
                int checkedCount = table.getDataBox().getSelectionModel().size();
                if (checkedCount > 0)
                {
                    int answer = CommonUI.showWarningConfirm(buttonPane, CompanySettingsUtil.getString("SetupAccountUI.YoucheckedsomeaccountsCancelanyway"), JOptionPane.YES_NO_OPTION);
                    if (answer == JOptionPane.YES_OPTION)
                    {
                        dispose();
                    }
                } else
                {
                    dispose();
                }
            }
        });

    }

    /**
     * Reads the selected template as a classpath resource through TWaverUtil and parses it line by
     * line, skipping lines that are blank after trimming. A line starting with # is a setting
     * written as #Name=account: #GaAp=1122 gives name GaAp and account 1122, and #PoVAT with no =
     * gives an empty account. Any other line is an account. Server and parsing errors are thrown
     * to the caller.
     */
    private void initData() throws Exception
    {
        // Settings are fetched anew on every call, so lines from a previously chosen template do
        // not carry over into the new one.
        CompanyVO companyVO = CompanySettingServerActionManager.getInstance().getCompanySettings();
        AccountingSettingsVO settingsVo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
        this.txtCompanyName.setText(companyVO.getCompanyName());
        this.txtCurrency.setText(companyVO.getCurrency());
        String filename = cbTemplate.getSelectedItem().toString();
        InputStream input = TWaverUtil.getInputStream(filename);
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        String line = reader.readLine();
        Vector<AccountsChartVO> data = new Vector<AccountsChartVO>();
        while (line != null)
        {
            line = line.trim();
            if (line.length() > 0)
            {
                if (line.startsWith("#"))
                {
                    StringTokenizer token = new StringTokenizer(line, "=");
                    // The first token keeps the leading #, which substring(1) drops. A value
                    // holding a further = is cut there, since only the second token is read.
                    String accSetingName = token.nextToken().trim().substring(1);
                    String acctNumber = "";
                    if (token.hasMoreTokens())
                    {
                        acctNumber = token.nextToken().trim();
                    }

                    this.accountSettingTool(accSetingName, acctNumber, settingsVo);
                } else
                {
                    // StringTokenizer treats each | as a delimiter and skips empty fields, so
                    // number||description||type||direction yields four tokens. A line with fewer
                    // non-empty fields throws NoSuchElementException, and extra fields are
                    // ignored.
                    StringTokenizer token = new StringTokenizer(line, "||");
                    String acctNumber = token.nextToken().trim();
                    String acctDescription = token.nextToken().trim();
                    String acctType = token.nextToken().trim();
                    String acctDirection = token.nextToken().trim();
                    AccountsChartVO vo = new AccountsChartVO();
                    vo.setAccountNumber(acctNumber);
                    vo.setAccountType(acctType);
                    vo.setAdate(new Date());
                    // Only the first letter of the direction is kept, uppercased: debit gives D
                    // and credit gives C. Every template account is stored at level 1 and dated
                    // now.
                    vo.setDebitOrCredit(acctDirection.substring(0, 1).toUpperCase());
                    vo.setDescription(acctDescription);
                    vo.setLevel("1");

                    data.addElement(vo);
                }
            }
            line = reader.readLine();
        } // end of while;

        reader.close();
        input.close();

        // The settings and the table are replaced only after the whole file has parsed and the
        // streams are closed. A failed reload therefore leaves the previous template's data in
        // place.
        this.accountSettingVo = settingsVo;
        table.getDataBox().clear();
        // setVO fills the cleared data box. The loop below then finds the AccountsChartNode
        // elements in it and moves each one under its group.
        table.setVO(new ArrayList<>(data));

        //create Dummy elements
        Dummy rootDummy = new Dummy();
        rootDummy.setName(CompanySettingsUtil.getString("SetupAccountUI.AllChartofAccounts"));
        table.getDataBox().addElement(rootDummy);

        Hashtable<Object,Dummy> groups = new Hashtable<Object, Dummy>();
        // Groups are keyed by the uppercased first letter of the account type: a type of asset
        // gives group A, labelled A - plus the SetupAccountUI.A resource text. The Hashtable makes
        // each letter get a single group node under the root, however many accounts share it.
        Iterator it = table.getDataBox().getAllElements().iterator();
        while (it.hasNext())
        {
            Object o = it.next();
            if (o instanceof AccountsChartNode)
            {
                AccountsChartNode element = (AccountsChartNode)o;
                AccountsChartVO vo = element.getVO();
                String shortType = vo.getAccountType().substring(0, 1).toUpperCase();
                Dummy group = null;
                if (!groups.containsKey(shortType))
                {
                    group = new Dummy(shortType);
                    group.setIcon(ClientUtil.getIconPath("module.gif"));
                    group.setName(shortType + " - " + AccountingUtil.getString("SetupAccountUI." + shortType));
                    group.setParent(rootDummy);
                    groups.put(shortType, group);
                    table.getDataBox().addElement(group);
                } else
                {
                    group = groups.get(shortType);
                }
                element.setParent(group);
            }
        }

        // Siblings are sorted by display name, so groups appear in letter order and accounts by
        // their element names.
        table.getTree().setSortComparator(new Comparator()
        {

            public int compare(Object o1, Object o2)
            {
                Element element1 = (Element)o1;
                Element element2 = (Element)o2;
                return element1.getName().compareTo(element2.getName());
            }

            public boolean equals(Object obj)
            {
                return false;
            }
        });
        table.getTree().expandAll();
    }

    public PrintSettingPane getConcretSettingPane()
    {
        // Each call builds a new setting pane and keeps it. getConcretGenerator must therefore be
        // called after this, or it receives null.
        return printSettingPane = new TemplatePrintSettingPane(this);
    }

    public TemplateGenerator getConcretGenerator()
    {
        return new TemplatePrintGenerator(printSettingPane);
    }

    public ChartOfAccountTreeTable getTable()
    {
        return this.table;
    }

    /**
     * Needs at least one checked account, then asks up to two questions. The first asks whether to
     * go on when the server already holds accounts; declining it changes nothing. The second asks
     * whether to also save the template's accounting settings. Yes saves accountSettingVo before
     * importing, No imports without saving, and Cancel skips the import but still opens the chart
     * of accounts and closes this window.
     */
    private void importAccount()
    {
        int checkedCount = table.getDataBox().getSelectionModel().size();
        if(checkedCount <= 0)
        {
            CommonUI.showMessage(this,CompanySettingsUtil.getString("SetupAccountUI.Noaccountchecked"));
        }
        else
        {
            try {
                // Existing accounts in the database trigger a replace warning; with none, the
                // answer defaults to Yes.
                int  count = AccountingServerActionManager.getInstance().getAllAccountsChartsCount(true);
                int answer = JOptionPane.YES_OPTION;
                if (count > 0) {
                    // The warning joins three resource strings, the first filled with the existing
                    // account count, for example 120.
                    answer = CommonUI.showWarningConfirm(this, CompanySettingsUtil.getString("SetupAccountUI.YouHaveManyInDb",String.valueOf(count))+
                            CompanySettingsUtil.getString("SetupAccountUI.ReplaceConfirm")+CompanySettingsUtil.getString("SetupAccountUI.nnContinue"), JOptionPane.YES_NO_OPTION);
                }
                if (answer == JOptionPane.YES_OPTION) {
                    int isSettingAccount = CommonUI.showWarningConfirm(this,CompanySettingsUtil.getString("SetupAccountUI.automationSettingAccount"),JOptionPane.YES_NO_CANCEL_OPTION);
                    if (isSettingAccount != JOptionPane.CANCEL_OPTION) {
                        if (isSettingAccount == JOptionPane.YES_OPTION) {
                            CompanySettingServerActionManager.getInstance().updateAccoutingSettings(this.accountSettingVo);
                        }
                        Vector<AccountsChartVO> accounts = new Vector<AccountsChartVO>();
                        // Only AccountsChartNode elements are sent; checked group or root Dummy
                        // nodes are skipped.
                        Iterator<Element> it = table.getDataBox().getSelectionModel().selection();
                        while (it.hasNext()) {
                            Element element = it.next();
                            if (element instanceof AccountsChartNode) {
                                AccountsChartNode node = (AccountsChartNode) element;
                                AccountsChartVO account = node.getVO();
                                accounts.addElement(account);
                            }
                        }
                        AccountingServerActionManager.getInstance().addBatchAccountsChart(accounts);
                        // The pick-pane cache is cleared after the batch add and before
                        // AccountPickPane.getAllChartofAccounts runs below.
                        AccountPickPane.clearCache();
                    }
                    ChartOfAccountUI ui = new ChartOfAccountUI();
                    ui.setVO((ArrayList) AccountPickPane.getAllChartofAccounts());
                    ui.setTitle(AccountingUtil.getString("GLHomePageChartOfAccountsPane.ChartofAccount"));
                    MainUI.getInstance().showTab(ui);
                    this.dispose();
                }
            } catch (ServerActionException ex) {
                // A server error leaves this window open with its checks intact, so the import can
                // be tried again. If saving the settings succeeded before the batch add failed,
                // those settings stay saved.
                ClientUtil.showException(this, ex);
            }
        }
    }

    /**
     * Maps one setting line onto the settings object, matching the name case-insensitively; an
     * unknown name changes nothing. For most names the account is stored only when it passes
     * BB2Util.isNotEmptyString, and otherwise the server's value stays. PoVAT and SoVAT are flags
     * that become YES or NO depending on that check, and their account itself is not stored.
     */
    private void accountSettingTool(String settingName, String settingAccount, AccountingSettingsVO vo)
    {
        if ("CurrentRetainedEarning".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setCurrentRetainedEarning(settingAccount);
        }
        if ("WorkOrderDebit".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setWoDebitAccount(settingAccount);
        }
        if ("GaWip".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setGaWip(settingAccount);
        }
        if ("PoDebitAccount".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setPoDebitAccount(settingAccount);
        }
        if ("PoVAT".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setPoVAT("YES");
        } else if ("PoVAT".equalsIgnoreCase(settingName))
        {
            vo.setPoVAT("NO");
        }
        if ("PurchaseOrderPrepay".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setPurchaseOrderPrepay(settingAccount);
        }
        if ("GaInboundFreight".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setGaInboundFreight(settingAccount);
        }
        if ("MpoDebitAccount".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setMpoDebitAccount(settingAccount);
        }
        if ("SoCreditAccount".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setSoCreditAccount(settingAccount);
        }
        if ("SoVAT".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setSoVAT("YES");
        } else if ("SoVAT".equalsIgnoreCase(settingName))
        {
            vo.setSoVAT("NO");
        }
        if ("SalesOrderPrepay".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setSalesOrderPrepay(settingAccount);
        }
        if ("GaOutboundFreight".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setGaOutboundFreight(settingAccount);
        }
        if ("GaCogs".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setGaCogs(settingAccount);
        }
        if ("GaScrap".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setGaScrap(settingAccount);
        }
        if ("GaCogsContra".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setGaCogsContra(settingAccount);
        }
        if ("GaWoic".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setGaWoic(settingAccount);
        }
        if ("AssetDeprCreditAccount".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setAssetDeprCreditAccount(settingAccount);
        }
        if ("GaEmployeeLabor".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            // GaEmployeeLabor also switches labour costing. #GaEmployeeLabor=6001 stores 6001 and
            // turns it on. A line that fails the check turns it off and leaves the stored account
            // unchanged.
            vo.setGaEmployeeLabor(settingAccount);
            vo.setLaborCost(true);
        } else if ("GaEmployeeLabor".equalsIgnoreCase(settingName))
        {
            vo.setLaborCost(false);
        }
        if ("GaBusinessIncome".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setGaBusinessIncome(settingAccount);
        }
        if ("GaAp".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setGaAp(settingAccount);
        }
        if ("GaAr".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setGaAr(settingAccount);
        }
        if ("ArWireFeeAccount".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setArWireFeeAccount(settingAccount);
        }
        if ("GaChecking".equalsIgnoreCase(settingName) && BB2Util.isNotEmptyString(settingAccount))
        {
            vo.setGaChecking(settingAccount);
        }
    }
}
