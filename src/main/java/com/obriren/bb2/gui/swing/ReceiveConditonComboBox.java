/*
 * Combo box listing four receive-condition constants and showing each as a localized label;
 * getLabelString, which ReceiveConditonTextField also calls, turns a raw value into that label or
 * falls back to the raw text.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class ReceiveConditonComboBox extends JComboBox {
    public ReceiveConditonComboBox(){
        super(new String[] { Constant.ReceiveCondition.NOT_CHECKED,
                Constant.ReceiveCondition.NO_DAMAGE_NOTICE,
                Constant.ReceiveCondition.OUTSIDE_DAMAGE_NOTICE,
                Constant.ReceiveCondition.SENT_TO_QC });
        setRenderer(new DefaultListCellRenderer(){
            public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if(value != null){
                    // Only the shown text changes; the items stay the raw constants, so
                    // getSelectedItem still returns them.
                    setText(getLabelString(value.toString()));
                }
                return this;
            }
        });
    }
    
    public static String getLabelString(String text) {

        // Spaces and slashes are dropped to form the key, e.g. "A B/C" looks up
        // "ReceiveConditonComboBox.ABC".
        String str = text.replaceAll(" ", "");
        str = str.replaceAll("/", "");
        String key = "ReceiveConditonComboBox." + str;
        String res = GeneralUtil.getString(key);
        // A lookup that returns the key unchanged counts as having no label.
        if (res.equals(key)) {
            return text;
        } else {
            return res;
        }

    }
}
