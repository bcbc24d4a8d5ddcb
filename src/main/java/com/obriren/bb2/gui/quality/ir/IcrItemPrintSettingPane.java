/*
 * Builds the print options pane for an inspection conformance report item, where the user picks
 * one of two print types, whether to include inspection items, and an output language. Choosing
 * the storage certification type locks the report format to PDF and disables the items checkbox;
 * choosing the general type unlocks both. The dialog title, the file name and the locale come from
 * the parent detail UI's loaded item and the language combo box.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintFormatItem;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class IcrItemPrintSettingPane extends PrintSettingPane{
    IcrItemDetailUI parent = null;
    
    JRadioButton jrbPrintGeneral = new JRadioButton(QualityUtil.getString("IcrPrintSettingPane.PrintGeneralInformation"));
    JRadioButton jrbPrintStoragecertification = new JRadioButton(QualityUtil.getString("IcrPrintSettingPane.PrintStorageCertification"));
    
    ButtonGroup group = new ButtonGroup();

    LanguageComboBox txtLanguage = new LanguageComboBox();
    JLabel lbLanguage = new JLabel(AccountingUtil.getString("APPrintSettingPane.Language"));
    JCheckBox cbPrintItems = new JCheckBox("", false);
    JLabel lbPrintItems = new JLabel(QualityUtil.getString("IcrPrintSettingPane.InspectionItems"));
    
    public IcrItemPrintSettingPane(IcrItemDetailUI parent) {
        super(true);
        this.parent = parent;
        
        setLayout(new TableLayout());
        
        // The check between the two adds runs when neither button can yet be selected, so the
        // general type always starts as the default choice and exactly one button is selected
        // within the group.
        group.add(jrbPrintGeneral);
        if(!jrbPrintGeneral.isSelected() && !jrbPrintStoragecertification.isSelected())
            jrbPrintGeneral.setSelected(true);
        group.add(jrbPrintStoragecertification);
        
        add(new JLabel(QualityUtil.getString("IcrPrintSettingPane.SelectPrintType")));
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(jrbPrintGeneral);
        panel.add(jrbPrintStoragecertification, BorderLayout.SOUTH);
        add(panel);
        
        add(lbPrintItems);
        add(cbPrintItems);
        
        add(lbLanguage);
        add(txtLanguage);
         
        // Storage certification only goes out as PDF, so the format combo inherited from the base
        // pane is forced to PDF and locked, and the item checkbox is disabled along with it.
        jrbPrintStoragecertification.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                if(jrbPrintStoragecertification.isSelected()){
                    cbPrintItems.setEnabled(false);
                    cbReportType.setSelectedItem(PrintFormatItem.PDF_FORMAT);
                    cbReportType.setEnabled(false);
                }
            }
        });
        
        // Selecting the general type re-enables both controls, but the format left behind by the
        // storage choice stays selected until the user changes it.
        jrbPrintGeneral.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                if(jrbPrintGeneral.isSelected()){
                    cbPrintItems.setEnabled(true);
                    cbReportType.setEnabled(true);
                }
            }
        });
        
        // The string keys tie each radio button to a print option in the base pane and are used
        // exactly as written here.
        addPrintOption("GENERL", jrbPrintGeneral);
        addPrintOption("STORAGE", jrbPrintStoragecertification);
    }
    
    @Override
    public boolean checkInputAndGetData() throws Exception {
        // No input is checked; printing always goes ahead.
        return true;
    }

    @Override
    public String getPrintDialogTitle() {
        // Requires the parent's vo to hold an item with a key, because the ICR number is read
        // through that chain with no null checks.
        return parent.vo.getItem().getPk().getIcrNumber();
    }

    
    @Override
    public String getPrintFileName() {
        // The output file gets the same ICR number as the dialog title.
        return parent.vo.getItem().getPk().getIcrNumber();
    }

    @Override
    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

}
