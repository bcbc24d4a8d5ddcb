/*
 * Frame for picking items from a bill of materials: the constructor builds a general section,
 * setBillPK then adds the bill's tree and loads the part details, and doChick adds an item for
 * each distinct selected part to the parent table. Subclasses turn each part and quantity into a
 * row item through getSinalItemFromTree. setBillPK has to run before getBomItemsMap, doChick or
 * isTool, since they read the tree pane and bill key it sets.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.bom.BomTreeSelectPane;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public abstract class AbstractBomEditUI extends AbstractFrameWithCloseListener {
  private JTextArea txtDescription;
  private PartPK partPK = null;
  private Object vo;

  public AbstractBomEditUI() {
    setTitle(SalesUtil.getString("UWRmaItemPane.2AddBom"));
    JPanel panel = new JPanel();

    panel.setBorder(new EmptyBorder(10, 10, 5, 10));
    panel.setLayout(new java.awt.BorderLayout());
    add(panel, java.awt.BorderLayout.NORTH);
// General Pane

    JPanel generalPane = new JPanel();
    panel.add(generalPane);
    java.awt.BorderLayout borderLayout = new BorderLayout();
    generalPane.setLayout(borderLayout);
    generalPane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("UWRmaItemPane.General"), new Insets(3, 10, 10, 10)));

    JPanel generalInnerPane = new JPanel();
    generalInnerPane.setBorder(new EmptyBorder(5, 5, 5, 5));
    BorderLayout generalInnerLayout = new BorderLayout();
    generalInnerLayout.setVgap(5);
    generalInnerPane.setLayout(generalInnerLayout);
    generalPane.add(generalInnerPane, java.awt.BorderLayout.NORTH);

    JPanel infoPane = new JPanel();
    generalInnerPane.add(infoPane);
    GridLayout gridLayout = new GridLayout(2, 3);
    gridLayout.setVgap(5);
    gridLayout.setHgap(5);
    infoPane.setLayout(gridLayout);
    // The browse panes and text fields are field initializers, which run before this constructor
    // body even though they are declared further down, so they are ready to add here.
    infoPane.add(paneBomNum);
    infoPane.add(paneDraw);
    paneRevision.setHorizontalAlignment(JTextField.CENTER);
    infoPane.add(paneRevision);


    JPanel paneUnit = new JPanel();
    paneUnit.setLayout(new BorderLayout());
    infoPane.add(paneUnit);
    JLabel unitLabel = new JLabel();
    unitLabel.setText(SalesUtil.getString("UWRmaItemPane.Unit"));
    paneUnit.add(unitLabel, java.awt.BorderLayout.WEST);

    txtUnit.setHorizontalAlignment(JTextField.CENTER);

    paneUnit.add(txtUnit);

    JPanel paneWT = new JPanel();
    paneWT.setLayout(new BorderLayout());
    infoPane.add(paneWT);
    JLabel wtunitLabel = new JLabel();
    wtunitLabel.setText(SalesUtil.getString("UWRmaItemPane.WTUnit"));
    paneWT.add(wtunitLabel, java.awt.BorderLayout.WEST);

// UWRmaItemPane.Description
    paneWT.add(txtWT);
    JPanel descriptPane = new JPanel();
    generalInnerPane.add(descriptPane, java.awt.BorderLayout.SOUTH);
    BorderLayout descriptLayout = new BorderLayout();
    descriptLayout.setVgap(5);
    descriptPane.setLayout(descriptLayout);
    JLabel descriptionLabel = new JLabel();
    descriptionLabel.setText(SalesUtil.getString("UWRmaItemPane.Description"));
    descriptPane.add(descriptionLabel, java.awt.BorderLayout.NORTH);
    JScrollPane scrollPane = new JScrollPane();
    descriptPane.add(scrollPane);
    txtDescription = new JTextArea();
    scrollPane.setViewportView(txtDescription);

    // The description and the other fields are filled from the server in setGeneralPaneDate.
    txtDescription.setEditable(false);
  }


  public void setBillPK(BillPK billPK) {
    this.billPK = billPK;
    mainPane = new BomTreeSelectPane(billPK);
    mainPane.setBorder(new EmptyBorder(0, 10, 10, 10));
    add(mainPane, java.awt.BorderLayout.CENTER);
    // Runs after the tree is added, so a failed lookup still leaves the tree in the frame.
    setGeneralPaneDate(billPK);
  }

  private BillPK billPK;

  private AbstractBrowsPane paneBomNum = new AbstractBrowsPane() {
    // isTool is never set here; the bill type of the frame decides which view is shown.
    boolean isTool;

    String getLabelValue() {

      return BB2Translator.getString("AbstractBomEditUI.BomNumber");
    }


    void showBrows() {
      // Nothing to show until setGeneralPaneDate has stored a part key, as when the lookup failed.
      if (partPK == null) return;
      // Tool-room bills open the part in the tool view; all other bill types use the part view.
      if (!AbstractBomEditUI.this.isTool()) PartActionManager.showPart(this, partPK);
      else ToolActionManager.showTool(this, partPK);

    }
  };


  private AbstractBrowsPane paneDraw = new AbstractBrowsPane() {

    String getLabelValue() {
      return BB2Translator.getString("AbstractBomEditUI.Drawing");
    }

    public void setTxt() {
      // Replaces the default text field so that setText(Object) can hand a Boolean to setValue.
      txt = new BooleanTextField();
    }

    void showBrows() {
      PartActionManager.showPartDrawing(partPK);
    }


  };
  private AbstractBrowsPane paneRevision = new AbstractBrowsPane() {

    String getLabelValue() {
      return BB2Translator.getString("AbstractBomEditUI.Revision");
    }

    void showBrows() {
      PartActionManager.showPartRevision(partPK);
    }
  };

  private DisplayTextField txtUnit = new DisplayTextField();
  private DisplayTextField txtWT = new DisplayTextField();

  private void setGeneralPaneDate(BillPK bill) {
    BillWithPartInfoResult bom = null;
    try {
      // Reads the billPK field set just before this call in setBillPK, together with the client's
      // language code.
      bom = EngServerActionManager.getInstance().getBillWithPartInfoByBillPk(billPK, ClientContext.getLanguageCode());
    } catch (ServerActionException se) {
      // A failed lookup is shown, and the general fields are left empty.
      ClientUtil.showException(this, se);
      return;
    }
    partPK = bom.getPartPk();
    // Shown as number and type, e.g. part 1001 of type A reads "1001,A".
    paneBomNum.setText(partPK.getPartNumber() + "," + partPK.getPartType());
    // True unless the drawing value is the empty string; the Boolean goes through
    // AbstractBrowsPane.setText(Object) into the BooleanTextField.
    paneDraw.setText(Boolean.valueOf(!bom.getDrawing().equals("")));
    paneRevision.setText(bom.getRevision());
    txtUnit.setText(bom.getPartUnit());
    // Weight then unit, e.g. 2.5 and KG give "2.5 KG"; a null unit leaves the weight followed by a
    // trailing space.
    txtWT.setText(bom.getWeight() + " " + (bom.getWeightUnit() == null ? "" : bom.getWeightUnit()));
    txtDescription.setText(bom.getDescription());
  }

  private BomTreeSelectPane mainPane;


  public Map<PartPK, BigDecimal> getBomItemsMap() {
    Map<PartPK, BigDecimal> result = new LinkedHashMap<PartPK, BigDecimal>();

    // Each selected tree node carries its part key and quantity as client properties.
    for (Iterator it = mainPane.getTable().getDataBox().getSelectionModel().getAllSelectedElement().iterator(); it.hasNext();) {
      BB2Node node = (BB2Node)it.next();
      PartPK part = (PartPK)node.getClientProperty("bb2.partPk");
      // Quantities of the same part are summed; e.g. selections A 2, B 1, A 3 give A 5 and B 1, in
      // first-seen order kept by the LinkedHashMap.
      if (result.containsKey(part)) {
        result.put(part, ((BigDecimal)node.getClientProperty("bb2.partQuantity")).add(result.get(part)));
      } else {
        result.put(part, (BigDecimal)node.getClientProperty("bb2.partQuantity"));
      }


    }
    return result;

  }


  public void setVO(Object vo) {
    this.vo = vo;
  }


  protected void doChick() {
    if (isAdd()) {
      Map<PartPK, BigDecimal> result = getBomItemsMap();
      // Keys are walked from last to first, so items reach the parent table in reverse selection
      // order; e.g. A then B adds B first.
      PartPK[] pkSet = result.keySet().toArray(new PartPK[0]);
      for (int i = pkSet.length - 1; i >= 0; i--) {
        PartPK pk = pkSet[i];
        BigDecimal qty = result.get(pk);
        Object item = getSinalItemFromTree(vo, pk, qty);
        // A null from the subclass skips that part.
        if (item != null) {
          getFather().getTable().addElement(item);
        }
      }
      // The frame closes only after all items are added; when isAdd is false nothing is added and
      // it stays open.
      dispose();
    } else {
      return;
    }
  }

  public boolean isTool() {
    // Case is ignored, so "Tool Room" also counts as a tool bill.
    return billPK.getBillType().equalsIgnoreCase("TOOL ROOM");
  }


  /**
   * Builds one row item from the frame's vo, a part key and its summed quantity, or returns null
   * to skip that part.
   */
  abstract public Object getSinalItemFromTree(Object vo, PartPK pk, BigDecimal qty);
}
