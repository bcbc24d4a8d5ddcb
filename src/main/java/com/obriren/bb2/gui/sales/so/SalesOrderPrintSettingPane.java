/*
 * Collects print settings for sales orders, either for the single order open in a SalesOrderUI or
 * for a collection of order numbers. Each constructor picks the mode, builds the label and control
 * rows through init, and seeds the language choice. The single-order constructor also registers
 * each option control with the superclass under a PRINT_ key. Before printing,
 * checkInputAndGetData fills the inherited data field, and the file name and dialog title follow
 * the same mode flag.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.PrintCompletedItemsComboBox;
import com.obriren.bb2.gui.swing.PrintMFGComboBox;
import com.obriren.bb2.gui.swing.PrintOverallComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.FlowLayout;
import java.util.Collection;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SalesOrderPrintSettingPane extends PrintSettingPane {
    TableLayout	layout = new TableLayout();
    JLabel lbSONumber = new JLabel();
    JLabel lbLanguage = new JLabel();
    JLabel lbPrintMFG = new JLabel();
    /**
     * Checkbox shown beside the manufacturer label in mfgPane; it is also passed to the
     * txtPrintMFG constructor and registered as an option of its own.
     */
    JCheckBox txtPrintMPN = new JCheckBox("",true) ;
    JLabel lbPrintIncotermDescription = new JLabel();
    JLabel lbPrintTransitTime = new JLabel();
    JLabel lbOverall = new JLabel();
    JLabel lbPrintCompletedItems = new JLabel();
    JLabel lbAcknowledgmentRequired = new JLabel();
    JLabel lbCertificateRequired = new JLabel();
    JLabel lbPrintComments = new JLabel();
    JLabel lbPrintPrivateNotes = new JLabel();
    JLabel lbPrintBoilerplate = new JLabel();
    JLabel lbPrintTerms = new JLabel();
    JLabel lbPrintTraceable = new JLabel();
    
    /**
     * Left-aligned flow panel with no gaps, so the manufacturer label and the MPN checkbox fill
     * one label cell of the table layout.
     */
    JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0)) ;
    
    JTextField txtSONumber = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false,txtPrintMPN) ;
    YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
    YesNoComboBox txtPrintTransitTime = new YesNoComboBox(false);
    PrintOverallComboBox txtOverall = new PrintOverallComboBox();
    PrintCompletedItemsComboBox txtPrintCompletedItems = new PrintCompletedItemsComboBox();
    YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
    YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
    YesNoComboBox txtPrintComments = new YesNoComboBox();
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
    YesNoComboBox txtPrintBoilerplate = new YesNoComboBox();
    YesNoComboBox txtPrintTerms = new YesNoComboBox(false);
    YesNoComboBox txtPrintTraceable=new YesNoComboBox(false);

    JLabel lbPrintCO = new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.PrintChangeOrder")) ;
    YesNoComboBox txtPrintCO = new YesNoComboBox(true) ;

    SalesOrderUI parent ;
    /**
     * True only when the pane is built from a collection of SO numbers; init and each
     * mode-dependent method branch on it.
     */
    boolean isPrintList = false ;
    
    /**
     * Order numbers to print in list mode; null in single-order mode.
     */
    Collection soNumbers ;

	/**
	 * Single-order mode: init runs while isPrintList is still false, so the SO number row is
	 * added, then the field and language are filled from the parent's current order.
	 */
	public SalesOrderPrintSettingPane(SalesOrderUI parent) {
		super(true);
		this.parent = parent ;
		init();
		txtSONumber.setText(parent.vo.getSalesOrderNumber()) ;
		txtLanguage.setSelectedLocal(parent.vo.getLanguage()) ;
		
		addPrintOption("PRINT_CO",txtPrintCO) ;
        addPrintOption("PRINT_MPN",txtPrintMPN) ;
        addPrintOption("PRINT_MFG",txtPrintMFG) ;
        addPrintOption("PRINT_INCOTERMDESCRIPTION",txtPrintIncotermDescription) ;
        addPrintOption("PRINT_TRANSITTIME",txtPrintTransitTime) ;
        addPrintOption("PRINT_OVERALL",txtOverall) ;
        addPrintOption("PRINT_COMPLETEDITEMS",txtPrintCompletedItems) ;
        addPrintOption("PRINT_ACKNOWLEDGMENT",txtAcknowledgmentRequired) ;
        addPrintOption("PRINT_CERTIFICATE",txtCertificateRequired) ;
        addPrintOption("PRINT_COMMENTS",txtPrintComments) ;
        addPrintOption("PRINT_PRIVATENOTES",txtPrintPrivateNotes) ;
        addPrintOption("PRINT_BOILERPLATE",txtPrintBoilerplate) ;
        addPrintOption("PRINT_TERMS",txtPrintTerms) ;
        addPrintOption("PRINT_TRACEABLE",txtPrintTraceable) ;

	}
	
	protected String getID() {
		return "SO" ;
	}
	
	/**
	 * Prints a list of SOs
	 */
	public SalesOrderPrintSettingPane(Collection soNumbers) {	
		// The flag must be set before init so that the SO number row is left out of the layout.
		isPrintList = true ;
		this.soNumbers = soNumbers ;
		init() ;
		// No order is at hand here, so the language defaults to the client's locale.
		txtLanguage.setSelectedLocal(ClientContext.getLocale()) ;
   }
	
	/**
	 * Sets label texts from the sales resource bundle and adds the components as a label followed
	 * by its control for each option; the SO number pair is added only in single-order mode.
	 */
	private void init()
	{
        this.setLayout(layout);
        lbSONumber.setText(SalesUtil.getString("SalesOrderUI.SONumber")); //$NON-NLS-1$
        lbLanguage.setText(SalesUtil.getString("SalesOrderUI.Language")); //$NON-NLS-1$
        lbPrintMFG.setText(SalesUtil.getString("SalesOrderUI.PrintMFR"));                
        txtPrintMPN.setText( SalesUtil.getString("SalesOrderUI.AndMPN") ) ;
        lbPrintIncotermDescription.setText(SalesUtil.getString("SalesOrderUI.PrintIncotermDescription"));
        lbPrintTransitTime.setText(SalesUtil.getString("SalesOrderUI.PrintTransitTime"));
        lbOverall.setText(SalesUtil.getString("SalesOrderUI.OverallLineitemDISCOUNTS"));
        lbPrintCompletedItems.setText(SalesUtil.getString("SalesOrderUI.PrintCompletedItems"));
        lbAcknowledgmentRequired.setText(SalesUtil.getString("SalesOrderUI.AcknowledgmentRequired"));
        lbCertificateRequired.setText(SalesUtil.getString("SalesOrderUI.CertificateofConformanceRequired"));
        lbPrintComments.setText(SalesUtil.getString("SalesOrderUI.PrintComments"));
        lbPrintPrivateNotes.setText(SalesUtil.getString("SalesOrderUI.PrintPrivateNotes"));
        lbPrintBoilerplate.setText(SalesUtil.getString("SalesOrderUI.PrintBoilerplate"));
        lbPrintTraceable.setText(SalesUtil.getString("SalesOrderUI.PrintTraceable"));
        lbPrintTerms.setText(SalesUtil.getString("SalesOrderUI.PrintTerms"));
        
        if( !isPrintList )
        {
            this.add(lbSONumber);
            this.add(txtSONumber);
        }
        
        this.add(lbLanguage);
        this.add(txtLanguage);
        
        this.add( lbPrintCO );
        this.add( txtPrintCO );
        
        // The manufacturer label and MPN checkbox share mfgPane, which takes the label position
        // for the manufacturer combo.
        mfgPane.add(lbPrintMFG) ;
        mfgPane.add(txtPrintMPN)  ;
        this.add(mfgPane);
        this.add(txtPrintMFG);
        this.add(lbPrintIncotermDescription);
        this.add(txtPrintIncotermDescription);
        this.add(lbPrintTransitTime);
        this.add(txtPrintTransitTime);
        this.add(lbOverall);
        this.add(txtOverall);
        this.add(lbPrintCompletedItems);
        this.add(txtPrintCompletedItems);
        this.add(lbAcknowledgmentRequired);
        this.add(txtAcknowledgmentRequired);
        this.add(lbCertificateRequired);
        this.add(txtCertificateRequired);
        this.add(lbPrintComments);
        this.add(txtPrintComments);
        this.add(lbPrintPrivateNotes);
        this.add(txtPrintPrivateNotes);
        this.add(lbPrintBoilerplate);
        this.add(txtPrintBoilerplate);
        this.add(lbPrintTerms);
        this.add(txtPrintTerms);
        this.add(lbPrintTraceable);
        this.add(txtPrintTraceable);      
        
    }
        
    /**
     * check if txtSONumber exist
     * If exist load the SO as the data needed by the superclass and return true.
     * If not exist show message and return false.
     */
	
	public boolean checkInputAndGetData() throws Exception
	{
		// In list mode data is set to the collection before the check, so a null or empty
		// collection leaves it set while showing a message and returning false.
		if( isPrintList )
		{
			data = soNumbers ;
			if(soNumbers == null || soNumbers.size() <= 0)
			{
				CommonUI.showMessage(this, SalesUtil.getString("SalesOrderUI.PleaseselectsomeSOsfirst") ) ;
				return false ;
			}
			return true ;
		}
		else
		{
	        // Runs the client trim helper over this pane's text fields before the SO number is
	        // read.
	        ClientUtil.trimWindowTextFields(this);
	        data = SalesServerActionManager.getInstance().getSalesOrderById(txtSONumber.getText());
	        // A null result from the server lookup means no order has that number; the entered
	        // number goes into the message text.
	        if (data != null) {
	            return true;
	        }
	        else {
	            //show message that SO doesn't exist
	        	CommonUI.showMessage(this, SalesUtil.getString("SalesOrderPrintSettingPane.sodoesnotexist",txtSONumber.getText() ));
	            return false;
	        }
		}    
	}
	
	
	public String getPrintFileName()
	{
		// List mode has no single order number, so a fixed name is used; otherwise the text of the
		// SO number field becomes the file name.
		if( isPrintList )
		{
			return "My_SO_Print_List" ;
		}
		else
		{
			return txtSONumber.getText() ;
		}
	}
	
	public Locale getSelectedLocale()
	{
		// Reads the language combo, which was seeded from the order's language or from the client
		// locale.
		return txtLanguage.getSelectedLocale() ;
	}
	
	public String getPrintDialogTitle()
	{
		// The title key follows the same mode flag as the file name.
		if( isPrintList )
		{
			return SalesUtil.getString("SalesOrderPrintSettingPane.SalesOrderPrintList");
		}
		else
		{
			 return SalesUtil.getString("SalesOrderPrintSettingPane.SalesOrderPrint");
		}
	}
}
