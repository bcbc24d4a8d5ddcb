/*
 * Shows one tool's details read-only: a general pane, an inventory pane, a multilingual
 * description table, vendor and manufacturer tabs, and a row of creation and change info. init
 * builds the component tree once. setVO fills it from a ToolVO and removes the sections that have
 * no data. retrieveVO fetches a tool from the server and only stores it in vo. For printing,
 * getConcretGenerator uses the pane kept by the last getConcretSettingPane call, so the settings
 * pane must be made first. The update and add buttons open new tabs through MainUI.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolInventoryVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.part.PartVendorTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toollist.ToolListActionManager;
import com.obriren.bb2.gui.man.toollist.ToolListAddPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JPopupButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class ToolUI extends ClientUI implements DetailUI,PrintableDetailUI {
  JPanel mainPane = new JPanel(new BorderLayout());
  /**
   * Built during field initialisation with this window as owner. init later attaches listeners to
   * its update and add buttons and puts the where-used button in its left pane.
   */
  ButtonPane windowButtonPane =ButtonPaneFactory.createStandardDetailUIButtonPane(this);


  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();


  JPanel jPanel7 = new JPanel();

  JScrollPane jScrollPane2 = new JScrollPane();
  ToolManufacturerTable manufacturerTable = new ToolManufacturerTable();
  JPanel mfrPane = new JPanel();


  BorderLayout borderLayout10 = new BorderLayout();

  BorderLayout borderLayout11 = new BorderLayout();
  JPanel vendorPane = new JPanel();


  JScrollPane jScrollPane4 = new JScrollPane();
  PartVendorTable vendorTable = new PartVendorTable(false,false,false,true);

  JPanel jPanel12 = new JPanel();

  GridLayout gridLayout4 = new GridLayout();

  JPanel jPanel16 = new JPanel();

  BorderLayout borderLayout13 = new BorderLayout();
  /**
   * Stays null until init creates it. The constructor reads generalPane.txtPartNumber only after
   * init has run.
   */
  ToolUIGeneralPane generalPane = null;

  ToolUIInventoryPane inventoryPane= new ToolUIInventoryPane(this);

  BorderLayout borderLayout17 = new BorderLayout();
  /**
   * The tool on display. It is null until setVO or retrieveVO stores one. The update button,
   * getLookUpPK and retrieveVO(null) all read it.
   */
  ToolVO vo = null;
  BorderLayout borderLayout4 = new BorderLayout();
  JTabbedPane tab= new JTabbedPane();
  BorderLayout borderLayout5 = new BorderLayout();
  JPanel mulilingualPane = new JPanel();
  BorderLayout borderLayout9 = new BorderLayout();
  ToolMultilingualDescriptionTable multilingualDescriptionTable = new ToolMultilingualDescriptionTable();
  JScrollPane jScrollPane3 = new JScrollPane();
  /**
   * Set by getConcretSettingPane and handed to getConcretGenerator. It is null if the generator is
   * requested before any settings pane exists.
   */
  ToolPrintSettingPane printSettingPane=null;
  JPopupButton btnWhereUsed = new ToolUIWhereUsedPopupButton(this);
  DisplayTextField txtLastChanged=new DisplayTextField();
  DisplayTextField txtLastChangedBy=new DisplayTextField();
  DisplayTextField txtCreateDate=new DisplayTextField();
  DisplayTextField txtOrigin=new DisplayTextField();


  public ToolUI() {
    init();
    ClientUtil.setHighlightComponent(generalPane.txtPartNumber);
    ClientUtil.setupWindow(this);
  }
  /**
   * The layout nests as follows. mainPane holds jPanel1 in its centre. The north of jPanel1 is
   * jPanel16, which holds jPanel12 with the general pane above the inventory pane. The centre of
   * jPanel1 is jPanel7, with the multilingual table above the vendor and manufacturer tabs. The
   * button pane sits at the window's south and the change-info row at mainPane's south.
   */
  private void init(){
    this.setLayout(new BorderLayout());
    mainPane.setBorder(BorderFactory.createEmptyBorder(3,10,0,10));
    jPanel1.setLayout(borderLayout3);
    jPanel7.setLayout(borderLayout5);
    jScrollPane2.setPreferredSize(new Dimension(453, 40));
    mfrPane.setLayout(borderLayout10);
    vendorPane.setLayout(borderLayout11);
    jScrollPane4.setPreferredSize(new Dimension(453, 40));
    jPanel12.setLayout(borderLayout4);
    gridLayout4.setColumns(2);
    gridLayout4.setHgap(10);
    inventoryPane.setLayout(gridLayout4);
    inventoryPane.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("ToolUI.Inventory"),new Insets(0, 10, 0, 10)));
    jPanel16.setLayout(borderLayout13);
    mfrPane.setPreferredSize(new Dimension(453, 80));
    vendorPane.setPreferredSize(new Dimension(453, 40));
    tab.setPreferredSize(new Dimension(458, 150));
    mulilingualPane.setLayout(borderLayout9);
    mulilingualPane.setPreferredSize(new Dimension(453, 70));
    jScrollPane3.setPreferredSize(new Dimension(453, 40));
    this.add(mainPane, BorderLayout.CENTER);

    mainPane.add(jPanel1, BorderLayout.CENTER);

    // Created here, once mainPane and jPanel1 are attached, and then placed at the top of
    // jPanel12.
    generalPane = new ToolUIGeneralPane(this);
    jPanel12.add(generalPane, BorderLayout.NORTH);

    jPanel1.add(jPanel7, BorderLayout.CENTER);

    jPanel1.add(jPanel16, BorderLayout.NORTH);

    vendorPane.add(jScrollPane4, BorderLayout.CENTER);
    jScrollPane4.getViewport().add(vendorTable, null);

    jPanel16.add(jPanel12,  BorderLayout.CENTER);

    jPanel12.add(inventoryPane,  BorderLayout.CENTER);

    mfrPane.add(jScrollPane2, BorderLayout.CENTER);

    mulilingualPane.add(jScrollPane3,  BorderLayout.CENTER);
    jScrollPane3.getViewport().add(multilingualDescriptionTable, null);
    // The vendor tab is added before the manufacturer tab added further down, so it becomes the
    // first tab.
    tab.add(vendorPane, ManufacturingUtil.getString("ToolUI.Vendor"));

    jScrollPane2.getViewport().add(manufacturerTable, null);

    jPanel7.add(tab, BorderLayout.CENTER);

    jPanel7.add(mulilingualPane, BorderLayout.NORTH);
    tab.add(mfrPane, ManufacturingUtil.getString("ToolUI.Manufacturer"));

    this.add(windowButtonPane,BorderLayout.SOUTH);
    // Does nothing while no tool is loaded. Otherwise it opens an update UI for the current tool's
    // key in a new tab.
    windowButtonPane.getUpdateButton().addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        if (vo!=null){
          ClientUI ui=ToolActionManager.createUpdateUI(ToolUI.this,vo.getPk());
          MainUI.getInstance().showTab(ui);
        }
      }
    });

    windowButtonPane.getLeftButtonPane().add(btnWhereUsed,null);
    // Opens an empty add-tool dialog whether or not a tool is loaded.
    windowButtonPane.getAddButton().addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        ClientUI ui=AddUI.createAddDialog(new AddToolPane(),ManufacturingUtil.getString("AddToolUI.Title"));
        MainUI.getInstance().showTab(ui);
      }

    });
    // eight preferred-size columns in a single preferred-size row
    JPanel lastChangedPane=new JPanel(new TableLayoutEx(new double[]{-2.0,-2.0,-2.0,-2.0,
                                                          -2.0,-2.0,-2.0,-2.0},
                                               new double[]{-2.0},10,10));
    mainPane.add(lastChangedPane,BorderLayout.SOUTH);
    // Each label is followed by its value field across the single row: creation date, origin, last
    // change time and last changing user.
    lastChangedPane.add(new JLabel(ManufacturingUtil.getString("ToolUI.CreateDate")),"0,0");
    lastChangedPane.add(txtCreateDate,"1,0");
    lastChangedPane.add(new JLabel(ManufacturingUtil.getString("ToolUI.Origin")),"2,0");
    lastChangedPane.add(txtOrigin,"3,0");
    lastChangedPane.add(new JLabel(ManufacturingUtil.getString("ToolUI.Lastchanged")),"4,0");
    lastChangedPane.add(txtLastChanged,"5,0");
    lastChangedPane.add(new JLabel(ManufacturingUtil.getString("ToolUI.By")),"6,0");
    lastChangedPane.add(txtLastChangedBy,"7,0");


  }

  /**
   * Builds a fresh settings pane on each call and keeps it, so the generator made next reads the
   * same choices.
   */
  public PrintSettingPane getConcretSettingPane() {
    return printSettingPane=new ToolPrintSettingPane(ToolUI.this);
  }

  public TemplateGenerator getConcretGenerator() {
    return new ToolPrintGenerator(printSettingPane);
  }


  /**
   * A null key means reloading the current tool by vo's key, which needs vo to be set. When the
   * server returns null, vo is kept as it was and null is returned. The fetched tool is stored but
   * not displayed; setVO does that.
   */
  public Object retrieveVO(Object key) throws ServerActionException{
    PartPK pk=null;
    if (key==null){
      pk=vo.getPk();
    }else{
      pk=(PartPK)key;
    }
    ToolVO tempvo=ManServerActionManager.getInstance().getToolByPk(pk);
    if (tempvo!=null){
      vo=tempvo;
      return vo;
    }else{
      return null;
    }
  }

  /**
   * Pairs the typed number with the current tool's part type, so lookups stay within that type.
   * This needs vo to be non-null.
   */
  public Object getLookUpPK(String text) {
    return new PartPK(text, vo.getPk().getPartType());
 }


  /**
   * Stores vo even when it is null, but only a non-null vo changes the display. Empty sections are
   * removed from their containers and nothing here adds them back, so a later setVO on the same
   * window cannot restore them.
   */
  public void setVO(ToolVO vo) {
    this.vo=vo;
    if(vo!=null){
      // One part descriptor tagged "TOOL ROOM" is reused for the MRP button and every inventory
      // quantity link below.
      BB2Part part  = new  BB2Part(vo.getPk(),"TOOL ROOM");
      windowButtonPane.getLookUpPane().setLookupText(vo.getPk().getPartNumber());
      setTitle(vo.getPk().getPartNumber() + " [" +
               vo.getPk().getPartType() +
               "]" + " " +ManufacturingUtil.getString("ToolUI.ToolProperties"));

      generalPane.txtUnit.setText(vo.getPartUnit());
      // Joins weight and unit with no space, so 12.5 and "kg" display as "12.5kg".
      generalPane.txtWT.setText(vo.getShippingWeight()+vo.getShippingWeightUnit());
      // The comment is shown only when it is non-blank after trimming. Otherwise its label and
      // scroll pane are removed from the general pane.
      if (vo.getComment()!=null&&!"".equalsIgnoreCase(vo.getComment().trim())){
        generalPane.txtComment.setText(vo.getComment());
      }else{
        generalPane.remove(generalPane.lbComment);
        generalPane.remove(generalPane.jsComment);
      }

      // Only an exactly empty description hides the field. A description made of spaces is still
      // shown.
      if (vo.getDescription().equalsIgnoreCase("")){
        generalPane.remove(generalPane.lbDescription);
        generalPane.remove(generalPane.txtDescription);
      }else{
        generalPane.txtDescription.setText(vo.getDescription());
      }
      generalPane.txtBuyerCode.setText(vo.getBuyerCode());
      // The buyer code detail button works only for a non-blank buyer code.
      generalPane.btnBuyerCodeDetail.setEnabled(vo.getBuyerCode()!=null&&
          !"".equalsIgnoreCase(vo.getBuyerCode().trim()));
      generalPane.txtCommodityCode.setText(vo.getCommodityCode());
      generalPane.txtMakeBuyX.setText(vo.getMakeBuy());

      // Any non-null, non-empty saleable string counts as saleable.
      generalPane.txtSalesAble.setValue(vo.getSaleable()!=null&&!"".equals(vo.getSaleable()));

      // Builds text shaped like "10(L)*5(W)*2(H)=100 in3". Each number passes through
      // ClientUtil.getStringNumber, and the unit follows after a space.
      String text=ClientUtil.getStringNumber(vo.getShippingLength().toString())+"(L)*"+
                  ClientUtil.getStringNumber(vo.getShippingWidth().toString())+"(W)*"+
                  ClientUtil.getStringNumber(vo.getShippingDepth().toString())+"(H)="+
                  ClientUtil.getStringNumber(vo.getVolume().toString())+" "+vo.getVolumeUnit();

      generalPane.txtVolume.setText(text);
      // Shows number and type joined by " , ", for example "T-100 , P/A".
      generalPane.txtPartNumber.setText(vo.getPk().getPartNumber()+" , "+vo.getPk().getPartType());

      generalPane.calibrationPane.setValue(vo.getCalibration());
      generalPane.calibrationPane.setText(vo.getCalibration());
      generalPane.txtRevision.setBB2Part(new  BB2Part(vo.getPk(),"TOOL ROOM"),vo.getRevision());

      generalPane.txtRevisionDate.setText(vo.getRevisionDate()==null?"":ClientUtil.getDateLocalString(vo.getRevisionDate()));

      generalPane.txtBom.setValue(vo.getBill());
      // Installs two listeners: the first opens this tool's tool list, and the second opens an
      // add-tool-list dialog pre-filled with the tool number. Both read ToolUI.this.vo when
      // clicked, so they follow the latest tool stored.
      generalPane.txtBom.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e) {
          BillPK pk = new BillPK(ToolUI.this.vo.getPk().getPartNumber(), ToolUI.this.vo.getPk().getPartType());
          ClientUI toolList=ToolListActionManager.createToolList(ToolUI.this,pk);
          MainUI.getInstance().showTab(toolList);
        }
      },new ActionListener(){
        public void actionPerformed(ActionEvent e) {
          ToolListAddPane addPane=new ToolListAddPane();
          addPane.setToolListNumber(ToolUI.this.vo.getPk().getPartNumber());
          ClientUI ui=AddUI.createAddDialog(addPane,ManufacturingUtil.getString("ToolUI.2AddToolList"));
          MainUI.getInstance().showTab(ui);
        }
      });

      // Drawing, work instruction and hold each count as present when their string is non-empty.
      // Each detail button is enabled by the same test.
      generalPane.txtDwg.setValue(!vo.getDrawing().equals(""));
      generalPane.btnDwgDetail.setEnabled(!vo.getDrawing().equals(""));

      generalPane.wiDetailPane.setBB2Part(new  BB2Part(vo.getPk(),"TOOL ROOM"),vo.getWi());
      generalPane.btnWorkInstructureDetail.setEnabled(!vo.getWi().equals(""));

      generalPane.txtHold.setValue(!vo.getHold().equals(""));
      generalPane.btnHoldDetail.setEnabled(!vo.getHold().equals(""));
      generalPane.txtModel.setText(vo.getModelNumber());
      txtLastChanged.setText(ClientUtil.getTimeLocalString(vo.getLastChangeDate()));
      txtLastChangedBy.setText(vo.getLastUser());
      txtCreateDate.setText(ClientUtil.getTimeLocalString(vo.getCreatedDate()));
      txtOrigin.setText(vo.getOrigin());
      // Hides the inventory pane when the tool has no inventory record. The fields below are
      // filled only when a record exists.
      inventoryPane.setVisible(vo.getPartInventory()!=null);
      ToolInventoryVO inventory=vo.getPartInventory();
      if(vo.getPartInventory()!=null){
        inventoryPane.btnMrp.setBB2Part(part);
        inventoryPane.txtPCode.setText(inventory.getPCode());
        inventoryPane.txtCCode.setText(inventory.getCCode());
        inventoryPane.txtOCode.setText(inventory.getOCode());
        inventoryPane.txtDCode.setText(inventory.getDCode());
        inventoryPane.txtECode.setText(inventory.getECode());
        inventoryPane.txtDemand.setBB2Part(part,inventory.getOnDemandQty());
        inventoryPane.txtOrder.setBB2Part(part,inventory.getOnOrderQty());
        inventoryPane.txtInSip.setBB2Part(part,inventory.getShipInProcessQty());
        inventoryPane.txtListPrice.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getListPrice()));
        inventoryPane.txtHand.setBB2Part(part,inventory.getOnhand());
        inventoryPane.txtInWip.setBB2Part(part,inventory.getWorkInProcessQty());
        inventoryPane.txtOnLoan.setBB2Part(part,inventory.getOnloanQty());
        inventoryPane.txtInQA.setBB2Part(part,inventory.getInQualityCheckingQty());
        inventoryPane.txtStdCost.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getStandardCost()));
        inventoryPane.txtAverageCost.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getAverageCost()));
        inventoryPane.txtLeadTime.setText(ClientUtil.getNumberString(inventory.getLeadTime())+" "+ManufacturingUtil.getString("ToolUI.Days"));

        inventoryPane.txtMaxQty.setText(ClientUtil.getNumberString(inventory.getMaxQty()));
        inventoryPane.txtMinQty.setText(ClientUtil.getNumberString(inventory.getMinQty()));
        inventoryPane.txtQtrUsage.setText(ClientUtil.getNumberString(inventory.getQuarterUsage()));
        inventoryPane.txtYrUsage.setText(ClientUtil.getNumberString(inventory.getYearUsage()));
        inventoryPane.txtInSIT.setBB2Part(part,inventory.getShipInTransactionQty());
        inventoryPane.txtLastPurchaseCost.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getLastPurchaseCost()));
        // The last PO is shown as order and item joined by a dot, for example "PO123" and "2" give
        // "PO123.2". It is set only when both are non-empty; otherwise the field keeps its earlier
        // text.
        if (BB2Util.isNotEmptyString(inventory.getLastPurchaseOrderNumber())&&
            BB2Util.isNotEmptyString(inventory.getLastPurchaseOrderItemNumber())){
          inventoryPane.txtLastPO.setText(inventory.getLastPurchaseOrderNumber()+"."+inventory.getLastPurchaseOrderItemNumber());
        }
      }else{
        this.remove(inventoryPane);
      }

      // Each tab stays only when its set is non-null and non-empty. Otherwise that tab is removed
      // from the tabbed pane.
      Set vendors=vo.getVendors();
      if (vendors!=null&&vendors.size()>0){
        vendorTable.installTableData(vendors);
      }else{
        tab.remove(vendorPane);
      }

      Set manufacturers=vo.getManufacturers();
      if (manufacturers!=null&&manufacturers.size()>0){
        manufacturerTable.installTableData(manufacturers);
      }else{
        tab.remove(mfrPane);
      }
      // When both tabs are gone, jPanel7 is cleared and the multilingual pane is re-added without
      // a constraint. In jPanel7's BorderLayout that puts it in the centre, filling the space the
      // empty tab pane would leave.
      if (tab.getComponentCount()==0){
        jPanel7.removeAll();
        jPanel7.add(mulilingualPane);
      }
      // Installed on every non-null setVO with whatever getMultiLanguage returns, regardless of
      // which other sections were removed.
      multilingualDescriptionTable.installTableData(vo.getMultiLanguage());
    }
  }
}
