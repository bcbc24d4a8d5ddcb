/*
 * Connects the print template list to its add, detail and edit windows, and offers static helpers
 * that other panes call with just a template id. The detail and edit paths both reload the
 * template from the server by id before they build a window. The update wizard's finish action
 * saves the template, then rereads it and returns the reread copy.
 */
package com.obriren.bb2.gui.company.printtemplate;

import com.obriren.bb2.common.PrintTemplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class PrintTemplateActionManager extends AbstractActionManager {
  public PrintTemplateActionManager(AbstractListUI ui) {
    super(ui);
  }

  protected ClientUI getAddUI() {
    return AddUI.createAddDialog(new PrintTemplateAddPane(), PrintTemplateAddPane.getTitle());
  }

  protected ClientUI getDetailUI(Object vo) throws ServerActionException {
    if (vo instanceof PrintTemplateVO) {
      PrintTemplateVO o = (PrintTemplateVO) vo;

      // The passed row supplies only the id; the window is filled from a fresh server copy.
      PrintTemplateVO oo = CompanySettingServerActionManager.
              getInstance().getPrintTemplate(o.getId());

      PrintTemplateDetailUI ui = new PrintTemplateDetailUI();
      ui.setVO(oo);

      return ui;
    }

    // Any other row type gets no detail window.
    return null;
  }

  public static void showDetailUI(Component c, String id) {
    try {
      PrintTemplateVO oo = CompanySettingServerActionManager.
              getInstance().getPrintTemplate(id);

      if (oo != null) {
        PrintTemplateDetailUI ui = new PrintTemplateDetailUI();
        ui.setVO(oo);
        ui.setVisible();
      } else {
        // When the server returns null for the id, the no-data message is shown instead of an
        // empty window.
        CommonUI.showNoData(c);
      }
    } catch (Exception e) {
      // Errors are reported against c rather than thrown, so callers need no exception handling.
      ClientUtil.showException(c, e);
    }
  }

  protected ClientUI getEditUI(Object vo) throws ServerActionException {
    // The row must be a PrintTemplateVO; the cast throws ClassCastException for anything else.
    return createUpdateUI(getListUI(), ((PrintTemplateVO) vo).getId());
  }

  public static ClientUI createUpdateUI(Component c, String id) {
    try {
      PrintTemplateVO vo = CompanySettingServerActionManager.
              getInstance().getPrintTemplate(id);

      Vector<UpdateStep> steps = new Vector<UpdateStep>();
      // The wizard has a single step, UWPrintTemplatePane, built on the loaded template.
      steps.addElement(new UWPrintTemplatePane(vo));

      UpdateFinishAction finishAction = new AbstractFinishAction(vo, c) {
        public ClientUI getDetailUI() throws Exception {
          return new PrintTemplateDetailUI();
        }

        public Object submitToServer() throws Exception {
          // Save first, then reload by id, so the returned object reflects what the server stored.
          CompanySettingServerActionManager.
                  getInstance().updatePrintTemplate((PrintTemplateVO) this.vo);

          return CompanySettingServerActionManager.
                  getInstance().getPrintTemplate(((PrintTemplateVO) this.vo).getId());
        }
      };

      return UpdateUIFactory.createUpdateUI(
              CompanySettingsUtil.getString("PrintTemplate.2UpdatePrintTemplate"), steps, finishAction);
    } catch (Exception e) {
      // On any failure the error is shown and null is returned, so callers must be ready for a
      // null window.
      ClientUtil.showException(e);
    }

    return null;
  }
}
