/*
 * Print settings dialog for the process card. It shows the general work-instruction pane above a
 * row holding the sequence-description option and a language choice. On confirmation,
 * checkInputAndGetData validates the general pane, stores the result as the pane's data and then
 * has the generator read its fields from this pane. The generator reads mainPane and
 * txtPrintProcessCardPrintDescription directly, so these fields stay package-visible.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * PrintSettingPane
 * 
 */
public class WIProcessCardPrintSettingPane extends PrintSettingPane
{
    WorkInstructionUI parent = null;
    
    WorkInstructionPrintSettingGeneralPane mainPane = new WorkInstructionPrintSettingGeneralPane();
    /**
     * Defaults to "no". The generator prints the short descriptions only when this is set to yes.
     */
    YesNoComboBox txtPrintProcessCardPrintDescription = new YesNoComboBox(false);
    private LanguageComboBox txtLanguage = new LanguageComboBox();
    
    private WIProcessCardPrintGenerator generator;

    /**
     * Constructor
     */
    public WIProcessCardPrintSettingPane(WorkInstructionUI parent, WIProcessCardPrintGenerator generator) 
    {
    	this.parent = parent;
    	this.generator = generator;
    	
        // The components are built first; the general pane is then loaded with the parent's work
        // instruction.
        init();
        
        mainPane.setVO(parent.vo);
    }

    /**
     * Initial UI
     */
    private void init() 
    {
        setPreferredSize(new Dimension(700, 500));
        setLayout(new BorderLayout(0, 5));

        add(mainPane, BorderLayout.CENTER);        
        
        // lang combo
        JPanel langPane = new JPanel(new TableLayout(0, 5));
        add(langPane, BorderLayout.SOUTH);
        langPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.PrintProcessCardSeqDescription"))); 
        langPane.add(txtPrintProcessCardPrintDescription);
        langPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.Language"))); 
        langPane.add(txtLanguage);

		// Registers the description option under the key "PRINT_SEQ_DESCRIPTION" with the base
		// settings pane.
		addPrintOption("PRINT_SEQ_DESCRIPTION",txtPrintProcessCardPrintDescription);
    }
    
    
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.PrintSettingPane#getID()
	 */
	protected String getID() {
		return "PROCESS_CARD";
	}

	/**
     * Check input
     * @return
     * @throws Exception
     */
    public boolean checkInputAndGetData() throws Exception 
    {
        // A null result means the general pane rejected the input; nothing is stored and the
        // generator is not touched.
        Object result = mainPane.checkData();	
        if (result==null) {
        	return false;
        }
        
        // set data
        setData(result);        
        
        // init generator
        generator.initData(this);
        
        return true;
    }
    
    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.print.PrintSettingPane#getPrintDialogTitle()
     */
    public String getPrintDialogTitle() {
    	return ManufacturingUtil.getString("WorkInstructionUI.PrintProcessCard");
    }
    
    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.print.PrintSettingPane#getPrintFileName()
     */
    public String getPrintFileName() {
        // Always the part number of the parent's work instruction, unlike the generator's
        // getFileName, which prefers the work-order number.
        return parent.vo.getPk().getPartNumber();
    }    
    
    /**
     * Return selected locale
     * @return
     */
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}
}
