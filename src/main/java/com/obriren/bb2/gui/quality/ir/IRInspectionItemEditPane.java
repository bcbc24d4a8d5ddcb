/*
 * Modal dialog that adds or edits one inspection check row in the parent UWIcrItemPane's table. In
 * edit mode it takes the VO of the last selected element in that table, shows its values and uses
 * a DisplayTextField for the item number; in add mode it starts from a new VO with a plain text
 * field. OK requires an item number, copies the fields into the VO, gives it a new key made of the
 * report number, report item number and item text, then either refreshes the selected element or
 * adds the VO as a new row, and closes.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.InspectionConformanceReportItemCheckPK;
import com.obriren.bb2.common.InspectionConformanceReportItemCheckVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IRInspectionItemEditPane extends JDialog
{
  private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okwithoutclose,cancel");
  
  private UWIcrItemPane parent;
  
  private boolean isAdd;
  
  /**
   * Used as-is in add mode; in edit mode replaced by the selected element's user object, so saving
   * changes that object in place.
   */
  private InspectionConformanceReportItemCheckVO vo = new InspectionConformanceReportItemCheckVO();
  
  private JLabel lbItem = new JLabel(QualityUtil.getString("PartInspectionUI.Item"));
  
  private JLabel lbProject = new JLabel(QualityUtil.getString("PartInspectionUI.InspectProject"));
  
  private JLabel lbUnit = new JLabel(QualityUtil.getString("PartInspectionUI.Unit"));
  
  private JLabel lbTechnology = new JLabel(QualityUtil.getString("PartInspectionUI.TechnologyStandard"));
  
  private JLabel lbResult = new JLabel(QualityUtil.getString("IRInspectionItemEditPane.ActualResult"));
  
  private JLabel lbRegular = new JLabel(QualityUtil.getString("IRInspectionItemEditPane.Regular"));
  
  private JTextField txtProject = new JTextField();
  
  private JTextField txtUnit = new JTextField();
  
  private JTextField txtTechnology = new JTextField();
  
  private JTextField txtResult = new JTextField();
  
  private JCheckBox cbRegular = new JCheckBox();
  
  /**
   * Chosen per mode in the constructor before init places it, since init adds whichever field was
   * created.
   */
  private JTextField txtItem;
  
  private JPanel generalPane = new JPanel();
  
  /**
   * Together with irItemNumber, copied into every key okAction builds, tying the row to its report
   * and report item.
   */
  private String irNumber = "";
  
  private String irItemNumber = "";
  
  
  
  public IRInspectionItemEditPane(UWIcrItemPane parent,String title,boolean isAdd,String irNumber,String irItemNumber)
  {
    super(ClientUtil.getWindowForComponent(parent),title);
    this.setModal(true);
    this.parent = parent;
    this.isAdd = isAdd;
    this.irNumber = irNumber;
    this.irItemNumber = irItemNumber;
    // Edit mode needs a selection in the parent table; the last selected element supplies the VO.
    if(!isAdd)
    {
      txtItem = new DisplayTextField();
      vo =(InspectionConformanceReportItemCheckVO) parent.tablePane.table.getDataBox().getSelectionModel().lastElement().getUserObject();
      
    }
    else
    {
      txtItem = new JTextField();
      
    }
    // Components are laid out before pack sizes the dialog, and initData runs after the fields
    // exist.
    init();
    this.pack();
    ClientUtil.setupWindow(this);
    initData();
    ClientUtil.setRequisiteLabel(lbItem);
  }
  private void initData()
  {
    // Only an existing row has values to show; add mode starts with empty fields.
    if(vo!=null&&!isAdd)
    {
      txtItem.setText(vo.getPk().getItemNumber());
      txtProject.setText(vo.getInspectProject());
      txtResult.setText(vo.getActualResult());
      txtTechnology.setText(vo.getTechnolgyStandard());
      txtUnit.setText(vo.getUnit());
      cbRegular.setSelected(vo.isRegulared());
    }
  }
  private void init()
  {
    this.setLayout(new BorderLayout());
    generalPane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    generalPane.setLayout(new TableLayout(5,5));
    // Labels and fields are added alternately, in the same order as the VO setters in okAction.
    generalPane.add(lbItem);
    generalPane.add(txtItem);
    txtItem.setColumns(30);
    generalPane.add(lbProject);
    generalPane.add(txtProject);
    generalPane.add(lbUnit);
    generalPane.add(txtUnit);
    generalPane.add(lbTechnology);
    generalPane.add(txtTechnology);
    generalPane.add(lbResult);
    generalPane.add(txtResult);
    generalPane.add(lbRegular);
    generalPane.add(cbRegular);
    generalPane.add(buttonPane);
    this.add(generalPane,BorderLayout.CENTER);
    this.add(buttonPane,BorderLayout.SOUTH);
    buttonPane.getOkButton().addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        okAction();
      }
    } );
  }
  private void okAction()
  {
    // An empty item number stops the save and keeps the dialog open.
    if(ClientUtil.isNullString(QualityUtil.getString("PartInspectionUI.Item"),txtItem,this))
      return;
    vo.setActualResult(txtResult.getText());
    vo.setInspectProject(txtProject.getText());
    vo.setRegulared(cbRegular.isSelected());
    vo.setTechnolgyStandard(txtTechnology.getText());
    vo.setUnit(txtUnit.getText());
    // A fresh key is built on every save, so in edit mode the key is rebuilt from the report
    // numbers and the item field's text.
    InspectionConformanceReportItemCheckPK pk = new InspectionConformanceReportItemCheckPK();
    pk.setIcrNumber(irNumber);
    pk.setIcrItemNumber(irItemNumber);
    pk.setItemNumber(txtItem.getText());
    vo.setPk(pk);
    // In edit mode the table element already holds this VO, so it is only repainted; in add mode
    // the VO becomes a new row.
    if(!isAdd)
      parent.tablePane.table.getDataBox().getSelectionModel().lastElement().updateUI();
    else
      parent.tablePane.table.addElement(vo);
    this.dispose();
  }

}
