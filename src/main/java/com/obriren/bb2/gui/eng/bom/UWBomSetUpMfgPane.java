/*
 * A work-order wizard step for Pfe that shows the bill's tree as a table of checkable nodes,
 * restores checks from the bill's semicolon-separated setup string, and rebuilds that string from
 * the checked nodes when the step is left. Encoding nodes as strings and ticking a node that
 * matches a string are both delegated to static methods of BomWOSetUpModelTreeTable, so the save
 * format and the load format stay the same.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 
 * Pfe下，WorkOrder向导的 Step Setup Mfg
 * 
 */
public class UWBomSetUpMfgPane extends JPanel implements UpdateStep
{
	private JPanel setMfgPane = new JPanel(new BorderLayout());
	
	private BomWOSetUpModelTreeTable setModelTreeTable = new BomWOSetUpModelTreeTable(BomWOSetUpModelTreeTable.getBomTree(true, false));
	
	private BillWithPartInfoResult result;
	
	private BillVO vo;
	
	public UWBomSetUpMfgPane(BillWithPartInfoResult result, BillVO vo)
	{
		super();
		
		this.result = result;
		this.vo = vo;
		
		init();
	}
	
	/**
	 * Setup Mfg对Bom的节点调整
	 */
	private void init()
	{
		this.setLayout(new BorderLayout());
		this.add(new JLabel("<html><font color=red>" + WorkOrderUtil.getString("SetupWorkOrderItemUI.SetupMfg"), JLabel.CENTER), BorderLayout.NORTH);
		this.add(setMfgPane);
		setMfgPane.add(new JScrollPane(setModelTreeTable));
		// The root must be installed before the saved string is applied, since the loop below
		// walks the nodes of the data box.
		setModelTreeTable.setRoot(result);
		
		// load
		String mfgBillSetupInfo = vo.getMfgBillSetupInfo();
		
		// A null or empty string means nothing was saved, so no node is ticked.
		if(mfgBillSetupInfo == null || mfgBillSetupInfo.equals(""))
			return;
		
		String[] str = mfgBillSetupInfo.split(";");
		
		
		// Each saved entry is tried against every node in reverse element order, so the work grows
		// with entries times nodes.
		for(int i = 0, count = str.length; i < count; i++)
		{
			for(Iterator it = setModelTreeTable.getDataBox().getAllElementsReverse().iterator(); it.hasNext();)
			{
				BB2Node node = (BB2Node) it.next();
				
				setSelectNode(node, str[i]);
			}
		}
	}
	
	/**
	 * 节点打勾控制
	 */
	public void setSelectNode(BB2Node node, String str)
	{
		BomWOSetUpModelTreeTable.setSelectNode(setModelTreeTable, node, str);
	}
	
	/**
	 * 获得节点的props串
	 */
	public String getNodeString(BB2Node node, String str)
	{
		return BomWOSetUpModelTreeTable.getNodeString(node, str);
	}
	
	///////////////////////////// 向导按钮相关 ////////////////////////////////////////////////
	public void afterActive()
	{

	}

	public boolean beforeFinish()
	{
		return true;
	}

	/**
	 * 在step title下面显示文本
	 */
	public String getDescription()
	{
		// Unlike the item pane, this needs a bill with a key, since it reads the bill number
		// directly.
		return EngineeringUtil.getString("UWBomItemTablePane.Description", vo.getPk().getBillNumber());
	}

	/**
	 * Step面板标题名,显示在向导左边列表
	 */
	public String getTitle()
	{
		return EngineeringUtil.getString("UWBomItemTablePane.Title");
	}

	/**
	 * Help处理
	 */
	public void doHelp()
	{

	}

	/**
	 * 可否取消
	 */
	public boolean isCancelable()
	{
		return true;
	}

	/**
	 * 可否完成
	 */
	public boolean isFinishable()
	{
		return true;
	}

	/**
	 * 是否可离开当前步骤
	 * 
	 * 注：记录所有已打勾节点值
	 */
	public boolean beforeLeave()
	{
		String mfgBillSetupInfo = "";
		
		for(Iterator it = setModelTreeTable.getDataBox().getSelectionModel().getAllSelectedElement().iterator(); it.hasNext();)
		{
			BB2Node node = (BB2Node) it.next();
			
			// Entries are joined with ";" and no leading separator, so nodes encoded as a and b
			// give "a;b", and no checked nodes give "", which init treats as nothing saved.
			mfgBillSetupInfo = mfgBillSetupInfo.equals("") ? getNodeString(node, "") : mfgBillSetupInfo + ";" + getNodeString(node, "");
		}
		
		vo.setMfgBillSetupInfo(mfgBillSetupInfo);
		
		return true;
	}
}
