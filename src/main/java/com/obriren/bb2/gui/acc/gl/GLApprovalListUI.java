/*
 * Abstract list view of general ledger approvals whose rows are GeneralLedgerApprovalVO records
 * shown through BB2Node elements. GLApprovalActionManager, created with this view as its owner,
 * handles the list's actions. createTable defines four columns, employee ID, user name, approval
 * limit and comments, each bound to a bb2-prefixed client property with its own renderer.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.EmployeeRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class GLApprovalListUI extends AbstractListUI
{
	public GLApprovalListUI()
	{
		// Passes false to AbstractListUI, whereas GLAutoApproveListUI uses the no-argument
		// constructor.
		super(false);
	}

	protected AbstractActionManager createActionManager()
	{
		return new GLApprovalActionManager(this);
	}

  /**
   * 返回本ListUI所维护的VO对象的Class
   *
   * @return Class VO对象的Class
   */
  protected Class getVOClass()
  {
    return GeneralLedgerApprovalVO.class;
  }

  /**
   * 设置在Detail页面上方显示的文本标签内容
   *
   * @return String 标题
   */
  public String getHeaderTitle()
  {
      return AccountingUtil.getString("GLApprovalListUI.ReturnText");
  }

	public TTable createTable()
	 {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<>();
		// The approval limit column uses NumberwithTwoRenderer, and only the comments column
		// passes an extra true argument.
		attributes.add(HyperElementTable.createClientProperty("bb2.employeeId", AccountingUtil.
				getString("GLApprovalListUI.EmployeeId"), false, new EmployeeRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.userName", AccountingUtil.
				getString("GLApprovalListUI.userName"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.approveLimit", AccountingUtil.
				getString("GLApprovalListUI.approveLimit"), false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.comments", AccountingUtil.
				getString("GLApprovalListUI.comments"), false, new LeftRenderer(), true));
		// Attributes are registered against BB2Node, and initExtendColumn is called only after
		// that registration.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		
		return table;
	}

}
