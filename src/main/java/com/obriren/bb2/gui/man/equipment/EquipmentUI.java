/*
 * Displays one equipment record in a detail window: a general pane and a run pane stacked above a
 * maintenance pane, with a standard detail button pane underneath. setVO stores the record and
 * pushes it into all three panes. retrieveVO fetches a record from the server by id but only
 * replaces the stored one. The stored record's id also feeds the update action, so setVO or a
 * successful retrieveVO has to come before getUpdateUI is used.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class EquipmentUI extends ClientUI implements UpdateableUI, PrintableDetailUI{


    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
    BorderLayout mainPaneLayout = new BorderLayout();
    EquipmentUIMaintenancePane maintenancePane = new EquipmentUIMaintenancePane();
    JPanel infoPane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    EquipmentUIGeneralPane generalPane = new EquipmentUIGeneralPane();
    EquipmentUIRunPane runInfoPane = new EquipmentUIRunPane();
    /**
     * Current record. It is null until setVO or a successful retrieveVO sets it, and both
     * getUpdateUI and a null-key retrieveVO read its id.
     */
    EquipmentVO vo = null;
    /**
     * Set only by getConcretSettingPane. getConcretGenerator hands over whatever this holds, which
     * is null if no setting pane has been created yet.
     */
    EquipmentPrintSettingPane printSettingPane = null;
    
    public EquipmentUI() {

        init();
        ClientUtil.setHighlightComponent(generalPane.txtEquipmentID);
        ClientUtil.setupWindow(this);
    }
    /**
     * A null argument is ignored and leaves the previous record and display untouched. The title
     * is the id followed by a space and a localized label, so id EQ-7 gives "EQ-7 " plus that
     * label.
     */
    public void setVO(EquipmentVO vo){
        if(vo == null) return;
        this.vo = vo;
        buttonPane.getLookUpPane().setLookupText(vo.getEquipmentId());
        this.setTitle(vo.getEquipmentId()+" "+ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.EquipmentProperties"));
        maintenancePane.setUIData(vo);
        runInfoPane.setUIData(vo);
        generalPane.setUIData(vo);
        
    }
    /**
     * A null key falls back to the stored record's id, and any other key must be a String. When
     * the server returns null, the stored record is kept and null is returned. Only the vo field
     * changes here; the panes are not refreshed.
     */
    public Object retrieveVO(Object key) throws ServerActionException{
        String pk = null;
        if(key == null)
            pk = vo.getEquipmentId();
        else
            pk = (String)key;

        EquipmentVO tempvo = ManServerActionManager.getInstance()
               .getEquipmentById(pk);
        if(tempvo != null){
            vo = tempvo;
            return vo;
        }
        return null;    
    }


    /**
     * Returns the typed text unchanged, so the key is already the String form that retrieveVO
     * casts to.
     */
    public Object getLookUpPK(String text){
        return text;
    }
    /**
     * The general and run panes share infoPane at the top of mainPane, so the maintenance pane in
     * CENTER takes the remaining height.
     */
    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        infoPane.setLayout(borderLayout1);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3,10,0,10));
        this.add(mainPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        mainPane.add(maintenancePane, BorderLayout.CENTER);
        mainPane.add(infoPane,  BorderLayout.NORTH);
        infoPane.add(generalPane, BorderLayout.CENTER);
        infoPane.add(runInfoPane,  BorderLayout.SOUTH);
    }    
    public PrintSettingPane getConcretSettingPane(){
        printSettingPane = new EquipmentPrintSettingPane(this);
        return printSettingPane;
    }    
    public TemplateGenerator getConcretGenerator(){
        return new EquipmentPrintGenerator(printSettingPane);
    }
  
    public ClientUI getAddUI(){
        
        return AddUI.createAddDialog(new AddEquipmentPane(),
                ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.2AddEquipment"));
    }
    public ClientUI getUpdateUI(){
        return EquipmentActionManager.createUpdateUI(this,vo.getEquipmentId());  
    }
    
}
