/*
 * Turns a flat set of check run items into a tree with one folder per check number, the check's
 * items under it, one total row per check, and a top-level grand total row. isAP picks the column
 * XML layout registered for the node class. setVO builds every row in the data box and expands the
 * tree. prepareRenderer stripes the rows and paints any row yellow whose node name ends with the
 * localized total label, which is how total rows are recognized.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckRunItemVO;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.HyperLinkable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

import twaver.Element;
import twaver.TDataBox;

public class APCheckRunDetailUITreeTable extends HyperTTreeTable
{
	private boolean isAP;
	public APCheckRunDetailUITreeTable(TDataBox box,boolean isAP)
	{
		super(box);
		this.isAP=isAP;
		setElementClass(AccountPayableCheckRunItemVONode.class);
		if(isAP){
			registerElementClassXML(AccountPayableCheckRunItemVONode.class, "/com/obriren/bb2/gui/conf/resource/"+"AccountPayableCheckRunItemVO.xml");
		}else{
			registerElementClassXML(AccountPayableCheckRunItemVONode.class, "/com/obriren/bb2/gui/conf/resource/"+"APPrepaymentCheckRunItemVO.xml");
		}
		initExtendColumn();
		setShowGrid(true);
	
		
	}
    
	/**
	 * Localized total label. It names the total nodes, and prepareRenderer detects them by this
	 * suffix, so any node whose name ends with it is highlighted.
	 */
	private String TOTAL_STRING=AccountingUtil.getString("ARPrepaymentWiretransferListUI.Total");
	
	// Groups the items under one parent node per check, adds a total per check and a grand total
	public void setVO(Set set)
	{  if (set == null)
			return;
		// A null set adds nothing. Folders are created in the order check numbers first appear
		// while iterating the set.
		Iterator it = set.iterator();

		// parentMap maps each check number to its folder node, and totalMap maps it to that
		// check's running sum. Both get the same keys together, so every total row later finds its
		// folder.
		final HashMap parentMap = new HashMap();
		final HashMap totalMap = new HashMap();
		
		BigDecimal totalAcc=BigDecimal.ZERO;
		// Every folder node wraps this one shared VO with null amounts and an empty status, so
		// folders show no figures of their own.
		AccountPayableCheckRunItemVO newVO = new AccountPayableCheckRunItemVO();
		newVO.setVendorTotal(null);
		newVO.setToBePaid(null);
		newVO.setStatus("");
		AccountPayableCheckRunItemVONode newParent = null;
		
		
		// Each total node wraps its own VO, set up like this one, holding its own amount.
		AccountPayableCheckRunItemVO newTotalVO = new AccountPayableCheckRunItemVO();
		 newTotalVO.setVendorTotal(null);
		 newTotalVO.setToBePaid(null);
		 newTotalVO.setStatus("");
		 AccountPayableCheckRunItemVONode newSingleTotal =null;
		
		
		 while (it.hasNext())
		{
			
			AccountPayableCheckRunItemVO vo1 =(AccountPayableCheckRunItemVO) it.next();
			// Grand total of toBePaid over all items. For example, items of 100 and 50 on check 7
			// and 25 on check 8 give 175.
			totalAcc=totalAcc.add( vo1.getToBePaid());
			
			String newCheckNum = vo1.getCheckNumber();
			
			// The first item of a check number creates its folder, named from the localized check
			// prefix plus the number, and starts its sum at zero.
			if (!parentMap.keySet().contains(newCheckNum))
			{
				newParent=   new AccountPayableCheckRunItemVONode(newVO);
            	newParent.putClientProperty("element.tree.icon", IconStore.FOLDER_ICON);
           
				newParent.setName(AccountingUtil.getString("APCheckRunDetailUITreeTable.Check")+vo1.getCheckNumber());
			    box.addElement(newParent);
			    
				parentMap.put(newCheckNum, newParent);
				totalMap.put(newCheckNum,BigDecimal.ZERO);
			}
			
			AccountPayableCheckRunItemVONode element = new AccountPayableCheckRunItemVONode(vo1);

			element.setParent((Element) parentMap.get(newCheckNum));
			
			box.addElement(element);
			
			
			BigDecimal singleTotal=(BigDecimal) totalMap.get(newCheckNum);
			
			// In the example, check 7's sum goes 0, 100, 150, and check 8's reaches 25.
			singleTotal=singleTotal.add(vo1.getToBePaid());
			totalMap.put(newCheckNum, singleTotal);
		   
		}
		
		 
		 // Adds one total row per check, named with the check number, a space and the label, under
		 // that check's folder. HashMap key order means these rows are added in no fixed order
		 // across checks.
		 Set tatalSet=totalMap.keySet();
		 it= tatalSet.iterator();
		 while(it.hasNext()){
			 String cn=(String) it.next();
			 newTotalVO = new AccountPayableCheckRunItemVO();
			 newTotalVO.setVendorTotal(null);
			 newTotalVO.setStatus("");
			 newTotalVO.setToBePaid((BigDecimal) totalMap.get(cn));
			 newSingleTotal = new AccountPayableCheckRunItemVONode( newTotalVO);
			 newSingleTotal.setName(cn+" "+TOTAL_STRING);
			 newSingleTotal.putClientProperty("element.tree.icon", IconStore.TOTAL_ICON);
			 newSingleTotal.setParent((Element) parentMap.get(cn));
	         box.addElement(newSingleTotal);
		 }
		 
		  // The grand total row has no parent and holds the sum from the first loop (175 in the
		  // example). Its name is just the label.
		  newTotalVO = new AccountPayableCheckRunItemVO();
		  newTotalVO.setVendorTotal(null);
		  newTotalVO.setStatus("");
		  newTotalVO.setToBePaid(totalAcc);
		  newSingleTotal= new AccountPayableCheckRunItemVONode( newTotalVO);
		  newSingleTotal.setName(TOTAL_STRING);
		  newSingleTotal.putClientProperty("element.tree.icon", IconStore.TOTAL_ICON);
		  box.addElement(newSingleTotal);
		  
		  // The tree is expanded and the columns are sized only after every row exists.
		  getTree().expandAll();
        
     packColumns();
}

    /**
     * Background for even rows; odd rows get white.
     */
    Color color=new Color(238,238,238);
    
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col)
	{
		Component component = super.prepareRenderer(renderer, row, col);

		if (getSelectedRow() == row)
		{
			return component;
		}

		JComponent comp = null;
		if (component instanceof JComponent)
		{
			comp = (JComponent) component;
		}
		Color back = comp.getBackground();
		// Compared by reference with the shared focus color.
		if (back == HyperLinkable.FOCUS_COLOR && col == getFocusColumn())
		{
			return component;
		}
        if(VersionManager.isFreeVersion()){
        	component.setForeground(FreeUtil.TABLE_ODD_ROW_TEXT_COLOR);
        }
        
        if(row%2==0){
        	component.setBackground(color);
        }else{
        	component.setBackground(Color.WHITE);
        }
		
		// Highlight total rows
		AccountPayableCheckRunItemVONode node=(AccountPayableCheckRunItemVONode)getElementByRowIndex(row);
		// Rows with no node or no name keep only the stripe.
		if(node==null || node.getName()==null){
			return component;			
		}
		if(node.getName().endsWith(TOTAL_STRING)){
			comp.setBackground(Color.YELLOW);
		}
		
		return component;
	}

}
