/*
 * Offers every engineering group id as a choice and shows each as the id followed by the group's
 * name from the shared cache in PartOrganizationActionManger. The model holds only id strings, and
 * names are looked up in the engGroups map at render time. When the component's hierarchy changes
 * while the main UI exists, it compares its map with the current cache. If they differ, it
 * rebuilds the model and puts back the previous selection.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupVO;
import com.obriren.bb2.gui.MainUI;

import java.awt.Component;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class PartOrganizationComboBox extends JComboBox {

    /**
     * The map the model was built from, kept so the renderer and the change check both use the
     * same snapshot.
     */
    Map<String, EngGroupVO> engGroups = null;

    /**
     * Default Constructor.
     */
    public PartOrganizationComboBox() {
        engGroups = PartOrganizationActionManger.getEngGroups();
        setModel(new DefaultComboBoxModel(engGroups.keySet().toArray(
        	new String[0])));
        setRenderer(new DefaultListCellRenderer() {

            @Override
            public Component getListCellRendererComponent(JList list,
                                                          Object value,
                                                          int index,
                                                          boolean isSelected,
                                                          boolean cellHasFocus) {
                super.getListCellRendererComponent(
                    list,
                    value,
                    index,
                    isSelected,
                    cellHasFocus);
                if (value != null) {
                    String organization = value.toString();

                    EngGroupVO vo = (EngGroupVO) engGroups.get(organization);
                    // Example: id "E1" whose group is named "Design" renders as "E1 Design"; an id
                    // missing from the map renders as "E1" alone.
                    String text = organization
                        + (vo == null ? "" : new StringBuilder(" ").append(
                            vo.getName()).toString());
                    this.setText(text);
                    this.setToolTipText(text);
                }
                return this;
            }

        });

        PartOrganizationComboBox.this.addHierarchyListener(new HierarchyListener() {

            public void hierarchyChanged(HierarchyEvent e) {
                // Reload the model when the cached engineering groups have
                // changed, keeping the current selection.
                if (MainUI.isInstanced()) {
                	// Map equality compares contents, so after clearCache a reloaded but equal map
                	// leaves the model untouched.
                	if(!engGroups.equals(PartOrganizationActionManger.getEngGroups())){               
                    	engGroups = PartOrganizationActionManger.getEngGroups();
                    
                    	// The selection is read before setModel replaces the model, and it is set
                    	// again afterwards.
                    	String oldPartOrganization = (String)PartOrganizationComboBox.this
                    			.getSelectedItem();   
                    
                    	PartOrganizationComboBox.this.setModel(new DefaultComboBoxModel(engGroups
                    			.keySet().toArray(new String[0])));
                    	PartOrganizationComboBox.this.setSelectedItem(oldPartOrganization);
                	}
                }
            }

        });
    }
}
