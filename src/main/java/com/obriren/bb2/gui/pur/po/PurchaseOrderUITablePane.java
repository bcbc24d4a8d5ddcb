/*
 * Builds the tabbed panel under a purchase order screen, with tabs for the order's items (with a
 * totals pane under them), receivers, GL transactions and attached documents. A review tab may be
 * added later. The document tab's upload and edit buttons open an add dialog built around this
 * pane. The delete button asks for confirmation, sends the selected document to the server and
 * reloads the table from the collection the server returns. instllReviewData records the order
 * number, may add the review tab and then fills the approval tree from the server.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.OrderApprovalVO;
import com.obriren.bb2.common.PurchaseOrderDocumentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.EditButton;
import com.obriren.bb2.gui.swing.GLTable;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.wo.workorder.orderapproval.OrderApprovalTreeTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class PurchaseOrderUITablePane extends JPanel {
	/**
	 * Owning screen, set once by the constructor; the listeners in init declare a local of the
	 * same name that hides this field.
	 */
	PurchaseOrderUI ui = null;
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel receiversPane = new JPanel();
	JPanel itemPane = new JPanel();
	BorderLayout receiverPaneLayout = new BorderLayout();
	JScrollPane receiverScroll = new JScrollPane();
	/**
	 * The item table is created in NORMAL mode; it sits inside itemScroll, with the totals pane
	 * below it.
	 */
	PurchaseOrderItemsTable itemTable = new PurchaseOrderItemsTable(PurchaseOrderItemsTable.NORMAL, false);
	JPanel poDocPane = new JPanel(new BorderLayout());
	JPanel poDocButtonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
	PurchaseOrderDocumentsTable documentTable = new PurchaseOrderDocumentsTable();
	BB2UIButton btnUpLoadPoDoc = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.UploadDocument"), IconStore.OPEN_ICON);
	BB2UIButton btnDeletePoDoc = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.DeleteDocument"), IconStore.DELETE_ICON);
	EditButton btnEditPoDoc = new EditButton();
	BorderLayout itemPaneLayout = new BorderLayout();
	HyperElementTable receiverTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/PORecerverItemListResult.xml");
	JScrollPane itemScroll = new JScrollPane();
	JTabbedPane tab = new JTabbedPane();
	JPanel transPane = new JPanel();
	JScrollPane transScroll = new JScrollPane();
	BorderLayout transPaneLayout = new BorderLayout();
	GLTable transactionTable = new GLTable("PO");
	TotalNumbersPane totalNumbersPane = new TotalNumbersPane(true);
	JPanel jPanel7 = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	OrderApprovalTreeTable reviewTable = new OrderApprovalTreeTable();
	/**
	 * Empty until instllReviewData stores the order whose approvals are shown.
	 */
	String orderNumber = "";

      /**
       * The owner is stored before init runs, and init builds all tabs and listeners, so the pane
       * is ready to show once constructed.
       */
      public PurchaseOrderUITablePane(PurchaseOrderUI ui) {
		this.ui  = ui;
    	  init();
      }

      private void init() {
  		// The document table is given the delete and edit buttons, and the same buttons are also
  		// placed in the button row below.
  		documentTable.setDeleteButton(btnDeletePoDoc);
  		documentTable.setUpdateButton(btnEditPoDoc);
  		poDocButtonPane.add(btnUpLoadPoDoc);
  		poDocButtonPane.add(btnEditPoDoc);
  		poDocButtonPane.add(btnDeletePoDoc);

  		poDocPane.add(new JScrollPane(documentTable), BorderLayout.CENTER);
  		poDocPane.add(poDocButtonPane, BorderLayout.SOUTH);

		receiversPane.setLayout(receiverPaneLayout);
        this.setLayout(borderLayout1);
        itemPane.setLayout(itemPaneLayout);
        this.setPreferredSize(new Dimension(300, 300));
        transPane.setLayout(transPaneLayout);
        jPanel7.setLayout(borderLayout6);
        // The four fixed tabs are added in this order, so the review tab and any comment note
        // panes added later come after them.
        this.add(tab, BorderLayout.CENTER);
        receiversPane.add(receiverScroll, BorderLayout.CENTER);
        transPane.add(transScroll, BorderLayout.CENTER);
        transScroll.getViewport().add(transactionTable, null);
        tab.add(itemPane, PurchasingUtil.getString("PurchaseOrderUITablePane.PurchaseOrderItems"));
        tab.add(receiversPane, PurchasingUtil.getString("PurchaseOrderUITablePane.Receivers"));
        tab.add(transPane,  PurchasingUtil.getString("PurchaseOrderUITablePane.Transactions"));
        tab.add(poDocPane,  PurchasingUtil.getString("PurchaseOrderUITablePane.PODocuments"));
        // jPanel7 wraps the item scroll so totalNumbersPane can sit in the SOUTH slot beneath the
        // scrolling item table.
        itemPane.add(jPanel7, BorderLayout.CENTER);
        jPanel7.add(itemScroll, BorderLayout.CENTER);
        jPanel7.add(totalNumbersPane, BorderLayout.SOUTH);
        itemScroll.getViewport().add(itemTable, null);
        receiverScroll.getViewport().add(receiverTable, null);
          btnUpLoadPoDoc.addActionListener(new ActionListener() {
				   public void actionPerformed(ActionEvent e) {
						// A new PODocumentAddPane with no document is built on each click, so
						// every upload starts from an empty form.
						AddUI ui = AddUI.createAddDialog(new PODocumentAddPane(PurchaseOrderUITablePane.this), PurchasingUtil.getString("PurchaseOrderUITablePane.UploadPODocument"));
			            ui.setVisible();
				   }
          });

          btnEditPoDoc.setText(PurchasingUtil.getString("PurchaseOrderUITablePane.EditPODocument"));
          btnEditPoDoc.addActionListener(new ActionListener() {
       		public void actionPerformed(ActionEvent e) {
       			// Edit passes the currently selected row, cast to PurchaseOrderDocumentVO, into
       			// the same kind of add pane used for upload.
       			AddUI ui = AddUI.createAddDialog(new PODocumentAddPane(PurchaseOrderUITablePane.this, (PurchaseOrderDocumentVO)documentTable.getSelectedObject()), PurchasingUtil.getString("PurchaseOrderUITablePane.UpdatePODocument"));
       			ui.setVisible();
       		    }
          });

          btnDeletePoDoc.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
        			// Delete does nothing, and shows no prompt, unless exactly one row is
        			// selected; zero or several rows just return.
        			if (documentTable.getSelectedRowCount() != 1) return;
                    int r = JOptionPane.showConfirmDialog(PurchaseOrderUITablePane.this, PurchasingUtil.getString("PurchaseOrderUITablePane.Areyousuretodelete"), PurchasingUtil.getString("PurchaseOrderUITablePane.Confirm"), JOptionPane.YES_NO_OPTION);
                    if (r == JOptionPane.YES_OPTION) {
                    	PurchaseOrderDocumentVO vo = (PurchaseOrderDocumentVO)documentTable.getSelectedObject();
                    	// The selected VO is wrapped in an agent for the server call, and the
                    	// collection the server returns replaces the whole table contents.
                    	MiscDocAgent agent = PurchaseOrderDocumentsTable.createAgent(vo);
                       	try {
                    		Collection data = PurchasingServerActionManager.getInstance().deletePODoc(agent);
                    		documentTable.installTableData(data);
                    	}catch (ServerActionException se) {
                    		// On a server failure the error is shown and the table keeps its
                    		// previous rows.
                    		ClientUtil.showException(se);
                    	}
        			}
        		}
	          });
      }

      /**
       * @return Returns the tab.
       */
      public JTabbedPane getTab() {
          return tab;
      }
      
      /**
       * The static helper on CommentNotePane places the given pane into this pane's tab set.
       */
      public void addCommentNotePane(CommentNotePane pane) {
    	  CommentNotePane.addCommentNotePane(tab, pane);
      }

  	/**
  	 * Loads approval records of type "PurchaseOrder" for the given order number into reviewTable.
  	 */
  	public void instllReviewData(String orderNumber) {
		this.orderNumber = orderNumber;
			OrderApprovalVO vo = new OrderApprovalVO();
			vo.setOrderNumber(orderNumber);
			vo.setOrderType("PurchaseOrder");
			try {
				// The review tab is added only when the company uses order change approval and the
				// number starts with "P". It is added again, in a new scroll pane, on each call
				// that passes this test.
				if (CompanySettingServerActionManager.getInstance().getCompanySettings().isUseOrderChangeApproval()&&orderNumber.startsWith("P")) {
					JScrollPane reviewScroll = new JScrollPane();
					reviewScroll.getViewport().add(reviewTable);
					tab.add(reviewScroll, PurchasingUtil.getString("PurchaseOrderUITablePane.review"));
				}
				// The approval lookup runs even when no review tab was added, with range arguments
				// 0 and Integer.MAX_VALUE.
				Collection<OrderApprovalVO> data = WorkOrderServerActionManager.getInstance().findOrderApprovalByVO(vo, 0,
						Integer.MAX_VALUE);
				reviewTable.setRoot(data, "PurchaseOrder");
			} catch (ServerActionException e) {
				// A failure in either the settings call or the approval lookup is shown, and
				// reviewTable keeps whatever root it had before.
				ClientUtil.showException(e);
			}
	}

  }
