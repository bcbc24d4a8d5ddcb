/*
 * Combo box for a document's visibility: it holds the strings "", "false" and "true" as items, and
 * a custom renderer shows them as the all, company-only and public labels. Callers read the raw
 * string, so the renderer changes only what the user sees.
 */
package com.obriren.bb2.gui.doc.partdoc;

import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class DocumentPublicComboBox extends JComboBox{

    public DocumentPublicComboBox(boolean withAll) {
        super(new Object[]{"","false", "true"});
        init();
        // With withAll false the blank item is removed, leaving only "false" and "true"; the
        // no-argument constructor keeps it.
        if(!withAll) removeItem("");
    }

    public DocumentPublicComboBox() {
       this(true);
    }
    private void init() {
        this.setRenderer(new DefaultListCellRenderer() {

            public Component getListCellRendererComponent(JList list,
                    Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index,
                        isSelected, cellHasFocus);
                // Any value other than "" or "true", including "false" and a null value, falls
                // through to the company-only label.
                if ("".equals(value)) {
                    this.setText(GeneralUtil.getString("General.ALL"));
                }else if ("true".equals(value)) {
                    this.setText(GeneralUtil.getString("DocumentPublicComboBox.Public"));
                }else{
                    this.setText(GeneralUtil.getString("DocumentPublicComboBox.CompanyOnly"));

                }
                return this;
            }
        });
    }
}
