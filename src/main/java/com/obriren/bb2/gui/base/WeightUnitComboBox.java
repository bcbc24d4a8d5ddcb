/*
 * Lists the company's weight units from CompanySettingConst with an empty entry inserted first,
 * and is not editable. If no units are configured, only the empty entry is added to the default
 * model.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.company.CompanySettingConst;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class WeightUnitComboBox extends JComboBox
{
    private boolean editable = false;

    public WeightUnitComboBox()
    {
        init();
    }

    public void init()
    {
        if(CompanySettingConst.getWeightUnit()!= null){
        DefaultComboBoxModel model = new DefaultComboBoxModel(CompanySettingConst.getWeightUnit());
        setModel(model);        
        }
        this.insertItemAt("", 0);
        this.setEditable(editable);
    }

}
