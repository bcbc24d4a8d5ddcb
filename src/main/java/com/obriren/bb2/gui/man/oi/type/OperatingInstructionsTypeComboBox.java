/*
 * Combo box listing all operating-instruction types from the shared cache, optionally headed by a
 * placeholder entry with a null id that renders as the localized "all" text. Whenever its
 * component hierarchy changes while the main UI exists, it re-reads the cache. If that map differs
 * from the one it holds, it rebuilds the model and reapplies the previous selection. In this way
 * types added or deleted elsewhere, which clear the cache, appear without recreating the box.
 */
package com.obriren.bb2.gui.man.oi.type;

import com.obriren.bb2.common.OperatingInstructionsTypeVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;

import java.awt.Component;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import twaver.swing.TComboBox;

public class OperatingInstructionsTypeComboBox extends TComboBox {

    /**
     * The map the current model was built from, compared against the cache to detect changes.
     */
    private Map<Integer, OperatingInstructionsTypeVO> cache = null;

    public OperatingInstructionsTypeComboBox() {
        this(true);
    }

    public OperatingInstructionsTypeComboBox(final boolean withAll) {
        super();
        cache = OperatingInstructionsTypeActionManager.getTypeCache();
        setModel(new DefaultComboBoxModel(new Vector(cache.values())));
        if (withAll) {
            OperatingInstructionsTypeVO emptyVo = new OperatingInstructionsTypeVO();
            emptyVo.setIi(null);
            emptyVo.setDescription("");
            // The default model already selects the first real type, so after the placeholder is
            // inserted at index 0 the explicit setSelectedIndex(0) is needed to select it.
            insertItemAt(emptyVo, 0);
            setSelectedIndex(0);
        }

        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof OperatingInstructionsTypeVO) {
                    OperatingInstructionsTypeVO operatingInstructionsType = (OperatingInstructionsTypeVO) value;
                    String text = operatingInstructionsType.getDescription();
                    // A null id marks the placeholder, whose empty description is replaced by the
                    // localized "all" label.
                    if (operatingInstructionsType.getIi() == null) {
                        text = ManufacturingUtil.getString("OperatingInstructionsTypeComboBox.ALL");
                    }
                    setText(text);
                    setToolTipText(text);
                }
                return this;
            }
        });

        addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                if (MainUI.isInstanced()) {
                    // getTypeCache reloads from the server if the cache was cleared, so this
                    // comparison can cost a server round trip on the first hierarchy change after
                    // a clear.
                    if (!cache.equals(OperatingInstructionsTypeActionManager.getTypeCache())) {
                        cache = OperatingInstructionsTypeActionManager.getTypeCache();
                        // Read before setModel, while the old model still holds the selection.
                        OperatingInstructionsTypeVO oldSelectedObject = getSelectedType();
                        setModel(new DefaultComboBoxModel(new Vector(cache.values())));
                        if (withAll) {
                            OperatingInstructionsTypeVO emptyVo = new OperatingInstructionsTypeVO();
                            emptyVo.setIi(null);
                            emptyVo.setDescription("");
                            insertItemAt(emptyVo, 0);
                        }
                        setSelectedItem(oldSelectedObject);
                    }
                }
            }
        });
    }

    public OperatingInstructionsTypeVO getSelectedType() {
        return (OperatingInstructionsTypeVO) this.getSelectedItem();
    }

    public void setSelectedType(Integer ii) {
        // A null id leaves the selection as it is, so this method never selects the placeholder.
        // Otherwise the first item with an equal id is selected, and with no match the selection
        // is unchanged.
        if (ii == null) {
            return;
        }
        for (int i = 0; i < this.getItemCount(); i++) {
            OperatingInstructionsTypeVO type = (OperatingInstructionsTypeVO) this.getItemAt(i);
            if (ii.equals(type.getIi())) {
                this.setSelectedIndex(i);
                break;
            }
        }
    }

}
