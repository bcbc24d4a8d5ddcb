/*
 * Shows a popup button listing one part's manufacturers with a selection column, so the user can
 * pick several of them for a row of a parent table. The constructor loads the part's manufacturers
 * from the server once and marks rows that match the initial values. OK rebuilds the selection
 * from the marked rows and passes it to the subclass's setTableValue, then hides the popup. Cancel
 * only hides the popup and leaves the previous selection as it was.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.QuoteItemManufacturerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JPopupButton;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import twaver.ElementAttribute;

public abstract class PartMFGPopupButton extends JPopupButton {
    private PartPK pk = null;
    /**
     * The same list instance is cleared and refilled on each OK, so a caller holding the result of
     * getSelectedObject sees later selections.
     */
    private Collection<PartManufacturerVO> c = new ArrayList<PartManufacturerVO>();
    private HyperElementTable table;
    private ButtonPane buttonPane;
    
    
    /**
     * initValue may hold PartManufacturerVO, QuoteItemManufacturerVO or String items; any other
     * type is skipped. parentTable is only passed through to setTableValue.
     */
    public PartMFGPopupButton(PartPK pk, Collection initValue, final JTable parentTable) {
        table = createTable();
        buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose");
        this.pk = pk;
        getPopupMenu().setLayout(new BorderLayout());
        // Overrides the preferred size so the popup's list area is always 200 by 100 pixels,
        // however many rows it holds.
        JScrollPane sp = new JScrollPane() {
            public Dimension getPreferredSize() {
                return new Dimension(200, 100);
            }
        };
        sp.getViewport().add(table);
        getPopupMenu().add(sp);
        getPopupMenu().add(buttonPane, BorderLayout.SOUTH);
        buttonPane.setBorder(null);
        CancelButton btnCancel = new CancelButton();
        buttonPane.getRightButtonPane().add(btnCancel);
        // Receives null when the part is not found or the server call fails.
        table.installTableData(getPartMfgFromPartPK(this.pk));
        if (initValue != null && !initValue.isEmpty()) {
            for (Iterator it = initValue.iterator(); it.hasNext(); ) {
                Object vo =  it.next();
                // A manufacturer value is matched with PartManufacturerVO.equals; the break means
                // only the first equal row is marked.
                if (vo instanceof PartManufacturerVO) {
                    for (Iterator<BB2Node> itForTable = table.getDataBox().iterator(); itForTable.hasNext(); ) {
                        BB2Node node = itForTable.next();
                        PartManufacturerVO userVO = (PartManufacturerVO) node.getUserObject();
                        if (userVO.equals(vo)) {
                            node.putClientProperty("HyperElementTable.Select", true);
                            break;
                        }
                    }
                } else if (vo instanceof QuoteItemManufacturerVO) {
                    for (Iterator<BB2Node> itForTable = table.getDataBox().iterator(); itForTable.hasNext(); ) {
                        BB2Node node = itForTable.next();
                        PartManufacturerVO userVO = (PartManufacturerVO) node.getUserObject();
                        // The manufacturer part number must match exactly, but the manufacturer
                        // name ignores case, so "ACME" matches a row named "Acme".
                        if (userVO.getManufacturerPartNumber().equals(((QuoteItemManufacturerVO)vo).getManufacturerPartNumber()) && ((QuoteItemManufacturerVO)vo).getManufacturerName().equalsIgnoreCase(userVO.getManufacturerName())) {
                            node.putClientProperty("HyperElementTable.Select", true);
                            break;
                        }
                    }
                } else if (vo instanceof String) {
                    for (Iterator<BB2Node> itForTable = table.getDataBox().iterator(); itForTable.hasNext(); ) {
                        BB2Node node = itForTable.next();
                        PartManufacturerVO userVO = (PartManufacturerVO) node.getUserObject();
                        if (userVO.getManufacturerPartNumber().equals(vo)) {
                            node.putClientProperty("HyperElementTable.Select", true);
                            break;
                        }
                    }
                }
            }
        }
        
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Clearing first means rows that were unmarked since the last OK drop out of the
                // selection.
                c.clear();
                for (Iterator<BB2Node> it = table.getDataBox().iterator(); it.hasNext(); ) {
                    BB2Node node = it.next();
                    // Reads the same client property that the constructor set to mark the initial
                    // values.
                    if (node.getClientProperty("HyperElementTable.Select").equals(true)) {
                        PartManufacturerVO userVO = (PartManufacturerVO) node.getUserObject();
                        c.add(userVO);
                    }
                }
                // The subclass receives c itself, the same collection getSelectedObject returns.
                setTableValue(c, parentTable);
                getPopupMenu().setVisible(false);
            }
        });
        
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getPopupMenu().setVisible(false);
            }
        });
        
    }
    
    private HyperElementTable createTable() {
        HyperElementTable table = new HyperElementTable();
        // The column list starts with a selection column labelled from HyperElementTable.Check;
        // the manufacturer part number, ID and name columns follow it.
        ArrayList<ElementAttribute> columns = table.getSelectableAttributes(GeneralUtil.getString("HyperElementTable.Check"), true, false);

        columns.add(PickerUI.createColumn("bb2.manufacturerPartNumber", GeneralUtil.getString("PartMFGPopupButton.MFGPart"), true));
        columns.add(PickerUI.createColumn("bb2.manufacturerId", GeneralUtil.getString("PartMFGPopupButton.ID"), false));
        columns.add(PickerUI.createColumn("bb2.manufacturerName", GeneralUtil.getString("PartMFGPopupButton.Name"), false));
        
        // Rows are BB2Node objects whose user objects the constructor casts to PartManufacturerVO.
        table.registerElementClassAttributes(BB2Node.class,columns);
        table.initExtendColumn();
        table.setEditable(true);
        return table;
    }
    
    /**
     * Returns null both when no part matches pk and when the server call fails, after the
     * exception has been shown to the user. Otherwise it returns the part's manufacturer
     * collection.
     */
    private Collection<PartManufacturerVO> getPartMfgFromPartPK(PartPK pk) {
        Collection<PartManufacturerVO> result = null;
        try {
            PartVO vo = EngServerActionManager.getInstance().findPart(pk);
            
            if (vo == null) return null;
            
            result = vo.getManufacturers();
            
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        return result;
    }
    
    /**
     * @return Returns the selectedObject.
     */
    public Collection<PartManufacturerVO> getSelectedObject() {
        return c;
    }
    
    /**
     * Subclasses decide how the chosen manufacturers are written into parentTable; value is the
     * selection collection c.
     */
    public abstract void setTableValue(Object value, JTable parentTable);
}
