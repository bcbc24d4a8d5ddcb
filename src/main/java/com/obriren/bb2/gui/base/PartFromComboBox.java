/*
 * Offers two fixed part sources, inventory and tool room, keeping the raw English strings in the
 * model and showing translated labels through a custom renderer. isSelectToolRoom checks the raw
 * selected item, so the translation never affects it.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import twaver.swing.TComboBox;

/**
 * <pre>
 *  This combo box is used to select part from, inventory or tool room.
 * </pre> 
 */
public class PartFromComboBox extends TComboBox {

    public PartFromComboBox() {
        super();
        init();
    }

    private void init() {
        String[] from = new String[2];
        from[0] ="INVENTORY";
        from[1] ="TOOL ROOM";
        DefaultComboBoxModel model = new DefaultComboBoxModel(from);
        setModel(model);
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(
                JList list,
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
                // The translation key is "DrawingTypeComboBox." plus the value as returned by
                // ClientUtil.replaceStringNew(value, " ", "_"). A null value keeps whatever text
                // the default renderer set.
                if (value != null) {
                    String key=ClientUtil.replaceStringNew(value.toString(), " ", "_");
                    setText(BB2Translator.getString("DrawingTypeComboBox." + key));
                }
                return this;
            }
        });
    }
    
    /**
     * Compares against the model string, so it is false when nothing is selected.
     */
    public boolean isSelectToolRoom(){
    	return "TOOL ROOM".equals(this.getSelectedItem());
    }
}
