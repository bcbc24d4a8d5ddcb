/*
 * Shows the items of an inspection conformance report in a table, with add, edit and delete
 * buttons under it, as one step of an update flow. The constructor loads the given report's items
 * into the table. Adding looks up the purchase order and the work order named on that report, and
 * opens a picking dialog for each one found. Deleting is refused when any selected row is
 * referenced by other documents. beforeLeave checks that every row has an inspector and a check
 * date, and only then copies the table's rows back into the report.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.InspectionConformanceReportItemVO;
import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditButton;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UWIcrTablePane extends JPanel implements UpdateStep {
    IcrItemTable icrItemTable = new IcrItemTable( true );

    private JPanel buttonPane = new JPanel( new FlowLayout( FlowLayout.RIGHT, 0, 0 ) );
    private AddButton bntAdd = new AddButton();
    private DeleteButton btnDelete = new DeleteButton();
    private EditButton btnEdit = new EditButton();
    /**
     * The report being edited. It stays null when the constructor gets null, and then beforeLeave
     * neither checks the rows nor writes anything back.
     */
    InspectionConformanceReportVO vo = null;

    public UWIcrTablePane( InspectionConformanceReportVO vo ) {
        setLayout( new BorderLayout() );
        add( new JScrollPane( icrItemTable ) );
        add( buttonPane, BorderLayout.SOUTH );
        buttonPane.add( bntAdd );
        buttonPane.add( btnEdit );
        buttonPane.add( btnDelete );

        icrItemTable.setDeleteButton( btnDelete );

        bntAdd.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                addIrReportItem();
            }
        } );

        btnDelete.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                deleteIrReportItem();
            }
        } );

        btnEdit.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                editIrReportItem();
            }
        } );

        // Rows are installed only from a real report, so a null argument leaves the table empty.
        if ( vo != null ) {
            this.vo = vo;
            icrItemTable.installTableData( vo.getIcrItems() );
        }

        icrItemTable.setUpdateButton( btnEdit );
        icrItemTable.setDeleteButton( btnDelete );
        ClientUtil.setupWindow( this );
    }

    /**
     * 检查每个报检项的检验员和检验日期是否已填写
     */
    public boolean beforeLeave() {
        // Rows are checked one at a time, and the first failing row stops the check with a
        // message. The inspector is tested before the check date, so a row missing both reports
        // only the missing inspector.
        if ( vo != null ) {
            Set icrItems = icrItemTable.getAllObject();
            if ( icrItems != null && icrItems.size() > 0 ) {
                for ( Iterator it = icrItems.iterator(); it.hasNext(); ) {
                    InspectionConformanceReportItemVO item = ( InspectionConformanceReportItemVO ) it.next();
                    if ( ClientUtil.isNullObject( item.getInspector() ) ) {
                        ClientUtil.showMessage( this, QualityUtil.getString( "UWIcrTablePane.InspectorRequired" ) );
                        return false;
                    }
                    if ( ClientUtil.isNullObject( item.getDateCheck() ) ) {
                        ClientUtil.showMessage( this, QualityUtil.getString( "UWIcrTablePane.DateCheckRequired" ) );
                        return false;
                    }
                }
            }
            // The report's item set is replaced only after every row has passed both checks, so a
            // refused leave leaves the report unchanged.
            vo.setIcrItems( icrItemTable.getAllObject() );
        }
        return true;
    }

    /**
     * @see 增加来料报检项，在已经填写了po或wo的情况下
     */
    @SuppressWarnings( "unchecked" )
    private void addIrReportItem() {
        try {
            ClientUtil.trimWindowTextFields( this );

            // This stays null unless at least one of the two lookups finds an order and its dialog
            // runs.
            Set<InspectionConformanceReportItemVO> items = null;
            // po
            PurchaseOrderVO pvo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber( vo.getPurchaseOrder() );
            if ( pvo != null ) {
                IcrAddItemPane dialog = new IcrAddItemPane( true );
                dialog.showOpenAndSaveDialog( this, pvo );
                items = dialog.getItems();
            }
            // wo
            WorkOrderVO wvo = WorkOrderServerActionManager.getInstance().getWorkOrderByWo( vo.getWorkOrder() );
            if ( wvo != null ) {
                IcrAddItemPane dialog = new IcrAddItemPane( true );
                dialog.showOpenAndSaveDialog( this, wvo );
                items = dialog.getItems();
            }

    		if ( items != null && items.size() > 0 ) {
				for ( Iterator<InspectionConformanceReportItemVO> it = items.iterator(); it.hasNext(); ) {
					InspectionConformanceReportItemVO itemVO = it.next();
					// Each picked item gets this report's number in its key before it joins the
					// table, so the new rows belong to this report.
					itemVO.getPk().setIcrNumber( vo.getIcrNumber() );
					icrItemTable.addElement( itemVO );
				}
    		} else {
    			// A null or empty selection adds nothing.
    			return;
    		}
        } catch ( Exception e ) {
            // A failure in a lookup or a dialog is shown to the user. Rows added before the
            // failure stay in the table.
            ClientUtil.showException( e );
        }

    }

    /**
     * @see 删除前，应该首先检查这个材料是否已经填写过不合格报告单，如果已经开立不合格
     * 理由单，则禁止删除。
     */
    private void deleteIrReportItem() {
        // Every selected row is checked before anything is removed. If even one row has referenced
        // documents, a message is shown and no row is deleted.
        final Collection<BB2Node> items = icrItemTable.getDataBox().getSelectionModel().getAllSelectedElement();
        for ( BB2Node item : items ) {
            final InspectionConformanceReportItemVO itemVO = ( InspectionConformanceReportItemVO ) item.getUserObject();
            if ( itemVO.getRefDocOnes() != null && itemVO.getRefDocOnes().size() > 0 ) {
                ClientUtil.showMessage( this, QualityUtil.getString( "UWIcrTablePane.CanDeleteHasRefDocIR" ) );
                return;
            }
        }
        icrItemTable.deleteSelectedRow();
    }

    private void editIrReportItem() {
        final InspectionConformanceReportItemVO item = ( InspectionConformanceReportItemVO ) icrItemTable.getSelectedObject();
        // The edit UI gets the selected item's key and the last selected node of the table, so a
        // row must be selected when edit is pressed.
        IcrItemActionManager.createUpdateUI( this, item.getPk(), true, ( BB2Node ) icrItemTable.getDataBox().getSelectionModel().lastElement() ).setVisible();
    }

    public boolean beforeFinish() {
        return true;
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
