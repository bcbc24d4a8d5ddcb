/*
 * Table cell editor whose button opens a company-unit account picker and, when a choice is
 * confirmed, writes it as companyUnitId.accountNumber into the cell value and button text. When
 * the picker is confirmed with nothing selected, the text the cell held when editing began is
 * kept.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CompanyUnitAccountVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.unit.CompanyUnitPickerUI;

import java.awt.Component;

import javax.swing.JTable;

import twaver.table.editor.ButtonEditor;

public class CompanyUnitAccountEditor extends ButtonEditor {

    /**
     * Holds the cell value as text from when editing began, for the case where the picker is
     * confirmed with nothing selected.
     */
    private String text="";
    public CompanyUnitAccountEditor() {
        super();
    }

    public void editPerformed() {
        CompanyUnitPickerUI dig = new CompanyUnitPickerUI(ClientUtil.getWindowForComponent(this.button), true);
        dig.setVisible(true);
        if (dig.isCanceled()) {
          return;
        }
        CompanyUnitAccountVO vo = dig.getSelectedChartOfAccount();
        if(vo != null) {
          // Example: company unit "10" and account "4000" give "10.4000".
          value = vo.getPk().getCompanyUnitId() + "." + vo.getPk().getAccountNumber();
        } else {
          value = text;
        }
        if (value != null) {
          button.setText(value.toString());
        }
    }

    public void okPerformed() {
    }

    public void cancelPerformed() {
    }
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
                                               boolean isSelected, int row, int column) {
        // A null cell value is kept as "", so the fallback above never writes null.
        text=value == null ? "" : value.toString();
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }


}
