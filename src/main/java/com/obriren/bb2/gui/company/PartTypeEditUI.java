/*
 * Edits one PartTypeVO as a single step of the update UI that PartTypeActionManager.createEditUI
 * builds. The constructor fills the fields from the VO; the ID and type are display-only fields.
 * beforeLeave() validates the type and description, then writes only the document-type flag and
 * description back into the same VO object that createEditUI also hands to its finish action for
 * submission. The ID and type key are never copied back, so they stay as they were loaded.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.PartTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * <p>
 * Title: Edit UI for Part Type
 * </p>
 * <p>
 * Description: provide UI for Edit Part Type
 * </p>
 */

public class PartTypeEditUI
    extends UpdateStepPane {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel mainPane = new JPanel();
  JTabbedPane tabPane = new JTabbedPane();
  BorderLayout mainPaneLayout = new BorderLayout();
  /**
   * Changed in place by beforeLeave(); the constructor accepts null, but beforeLeave() calls
   * setters on it, so it needs a non-null VO.
   */
  PartTypeVO vo = null;
  JPanel pane = new JPanel();
  TableLayout paneLayout = new TableLayout(true);
  JLabel jLabel1 = new JLabel();
  JTextField txtID = new DisplayTextField();
  JLabel jLabel3 = new JLabel();
  JTextField txtType = new DisplayTextField();
  JLabel jLabel15 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea txtDescription = new JTextArea();
  JCheckBox cbDocumentType = new JCheckBox();

  public PartTypeEditUI(PartTypeVO vo) {
    this.vo = vo;
    init();
    if (vo != null) {
      // Concatenating with "" turns the id into text whatever its type.
      txtID.setText(vo.getId() + "");
      txtType.setText(vo.getPartType());
      cbDocumentType.setSelected(vo.isDocType());
      txtDescription.setText(vo.getDescription());
    }
    ClientUtil.setupWindow(this);
  }

  private void init() {
    this.setLayout(borderLayout1);
    mainPane.setLayout(mainPaneLayout);
    mainPaneLayout.setHgap(0);
    mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
    pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    pane.setLayout(paneLayout);
    jLabel1.setText(CompanySettingsUtil.getString("PartTypeUI.ID"));
    txtID.setPreferredSize(new Dimension(250, 22));
    jLabel3.setText(CompanySettingsUtil.getString("PartTypeUI.Type"));
    jLabel15.setText(CompanySettingsUtil.getString("PartTypeUI.Description"));
    txtDescription.setLineWrap(true);
    txtDescription.setWrapStyleWord(true);
    txtDescription.setRows(5);
    this.add(mainPane, BorderLayout.CENTER);
    mainPane.add(tabPane, BorderLayout.CENTER);
    tabPane.add(pane, CompanySettingsUtil.getString("PartTypeUI.General"));
    pane.add(jLabel1, null);
    pane.add(txtID, null);
    pane.add(jLabel3, null);
    pane.add(txtType, null);
    pane.add(new JLabel(CompanySettingsUtil.getString("PartTypeAddPane.DocumentType")), "0,1");
    pane.add(cbDocumentType);
    pane.add(jLabel15, null);
    pane.add(jScrollPane1, null);
    jScrollPane1.getViewport().add(txtDescription, null);

    // Type and description are marked as required, the same two fields that beforeLeave() checks.
    ClientUtil.setRequisiteLabel(jLabel3);
    ClientUtil.setRequisiteLabel(jLabel15);

  }

  public boolean beforeLeave() {
    // Fields are trimmed first so the empty checks below see the trimmed text.
    ClientUtil.trimWindowTextFields(this);

    // Returning false keeps the user on this step; the VO is left unchanged until both checks
    // pass.
    if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("PartTypeUI.Type")),
                                txtType, this)) {
      return false;
    }

    if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("PartTypeUI.Description")),
                                txtDescription, this)) {
      return false;
    }

    // Only these two values go back into the VO; the ID and type remain as loaded.
    vo.setDocType(cbDocumentType.isSelected());
    // The description is stored upper-cased, so "Bolt kit" is saved as "BOLT KIT".
    vo.setDescription(txtDescription.getText().toUpperCase());
    return true;
  }
}
