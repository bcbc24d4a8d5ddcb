/*
 * Builds the read-only general view of a sales order: a titled header grid of labelled fields,
 * three address panes side by side, and a tabbed lower area. The constructor runs init, which
 * assigns each component to a cell of a TableLayoutEx grid and adds text from SalesUtil, then
 * passes the finished panel to ClientUtil.setupWindow. The fields are package-private, so code in
 * the same package can reach and fill them. The incoterm button opens an incoterm view for the
 * code in txtIncoterm. The prepay browser pane shows a red prompt when it is empty, and it chooses
 * which listener its button gets from the text it holds.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.OrderAddressPane;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;
import com.obriren.bb2.gui.sales.salescode.SalesCodeBrowserPane;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.ChageOrderDisplayPane;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountBrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.LanguageTextField;
import com.obriren.bb2.gui.swing.StatusPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.topo.OrderNumberTopoBrowseTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class SalesOrderUIGeneralPane extends JPanel
{ 
   /**
    * The customer, bill-to and ship-to panes are placed left to right, in this order, by
    * centerPane's one-row, three-column grid.
    */
   OrderAddressPane customerPane=new OrderAddressPane();
   OrderAddressPane billToPane=new OrderAddressPane();
   OrderAddressPane shipToPane=new OrderAddressPane();
   JPanel centerPane=new JPanel();
   GridLayout centerPaneLayout=new GridLayout();
   /**
    * Holds the item, shipper, transaction, document and opinion tabs, and fills the CENTER region
    * below the header.
    */
   SalesOrderUITablePane lowerPane=new SalesOrderUITablePane();
   JPanel threePane=new JPanel();
   CommentNotePane commentsPane=new CommentNotePane("SalesOrderBP.xml",true);
   JTextField txtContact=new DisplayTextField();
   JTextField txtCustomerPO=new DisplayTextField();
   JLabel lbIncotermPlacePort=new JLabel();
   JTextField txtReviewedBy=new DisplayTextField();
   JButton btnIncoterm=new BrowserButton();
   JTextField txtIncoterm=new DisplayTextField();
   JTextField txtSalesOrderDate=new DisplayTextField();
   JLabel lbSalesman=new JLabel();
   JLabel lbSODate=new JLabel();
   JTextField txtTerms=new DisplayTextField();
   JLabel lbCreditAccount=new JLabel();
   JTextField txtRequester=new DisplayTextField();
   JLabel lbCO=new JLabel();
   JTextField txtSaleman=new DisplayTextField();
   SalesCodeBrowserPane txtSalesCode =new SalesCodeBrowserPane();
   JLabel lbLanguage=new JLabel();
   JLabel lbCurrency=new JLabel();
   JLabel lbCarrier=new JLabel();
   JLabel lbRefSO=new JLabel();
   JTextField txtCarrierAccount=new DisplayTextField();
   StatusPane txtStatus=new StatusPane();
   JPanel incotermPane=new JPanel();
   JLabel lbStatus= new JLabel();
   /**
    * This label and txtHold are only added to the grid when the company uses changed approval.
    */
   JLabel lbHold= new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.Hold"));
   BooleanTextField txtHold=new BooleanTextField();
   JLabel lbTerms= new JLabel();
   JLabel lbCustomerPO=new JLabel();
   JLabel lbProject=new JLabel();
   LanguageTextField txtLanguage=new LanguageTextField();
   JTextField txtProject=new DisplayTextField();
   JLabel lbSO=new JLabel();
   ChageOrderDisplayPane txtChangeOrder=new ChageOrderDisplayPane();
   JTextField txtReviewDate=new DisplayTextField();
   JPanel topPane=new JPanel();
   JLabel lbRequester=new JLabel();
   JLabel lbIncoterm= new JLabel();
   JTextField txtCarrier=new DisplayTextField();
   JLabel lbContact=new JLabel();
   JLabel lbReviewDate=new JLabel();
   JTextField txtCurrency= new DisplayTextField();
   JTextField txtIncotermPlacePort=new DisplayTextField();
   JLabel lbReviewedBy=new JLabel();
   CompanyUnitAccountBrowserPane txtChartOfAccount=new CompanyUnitAccountBrowserPane();
   OrderNumberTopoBrowseTextField txtSONumber=new OrderNumberTopoBrowseTextField();
   JLabel lbCarrierAccount=new JLabel();
   JTextField  txtRefSO=new DisplayTextField();
   JLabel lbRelateDoc= new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.RelateDoc")+":");
   JTextField txtRelateDoc=new DisplayTextField();
   JLabel lbPrepay= new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.Prepay"));
	   JTextField txtPrepay=new DisplayTextField();
	   JLabel lbArp = new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.ARP"));
	   JLabel lbArPrepayApply = new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.ARPrepayApply"));
	   JTextField txtArPrepayApply = new DisplayTextField();
	   /**
	    * Prompt shown in makePrepay while it has no value; addActionListener also reads it as the
	    * sign that no prepay exists yet.
	    */
	   private String MAKE_ARP = SalesUtil.getString("SalesOrderUIGeneralPane.MakeARP");
   /**
    * Browser pane whose setText and addActionListener are overridden so that an empty value turns
    * into an action prompt.
    */
   BrowserPane makePrepay  = new BrowserPane(true){
  	   // The addTooltipText argument is ignored, and the "when SO open" string is always passed as
  	   // the tooltip. A null or empty value is then replaced by MAKE_ARP in red, so the field
  	   // never stays blank.
  	   public void setText(String textFieldtext, String addTooltipText)
  	   {
  		   super.setText(textFieldtext, SalesUtil.getString("SalesOrderUIGeneralPane.whensoopen"));
  		   if(textFieldtext == null || "".equals(textFieldtext))
  	       {
  			   getTextField().setForeground(Color.RED);
  			   getTextField().setText(MAKE_ARP);
  	       }
  	   } 
  	   // Exactly one of the two listeners is attached on each call. When the field shows the
  	   // prompt or is empty and isMakeNew() is true, addAction is used; in every other case
  	   // browserAction is used. The choice comes from the text at the time of the call, so setText
  	   // must run first.
  	   public void addActionListener(ActionListener browserAction, ActionListener addAction)
  	   {
  		   if(MAKE_ARP.equals(getText()) || "".equals(getText()))
  		   {
  			   if(isMakeNew())
  			   {
  				 getButton().addActionListener(addAction); 
  			   }
  			   else
  			   {
  				  getButton().addActionListener(browserAction); 
  			   }  
  		   }
  		   else
  		   {
  			 getButton().addActionListener(browserAction); 
  		   }
  	   } 
     } ;
   
   public SalesOrderUIGeneralPane()
   {
      init();
      // Runs after init, once every child component has been added to the panel.
      ClientUtil.setupWindow(this);
   }
   
   private void init()
   {
      setLayout(new BorderLayout());      
      centerPane.setLayout(centerPaneLayout);
      // One row of three columns, so the three address panes get equal widths.
      centerPaneLayout.setColumns(3);
      centerPaneLayout.setRows(1);
      centerPaneLayout.setVgap(0);
      threePane.setLayout(new BorderLayout());
      lbIncotermPlacePort.setText(SalesUtil.getString("SalesOrderUIGeneralPane.IncotermPlacePort"));
      // The button delegates to btnIncoterm_actionPerformed, which works from whatever txtIncoterm
      // holds at click time.
      btnIncoterm.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               btnIncoterm_actionPerformed(e);
            }
         });
      lbSalesman.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Salesman"));
      lbSODate.setText(SalesUtil.getString("SalesOrderUIGeneralPane.SODate"));
      lbCreditAccount.setText(SalesUtil.getString("SalesOrderUIGeneralPane.CreditAccount"));
      lbCO.setText(SalesUtil.getString("SalesOrderUIGeneralPane.CO"));
      lbLanguage.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Language"));
      lbCurrency.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Currency"));
      lbCarrier.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Carrier"));
      lbRefSO.setText(SalesUtil.getString("SalesOrderUIGeneralPane.RefSO"));
      incotermPane.setLayout(new BorderLayout());
      lbStatus.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Status"));
      lbTerms.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Terms"));
      lbCustomerPO.setText(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerPO"));
      lbProject.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Project"));
      lbSO.setText(SalesUtil.getString("SalesOrderUIGeneralPane.SalesOrder"));
      // Besides the titled border, the grid below has four label/field column pairs, with labels
      // at preferred width and fields sharing the spare width. It has seven preferred-height rows,
      // and the trailing 5 and 0 set the gaps.
      topPane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("SalesOrderUIGeneralPane.GeneralInformation"),new Insets(0,10,0,10)));
      // -2.0 = preferred size, -1.0 = fill
      topPane.setLayout(new TableLayoutEx(new double[]{-2.0,-1.0,-2.0,-1.0,
                        -2.0,-1.0,-2.0,-1.0},
          new double[]
                        {-2.0,-2.0,-2.0,-2.0,
         -2.0,-2.0,-2.0},5,0));
      lbRequester.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Requester"));
      lbIncoterm.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Incoterm"));
      lbContact.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Contact"));
      lbReviewDate.setText(SalesUtil.getString("SalesOrderUIGeneralPane.ReviewDate"));
      lbReviewedBy.setText(SalesUtil.getString("SalesOrderUIGeneralPane.ReviewedBy"));
      lbCarrierAccount.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Carrier_Account"));

     
      // Add order sets the visual order, because GridLayout fills its cells in sequence.
      centerPane.add(customerPane,null);
      centerPane.add(billToPane,null);
      centerPane.add(shipToPane,null);

      // The header grid sits above the three address panes, and both together form the NORTH part
      // of this panel.
      threePane.add(centerPane,BorderLayout.CENTER);
      threePane.add(topPane,BorderLayout.NORTH);
      // Cell strings are "column,row". Columns 0 and 1 hold order identity and the prepay rows,
      // columns 2 and 3 hold shipping, columns 4 and 5 hold people and codes, and columns 6 and 7
      // hold status and money.
      topPane.add(lbSO, "0,0");
      topPane.add(txtSONumber, "1,0");
      topPane.add(lbSODate, "0,1");
      topPane.add(txtSalesOrderDate, "1,1");
      topPane.add(lbRefSO, "0,2");
      topPane.add(txtRefSO, "1,2");

      topPane.add(lbCO,"0,3");
      topPane.add(txtChangeOrder,"1,3");
      
      topPane.add(lbPrepay, "0,4");
      topPane.add(txtPrepay, "1,4");
      topPane.add(lbArp, "0,5");
	  // Row 5 holds the prepay browser, so the user can open an existing prepay or start a new one
	  // from the prompt.
	  topPane.add(makePrepay, "1,5");
      topPane.add(lbArPrepayApply, "0,6");
      
      
      topPane.add(txtArPrepayApply, "1,6");
      topPane.add(lbProject,"2,0");
      topPane.add(txtProject,"3,0");
      topPane.add(lbIncoterm,"2,1");
      incotermPane.add(txtIncoterm,BorderLayout.CENTER);
      incotermPane.add(btnIncoterm,BorderLayout.EAST);
      topPane.add(incotermPane,"3,1");
      topPane.add(lbIncotermPlacePort,"2,2");
      topPane.add(txtIncotermPlacePort,"3,2");
      topPane.add(lbCarrier,"2,3");
      topPane.add(txtCarrier,"3,3");
      topPane.add(lbCarrierAccount,"2,4");
      topPane.add(txtCarrierAccount,"3,4");
      topPane.add(lbRelateDoc,"2,5");
      topPane.add(txtRelateDoc,"3,5");
      topPane.add(lbCustomerPO,"4,0");
      topPane.add(txtCustomerPO,"5,0");
      topPane.add(lbSalesman,"4,1");
      topPane.add(txtSaleman,"5,1");
      topPane.add( new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.SalesCode")),"4,2");
      topPane.add(txtSalesCode,"5,2");
      topPane.add(lbRequester,"4,3");
      topPane.add(txtRequester,"5,3");
      topPane.add(lbReviewedBy,"4,4");
      topPane.add(txtReviewedBy,"5,4");
      topPane.add(lbReviewDate,"4,5");
      topPane.add(txtReviewDate,"5,5");

      // ii is the next free row in the last column pair. When the hold row is left out, status
      // through contact fill rows 0 to 5. When it is included, every later row moves down by one
      // and contact lands in row 6, the last of the seven rows.
      int ii=0;
      topPane.add(lbStatus,"6,"+ii);
      topPane.add(txtStatus,"7,"+ii);
      // The setting is read once while the panel is built, so later changes to it do not affect an
      // open panel.
      if(CompanySettingsUtil.isUseChangedApproval(this))
      {
    	  ii++;
          topPane.add(lbHold,"6,"+ii);
          topPane.add(txtHold,"7,"+ii);
      }
      ii++;
      topPane.add(lbLanguage,"6,"+ii);
      topPane.add(txtLanguage,"7,"+ii);
      ii++;
      topPane.add(lbCurrency,"6,"+ii);
      topPane.add(txtCurrency,"7,"+ii);
      ii++;
      topPane.add(lbCreditAccount,"6,"+ii);
      topPane.add(txtChartOfAccount,"7,"+ii);
      ii++;
      topPane.add(lbTerms,"6,"+ii);
      topPane.add(txtTerms,"7,"+ii);
      ii++;
      topPane.add(lbContact,"6,"+ii);
      topPane.add(txtContact,"7,"+ii);

      // The header and addresses keep their preferred height at NORTH, and the tabbed table area
      // takes all remaining height.
      add(lowerPane,BorderLayout.CENTER);
      add(threePane,BorderLayout.NORTH);
      customerPane.setTitle(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerTitle"));
      billToPane.setTitle(SalesUtil.getString("SalesOrderUIGeneralPane.BillToTitle"));
      shipToPane.setTitle(SalesUtil.getString("SalesOrderUIGeneralPane.ShipToTitle"));
      // Requests a new layout pass, because components were added after the panel was created.
      revalidate();
   }

   /**
    * Nothing happens when the incoterm field is empty; otherwise the current text is passed as the
    * incoterm to show.
    */
   void btnIncoterm_actionPerformed(ActionEvent e)
   {
      if(!txtIncoterm.getText().equals(""))
      {
         IncotermActionManager.showIncoterm(this,txtIncoterm.getText());
      }
   }

}
