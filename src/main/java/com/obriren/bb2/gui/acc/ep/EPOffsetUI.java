/*
 * Shows a modal dialog that collects a vendor invoice number, invoice date, invoice total and
 * terms, then writes off one estimated payable with them. Pressing OK checks that all four fields
 * are filled, copies them into a MakeAccountPayableAgent and sends it with the estimated payable
 * number to the server. Afterwards it triggers the parent detail view's refresh button and closes
 * the dialog.
 */
package com.obriren.bb2.gui.acc.ep;

import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ap.APDetailUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class EPOffsetUI   extends JDialog{  
    /**
     * The OK button is set up as "okwithoutclose"; okAction disposes the dialog itself once it has
     * finished.
     */
    private ButtonPane buttonPane =ButtonPaneFactory.createButtonPane( "help|okwithoutclose,cancel" );
    private JTextField txtVendorInvoice = new JTextField();
    private JDatePicker txtVendorInvoiceDate = new JDatePicker();
    private JTextField txtTerms  = new JTextField();
    private JTextField txtVendorInvoiceTotal  = new JTextField();
    private String epNumber;
    /**
     * A new agent is built on every OK press, so nothing carries over from an earlier attempt.
     */
    private MakeAccountPayableAgent agent;
    private APDetailUI parent;
    public EPOffsetUI(APDetailUI parent,String ep){
        super( ClientUtil.getWindowForComponent (  parent ));
        setModal(true);
         setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setSize(450, 250);
        this.epNumber = ep;
        this.parent =  parent;
        // centerPane is declared near the end of the class, but field initializers run before the
        // constructor body, so it already exists here.
        centerPane.setLayout( new TableLayout( 5 ,5 )  );
        
        centerPane.setBorder( BorderFactory.createEmptyBorder( 10 ,10 ,10 ,10 ) );
        centerPane.add( new JLabel( ClientUtil.getRequisiteLabelString( WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoice") )));
        centerPane.add( txtVendorInvoice);  
        
        centerPane.add( new JLabel( ClientUtil.getRequisiteLabelString( WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceDate") )));
        centerPane.add( txtVendorInvoiceDate );  
        
          centerPane.add( new JLabel( ClientUtil.getRequisiteLabelString( WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceTotal") )));
        centerPane.add( txtVendorInvoiceTotal );  
        
        centerPane.add( new JLabel( ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWReceiverGeneralPane.Terms") )));
        centerPane.add(txtTerms  );  
       
        setLayout( new BorderLayout() );
        setTitle( AccountingUtil.getString("APDetailUI.Offset") );  
        add( centerPane  , BorderLayout.CENTER );
        add(  buttonPane  , BorderLayout.SOUTH );  
        
        buttonPane.getOkButton().addActionListener( new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                okAction();
            }
        }) ;
        ClientUtil.setupWindow(  this  );
 
    }
    
    private void okAction(){
    	// Fields are checked in this order: terms, invoice number, total, then date. The first
    	// missing one is reported and nothing is sent; text of only spaces is not empty and
    	// passes.
    	if ( txtTerms.getText().isEmpty() ){
        	 CommonUI.showInputRequied(txtTerms, WareHouseUtil.getString("UWReceiverGeneralPane.Terms") );
        	 return;
         }
    	
    	 if ( txtVendorInvoice.getText().isEmpty() ){
        	 CommonUI.showInputRequied(txtVendorInvoice, WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoice") );
        	 return;
         }
    	 
    	 if ( txtVendorInvoiceTotal.getText().isEmpty() ){
        	 CommonUI.showInputRequied(txtVendorInvoiceTotal, WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceTotal") );
        	 return;
         }
    	 
    	 if ( txtVendorInvoiceDate.getDate()==null ){
        	 CommonUI.showInputRequied(txtVendorInvoiceDate, WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceDate") );
        	 return;
         }
    	 
        agent = new MakeAccountPayableAgent();
        agent.setVendorInvoiceDate( txtVendorInvoiceDate.getDate() );
        agent.setVendorInvoiceNumber( txtVendorInvoice.getText() );
        // The typed total is turned into a BigDecimal by ClientUtil before it is sent.
        agent.setVendorInvoiceTotal(ClientUtil.getStringBigDeciaml( txtVendorInvoiceTotal.getText()) );
        agent.setTerms(  txtTerms.getText());
        try{
            // The number the server returns replaces the stored estimated payable number.
            epNumber=AccountingServerActionManager.getInstance().writeOffEstimatedPayable(this.epNumber, agent );
           
        }
        catch(Exception e ){
           // After an error is shown, the code still goes on to refresh the parent and close the
           // dialog.
           ClientUtil.showException( e );
        }
        // Clicking the parent's refresh button reloads the detail view with the result of the
        // write-off.
        parent.getWindowButtonPane().getRefreshButton().doClick();
        dispose();
    }
   
    private  JPanel centerPane = new JPanel();
  
     
  
    
}
