/*
 * Lets the user either change the location and counted quantity of an existing physical-inventory
 * row or add a new part count to a worksheet page, in one modal dialog. The constructor stores the
 * row and key, builds the form, fills it from the row if there is one, and then sizes the window.
 * The OK button runs AddAction, which branches on whether a row was given. The update branch sends
 * a single UpdatePhysicalInventoryAgent keyed by pk. The add branch validates the part and
 * location and then sends an AddPhysicalInventoryAgent built from the form and pk. Both branches
 * refresh the parent list on success.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.AddPhysicalInventoryAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PhysicalInventoryListResult;
import com.obriren.bb2.common.PhysicalInventoryPK;
import com.obriren.bb2.common.UpdatePhysicalInventoryAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PhysicalInventoryAddPartPane extends JDialog{
	private JLabel lbPartNumber=new JLabel(WareHouseUtil.getString("PhysicalInventoryAddPartPane.PartNumber"));
	private PartNumberBrowsePane txtPartNumber=new PartNumberBrowsePane();

	private JLabel lbLocation=new JLabel(WareHouseUtil.getString("PhysicalInventoryAddPartPane.NewLocation"));
	private JTextField txtLocation=new JTextField();
	private JLabel lbQuantity=new JLabel(WareHouseUtil.getString("PhysicalInventoryAddPartPane.NewQuantity"));
	private NumberTextField txtQuantity=new NumberTextField(10);
    /**
     * Row being edited; when null the dialog works in add mode, and both initData and AddAction
     * branch on this.
     */
    PhysicalInventoryListResult vo=null;
    ButtonPane buttonPane=ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
    JPanel centerPane=new JPanel(new TableLayout(5,5));



    PhysicalInventoryListResultListUI parent;
    AddPhysicalInventoryAgent agent=new AddPhysicalInventoryAgent();
    /**
     * Worksheet key: in update mode it identifies the row, and in add mode it supplies the
     * worksheet and page numbers, so it must be non-null there.
     */
    PhysicalInventoryPK pk=null;

    public PhysicalInventoryAddPartPane(PhysicalInventoryListResultListUI ui,PhysicalInventoryListResult vo,PhysicalInventoryPK pk) {
        super(ClientUtil.getWindowForComponent(ui));
        parent=ui;
        this.vo=vo;
        this.pk=pk;
        // Because the dialog is modal, the caller's setVisible(true) blocks until dispose runs in
        // AddAction.
        setModal(true);

        init();
        initData();
         ClientUtil.setupWindow(this);
         pack();


    }

    private void init(){
        setLayout(new BorderLayout(10,10));

        setTitle(WareHouseUtil.getString("PhysicalInventoryAddPartPane.UpdatePhysicalInventory"));
        add(centerPane);
        centerPane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        centerPane.add(lbPartNumber);
        centerPane.add(txtPartNumber);
        centerPane.add(lbLocation);
        centerPane.add(txtLocation);
        centerPane.add(lbQuantity);
        centerPane.add(txtQuantity);


        add(buttonPane,BorderLayout.SOUTH);
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AddAction();
            }
        });
    }
    private void initData(){
        if(vo!=null){
            // The part is shown as "partNumber,partType", the same form the add branch splits, and
            // is locked so an update cannot move the count to another part.
            txtPartNumber.setText(vo.getPartNumber()+","+vo.getPartType());
            txtPartNumber.setEditable(false);
            txtLocation.setText(vo.getLocation());
            txtQuantity.setText(vo.getNewOnhand(),4);
        }


    }

    private void AddAction(){
         // Trims every text field in the window first, so the checks and parsed values below see
         // no surrounding spaces.
         ClientUtil.trimWindowTextFields(this);

        if(vo!=null){
            // An invalid quantity returns early and leaves the dialog open for correction.
            if(!ClientUtil.isDoubleDigit(WareHouseUtil.getString("PhysicalInventoryAddPartPane.Quantity"),txtQuantity,this))
               {
                   return;
               } else{
                      UpdatePhysicalInventoryAgent updateAgent=new UpdatePhysicalInventoryAgent();
                      updateAgent.setLocation(txtLocation.getText());
                      updateAgent.setPhysicalCount(new BigDecimal(ClientUtil.getStringNumber(txtQuantity.getText())));

                  updateAgent.setPk(pk);
                  // A map with one entry keyed by pk is turned into a list because the server call
                  // takes a batch of updates.
                  HashMap<PhysicalInventoryPK,UpdatePhysicalInventoryAgent > agents=new HashMap<PhysicalInventoryPK,UpdatePhysicalInventoryAgent>();
                  agents.put(pk,updateAgent);
                  try{
                  if(!agents.isEmpty())
                    WarehouseServerActionManager.getInstance().updatePhysicalInventory(new ArrayList<UpdatePhysicalInventoryAgent>(agents.values()));
                     // The refresh only runs if the update call returned without throwing.
                     parent.refresh();
                  }catch(ServerActionException e){
                      ClientUtil.showException(e); 
                  }

               }
        }else{
             ClientUtil.trimWindowTextFields(this);
        String  strPk=this.txtPartNumber.getText();
        // part key text is "partNumber,partType"
        String[] keyParts=strPk.split(",");
        // Example: "A100,RAW" gives pn "A100" and pt "RAW"; "A100" or "A100," gives pt "", and any
        // text after a second comma is ignored.
        String pn=keyParts[0];
        String  pt=keyParts.length>1?keyParts[1]:"";
        PartPK partPk=new PartPK(pn,pt);

        String  location=this.txtLocation.getText();
        BigDecimal qty=this.txtQuantity.getTextNumberZero();

        // The checks run in order (part number, location, then a part-existence lookup); each
        // failure shows a message, focuses the field and keeps the dialog open.
        if (ClientUtil.isNullObject(pn)) {
            CommonUI.showMessage( this,WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.MissingPart"));
            txtPartNumber.requestFocus();
            return;

        }
        if (ClientUtil.isNullObject(location)) {
            CommonUI.showMessage( this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.MissingLocation"));
            txtLocation.requestFocus();
            return;
        } else {
            boolean isExist = PartActionManager.isPartExistent(partPk);
            if (!isExist) {
                CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.Part") + pn+ " , "
                        + pt + " " +WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.doesnotexist"));
                 txtPartNumber.requestFocus();
                return;
            }
        }

        AddPhysicalInventoryAgent agent=new AddPhysicalInventoryAgent();
        agent.setLocation(location);
        agent.setNewOnhand(qty);
        // Page and worksheet numbers come from pk, so the new count lands on the worksheet page
        // the dialog was opened for.
        agent.setPageNumber(pk.getPageNumber());
        agent.setPartPk(partPk);
        agent.setWorkSheetNumber(pk.getWorkSheetNumber());
        try{
          WarehouseServerActionManager.getInstance().addPhysicalInventory(agent);
              CommonUI.showSuccess(this);
            parent.refresh();
        }catch(ServerActionException e){
            ClientUtil.showException(e);
        }
        }
        // Reached after every server attempt, successful or not; only the validation returns above
        // skip closing the dialog.
        this.dispose();
    }

    public PhysicalInventoryListResult  getVO(){

        return null;
    }
}
