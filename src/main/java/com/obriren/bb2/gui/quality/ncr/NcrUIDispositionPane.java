/*
 * Shows the disposition details of a non-conformance report in one panel. It covers inspected
 * quantity, part serial, problem description, pulled and put quantities with dates, rework, scrap,
 * waiver and regrade quantities, QA, engineering and manufacturing approvals with dates, the
 * disposition text, a close-out approval, date and accounting code, and notes. The constructor
 * runs init once. init sets the localized label texts, builds an 8-column grid, makes the three
 * text areas non-editable, and hooks a listener on the quantity table. The component fields are
 * package-private, so classes in the same package can reach them directly.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.NonConformanceQuantityVO;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.quality.nc.NcCodeActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;

public class NcrUIDispositionPane extends JPanel {

  JLabel lbProblemDesc = new JLabel();
  JLabel lbInspectedQty = new JLabel();
  JTextArea txtProblemDesc = new JTextArea(3,10);
  DisplayTextField txtInspectedQty = new DisplayTextField();
  JLabel lbPartSerialNumber = new JLabel();
  DisplayTextField txtPartSerialNumber = new DisplayTextField();
  /**
   * The table's columns come from the XML resource at this classpath path, and its rows live in
   * its data box. The listener added in init watches that data box.
   */
  HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/NonConformanceQuantityVO.xml");
  JTextField txtQAApprovalDate = new DisplayTextField();
  JTextField txtEngApprovalDate = new DisplayTextField();
  JTextField txtMfgApprovalDate = new DisplayTextField();

  JLabel lbPulledQty = new JLabel();
  JTextField txtPulledQty = new DisplayTextField();
  JLabel lbPulledDate = new JLabel();
  JTextField txtPulledDate = new DisplayTextField();
  JLabel lbPutQty = new JLabel();
  JTextField txtPutQty = new DisplayTextField();
  JLabel lbPutDate = new JLabel();
  JTextField txtPutDate = new DisplayTextField();
  JLabel lbApprovalQA = new JLabel();
  JLabel lbApprovalMfg = new JLabel();
  JTextField txtApprovalMfg = new DisplayTextField();
  JLabel lbApprovalEng = new JLabel();
  JTextField txtApprovalEng = new DisplayTextField();
  JTextField txtApprovalQA = new DisplayTextField();
  JLabel lbQtyRegrade = new JLabel();
  TableLayout borderLayout4 = new TableLayout(5,0);
  JLabel lbQtyRework = new JLabel();
  JLabel lbQtyWaiver = new JLabel();
  JTextField txtQtyWaiver = new DisplayTextField();
  JLabel lbQtyScrap = new JLabel();
  JTextField txtQtyScrap = new DisplayTextField();
  JTextField txtQtyRework = new DisplayTextField();
  JTextField txtQtyRegrade = new DisplayTextField();
  JLabel lbProblemDisposition = new JLabel();
  JTextArea txtProblemDisposition = new JTextArea(3,0);
  JLabel lbApproval = new JLabel();
  JTextField txtApproval = new DisplayTextField();
  JLabel lbAccountingCode = new JLabel();
  AccountPickPane txtAccountingCode = new AccountPickPane(false,false);
  JLabel lbDate = new JLabel();
  JTextField txtDate = new DisplayTextField();
  JLabel lbNotes = new JLabel();
  JLabel lbPic = new JLabel();
  JTextArea txtNotes = new JTextArea(3,0);
  JPanel approvalPane = new JPanel();

  /**
   * All building happens in init, so every instance gets the same fixed layout.
   */
  public NcrUIDispositionPane() {
    init();
  }

  private void init() {
    // The empty border gives a 10-pixel margin on the left and right only.
    this.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
    // Some keys read here carry the NcrUIGeneralPane and NcrUICloseOutPane prefixes. Editing those
    // resource entries therefore also changes these labels.
    lbProblemDesc.setText(QualityUtil.getString("NcrUIGeneralPane.ProblemDescription"));
    lbInspectedQty.setText(QualityUtil.getString("NcrUIGeneralPane.InspectedQty"));
    lbPartSerialNumber.setText(QualityUtil.getString("NcrUIGeneralPane.PartSerial"));
    lbPulledQty.setText(QualityUtil.getString("NcrUIDispositionPane.PulledQty"));
    lbPulledDate.setText(QualityUtil.getString("NcrUIDispositionPane.PulledDate"));
    lbPutQty.setText(QualityUtil.getString("NcrUIDispositionPane.PutQty"));
    lbPutDate.setText(QualityUtil.getString("NcrUIDispositionPane.PutDate"));
    lbApprovalQA.setText(QualityUtil.getString("NcrUIDispositionPane.ApprovalQA"));
    lbApprovalMfg.setText(QualityUtil.getString("NcrUIDispositionPane.ApprovalMfg"));
    lbApprovalEng.setText(QualityUtil.getString("NcrUIDispositionPane.ApprovalEng"));
    lbQtyRegrade.setText(QualityUtil.getString("NcrUIDispositionPane.QtyRegrade"));
    lbQtyRework.setText(QualityUtil.getString("NcrUIDispositionPane.QtyRework"));
    lbQtyWaiver.setText(QualityUtil.getString("NcrUIDispositionPane.QtyWaiver"));
    lbQtyScrap.setText(QualityUtil.getString("NcrUIDispositionPane.QtyScrap"));
    lbProblemDisposition.setText(QualityUtil.getString("NcrUIDispositionPane.ProblemDisposition"));
    lbApproval.setText(QualityUtil.getString("NcrUICloseOutPane.Approval"));
    lbAccountingCode.setText(QualityUtil.getString("NcrUICloseOutPane.AccountingCode"));
    lbDate.setText(QualityUtil.getString("NcrUICloseOutPane.Date"));
    lbNotes.setText(QualityUtil.getString("NcrUICloseOutPane.Notes"));
    lbPic.setText(QualityUtil.getString("NcrUI.Document"));
    // -2.0 = preferred size, -1.0 = fill remaining space
    this.setLayout(new TableLayoutEx(
                new double[]{-2.0,-1.0,
                             -2.0,-1.0,
                             -2.0,-1.0,
                             -2.0,-1.0,},
                new double[]{-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,
                             -2.0,-2.0,-2.0,-2.0,-2.0,-2.0,
                             -2.0,-2.0,-2.0,-2.0,-1.0,},5,0));
    // The 8 columns form four label/value pairs: 0-1, 2-3, 4-5 and 6-7. Each label column takes
    // its preferred width, and each value column shares the leftover width.
    this.add(lbInspectedQty,"0,0");
    this.add(txtInspectedQty,"1,0");
    this.add(lbPartSerialNumber,"2,0");
    this.add(txtPartSerialNumber,"3,0");

    this.add(lbProblemDesc,"0,1");
    // The four-part constraint spans columns 1 to 7 and rows 1 to 2. Row 3 gets no component.
    this.add(txtProblemDesc,"1,1,7,2");
    txtProblemDesc.setEditable(false);
    txtProblemDesc.setLineWrap(true);  //换行
    txtProblemDesc.setWrapStyleWord(true);   //单词间换行，不单词中间换行
    // The gray line border outlines the area, since a JTextArea has no border of its own.
    txtProblemDesc.setBorder(BorderFactory.createLineBorder(Color.GRAY));

    // Each element added to the table's data box is given the description of its non-conformance
    // code. The description is stored as the client property "ncCodeDescription", which other code
    // can read instead of looking it up again.
    table.getDataBox().addDataBoxListener(new DataBoxAdapter(){
      public void elementAdded(DataBoxEvent event)
      {
        // Every element's user object must be a NonConformanceQuantityVO, or this cast throws a
        // ClassCastException.
        NonConformanceQuantityVO vo = (NonConformanceQuantityVO)event.getElement().getUserObject();
        String des = NcCodeActionManager.getNCCodeDescriptionByNCCode(vo.getNonConformanceCode());
        event.getElement().putClientProperty("ncCodeDescription", des);
      }
    });

    // Rows 4 to 7 hold pulled and put data in the first pair and disposition quantities in the
    // second. Rows 4 to 6 also hold the three approvals in the third pair and their dates in the
    // fourth.
    this.add(lbPulledQty,"0,4");
    this.add(txtPulledQty,"1,4");
    this.add(lbQtyRework,"2,4");
    this.add(txtQtyRework,"3,4");
    this.add(lbApprovalQA,"4,4");
    this.add(txtApprovalQA,"5,4");
    // The date labels are created inline with keys under the UWNcrDispositionPane prefix. No field
    // keeps them, so their text cannot be reset after init.
    this.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.ApprovalQADate")),"6,4");
    this.add(txtQAApprovalDate, "7,4");

    this.add(lbPulledDate,"0,5");
    this.add(txtPulledDate,"1,5");
    this.add(lbQtyScrap,"2,5");
    this.add(txtQtyScrap,"3,5");
    this.add(lbApprovalEng,"4,5");
    this.add(txtApprovalEng,"5,5");
    this.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.ApprovalEngDate")),"6,5");
    this.add(txtEngApprovalDate, "7,5");

    this.add(lbPutQty,"0,6");
    this.add(txtPutQty,"1,6");
    this.add(lbQtyWaiver,"2,6");
    this.add(txtQtyWaiver,"3,6");
    this.add(lbApprovalMfg,"4,6");
    this.add(txtApprovalMfg,"5,6");
    this.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.ApprovalMfgDate")),"6,6");
    this.add(txtMfgApprovalDate, "7,6");

    this.add(lbPutDate,"0,7");
    this.add(txtPutDate,"1,7");
    this.add(lbQtyRegrade,"2,7");
    this.add(txtQtyRegrade,"3,7");

    // The disposition text spans columns 1 to 7 across rows 8 to 10, which gives it three grid
    // rows of height.
    this.add(lbProblemDisposition,"0,8");
    txtProblemDisposition.setEditable(false);
    txtProblemDisposition.setLineWrap(true);  //换行
    txtProblemDisposition.setWrapStyleWord(true);   //单词间换行，不单词中间换行
    this.add(txtProblemDisposition,"1,8,7,10");
    txtProblemDisposition.setBorder(BorderFactory.createLineBorder(Color.GRAY));

    // Row 11 fills only the first three pairs, so columns 6 and 7 stay empty there.
    this.add(lbApproval,"0,11");
    this.add(txtApproval,"1,11");
    this.add(lbDate,"2,11");
    this.add(txtDate,"3,11");
    this.add(lbAccountingCode,"4,11");
    this.add(txtAccountingCode,"5,11");

    this.add(lbNotes,"0,12");
    txtNotes.setEditable(false);
    txtNotes.setLineWrap(true);  //换行
    txtNotes.setWrapStyleWord(true);   //单词间换行，不单词中间换行
    // The notes span columns 1 to 7 on rows 12 and 13.
    this.add(txtNotes,"1,12,7,13");
    txtNotes.setBorder(BorderFactory.createLineBorder(Color.GRAY));

    // Nothing is placed on rows 15 and 16. The last row has size -1.0 and takes all leftover
    // height, which keeps every filled row at its preferred height at the top of the panel.
    this.add(lbPic,"0,14");
  }
}
