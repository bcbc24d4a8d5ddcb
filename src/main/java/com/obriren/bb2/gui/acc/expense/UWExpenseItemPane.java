/*
 * Lists the line items of one expense statement in an editable table on an Items tab, with Add and
 * Remove buttons under it. The constructor loads the ExpenseVO's items into the table. Add creates
 * an item whose key pairs the statement number with the next free item id. Editing an item's type
 * refills that item's account and description through ExpenseAccountActionManager. beforeLeave
 * replaces the ExpenseVO's item list with everything left in the table.
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.common.ExpenseItemPK;
import com.obriren.bb2.common.ExpenseItemVO;
import com.obriren.bb2.common.ExpenseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.Element;

public class UWExpenseItemPane extends JPanel implements UpdateStep
{
	BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    JTabbedPane tab = new JTabbedPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel tablePane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    /**
     * The table's columns and bindings come from the XML resource at this path.
     */
    HyperElementTable table=new HyperElementTable("/com/obriren/bb2/gui/conf/resource/ExpenseItemVO.xml");
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    /**
     * Owning statement: Add reads its statement number for new keys, getDescription reads it too,
     * and beforeLeave writes the table contents back into it.
     */
    ExpenseVO vo = null;
    JPanel southPane = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton btnAdd=new BB2UIButton();
    JButton btnRemove=new BB2UIButton();
    JPanel operationPane=new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    public UWExpenseItemPane(ExpenseVO vo)
    {
        try
        {
            // init runs before vo is assigned; the table is filled only when a non-null vo is
            // passed.
            init();
            this.vo=vo;
            
            if(vo!=null)
            {
            	table.installTableData(vo.getExpensesItems());
            }
 
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void init()
    {
        this.setLayout(layout);
        mainPane.setLayout(borderLayout1);
        tablePane.setLayout(borderLayout2);
        layout.setVgap(10);
        southPane.setLayout(borderLayout6);
         // Right-aligns the row that holds the Add and Remove buttons inside operationPane.
         flowLayout1.setAlignment(FlowLayout.RIGHT);
       btnAdd.setText(AccountingUtil.getString("UWExpenseItemPane.Add"));
        btnAdd.addActionListener(new java.awt.event.ActionListener()
        { 
            public void actionPerformed(ActionEvent e)
            {
                btnAdd_actionPerformed(e);
            }
        });
        btnRemove.setText(AccountingUtil.getString("UWExpenseItemPane.Remove"));
        btnRemove.addActionListener(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                    	btnRemove_actionPerformed(e);
                    }
                });
        operationPane.setLayout(flowLayout1);
        borderLayout6.setHgap(5);
        gridLayout1.setColumns(4);
        gridLayout1.setHgap(10);
      
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(tab, BorderLayout.CENTER);
        tab.add(tablePane, AccountingUtil.getString("UWExpenseItemPane.Items"));
        tablePane.add(scroll, BorderLayout.CENTER);
        tablePane.add(southPane, BorderLayout.SOUTH);
        scroll.getViewport().add(table, null);
        operationPane.add(btnAdd, null);
        operationPane.add(btnRemove, null);
        southPane.add(operationPane, BorderLayout.WEST);
        // Cells can be edited in place, and a type edit is what fires the property listener below.
        table.setEditable(true);
        // when an item's type changes, fill in its account and description from that type
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
        public void propertyChange(PropertyChangeEvent evt)
        {
            // The property name is matched ignoring case. The account and description are
            // overwritten on every type change, so earlier manual edits to those two cells are
            // lost.
            if(evt.getPropertyName().equalsIgnoreCase("CP:bb2.type"))
            {
                ((twaver.Element)evt.getSource()).putClientProperty("bb2.ga",ExpenseAccountActionManager.getAccountFromType(evt.getNewValue().toString()));
                ((twaver.Element)evt.getSource()).putClientProperty("bb2.description",ExpenseAccountActionManager.getDescriptionFromType(evt.getNewValue().toString()));
            }
           
        
        }
    });
        
        // Sorts the table on column 0 once, during set-up.
        table.getTableModel().sortColumn(0,false);
       
       
    }

  
    /**
     * The local vo is the new item and the field is reached as this.vo, so the key is (statement
     * number, max existing id + 1).
     */
    void btnAdd_actionPerformed(ActionEvent e)
    {
            ExpenseItemVO vo=new ExpenseItemVO();
            ExpenseItemPK itempk=new ExpenseItemPK(this.vo.getExpenseStatement(),new Integer(getMaxItemId()));
            vo.setPk(itempk);
            table.addElement(vo);

    }
     /**
      * Scans every element in the table, casts its user object to ExpenseItemVO and returns the
      * highest item id plus one. With an empty table the result is 1; with ids 1, 2 and 5 it is 6.
      * Removing the highest item frees its id: with ids 1 to 3, removing 3 makes the next Add use
      * 3 again.
      */
     private int getMaxItemId()
     {
         int result=0;
         Iterator it=table.getDataBox().iterator();
         while(it.hasNext())
         {
             ExpenseItemVO itemVo=(ExpenseItemVO)((Element)it.next()).getUserObject();
             result=itemVo.getPk().getIi().intValue()>result?itemVo.getPk().getIi().intValue():result;
         }
         return result+1;
     }
    void btnRemove_actionPerformed(ActionEvent e)
    {
       // Removes every selected row at once, with no confirmation.
       table.getDataBox().removeSelectedElements();
    }


@Override
public void afterActive() {
	
}

@Override
public boolean beforeFinish() {
	
	return true;
}

@Override
public String getDescription() {
	// The statement number is passed as an argument to the localized description string.
	return AccountingUtil.getString("UWExpenseItemPane.Expense UpDate Item", vo.getExpenseStatement());
}

@Override
public String getTitle() {
	return AccountingUtil.getString("UWExpenseItemPane.Expense Item");
}

@Override
public void doHelp() {
	
}

@Override
public boolean isCancelable() {
	return true;
}

@Override
public boolean isFinishable() {
	return true;
}

@Override
public boolean beforeLeave() {
	
    // Because the whole item list is replaced, additions, removals and cell edits all reach vo at
    // once; always returns true.
    ClientUtil.trimWindowTextFields(this);
	if (vo != null)
	{
		vo.setExpensesItems(table.getAllObject());
	}
	return true;
}
}
