/*
 * Shows one purchase order line item while it is being received and turns the user's entries back
 * into a receiver item. The constructor builds the fixed layout through init and createDesPane.
 * setUIData then fills the read-only fields from a ReceivingItemResult and hands the item to a
 * ReceivingToPane that holds the location table. If the company setting requires it, setUIData
 * also adds inspection-report rows. getItemFromUI and setReceiverShipAgent read the entered values
 * back into a ReceiverItemAgent or a ReceiverShipAgent. The item and orderNumber fields stored by
 * setUIData are shared by the button listeners, the readers and getPartNumber, so setUIData must
 * run with a non-null item first.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.ReceiverItemAgent;
import com.obriren.bb2.common.ReceiverShipAgent;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.NoMouseWheelScrollPane;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.ReceiveConditonComboBox;
import com.obriren.bb2.gui.swing.SearchPart;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.IRBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.ReceiverBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RefDocBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.ware.ReceivingToPane;
import com.obriren.bb2.gui.ware.ShowMfrAndMpnUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import twaver.table.TElementTable;
import twaver.table.TTableColumn;

/**
 * The single tab holds mainPane: part details and the receive-to table in the center, and
 * quantity, status and entry fields in rightPane on the east.
 */
public class PurchaseOrderReceiveItemPane extends JTabbedPane implements SearchPart
{

	JPanel mainPane = new JPanel( new BorderLayout( 10, 10 ) );
    JPanel leftPane = new JPanel(new TableLayout( 3, 0,true));
    /**
     * Filled as label/field pairs. init adds the quantity, ship date, status, condition and serial
     * rows. setUIData appends the optional IR rows and then the comments area.
     */
    JPanel rightPane = new JPanel(new TableLayout( 3, 0,true));
    JPanel centerPane = new JPanel(new BorderLayout(0,0));
    JPanel desPane = new JPanel(new BorderLayout(10,0));
    /**
     * setUIData gives it the item. getItemFromUI reads its receive-to details and NaRecTo value
     * back, and setReceiverShipAgent passes the ship agent on to it.
     */
    ReceivingToPane receivingToPane = new ReceivingToPane( false); 
    
    JLabel lbPart = new JLabel();
    PartPKPane partPKPane = new PartPKPane(); //part
    JLabel lbPartDrawing = new JLabel();
    BrowserPane partDrawingPane = new BrowserPane();//part drawing
    JLabel lbPartRevision = new JLabel();
    RevisionBrowserPane partRevisionPane = new RevisionBrowserPane();//part rev
    JLabel lbVendorRating = new JLabel();
    JLabel lbMfrAndMpn = new JLabel();
    BrowserPane mfrMpnPane = new BrowserPane();
    /**
     * Combines mpnArea (text "mfg/mpn") with mpnButton, which opens the MFR/MPN list through
     * showMfrAndMpn.
     */
    JPanel mpnPane = new JPanel(new BorderLayout());
    BrowserButton mpnButton = new BrowserButton();
    DisplayTextField mpnArea = new DisplayTextField();
    JLabel lbRefDoc = new JLabel();
    RefDocBrowserPane txtRefDoc = new RefDocBrowserPane();
    
    
    JLabel lbStatus = new JLabel();
    StatusTextField txtStatus = new StatusTextField();
	
    JLabel lbPartDescription = new JLabel();
    /**
     * Not placed in the layout. It only carries the notes text, which privateNotesPane copies and
     * its dialog reads.
     */
    DisplayTextField txtPrivateNotes = new DisplayTextField();
    /**
     * Not placed in the layout either. It carries the description that descriptionPane copies and
     * its dialog shows.
     */
    DisplayTextField txtDescription = new DisplayTextField();
    
    JLabel lbSerial = new JLabel();
    JTextField txtSerial = new JTextField();
    JLabel lbCondition = new JLabel();
    ReceiveConditonComboBox txtCondition = new ReceiveConditonComboBox();
    
    
    JLabel lbComments = new JLabel();
    JTextArea txtComments = new JTextArea(  );
    
    JLabel lbQ = new JLabel();
    DisplayTextField txtQ = new DisplayTextField();
    JLabel lbR = new JLabel();
    DisplayTextField txtR = new DisplayTextField();
    
    JLabel lbPOComments = new JLabel();
    JTextAreaLabel txtPOComments = new JTextAreaLabel(  );
    
    JLabel lbPrivateNotes = new JLabel();
    
    JLabel lbPoQty = new JLabel();
    DisplayTextField txtPoQty = new DisplayTextField();
    
    JLabel lbPurchaseUnit = new JLabel();
    DisplayTextField txtPurchaseUnit = new DisplayTextField();
    
    JLabel lbQtyRec = new JLabel();
    DisplayTextField txtQtyRec = new DisplayTextField();
    
    JLabel lbPOItemShipDate = new JLabel();
    DisplayTextField txtPOItemShipDate = new DisplayTextField();
    
    JPanel vendorRatingPane = new JPanel(new GridLayout(1,2,5,0));
    JPanel qPane = new JPanel(new TableLayout( 5,0));
    JPanel rPane = new JPanel(new TableLayout( 5,0));
    
    /**
     * Stays null until setUIData receives a non-null item. Every listener and reader below
     * dereferences it.
     */
    private ReceivingItemResult item = null;
    JLabel lbIrNumber = new JLabel( QualityUtil.getString("IcrDetailUI.IcrNumber"));
    private JLabel lbQtyQualified = new JLabel( QualityUtil.getString("IcrDetailUI.QtyQualified"));
    /**
     * Used by showMfrAndMpn both to build the order item key and to title the list as
     * "order.item".
     */
    String orderNumber;
    ReceiverBrowserPane txtReceiverNumber = new ReceiverBrowserPane(true);
    IRBrowserPane txtIrNumber = new IRBrowserPane();
    DisplayTextField txtQtyQualified = new DisplayTextField();
    /**
     * Read back in getItemFromUI through getTextNumberZero and stored as the agent's cost.
     */
    NumberTextField  txtCost = new NumberTextField();
    
    public PurchaseOrderReceiveItemPane()
    {
        super();
        init();
        ClientUtil.setupWindow( this );
    }
    
    /**
     * Reports a nominal width of 10 so this pane's content width does not widen its container. The
     * height still comes from the normal calculation.
     */
    public Dimension getPreferredSize()
    {
        return new Dimension( 10 , super.getPreferredSize().height  );
    }
    
    /**
     * A null item returns at once and leaves every field and the stored order number unchanged.
     * Each call with an item appends the IR and comments rows to rightPane again and adds the unit
     * to the table header again.
     */
    public void setUIData(ReceivingItemResult item,String orderNumber)
    {
        if( item ==null )
            return;
        this.orderNumber = orderNumber;
        this.item = item;
        // Tab 0 is mainPane, added by init under the placeholder title. It is renamed to the item
        // number in bold HTML.
        setTitleAt( 0, "<html><b>" + item.getItemNumber() + "</b></html>" );
        
        txtDescription.setText( item.getDescription() );
        txtPrivateNotes.setText(item.getPrivateNotes());
        txtPOComments.setText( item.getComments() );
        txtQ.setText( item.getQCode() );
        txtR.setText( item.getRCode()  );
        
        // When mfg and mpn are both empty the text is just "/". For example, mfg "" and mpn ""
        // give "/", which is cleared below, and the list button is disabled.
        mpnArea.setText( item.getMfg() +"/" +item.getMpn() );
        if( mpnArea.getText().trim().equalsIgnoreCase( "/" ) )
        {
            mpnArea.setText( "" ); 
            mpnArea.getText();
            mpnButton.setEnabled( false );
        }
        
        // Both part panes get a BB2Part built from the same part key and source. The revision pane
        // also receives the item revision.
        partPKPane.setBB2Part( new BB2Part( item.getPartPk(), item.getPartFrom() ) ); 
        partDrawingPane.setValue( item.getDrawing() );
        partRevisionPane.setBB2Part( new BB2Part( item.getPartPk(), item.getPartFrom() ), item.getRevision() );
        
        txtRefDoc.setText( item.getRefDoc2().toString() );
        txtComments.setText( item.getComments() );
        
        txtStatus.setText( item.getStatus() );
        txtPOItemShipDate.setText( item.getPoItemShipDate() );
        
        // The received quantity uses the value's plain string form. The PO quantity and the
        // purchase-unit quantity go through ClientUtil.getNumberString.
        txtQtyRec.setText( item.getQuantityReceived()+" " + item.getUnit() );
        txtPoQty.setText( ClientUtil.getNumberString( item.getQuantity() ) + " " + item.getUnit()  );
        txtPurchaseUnit.setText( ClientUtil.getNumberString( item.getPoUnitQty()) +" " +  item.getPoUnit() );
        txtCost.setText( item.getCostPerUnit() );
        
        // Must come before the table is read, because the table this code uses is the one
        // receivingToPane exposes after taking the item.
        receivingToPane.setUIData( item, this );
        
        // receiveTable is null until this point. The last column gets the unit appended to its
        // header: for example, "Qty" with unit "EA" becomes "Qty(EA)".
        receiveTable = receivingToPane.getLocationTable();
        TTableColumn receiveQtyColumn = receiveTable.getColumnByIndex( receiveTable.getColumnCount() - 1 );
        String displayName = receiveQtyColumn.getDisplayName() +"(" +item.getUnit() + ")";
        receiveQtyColumn.setDisplayName( displayName  );
 
        try
        {
            // Company settings are fetched from the server on each call. If the fetch fails, the
            // error is shown, the IR rows are skipped, and the comments rows below are still
            // added.
            CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if( co.isReceiveNeedIr() )
            {
                this.rightPane.add( lbIrNumber );
        		this.rightPane.add( txtIrNumber );
        		
        		this.rightPane.add( lbQtyQualified );
        		this.rightPane.add( txtQtyQualified );
        		
        		// The IR field shows "irNumber.itemNumber", for example "IR100.3" for IR "IR100"
        		// and item 3. getItemFromUI splits at the first dot to recover "IR100".
        		if( !ClientUtil.isNullObject( item.getIrNumber() ) )
        		{
        		    txtIrNumber.setText( item.getIrNumber() +"." + item.getItemNumber() );
        		}
        		
        		txtQtyQualified.setText( item.getQtyQualified() );
        		
        		// Marks the IR label as required, only in this branch where the company setting
        		// asks for an IR on receipt.
        		ClientUtil.setRequisiteLabel( this.lbIrNumber );
            } 
        }
        catch (ServerActionException e)
        {
             ClientUtil.showException( e );
        }
       
        // Added after the optional IR rows, so the comments area is the last entry in rightPane.
        this.rightPane.add( lbComments );
        this.rightPane.add( new NoMouseWheelScrollPane(txtComments));
    }
    
    /**
     * Fills the receiver number from outside and disables the field, so the user cannot change it.
     */
    public void setReceiverNumber( String receiverNumber )
    {
        txtReceiverNumber.setText( receiverNumber );
        txtReceiverNumber.setEnable( false );
    }
    
    /**
     * Needs setUIData to have stored an item, because the order item number comes from it. Text
     * fields are trimmed first, so every value read below is already trimmed.
     */
    public ReceiverItemAgent getItemFromUI()
    {
        ClientUtil.trimWindowTextFields( this );
        
        ReceiverItemAgent itemAgent = new ReceiverItemAgent();
        
        itemAgent.setNaRecTo( receivingToPane.getReceivingToOrdersPane().getNaRecTo() );
        itemAgent.setComments( txtComments.getText() );
        itemAgent.setCondition( txtCondition.getSelectedItem().toString() );
        itemAgent.setOrderItemNumber( item.getItemNumber() );
        
        Collection details =this.receivingToPane.getReceiverItemDetails();
        // The receive-to details are copied into a HashSet, so entries that are equal by equals
        // collapse into one.
        itemAgent.setReceivedToDetails( new HashSet<>( details ) );
 
        itemAgent.setSerial( this.txtSerial.getText()  );
        itemAgent.setReceiverNumber( this.txtReceiverNumber.getText()   );
        
        // Stays empty when the IR field is empty. This is the case when no IR is on the item, or
        // when the company setting did not add the IR rows.
        String irNumber = "";
        String irItemNumber  = txtIrNumber.getText();
        
        if( irItemNumber != null && !"".equals( irItemNumber )  )
            irNumber = irItemNumber.split( "\\." )[0]; //Get Ir Number
        itemAgent.setIrNumber( irNumber );
        itemAgent.setCost( this.txtCost.getTextNumberZero() );
        itemAgent.refresh();
        return itemAgent;
    }
    
    /**
     * Records this pane's serial under the item number, then lets receivingToPane add its own data
     * to the same agent.
     */
    public void setReceiverShipAgent( ReceiverShipAgent agent )
    {
        agent.setSerial( item.getItemNumber(), this.txtSerial.getText() );
        receivingToPane.setReceiverShipAgent( agent );
    }
 
    
    /**
     * Runs once from the constructor. It sets fonts and colors, loads label texts from
     * WareHouseUtil bundle keys, and assembles the static part of the layout.
     */
    private void init()
    {
        partRevisionPane.getTextField().setHorizontalAlignment( JTextField.CENTER );
        partDrawingPane.addActionListener(  new ActionListener(){
            
            public void actionPerformed(ActionEvent e)
            {
                // Parts whose source is "TOOL ROOM" (any letter case) open through
                // ToolActionManager with this pane as parent. All other parts open through
                // PartActionManager by part key.
                if( item.getPartFrom().equalsIgnoreCase( "TOOL ROOM" ) )
                {
                    ToolActionManager.showToolDrawing( partDrawingPane, item.getPartPk() );
                    return;
                }
                
                PartActionManager.showPartDrawing( item.getPartPk() );
            }
            
        } );
        
        // The part number uses the English font in bold at 14 points so it stands out from the
        // other fields.
        Font pnFont = new Font( FontStyle.getInstance().getEnglishFontName()
                                , Font.BOLD, 14 );
        partPKPane.getPartNumberTextField().setFont( pnFont );
         
        // The PO quantity, purchase unit and received quantity fields share a red or large,
        // right-aligned style so the amounts being compared read at a glance.
        txtPoQty.setForeground( Color.RED );
        txtQtyRec.setForeground( Color.RED );
         
        Font bigFont = FontStyle.getInstance().getLargeFont();
        txtPoQty.setFont( bigFont );
        txtPurchaseUnit.setFont( bigFont );
        txtQtyRec.setFont( bigFont );
        
        // The "NotSetup" marker makes WindowUtil.setupComponentUI (run by the window setup in the
        // free version) skip these three large-font fields, so their preferred height is kept.
        txtPoQty.putClientProperty( "NotSetup", true );
        txtPurchaseUnit.putClientProperty( "NotSetup", true );
        txtQtyRec.putClientProperty( "NotSetup", true );
        
        // Private notes are shown in red, matching the red text set on privateNotesPane in
        // createDesPane.
        lbPrivateNotes.setForeground( Color.red );
        txtPrivateNotes.setForeground( Color.red );
        
        txtPoQty.setHorizontalAlignment ( SwingConstants.RIGHT );
        txtQtyRec.setHorizontalAlignment ( SwingConstants.RIGHT );
        txtPurchaseUnit.setHorizontalAlignment ( SwingConstants.RIGHT );
        
        txtComments.setLineWrap( true );
        txtComments.setWrapStyleWord( true );
       
        lbPart.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.Part" ) );
        lbPartRevision.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.PartRevision"  ) );
        lbPartDrawing.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.PartDrawing"  ) );
        lbPartDescription.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.PartDescription" ) );
        
        lbMfrAndMpn.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.MfrMpn"  ) );
        lbRefDoc.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.RefDoc2" ) );
        lbStatus.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.Status" ) );
        lbPoQty.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.POQty"  ) );
        lbPurchaseUnit.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.POUnit"  ) );
        lbQtyRec.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.QtyRec"  ) );
        
        lbSerial.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.Serial"  ) );
        lbCondition.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.Condition"  ) );
        
        lbVendorRating.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.VendorRating"  ) );
        
        lbComments.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.Comments"  ) );
        
        lbQ.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.Q"  ) );
        lbR.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.R"  ) );
        
        lbPOComments.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.POComments"  ) );
        
        lbPrivateNotes.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.POPrivateNotes" ) );
        lbPOItemShipDate.setText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.ShipDate"  ) );
        
        lbQ.setToolTipText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.QToolTip"  ) );
        lbR.setToolTipText( WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.RToolTip"  ) );
         
        // vendorRatingPane is a one-row, two-cell grid: the Q code pair first, then the R code
        // pair.
        vendorRatingPane.add( this.qPane  );
        qPane.add( lbQ );
        qPane.add( txtQ);
        
        vendorRatingPane.add( this.rPane);
        rPane.add( lbR );
        rPane.add( txtR );
        
        mpnPane.add( mpnArea, BorderLayout.CENTER);
        mpnPane.add( mpnButton ,BorderLayout.EAST );
        
        rightPane.add( lbPoQty );
        rightPane.add( txtPoQty );
        rightPane.add( lbPurchaseUnit );
        rightPane.add( txtPurchaseUnit );
        rightPane.add( lbQtyRec );
        rightPane.add( txtQtyRec  );
        
        rightPane.add( lbPOItemShipDate );
        rightPane.add( txtPOItemShipDate  );
        
        rightPane.add( lbStatus );
        rightPane.add( txtStatus  );
        
        rightPane.add( lbCondition );
        rightPane.add( txtCondition  );
        
        rightPane.add( lbSerial );
        rightPane.add( txtSerial  );
 
        
        // receivingToPane fills centerPane and the part details sit above it. The receiver row is
        // added south of it at the end of init.
        mainPane.add( centerPane, BorderLayout.CENTER );
        centerPane.add(receivingToPane, BorderLayout.CENTER );
        centerPane.add( createDesPane(), BorderLayout.NORTH );
        
        mainPane.add( rightPane, BorderLayout.EAST );
        mainPane.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );
        setBackground( Color.lightGray );
        // The placeholder title is replaced by the item number when setUIData renames tab 0.
        add( mainPane, "Title" );
        
        mpnButton.addActionListener( new ActionListener(){

            public void actionPerformed(ActionEvent e)
            {
                showMfrAndMpn();
            }});
        
        // Places the receiver number below the receive-to table inside centerPane.
        JPanel receiverPane = new JPanel( new BorderLayout());
        receiverPane.add( new JLabel(WareHouseUtil.getString( "ReceiverUIGeneralPane.Receiver")), BorderLayout.WEST  );
        receiverPane.add( this.txtReceiverNumber  );
        this.centerPane.add( receiverPane, BorderLayout.SOUTH );
    }
 
    /**
     * Builds the part details block: one row of label/value pairs for part, revision, drawing and
     * description. Below it are two rows for vendor rating, MFR/MPN, reference document and
     * private notes. Cells are given as "column,row".
     */
    private JPanel createDesPane()
    {
        JPanel topPane = new JPanel( new TableLayoutEx( 
                        				new double[]{-2.0,-2.0,
                        				             -2.0,-2.0,
                        				             -2.0,-2.0,
                        				             -2.0,-1.0,}
                        				,new double[]{-2.0},5,5) );
        
        // Both panes are given a small preferred size so the revision and drawing cells stay
        // narrow next to the part number.
        partRevisionPane.setPreferredSize( new Dimension( 35, 10 ) );
        partDrawingPane.setPreferredSize( new Dimension( 35,10 ) );                          
        
        final BrowserPane descriptionPane = new BrowserPane();
        descriptionPane.addActionListener( new ActionListener(){

            public void actionPerformed( ActionEvent e )
            {
               // The dialog reads txtDescription when the button is pressed, so it shows that
               // field's current text rather than the copy in descriptionPane.
               CommonUI.showTextArea( PurchaseOrderReceiveItemPane.this
                       				  , WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.PartDescription" ), txtDescription.getText() );
            }
        });
        
        // The copy is made once, when the event queue runs this task after construction. Later
        // changes to txtDescription are not copied.
        SwingUtilities.invokeLater( new Runnable(){
            public void run()
            {
                descriptionPane.setText( txtDescription.getText() );
            }} );
       
        topPane.add( lbPart , "0,0" );
        topPane.add( partPKPane , "1,0" );
        topPane.add( this.lbPartRevision , "2,0" );
        topPane.add( this.partRevisionPane , "3,0" );
        topPane.add( lbPartDrawing , "4,0" );
        topPane.add( this.partDrawingPane , "5,0" );
        topPane.add( lbPartDescription , "6,0" );
        topPane.add( descriptionPane , "7,0" );
        
        
        JPanel bottomPane = new JPanel( new TableLayoutEx( 
										new double[]{-2.0,-1.0
										             ,-2.0,-1.0
										             ,-2.0,-1.0}
										,new double[]{-2.0, -2.0},5,5) );
	
        final BrowserPane privateNotesPane = new BrowserPane();
        privateNotesPane.setTextFieldForeground( Color.RED );
        privateNotesPane.addActionListener( new ActionListener(){

            public void actionPerformed( ActionEvent e )
            {
               CommonUI.showTextArea( PurchaseOrderReceiveItemPane.this
                       				  , WareHouseUtil.getString( "PurchaseOrderReceiveItemPane.POPrivateNotes" )
                       				  , txtPrivateNotes.getText() );
            }
        });
        
        // Copies the private notes into privateNotesPane once, when the queued task runs, in the
        // same way as the description copy above.
        SwingUtilities.invokeLater( new Runnable(){
            public void run()
            {
                privateNotesPane.setText( txtPrivateNotes.getText() );
            }} );
        
        bottomPane.add( this.lbVendorRating , "0,0" );
        bottomPane.add( this.vendorRatingPane , "1,0" );
        bottomPane.add( lbMfrAndMpn , "2,0" );
        bottomPane.add( this.mpnPane , "3,0" );
        
        bottomPane.add( lbRefDoc , "4,0" );
        bottomPane.add( txtRefDoc , "5,0" );
        
        bottomPane.add( this.lbPrivateNotes , "0,1" );
        // The four-part constraint spans the private notes pane from column 1 through column 5 of
        // the second row.
        bottomPane.add( privateNotesPane , "1,1,5,1" );
        
        // desPane was created with a 10-pixel horizontal gap. Its layout is replaced here with
        // 5-pixel gaps before the two blocks are added.
        desPane.setLayout( new BorderLayout(5,5) );
        desPane.add( topPane, BorderLayout.NORTH );
        desPane.add( bottomPane, BorderLayout.CENTER );
        
        return desPane;
    }
    
    /**
     * Fetches the MFR/MPN list for the key (orderNumber, item number) and opens it in a main tab
     * titled, for example, "PO123.2". The owner is the PurchaseOrderReceiveUI that contains this
     * pane. Server errors are shown relative to this pane.
     */
    private void showMfrAndMpn()
    {
        try
        {
            Collection result = WarehouseServerActionManager.getInstance().getMfrMpnListResultsFor(new PurchaseOrderItemPK(orderNumber, item.getItemNumber()));
            ShowMfrAndMpnUI ui = new ShowMfrAndMpnUI((PurchaseOrderReceiveUI) ClientUtil.getClientUIForComponent(PurchaseOrderReceiveItemPane.this));
            ui.setData( result, orderNumber + "." + item.getItemNumber(), item.getMfg(), item.getMpn() );
            MainUI.getInstance().showTab(ui);
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException( PurchaseOrderReceiveItemPane.this, e );
        }
        
    }
 
    /**
     * Returns the part number from the stored item's part key, so setUIData must have stored an
     * item before this is called.
     */
    public String getPartNumber()
    {
        return item.getPartPk().getPartNumber();
    }
    
    /**
     * Returns null until setUIData has read the table from receivingToPane.
     */
    public TElementTable getReceiveTable()
    {
        return receiveTable;
    }
    
    /**
     * Set only in setUIData, from receivingToPane's location table after the item has been passed
     * in.
     */
    TElementTable receiveTable = null;
}
