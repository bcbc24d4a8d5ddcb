/*
 * Drives add, detail, delete and edit for job categories, each keyed by a string id. Detail,
 * delete and edit all re-read the category from the HR server by id before acting. Editing runs a
 * two-step update wizard, a general pane followed by a table pane, both built on the same fetched
 * category; its finish action saves the category and reads it back. The static methods let other
 * screens open detail and edit views directly.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomJobCategoryVO;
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

public class CustomJobCategoryActionManager
	extends AbstractActionManager
{
  public CustomJobCategoryActionManager(AbstractListUI adui)
  {
    super(adui);
  }

  protected ClientUI getAddUI()
  {
    return AddUI.createAddDialog(new
																 CustomJobCategoryAddPane(),
																 CustomJobCategoryAddPane.
      														 getTitle());
  }

  protected ClientUI getDetailUI(Object vo) throws ServerActionException
  {
    CustomJobCategoryVO sv = (CustomJobCategoryVO) vo;

    // The list row only supplies the id; the detail window shows the server's copy.
    CustomJobCategoryVO o = HRServerActionManager.getInstance().
															getCustomJobCategoryByPk(sv.getId());

    CustomJobCategoryDetailUI dui = new CustomJobCategoryDetailUI();
    dui.setVO(o);
		return dui;
  }

	/**
	 * A server failure is shown against component c, and no window opens.
	 */
	public static void showDetailUI(Component c, String id)
	{
		try
			{
    		CustomJobCategoryVO o = HRServerActionManager.getInstance().
															getCustomJobCategoryByPk(id);
				CustomJobCategoryDetailUI dui = new CustomJobCategoryDetailUI();
	    	dui.setVO(o);
  	  	dui.setVisible();
			}
			catch(ServerActionException e)
			{
				ClientUtil.showException(c, e);
			}
	}

  protected boolean isDeletable()
  {
    return true;
  }
  protected void deleteVO(Object vo)
      throws ServerActionException
  {
    CustomJobCategoryVO sv = (CustomJobCategoryVO) vo;
    // The category is re-read before deleting, and the id of that server copy is the one deleted.
    CustomJobCategoryVO realVO = HRServerActionManager.getInstance().
			getCustomJobCategoryByPk(sv.getId());
    HRServerActionManager.getInstance().deleteCustomJobCategory(realVO.getId());
  }

  protected ClientUI getEditUI(Object vo)
      throws ServerActionException
  {
    CustomJobCategoryVO jc = (CustomJobCategoryVO) vo;
    return createUpdateUI(getListUI(), jc.getId());
  }

  public static ClientUI createUpdateUI(Component c, String jcId)
  {
		try
		{
			CustomJobCategoryVO gb = HRServerActionManager.getInstance().getCustomJobCategoryByPk(jcId);
			Vector<UpdateStep> steps = new Vector<UpdateStep> ();
			UWCustomJobCategoryGeneralPane p1 = new UWCustomJobCategoryGeneralPane(gb);
			steps.addElement(p1);
			// Both steps are built on the same fetched category object, in this order.
			UWCustomJobCategoryTablePane p2 = new UWCustomJobCategoryTablePane(gb);
			steps.addElement(p2);

	    UpdateFinishAction finishAction = new AbstractFinishAction(gb,c)
	    {
	      public ClientUI getDetailUI() throws Exception
	      {
	        return new CustomJobCategoryDetailUI();
	      }

	      public Object submitToServer() throws Exception
	      {
					HRServerActionManager.getInstance().updateCustomJobCategory((CustomJobCategoryVO)vo);
					// Re-read after saving, so the returned object is what the server stored.
					return HRServerActionManager.getInstance().getCustomJobCategoryByPk(((CustomJobCategoryVO)vo).getId());
	      }
	    };

			ClientUI updateUI = UpdateUIFactory.createUpdateUI(
				HumanResourceUtil.getString("CustomJobCategory.2UpdateCustomJobCategory", jcId),
							steps, finishAction);

			return updateUI;
		}
		catch(Exception e)
		{
			// On any failure the error is shown and null is returned.
			ClientUtil.showException(e);
		}
		return null;
  }
}
