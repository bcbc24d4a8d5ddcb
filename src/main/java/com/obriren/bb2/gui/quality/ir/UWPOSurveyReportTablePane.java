/*
 * A step panel that lists the items of a purchase-order survey report in a table, with add, edit
 * and delete buttons. The constructor loads the given report's items, and beforeLeave writes the
 * table's current rows back to that report. Adding looks up the purchase order named on the report
 * and lets the user pick items from it in a dialog.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.POSurveyReportItemVO;
import com.obriren.bb2.common.POSurveyReportVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditButton;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UWPOSurveyReportTablePane extends JPanel implements UpdateStep{
    PoSurveyReportItemTable poSurveyReportItemTable = new PoSurveyReportItemTable(true);

	private JPanel buttonPane = new JPanel( new FlowLayout( FlowLayout.RIGHT, 0, 0 ) );
	private AddButton bntAdd = new AddButton();
	private EditButton btnEdit = new EditButton();
	private DeleteButton btnDelete = new DeleteButton();
	POSurveyReportVO vo = null;
	
	public UWPOSurveyReportTablePane(POSurveyReportVO vo){
		setLayout( new BorderLayout() );
		add( new JScrollPane( poSurveyReportItemTable ) );
		add( buttonPane, BorderLayout.SOUTH );
		buttonPane.add( bntAdd );
		// A one-space label works as a gap between the add button and the edit and delete buttons.
		buttonPane.add( new JLabel(" ") );
		buttonPane.add( btnEdit );
		buttonPane.add( btnDelete );
		
		poSurveyReportItemTable.setUpdateButton( btnEdit );
		poSurveyReportItemTable.setDeleteButton( btnDelete );
		
		bntAdd.addActionListener(new ActionListener(){
			public void actionPerformed( ActionEvent e ){
				addPOSurveyReportItem(); 
			}			
		});
	
		btnEdit.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				editPOSurveyReportItem();
			}
		});
		
		btnDelete.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				deletePOSurveyReportItem();
			}
		});
		
		// With a null report the table starts empty and beforeLeave stores nothing.
		if ( vo != null ){
			this.vo = vo;
			poSurveyReportItemTable.installTableData( vo.getPoSurveyReportItem() );
		}
		ClientUtil.setupWindow( this );
	}
	
	public boolean beforeLeave(){
		if ( vo != null ){
			// The report's item set is replaced by whatever rows the table holds now, including
			// any added or deleted in this step.
			vo.setPoSurveyReportItem( poSurveyReportItemTable.getAllObject() );
		}
		return true;
	}

	private void addPOSurveyReportItem(){
		try{
			ClientUtil.trimWindowTextFields( this );
			// The purchase order is looked up by the number stored on the report. If no order is
			// found, nothing is opened and no rows are added.
			PurchaseOrderVO pvo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber( vo.getPurchaseOrderNumber() );
			
			if( pvo != null ) { 
				POSurveyDialog dialog = new POSurveyDialog( true );
				dialog.showOpenAndSaveDialog( this, pvo );	
				Set<POSurveyReportItemVO> items = dialog.getItems();
				for ( Iterator<POSurveyReportItemVO> it = items.iterator(); it.hasNext(); ) {
					POSurveyReportItemVO itemVO = it.next();
					// Each picked item is keyed to this survey report's number before it is added
					// to the table.
					itemVO.getPk().setSrNumber( vo.getSrNumber() );
					poSurveyReportItemTable.addElement( itemVO );
				}
			} else {
				return;
			}
		}catch( Exception e ){
			ClientUtil.showException( e );
		}
	}
	
	private void editPOSurveyReportItem(){
		// Editing works only when exactly one row is selected. Any other selection count makes the
		// button do nothing.
		if( poSurveyReportItemTable.getSelectedRowCount() == 1 ){
			BB2Node node = ( BB2Node ) poSurveyReportItemTable.getDataBox().getLastSelectedElement();
			POSurveyReportItemAddUI ui = new POSurveyReportItemAddUI( this, node );
			ui.setVisible( true );
		}
	}
	
	private void deletePOSurveyReportItem(){
		// Unlike deleting inspection report items, this removes the selected rows without checking
		// for references.
		poSurveyReportItemTable.deleteSelectedRow();
	}

	public boolean beforeFinish() {
		return true;
	}

	public void afterActive(){
	}

	public void doHelp(){
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

}
