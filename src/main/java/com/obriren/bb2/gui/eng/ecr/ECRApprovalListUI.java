/*
 * Abstract base for paged ECR approval lists. Subclasses supply the server query and the record
 * count, while this class sets the row type to ECR review objects and adds hyperlinks to the
 * table. Clicking column 0 runs the detail action and clicking column 1 runs the employee action,
 * both through the action manager returned by getActionManager().
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.common.ECRReviewVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class ECRApprovalListUI
    extends AbstractListUI
{
  /**
   * The edit dialog uses this field to refresh the list; createActionManager() builds a separate
   * instance.
   */
  ECRApproveActionManager actionManager = new ECRApproveActionManager(this);
  public ECRApprovalListUI()
  {
  }

  protected AbstractActionManager createActionManager()
  {
    return new ECRApproveActionManager(this);
  }

  public String getHeaderTitle()
  {
    return EngineeringUtil.getString("ECRApprovalListUI.ReturnText");
  }

  protected Class getVOClass()
  {
    return ECRReviewVO.class;
  }

  public TTable createTable()
  {
    BaseListTable table = (BaseListTable) super.createTable();
   table.setHyperAction(0,
                         new HyperLinkAction()
                         {
                           // The clicked row, column and value are not passed on; the detail
                           // action receives a null event.
                           public void hyperLinkClicked(int row, int col, Object
                                                        value)
                           {
                             ECRApproveActionManager
                                 actionManager =
                                 (ECRApproveActionManager) getActionManager();
                             actionManager.getDetailAction().actionPerformed(
                                 null);
                           }
                         });
   table.setHyperAction(1,
                         new HyperLinkAction()
                         {
                           // Same pattern as column 0: the employee action is started with a null
                           // event.
                           public void hyperLinkClicked(int row, int col, Object
                                                        value)
                           {
                             ECRApproveActionManager
                                 actionManager =
                                 (ECRApproveActionManager) getActionManager();
                             actionManager.getEmployeeAction().
                                 actionPerformed(null);
                           }
                         });
    return table;
  }
}
