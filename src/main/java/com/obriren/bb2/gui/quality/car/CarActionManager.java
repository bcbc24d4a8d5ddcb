/*
 * Handles the actions of the CAR list page. Add opens a CarAddPane dialog and delete sends the
 * record to the server. Detail fetches the CAR again by number into a CarUI, and edit builds a
 * four-step update wizard. Two listeners open the part, or the department address, of the one
 * selected row. The static showCar and createUpdateUI open a CAR by number from any screen. Both
 * look it up on the server first and stop when it is not found.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * This class handles the actions on the CAR list page. User can create UI
 * for adding, deleting, editing and showing detail of a CAR.
 */
public class CarActionManager
        extends AbstractActionManager {

    /**
     * Both listeners are created once in the constructor and returned by the getters below, so
     * every caller gets the same instance.
     */
    private ActionListener partAction = null;
    private ActionListener vendorAction = null;

    public CarActionManager(final CarListUI ui) {
        super(ui);
        partAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The listener acts only when exactly one row is selected; with zero or several
                // rows selected it does nothing.
                if (getListUI().getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) (getListUI().getTable().getTableModel().getSelectedRows().get(0));
                    // The last cell of the row vector holds the CorrectiveActionRequestVO itself,
                    // which supplies the part number and type; any other object there fails the
                    // cast.
                    Object o = currentRow.get(currentRow.size() - 1);
                    CorrectiveActionRequestVO info = (CorrectiveActionRequestVO) o;                  
                    PartActionManager.showPart(ui, new PartPK(info.getPartNumber(),info.getPartType()));
                }
            }
        };
        
        vendorAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (getListUI().getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) (getListUI().getTable().getTableModel().getSelectedRows().get(0));
                    Object o = currentRow.get(currentRow.size() - 1);
                    CorrectiveActionRequestVO info = (CorrectiveActionRequestVO) o;                  
                    // The address is looked up by the record's department id, not by a vendor
                    // field.
                    CVAddressActionManager.showCustomerVendorAddress(ui, info.getDepartmentId(),false);
                }
            }
        };
        
    }
    
    
    
    public ActionListener getPartAction(){
    	return partAction;
    }
    
    public ActionListener getVendorAction(){
    	return vendorAction;
    }
    
    

    protected ClientUI getAddUI() {
        return
                AddUI.createAddDialog(new CarAddPane(), QualityUtil.getString("CarActionManager.AddNewCAR"));
    }

    public void deleteVO(Object o) throws ServerActionException {
        QualityServerActionManager.getInstance().deleteCar((CorrectiveActionRequestVO) o);
    }

    /**
     * Overridden method to get the Detail UI. The CAR is fetched from the
     * server and shown in a CarUI.
     * @param o Object
     * @return ClientUI
     */
    protected ClientUI getDetailUI(Object o) {
        CorrectiveActionRequestVO infoVO = (CorrectiveActionRequestVO) o;
        try {
            // The CAR is fetched again by its number instead of showing the passed object, so the
            // detail view shows the server's copy.
            CorrectiveActionRequestVO vo = QualityServerActionManager.getInstance().findCarByPk(infoVO.getCarNumber());
            CarUI ui = new CarUI();
            ui.setVO(vo);
            return ui;

        } catch (Exception ex) {
            // On any failure the error is shown and null is returned instead of a UI.
            ClientUtil.showException(ex);
            return null;
        }
    }

    /**
     * Overridden method to get the Update UI. Uses the Default Update Mechanism.
     * The CAR number of the specified vo is passed to the createUpdateUI method.
     * @param vo Object
     * @return ClientUI
     */
    protected ClientUI getEditUI(Object vo) {
        CorrectiveActionRequestVO car = (CorrectiveActionRequestVO) vo;
        // The list UI is passed as parent, so a server error while building the wizard is shown
        // against it.
        return createUpdateUI(getListUI(), car.getCarNumber());
    }

    public static void showCar(Component parentComp, String carNumber){
    	try {           
            CorrectiveActionRequestVO vo = QualityServerActionManager.getInstance().findCarByPk(carNumber);
            // A missing CAR shows a no-data message instead of opening an empty tab.
            if (vo == null)
            	CommonUI.showNoData(parentComp);
            else{
                CarUI ui = new CarUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException e) {
            e.printStackTrace();
            CommonUI.showException(parentComp, e);
        } 
    }
    
    /**
     * This method defines the updating steps of the CAR. The update page is composed of
     * several steps.
     *
     * @param parent Component
     * @param carNumber String
     * @return ClientUI
     */
    public static ClientUI createUpdateUI(Component parent, String carNumber) {
        try {
        	CorrectiveActionRequestVO vo = QualityServerActionManager.getInstance().findCarByPk(carNumber);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            // A missing CAR returns null before any step is built, so callers such as
            // CarAddPane.getFollowingUI can receive null.
            if (vo == null)
            	return null;
            // The steps are built in this order: general, condition, proposed action, close-out.
            // Each one gets the same vo instance, which is also handed to the finish action.
            steps.add(new UWCarGeneralPane(vo));steps.add(new UWCarConditionPane(vo));steps.add(new UWCarProposedActionPane(vo));steps.add(new UWCarCloseOutPane(vo));
    
            // The finish action's submitToServer sends its vo to updateCar. Its getDetailUI
            // returns a new CarUI with no record set.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws ServerActionException {
                    return QualityServerActionManager.getInstance().updateCar((CorrectiveActionRequestVO) this.vo);
                }

                public ClientUI getDetailUI() {
                	return new CarUI();
                }
            };
            // The CAR number is inserted as the argument of the localized wizard title.
            return UpdateUIFactory.createUpdateUI(QualityUtil.getString("CarActionManager.UpdateCAR0",carNumber), steps, finishAction);
        } catch (ServerActionException se) {
            se.printStackTrace();
            CommonUI.showException(parent, se);
        }
        // This line is reached only after a server error, which has already been printed and
        // shown.
        return null;

    }


}
