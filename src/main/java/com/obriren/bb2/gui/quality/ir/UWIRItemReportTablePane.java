/*
 * Wizard step that edits the item rows of an inspection conformance report. The constructor fills
 * an editable IRReportItemTable from the report's items. The add button loads the report's
 * purchase order, lets the user pick items in an IcrAddItemPane dialog and appends them to the
 * table, and the delete button removes the selected rows. Table changes reach the report only when
 * beforeLeave copies every row back into it.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.InspectionConformanceReportItemVO;
import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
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

public class UWIRItemReportTablePane extends JPanel implements UpdateStep{
	IRReportItemTable irReportItemTable = new IRReportItemTable(true);
	
	private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    private AddButton bntAdd = new AddButton();
    private DeleteButton btnDelete = new DeleteButton();
    /**
     * Assigned only when the constructor receives a non-null report; adding items calls methods on
     * it, so with no report the resulting exception is caught and shown by addIRItemReportItem.
     */
    InspectionConformanceReportVO vo = null;
    
	public UWIRItemReportTablePane(InspectionConformanceReportVO vo) {
		
		setLayout(new BorderLayout());
		add(new JScrollPane(irReportItemTable));
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.add(bntAdd);
        buttonPane.add(new JLabel(" "));
        buttonPane.add(btnDelete);
        irReportItemTable.setDeleteButton(btnDelete);
        
        bntAdd.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                addIRItemReportItem();
            }
        });
        btnDelete.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                deleteIRItemReportItem();
            }
        });
        if (vo != null) {
			this.vo = vo;
			irReportItemTable.installTableData(vo.getIcrItems());
		}
        ClientUtil.setupWindow(this);
	}
	
	public boolean beforeFinish() {
		
		return true;
	}
	public boolean beforeLeave() {
		if (vo != null) {
			vo.setIcrItems(irReportItemTable.getAllObject());
		}
		return true;
	}
	private void addIRItemReportItem() {
		try {
			ClientUtil.trimWindowTextFields(this);
			PurchaseOrderVO pvo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(vo.getPurchaseOrder());
			// When no purchase order matches the report's number, nothing is added and no message
			// appears.
			if (pvo != null) {
				IcrAddItemPane dialog = new IcrAddItemPane(true);
				dialog.showOpenAndSaveDialog(this, pvo);
				Set<InspectionConformanceReportItemVO> items = dialog.getItems();
				Iterator<InspectionConformanceReportItemVO> it = items.iterator();
				while (it.hasNext()) {
					InspectionConformanceReportItemVO itemVO = it.next();
					// Each picked item gets the report's ICR number in its key so the new row
					// belongs to this report.
					itemVO.getPk().setIcrNumber(vo.getIcrNumber());
					irReportItemTable.addElement(itemVO);
				}
			}
		} catch(Exception e) {
			// Any failure, including server errors, is shown in a dialog; items already appended
			// before it stay in the table.
			ClientUtil.showException(e);
		}
		
	}
	private void deleteIRItemReportItem() {
		irReportItemTable.deleteSelectedRow();
	}
	public void afterActive() {
		
	}

	public void doHelp() {
		
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

}
