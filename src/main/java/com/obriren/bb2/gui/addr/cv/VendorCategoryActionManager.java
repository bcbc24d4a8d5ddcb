/*
 * Supplies the vendor category list screen with its add, detail, edit and delete actions, each
 * backed by AddressServerActionManager calls keyed by the category string. Detail and edit both
 * reload the category from the server by its key instead of using the list's VO directly. Two
 * static helpers open the read-only view in a main tab or build a one-step update wizard; the add
 * pane also uses the wizard after a successful add.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.VendorCategoriesVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class VendorCategoryActionManager extends AbstractActionManager{

    public VendorCategoryActionManager(VendorCategoryListUI ui) {
        super(ui);
    }

    /**
     * 返回对象的一个空编辑界面；
     *
     * @return ClientUI
     */
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new VendorCategoryAddPane(), AddressUtil.getString("CVAddressHomePage.2AddVendorCategory"));
    }

    /**
     * 返回给定供应分类的一个浏览界面；
     *
     * @return ClientUI
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
    	// Only the category key of the list VO is used; the VO shown comes from a fresh server
    	// lookup.
    	VendorCategoryUI ui = new VendorCategoryUI();
        VendorCategoriesVO result = AddressServerActionManager.getInstance().getVendorCategoriesById(
                     ( (VendorCategoriesVO) vo).getVendorCategory());
        ui.setVO(result);
        return ui;
    }

    /**
     * 删除给定的供应分类，如果删除失败，抛出异常；
     */
    protected void deleteVO(Object vo) throws ServerActionException {
        String category = ( (VendorCategoriesVO) vo).getVendorCategory();
        AddressServerActionManager.getInstance().deleteVendorCategories(category);
    }

    /**
     * 返回给定供应分类的一个编辑界面；
     *
     * @return ClientUI
     */
    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        // The list UI is passed as parent, so a failed lookup is reported against it.
        return showVendorCategoryUpdateUI(getListUI(), ( (VendorCategoriesVO) vo).getVendorCategory());
    }

    /**
     * 判断给定的供应分类是否可以删除；
     *
     * @return boolean
     */
    protected boolean isDeletable() {
        // Every category is offered for deletion; a failure surfaces as the ServerActionException
        // thrown from deleteVO.
        return true;
    }

    /**
     * 显示供应分类的信息；
     *
     * @param parent Component
     * @param vendorCategory String
     */
    public static void showVendorCategoryUI(Component parent, String vendorCategory) {
        try {
            VendorCategoriesVO vo = AddressServerActionManager.getInstance().getVendorCategoriesById(vendorCategory);
            VendorCategoryUI ui = new VendorCategoryUI();
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        }
        catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

   	/**
   	 * 供应分类的修改界面；
   	 *
   	 * @param parent 父亲组建
   	 * @param vendorCategory 供应分类
   	 * @return ClientUI
   	 */
    public static ClientUI showVendorCategoryUpdateUI(Component parent,
    		String vendorCategory) {

    	try {
    		VendorCategoriesVO result = AddressServerActionManager.getInstance()
    				.getVendorCategoriesById(vendorCategory);
    		// Builds a wizard whose only step is UWVendorCategoryPane. Its finish action sends the
    		// VO it holds to updateVendorCategories and supplies a new VendorCategoryUI as the
    		// detail view. The title is the localized update text followed by the quoted key, so
    		// category RAW ends in "'RAW'".
    		final Vector<UpdateStep> steps = new Vector<UpdateStep>();
    		steps.addElement(new UWVendorCategoryPane(result));

    		UpdateFinishAction finishAction = new AbstractFinishAction(
    				result, parent) {
    			public Object submitToServer() throws ServerActionException {
    				return AddressServerActionManager.getInstance().updateVendorCategories((VendorCategoriesVO) vo);
    			}

    			public ClientUI getDetailUI() {
    				return new VendorCategoryUI();
    			}
    		};

    		ClientUI ui = UpdateUIFactory.createUpdateUI(AddressUtil
    				.getString("VendorCategoryActionManager.Update")
    				+"'"+vendorCategory+"'", steps, finishAction);
    		
    		return ui;
    	}
    	catch (ServerActionException e) {
    		ClientUtil.showException(parent, e);
    		// On a failed lookup the error is shown and null is returned, so callers must handle
    		// getting no UI.
    		return null;
    	}
    }



}
