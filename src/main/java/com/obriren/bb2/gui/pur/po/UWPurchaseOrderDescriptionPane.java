/*
 * Provides a wizard step panel for editing a purchase order's comments, private notes and
 * boilerplate rows. The three sections sit in one grid row, and the boilerplate table is
 * configured from one of two XML resources chosen by the isPO flag. The constructor copies the
 * order's values into the widgets, and beforeLeave copies them back after dropping boilerplate
 * rows that have no id. The Add button numbers each new row one past the highest existing item
 * number, and a table listener keeps each row's boilerplate object in step with its chosen id.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.OrderBoilerplatePK;
import com.obriren.bb2.common.OrderBoilerplateVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.bp.BPActionManager;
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

public class UWPurchaseOrderDescriptionPane extends JPanel implements UpdateStep {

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
		/**
		 * Created in the constructor, because the resource path depends on the isPO flag.
		 */
		HyperElementTable bpTable = null;
		JScrollPane btTableScroll = null;
		JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
		AddButton btnAdd = new AddButton();
		DeleteButton btnDelete = new DeleteButton();
		JLabel jLabel3 = new JLabel();

		/**
		 * Source and target of the edited values; when null the widgets start empty and
		 * beforeLeave writes nothing back.
		 */
		PurchaseOrderVO vo = null;
		String title = PurchasingUtil.getString("UWPurchaseOrderDescriptionPane.Title");
		String descriptionKey = "UWPurchaseOrderDescriptionPane.Description";
		JLabel lbNoBP = new JLabel(PurchasingUtil.getString("UWPurchaseOrderDescriptionPane.NoBP"));
		
		
	  public UWPurchaseOrderDescriptionPane(PurchaseOrderVO vo) {
	  	this(vo,true);
		}

	  /**
	   * Any failure while building or loading the panel is shown to the user through
	   * ClientUtil.showException rather than thrown to the caller.
	   */
	  public UWPurchaseOrderDescriptionPane(PurchaseOrderVO vo,boolean isPO) {
	  	try {
	  		if(isPO)
	  			bpTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/PurchaseOrderBP.xml");
	  		else
	  			bpTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/MPurchaseOrderBP.xml");
	  		
				// The scroll pane must exist before init, which adds it to the boilerplate
				// section.
				btTableScroll = new JScrollPane(bpTable);

				init();

				this.setPreferredSize(new Dimension(800, 200));

				this.vo = vo;

				if (vo != null) {
					bpTable.installTableData(vo.getBoilerplates());
					txtComments.setText(vo.getPurchaseOrderComments());
					txtPrivateNotes.setText(vo.getPurchaseOrderPrivateNotes());
					// When the lookup returns null, adding rows is disabled and the hint label is
					// shown in its place.
					if(BPActionManager.getAllBP(isPO) == null){
						btnAdd.setEnabled(false);
						lbNoBP.setVisible(true);
					}					
				}
			} catch (Exception ex) {
				ClientUtil.showException(ex);
			}
		}

		/**
		 * Lays out three equal columns 10 pixels apart and wires the Add and Delete buttons.
		 */
		private void init() {
			layout.setColumns(3);
			layout.setHgap(10);
			layout.setVgap(5);
			this.setLayout(layout);
			bpPane.setLayout(borderLayout1);
			notesPane.setLayout(borderLayout2);
			commentsPane.setLayout(borderLayout3);
			borderLayout3.setVgap(5);
			borderLayout2.setVgap(5);
			borderLayout1.setVgap(5);
			jLabel1.setText(PurchasingUtil.getString("UWPurchaseOrderDescriptionPane.Comments"));
			txtComments.setText("");
			txtComments.setWrapStyleWord(true);
			txtPrivateNotes.setWrapStyleWord(true);
			txtPrivateNotes.setText("");
			jLabel2.setText(PurchasingUtil.getString("UWPurchaseOrderDescriptionPane.PrivateNotes"));
			jLabel3.setText(PurchasingUtil.getString("UWPurchaseOrderDescriptionPane.BP"));
			this.add(commentsPane, null);
			commentsPane.add(jLabel1, BorderLayout.NORTH);
			commentsPane.add(jScrollPane1, BorderLayout.CENTER);
			jScrollPane1.getViewport().add(txtComments, null);
			this.add(notesPane, null);
			notesPane.add(jScrollPane2, BorderLayout.CENTER);
			notesPane.add(jLabel2, BorderLayout.NORTH);
			jScrollPane2.getViewport().add(txtPrivateNotes, null);
			this.add(bpPane, null);
			bpPane.add(btTableScroll, BorderLayout.CENTER);
			bpPane.add(btnPane, BorderLayout.SOUTH);
			
			btnPane.add(lbNoBP);
			// Hidden by default; only the constructor shows it, when no boilerplates are
			// available.
			lbNoBP.setVisible(false);			
			
			btnPane.add(btnAdd);
			btnPane.add(btnDelete);
			bpPane.add(jLabel3, BorderLayout.NORTH);

			btnAdd.addActionListener(new java.awt.event.ActionListener()                                   {
				public void actionPerformed(ActionEvent e) {
					btnAdd_actionPerformed(e);
				}
			});

			btnDelete.addActionListener(new java.awt.event.ActionListener()                                   {
				public void actionPerformed(ActionEvent e) {
					btnRemove_actionPerformed(e);
				}
			});

			bpTable.setEditable(true);
			// When a row's bb2.bpId client property changes, the matching boilerplate is looked up
			// by the new id and stored on the same row under bb2.bplate.
			bpTable.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.bpId")) {
						((Element) evt.getSource()).putClientProperty("bb2.bplate", BPActionManager.getBPFromID(evt.getNewValue().toString()));
					}
				}
			});

		}

		/**
		 * Requires a non-null vo, because the new key is built from its purchase order number.
		 */
		void btnAdd_actionPerformed(ActionEvent e) {
			OrderBoilerplateVO bpVo = new OrderBoilerplateVO();
			// The item number is narrowed to a byte, so only numbers up to 127 keep their value.
			OrderBoilerplatePK bpPk = new OrderBoilerplatePK(this.vo.getPurchaseOrderNumber(),new Byte( (byte) getMaxItemId()));
			bpVo.setPk(bpPk);
			bpTable.addElement(bpVo);
		}

		/**
		 * Takes the highest item number in the table and adds one; rows numbered 1 and 3 give 4,
		 * and an empty table gives 1.
		 */
		private int getMaxItemId() {
			int result = 0;
			for (Iterator it = bpTable.getAllObject().iterator(); it.hasNext();) {
				OrderBoilerplateVO itemVo = (OrderBoilerplateVO) it.next();
				result = ((itemVo.getPk().getIi().intValue() > result) ? itemVo.getPk().getIi().intValue() : result);
			}
			return result + 1;
		}

		void btnRemove_actionPerformed(ActionEvent e) {
			bpTable.getDataBox().removeSelectedElements();
		}

		public void afterActive() {
		}

		/**
		 * Allows cancelling only when the user answers Yes to the warning.
		 */
		public boolean beforeCancel() {
			int answer = CommonUI.showCancelWarningMessage(this);

			if (answer == JOptionPane.YES_OPTION)
				return true;
			else
				return false;
		}

		public boolean beforeFinish() {
			return true;
		}

		public String getDescription() {
			// Fills the description template with the order number, so vo must not be null here.
			return PurchasingUtil.getString(this.descriptionKey,vo.getPurchaseOrderNumber());
		}

		public void setDescriptionKey(String key) {
			this.descriptionKey = key;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String newTitle) {
			this.title = newTitle;
		}

		public void doHelp() {
		}

		public boolean isCancelable() {
			return true;
		}

		public boolean isFinishable() {
			return true;
		}

		/**
		 * Trims the panel's text fields first, so the saved comments and notes carry no
		 * surrounding blanks.
		 */
		public boolean beforeLeave() {
	      ClientUtil.trimWindowTextFields(this);
			if (vo != null) {
				checkTable();
				vo.setBoilerplates(this.bpTable.getAllObject());
				vo.setPurchaseOrderComments(this.txtComments.getText());
				vo.setPurchaseOrderPrivateNotes(this.txtPrivateNotes.getText());
			}
			
			return true;
		}
		
		/**
		 * Removes rows whose boilerplate is null or whose id is null or empty, through the
		 * iterator, so the set can be changed while it is being walked.
		 */
		void checkTable(){
			Set bps = this.bpTable.getAllObject();
			boolean isEmpty = false;
			for (Iterator it = bps.iterator();it.hasNext();) {
				OrderBoilerplateVO bpVo = (OrderBoilerplateVO)it.next();
				if(bpVo == null || bpVo.getBpId() == null || bpVo.getBpId().equalsIgnoreCase("")){
					it.remove();
					isEmpty = true;
				}
			}
			// Only when something was removed, the table is cleared and refilled from the filtered
			// set so the display matches what will be saved.
			if(isEmpty){
				this.bpTable.getTableModel().clearRawData();
				this.bpTable.installTableData(bps);
			}
		}
}
