/*
 * Connects catalog records to the generic add, detail, edit and delete actions of
 * AbstractActionManager. It also offers two static entry points: one builds the update wizard and
 * one opens a catalog in a main tab. Delete sends only the catalog ID to the server. The update
 * wizard has a single UWCatalogUI step. On finish it saves the catalog, reads it back by the
 * returned ID and supplies a CatalogDetailUI for the result.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.CatalogVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class CatalogActionManager extends AbstractActionManager {
    public CatalogActionManager(CatalogListUI ui) {
        super(ui);
    }

    protected ClientUI getAddUI() {
        // The dialog wraps CatalogAddPane, whose getFollowingUI leads on to the update wizard once
        // the catalog has been added.
        return AddUI.createAddDialog(new CatalogAddPane(), SalesUtil.getString("SalesOrderHomePage.AddCatalogTitle"));
    }

    protected ClientUI getDetailUI(Object o) {
        CatalogDetailUI ui = new CatalogDetailUI();
        ui.setVO((CatalogVO) o);
        return ui;
    }

    protected void deleteVO(Object o) throws com.obriren.bb2.gui.ServerActionException {
        SalesServerActionManager.getInstance().deleteCatalog(((CatalogVO) o).getCatalogID());
    }

    protected com.obriren.bb2.gui.base.ClientUI getEditUI(Object o) {
        return createUpdateUI(getListUI(), (CatalogVO) o);
    }

    /**
     * The finish action captures o, so the catalog edited by the step is the one submitted. Any
     * error while building is shown against c, and null is returned.
     */
    public static ClientUI createUpdateUI(Component c, final CatalogVO o) {
        try {
            Vector<UpdateStep> steps = new java.util.Vector<UpdateStep>();

            UWCatalogUI pane = new UWCatalogUI(o);
            steps.addElement(pane);
            UpdateFinishAction finishAction = new AbstractFinishAction(o, c) {
                @Override
                public ClientUI getDetailUI() throws Exception {
                    return new CatalogDetailUI();
                }

                @Override
                public Object submitToServer() throws Exception {
                    String id = SalesServerActionManager.getInstance().updateCatalog(o);
                    // The catalog is read back by the ID the update returns, so the result
                    // reflects the server's copy.
                    return SalesServerActionManager.getInstance().getCatalog(id);
                }
            };

            ClientUI result =
                UpdateUIFactory.createUpdateUI(SalesUtil.getString("CatalogActionManager.UpdateCatalog"), steps, finishAction);

            return result;
        } catch (Exception ex) {
            ClientUtil.showException(c, ex);
            return null;
        }
    }

    /**
     * A null lookup shows a no-data message instead of opening a tab, and a server error is shown
     * and nothing opens.
     */
    public static void showCatalogUI(Component parent, String catalogID) {
        try {
            CatalogVO vo = SalesServerActionManager.getInstance().getCatalog(catalogID);
            if (vo == null) {
            	String msg = AccountingUtil.getString("APCashierHomePageCheckLookupPane.NoData");// 未找到数据...
                CommonUI.showMessage(parent, msg);
            } else {
                CatalogDetailUI ui = new CatalogDetailUI();
                ui.setVO(vo);
                ui.setTitle(SalesUtil.getString("CatalogHomePageLookupPane.Catalog"));
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }
    }
}
