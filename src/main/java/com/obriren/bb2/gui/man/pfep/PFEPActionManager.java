/*
 * Opens PFEP screens from a bill key. It fetches the bill with part details in the client's
 * language, wraps it with a quantity, and shows it as a new tab in the main window. The add and
 * detail screens required by the base manager both return null here.
 */
package com.obriren.bb2.gui.man.pfep;

import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.awt.Component;

public class PFEPActionManager extends AbstractActionManager
{

    public PFEPActionManager(AbstractListUI actionUI)
    {
        super(actionUI);
    }

    @Override
    protected ClientUI getAddUI()
    {
        return null;
    }

    @Override
    protected ClientUI getDetailUI(Object vo) throws ServerActionException
    {
        return null;
    }

    /**
     * Same as the three-argument form with a quantity of 1.
     */
    public static ClientUI createPfepUI(Component parent, BillPK pk)
    {
        return createPfepUI(parent, pk, 1);
    }
    
    public static ClientUI createPfepUI(Component parent, BillPK pk, int qty)
    {
        // A null key means nothing to open; callers receive null, as they do on every failure
        // below.
        if (pk == null)
            return null;
        try
        {
            BomPFEPUI ui = new BomPFEPUI();
            BillOnHandWithPartInfoResult bom = EngServerActionManager.getInstance()
                .getBillOnHandWithPartInfoResultByBillPk(pk, ClientContext.getLanguageCode());
            if (bom == null)
            {
                // A missing BOM is reported to the user against the given key.
                EngineeringUtil.showBomNotExist(parent, pk);
                return null;
            }
            ui.setVO(new BomPFEPUI.BomPFEPUIData(bom, new Integer(qty)));
            MainUI.getInstance().showTab(ui);
            return ui;
        }
        catch (ServerActionException e)
        {
            // Server errors are shown relative to parent rather than thrown to the caller.
            ClientUtil.showException(parent, e);
            return null;
        }
    }
}
