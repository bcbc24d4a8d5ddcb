/*
 * Collects a drawing file, its part, revision, language and an optional preview picture, checks
 * them, and uploads them to the server as a PartDwfAgent. The Explore button stores the chosen
 * file in selectedFile and may prefill part number, revision and language from the file name. The
 * picture button stores a thumbnail in icon and shows it in lbImage. add() reads these fields and
 * the form controls, stops with a message at the first failed check, uploads, closes this window
 * and opens the stored drawing through DwfDrawingActionManager. The part-from selection decides
 * whether the pick button and the part number field look up tools or parts.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.common.PartDwfWithPartInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

public class UploadDwfUI extends ClientUI {
    JPanel filePane = new JPanel();
    JTextField txtFileName = new DisplayTextField();
    OpenFileButton btnExplore = new OpenFileButton();
    JLabel lbFileName = new JLabel();
    JLabel lbPartNumber = new JLabel();
    BrowserPane txtPartNumber = new BrowserPane();
    PartTypeComboBox cbType = new PartTypeComboBox();
    
    JLabel lbRev = new JLabel();
    JLabel lbLanguage = new JLabel();
    JTextField txtRevision = new JTextField();
    LanguageComboBox cbLanguage = new LanguageComboBox();
    JPanel pnPane = new JPanel();
    BrowserButton btnPartPickUp = new BrowserButton();
    ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();

    /**
     * Holds whatever the file chooser returned, null included, and is read by add().
     */
    File selectedFile = null;
    /**
     * Keeps at least 400 pixels of preferred width; a preferred width of 320 becomes 400, while
     * 520 stays 520.
     */
    JPanel mainPane = new JPanel(new BorderLayout()){
        @Override
        public Dimension getPreferredSize() {
            Dimension s = super.getPreferredSize();
            int height = s.height;
            int width = s.width;

            width = Math.max(400, width);
            return new Dimension( width, height );
        } 
    };
    JPanel generalPane = new JPanel();
    JProgressBar bar = new JProgressBar();
    PartFromComboBox txtPartFrom = new PartFromComboBox();
    JLabel lbPreviewPic = new JLabel(EngineeringUtil.getString( "UploadDwfUI.PreviewPicture" ));
    OpenFileButton btnUploadPicture = new OpenFileButton();
    JPanel picPane = new JPanel();
    JTextField txtPicture = new JTextField();
    /**
     * Thumbnail of the chosen preview picture; while it is null, add() sends no picture.
     */
    ImageIcon icon = null;
    JLabel lbImage = new JLabel();
    
    public UploadDwfUI() {
        init();
        ClientUtil.setupWindow(this);
        ClientUtil.setAddHighlightBorder(this);
    }

    private void init(){
		// Two columns and nine rows, which match the row indices 0 to 8 used in the add calls
		// below.
		generalPane.setLayout(  new TableLayoutEx(new double[]{ -2.0,
			                                                            -1.0},
			                                               new double[]{ -2.0,
				                                                         -2.0,
			                                                             -2.0,
			                                                             -2.0,
			                                                             -2.0,
			                                                             -2.0,
			                                                             -2.0,
			                                                             -2.0,
			                                                             -2.0
			                                                             },
			                                               5,
			                                               5) );
		this.setTitle( EngineeringUtil.getString( "DrawingHomePage.AddDrawing" ) );
        this.setLayout( new BorderLayout() );
        lbImage.setBorder(BorderFactory.createEmptyBorder());
        lbImage.setOpaque( true );
        lbImage.setHorizontalAlignment(SwingConstants.CENTER);
        lbImage.setHorizontalTextPosition(SwingConstants.CENTER);
        lbImage.setVerticalAlignment(SwingConstants.CENTER);
        lbImage.setVerticalTextPosition(SwingConstants.BOTTOM);
        pnPane.setLayout( new BorderLayout() );
        filePane.setLayout( new BorderLayout() );
        lbFileName.setText( EngineeringUtil.getString( "AddDrawingPane.DrawingFile" ) );
        lbPartNumber.setText( EngineeringUtil.getString( "AddDrawingPane.Part" ) );

        lbRev.setText( EngineeringUtil.getString( "AddDrawingPane.DrawingRevision" ) );
        lbLanguage.setText( EngineeringUtil.getString( "AddDrawingPane.DrawingLanguage" ) );
        
        btnPartPickUp.setIcon( IconStore.PICK_PN_ICON );
        btnPartPickUp.addActionListener( new  ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    btnPartPickUp_actionPerformed();
                }
            });
        btnExplore.addActionListener( new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    btnExplore_actionPerformed();
                }
            });

        bar.setStringPainted(true);
        generalPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        generalPane.add( lbPartNumber, "0,0" );
        generalPane.add( pnPane, "1,0" );     
        generalPane.add( new  JLabel( EngineeringUtil.getString( "AddPartUI.PartType" ) ), "0,1" );           
        generalPane.add( cbType, "1,1" );
        generalPane.add( new JLabel( EngineeringUtil.getString("DwfHomePageByPNSearchPane.PartFrom") ), "0,2" );
        generalPane.add( txtPartFrom, "1,2" );
        
        generalPane.add( lbPreviewPic, "0,3" );
        picPane.setLayout(new BorderLayout());
        picPane.add(txtPicture, BorderLayout.CENTER);
        picPane.add(btnUploadPicture, BorderLayout.EAST);
        generalPane.add(picPane, "1,3" );
        generalPane.add( lbLanguage, "0,4" );
        generalPane.add( cbLanguage, "1,4" );
        generalPane.add( lbRev, "0,5" );
        generalPane.add( txtRevision, "1,5" );
        
  	
        pnPane.add( txtPartNumber, BorderLayout.CENTER );
        // Pressing the field's action runs a list lookup on the trimmed text, in the tool list
        // when tool room is selected as part-from and in the part list otherwise.
        txtPartNumber.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                if ( txtPartFrom.isSelectToolRoom() ) {
                    ToolActionManager.showToolListUI( txtPartNumber.getText().trim() );
                } else {
                    PartActionManager.showPartListUI(txtPartNumber.getText().trim());
                }
            }
        });       

        pnPane.add( btnPartPickUp, BorderLayout.EAST );
        generalPane.add( lbFileName, "0,6" );
        generalPane.add( filePane, "1,6" );
        generalPane.add( new JLabel( EngineeringUtil.getString( "AddDrawingPane.notes" ) ), "0,7,1,7" );
        generalPane.add( bar, "0,8,1,8" );      
        filePane.add( txtFileName, BorderLayout.CENTER );
        filePane.add( btnExplore, BorderLayout.EAST );
        // Fixes the preferred width at 200 and keeps the natural height, so a long file name does
        // not widen the form.
        filePane.setPreferredSize( new Dimension( 200, filePane.getPreferredSize().height ) );
        // Marks the four inputs that add() requires: file, part number, language and revision.
        ClientUtil.setRequisiteLabel(lbFileName);
        ClientUtil.setRequisiteLabel(lbPartNumber);
        ClientUtil.setRequisiteLabel(lbLanguage);
        ClientUtil.setRequisiteLabel(lbRev);
        // Uses the same minimum of 400 pixels as mainPane, so the flow layout leaves room for the
        // form.
        JPanel centerPane = new JPanel(new FlowLayout( FlowLayout.LEFT , 10 , 10 )){
            @Override
            public Dimension getPreferredSize() {
                Dimension s = super.getPreferredSize();
                int height = s.height;
                int width = s.width;

                width = Math.max(400, width);
                return new Dimension( width, height );
            }            
        };
        centerPane.add(mainPane);
        mainPane.add(lbImage ,BorderLayout.WEST);
        mainPane.add( generalPane, BorderLayout.CENTER );
        mainPane.add( buttonPane, BorderLayout.SOUTH );
        mainPane.setBorder(ClientUtil.createTitleBorder( "" ,new Insets( 0,0,0,0 )));
        this.add(centerPane, BorderLayout.CENTER );
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        this.setBackground( ColorStore.BACKGROUND_HOMEPAGE_ADD );
        btnUploadPicture.addActionListener( new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				// Nothing changes if the chooser returns null; otherwise the picture's description
				// is shown in the text field and a thumbnail replaces any earlier icon.
				ImageIcon selected = FileChooserManager.getSelectedImageIcon( mainPane );
				if( selected != null ){
				  txtPicture.setText( selected.getDescription() );
				  icon = ClientUtil.getThumbnail( selected.getImage(), 100, 150, Color.white );
				  lbImage.setIcon( icon );
				}		
			}
		});
        // Any exception from add(), including failed file reads or server calls, is shown to the
        // user and the window stays open.
        buttonPane.getAddButton().addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                try {
                    add();   
                } catch( Exception ee ) {
                    ClientUtil.showException( ee );
                }
            }
            
        });
     
    }
    
    public ButtonPane getButtonPane() {
        return buttonPane;
    }
    

    /**
     * Remembers the chosen file and shows its name. If the name fits a part_revision_language
     * pattern, it also fills part number, revision and language.
     */
    void btnExplore_actionPerformed() {
        selectedFile = FileChooserManager.getSelectedFile( this,
                                                           new FileFilter[]{ FileChooserManager.PDF_FILTER,
                                                                             FileChooserManager.DWF_FILTER,
                                                                             FileChooserManager.ALL_FILTER }
                                                         );
        if ( selectedFile != null ) {
            String fileName = selectedFile.getName();
            txtFileName.setText( fileName );
            // Only the text after the last dot is dropped, so a.b.pdf becomes a.b; a name without
            // a dot is used whole.
            int dotIndex = fileName.lastIndexOf(".");
            if( dotIndex >= 0 ){
                fileName = fileName.substring( 0 , dotIndex );
            }
            // Example: AB-12_b_en.pdf is cut to AB-12_b_en, matches, and fills part AB-12,
            // revision b and language en.
            String reg = "[\\.A-Za-z0-9-/]+_[\\w\\.]+_\\w+";
            if( fileName.matches( reg ) ){
                // \w also matches underscores, so a name with more underscores can still match and
                // split into more than three pieces; only the first three are used.
                String[] data = fileName.split( "_" );
                String pn = data[0];
                String rev = data[1];
                String lang = data[2];
                txtPartNumber.setText( pn );
                txtRevision.setText( rev );
                cbLanguage.setSelectedItem( lang );
            }
        }    
    }
    
    
    /**
     * Runs its checks in order and returns at the first failure after a message: file chosen, part
     * exists, group permission, revision present and 1 to 10 characters, file exists and is not
     * empty. Then it builds the agent, uploads, closes this window and shows the stored drawing.
     */
    public void add()  throws Exception {
        // Trims the text fields first, so every value read below is already trimmed.
        ClientUtil.trimWindowTextFields(this);
        // The part number is sent upper-cased; the revision is lower-cased only for the checks
        // below.
        String pn = txtPartNumber.getText().toUpperCase();
        String rev = txtRevision.getText().toLowerCase();
        String partType = cbType.getSelectedItem().toString();
        String partFrom = txtPartFrom.getSelectedItem().toString();
        if ( selectedFile == null ) {
            CommonUI.showMessage( this, EngineeringUtil.getString( "AddDrawingPane.Nodrawingselected" ) );
            btnExplore.requestFocus();
            return;
        }
        // Stops when the part number, type and part-from combination is not found.
        if ( !PartActionManager.isBB2PartExistent( txtPartNumber.getTextField(), partType, partFrom, true ) ) {
            return;
        }
        // The group permission check applies only when the company setting is on and part-from is
        // INVENTORY, ignoring case and surrounding spaces.
        if ( CompanySettingsUtil.isShowEngGroupUser( MainUI.getInstance())&& 
             partFrom.trim().equalsIgnoreCase( "INVENTORY" ) ) {
            boolean hasPermission = EngServerActionManager.getInstance().isCurrentUserHasEngGroupPermission( new PartPK (pn , partType) );
            if ( !hasPermission ) {
                CommonUI.showMessage( MainUI.getInstance(), EngineeringUtil.getString( "UploadDwgUI.noPremission" ));
                return ;
            }
        }
        if( ClientUtil.isNullObject( rev )){
            CommonUI.showMessage( this, EngineeringUtil.getString("AddDrawingPane.MissingRevisionMessage") );
            txtRevision.requestFocus();
            return;
        }
        // Any 1 to 10 characters pass, so rev-a is accepted and an 11-character revision is
        // rejected.
        if(!rev.matches(".{1,10}")){
            CommonUI.showMessage( this, EngineeringUtil.getString("AddDrawingPane.RevisionTipMessage") );
            txtRevision.requestFocus();
            txtRevision.selectAll();  //ctl+A
            return; 
        }
        if(!selectedFile.exists()){
        	CommonUI.showMessage(this, EngineeringUtil.getString("UploadDwfUI.Cannotfindsystemfileinthepath"));
        	return;
        }
       
        if ( selectedFile==null ) {
            CommonUI.showMessage( this, EngineeringUtil.getString( "AddDrawingPane.NoSelectionMessage" ) );
            return;
        }
        
        // A file of zero bytes is refused before anything is read or sent.
        if ( selectedFile.length() <= 0 ) {
            CommonUI.showMessage( this, EngineeringUtil.getString( "UploadDwfUI.DrawingLengthmustbelargerthanzero" ) );
            return;
        }
        
        PartDwfAgent agent = new PartDwfAgent();
        agent.setPartNumber( pn );
        agent.setPartType( partType );
        agent.setPartFrom( partFrom );
        // The language is sent lower-cased, so EN is sent as en.
        agent.setLanguage( cbLanguage.getSelectedItem().toString().toLowerCase() );
        // The trimmed revision is sent as typed, not the lower-cased copy checked above.
        agent.setDrawingRevision( txtRevision.getText() );
        // The client's local IP and hardware address travel with the upload.
        agent.setLanIp( ClientUtil.getLocalIpAddress() );
        agent.setMacAdd( ClientUtil.getHardwareAddress() );
        
        agent.setExtension( ClientUtil.getFileExtension( selectedFile ) );
        byte[] bytes = (byte[]) null;
        // The whole file is read into one byte array in memory and stored on the agent.
        FileInputStream fin = new FileInputStream( selectedFile );
        BufferedInputStream bin = new BufferedInputStream( fin );
        bytes = new byte[fin.available()];
        bin.read( bytes );
        fin.close();
        agent.setDrawing( bytes );
        if ( icon != null )
        agent.setPicture( icon );
        // After the upload the window is closed, and the stored record is fetched again by the
        // agent's key to open its detail view.
        EngServerActionManager.getInstance().uploadFtpDWF( agent  ); 
        this.dispose();
        PartDwfWithPartInfoResult vo = EngServerActionManager.getInstance().getPartDwfWithPartInfoResult( agent.getPartDwfPk() );
        DwfDrawingActionManager.showDwfUI( vo );
    }

    /**
     * The part-from selection decides between the tool picker and the part picker. A pick fills
     * both part number and part type, and a cancelled pick changes nothing.
     */
    void btnPartPickUp_actionPerformed() {
        if ( txtPartFrom.isSelectToolRoom()) {
            ToolBasicInfo info = ManufacturingUtil.pickToolBasicInfo( this );
            if (info != null){
                txtPartNumber.setText( info.getPartPk().getPartNumber() );
                cbType.setSelectedItem( info.getPartPk().getPartType() );
            }
        } else {
            PartBasicInfo info = EngineeringUtil.pickPartBasicInfo(this, "");        
            if ( info != null) {
                txtPartNumber.setText( info.getPartPk().getPartNumber() );
                cbType.setSelectedItem( info.getPartPk().getPartType() );
            }
        }
    }
}
