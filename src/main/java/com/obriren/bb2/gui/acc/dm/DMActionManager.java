/*
 * Drives the debit memo list. Viewing a row loads the memo through DetailThread into a DMDetailUI,
 * editing builds a four-step update UI, and adding is switched off. The two static methods take a
 * parent component and a memo number, so DMDetailUI's update button calls createUpdateUI directly
 * as well.
 */
package com.obriren.bb2.gui.acc.dm;

import com.obriren.bb2.common.AccountsPayableInfoVO;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ap.UWAPDescriptionPane;
import com.obriren.bb2.gui.acc.ap.UWAPGeneralPane;
import com.obriren.bb2.gui.acc.ap.UWAPItemPane;
import com.obriren.bb2.gui.acc.ap.UWAPOverviewPane;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class DMActionManager extends AbstractActionManager
{
  public DMActionManager(DMListUI ui)
  {
    super(ui);
  }

  /**
   * Loads the debit memo from the server in the background and shows its details.
   */
  public static void showDM(Component parent, String dmNumber)
  {
    // The number is passed through StringUtil.removeVOID before lookup. It is held in a final
    // local so the anonymous DetailThread can capture it.
    final String dm = StringUtil.removeVOID(dmNumber);
    // The override supplies the server lookup by the cleaned number; execute hands off to
    // DetailThread, which owns loading and display.
    DetailThread thread = new DetailThread(parent, new DMDetailUI())
    {
      @Override
      public Object queryFromServer() throws ServerActionException
      {
        return AccountingServerActionManager.getInstance().findDMByPk(dm);
      }};
    thread.execute();
  }

  /**
   * Returns null because showDM already loads and shows the detail UI on its own.
   */
  protected ClientUI getDetailUI(Object vo) throws ServerActionException
  {
    showDM(getListUI(), ((AccountsPayableInfoVO)vo).getApNumber());
    return null;
  }
  
  protected ClientUI getEditUI(Object vo) throws ServerActionException
  {
    return createUpdateUI(getListUI(), ((AccountsPayableInfoVO)vo).getApNumber());
  }
  
  /**
   * Adding from this list is disabled: isAddable is false and no add UI is built.
   */
  protected ClientUI getAddUI()
  {
    return null;
  }
  
  protected boolean isAddable(){
    return false;
  }
  
  /**
   * Builds the step based UI for updating a debit memo; returns null if the memo cannot be loaded.
   */
  public static ClientUI createUpdateUI(Component parent, final String dmNumber)
  {
    try
    {
      // The memo is loaded once. All four panes and the finish action receive this same vo
      // instance, and the finish action submits that instance.
      final AccountsPayableVO vo = AccountingServerActionManager.getInstance().findDMByPk(dmNumber);
      Vector<UpdateStep> steps = new Vector<UpdateStep>();
      UWAPOverviewPane pane1 = new UWAPOverviewPane(vo, true);
      UWAPGeneralPane pane2 = new UWAPGeneralPane(vo, true);
      UWAPItemPane pane3 = new UWAPItemPane(vo, true);
      UWAPDescriptionPane pane4 = new UWAPDescriptionPane(vo);
      // The overview pane gets references to the general and item panes through setCallbackObject.
      pane1.setCallbackObject(pane2, pane3);
      
      // Steps are shown in the order they are added here: overview, general, items, description.
      steps.add(pane1);
      steps.add(pane2);
      steps.add(pane3);
      steps.add(pane4);
      UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent)
      {
        @Override
        public Object submitToServer() throws ServerActionException
        {
          // After the update, the memo is read again by its number, so the result handed on
          // reflects the server's stored state.
          AccountingServerActionManager.getInstance().updateDebitMemo((AccountsPayableVO)this.vo);
          return AccountingServerActionManager.getInstance().findDMByPk(dmNumber);
        }

        @Override
        public ClientUI getDetailUI()
        {
          return new DMDetailUI();
        }};
      return UpdateUIFactory.createUpdateUI(AccountingUtil.getString("APActionManager.UpdateMessage", dmNumber), steps, finishAction);
    }
    catch (ServerActionException e)
    {
      ClientUtil.showException(parent, e);
      return null;
    }
  }
}
