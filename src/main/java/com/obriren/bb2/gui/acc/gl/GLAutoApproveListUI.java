/*
 * Abstract list view of automatic general ledger approval rules, with GLAutoApproveActionManager
 * handling its actions. Its table shows each GLAutoApproveVO in four columns: GL type, approved
 * by, GL category and description. Each column is bound to a bb2-prefixed client property.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GLAutoApproveVO;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.GLApprovedTypeRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.GLCategoryIdRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class GLAutoApproveListUI extends AbstractListUI
{
	public GLAutoApproveListUI()
	{
		// Removes the quick search pane from the operation pane as soon as the list is built.
		getOperationPane().deleteQuickSearchPane();
	}

	protected AbstractActionManager createActionManager()
	{
		return new GLAutoApproveActionManager(this);
	}

	  /**
	   * 返回本ListUI所维护的VO对象的Class
	   *
	   * @return Class VO对象的Class
	   */
	  protected Class getVOClass()
	  {
	    return GLAutoApproveVO.class;
	  }

	public TTable createTable()
	{
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Headers reuse the AddGLAutoApprovePane label resources, passed through
		// StringUtil.removeLastColon, so the add form and this table share wording.
		attributes.add(HyperElementTable.createClientProperty("bb2.glType", 
				StringUtil.removeLastColon(AccountingUtil.getString("AddGLAutoApprovePane.glType")), false, new GLApprovedTypeRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.approvedBy", 
				StringUtil.removeLastColon(AccountingUtil.getString("AddGLAutoApprovePane.ApprovedBy")), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.glCat", 
				StringUtil.removeLastColon(AccountingUtil.getString("AddGLAutoApprovePane.GlCategory")), false, new GLCategoryIdRenderer()));
		// The description column uses the overload without a renderer and passes only the extra
		// true argument.
		attributes.add(HyperElementTable.createClientProperty("bb2.description", 
				StringUtil.removeLastColon(AccountingUtil.getString("AddGLAutoApprovePane.Description")), false, true));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}

}
