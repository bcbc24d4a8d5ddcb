/*
 * Shows a sales bill of materials for one part in a Swing window. The window has a header of part
 * fields and three unit prices, a tree table of bill items, and two cost panels for totals and
 * vendor pricing. init builds the layout once at construction, and setVO later fills every field
 * from a BillSalesXResult, putting the company currency in front of money values. retrieveVO, when
 * given a null key, and getLookUpPK both read the held vo, so they need an earlier non-null setVO.
 * getConcretSettingPane should run before getConcretGenerator, because the generator is given
 * whatever settings pane is stored at that moment.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillSalesXResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.DWGBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.HoldBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 *  SalesBOMUI implements a GUI to display the BillSalesXResult objects.
 */
public class SalesBOMUI extends ClientUI implements DetailUI ,PrintableDetailUI{

  /**
   * setVO puts the current part number into this pane's lookup field, and getLookUpPK turns text
   * from that field back into a key.
   */
  ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");
  
  BillItemSalesXResultTreeTable table = new BillItemSalesXResultTreeTable();
  
  JPanel mainPane = new JPanel(new BorderLayout(10, 10));

  JPanel generalPane = new JPanel(new BorderLayout(0, 5));
  JPanel topPane = new JPanel(new GridLayout(1,0,5,5));
  JPanel bottomPane = new JPanel(new BorderLayout(5, 0));

  JLabel lbSalesItem = new JLabel();
  BooleanTextField txtSalesItem = new BooleanTextField();

  JLabel lbPart = new JLabel();
  PartPKPane partPkPane = new PartPKPane();

  JLabel lbRev = new JLabel();
  RevisionBrowserPane txtRev = new RevisionBrowserPane();
  
  JLabel lbHold = new JLabel();
  HoldBrowserPane txtHold = new HoldBrowserPane();
  

  JLabel lbDWG = new JLabel();
  DWGBrowserPane txtDWG = new DWGBrowserPane();

  JTextField txtUnit = new DisplayTextField();
  JLabel lbUnit = new JLabel();

  JLabel lbDescription = new JLabel();
  JTextField txtDescription = new DisplayTextField();
  
  JLabel lbListPrice = new JLabel(EngineeringUtil.getString("BomCostUI.ListPrice"));
  JTextField txtListPrice = new DisplayTextField();

  JLabel lbStdCost = new JLabel(EngineeringUtil.getString("BomCostUI.StdPrice"));
  JTextField txtStdCost = new DisplayTextField();
  
  JLabel lbCost = new JLabel(EngineeringUtil.getString("BomCostUI.AvgPrice"));
  JTextField txtCost = new DisplayTextField();
  
  //cost set
  JLabel lbTotalListPrice = new JLabel(EngineeringUtil.getString("BomCostUI.TotalListPrice"));
  JTextField txtTotalListPrice = new DisplayTextField();
  
  JLabel lbBomItemStdCost = new JLabel(EngineeringUtil.getString("BomCostUI.StdCost"));
  JTextField txtBomItemStdCost = new DisplayTextField();

  JLabel lbBomItemCost = new JLabel(EngineeringUtil.getString("BomCostUI.AvgCost"));
  JTextField txtBomItemCost = new DisplayTextField();

  //vendor info
  JLabel lbLowestCost = new JLabel(EngineeringUtil.getString("BomCostUI.LowestCost"));
  JTextField txtLowestCost = new DisplayTextField();
  
  JLabel lbAvgCost = new JLabel(EngineeringUtil.getString("BomCostUI.AverageCost"));
  JTextField txtAvgCost = new DisplayTextField();
  
  JLabel lbHighestCost = new JLabel(EngineeringUtil.getString("BomCostUI.HighestCost"));
  JTextField txtHighestCost = new DisplayTextField();
  
  JLabel lbMissingitems = new JLabel(EngineeringUtil.getString("BomCostUI.MissingItems"));
  JTextField txtMissingitems = new DisplayTextField();
  
  JLabel lbVendorMissingItems = new JLabel();
  
  JPanel pane1 = new JPanel(new TableLayout(5,5));
  JPanel pane2 = new JPanel(new TableLayout(5,5));
  JPanel pane3 = new JPanel(new TableLayout(5,5));
  
 
  JPanel costPane = new JPanel(new BorderLayout());
  /**
   * There are six columns in one row, alternating label and field. init puts labels in the even
   * columns and values in the odd columns.
   */
  JPanel totalCostPane = new JPanel(new TableLayoutEx(
      new double []{-2.0,-1.0,-2.0,-1.0,
          -2.0,-1.0},
      new double []{-2.0},5,5));
  /**
   * The first row holds the three vendor cost pairs. The second row holds the missing-item count
   * in columns 0 and 1, and its explanatory label spans columns 2 to 5.
   */
  JPanel costByVendorPane = new JPanel(new TableLayoutEx(
      new double []{-2.0,-1.0,-2.0,-1.0,
      -2.0,-1.0},
      new double []{-2.0, -2.0},5,5));

  /**
   * Holds the result last set or retrieved. It is null until setVO runs, and retrieveVO replaces
   * it only when the server returns a non-null result.
   */
  BillSalesXResult vo; 
  
  
  /**
   * Stays null until getConcretSettingPane runs. That call stores the pane it creates here so
   * getConcretGenerator can pass it on.
   */
  SalesBOMPrintSettingUI printSettingPane = null;
  
public SalesBOMUI() {

    // The components are laid out before the window is set up. No data appears until setVO is
    // called.
    init();
    ClientUtil.setupWindow(this);
  }

  /**
   * setVO 
   *  
   * @param vo The BillSalesXResult object
   */
  public void setVO(BillSalesXResult vo) {
    // The value is stored even when it is null. A null clears the held result but leaves the
    // fields showing their previous text.
    this.vo = vo;
    if (vo == null) {
      return;
    }
    String currency = "";
    // put currency in front of cost.
    currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
    // A space is appended so each money field reads as currency then amount. For example, currency
    // "USD" with a formatted amount "12.50" shows "USD 12.50".
    currency = currency + " "; 

    txtListPrice.setText(currency + ClientUtil.getNumberStringControlledDecimal(vo.getListPrice()));
    txtStdCost.setText(currency + ClientUtil.getNumberStringControlledDecimal(vo.getStandardCost()));
    txtCost.setText(currency + ClientUtil.getNumberStringControlledDecimal(vo.getAverageCost()));
    txtTotalListPrice.setText(currency + ClientUtil.getNumberStringControlledDecimal(vo.getTotallistCost()));
    txtBomItemStdCost.setText(currency +ClientUtil.getNumberStringControlledDecimal(vo.getTotalstandardCost()));
    txtBomItemCost.setText(currency + ClientUtil.getNumberStringControlledDecimal(vo.getTotalaverageCost()));
    txtLowestCost.setText(currency + ClientUtil.getNumberStringControlledDecimal(vo.getVendorLowestCost()));
    txtHighestCost.setText(currency + ClientUtil.getNumberStringControlledDecimal(vo.getVendorHighestCost()));
    txtAvgCost.setText(currency + ClientUtil.getNumberStringControlledDecimal(vo.getVendorAverageCost()));
    // This is a count of items rather than money, so it gets no currency prefix and uses the plain
    // number format.
    txtMissingitems.setText(ClientUtil.getNumberString(vo.getMissingItems()));
    // This text finishes the sentence that begins with the count. It sits in the wide span of the
    // vendor panel's second row.
    lbVendorMissingItems.setText(EngineeringUtil.getString("BomUI.ofthePartNumbersdonothaveanyVendorInformation"));
    
    windowButtonPane.getLookUpPane().setLookupText(vo.getPartPk().getPartNumber());
    setTitle(EngineeringUtil.getString("PartUIGeneralPane.SalesBOMPartList"));
    // The box is checked only when getSalesable is "Y" in any case. A null or any other value
    // leaves it unchecked, because equalsIgnoreCase returns false for null.
    txtSalesItem.setValue("Y".equalsIgnoreCase(vo.getSalesable()));

    partPkPane.setPK(vo.getPartPk());
    txtDWG.setPartPK(vo.getPartPk(), vo.getDwg());
    txtHold.setPartPK(vo.getPartPk(), vo.getHold());
    txtRev.setPartPK(vo.getPartPk(), vo.getRev());
    txtUnit.setText(vo.getUnit());
    txtDescription.setText(vo.getDescription());
    table.setRoot(vo.getItems(),false);
    
    // The titled borders are set on each setVO call, with 10-pixel left and right insets.
    totalCostPane.setBorder(ClientUtil.createTitleBorder(
        EngineeringUtil.getString("BomCostUI.CostbyTotalItems"),new Insets(0, 10, 0, 10)));
    costByVendorPane.setBorder(ClientUtil.createTitleBorder(
        EngineeringUtil.getString("BomCostUI.CostbyVendorPricing"),new Insets(0, 10, 0, 10)));
  }

  private void init() 
  {
    lbSalesItem.setText(EngineeringUtil.getString("PartUIGeneralPane.Saleable"));
    lbPart.setText(EngineeringUtil.getString("BomGeneralTabPane.PartNumber"));
    lbRev.setText(EngineeringUtil.getString("PartUIGeneralPane.Revision"));
    lbHold.setText(EngineeringUtil.getString("PartUIGeneralPane.Hold"));
    lbDWG.setText(EngineeringUtil.getString("PartUIGeneralPane.Has_Drawing"));
    lbUnit.setText(EngineeringUtil.getString("PartUIGeneralPane.Unit"));
    lbDescription.setText(EngineeringUtil.getString("PartUIGeneralPane.Part_Description"));
    
    add(windowButtonPane, BorderLayout.SOUTH);
    add(mainPane);

    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    mainPane.add(generalPane, BorderLayout.NORTH);
    // The table sits in the center of a BorderLayout, so its scroll pane takes whatever height is
    // left between the header and the cost panels.
    mainPane.add(new JScrollPane(table),BorderLayout.CENTER);
    mainPane.add(costPane,BorderLayout.SOUTH);
    
    costPane.add(totalCostPane,BorderLayout.NORTH);
    costPane.add(costByVendorPane);
    
    generalPane.add(topPane, BorderLayout.NORTH);
    generalPane.add(bottomPane);
    
    // GridLayout(1,0) gives one row with as many columns as there are children, so these three
    // panes share the width equally.
    topPane.add(pane1);
    topPane.add(pane2);
    topPane.add(pane3);
    
    // Each sub-pane takes three label/field pairs. The third pair in each holds one unit price:
    // list, standard and average.
    pane1.add(lbPart);
    pane1.add(partPkPane);
    pane1.add(lbHold);
    pane1.add(txtHold);
    pane1.add(lbListPrice);
    pane1.add(txtListPrice);
    
    pane2.add(lbUnit);
    pane2.add(txtUnit);
    pane2.add(lbDWG);
    pane2.add(txtDWG);
    pane2.add(lbStdCost);
    pane2.add(txtStdCost);

    
    pane3.add(lbRev);
    pane3.add(txtRev);
    pane3.add(lbSalesItem);
    pane3.add(txtSalesItem);
    pane3.add(lbCost);
    pane3.add(txtCost);    

    
    // The constraints are "column,row" positions within the six-column layout declared on the
    // field.
    totalCostPane.add(lbTotalListPrice,"0,0");
    totalCostPane.add(txtTotalListPrice,"1,0");
    totalCostPane.add(lbBomItemStdCost,"2,0");
    totalCostPane.add(txtBomItemStdCost,"3,0");
    totalCostPane.add(lbBomItemCost,"4,0");
    totalCostPane.add(txtBomItemCost,"5,0");
    
    costByVendorPane.add(lbLowestCost,"0,0");
    costByVendorPane.add(txtLowestCost,"1,0");

    costByVendorPane.add(lbAvgCost,"2,0");
    costByVendorPane.add(txtAvgCost,"3,0");
    costByVendorPane.add(lbHighestCost,"4,0");
    costByVendorPane.add(txtHighestCost,"5,0");
    costByVendorPane.add(lbMissingitems,"0,1");
    costByVendorPane.add(txtMissingitems,"1,1");
    // "2,1,5,1" stretches the label from column 2 to column 5 of the second row.
    costByVendorPane.add(lbVendorMissingItems,"2,1,5,1");
        
    bottomPane.add(lbDescription, BorderLayout.WEST);
    bottomPane.add(txtDescription);
  }

  /**
   * retrieveVO 
   *  
   * @param key The key object
   *  
   * @return the result
   * @throws ServerActionException 
   */
  public Object retrieveVO(Object key) throws ServerActionException {

    BillSalesXResult temp;
    // With no key, the bill is rebuilt from the held vo's part number and type, which reloads the
    // current bill. This throws if vo has never been set.
    if (key == null) {
      temp = EngServerActionManager.getInstance().getBillSalesXResult(new BillPK(vo.getPartPk().getPartNumber(), vo.getPartPk().getPartType()), ClientContext.getLanguageCode());

    }
    else {
      // Any key that is not a BillPK fails this cast with a ClassCastException.
      temp = EngServerActionManager.getInstance().getBillSalesXResult((BillPK)key, ClientContext.getLanguageCode());
    }
    
    // Only a non-null result replaces vo. If the server returns null, null is returned and the
    // earlier result is kept. This method does not refresh the displayed fields itself.
    if(temp!= null){
      vo = temp;
      return vo;
    }
     return null;
  }

  /**
   * getLookUpPK 
   *  
   * @param text The text result 
   *  
   * @return the result
   */
  public Object getLookUpPK(String text) {
    
    // Only the part number comes from the text, and the current part's type is kept. For example,
    // text "A100" while viewing a part of type T gives BillPK("A100", T).
    BillPK pk = new BillPK(text, vo.getPartPk().getPartType());
    return pk;
  }

  public PrintSettingPane getConcretSettingPane() {
    // The new pane is assigned and returned in one step, so the field always holds the most
    // recently created settings pane.
    return printSettingPane = new SalesBOMPrintSettingUI(this);
  }
  public TemplateGenerator getConcretGenerator() {
    // This passes the stored settings pane, which is null if getConcretSettingPane has not run
    // yet.
    return new SalesBOMUIPrintGenerator(this,printSettingPane);
  }  
}
