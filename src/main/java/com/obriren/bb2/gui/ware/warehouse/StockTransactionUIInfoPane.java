/*
 * A read-only Swing panel that shows one part's identity, drawing and BOM flags, stock quantities
 * and usage figures. The constructor builds the layout once through init, and setVO later fills
 * the widgets from a StockTransactionPartInfoResult. Each browser pane gets the part's PartPK
 * along with its own value, while the plain text fields get only text. The widgets sit in five
 * TableLayout columns placed side by side in a one-row grid, with the description stretched across
 * the bottom.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.StockTransactionPartInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.BOMBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.DWGBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.HoldBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.InWIPBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnDemandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnOrderBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Each value widget is paired with a label field; init must add both of a pair to the same column,
 * label first.
 */
public class StockTransactionUIInfoPane extends JPanel{
    /**
     * Label text comes from EngineeringUtil lookups under PartUIGeneralPane and PartInventoryPane
     * keys, while the border title set in init comes from WareHouseUtil.
     */
    JLabel                   lbPartNumber         = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.PartNumber"));
    PartPKPane               txtPartNumber        = new PartPKPane();
    JLabel                   lbRevision           = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Revision"));
    RevisionBrowserPane      txtRevision          = new RevisionBrowserPane();
    JLabel                   lbHold               = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Hold"));
    HoldBrowserPane          txtHold              = new HoldBrowserPane();    
    JLabel                   lbHas_Drawing        = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Has_Drawing"));
    DWGBrowserPane           txtHas_Drawing       = new DWGBrowserPane();
    JLabel                   lbHas_BOM            = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Has_BOM"));
    BOMBrowserPane           txtHas_BOM           = new BOMBrowserPane();       
    JLabel                   lbPart_Description   = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Part_Description"));
    DisplayTextField         txtPart_Description  = new DisplayTextField();        
    JLabel                   lbInWip              = new JLabel(EngineeringUtil.getString("PartInventoryPane.InWIp"));
    InWIPBrowserPane         txtInWip             = new InWIPBrowserPane();
    
    JLabel                   lbOnDemand           = new JLabel(EngineeringUtil.getString("PartInventoryPane.OnDemand"));
    OnDemandBrowserPane      txtOnDemand          = new OnDemandBrowserPane();
    
    JLabel                   lbOnHand             = new JLabel(EngineeringUtil.getString("PartInventoryPane.OnHand"));
    OnHandBrowserPane        txtOnHand            = new OnHandBrowserPane();
    JLabel                   lbOnOrder            = new JLabel(EngineeringUtil.getString("PartInventoryPane.OnOrder"));
    OnOrderBrowserPane       txtOnOrder           = new OnOrderBrowserPane();
    JLabel                   lbMin_Qty            = new JLabel(EngineeringUtil.getString("PartInventoryPane.Min_Qty"));
    DisplayTextField         txtMin_Qty           = new DisplayTextField();
    JLabel                   lbMax_Qty            = new JLabel(EngineeringUtil.getString("PartInventoryPane.Max_Qty"));
    DisplayTextField         txtMax_Qty           = new DisplayTextField();
    JLabel                   lbLead_Time          = new JLabel(EngineeringUtil.getString("PartInventoryPane.Lead_Time"));
    DisplayTextField         txtLead_Time         = new DisplayTextField();
    JLabel                   lbQtr_Usage          = new JLabel(EngineeringUtil.getString("PartInventoryPane.Qtr_Usage"));
    DisplayTextField         txtQtr_Usage         = new DisplayTextField();
    JLabel                   lbYr_Usage           = new JLabel(EngineeringUtil.getString("PartInventoryPane.Yr_Usage"));
    DisplayTextField         txtYr_Usage          = new DisplayTextField();
    /**
     * GridLayout(1,0,5,0) means one row, as many columns as there are children, and a 5 pixel gap
     * between them, so the five column panes get equal widths.
     */
    JPanel                   topPane              = new JPanel(new GridLayout(1,0,5,0));
    /**
     * Each column pane receives up to three label and value pairs; pane5 receives only two.
     */
    JPanel                   pane1                = new JPanel(new TableLayout(5,5));
    JPanel                   pane2                = new JPanel(new TableLayout(5,5));   
    JPanel                   pane3                = new JPanel(new TableLayout(5,5));   
    JPanel                   pane4                = new JPanel(new TableLayout(5,5)); 
    JPanel                   pane5                = new JPanel(new TableLayout(5,5)); 
    /**
     * The description gets its own strip because it is added to the centre of this BorderLayout,
     * so the text field takes all width left of its label.
     */
    JPanel                   desPane              = new JPanel(new BorderLayout(5,0));
    
    public StockTransactionUIInfoPane(){
        // Any exception from init is printed and swallowed, so construction still succeeds but the
        // panel may be only partly built.
        try {
            init();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    /**
     * result and result.getPart() are dereferenced with no check, so either being null throws
     * NullPointerException. All fifteen value widgets are written on each call, so calling again
     * for another part replaces every shown value.
     */
    public void setVO(StockTransactionPartInfoResult result){
    	PartPK pk = result.getPart().getPartPk();
    	// The part number pane takes only the key, while each browser pane below takes the same
    	// key plus its own value from the result.
    	txtPartNumber.setPK(pk);
    	txtRevision.setPartPK(pk, result.getRev());
    	txtHold.setPartPK(pk, result.getHold());
    	txtHas_Drawing.setPartPK(pk, result.getDwg());
    	txtHas_BOM.setPartPK(pk, result.getBill());
    	txtPart_Description.setText(result.getDescription());
    	txtOnDemand.setPartPK(pk, result.getOndemand());
    	txtOnHand.setPartPK(pk, result.getOnhand());
    	txtOnOrder.setPartPK(pk, result.getOnorder());
    	txtInWip.setPartPK(pk, result.getInWip());
    	// The quantity, lead time and usage figures are shown as plain text, with no part key
    	// attached.
    	txtMin_Qty.setText(result.getMinQty());
    	txtMax_Qty.setText(result.getMaxQty());
    	txtLead_Time.setText(result.getLendTime());
    	txtQtr_Usage.setText(result.getQtrUsage());
    	txtYr_Usage.setText(result.getYUsage());
    }
    
    /**
     * Initialize GUI components for this control component
     */
    private void init(){
        // The titled border has insets of 5 pixels top and bottom and 10 pixels left and right.
        setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ShipperUIGeneralPane.GeneralInformation"),new Insets(5,10,5,10)));        
        setLayout(new BorderLayout(0,0));
        // With no constraint, BorderLayout puts topPane in CENTER, so the column grid takes all
        // space above desPane in SOUTH.
        add(topPane);
        add(desPane,BorderLayout.SOUTH);
        desPane.add(lbPart_Description,BorderLayout.WEST);
        desPane.add(txtPart_Description);
        
        // The order of these calls is the left-to-right order of the columns.
        topPane.add(pane1);
        topPane.add(pane2);
        topPane.add(pane3);
        topPane.add(pane4);
        topPane.add(pane5);
        
        /*pane 1*/
        pane1.add(lbPartNumber);
        // In every column the first pair is an identity item, the second a planning figure and the
        // third a stock quantity; for example pane1 shows part number, minimum quantity, then on
        // hand.
        pane1.add(txtPartNumber);
        
        pane1.add(lbMin_Qty);
        pane1.add(txtMin_Qty);
        pane1.add(lbOnHand);
        pane1.add(txtOnHand);
        
        
        pane2.add(lbRevision);
        pane2.add(txtRevision);
        pane2.add(lbMax_Qty);
        pane2.add(txtMax_Qty);
        pane2.add(lbInWip);
        pane2.add(txtInWip);
        
        /*pane3*/        
        pane3.add(lbHold);
        // pane3 pairs hold status with lead time and on-demand quantity.
        pane3.add(txtHold);
        pane3.add(lbLead_Time);
        pane3.add(txtLead_Time);
        pane3.add(lbOnDemand);
        pane3.add(txtOnDemand);
        
        /*pane4 */       
        pane4.add(lbHas_Drawing);
        pane4.add(txtHas_Drawing);
        pane4.add(lbQtr_Usage);
        pane4.add(txtQtr_Usage);
        pane4.add(lbOnOrder);
        pane4.add(txtOnOrder);
        
        /*pane5 */     
        pane5.add(lbHas_BOM);
        // pane5 has no third pair, so its column ends after the yearly usage field.
        pane5.add(txtHas_BOM);
        pane5.add(lbYr_Usage);
        pane5.add(txtYr_Usage);
        
        
        
        
    }
    
    
}
