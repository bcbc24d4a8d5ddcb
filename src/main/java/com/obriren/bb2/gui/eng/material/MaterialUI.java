/*
 * Shows one part's material record read-only. setVO fills the General tab from a PartMaterialVO,
 * and takes revision and description from the part's basic info fetched through PartActionManager.
 * retrieveVO reloads the record from the server. The shown record's key also sets the lookup text
 * and the window title, and it feeds getLookUpPK and the edit button; that button opens an update
 * window for the same part and disposes this one. Printing calls getConcretSettingPane and then
 * getConcretGenerator, and the generator reads the pane that the first call stored.
 */
package com.obriren.bb2.gui.eng.material;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class MaterialUI extends ClientUI implements DetailUI,PrintableDetailUI {
	
    /**
     * The record shown now. It stays null until setVO gets a non-null value. retrieveVO with a
     * null key, getLookUpPK and the edit button all read its key, so a record must be set before
     * they run.
     */
    PartMaterialVO vo=null;
    
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");
    JTabbedPane tab = new JTabbedPane();
    
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    TableLayout borderLayout1 = new TableLayout(10,5, true);
    JLabel jLabel1 = new JLabel();
    PartPKPane txtPart = new PartPKPane();
    
    JLabel jLabel2 = new JLabel();
    DisplayTextField txtRevision = new DisplayTextField();
    
    JLabel jLabel3 = new JLabel();
    DisplayTextField txtMaterial = new DisplayTextField();
    
    JLabel jLabel4 = new JLabel();
    DisplayTextField txtMaterialType = new DisplayTextField();
    
    JLabel jLabel5 = new JLabel();
    DisplayTextField txtOuterDiameter = new DisplayTextField();
    
    JLabel jLabel7 = new JLabel();
    DisplayTextField txtInnerDiameter = new DisplayTextField();
    
    JLabel jLabel9 = new JLabel();
    DisplayTextField txtLength = new DisplayTextField();
    
    
    
    JLabel jLabel11 = new JLabel();
	/*这个字段只用作显示(来自Part的Description)，不提供修改
	 */	
	JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtEngDescription = new JTextArea();
	
    
    /**
     * Set only by getConcretSettingPane, and null until then; getConcretGenerator passes it to the
     * print generator.
     */
    MaterialPrintSettingPane settingPane;
    
    /**
     * init runs first so the part number field exists before it is highlighted and the window is
     * set up.
     */
    public MaterialUI() {
    	init();
    	ClientUtil.setHighlightComponent(txtPart.getPartNumberTextField());
        ClientUtil.setupWindow(this);
    }
    
    /**
     * A null record is ignored and the current display stays. Each dimension shows its number
     * string, a space and its unit; for example, outer diameter 25 with unit mm shows the number
     * string for 25 followed by " mm".
     */
    public void setVO(PartMaterialVO vo){
    	if(vo==null) return;
    	this.vo=vo;
    	this.buttonPane.getLookUpPane().setLookupText(vo.getPk().getPartNumber());
    	this.setTitle(EngineeringUtil.getString("MaterialUI.Title",vo.getPk().getPartNumber()+","+vo.getPk().getPartType()));
    	PartBasicInfo partInfo=PartActionManager.getPartBasicInfo(vo.getPk());//零件的基本信息获取
    	// Description and revision come from the part's basic info, not from the material record.
    	this.txtEngDescription.setText(partInfo.getDescription());

    	txtInnerDiameter.setText( ClientUtil.getNumberString(vo.getInnerDiameter()) + " " + vo.getInnerDiameterUnit());
    	txtLength.setText( ClientUtil.getNumberString(vo.getLength()) + " " + vo.getLengthUnit());
    	txtMaterial.setText( vo.getMaterial() );
    	txtMaterialType.setText( vo.getType() );
    	txtOuterDiameter.setText( ClientUtil.getNumberString(vo.getOuterDiameter()) + " " + vo.getOuterDiameterUnit());
    	txtPart.setPK( vo.getPk() );
    	txtRevision.setText( partInfo.getRevision());
    }
    
	 /**
	  * A null key reloads the part now shown; any other key must be a PartPK or the cast fails. A
	  * non-null server reply replaces vo and is returned. A null reply keeps vo and returns null.
	  */
	 public Object retrieveVO(Object key) throws ServerActionException {
	        PartPK pk=null;
	        if(key==null){
	            pk=vo.getPk();
	        }else{
	            pk=(PartPK)key ;
	        }
	        PartMaterialVO tempvo=EngServerActionManager.getInstance().getPartMaterialByPk(pk);
	        if (tempvo != null) {
	            vo=tempvo ;
	        } else {
	            return null;
	        }
	        return vo;
	    }

	/**
	 * Keeps the shown record's part type, so text A100 while a part of type X is shown gives
	 * PartPK(A100, X).
	 */
	public Object getLookUpPK(String text) {
		return new PartPK( text, vo.getPk().getPartType() );
	}
	
    
    
    /**
     * Builds the General tab from label and field pairs in jPanel1, makes the text fields
     * read-only and wires the edit button.
     */
    private void init(){
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3,10,0,10));
        jPanel1.setLayout(borderLayout1);
        
        jLabel1.setText(EngineeringUtil.getString("MaterialUI.Part") );
        
        jPanel1.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));
        
        jLabel2.setText(EngineeringUtil.getString("MaterialUI.Revision") );
        
        
        jLabel3.setText(EngineeringUtil.getString("MaterialUI.Material") );
        txtMaterial.setEditable(false);
        
        
        
        jLabel4.setText(EngineeringUtil.getString("MaterialUI.Type") );
        txtMaterialType.setEditable(false);
        txtMaterialType.setText("");
        
        
        
        jLabel5.setText(EngineeringUtil.getString("MaterialUI.OuterDiameter") );
        txtOuterDiameter.setEditable(false);
        txtOuterDiameter.setText("");
        
        
        jLabel7.setText(EngineeringUtil.getString("MaterialUI.InnerDiameter") );
        txtInnerDiameter.setEditable(false);
        txtInnerDiameter.setText("");
        
        
        jLabel9.setText(EngineeringUtil.getString("MaterialUI.Length" ));
        txtLength.setEnabled(true);
        txtLength.setEditable(false);
        txtLength.setText("");
        
        
        
        jLabel11.setText(EngineeringUtil.getString("MaterialUI.EngDescription" ));
		txtEngDescription.setEditable(false);
		txtEngDescription.setText("");
		txtEngDescription.setLineWrap(true) ;
		txtEngDescription.setWrapStyleWord(true);
		
        //disable the txt Revision
        txtRevision.setEditable(false);
        txtRevision.setText("");
        
        
        this.add(mainPane,BorderLayout.CENTER);
        mainPane.add(tab,BorderLayout.CENTER);
        this.add(buttonPane,BorderLayout.SOUTH);
        tab.add(jPanel1,EngineeringUtil.getString("MaterialUI.General"));
        // Each label is added directly before the field it names.
        jPanel1.add(jLabel1, null);
        jPanel1.add(txtPart, null);
        jPanel1.add(jLabel2, null);
        jPanel1.add(txtRevision, null);
        jPanel1.add(jLabel3, null);
        jPanel1.add(txtMaterial, null);
        jPanel1.add(jLabel4, null);
        jPanel1.add(txtMaterialType, null);
        jPanel1.add(jLabel5, null);
        jPanel1.add(txtOuterDiameter, null);
        jPanel1.add(jLabel7, null);
        jPanel1.add(txtInnerDiameter, null);
        jPanel1.add(jLabel9, null);
        jPanel1.add(txtLength, null);
        jPanel1.add(jLabel11, null);
        
        jPanel1.add(jScrollPane1, null);
		// With line wrap and word wrap set above, long descriptions wrap at word breaks inside the
		// scroll pane's viewport.
		jScrollPane1.getViewport().add(txtEngDescription, null);
	
		// Reads vo's key when clicked, so it needs a record set by setVO.
		buttonPane.getUpdateButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                ClientUI ui = MaterialActionManager.createUpdateUI(MaterialUI.this,vo.getPk());
                MainUI.getInstance().showTab(ui);
                MainUI.getInstance().showTab(ui);
                MaterialUI.this.dispose();
            }
        });        
		
               
    }

    /**
     * Stores the pane as well as returning it, because getConcretGenerator reads the stored field.
     */
    public PrintSettingPane getConcretSettingPane() {
        return settingPane=new MaterialPrintSettingPane(this);
    }

    public TemplateGenerator getConcretGenerator() {
        return new MaterialUIPrintGenerator(settingPane);
    }        
}
