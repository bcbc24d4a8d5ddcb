/*
 * Builds the tabbed lower area of the sales order view. It has tabs for order items with totals,
 * shippers, GL transactions, order documents with upload, edit and delete buttons, an optional
 * approval review, and opinions. init places each table in its scroll pane and connects the
 * document buttons to add dialogs or server calls. The review tab appears only when the company
 * setting for order change approval is on. instllReviewData loads approval records for one order
 * into the review table, and addCommentNotePane adds a comment pane to the same tab set.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.OrderApprovalVO;
import com.obriren.bb2.common.SalesOrderDocumentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.ShipperTable;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.EditButton;
import com.obriren.bb2.gui.swing.GLTable;
import com.obriren.bb2.gui.wo.workorder.orderapproval.OrderApprovalTreeTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

@SuppressWarnings("serial")
public class SalesOrderUITablePane extends JPanel
{
   BorderLayout borderLayout1=new BorderLayout();
   JPanel shipperPane=new JPanel();
   JPanel itemPane=new JPanel();
   BorderLayout shipperPaneLayout=new BorderLayout();
   JScrollPane shipperScroll=new JScrollPane();
   SalesOrderItemsTable itemTable = new SalesOrderItemsTable(SalesOrderItemsTable.NORMAL,false);
   BorderLayout itemPaneLayout=new BorderLayout();
   ShipperTable shipperTable=new ShipperTable();
   JScrollPane itemScroll=new JScrollPane();
   JTabbedPane tab=new JTabbedPane();
   JPanel transactionPane=new JPanel();
   JScrollPane jScrollPane1=new JScrollPane();
   BorderLayout borderLayout2=new BorderLayout();
   GLTable transactionTable=new GLTable("SO");
   BorderLayout borderLayout3=new BorderLayout();
   TotalNumbersPane totalNumbersPane=new TotalNumbersPane(false,true,false);
   SODocumentTable soDocumentTable =new SODocumentTable();
   JPanel soDocPane =new JPanel(new BorderLayout());
   OpinionEditPane opinionPane=new OpinionEditPane();
   BB2UIButton btnUpLoadSoDoc=new  BB2UIButton(SalesUtil.getString("SalesOrderUITablePane.UploadDocument"),IconStore.OPEN_ICON);
   BB2UIButton btnDeleteSoDoc=new  BB2UIButton(SalesUtil.getString("SalesOrderUITablePane.DeleteDocument"),IconStore.DELETE_ICON);
   EditButton btnEdit = new EditButton();
   JPanel soDocSouthPane =new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
   OrderApprovalTreeTable reviewTable=new OrderApprovalTreeTable();
   /**
    * Holds the order number last passed to instllReviewData, and stays "" until that method is
    * called.
    */
   String orderNumber ="";
   
   public SalesOrderUITablePane()
   {
      init();
   }

   private void init()
   {
      // panes
      shipperPane.setLayout(shipperPaneLayout);
      setLayout(borderLayout1);
      itemPane.setLayout(itemPaneLayout);
      transactionPane.setLayout(borderLayout2);

      add(tab,BorderLayout.CENTER);
      shipperPane.add(shipperScroll,BorderLayout.CENTER);
      transactionPane.add(jScrollPane1,BorderLayout.CENTER);
      jScrollPane1.getViewport().add(transactionTable,null);
      // Tab order follows add order: items, shipper, transaction, documents, review when enabled,
      // then opinion.
      tab.add(itemPane,SalesUtil.getString("SalesOrderUITablePane.SalesOrderItems"));
      tab.add(shipperPane, SalesUtil.getString("SalesOrderUITablePane.Shipper"));
      tab.add(transactionPane,SalesUtil.getString("SalesOrderUITablePane.Transaction"));
      
      // The table enables the delete and edit buttons only while at least one row is selected.
      soDocumentTable.setDeleteButton(btnDeleteSoDoc);
      soDocumentTable.setUpdateButton(btnEdit);
      soDocSouthPane.add(btnUpLoadSoDoc);
      soDocSouthPane.add(btnEdit);
      soDocSouthPane.add(btnDeleteSoDoc);
      soDocPane.add(new JScrollPane(soDocumentTable));
      soDocPane.add(soDocSouthPane,BorderLayout.SOUTH);
      tab.add(soDocPane,SalesUtil.getString("SalesOrderUITablePane.SODocuments"));
      
      itemPane.add(itemScroll,BorderLayout.CENTER);
      itemPane.add(totalNumbersPane,BorderLayout.SOUTH);
      itemScroll.getViewport().add(itemTable,null);
      shipperScroll.getViewport().add(shipperTable,null);
      
      // Company settings are read once, during construction. If the read fails, the error is
      // shown, the review tab is left out, and the rest of init still runs.
      try
		{
			if(CompanySettingServerActionManager.getInstance().getCompanySettings().isUseOrderChangeApproval())
			{
				JScrollPane reviewScroll=new JScrollPane();
				reviewScroll.getViewport().add(reviewTable);
				tab.add(reviewScroll,SalesUtil.getString("SalesOrderUITablePane.review"));
			}
		} catch (ServerActionException e1)
		{
			ClientUtil.showException(e1);
		}
      
      btnUpLoadSoDoc.addActionListener( new ActionListener(){
			
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The add pane gets this table pane so it can work with the owning view, and each
				// click opens a new dialog.
				AddUI ui=AddUI.createAddDialog(new  SODocumentAddPane(SalesOrderUITablePane.this), SalesUtil.getString("SalesOrderUITablePane.UploadSODocument"));
				ui.setVisible();
			}
		});
      
      btnEdit.setText(SalesUtil.getString("SalesOrderUITablePane.EditSODocument"));
      btnEdit.addActionListener(new ActionListener()
      {
			
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The selected row is cast to SalesOrderDocumentVO and passed as the document to
				// update.
				AddUI ui=AddUI.createAddDialog(new  SODocumentAddPane(SalesOrderUITablePane.this,(SalesOrderDocumentVO)soDocumentTable.getSelectedObject()),SalesUtil.getString("SalesOrderUITablePane.UpdateSODocument"));
				ui.setVisible();
			}
		});
      // SO documents delete button
		btnDeleteSoDoc.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Deletion works only on a single selected row. With no selection, or with several
				// rows selected, the click does nothing.
				if(soDocumentTable.getSelectedRowCount()!=1)
				{
					return;
				}
				
				SalesOrderDocumentVO vo =(SalesOrderDocumentVO)soDocumentTable.getSelectedObject();
				
				MiscDocAgent agent =SODocumentTable.createAgent(vo);
				try
				{
					// The server returns the document list that remains after the delete, and it
					// replaces the table contents. If the call fails, the table keeps its old rows
					// and the error is shown.
					Collection data =SalesServerActionManager.getInstance().deleteFTPSODoc(agent);
					soDocumentTable.installTableData(data);
				} catch (ServerActionException se)
				{
					ClientUtil.showException(se);
				}	
			}
		});
      // Added last in init, so the opinion tab always follows the optional review tab.
      tab.add(opinionPane,SalesUtil.getString("SalesOrderUITablePane.Opinion"));
   }
   
   public void addCommentNotePane(CommentNotePane pane)
   {
      CommentNotePane.addCommentNotePane(tab,pane);
   }
   
   /**
    * orderNumber is stored before the query, so it changes even when the server call fails. The
    * query asks for "SalesOrder" approvals with a range of 0 to Integer.MAX_VALUE. The review
    * table is filled even when the review tab is not shown.
    */
   public void instllReviewData(String orderNumber){
	   this.orderNumber=orderNumber;
	   OrderApprovalVO vo =new OrderApprovalVO();
	   vo.setOrderNumber(orderNumber);
	   vo.setOrderType("SalesOrder");
	   try
	   {
		 Collection<OrderApprovalVO> data= WorkOrderServerActionManager.getInstance().findOrderApprovalByVO(vo, 0, Integer.MAX_VALUE);
		 reviewTable.setRoot(data, "SalesOrder");
	   } catch (ServerActionException e)
	   {
		ClientUtil.showException(e);
	   }
	   
	  
   }
}
