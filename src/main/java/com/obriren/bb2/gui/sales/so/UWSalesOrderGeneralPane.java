/*
 * A wizard step panel that shows and edits the general header fields of one sales order value
 * object. The constructor creates every widget and calls init to lay them out in three column
 * panels. It then copies the order's values into the widgets. When the wizard moves away from the
 * step, beforeLeave checks the currency and exchange rate and writes the edited values back into
 * the same object. The other step callbacks either confirm or leave the wizard's default flow.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.base.ProjectComboBox;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.CarrierComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.SalesCodeComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWSalesOrderGeneralPane extends JPanel implements UpdateStep
{

    GridLayout layout;
    JPanel leftPane;
    TableLayout leftPaneLayout;
    JPanel rightPane;
    TableLayout rightPaneLayout;
    JPanel middlePane;
    TableLayout middlePaneLayout;
    JLabel lbSalesman;
    JTextField txtSalesman;
    SalesCodeComboBox txtSalesCode;
    ProjectComboBox txtProject;
    JLabel lbProject;
    JComboBox txtIncoterm;
    JLabel lbIncoterm;
    JTextField txtPlacePort;
    JLabel lbPlacePort;
    CarrierComboBox txtCarrier;
    JLabel lbCarrier;
    JLabel lbWriteIn;
    JTextField txtWriteIn;
    JTextField txtCarrierAccount;
    JLabel lbCarrierAccount;
    CompanyUnitAccountPickPane txtChartOfAccount;
    JLabel lbCreditAccount;
    /**
     * The order being edited; it stays null until init has run, and a null order makes the panel
     * display-only with no validation or write-back.
     */
    SalesOrderVO vo;
    JTextField txtRequestor;
    JLabel lbRequestor;
    JLabel lbRefSO;
    JTextField txtRefSO;
    JLabel lbContact;
    JTextField txtContact;
    JTextField txtExchangeRate;
    LanguageComboBox txtLanguage;
    JLabel lbLanguage;
    JLabel lbCurrency;
    CurrencyComboBox txtCurrency;
    JLabel lbExchangeRate;
    JTextField txtTerms;
    JLabel lbTerms;
    JLabel lbPrepay;
    DisplayTextField txtPrepay;

    public UWSalesOrderGeneralPane(SalesOrderVO salesOrderVO)
    {
        // The default GridLayout has one row; while rows is nonzero, the column count set in init
        // is ignored, so the three panels added there sit side by side.
        layout = new GridLayout();
        leftPane = new JPanel();
        leftPaneLayout = new TableLayout(10, 0);
        rightPane = new JPanel();
        rightPaneLayout = new TableLayout(10, 0);
        middlePane = new JPanel();
        middlePaneLayout = new TableLayout(10, 0);
        lbSalesman = new JLabel();
        txtSalesman = new JTextField();
        txtSalesCode = new SalesCodeComboBox();
        txtProject = new ProjectComboBox();
        lbProject = new JLabel();
        txtIncoterm = new IncotermComboBox();
        lbIncoterm = new JLabel();
        txtPlacePort = new JTextField();
        lbPlacePort = new JLabel();
        txtCarrier = new CarrierComboBox();
        lbWriteIn = new JLabel();
        txtWriteIn = new JTextField();
        lbCarrier = new JLabel();
        txtCarrierAccount = new JTextField();
        lbCarrierAccount = new JLabel();
        txtChartOfAccount = new CompanyUnitAccountPickPane();
        lbCreditAccount = new JLabel();
        vo = null;
        txtRequestor = new JTextField();
        lbRequestor = new JLabel();
        lbRefSO = new JLabel();
        txtRefSO = new JTextField();
        lbContact = new JLabel();
        txtContact = new JTextField();
        txtLanguage = new LanguageComboBox();
        lbLanguage = new JLabel();
        lbCurrency = new JLabel();
        // Only this combo gets constructor flags, and its exchange-rate text field is reused at
        // 113.
        txtCurrency = new CurrencyComboBox(false, true);
        lbExchangeRate = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate"));
        // The exchange-rate field shown in the right column is the currency combo's own field, not
        // a separate widget, so rate edits go through the combo; beforeLeave reads the rate back
        // via getCustomExchange and uses this field only to move focus.
        txtExchangeRate = txtCurrency.getTxtExchangeRate();
        txtTerms = new JTextField();
        lbTerms = new JLabel();
        lbPrepay = new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.Prepay"));
        txtPrepay = new DisplayTextField();
        // Layout is built before the order is assigned; init touches only widgets, never vo.
        init();
        vo = salesOrderVO;
        if(vo != null)
        {
            txtCarrierAccount.setText(vo.getCarrierAccount());
            txtWriteIn.setText(vo.getCarrier());
            txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
            txtChartOfAccount.setChartOfAccount(vo.getCreditAccount());
            txtCurrency.setSelectedItem(vo.getCurrency());
            txtIncoterm.setSelectedItem(vo.getIncoterm());
            txtLanguage.setSelectedItem(vo.getLanguage());
            txtPlacePort.setText(vo.getIncotermPlacePort());
            txtProject.setSelectedItem(vo.getProjectName());
            txtRefSO.setText(vo.getReferenceSalesOrder());
            txtRequestor.setText(vo.getRequester());
            txtSalesman.setText(vo.getSalesman());
            // A saved sales code on the order wins; when it is null or empty, the code from the
            // customer's address is preselected instead, and the customer address info must then
            // be present.
            String salesCodeId = vo.getSalesCodeId();//需要从客户地址中读取销售编码
            if (salesCodeId != null && !"".equals(salesCodeId)){
            	txtSalesCode.setSelectedSalesCode(salesCodeId);
            }else {
            	txtSalesCode.setSelectedSalesCode(vo.getCustomerAddressInfo().getSalesCodeId());
            }
            txtTerms.setText(vo.getTerms());
            txtContact.setText(vo.getContact());
            // Seeds the carrier combo with the customer, bill-to and ship-to ids plus the current
            // company id, in that order, before the saved carrier is added.
            txtCarrier.setData(new String[] {vo.getCustomerId(), vo.getBillToId(), vo.getShipToId(), CompanySettingServerActionManager.getInstance().getCompanyId()});
            // Puts the order's stored carrier and account into the combo and selects them, so a
            // saved carrier shows even if the seeded data does not contain it.
            txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAccount());
            // Ties the write-in and carrier-account text fields to the combo; beforeLeave saves
            // the carrier from the write-in field, not from the combo itself.
            txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);
            // Prepay is shown with two decimals in a display field and is never written back, e.g.
            // a prepay of 12.5 appears as 12.50.
            txtPrepay.setText(ClientUtil.getNumberString(vo.getArPrepay(), 2));
            // The stored rate is applied last, after the currency selection at 126, so it is the
            // final value placed in the combo.
            txtCurrency.setCustomExchange(vo.getExchange());
        }
    }

    /**
     * Sets the localized label texts, adds the three column panels, then fills each column with
     * alternating label and field pairs in display order.
     */
    private void init()
    {
        layout.setColumns(2);
        layout.setHgap(10);
        setLayout(layout);
        rightPane.setLayout(rightPaneLayout);
        leftPane.setLayout(leftPaneLayout);
        middlePane.setLayout(middlePaneLayout);
        lbSalesman.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Salesman"));
        lbProject.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Project"));
        lbIncoterm.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Incoterm"));
        lbPlacePort.setText(SalesUtil.getString("UWSalesOrderGeneralPane.PlacePort"));
        lbCarrier.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Carrier"));
        lbWriteIn.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Writein"));
        lbCarrierAccount.setText(SalesUtil.getString("UWSalesOrderGeneralPane.CarrierAccount"));
        lbCreditAccount.setText(SalesUtil.getString("UWSalesOrderGeneralPane.CreditAccount"));
        lbRequestor.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Requestor"));
        lbRefSO.setText(SalesUtil.getString("UWSalesOrderGeneralPane.RefSO"));
        lbContact.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Contact"));
        lbLanguage.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Language"));
        lbCurrency.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Currency"));
        lbTerms.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Terms"));
        add(leftPane, null);
        add(middlePane, null);
        add(rightPane, null);
        leftPane.add(lbSalesman, null);
        leftPane.add(txtSalesman, null);
        // The sales-code label is built inline and is not kept in a field, unlike the other
        // labels.
        leftPane.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.SalesCode")));
        leftPane.add(txtSalesCode);
        leftPane.add(lbIncoterm, null);
        leftPane.add(txtIncoterm, null);
        leftPane.add(lbPlacePort, null);
        leftPane.add(txtPlacePort, null);
        leftPane.add(lbPrepay, null);
        leftPane.add(txtPrepay, null);
        leftPane.add(lbRequestor, null);
        leftPane.add(txtRequestor, null);
        middlePane.add(lbProject, null);
        middlePane.add(txtProject, null);
        middlePane.add(lbCarrier, null);
        middlePane.add(txtCarrier, null);
        middlePane.add(lbWriteIn);
        middlePane.add(txtWriteIn);
        middlePane.add(lbCarrierAccount, null);
        middlePane.add(txtCarrierAccount, null);
        middlePane.add(lbCreditAccount, null);
        middlePane.add(txtChartOfAccount, null);
        rightPane.add(lbRefSO, null);
        rightPane.add(txtRefSO, null);
        rightPane.add(lbContact, null);
        rightPane.add(txtContact, null);
        rightPane.add(lbLanguage, null);
        rightPane.add(txtLanguage, null);
        rightPane.add(lbCurrency, null);
        rightPane.add(txtCurrency, null);
        rightPane.add(lbExchangeRate, null);
        rightPane.add(txtExchangeRate, null);
        rightPane.add(lbTerms, null);
        rightPane.add(txtTerms, null);
        // Only the currency label is marked as required, which matches the first check in
        // beforeLeave; the exchange rate is also enforced there without this marking.
        ClientUtil.setRequisiteLabel(lbCurrency);
    }

    public void afterActive()
    {
    }

    public boolean beforeCancel()
    {
        int answer = CommonUI.showCancelWarningMessage(this);
        // Only Yes confirms the cancel; any other answer keeps the wizard open.
        if(answer == JOptionPane.YES_OPTION)
            return true;
        else
            return false;
    }

    public boolean beforeFinish()
    {
        return true;
    }

    public void doHelp()
    {
    }

    public String getDescription()
    {
        // Builds the step description from the order number, so it needs a non-null order.
        return SalesUtil.getString("UWSalesOrderGeneralPane.ReturnTextMessage", vo.getSalesOrderNumber());
    }

    public String getTitle()
    {
        return SalesUtil.getString("UWSalesOrderGeneralPane.ReturnText");
    }

    public boolean isCancelable()
    {
        return true;
    }

    public boolean isFinishable()
    {
        return true;
    }

    public boolean beforeLeave()
    {
        // Text fields are trimmed first, so every value copied below is saved without leading or
        // trailing spaces.
        ClientUtil.trimWindowTextFields(this);
        if(vo != null)
        {
        	//验证币种是否为空
        	if(txtCurrency.getSelectedItem() == null || String.valueOf(txtCurrency.getSelectedItem()).equals("")){
        		CommonUI.showMessage(this, PurchasingUtil.getString("UWRfqGeneralPane.CurrencyRequired"));
        		txtCurrency.requestFocus();
        		return false;
        	}
        	//验证汇率是否大于零
        	if(txtCurrency.getCustomExchange()==null || txtCurrency.getCustomExchange().compareTo(BigDecimal.ZERO)<=0){
        		CommonUI.showMessage(this, PurchasingUtil.getString("UWRfqGeneralPane.TheExchangeRate"));
        		// Focus goes to the shared rate text field from the currency combo, so the user
        		// lands where the bad value is typed.
        		txtExchangeRate.requestFocus();
        		return false;
        	}
            vo.setSalesman(txtSalesman.getText());
            vo.setSalesCodeId(txtSalesCode.getSelectedSalesCode());
            // When no project is selected, the order keeps whatever project name it already had
            // instead of being cleared.
            if(txtProject.getSelectedItem() != null)
                vo.setProjectName(txtProject.getSelectedItem().toString());
            vo.setIncoterm(String.valueOf(txtIncoterm.getSelectedItem()));
            vo.setIncotermPlacePort(txtPlacePort.getText());
            // The carrier comes from the write-in text, so a value typed there takes the place of
            // the combo's selection.
            vo.setCarrier(txtWriteIn.getText());
            vo.setCarrierAccount(txtCarrierAccount.getText());
            // The company unit and the credit account are both read from the same pick pane,
            // keeping the account tied to its unit.
            vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
            vo.setCreditAccount(txtChartOfAccount.getText());
            vo.setRequester(txtRequestor.getText());
            vo.setReferenceSalesOrder(txtRefSO.getText());
            vo.setContact(txtContact.getText());
            // Currency calls toString directly, so that combo must have a selection here; a
            // missing language is stored as an empty string.
            vo.setLanguage(txtLanguage.getSelectedItem() == null ? ""
                    : txtLanguage.getSelectedItem().toString());
            vo.setCurrency(txtCurrency.getSelectedItem().toString());
            vo.setTerms(txtTerms.getText());
            // The rate saved here is the one already checked to be above zero a few lines up.
            vo.setExchange(txtCurrency.getCustomExchange());
        }
        // Returns true whenever both checks pass or when there is no order, so leaving the step is
        // blocked only by a missing currency or a bad rate.
        return true;
    }
}
