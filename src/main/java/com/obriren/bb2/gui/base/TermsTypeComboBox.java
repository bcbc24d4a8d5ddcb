/*
 * Combo box of the four fixed terms-type codes SO, PO, QT and AR. The renderer swaps each
 * non-blank code for its translated label, while the model and selection keep the codes.
 */
package com.obriren.bb2.gui.base;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class TermsTypeComboBox extends JComboBox{
    public TermsTypeComboBox(){
        super(new String[]{"SO", "PO", "QT", "AR"});
        setRenderer(new DefaultListCellRenderer(){

            @Override
            public Component getListCellRendererComponent(JList list,
                    Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected,
                        cellHasFocus);
                if(value != null && !"".equals(value.toString())){
                    setText(TermsTypeComboBox.getLabelString(value.toString()));
                }
                return this;
            }
            
        });
    }
    
    public static String getLabelString(String value){
        // Spaces are removed for the key, so "SO" looks up "TermsTypeComboBox.SO". When
        // GeneralUtil returns the key itself, the code is shown unchanged. A null value throws
        // here, which the renderer guards against.
        String s = new StringBuilder("TermsTypeComboBox.").append(value.replaceAll(" ", "")).toString();
        String text = GeneralUtil.getString(s);
        if(s.equals(text)){
            return value;
        }else{
            return text;
        }
    }
    
}
