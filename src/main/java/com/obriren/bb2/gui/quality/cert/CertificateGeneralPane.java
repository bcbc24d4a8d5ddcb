/*
 * Certificate general tab that either displays a part certificate or edits it, chosen once by the
 * editable and isSerial constructor flags. init lays out a four-column grid of label/field pairs,
 * and the flags decide which widgets appear and where. setVO copies a PartCertificateVO into the
 * widgets, and getVO copies the edited values back into that same object. The open-document
 * buttons download the certificate file from the server for the kept object and show it in an
 * open-and-save dialog. Because of this, setVO must run before getVO or a button click can do
 * anything useful.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ComboBoxCertificateDescs;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.ReceiverBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WOBrowserPane;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Certificate general tab page
 */
public class CertificateGeneralPane extends JPanel {
	
    private JTextField txtSerialNumber = new DisplayTextField();
    private JTextField txtCompanyName = new DisplayTextField();
    private JTextField txtCertificateDescription = new DisplayTextField();
    private ComboBoxCertificateDescs cbCertificateDescription = new ComboBoxCertificateDescs();
    private DisplayTextField txtDate = new DisplayTextField();
    private JDatePicker picDate = new JDatePicker();
    private PartPKPane txtPart = new PartPKPane();
    private PartEditBrowersPane picPart = new PartEditBrowersPane();
    private RevisionBrowserPane txtRevision = new RevisionBrowserPane( true );
    private WOBrowserPane txtWONumber = new WOBrowserPane( true );
    private POBrowserPane txtPONumber = new POBrowserPane( true );
    private SOBrowserPane txtSONumber = new SOBrowserPane( true );
    private ReceiverBrowserPane txtReceiverNumber = new ReceiverBrowserPane( );
    private JTextField txtRefNumber = new JTextField();
    private BrowserButton btnOpenDoc = new BrowserButton();
    private BrowserButton btnOpenDocbyFile = new BrowserButton();
    private JTextField txtCertificateControlNumber = new DisplayTextField();
    private JTextArea txtComments = new JTextArea();
    private JTextField txtPartDescription = new DisplayTextField();
	DisplayTextField txtDocName = new DisplayTextField();
	DisplayTextField txtDocLength = new DisplayTextField();
    
    /**
     * The certificate set by setVO; getVO writes into this same instance, and the download
     * listeners read it at click time.
     */
    private PartCertificateVO vo;
    /**
     * Fixed at construction; picks pickers or display fields and enables or disables the browser
     * panes and text fields.
     */
    private boolean editable;
    /**
     * Fixed at construction; when true the first label reads as a serial, the description is
     * always shown as text, and the document row and both document buttons are left out.
     */
    private boolean isSerial;
    
	public CertificateGeneralPane( boolean editable , boolean isSerial ){
		this.editable = editable;
		this.isSerial = isSerial;
		init();	
	}
	
	private void init(){
        ClientUtil.setHighlightComponent(txtSerialNumber);
	    // Four columns alternate labels and fields (columns 0 and 2 are labels, 1 and 3 are
	    // fields) across nine rows, with the comments area in the last row.
	    setLayout( new TableLayoutEx(new double[] {-2,-1,-2,-1},new double[]{-2,-2,-2,-2,-2,-2,-2,-2,-1},5,5) );
	    txtComments.setRows(3);
	    txtComments.setLineWrap(true);
	    txtComments.setWrapStyleWord(true);
	    // In read-only mode the reference field keeps its own JTextField type, so it gets the
	    // underline border here to match the display fields around it.
	    if (!editable) txtRefNumber.setBorder(UnderlineBorder.INSTANCE);
	    add( new JLabel( isSerial?QualityUtil.getString( "Serialdetail.Serial" ):QualityUtil.getString( "CertificateUIGeneralPane.Certificate" ) ) , "0,0" );
	    add( txtSerialNumber , "1,0" );	    
	    add( new JLabel( QualityUtil.getString( "UpdateCertificateUI.Description" ) ) , "0,1" );
	    // Only an editable, non-serial pane gets the description combo with an add button; every
	    // other case shows the description as plain text.
	    if (editable && !isSerial){
	    	JPanel descriptionPanl = new JPanel();
	    	descriptionPanl.setLayout(new BorderLayout() );
	    	descriptionPanl.add( cbCertificateDescription , "Center" );
	    	BB2UIButton btnAdd = new BB2UIButton(IconStore.ADD_ICON);
	    	btnAdd.setToolTipText( BB2Translator.getString( "AddButton.Add" ) );
	    	btnAdd.addActionListener( new ActionListener() {
	    		public void actionPerformed(ActionEvent e) {
	    			CertificateDescriptionAddPane addPan = new CertificateDescriptionAddPane();
	    			// The add pane is given this combo, so it can refresh the list after a new
	    			// description is added.
	    			addPan.setRefreshComboBox( cbCertificateDescription );
	    			AddUI ui = AddUI.createAddDialog( addPan , QualityUtil.getString( "CertificateHomePage.AddCertificateDescription" ) );
	    			MainUI.getInstance().showTab( ui );
	    		}
	    	});
	    	descriptionPanl.add( btnAdd , "East");
	    	add( descriptionPanl , "1,1" );
	    }else{
	    	add( txtCertificateDescription , "1,1" );
	    }
	    // When editable, the part picker spans rows 3 and 4; when read-only, the part display
	    // takes row 3 only.
	    if (editable){
	    	add( picDate , "1,2" );
	    	add( picPart , "1,3,1,4" );
	    }
	    else{
	    	add( txtDate , "1,2" );
	    	add( txtPart , "1,3" );
	    }
	    add( new JLabel( QualityUtil.getString( "Serialdetail.Date" ) ) , "0,2" );
	    add( new JLabel( QualityUtil.getString( "CertificateUIGeneralPane.Part" ) ) , "0,3" );
	    // The revision row follows the part widget: row 5 when the picker fills rows 3 and 4, row
	    // 4 otherwise.
	    if (editable) {
		    add( new JLabel( QualityUtil.getString( "UpdateCertificateUI.Revision" ) ) , "0,5" );
		    add( txtRevision , "1,5" );
	    }	  
	    else {
		    add( new JLabel( QualityUtil.getString( "UpdateCertificateUI.Revision" ) ) , "0,4" );
		    add( txtRevision , "1,4" );
	    }
	    // Document name and length share row 6, which stays empty for serial panes.
	    if( !isSerial ){
	    	add( new JLabel( QualityUtil.getString( "CertificateGeneralPane.DocName" ) ) , "0,6" );
	    	JPanel docPane = new JPanel( new BorderLayout() );
	    	docPane.add( txtDocName );
	    	docPane.add( btnOpenDocbyFile, BorderLayout.EAST );
	    	add( docPane , "1,6" );
	    	btnOpenDocbyFile.addActionListener( getOpenFileActionListener() );
	    	add( new JLabel( QualityUtil.getString( "CertificateGeneralPane.DocLength" ) ) , "2,6" );
	    	add( txtDocLength , "3,6" );
	    }
	    add( new JLabel( QualityUtil.getString( "UpdateCertificateUI.Control" ) ) , "2,0" );
	    add( new JLabel( QualityUtil.getString( "Serialdetail.WO" ) ) , "2,1" );
	    add( txtWONumber , "3,1" );
	    add( new JLabel( QualityUtil.getString( "Serialdetail.po" ) ) , "2,2" );
	    add( txtPONumber , "3,2" );
	    add( new JLabel( QualityUtil.getString( "Serialdetail.so" ) ) , "2,3" );
	    add( txtSONumber , "3,3" );
	    add( new JLabel( QualityUtil.getString( "CertificateGeneralPane.Receiver" ) ) , "2,4" );
	    add( txtReceiverNumber , "3,4" );
	    add( new JLabel( QualityUtil.getString( "Serialdetail.Ref" ) ) , "2,5" );
	    add( txtRefNumber , "3,5" );
	    add( new JLabel( QualityUtil.getString( "CertificateUIGeneralPane.PartDescription" ) ) , "0,7,l,t" );	    
	    add( txtPartDescription , "1,7,3,7" );
	    add( new JLabel( QualityUtil.getString( "Serialdetail.Comments" ) ) , "0,8,l,t" );
	    add( new JScrollPane(txtComments) , "1,8,3,8" );
	    // The browser panes are switched with setEnable and the plain text widgets with
	    // setEditable, so every one of them follows the same editable flag.
	    txtRevision.setEnable(editable);
	    txtWONumber.setEnable(editable);
	    txtPONumber.setEnable(editable);
	    txtSONumber.setEnable(editable);
	    txtReceiverNumber.setEnable( editable );
	    txtRefNumber.setEditable(editable);
	    txtComments.setEditable(editable);
	    // The control-number cell holds the open-document button only for non-serial panes; each
	    // button gets its own listener instance from getOpenFileActionListener.
	    if (!isSerial) {
		    JPanel controlPane = new JPanel(new BorderLayout());
		    controlPane.add(txtCertificateControlNumber);
		    controlPane.add(btnOpenDoc,BorderLayout.EAST);
		    add(controlPane,"3,0");
		    btnOpenDoc.addActionListener(getOpenFileActionListener());
	    }else{
		    add(txtCertificateControlNumber,"3,0");	    	
	    }
	}
	
	/**
	 * Each click starts a new AbstractDetailThread. queryFromServer asks the server for the file
	 * of the current vo, through the agent built by CertificateActionManager. actionPerformed
	 * casts its argument to BB2File, stops quietly on null, and otherwise opens the file content
	 * with its extension, using the certificate number as the name.
	 */
	private ActionListener getOpenFileActionListener(){
		return new ActionListener(){
				public void actionPerformed( ActionEvent e ){
					new AbstractDetailThread( CertificateGeneralPane.this ){
						public void actionPerformed( Object vo ) throws Exception {
							BB2File file = (BB2File) vo ;
							if( file == null ){
								return ;
							}
							OpenAndSaveDialog.showOpenAndSaveDialog( parent, file.getContext() , file.getExt() , CertificateGeneralPane.this.vo.getCertificateNumber() ) ;
						}
						public Object queryFromServer() throws ServerActionException {
							return QualityServerActionManager.getInstance().downloadPartCertificateFile( CertificateActionManager.getAgentFromVO( CertificateGeneralPane.this.vo ) );
						}
					}.execute() ;
				}
		};
	}
	
    /**
     * Stores cert even when it is null, but then returns before touching any widget, so the old
     * values stay visible. One BB2Part built from the part number, type and source feeds the part
     * picker, the revision pane and the part-description lookup.
     */
    public void setVO( PartCertificateVO cert ){
    	vo = cert;
    	if (cert==null) return;    	
		BB2Part part = new BB2Part(cert.getPartNumber(),cert.getPartType(),cert.getPartFrom()) ;   	
    	txtComments.setText(cert.getComments());
    	txtCompanyName.setText(cert.getCompanyName());
    	// Uses the same editable-and-not-serial test as init, so the value always goes to the
    	// widget that was actually added.
    	if (editable && !isSerial) cbCertificateDescription.setSelectedItem(cert.getCertificateDescription());
    	else txtCertificateDescription.setText(cert.getCertificateDescription());
    	if (editable){
	    	picPart.setBB2Part( part );
    		picDate.setSelectedDate(cert.getCertificateDate());
    	}    	
    	else{
    		txtPart.setBB2Part( cert.getPartNumber(),cert.getPartType(),cert.getPartFrom());
    		txtDate.setText(cert.getCertificateDate());
    	}
    	txtPONumber.setText(cert.getPurchaseOrderNumber());
    	txtReceiverNumber.setText( cert.getReceiverNumber() );
    	txtRefNumber.setText(cert.getReferenceNumber());
    	txtRevision.setBB2Part( part , cert.getRevision() );
    	txtSerialNumber.setText(cert.getCertificateNumber());
    	txtSONumber.setText(cert.getSalesOrderNumber());
    	txtWONumber.setText(cert.getWorkerOrderNumber());
    	txtCertificateControlNumber.setText(cert.getIi() + "");
    	// A length of 0 disables both open buttons, and any other value enables them.
    	btnOpenDoc.setEnabled( cert.getDocLength() != 0 );
    	btnOpenDocbyFile.setEnabled( cert.getDocLength() != 0 );
    	// The part description is looked up on each call in the client's current language, not
    	// read from the certificate.
    	txtPartDescription.setText( PartActionManager.getPartDescription( part, ClientContext.getLanguageCode()) );    	
    	txtDocLength.setText(cert.getDocLength());
    	// If ClientUtil.isNullObject reports no extension, the bare name is shown; otherwise name
    	// and extension are joined with a dot, so "report" and "pdf" give "report.pdf".
    	if( ClientUtil.isNullObject( cert.getExtension() ) ){
    		txtDocName.setText( cert.getDocName() );
    	}else{
    		txtDocName.setText( cert.getDocName() + "." + cert.getExtension() );
    	}
    }
    
    /**
     * Returns false only when no certificate was set. Otherwise it overwrites the stored object's
     * date, part, order, receiver, revision, reference and comment fields from the widgets and
     * returns true. Company name, certificate number and control number are never written back.
     */
    public boolean getVO(){
    	if (vo==null) return false;
    	// The description is copied only for non-serial panes with a non-null, non-empty combo
    	// selection; an empty selection keeps the description the object already had.
    	if (!isSerial && !(cbCertificateDescription.getSelectedItem() == null || "".equals(cbCertificateDescription.getSelectedItem())) ) vo.setCertificateDescription(cbCertificateDescription.getSelectedItem().toString());    	
    	vo.setCertificateDate(picDate.getSelectedDate());
    	vo.setPartNumber(picPart.getPartNumber());
    	vo.setPartType(picPart.getPartType());
    	vo.setPartFrom(picPart.getPartFrom());
    	vo.setPurchaseOrderNumber(txtPONumber.getText());    
    	vo.setReceiverNumber( txtReceiverNumber.getText() );
    	vo.setRevision(txtRevision.getText());  
    	vo.setSalesOrderNumber(txtSONumber.getText());
    	vo.setWorkerOrderNumber( txtWONumber.getText() );
    	vo.setReferenceNumber( txtRefNumber.getText() );
        vo.setComments(txtComments.getText());
    	return true;
    }   
}
