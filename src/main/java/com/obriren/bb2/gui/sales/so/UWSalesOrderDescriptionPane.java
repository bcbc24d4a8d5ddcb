/*
 * Edits the free-text comments, private notes and boilerplate rows of a sales order, shown as
 * three equal-height sections. The constructor builds the controls and then loads the order's
 * boilerplates, comments and notes when an order is given. Add and delete buttons change the table
 * rows, and a listener on the table's data box keeps each row's boilerplate object matched to the
 * id typed into it. beforeLeave trims text fields, prunes rows without a boilerplate id and writes
 * everything back into the same order object.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.OrderBoilerplatePK;
import com.obriren.bb2.common.OrderBoilerplateVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.so.boilerplate.SOBoilerPlateActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import twaver.Element;

public class UWSalesOrderDescriptionPane extends JPanel implements UpdateStep{
	GridLayout layout = new GridLayout();
	JPanel commentsPane = new JPanel();
	JPanel bpPane = new JPanel();
	JPanel notesPane = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtComments = new JTextArea();
	JTextArea txtPrivateNotes = new JTextArea();
	JScrollPane jScrollPane2 = new JScrollPane();
	JLabel jLabel2 = new JLabel();
	HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/SalesOrderBP.xml");
	JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	AddButton btnAdd=new AddButton();
	DeleteButton btnDelete=new DeleteButton();
	JScrollPane jScrollPane3 = new JScrollPane();
	JLabel jLabel3 = new JLabel();
	SalesOrderVO vo = null;

    public UWSalesOrderDescriptionPane(SalesOrderVO vo) {
        super();
        try {
			// init never reads vo, so it may run before the assignment. An exception during
			// loading is printed, and the panel keeps whatever was loaded before it.
			init();
			this.vo = vo;
			if(vo!=null){
				table.installTableData(vo.getBoilerplates());
				txtComments.setText(vo.getSalesOrderComments());
				txtPrivateNotes.setText(vo.getSalesOrderPrivateNotes());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    private void init()
    {
    	// One column of three rows with 5-pixel vertical gaps. GridLayout gives every section the
    	// same height.
    	layout.setColumns(1);
    	layout.setRows(3);
    	layout.setVgap(5);
    	this.setLayout(layout);
        bpPane.setLayout(borderLayout1);
        notesPane.setLayout(borderLayout2);
        commentsPane.setLayout(borderLayout3);
        borderLayout3.setVgap(5);
        borderLayout2.setVgap(5);
        borderLayout1.setVgap(5);
        jLabel1.setText(SalesUtil.getString("UWSalesOrderDescriptionPane.Comments"));
        txtComments.setText("");;
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        txtPrivateNotes.setWrapStyleWord(true);
        txtPrivateNotes.setText("");
        txtPrivateNotes.setLineWrap(true);
        jLabel2.setText(SalesUtil.getString("UWSalesOrderDescriptionPane.PrivateNotes"));
        jLabel3.setText(SalesUtil.getString("UWSalesOrderDescriptionPane.BP"));
        
        this.add(commentsPane, null);
        commentsPane.add(jLabel1, BorderLayout.NORTH);
        commentsPane.add(jScrollPane1, java.awt.BorderLayout.CENTER);
        jScrollPane1.getViewport().add(txtComments, null);
        this.add(notesPane, null);
        notesPane.add(jScrollPane2, BorderLayout.CENTER);
        notesPane.add(jLabel2, java.awt.BorderLayout.NORTH);
        jScrollPane2.getViewport().add(txtPrivateNotes, null);
        
        this.add(bpPane, null);
        bpPane.add(jScrollPane3, BorderLayout.CENTER);
        bpPane.add(btnPane,BorderLayout.SOUTH);
        btnPane.add(btnAdd);
        btnPane.add(btnDelete);
        bpPane.add(jLabel3, java.awt.BorderLayout.NORTH);
        jScrollPane3.setPreferredSize(new Dimension(500,100));
        jScrollPane3.getViewport().add(table, null);
        btnAdd.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e){
				btnAdd_actionPerformed(e);	
			}
        });
        
        btnDelete.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e){
				btnRemove_actionPerformed(e);	
			}
        });
        
        table.setEditable(true); 
        // keep the row's boilerplate object in step with its edited id
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){

			public void propertyChange(PropertyChangeEvent evt) {
				// Only changes to the bb2.bpId client property matter. The boilerplate found for
				// the new id is stored under bb2.bplate on the same element, replacing any earlier
				// one.
				if(evt.getPropertyName().equalsIgnoreCase("CP:bb2.bpId")){
						((twaver.Element)evt.getSource()).putClientProperty("bb2.bplate",  SOBoilerPlateActionManager.getBPFromID(evt.getNewValue().toString()));
				}
				
			}
        	
        });
    }
    
    void btnAdd_actionPerformed(ActionEvent e)
    {
    	// Needs a non-null vo for the order number. The new key pairs that number with the next
    	// item id: rows with ids 1 and 3 give 4. The byte cast keeps only the low eight bits, so
    	// 128 becomes -128.
    	OrderBoilerplateVO bpVo = new OrderBoilerplateVO();
    	com.obriren.bb2.common.OrderBoilerplatePK bpPk = new com.obriren.bb2.common.OrderBoilerplatePK(vo.getSalesOrderNumber(),new Byte((byte)getMaxItemId()));
    	bpVo.setPk(bpPk);
    	this.table.addElement(bpVo);
	}
    
    /**
     * Scans every row for the largest item id and adds one, so an empty table yields 1. Each row
     * must be an OrderBoilerplateVO with a non-null key.
     */
    private int getMaxItemId()
    {
    	int result=0;
    	for(Iterator it=table.getAllObject().iterator();it.hasNext();)
    	{
    		OrderBoilerplateVO itemVo =(OrderBoilerplateVO)it.next();
    		result =  ( (itemVo.getPk().getIi().intValue()>result)?
    		itemVo.getPk().getIi().intValue():result);
    	}
    	return result+1;
    }
    
    void btnRemove_actionPerformed(ActionEvent e)
    {
    	// Remaining rows keep their item ids, so the next add still uses the largest remaining id
    	// plus one.
    	table.getDataBox().removeSelectedElements();
	}

		public void afterActive() {

		}

		public boolean beforeCancel() {
			// Returns true only for the OK option. Every other answer returns false.
			int answer = CommonUI.showCancelWarningMessage(this);
			if(answer==JOptionPane.OK_OPTION)
			{
				return true;
			}else{
				return false;
			}
		}

		public boolean beforeFinish() {
			return true;
		}
		
		public String getDescription()
		{
			// Needs a non-null vo, because the order number is passed into the resource text.
			return SalesUtil.getString("UWSalesOrderDescriptionPane.ReturnTextMessage",vo.getSalesOrderNumber());
		}
		
		public String getTitle()
		{
			return SalesUtil.getString("UWSalesOrderDescriptionPane.ReturnText");
		}

		public void doHelp() {

		}

		public boolean isCancelable() {
			return true;
		}

		public boolean isFinishable() {
			return true;
		}

		public boolean beforeLeave() {
			// Trimming runs even without an order, but nothing is stored unless vo is set.
			ClientUtil.trimWindowTextFields(this);
			if(this.vo!=null)
			{
				// Pruning comes before storing so the order receives only rows that carry a
				// boilerplate id.
				checkTable();
				vo.setBoilerplates(table.getAllObject());
				vo.setSalesOrderComments(txtComments.getText());
				vo.setSalesOrderPrivateNotes(txtPrivateNotes.getText());
			}
			return true;
		}
		
		/**
		 * Drops rows without a boilerplate id and reloads the table if any were removed.
		 */
		void checkTable()
		{
			// Blank rows are removed through the iterator of the set from getAllObject. The table
			// is then cleared and reloaded from that set, so the rows shown match what is stored.
			Set s = table.getAllObject();
			boolean isEmpty=false;
			for (Iterator it=s.iterator();it.hasNext();)
			{
				// This local vo hides the order field. A null entry counts as blank and is removed
				// too.
				OrderBoilerplateVO vo =(OrderBoilerplateVO)it.next();
				if(vo!=null && vo.getBpId()!=null &&!vo.getBpId().equalsIgnoreCase(""))
				{
					continue;
				}else{
					
					it.remove();
					isEmpty=true;
				}
				
			}
			// Set once at least one row was removed, so a table with nothing removed is not
			// reloaded.
			if(isEmpty)
			{
				table.getTableModel().clearRawData();
				table.installTableData(s);
			}
		}
	}
