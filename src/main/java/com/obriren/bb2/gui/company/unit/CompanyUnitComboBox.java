/*
 * Offers all company units from the CompanyUnitActionManager cache and preselects the current
 * user's own unit. Items render as "id - name", with a tooltip showing name, type and comments. A
 * hierarchy listener reloads the model when the cached collection no longer equals the one held
 * here, and it keeps the current selection when it does. getPreferredSize fixes the width at 100
 * in compact mode while keeping the natural height.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.security.user.UserActionManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import twaver.swing.TComboBox;

public class CompanyUnitComboBox extends TComboBox {

    /**
     * The no-argument constructor passes true, so compact width is the default.
     */
    private boolean compactSize = true;

    /**
     * The collection the current model was built from; it is compared with the cache to detect
     * changes.
     */
    private Collection<CompanyUnitVO> units = null;

    public CompanyUnitComboBox() {
        this(true);
    }

    public CompanyUnitComboBox(boolean compactSize) {
        super();
        this.compactSize = compactSize;
        units = CompanyUnitActionManager.getAllCompanyUnits();        
        setModel(new DefaultComboBoxModel(new Vector(units)));
        // A DefaultComboBoxModel built from a non-empty vector starts with its first item
        // selected. That item stays selected if no unit matches the user's id.
        setSelectedCompanyUnitID(UserActionManager.getCompanyUnitBySelf());
        setRenderer(new DefaultListCellRenderer() {

            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof CompanyUnitVO) {
                    CompanyUnitVO vo = (CompanyUnitVO) value;
                    String text = vo.getId();
                    if (vo.getName() != null) {
                        // A name equal to "DefaultCompanyUnit" once spaces are removed and case is
                        // ignored is shown translated, via key
                        // "CompanyUnitComboBox.DefaultCompanyUnit". Other names appear as they
                        // are, and a null name leaves only the id.
                        if (vo.getName().replaceAll(" ", "").equalsIgnoreCase("DefaultCompanyUnit")) {
                            text = text + " - " + BB2Translator.getString(new StringBuilder("CompanyUnitComboBox.").append(vo.getName().replaceAll(" ", "")).toString());
                        } else {
                            text = text + " - " + vo.getName();
                        }
                    }
                    setText(text);
                    String tip = "<html>" + vo.getName();
                    // Type and comments are added as extra <br> lines only when they are not
                    // blank.
                    if (vo.getType() != null && !vo.getType().trim().isEmpty()) {
                        tip = tip + "<br>" + vo.getType();
                    }
                    if (vo.getComments() != null && !vo.getComments().trim().isEmpty()) {
                        tip = tip + "<br>" + vo.getComments();
                    }
                    setToolTipText(tip);
                }
                return this;
            }

        });
        addHierarchyListener(new HierarchyListener() {

            public void hierarchyChanged(HierarchyEvent e) {
                // The check is skipped until the main window exists. Calling getAllCompanyUnits
                // may trigger a server load when the cache was cleared.
                if(MainUI.isInstanced()){
                    if(!units.equals(CompanyUnitActionManager.getAllCompanyUnits())){
                        units = CompanyUnitActionManager.getAllCompanyUnits();
                        // The old selection is read before setModel replaces the model, so it can
                        // be restored on the new one.
                        CompanyUnitVO oldUnit = (CompanyUnitVO)getSelectedItem();
                        setModel(new DefaultComboBoxModel(new Vector(units)));
                        setSelectedItem(oldUnit);
                    }   
                }
            }
        });
    }

    
    public void setSelectedCompanyUnitID(String unitID) {
        setCompanyUnitID(unitID);
    }

    /**
     * Matches ids ignoring case and selects the first match. If there is no match, or the id is
     * null, the selection stays as it was.
     */
    public void setCompanyUnitID(String unitID) {
        for (int i = 0; i < getItemCount(); i++) {
            Object item = getItemAt(i);
            if (item instanceof CompanyUnitVO) {
                CompanyUnitVO vo = (CompanyUnitVO) item;
                if (vo.getId().equalsIgnoreCase(unitID)) {
                    setSelectedIndex(i);
                    return;
                }
            }
        }
    }

    public CompanyUnitVO getSelectedCompanyUnitVO() {
        return getCompanyUnitVO();
    }

    /**
     * Returns null when nothing is selected or the selected item is not a CompanyUnitVO.
     */
    public CompanyUnitVO getCompanyUnitVO() {
        Object value = getSelectedItem();
        if (value instanceof CompanyUnitVO) {
            return (CompanyUnitVO) value;
        }
        return null;
    }

    @Override
    public Dimension getPreferredSize() {
        if (compactSize) {
            Dimension oldSize = super.getPreferredSize();
            return new Dimension(100, oldSize.height);
        } else {
            return super.getPreferredSize();
        }
    }


}
