/*
 * Shows where a part is used, with material information. A header holds the part key and
 * description; below it is a table whose columns come from an XML resource. setVO fills both from
 * a PartMaterialWhereUsedResult, and retrieveVO reloads that result from the server. getLookUpPK
 * builds lookup keys within the shown part type. The print generator reads both settingPane and
 * this window's table, so getConcretSettingPane must run before getConcretGenerator.
 */
package com.obriren.bb2.gui.eng.material;

import com.obriren.bb2.common.PartMaterialWhereUsedResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MaterialWhereUsedUI extends ClientUI implements DetailUI,PrintableDetailUI{
    
    
    
    /**
     * The result shown now, null until setVO stores one. retrieveVO with a null key, getLookUpPK
     * and the print setting pane's constructor all read its part key.
     */
    PartMaterialWhereUsedResult vo;
    MaterialWhereUsedUIPrintSettingPane settingPane;
    //data field
    
    DisplayTextField txtDescription = new DisplayTextField();
    PartPKPane txtPart=new PartPKPane();
    
    
    //list
    HyperElementTable table=new HyperElementTable("/com/obriren/bb2/gui/conf/resource/PartMaterialWhereUsedItemResult.xml");

    //bottom buttons
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");

    
    public MaterialWhereUsedUI() {
        this.init();
        ClientUtil.setupWindow(this);
    }
    
    /**
     * Builds a one-row header with the part label, part key, description label and description,
     * above the items table in a scroll pane.
     */
    private void init(){
        double[] rows={-2};
        double[] columns={-2,-2,-2,-1};
        TableLayoutEx layout=new TableLayoutEx(columns,rows);
        layout.setHGap(10);
        
        JPanel topPane=new JPanel(layout);
        topPane.add(new JLabel(EngineeringUtil.getString("MaterialWhereUsedUI.Part")),"0,0");
        topPane.add(txtPart,"1,0");
        topPane.add(new JLabel(EngineeringUtil.getString("MaterialWhereUsedUI.Description")),"2,0");
        topPane.add(txtDescription,"3,0");
        topPane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("MaterialWhereUsedUI.General"),new Insets(3,10,3,10)));
        
        JPanel mainPane=new JPanel(new BorderLayout(0,10));
        mainPane.setBorder(BorderFactory.createEmptyBorder(0,10,0,10));
        mainPane.add(topPane,BorderLayout.NORTH);
        

        // Added without a constraint, so BorderLayout places the scroll pane in the center, where
        // it takes the space the header leaves.
        mainPane.add(new JScrollPane(table));
        
        this.add(mainPane);
        
        this.add(buttonPane,BorderLayout.SOUTH);
    }

    /**
     * vo is stored before the null check, so a null result clears the record but leaves the
     * displayed fields and table as they were.
     */
    public void setVO(PartMaterialWhereUsedResult vo) {
        this.vo=vo;
        if(vo==null) return;
        this.setTitle(EngineeringUtil.getString("MaterialWhereUsedUI.WhereUsedWithMaterialInfoofPart",vo.getPartPk().getPartNumber()));
        this.buttonPane.getLookUpPane().setLookupText(vo.getPartPk().getPartNumber());
        this.txtPart.setPK(vo.getPartPk());
        this.txtDescription.setText(vo.getDescription());
        this.table.installTableData(vo.getItems());
    }


    /**
     * For example, text B200 gives PartPK(B200, the shown part's type).
     */
    public Object getLookUpPK(String text) {
        return new PartPK(text,vo.getPartPk().getPartType());
    }


    /**
     * A null key reloads the shown part. A null server reply keeps vo and returns null; any other
     * reply replaces vo and is returned.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        PartPK pk=null;
        if(key==null){
            pk=vo.getPartPk();
        }else{
            pk=(PartPK)key ;
        }
        PartMaterialWhereUsedResult tempvo=EngServerActionManager.getInstance().getPartMaterialWhereUsedResult(pk);
        if (tempvo != null) {
            vo=tempvo ;
        } else {
            return null;
        }
        return vo;
    }
    
    
    public TemplateGenerator getConcretGenerator() {
        return new MaterialWhereUsedUIPrintGenerator(this);
    }
    public PrintSettingPane getConcretSettingPane() {
        return settingPane=new MaterialWhereUsedUIPrintSettingPane(this);
    }

}
