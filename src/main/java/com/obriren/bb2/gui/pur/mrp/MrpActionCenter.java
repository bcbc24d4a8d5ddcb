/*
 * Static entry points that look up one part's detail data on the server and open a view for it.
 * Each BB2Part method first passes checkPartNumber. It then asks a server action manager singleton
 * for a result, gives that result to a new view through setVO and opens the view, mostly as a
 * MainUI tab. A null result mostly shows the no-data notice instead. PartPK overloads wrap the key
 * in a BB2Part tagged "INVENTORY" and delegate. A ServerActionException from the server call is
 * shown against the caller's parent component, and no view opens.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartTotalInQADetailResult;
import com.obriren.bb2.common.BB2PartTotalInSipDetailResult;
import com.obriren.bb2.common.BB2PartTotalInSitDetailResult;
import com.obriren.bb2.common.BB2PartTotalInWipDetailResult;
import com.obriren.bb2.common.BB2PartTotalOndemandDetailResult;
import com.obriren.bb2.common.BB2PartTotalOnloanDetailResult;
import com.obriren.bb2.common.BB2PartTotalOnorderDetailResult;
import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartWithOnhandsVO;
import com.obriren.bb2.common.ToolWithOnhandsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.part.PartInQAUI;
import com.obriren.bb2.gui.eng.part.PartInSIPUI;
import com.obriren.bb2.gui.eng.part.PartInSITUI;
import com.obriren.bb2.gui.eng.part.PartInWipUI;
import com.obriren.bb2.gui.eng.part.PartOnDemandUI;
import com.obriren.bb2.gui.eng.part.PartOnHandUI;
import com.obriren.bb2.gui.eng.part.PartOnOrderUI;
import com.obriren.bb2.gui.eng.part.PartOnloanUI;
import com.obriren.bb2.gui.man.toolroom.ToolOnHandUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;

import java.awt.Component;

/**
 * Holds no state and every member is static, so callers use it without an instance.
 */
public class MrpActionCenter
{

    public static void showOnOrderUI(BB2Part part, Component parent)
    {
        // A part that fails checkPartNumber returns here before any server call; the no-data
        // notice has already been shown by then.
        if (!checkPartNumber(part, parent)) return;
        try
        {
            // The whole BB2Part goes to the warehouse manager, not just its key.
            BB2PartTotalOnorderDetailResult info = WarehouseServerActionManager.getInstance().getTotalOnorderDetail(part);
            // The no-data notice for a null result is placed over the main window, not over
            // parent.
            if (info == null) 
                CommonUI.showNoData(MainUI.getInstance());
            else
            { 
                PartOnOrderUI ui = new PartOnOrderUI();
                ui.setVO(info);
                MainUI.getInstance().showTab(ui);
            }
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent, e);
        }
    }
    
    public static void showOnOrderUI(PartPK pk, Component parent)
    {
	        // The key alone carries no source, so it is tagged "INVENTORY"; that tag is the value
	        // showOnHandUI tests to choose between part and tool lookups.
	        showOnOrderUI(new BB2Part(pk,"INVENTORY"),parent);
	    }
    
    public static void showOnDemandUI(BB2Part part, Component parent)
    {
        if (!checkPartNumber(part, parent)) return;
        try
        {
        	BB2PartTotalOndemandDetailResult info = WarehouseServerActionManager.getInstance().getTotalOndemandDetail(part);
            if (info == null) 
                CommonUI.showNoData(MainUI.getInstance());
            else
            { 
                PartOnDemandUI ui = new PartOnDemandUI();
                ui.setVO(info);
                MainUI.getInstance().showTab(ui);
            }
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent, e);
        }
    }
    
    public static void showOnDemandUI(PartPK pk, Component parent)
    {
    	showOnDemandUI(new BB2Part(pk,"INVENTORY"),parent);
    }
    
    public static void showInQA(BB2Part part, Component parent)
    {
        if (!checkPartNumber(part, parent)) return;
        try
        {
        	BB2PartTotalInQADetailResult info = WarehouseServerActionManager.getInstance().getTotalInQAResult(part);
            if (info == null) 
                CommonUI.showNoData(MainUI.getInstance());
            else
            { 
                PartInQAUI ui = new PartInQAUI();
                ui.setVO(info);
                MainUI.getInstance().showTab(ui);
            }
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent, e);
        }
    }
    
    public static void showInQA(PartPK pk, Component parent)
    {
    	showInQA(new BB2Part(pk,"INVENTORY"),parent);
    }
    
    public static void showOnloanUI(BB2Part part, Component parent)
    {
        if (!checkPartNumber(part, parent)) return;
        try
        {
        	// Same flow as the other warehouse lookups, but see how the view is shown below.
        	BB2PartTotalOnloanDetailResult info = WarehouseServerActionManager.getInstance().getTotalOnLoanResult(part);
            if (info == null) 
                CommonUI.showNoData(MainUI.getInstance());
            else
            { 
                PartOnloanUI ui = new PartOnloanUI();
                ui.setVO(info);
                // Unlike the other detail views, the on-loan view is shown through its own
                // setVisible call rather than added as a MainUI tab.
                ui.setVisible();
            }
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent, e);
        }
    }
    
    public static void showOnloanUI(PartPK pk, Component parent)
    {
    	showOnloanUI(new BB2Part(pk,"INVENTORY"),parent);
    }
    
    public static void showInWipUI(BB2Part part, Component parent)
    {
        if (!checkPartNumber(part, parent)) return;
        try
        {
        	BB2PartTotalInWipDetailResult info = WarehouseServerActionManager.getInstance().getTotalInWipDetail(part);
            if (info != null)
            { 
                PartInWipUI ui = new PartInWipUI();
                ui.setVO(info);
                MainUI.getInstance().showTab(ui);
            }
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent, e);
        }
    }
    
    public static void showInWipUI(PartPK pk, Component parent)
    {
    	showInWipUI(new BB2Part(pk,"INVENTORY"),parent);
    }
    
    /**
     * Here pk is a BB2Part, and its getPartFrom value picks the lookup: "INVENTORY" in any case
     * goes to the engineering manager's part on-hand data, and any other value goes to the
     * manufacturing manager's tool on-hand data. Each branch uses its own view.
     */
    public static void showOnHandUI(BB2Part pk, Component parent)
    {
        if (!checkPartNumber(pk, parent)) return;
        try
        {
        	if(pk.getPartFrom().equalsIgnoreCase("INVENTORY")){
            // Only the key is sent, not the source tag.
            PartWithOnhandsVO result = EngServerActionManager.getInstance().getPartWithOnhands(pk.getPartPk());
            if (result == null)
                CommonUI.showNoData(MainUI.getInstance());
            else
            {
                PartOnHandUI ui = new PartOnHandUI();
                ui.setVO(result);
                MainUI.getInstance().showTab(ui);
            }
	        }
	        else{
	        // A non-inventory source is looked up as a tool with the same key and shown in
	        // ToolOnHandUI.
	        ToolWithOnhandsVO result = ManServerActionManager.getInstance().getToolOnhands(pk.getPartPk());
            if (result != null)
            {
                ToolOnHandUI ui = new ToolOnHandUI();
                ui.setVO(result);
                MainUI.getInstance().showTab(ui);
            }
            else
            	 CommonUI.showNoData(MainUI.getInstance());
	        }
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent, e);
        }
    }
    
    public static void showInSipUI(BB2Part part, Component parent)
    {
        if (!checkPartNumber(part, parent)) return;
        try
        {
            BB2PartTotalInSipDetailResult result = WarehouseServerActionManager.getInstance().getTotalInSipDetail(part);
            PartInSIPUI ui = new PartInSIPUI();
            ui.setVO(result);
            MainUI.getInstance().showTab(ui);
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent, e);
        }
    }
    
    public static void showInSipUI(PartPK pk, Component parent)
    {
    	showInSipUI(new BB2Part(pk,"INVENTORY"),parent);
    }
    
    public static void showInSitUI(BB2Part part, Component parent)
    {
        if (!checkPartNumber(part, parent)) return;
        try
        {
            BB2PartTotalInSitDetailResult result = WarehouseServerActionManager.getInstance().getTotalInSitDetail(part);
            PartInSITUI ui = new PartInSITUI();
            ui.setVO(result);
            MainUI.getInstance().showTab(ui);
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent, e);
        }
    }
    
    public static void showInSitUI(PartPK pk, Component parent)
    {
    	showInSitUI(new BB2Part(pk,"INVENTORY"),parent);
    }
    
    
    public static void showSingleMrpUI(PartPK pk, boolean minQty, Component parent)
    {
    	showSingleMrpUI(new BB2Part(pk,"INVENTORY"),minQty,parent);
    	
    }
    
    /**
     * Without a minQty argument the lookup runs with minQty true.
     */
    public static void showSingleMrpUI(PartPK pk, Component parent)
    {
    	showSingleMrpUI(new BB2Part(pk,"INVENTORY"),true,parent);
    	
    }
    
    /**
     * Same default as above: minQty is true.
     */
    public static void showSingleMrpUI(BB2Part part, Component parent) 
    {
    	showSingleMrpUI(part,true,parent);
    }
    
    /**
     * minQty is used twice: it is sent to the server with the key and then stored on the view
     * through setMinQty.
     */
    public static void showSingleMrpUI(BB2Part part, boolean minQty, Component parent) 
    {
        if (!checkPartNumber(part, parent)) return;
        try
        {
        	
            // Only the key reaches the purchasing manager; the BB2Part's source tag does not
            // affect this lookup.
            MrpItemResult mrp = PurchasingServerActionManager.getInstance().getMrpItemResult(part.getPartPk(),minQty);
            if (mrp == null) 
                CommonUI.showNoData(parent);
            else
            { 
                // The result goes both to the constructor and to setVO before the minQty flag is
                // set.
                SingleMrpUI ui = new SingleMrpUI(mrp);
                ui.setVO(mrp);
                ui.setMinQty(minQty);
                MainUI.getInstance().showTab(ui);
            }
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent, e);
        }
    }
    
    // A part is usable only with a key and a real part number ("NA" counts as none).
    private static boolean checkPartNumber(BB2Part part, Component parent)
    {
        // part is tested for null first, so the getters never run on a null. The "NA" test ignores
        // case, so "na" or "Na" is also rejected.
        if (part == null || part.getPartPk() == null || part.getPartNumber() == null || "NA".equalsIgnoreCase(part.getPartNumber()))
        {
            // The notice goes to the caller's parent; callers return at once on false, so no
            // server call follows.
            CommonUI.showNoData(parent);
            return false;
        }
        else
            return true;
    }
}
