/*
 * Builds the print-settings form for the accounts receivable aging report, starting each filter
 * field from the report window's control pane so a printout begins with the filters shown on
 * screen. The constructor adds the form's components, copies their initial values from
 * parent.getUpPane(), and takes the page range and page length from the list's paging pane.
 * checkInputAndGetData later copies the include and exclude IDs, the as-of flag and the date into
 * fields, and the getters expose them to the print generator. Those getters return null or false
 * until it has run, unless a setter filled them first.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.CustomerVendorIDsPane;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintListSettingUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ARAgingReportPrintSettingPane extends PrintSettingPane
{
	/**
	 * Holds the None, Invoice and Line Item radio buttons so that selecting one deselects the
	 * others.
	 */
	private ButtonGroup	buttonGroup = new ButtonGroup();
	/**
	 * Report window whose control pane and list supply the starting values; it is set in the
	 * constructor before any of them is read.
	 */
	ARAgingReportUI	parent;
	private	CustomerVendorIDsPane	txtExclude;
	private	CustomerVendorIDsPane	txtInclude = new CustomerVendorIDsPane();
	private	JCheckBox				txtAsof = new JCheckBox();
	private	LanguageComboBox		txtLanguage = new LanguageComboBox();
	
	private JDatePicker txtDate = new JDatePicker();
	/**
	 * Note text read from the control pane's resource key and shown in a label at the bottom of
	 * the form.
	 */
	private	String	note = AccountingUtil.getString( "ARAgingControlPane.Note" );
	
	private JRadioButton	txtNone = new JRadioButton();
	private JRadioButton	txtInvoice = new JRadioButton();
	private JRadioButton	txtLineItem = new JRadioButton();
	
	/**
	 * Page range chooser, built from the list's current page and page count at construction.
	 */
	PrintListSettingUI.PrintRangePane	rangePane;
	
	/**
	 * Rows per page of the report list, copied from its paging pane near the end of the
	 * constructor.
	 */
	int		pageLength = 0;
	
	/**
	 * Whether to print customer terms.
	 */
	YesNoComboBox cbPrintCustomerTerms = new YesNoComboBox( false );
	JLabel lbPrintCustomerTerms = new JLabel( AccountingUtil.getString( "ARAgingReportPrintSettingPane.PrintCustomerTerms" ) );
	/**
	 * Whether to print average days to pay.
	 */
	YesNoComboBox cbPrintAvgDaysToPay = new YesNoComboBox( false );
	JLabel lbPrintAvgDaysToPay = new JLabel( AccountingUtil.getString( "ARAgingReportPrintSettingPane.PrintAvgDaysToPay" ) );
	
	/**
	 * Snapshot of the form taken by checkInputAndGetData; these stay null or false until that call
	 * or a setter fills them.
	 */
	private String[]	includeIds;
	private String[]	excludeIds;
	private boolean		isAsof;
	private	Date		asDate;

	
	public ARAgingReportPrintSettingPane( ARAgingReportUI	reportUI )
	{
		super( true );
		parent = reportUI;
		
		// Created first because it reads the current page and page count from the list; it is
		// added to the form only near the end.
		rangePane = new PrintListSettingUI.PrintRangePane(
			reportUI.getList().getPagingPane().getCurrentPage(), reportUI.getList().getPagingPane().getPageCount(), true );
		
	    JLabel includeCustomerIdLabel = new JLabel();
	    includeCustomerIdLabel.setText( AccountingUtil.getString( "ARAgingReportPrintSettingPane.IncludeCustomerID" ));
	    add( includeCustomerIdLabel );
	    add( txtInclude );
	    // Copies the text rather than the parsed IDs, so any text the user typed on screen appears
	    // unchanged here.
	    txtInclude.setText( parent.getUpPane().getTxtIncludeIDS().getText() );
	    
	    JLabel excludeCustomerIdLabel = new JLabel();
	    excludeCustomerIdLabel.setText( AccountingUtil.getString( "ARAgingReportPrintSettingPane.ExcludeCustomerID" ));
	    add( excludeCustomerIdLabel );
	    txtExclude = new CustomerVendorIDsPane( );
	    add( txtExclude );
	    txtExclude.setText( parent.getUpPane().getTxtExcludeIDS().getText() );
	    
	    // Right-to-left orientation puts the check box after its label text.
	    txtAsof.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
	    txtAsof.setText( AccountingUtil.getString( "ARAgingReportPrintSettingPane.ASofDate" ));
	    txtAsof.setSelected( parent.getUpPane().getTxtASof().isSelected() );
	    add( txtAsof );
	    
	    // Starts with the date chosen in the control pane, whether or not the as-of box is ticked.
	    txtDate.setSelectedDate( parent.getUpPane().getTxtDate().getSelectedDate() );
	    add( txtDate );
	    
	    JLabel detailLabel = new JLabel();
		detailLabel.setText( AccountingUtil.getString( "ARAgingReportPrintSettingPane.Detail" ));
		add( detailLabel );
		
		// Zero gaps and left alignment keep the three detail radio buttons together in one row
		// inside a single form cell.
		JPanel buttonPanel = new JPanel();
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setVgap( 0 );
		flowLayout.setHgap( 0 );
		flowLayout.setAlignment( FlowLayout.LEFT );
		buttonPanel.setLayout( flowLayout );
		add( buttonPanel );
		
		// The terms and average-days options are only offered for the summary (no detail) report
		txtNone.addItemListener( new ItemListener()
		{
			public	void	itemStateChanged( ItemEvent e )
			{
				lbPrintCustomerTerms.setVisible( txtNone.isSelected() );
				cbPrintCustomerTerms.setVisible( txtNone.isSelected() );
				lbPrintAvgDaysToPay.setVisible( txtNone.isSelected() );
				cbPrintAvgDaysToPay.setVisible( txtNone.isSelected() );
			}
		} );
		
		txtNone.setText( AccountingUtil.getString( "ARAgingControlPane.None" ));
		txtNone.setSelected( true );
		this.buttonGroup.add( this.txtNone );
		buttonPanel.add( txtNone );
	    txtNone.setSelected( parent.getUpPane().getTxtNone().isSelected() );
		
		txtInvoice.setText( AccountingUtil.getString( "ARAgingReportPrintSettingPane.Invoice" ));
		this.buttonGroup.add( this.txtInvoice );
		buttonPanel.add( txtInvoice );
	    txtInvoice.setSelected( parent.getUpPane().getTxtInvoice().isSelected() );
		
		txtLineItem.setText( AccountingUtil.getString( "ARAgingReportPrintSettingPane.LineItem" ));
		this.buttonGroup.add( this.txtLineItem );
		buttonPanel.add( txtLineItem );
	    txtLineItem.setSelected( parent.getUpPane().getTxtLineItem().isSelected() );
	    
		add( lbPrintCustomerTerms );
		add( cbPrintCustomerTerms );
		add( lbPrintAvgDaysToPay );
		add( cbPrintAvgDaysToPay );
	    
	    JLabel languageLabel = new JLabel();
	    languageLabel.setText( AccountingUtil.getString( "ARAgingReportPrintSettingPane.Language" ) + " " );
	    add( languageLabel );
	    add( txtLanguage );
	    
	    JLabel rangeLabel = new JLabel();
	    rangeLabel.setText( AccountingUtil.getString( "ARAgingReportPrintSettingPane.PrintRange" ) + " " );
		add( rangeLabel );
		add( rangePane );
		
	    // Read after the range pane is built, from the same paging pane.
	    pageLength = parent.getList().getPagingPane().getPageLength();
	    
	    setLayout( new TableLayout() );
		JPanel labelPanel = new JPanel();
		labelPanel.setLayout( new BorderLayout() );
		// The empty label keeps the note panel in step with the label-then-field order of the
		// components above.
		add( new JLabel( "" ) );
		add( labelPanel );
	    JLabel noteLabel = new JLabel();
	    noteLabel.setText( this.note );
		labelPanel.add( noteLabel );
	}

	@Override
	public	String	getPrintFileName()
	{
		return "AccountsReceivableAgingReport";
	}

	/**
	 * Performs no validation and always returns true. It copies the current widget values into the
	 * snapshot fields that the generator reads through the getters. An exception from getIDs
	 * propagates to the caller.
	 */
	@Override
	public	boolean	checkInputAndGetData()
		throws Exception
	{
		includeIds = txtInclude.getIDs();
		excludeIds = txtExclude.getIDs();
		isAsof = txtAsof.isSelected();
		asDate = this.txtDate.getSelectedDate();
		
		return true;
	}

	/**
	 * The locale comes from the language combo box on this form, not from the control pane.
	 */
	@Override
	public	Locale	getSelectedLocale()
	{
		return txtLanguage.getSelectedLocale();
	}
	
	@Override
	public String getPrintDialogTitle()
	{
		return AccountingUtil.getString( "ARAgingReportPrintSettingPane.AccountsReceivableSummaryAgingReport" );
	}

	public JRadioButton getTxtInvoice()
	{
		return txtInvoice;
	}

	/**
	 * Only replaces the field. The button on the form and in the group stays as it was, while the
	 * None listener reads whichever button the field holds.
	 */
	public void setTxtInvoice( JRadioButton txtInvoice )
	{
		this.txtInvoice = txtInvoice;
	}

	public JRadioButton getTxtLineItem()
	{
		return txtLineItem;
	}

	public void setTxtLineItem( JRadioButton txtLineItem )
	{
		this.txtLineItem = txtLineItem;
	}

	public JRadioButton getTxtNone()
	{
		return txtNone;
	}

	public void setTxtNone( JRadioButton txtNone )
	{
		this.txtNone = txtNone;
	}

	/**
	 * Returns the date captured by the last checkInputAndGetData or setAsDate call.
	 */
	public Date getAsDate()
	{
		return asDate;
	}

	public void setAsDate( Date asDate )
	{
		this.asDate = asDate;
	}

	public String[] getExcludeIds()
	{
		return excludeIds;
	}

	public void setExcludeIds( String[] excludeIds )
	{
		this.excludeIds = excludeIds;
	}

	public String[] getIncludeIds()
	{
		return includeIds;
	}

	public void setIncludeIds( String[] includeIds )
	{
		this.includeIds = includeIds;
	}

	public boolean isAsof()
	{
		return isAsof;
	}

	public void setAsof( boolean isAsof )
	{
		this.isAsof = isAsof;
	}

	public PrintListSettingUI.PrintRangePane getRangePane()
	{
		return rangePane;
	}

	/**
	 * Returns the value captured at construction; later paging changes are not reflected.
	 */
	public int getPageLength()
	{
		return pageLength;
	}
}
