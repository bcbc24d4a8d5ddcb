/*
 * Edits a shipper's general shipping header: salesman, shipping method, incoterm, carrier,
 * tracking, weight, language, currency, terms and credit account. The fields sit in two
 * label/field columns side by side. setVO loads a shipper into the fields and sets up the carrier
 * combo with the customer, bill-to, ship-to and company ids. beforeLeave records whether anything
 * changed, trims the text fields and copies the editable values back. The salesman and currency
 * fields are filled by setVO but not written back. isNeedUpdate returns the change flag captured
 * at the last beforeLeave.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.sales.CarrierComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWShipperGeneralPane extends JPanel implements UpdateStep{

    BorderLayout layout = new BorderLayout();
    
    JPanel leftPane = new JPanel();
    
    BorderLayout leftPaneLayout = new BorderLayout();
    
    JLabel jLabel1 = new JLabel();
    
    /**
     * Display field: setVO fills it, but beforeLeave never reads it.
     */
    JTextField txtSalesman = new DisplayTextField();
    
    JTextField txtShippedBy = new JTextField();
    
    JTextField txtProject = new JTextField();
    
    JLabel jLabel2 = new JLabel();
    
    JTextField txtShipVia = new JTextField();
    
    JLabel jLabel3 = new JLabel();
    
    JComboBox txtIncoterm = new IncotermComboBox();
    
    JLabel jLabel4 = new JLabel();
    
    JTextField txtPlacePort = new JTextField();
    
    JLabel jLabel5 = new JLabel();
    
    /**
     * Carrier choice; the carrier value saved in beforeLeave comes from txtWriteIn, not from this
     * combo.
     */
    CarrierComboBox txtCarrier = new CarrierComboBox();
    
    JLabel lbWriteIn=new JLabel();
    
    /**
     * Free-text carrier field; setVO loads the shipper's carrier here, and beforeLeave saves its
     * text as the carrier.
     */
    JTextField txtWriteIn = new JTextField();
    
    JLabel jLabel6 = new JLabel();
    
    JTextField txtCarrierAccount = new JTextField();
    
    JLabel jLabel7 = new JLabel();
    
    ShipperVO vo=null;
    
    JTextField txtTracking = new JTextField();
    
    JLabel jLabel11 = new JLabel();
    
    JTextField txtFreightRateCode = new JTextField();
    
    JLabel jLabel9 = new JLabel();
    
    JTextField txtGrossWeight = new JTextField();
    
    JLabel jLabel10 = new JLabel();
    
    LanguageComboBox txtLanguage = new LanguageComboBox();
    
    JLabel jLabel15 = new JLabel();
    
    JLabel jLabel14 = new JLabel();
    
    /**
     * Display field for the currency, filled by setVO and not copied back.
     */
    JTextField txtCurrency = new DisplayTextField();
    
    JTextField txtTerms = new JTextField();
    
    JLabel jLabel16 = new JLabel();
    
    JLabel jLabel8 = new JLabel();
    
    /**
     * Holds both the company unit id and the account; beforeLeave saves its unit id and its text
     * as the debit account.
     */
    CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
    
    JPanel panel1=new JPanel();
    
    JPanel panel2=new JPanel();
    
    JPanel panel3=new JPanel();
    
    /**
     * Two columns with a 10-pixel gap: panel2 on the left, panel3 on the right.
     */
    GridLayout layout1=new GridLayout(1,2);
    
    /**
     * One layout instance is set on both panel2 and panel3.
     */
    TableLayout layout2=new TableLayout(10,0);
    
    public UWShipperGeneralPane(ShipperVO vo) {
        init();
        setVO(vo);
        ClientUtil.addChangeLisetener(this);
    }

    public void setVO(ShipperVO vo)
    {
        this.vo=vo;
        // Loading a shipper clears the pending-change flag; the field is declared further down,
        // but its initialiser runs before the constructor calls setVO.
        needUpdate=false;
        if(vo!=null)
        {
            txtSalesman.setText(vo.getSalesman());
            txtShippedBy.setText(vo.getShippedBy());
            txtShipVia.setText(vo.getShipVia());
            // The incoterm from the shipper is set as the combo's selected item.
            txtIncoterm.setSelectedItem(vo.getIncoterm());
            txtPlacePort.setText(vo.getIncotermPlacePort());
            txtWriteIn.setText(vo.getCarrier());
            txtCarrierAccount.setText(vo.getCarrierAccount());
            txtTracking.setText(vo.getTracking());
            txtProject.setText(vo.getProject());
            txtFreightRateCode.setText(vo.getFreightRateCode());
            txtGrossWeight.setText(vo.getGrossWeight());
            txtLanguage.setSelectedLocal(vo.getLanguage());
            txtCurrency.setText(vo.getCurrency());
            txtTerms.setText(vo.getTerms());
            // Unit id and account are both given to the pick pane, the unit id first.
            txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
            txtChartOfAccount.setChartOfAccount(vo.getDebitAccount());
            
            // Four ids, in this order: customer, bill-to, ship-to and the company id from the
            // company setting manager.
            txtCarrier.setData(new String[]{vo.getCustomerId(),vo.getBillToId(),vo.getShipToId(),CompanySettingServerActionManager.getInstance().getCompanyId()});
            // Adds the shipper's carrier with its account to the combo and selects it, after the
            // write-in and account fields were already filled above.
            txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAccount());
            // Passes the write-in and carrier-account fields to the combo; this happens only when
            // a shipper is present.
            txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);
        }
    }
    
    
    private void init() {
        panel1.setLayout(layout1);
        panel2.setLayout(layout2);
        panel3.setLayout(layout2);
        layout1.setHgap(10);
        this.setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        jLabel1.setText(WareHouseUtil.getString("UWShipperGeneralPane.Salesman"));
        jLabel2.setText(WareHouseUtil.getString("UWShipperGeneralPane.ShippedBy"));
        jLabel3.setText(WareHouseUtil.getString("UWShipperGeneralPane.ShipVia"));
        jLabel4.setText(WareHouseUtil.getString("UWShipperGeneralPane.Incoterm"));
        jLabel5.setText(WareHouseUtil.getString("UWShipperGeneralPane.PlacePort"));
        jLabel6.setText(WareHouseUtil.getString("UWShipperGeneralPane.Carrier"));
        lbWriteIn.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Writein"));
        jLabel7.setText(WareHouseUtil.getString("UWShipperGeneralPane.CarrierAccount"));
        jLabel11.setText(WareHouseUtil.getString("UWShipperGeneralPane.Tracking"));
        jLabel9.setText(WareHouseUtil.getString("UWShipperGeneralPane.FreightRateCode"));
        jLabel10.setText(WareHouseUtil.getString("UWShipperGeneralPane.GrossWeight"));
        jLabel15.setText(WareHouseUtil.getString("UWShipperGeneralPane.Language"));
        jLabel14.setText(WareHouseUtil.getString("UWShipperGeneralPane.Currency"));
        jLabel16.setText(WareHouseUtil.getString("UWShipperGeneralPane.Terms"));
        jLabel8.setText(WareHouseUtil.getString("UWShipperGeneralPane.CreditAccount"));
        // A null constraint in a BorderLayout places the left pane in the center, so it fills the
        // whole panel.
        this.add(leftPane, null);
        
        leftPane.add(panel1,BorderLayout.CENTER);
        
        panel1.add(panel2);
        panel1.add(panel3);
        
        // Components go in as label/field pairs, and the order of the adds sets the order of the
        // rows.
        panel2.add(jLabel1, null);
        panel2.add(txtSalesman, null);
        panel2.add(jLabel2, null);
        panel2.add(txtShippedBy, null);
        panel2.add(jLabel3, null);
        panel2.add(txtShipVia, null);
        panel2.add(jLabel4, null);
        panel2.add(txtIncoterm, null);
        panel2.add(jLabel5, null);
        panel2.add(txtPlacePort, null);
        panel2.add(jLabel6, null);
        panel2.add(txtCarrier, null);
        
        panel2.add(lbWriteIn);
        panel2.add(txtWriteIn);
        panel2.add(jLabel7, null);
        panel2.add(txtCarrierAccount, null);


        
        // The project label is created inline and not kept in a field.
        panel3.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.Project")), null);
        panel3.add(txtProject, null);
        panel3.add(jLabel11, null);
        panel3.add(txtTracking, null);
        panel3.add(jLabel9, null);
        panel3.add(txtFreightRateCode, null);
        panel3.add(jLabel10, null);
        panel3.add(txtGrossWeight, null);
        panel3.add(jLabel15, null);
        panel3.add(txtLanguage, null);
        panel3.add(jLabel14, null);
        panel3.add(txtCurrency, null);
        panel3.add(jLabel16, null);
        panel3.add(txtTerms, null);
        panel3.add(jLabel8, null);
        panel3.add(txtChartOfAccount, null);
        
    }

    
    
    public void afterActive() {
    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        return WareHouseUtil.getString("UWShipperGeneralPane.Description",vo.getShipperNumber());
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWShipperGeneralPane.ReturnText");
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }
    private boolean needUpdate=false;
    /**
     * Captures the change flag before trimming, then with a shipper present writes every editable
     * field back, and always returns true, so leaving is never blocked.
     */
    public boolean beforeLeave() {
        needUpdate=ClientUtil.isChanged(this);
        ClientUtil.trimWindowTextFields(this);
        if(vo!=null)
        {
            vo.setShippedBy(txtShippedBy.getText());
            vo.setShipVia(txtShipVia.getText());
            // When no incoterm is selected, the shipper keeps its previous incoterm.
            if(this.txtIncoterm.getSelectedItem()!=null)
            vo.setIncoterm(this.txtIncoterm.getSelectedItem() == null ? "" : this.txtIncoterm.getSelectedItem().toString());
            vo.setIncotermPlacePort(txtPlacePort.getText());
            // The carrier comes from the write-in text, which may differ from the combo's
            // selection.
            vo.setCarrier(txtWriteIn.getText());
            vo.setCarrierAccount(txtCarrierAccount.getText());
            vo.setTracking(txtTracking.getText());
            vo.setProject(txtProject.getText());
            vo.setFreightRateCode(txtFreightRateCode.getText());
            vo.setGrossWeight(txtGrossWeight.getText());
            vo.setTerms(txtTerms.getText());
            vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
            vo.setDebitAccount(txtChartOfAccount.getText());
            // The concatenation turns the selected language into a string, so a null selection is
            // stored as the text "null".
            vo.setLanguage("" + txtLanguage.getSelectedItem());
            
        }
        return true;
        
    }
    /**
     * True if isChanged reported a change at the last beforeLeave after the last setVO.
     */
    public boolean isNeedUpdate()
    {
        return needUpdate;
    }
}
