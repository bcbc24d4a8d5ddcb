/*
 * Shows one drawing record read-only in a window with a single General tab. setVO copies a
 * PartDwgWithPartInfoResult into the fields, the picture label and the title, and keeps it in vo.
 * retrieveVO, the Open button and getOrderID all read that stored vo, so setVO must have run with
 * a non-null result before any of them is used. The Open button downloads the drawing through
 * DocumentUtil, and the add button opens an UploadDwgUI tab. Each setVO compares the part revision
 * with the drawing revision and paints both fields red when they differ.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartDwgPK;
import com.obriren.bb2.common.PartDwgWithPartInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.NoticeableUI;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class DwgUI extends ClientUI implements DetailUI, NoticeableUI {
 
    
    JPanel infoPane = new JPanel();

    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,notice,add|close");
    PartPKPane partPkPane = new PartPKPane();


    JTextField txtLastUser = new DisplayTextField();
    JTextField txtExtension = new DisplayTextField();

    JScrollPane scrollPane = new JScrollPane();
    JTextArea txtDescription = new JTextArea();
    JTextField txtLastChangeDate = new DisplayTextField();
    BB2UIButton btnOpen = new BB2UIButton();
    /**
     * Last result given to setVO; it stays null until then, and a null passed to setVO leaves it
     * unchanged.
     */
    PartDwgWithPartInfoResult vo = null;
    JTabbedPane tabPane = new JTabbedPane();
    JTextField txtRevision = new DisplayTextField();
    RevisionBrowserPane txtPartRev = new RevisionBrowserPane();
    /**
     * Backgrounds captured at construction, before any mismatch, so setVO can restore them after
     * it has painted the fields red.
     */
    Color revisionBackground = txtRevision.getBackground();
    Color partRevBackground = txtPartRev.getTextField().getBackground();
    DisplayTextField txtLength = new DisplayTextField();
    JLabel lbImage = new JLabel();
    JPanel mainPane = new JPanel( );

    public DwgUI() {
        init();
        ClientUtil.setupWindow( this );
    }

    /**
     * Ignores the pk argument and fetches again with a PartDwgPK built from the stored vo's part
     * number, type, part-from and revision, so it depends on setVO having stored a result first.
     */
    public Object retrieveVO( Object pk ) throws ServerActionException {
        return EngServerActionManager.getInstance().getPartDwgWithPartInfoResult( new PartDwgPK( vo.getPartNumber(),
                                                                                                vo.getPartType(),
                                                                                                vo.getPartFrom(),
                                                                                                vo.getRevision() ) );    
    }

    public Object getLookUpPK( String action ) {
        return null;              
    }

    public void setVO( PartDwgWithPartInfoResult vo ) {
        // A null result is ignored, so the window keeps whatever it last displayed.
        if( vo == null )
	        return;
	    this.vo = vo;
        setTitle( EngineeringUtil.getString( "DwgUI.Title", new String[] { vo.getPartNumber(), vo.getPartType() } ) );        

        BB2Part part = new BB2Part( vo.getPartNumber(), vo.getPartType(), vo.getPartFrom() );
        partPkPane.setBB2Part( part );
        txtPartRev.setBB2Part( part , vo.getPartRevision() );
        txtRevision.setText( vo.getRevision() );
        txtLastUser.setText( vo.getLastChangeUser() );
        txtLastChangeDate.setText( ClientUtil.getTimeLocalString( vo.getLastChangeDate() ) );
        // Shown upper-cased, so an extension of dwg displays as DWG.
        txtExtension.setText( vo.getDwgExtension().toUpperCase() );
        txtLength.setText( Long.valueOf( vo.getDwgLength() ) );          
        txtLength.setHorizontalAlignment( SwingConstants.LEFT );
        txtDescription.setText( vo.getPartDescription() );
        // Reads the part revision back from txtPartRev after setBB2Part has filled it, and
        // compares trimmed text, so "B " and "B" count as equal.
        if( !txtPartRev.getText().trim().equals( txtRevision.getText().trim() ) ) {
          // The red colour is reset below once a refresh brings the revisions back in line.
          txtPartRev.getTextField().setBackground( Color.RED );
          txtPartRev.getTextField().setToolTipText( EngineeringUtil.getString( "DwgUI.notthesamewithRevision" ) );        
          txtRevision.setBackground( Color.RED );
          txtRevision.setToolTipText( EngineeringUtil.getString( "DwgUI.notthesamewithPart" ) );
        } else {
          txtPartRev.getTextField().setBackground( partRevBackground );
          txtRevision.setBackground( revisionBackground );
        }
        // A null picture leaves the label's previous icon in place rather than clearing it.
        if( vo.getPicture() != null ){
            lbImage.setIcon( vo.getPicture() );
        }
    }


    /**
     * Runs once from the constructor: the button pane goes at the bottom and one tab holds the
     * info pane, with the image label to its west.
     */
    private void init() {
        this.setLayout( new BorderLayout( ) );

        infoPane.setLayout( new TableLayout( true ) );
        infoPane.setBorder( BorderFactory.createEmptyBorder(10, 10, 10, 10) );
        setTitle( EngineeringUtil.getString( "DwfUI.Title" ) );
        txtDescription.setEditable( false );
        txtDescription.setLineWrap( true );
        txtDescription.setRows( 3 );
        btnOpen.setText( EngineeringUtil.getString( "DwfUI.Open" ) );
        btnOpen.setIcon( IconStore.DOWNLOAD_ICON );
        btnOpen.addActionListener( new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    btnOpen_actionPerformed( e );
                }
                
            });
        add( buttonPane, BorderLayout.SOUTH );
        buttonPane.getLeftButtonPane().add( btnOpen, null );
        add( tabPane, BorderLayout.CENTER );
        
        infoPane.add( new JLabel( EngineeringUtil.getString( "DwfUI.PartNumber" ) ) );
        infoPane.add( partPkPane );
        infoPane.add( new JLabel( EngineeringUtil.getString( "DwfUI.PartRev" ) ) );
        infoPane.add( txtPartRev );
        infoPane.add( new JLabel( EngineeringUtil.getString( "DwfUI.Revision" ) ) );
        infoPane.add( txtRevision );

        infoPane.add( new JLabel( EngineeringUtil.getString( "DwfUI.LastUser" ) ) );
        infoPane.add( txtLastUser );
        infoPane.add( new JLabel( EngineeringUtil.getString( "DwfUI.LastChangeDate" ) ) );
        infoPane.add( txtLastChangeDate );

        infoPane.add( new JLabel( EngineeringUtil.getString( "DwfUI.Extension" ) ) );
        infoPane.add( txtExtension );
        infoPane.add( new JLabel( EngineeringUtil.getString( "DwfUI.Length" ) ) );
        infoPane.add( txtLength );
        infoPane.add( new JLabel( EngineeringUtil.getString( "DwfUI.PartDescription" ) ) );
        infoPane.add( scrollPane );
        // The description area wraps lines, shows three rows and scrolls when the text is longer.
        scrollPane.getViewport().add( txtDescription );
        tabPane.add( mainPane, EngineeringUtil.getString( "DwfUI.General" ) );
        mainPane.setLayout( new BorderLayout() );
        mainPane.add( infoPane, BorderLayout.CENTER);
        mainPane.add( lbImage, BorderLayout.WEST );
                
        // Opens a fresh UploadDwgUI as a new main tab; the current part is not passed to it.
        buttonPane.getAddButton().addActionListener( new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                   MainUI.getInstance().showTab( new UploadDwgUI() );
                }
            });
        
    }


    /**
     * Uses the same four-part key as retrieveVO, taken from the stored vo.
     */
    void btnOpen_actionPerformed( ActionEvent e ) {
        PartDwgPK pk = new PartDwgPK( vo.getPartNumber(), vo.getPartType(), vo.getPartFrom(),
                                      vo.getRevision());
        DocumentUtil.downloadDwg( this, pk );
        
    }

    public String getModuelType() {
        return null;
    }

    public String getOrderDisplayName() {
        return EngineeringUtil.getString( "DwfDrawingUI.ENGDrawing" );
    }

    /**
     * Joins part number, type and part-from with commas after a fixed prefix; part A100, type X
     * and part-from INVENTORY give {rendererForDwg}A100,X,INVENTORY.
     */
    public String getOrderID() {
        return "{rendererForDwg}" + vo.getPartNumber() + "," + vo.getPartType()+ ","
        + vo.getPartFrom();
    }
}
