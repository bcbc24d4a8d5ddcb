/*
 * Builds a panel that shows one custom asset's general details. Label and field pairs are created
 * as fields, and init places them on an inner titled panel laid out as a four-column grid of two
 * label/field pairs, with a comments area spanning the bottom row. No values are loaded here. The
 * fields have package access, so other code in the same package can read and fill them after
 * construction.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CustomAssetGeneralPane extends JPanel
{
	/**
	 * infoPane holds every label and field; the outer panel only carries infoPane in its
	 * BorderLayout center, so the title border wraps the whole grid.
	 */
	JPanel infoPane=new JPanel();
    JLabel lbAssetNumber=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.AssetNumber"));
    /**
     * Only the asset number field is built with the true argument; every other display field uses
     * the no-argument constructor.
     */
    DisplayTextField txtAssetNumber=new DisplayTextField(true);
    
    JLabel lbAssetName=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.AssetName"));
    /**
     * Declared as JTextField though built as DisplayTextField, so code using this field sees only
     * JTextField methods unless it casts.
     */
    JTextField txtAssetName=new DisplayTextField();
    
    JLabel lbMfg=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.Manufacture"));
    DisplayTextField txtMfg=new DisplayTextField();
    
    JLabel lbModelNo=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.ModelNo"));
    DisplayTextField txtModelNo=new DisplayTextField();
    
    JLabel lbUsingUnit=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.UsingUnit"));
    DisplayTextField txtUsingUnit=new DisplayTextField();
    
    JLabel lbOriginalCost=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.OriginalCost"));
    DisplayTextField txtOriginalCost=new DisplayTextField();
    
    JLabel lbAssetOrder=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.AssetOrder"));
    DisplayTextField txtAssetOrder=new DisplayTextField();
    
    JLabel lbAssetDate=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.AssetDate"));
    DisplayTextField txtAssetDate=new DisplayTextField();
    
    JLabel lbTnDate=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.TnDate"));
    DisplayTextField txtTnDate=new DisplayTextField();
    
    JLabel lbSerialNumber=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.SerialNumber"));
    DisplayTextField txtSerialNumber=new DisplayTextField();
    
    JLabel lbProject=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.Project"));
    DisplayTextField txtProject=new DisplayTextField();
    
    JLabel lbManufactureId=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.ManufactureId"));
    DisplayTextField txtManufactureId=new DisplayTextField();
    
    JLabel lbMfgDate=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.MfgDate"));
    DisplayTextField txtMfgDate=new DisplayTextField();
    
    JLabel lbBuyDate=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.BuyDate"));
    DisplayTextField txtBuyDate=new DisplayTextField();
    
    JLabel lbUsingDate=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.UsingDate"));
    DisplayTextField txtUsingDate=new DisplayTextField();
    
    JLabel lbPrincipal=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.Principal"));
    DisplayTextField txtPrincipal=new DisplayTextField();
    
    JLabel lbAssetStatus=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.AssetStatus"));
    DisplayTextField txtAssetStatus=new DisplayTextField();
    
    JLabel lbCertificateStatus=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.CertificateStatus"));
    DisplayTextField txtCertificateStatus=new DisplayTextField();
    
    JLabel lbComments=new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.comments"));
    /**
     * The 3 rows set the preferred height, and row 9 is sized to its preferred height, so about
     * three lines show before the scroll pane scrolls.
     */
    JTextArea txtComments=new JTextArea(3,5);
    
	public CustomAssetGeneralPane()
	{
		// false turns off double buffering for this panel through JPanel's boolean constructor;
		// init then replaces the default layout with BorderLayout.
		super(false);
		// All layout happens once here; the components already exist because field initializers
		// run before the constructor body.
		init();
	}
	
	private void init() 
	{
		// Four columns (label, field, label, field), where both field columns fill and share the
		// leftover width; ten preferred-height rows, rows 0 to 8 for pairs and row 9 for comments;
		// the trailing two 5s are the gaps between cells.
		this.setLayout(new BorderLayout());
		// -2.0 = preferred size, -1.0 = fill remaining space
		infoPane.setLayout(new TableLayoutEx(
                new double[]{-2.0, -1.0, -2.0, -1.0},
                new double[]{-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0,}
                , 5, 5));
        
        // Insets(0, 10, 0, 10) add 10 pixels of left and right padding inside the titled border,
        // whose text comes from the resource key.
        infoPane.setBorder(ClientUtil.createTitleBorder(HumanResourceUtil.getString("CustomAssetGeneralPane.GeneralInformation"), new Insets(0, 10, 0, 10)));
        this.add(infoPane,BorderLayout.CENTER);
        
        // Constraints are "column,row": the left pair uses columns 0 and 1 for rows 0 through 8.
        infoPane.add(lbAssetNumber,"0,0");
        infoPane.add(txtAssetNumber,"1,0");
        
        infoPane.add(lbAssetName,"0,1");
        infoPane.add(txtAssetName,"1,1");
        
        infoPane.add(lbMfg,"0,2");
        infoPane.add(txtMfg,"1,2");
        
        infoPane.add(lbModelNo,"0,3");
        infoPane.add(txtModelNo,"1,3");
        
        infoPane.add(lbUsingUnit,"0,4");
        infoPane.add(txtUsingUnit,"1,4");
        
        infoPane.add(lbOriginalCost,"0,5");
        infoPane.add(txtOriginalCost,"1,5");
        
        infoPane.add(lbAssetOrder,"0,6");
        infoPane.add(txtAssetOrder,"1,6");
        
        infoPane.add(lbAssetDate,"0,7");
        infoPane.add(txtAssetDate,"1,7");
        
        infoPane.add(lbTnDate,"0,8");
        infoPane.add(txtTnDate,"1,8");
        
        // The right pair uses columns 2 and 3 for rows 0 through 7, so row 8 holds only the left
        // pair.
        infoPane.add(lbSerialNumber,"2,0");
        infoPane.add(txtSerialNumber,"3,0");
        
        infoPane.add(lbManufactureId,"2,1");
        infoPane.add(txtManufactureId,"3,1");
        
        infoPane.add(lbMfgDate,"2,2");
        infoPane.add(txtMfgDate,"3,2");
        
        infoPane.add(lbBuyDate,"2,3");
        infoPane.add(txtBuyDate,"3,3");
        
        infoPane.add(lbUsingDate,"2,4");
        infoPane.add(txtUsingDate,"3,4");
        
        infoPane.add(lbPrincipal,"2,5");
        infoPane.add(txtPrincipal,"3,5");
        
        infoPane.add(lbAssetStatus,"2,6");
        infoPane.add(txtAssetStatus,"3,6");
        
        infoPane.add(lbCertificateStatus,"2,7");
        infoPane.add(txtCertificateStatus,"3,7");
                
        // The l and t values keep the label at the left and top of row 9, so it lines up with the
        // first line of comments instead of centering on the taller row.
        infoPane.add(lbComments,"0,9,l,t");
        // Four values give a span from cell (1,9) to cell (3,9), so the scrolled comments area
        // stretches across both field columns and the right-hand label column.
        infoPane.add(new JScrollPane(txtComments),"1,9,3,9");
        
        // Only the comments area is made non-editable here; the text fields' behaviour is left to
        // DisplayTextField.
        txtComments.setEditable(false);
	}
}
