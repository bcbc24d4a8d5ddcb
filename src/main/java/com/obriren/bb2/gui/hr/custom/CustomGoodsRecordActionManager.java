/*
 * Drives the add, detail and edit dialogs for goods records. Before a record is shown or edited,
 * it is looked up on the HR server by its ii key, so dialogs display the server's state rather
 * than the list row passed in. Editing runs a one-step update wizard whose finish action saves the
 * record and then reads it back. The static methods let other screens open detail and edit views
 * without a list.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomGoodsRecordVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class CustomGoodsRecordActionManager
	extends AbstractActionManager
{
  public CustomGoodsRecordActionManager(AbstractListUI adui)
  {
    super(adui);
  }

  protected ClientUI getAddUI()
  {
    return AddUI.createAddDialog(new
																 CustomGoodsRecordAddPane(),
																 CustomGoodsRecordAddPane.
      														 getTitle());
  }

  /**
   * The list row only supplies the ii; the record shown is fetched fresh from the server.
   */
  protected ClientUI getDetailUI(Object vo) throws ServerActionException
  {
    CustomGoodsRecordVO oo = (CustomGoodsRecordVO) vo;
    CustomGoodsRecordVO o = HRServerActionManager.getInstance().
      											 		getCustomGoodsRecordByPk(
      	oo.getIi());

    CustomGoodsRecordDetailUI dui = new CustomGoodsRecordDetailUI();
    dui.setVO(o);
		return dui;
  }

	/**
	 * A server failure is reported against component c, and no window opens.
	 */
	public static void showDetailUI(Component c, long ii)
	{
		try
			{
				CustomGoodsRecordVO o =HRServerActionManager.getInstance().
					getCustomGoodsRecordByPk(ii);
				CustomGoodsRecordDetailUI dui = new CustomGoodsRecordDetailUI();
	    	dui.setVO(o);
  	  	dui.setVisible();
			}
			catch(ServerActionException e)
			{
				ClientUtil.showException(c, e);
			}
	}
	
  protected ClientUI getEditUI(Object vo) throws ServerActionException
  {
    CustomGoodsRecordVO gb = (CustomGoodsRecordVO) vo;
    return createUpdateUI(getListUI(), gb.getIi());
  }

  /**
   * Any exception while loading the record or building the wizard is shown and null is returned,
   * so callers get either a ready wizard or null.
   */
  public static ClientUI createUpdateUI(Component c, long ii)
  {
		try
		{
			CustomGoodsRecordVO vo = 
				HRServerActionManager.getInstance().getCustomGoodsRecordByPk(ii);
			Vector<UpdateStep> steps = new Vector<UpdateStep> ();
			UWCustomGoodsRecordPane p1 = new UWCustomGoodsRecordPane(vo);
			steps.addElement(p1);

	    UpdateFinishAction finishAction = new AbstractFinishAction(vo,c)
	    {
	      public ClientUI getDetailUI() throws Exception
	      {
	        return new CustomGoodsRecordDetailUI();
	      }

	      // Saves first, then re-reads by ii, so the returned object is what the server stored.
	      public Object submitToServer() throws Exception
	      {
					HRServerActionManager.getInstance().updateCustomGoodsRecord(
						(CustomGoodsRecordVO)vo);
					return HRServerActionManager.getInstance().getCustomGoodsRecordByPk(
							((CustomGoodsRecordVO)vo).getIi());
	      }
	    };

			ClientUI updateUI = UpdateUIFactory.createUpdateUI(
				HumanResourceUtil.getString("CustomGoodsRecord.2UpdateCustomGoodsRecord"),
							steps, finishAction);

			return updateUI;
		}
		catch(Exception e)
		{
			ClientUtil.showException(e);
		}
		return null;
  }
}
