/*
 * Builds the general-information panel for a return-to-vendor record as three columns of
 * label/field pairs inside a one-row grid. The constructor runs init, which sets the layouts,
 * fills the labels from PurchasingUtil.getString and adds the left, center and right column panes
 * with their pairs. Only layout and label text are set here; no field is given a value. The
 * component fields are package-private, so code in the same package can reach them.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.ChageOrderDisplayPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountBrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.LanguageTextField;
import com.obriren.bb2.gui.swing.StatusPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.IncotermBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.PoMpoRmaBrowserPane;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

@SuppressWarnings("all")
public class RTVUIGeneralInfoPane extends JPanel
{
    /**
     * With rows set to 1 in init, GridLayout ignores the column count and makes one cell per added
     * child, so the three column panes become three equal-width columns.
     */
    GridLayout layout = new GridLayout();
    
    JPanel leftPane = new JPanel();
    JPanel rightPane = new JPanel();
    JPanel centerPane = new JPanel();
    
    /**
     * Each column pane gets its own TableLayout, all built with the same arguments, so the three
     * columns are laid out alike.
     */
    TableLayout leftPaneLayout = new TableLayout(10,0);
    TableLayout centerPaneLayout = new TableLayout(10,0);
    TableLayout rightPaneLayout = new TableLayout(10,0);
    
    JLabel lbRTV = new JLabel();
    /**
     * Only this DisplayTextField is built with a true argument; the other display fields use the
     * no-argument constructor.
     */
    DisplayTextField txtRtvID = new DisplayTextField(true);
    
    JLabel lbContact = new JLabel();
    JTextField txtContact = new DisplayTextField();
    
    JLabel lbCO = new JLabel();
    ChageOrderDisplayPane txtCO = new ChageOrderDisplayPane();
    
    JLabel lbBuyer = new JLabel();
    JTextField txtBuyer = new DisplayTextField();
    
    JLabel lbOldPO = new JLabel();
    PoMpoRmaBrowserPane txtOurPO = new PoMpoRmaBrowserPane();
    
    JLabel lbRequestor = new JLabel();
    JTextField txtRequestor = new DisplayTextField();
    
    JLabel lbStatus = new JLabel();
    StatusPane statusPane = new StatusPane();
    
    JLabel lbApproved = new JLabel();
    JTextField txtApproved = new DisplayTextField();
    
    JLabel lbApprovedBy = new JLabel();
    JTextField txtApprovedBy = new DisplayTextField();
    
    JLabel lbIncoterm = new JLabel();
    IncotermBrowserPane txtIncoterm = new IncotermBrowserPane();
    
    JLabel lbIncotermPlacePort = new JLabel();
    JTextField txtIncotermPlacePort = new DisplayTextField();
    
    JLabel lbShipVia = new JLabel();
    JTextField txtShipVia = new DisplayTextField();
    
    JLabel lbCurrency = new JLabel();
    JTextField txtCurrency = new DisplayTextField();
    
    JLabel lbLanguage = new JLabel();
    LanguageTextField txtLanguage = new LanguageTextField();
    
    JLabel lbDebitChange = new JLabel();
    CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();
    
    JLabel lbCarrier = new JLabel();
    JTextField txtCarrier = new DisplayTextField();
    
    JLabel lbCarrierAccount = new JLabel();
    JTextField txtCarrierAccount = new DisplayTextField();
    
    JLabel lbTerms = new JLabel();
    JTextField txtTerms = new DisplayTextField();
    
    Border border1;
    TitledBorder titledBorder1;
    Border border2;
    
    /**
     * These three fields have no label field of their own; their labels are created inline in
     * init.
     */
    JTextField txtEnterBy = new DisplayTextField();
    DisplayTextField txtDate = new DisplayTextField();
    JTextField txtProject = new DisplayTextField();

    /**
     * All construction happens in init, so a new instance is complete when the constructor
     * returns.
     */
    public RTVUIGeneralInfoPane()
    {
        init();
    }

    private void init()
    {
        layout.setColumns(3);
        layout.setHgap(10);
        layout.setRows(1);
        layout.setVgap(2);
        this.setLayout(layout);
        
        leftPane.setLayout(leftPaneLayout);
        centerPane.setLayout(centerPaneLayout);
        rightPane.setLayout(rightPaneLayout);
        
        // Label text is looked up by keys with the RTVUIGeneralInfoPane prefix; the RTV date,
        // entered-by and project labels are looked up later, where they are added.
        lbRTV.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.RTV"));
        lbContact.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.Contact"));
        lbCO.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.CO"));
        lbBuyer.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.Buyer"));
        lbOldPO.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.OldPO"));
        lbRequestor.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.Requestor"));
        lbStatus.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.Status"));
        lbApproved.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.Approved"));
        lbApprovedBy.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.ApprovedBy"));
        lbIncoterm.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.Incoterm"));
        lbIncotermPlacePort.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.PlacePort"));
        lbShipVia.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.ShipVia"));
        lbCurrency.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.Currency"));
        lbLanguage.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.Language"));
        lbDebitChange.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.DebitAccount"));
        lbCarrier.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.Carrier"));
        lbCarrierAccount.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.CarrierAccount"));
        lbTerms.setText(PurchasingUtil.getString("RTVUIGeneralInfoPane.Terms"));
        
        this.setBorder(ClientUtil.createGeneralTitleBorder());
        
        // Each column pane is added to this grid before its children, and grid cells fill in add
        // order, so left, center and right must keep this sequence. Within a column each label is
        // added directly before its field.
        this.add(leftPane, null);
        leftPane.add(lbRTV, null);
        leftPane.add(txtRtvID, null);
        
        // The RTV date and entered-by labels are kept in no field, so their text cannot be changed
        // after init.
        leftPane.add(new JLabel(PurchasingUtil.getString("RTVUIGeneralInfoPane.RTVDate")), null);
        leftPane.add(txtDate, null);
        
        leftPane.add(lbCO, null);
        leftPane.add(txtCO, null);
        
        leftPane.add(new JLabel(PurchasingUtil.getString("RTVUIGeneralInfoPane.EnterBy")), null);
        leftPane.add(txtEnterBy, null);
        
        leftPane.add(lbContact, null);
        leftPane.add(txtContact, null);
        
        leftPane.add(lbBuyer, null);
        leftPane.add(txtBuyer, null);
        
        leftPane.add(lbRequestor, null);
        leftPane.add(txtRequestor, null);
        
        this.add(centerPane, null);
        
        centerPane.add(lbOldPO, null);
        centerPane.add(txtOurPO, null);
        
        // This label reuses the PurchaseOrderUIGeneralPane.Project key rather than an
        // RTVUIGeneralInfoPane key. It is added without a constraint argument, which Container
        // treats the same as passing null.
        centerPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Project")));
        centerPane.add(txtProject,null);
        
        centerPane.add(lbIncoterm, null);
        centerPane.add(txtIncoterm, null);
        centerPane.add(lbIncotermPlacePort, null);
        centerPane.add(txtIncotermPlacePort, null);
        
        centerPane.add(lbShipVia, null);
        centerPane.add(txtShipVia, null);
        
        centerPane.add(lbCarrier, null);
        centerPane.add(txtCarrier, null);
        centerPane.add(lbCarrierAccount, null);
        centerPane.add(txtCarrierAccount, null);
        
        this.add(rightPane, null);
        
        rightPane.add(lbStatus, null);
        rightPane.add(statusPane, null);
        
        rightPane.add(lbLanguage, null);
        rightPane.add(txtLanguage, null);
        rightPane.add(lbCurrency, null);
        rightPane.add(txtCurrency, null);
        
        rightPane.add(lbDebitChange, null);
        rightPane.add(txtChartOfAccount, null);
        
        // Approved-by is added before approved, the reverse of their declaration order; the add
        // order here, not the field order, decides which one appears first.
        rightPane.add(lbApprovedBy, null);
        rightPane.add(txtApprovedBy, null);
        rightPane.add(lbApproved, null);
        rightPane.add(txtApproved, null);
        
        rightPane.add(lbTerms, null);
        rightPane.add(txtTerms, null);
    }
}
