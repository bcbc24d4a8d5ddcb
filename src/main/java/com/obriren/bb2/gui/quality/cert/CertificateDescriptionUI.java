/*
 * Shows one certificate description in a read-only window. init builds a single General tab
 * holding the ID field and a wrapped, non-editable description area, with a help/edit/close button
 * bar below it. setVO fills those fields and keeps the value object. The update button opens an
 * edit view through CertificateDescriptionActionManager using the id of that kept object, so setVO
 * has to be called with a non-null object before the button is pressed.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.common.CertificateDescriptionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Displays a certificate description
 */
public class CertificateDescriptionUI extends ClientUI {
	
	BorderLayout borderLayout1 = new BorderLayout();

	JPanel mainPane = new JPanel();
	
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,edit|close");
	JTabbedPane tabPane = new JTabbedPane();
	BorderLayout mainPaneLayout = new BorderLayout();
	/**
	 * Value object last given to setVO; the update button's listener reads its id when clicked,
	 * not when the listener is created.
	 */
	CertificateDescriptionVO vo = null;
    JPanel pane = new JPanel();
    TableLayout paneLayout = new TableLayout( true ) ;
    JLabel jLabel1 = new JLabel();
    JTextField txtID = new DisplayTextField();
    JLabel jLabel2 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtDescription = new JTextArea();
	
	/**
	 * init runs first, so every component already exists and is placed when ClientUtil.setupWindow
	 * is called.
	 */
	public CertificateDescriptionUI() {
		init() ;
		ClientUtil.setupWindow( this ) ;
	}
	
	private void init() {
		this.setLayout(borderLayout1);
		mainPane.setLayout(mainPaneLayout);
		mainPaneLayout.setHgap(0);
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		this.setTitle( QualityUtil.getString( "CertificateDescriptionUI.CertificateDescription" ) );
	    pane.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) ) ;
	    pane.setLayout( paneLayout ) ;
	    jLabel1.setText( QualityUtil.getString( "CertificateDescriptionUI.ID" ) );
	    jLabel2.setText( QualityUtil.getString( "CertificateDescriptionUI.Description" ) );
	    // Enabled but not editable, so the text is shown at full contrast and can still be
	    // selected, yet the user cannot change it.
	    txtDescription.setEnabled( true );
	    txtDescription.setEditable( false );
	    txtDescription.setText( "" );
	    txtDescription.setLineWrap( true );
	    txtDescription.setWrapStyleWord( true );
	    this.add( mainPane, BorderLayout.CENTER);
	    mainPane.add(tabPane, BorderLayout.CENTER);
		tabPane.add(pane, QualityUtil.getString( "CertificateDescriptionUI.General" ));		
		this.add(windowButtonPane, BorderLayout.SOUTH);
		pane.add( jLabel1, null ) ;
		pane.add( txtID, null ) ;
		pane.add( jLabel2, null ) ;
		pane.add( jScrollPane1, null ) ;
		// The description area goes into the scroll pane's viewport, so long text scrolls inside
		// its table cell instead of stretching the window.
		jScrollPane1.getViewport().add( txtDescription, null ) ;
		windowButtonPane.getUpdateButton().addActionListener( new ActionListener(){
					public void actionPerformed(ActionEvent e){
						// Passes this window as the owner and unboxes the Integer id with
						// intValue() before opening the edit view as a main-window tab.
						MainUI.getInstance().showTab( CertificateDescriptionActionManager.createEditUI( CertificateDescriptionUI.this , vo.getId().intValue() ) ) ;
					}
				} );
	}
	
	/**
	 * A null argument replaces the kept object but leaves the fields showing their previous text;
	 * the id is turned into text by string concatenation.
	 */
	public void setVO( CertificateDescriptionVO vo ){
		this.vo = vo ;
		if( vo != null ){
			txtID.setText( "" + vo.getId() ) ;
			txtDescription.setText( vo.getDescription() ) ;
		}
	}
	
}
