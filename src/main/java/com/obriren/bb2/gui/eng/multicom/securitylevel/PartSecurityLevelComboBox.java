/*
 * Drop-down of part security level ids taken from the shared level cache. Each entry shows the id
 * followed by its description. When the component's hierarchy changes after the main window
 * exists, the combo box compares its map with the current cache. If they differ, it reloads the
 * ids and keeps the old selection.
 */
package com.obriren.bb2.gui.eng.multicom.securitylevel;

import com.obriren.bb2.common.PartSecurityLevelVO;
import com.obriren.bb2.gui.MainUI;

import java.awt.Component;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class PartSecurityLevelComboBox extends JComboBox {
     /**
      * Holds the map this box was last built from, so a later comparison with the cache can detect
      * changes.
      */
     Map<String, PartSecurityLevelVO> securityLevels = null;
    public PartSecurityLevelComboBox(){
        securityLevels = PartSecurityLevelActionManger.getPartSecurityLevels();
        // Items are the map keys in cache order, so the empty key is first.
        setModel(new DefaultComboBoxModel(securityLevels.keySet().toArray(new String[0])));
        setRenderer(new DefaultListCellRenderer(){
        public Component getListCellRendererComponent(JList list,
                Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index,
                isSelected, cellHasFocus);
        if (value != null) {
        String securityLevel = value.toString();
        PartSecurityLevelVO vo = securityLevels.get(securityLevel);
        // For id "A" with description "Secret" this gives "A Secret". An id missing from the map
        // shows only the id.
        String text = securityLevel + (vo == null ? "" : " " + vo.getLevelDescription());
        
        setText(text);
        setToolTipText(text);

        }
        return this;
    }
        });
        this.addHierarchyListener(new HierarchyListener() {
        public void hierarchyChanged(HierarchyEvent e) {
            // Calling getPartSecurityLevels here reloads the cache from the server if it was
            // cleared, so the check can trigger a server call.
            if (MainUI.isInstanced()
                    && !securityLevels.equals(PartSecurityLevelActionManger.getPartSecurityLevels())) {
                         securityLevels = PartSecurityLevelActionManger.getPartSecurityLevels();
                         // The selection is read before the model is replaced, because setModel
                         // discards it.
                         String oldPartSecurityLevel = (String) getSelectedItem();
                         setModel(new DefaultComboBoxModel(securityLevels.keySet().toArray(
                         new String[0])));
                         // Restores the earlier id. If that id no longer exists, the outcome
                         // depends on DefaultComboBoxModel's handling of an item that is not in
                         // the list.
                         setSelectedItem(oldPartSecurityLevel);
                }
            }
        });
    }
    
}
