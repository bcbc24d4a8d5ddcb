/*
 * Combo box listing the asset types returned by the accounting server action manager, displayed as
 * id and name, with selection by id. The items are loaded once in the constructor, so later server
 * changes appear only in a newly built box.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.AssetTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.Component;
import java.util.Collection;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class AssetTypeComboBox extends JComboBox {
    public AssetTypeComboBox() {
        super();
        try {
            Collection<AssetTypeVO> list =
                    AccountingServerActionManager.getInstance().findAllAssetTypes(0, Integer.MAX_VALUE);
            // A null result, or a ServerActionException that is shown to the user, leaves the
            // default empty model in place.
            if (list != null) {
                setModel(new DefaultComboBoxModel(new Vector(list)));
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index,
                                                          boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // Asset types render as "id - name", or only the id when the name is null; other
                // values keep the default text.
                if (value instanceof AssetTypeVO) {
                    AssetTypeVO vo = (AssetTypeVO)value;
                    String text = vo.getId();
                    if (vo.getName() != null) {
                        text = text + " - " + vo.getName();
                    }
                    setText(text);
                }
                return this;
            }
        });
    }

    public AssetTypeVO getSelectedAssetType() {
        return (AssetTypeVO)getSelectedItem();
    }

    public void setSelectedAssetType(String id) {
        setAssetType(id);
    }

    /**
     * Selects the first item whose id matches ignoring case, so "ab" selects an item with id "AB";
     * when nothing matches, the current selection stays unchanged.
     */
    public void setAssetType(String id) {
        for (int i = 0; i < getItemCount(); i++) {
            Object item = getItemAt(i);
            if (item instanceof AssetTypeVO) {
                AssetTypeVO vo = (AssetTypeVO)item;
                if (vo.getId().equalsIgnoreCase(id)) {
                    setSelectedIndex(i);
                    return;
                }
            }
        }
    }
}
