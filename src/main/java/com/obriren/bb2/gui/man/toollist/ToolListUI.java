/*
 * Displays the basic properties of one tool and routes the user to its update screen and to
 * printing. retrieveVO fetches a ToolBasicInfo from ManServerActionManager and keeps it in vo.
 * setVO copies vo into the fields of generalPane and rebuilds its tree table. The update, lookup
 * and print handlers all read the key of that same vo, so a tool must be set before they run.
 * Printing needs getConcretSettingPane before getConcretGenerator, because the generator is built
 * from the settings pane that the former stores.
 */
package com.obriren.bb2.gui.man.toollist;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class ToolListUI extends ClientUI implements DetailUI,PrintableDetailUI{
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();

    ToolListGeneralTabPane generalPane = new ToolListGeneralTabPane();
    ToolBasicInfo vo= null;
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");

    ToolListPrintSettingPane printSettingPane=null;
    /**
     * Any exception from building or setting up the window is shown to the user rather than
     * thrown, so the object is still constructed.
     */
    public ToolListUI()
    {
        try {
         init();
        ClientUtil.setHighlightComponent(generalPane.partPkPane.getPartNumberTextField());
        ClientUtil.setupWindow(this);

      }
      catch(Exception ex) {
          ClientUtil.showException(ex);
      }
    }
    /**
     * With a null key the tool already held in vo is fetched again. A found result replaces vo and
     * is returned; a null result leaves the earlier vo in place and returns null. The fields are
     * not refreshed here, since that happens in setVO.
     */
    @Override
    public Object retrieveVO(Object key) throws ServerActionException {
        PartPK pk = null;
        if(key == null){
             pk = vo.getPartPk();
        }
        else
        {
            pk = (PartPK) key;
        }
        ToolBasicInfo tempvo=ManServerActionManager.getInstance().getToolBasicInfo(pk);
        if(tempvo != null){
            this.vo = tempvo;
            return this.vo;
        }
        else{
            return null;
        }
    }

    /**
     * Typed text becomes the part number while the part type is kept from the tool shown, so a
     * lookup stays within the current type.
     */
    @Override
    public Object getLookUpPK(String text) {
       return new PartPK(text,vo.getPartPk().getPartType());
    }
    /**
     * A null vo (no tool found) leaves the fields, the table and the drawing button as they are.
     */
    public void setVO(ToolBasicInfo vo){
        this.vo = vo;
        if (vo!=null)
        {
            windowButtonPane.getLookUpPane().setLookupText(vo.getPartPk().getPartNumber());
            this.setTitle(vo.getPartPk().getPartNumber() + " [" + vo.getPartPk().getPartType() + "] "
                    + ManufacturingUtil.getString("ToolListUI.ToolListProperties"));
            generalPane.partPkPane.setIsTool(true);

            generalPane.partPkPane.setPK(vo.getPartPk());
            generalPane.txtRevision.setBB2Part(new BB2Part(vo.getPartPk(),"TOOL ROOM"),vo.getRevision());
            // The drawing and hold flags are true only for a non-null, non-empty string, so a hold
            // of "" shows false.
            generalPane.txtDrawing.setValue(vo.getDrawing()!=null && !vo.getDrawing().equals(""));
            generalPane.txtHold.setValue(vo.getHold() !=null && !"".equalsIgnoreCase(vo.getHold()));
            generalPane.txtUnit.setText(vo.getPartUnit());
            generalPane.txtDescription.setText(vo.getDescription());
            // A fresh table is built from vo on each call. The viewport is cleared first so the
            // old table does not stay beside the new one, and columns are packed only once the
            // table is in place.
            generalPane.table = new ToolListTTreeTable(vo);
            generalPane.tableScrollPane.getViewport().removeAll();
            generalPane.tableScrollPane.getViewport().add(generalPane.table);
            generalPane.table.packColumns();
            setComponentPropertiesAfterSettingData();
        }
    }

    private void init()
    {
        this.setLayout(borderLayout1);

        mainPane.setLayout(mainPaneLayout);
        mainPaneLayout.setHgap(0);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10,0, 10));
        this.setTitle(ManufacturingUtil.getString("ToolListUI.Title"));

        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(generalPane,BorderLayout.CENTER);

        this.add(windowButtonPane,BorderLayout.SOUTH);
        // The update screen is keyed by a BillPK made from the shown tool's part number and type,
        // and is shown through MainUI.showTab.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                ClientUI ui = ToolListActionManager.createUpdateUI(ToolListUI.this,
                                                          new BillPK(vo.getPartPk().getPartNumber(),
                                                                 vo.getPartPk().getPartType()));
                MainUI.getInstance().showTab(ui);
            }
        });
    }
    void setComponentPropertiesAfterSettingData() 
    {
        // Enables the drawing button only when isNullObject does not flag the drawing; it reads
        // vo, so it must run after vo is set.
        if(ClientUtil.isNullObject(vo.getDrawing()))   {
            generalPane.btnDrawing.setEnabled(false);
        }
        else{
            generalPane.btnDrawing.setEnabled(true);
        }
    }

    public PrintSettingPane getConcretSettingPane() {
        printSettingPane = new ToolListPrintSettingPane(this);
        return printSettingPane;
    }
    
    /**
     * Uses whatever printSettingPane holds, which stays null until getConcretSettingPane has run.
     */
    public TemplateGenerator getConcretGenerator() {
        ToolListPrintGenerator printgenerator = new ToolListPrintGenerator(this.printSettingPane);
        return printgenerator;    
    }


}
