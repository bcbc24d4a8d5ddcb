/*
 * Form for adding a print template. The user picks a template type, chooses a file whose bytes are
 * read at once, and may add comments. add validates in a fixed order: a type is chosen, a file is
 * chosen, and the id does not already exist on the server. Only then does it build the VO, send it
 * and keep the server's returned copy. getFollowingUI then opens the update wizard for that id,
 * and getTitle is shared with the home page link and the detail window's add button.
 */
package com.obriren.bb2.gui.company.printtemplate;

import com.obriren.bb2.common.PrintTemplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.template.TemplatePrintGenerator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileFilter;

public class PrintTemplateAddPane extends AddActionPane {
  /**
   * Replaced by the server's returned copy once an add succeeds.
   */
  private PrintTemplateVO vo = null;

  private PrintTemplateTypeComboBox txtId = new PrintTemplateTypeComboBox();
  private DisplayTextField txtFile = new DisplayTextField();
  private JTextArea txtComments = new JTextArea();

  /**
   * Content of the chosen file; stays null until a file is picked. These bytes are what gets sent
   * to the server, not the path.
   */
  private byte[] file = null;

  public PrintTemplateAddPane() {

    // Set layout
    setLayout(new TableLayout(5, 5));

    add(new JLabel(
            ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("PrintTemplateAddPane.Id"))));
    add(txtId);

    add(new JLabel(
            ClientUtil.getRequisiteLabelString(
                    CompanySettingsUtil.getString("PrintTemplateDetailUI.TemplateFile"))));
    JPanel filePane = new JPanel(new BorderLayout(5, 0));
    filePane.add(txtFile);
    OpenFileButton btnFile = new OpenFileButton();
    filePane.add(btnFile, BorderLayout.EAST);
    add(filePane);

    add(new JLabel(CompanySettingsUtil.getString("PrintTemplateAddPane.Comments")));
    add(new JScrollPane(txtComments));
    txtComments.setRows(3);

    btnFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setFile();
      }
    });
  }

  private void setFile() {
    // Offers an XLS filter and an all-files filter. Cancelling returns null and leaves the
    // previous file and name in place.
    File f = FileChooserManager.getSelectedFile(this,
            new FileFilter[]{FileChooserManager.XLS_FILTER, FileChooserManager.ALL_FILTER});
    if (f != null) {
      // Only the bare file name is shown and later stored as the template's file name, while the
      // content is taken as bytes right away.
      txtFile.setText(f.getName());
      file = TemplatePrintGenerator.getBytesFromFile(f);
    }
  }

  public boolean add() throws Exception {
    vo = new PrintTemplateVO();

    // An empty-string selection counts as no choice, the same as null.
    if (txtId.getSelectedItem() == null ||
            "".equals(txtId.getSelectedItem().toString())) {

      CommonUI.showInputRequied(txtId,
              CompanySettingsUtil.getString("PrintTemplateAddPane.Id"));

      return false;
    } else {

      if (file == null) {
        CommonUI.showMessage(this, CompanySettingsUtil.getString("PrintTemplateAddPane.SelectTemplateFile"));
        return false;
      }

      String id = txtId.getSelectedItem().toString();

      // Checked after the local checks, so the server is asked only once the form is otherwise
      // complete.
      boolean exist = CompanySettingServerActionManager.getInstance().isPrintTemplateExist(id);

      if (exist) {
        CommonUI.showHasExist(this,
                CompanySettingsUtil.getString("PrintTemplateAddPane.Id"));
        return false;
      }

      vo.setId(id);
      vo.setFileName(txtFile.getText());
      vo.setFile(file);
      vo.setComments(txtComments.getText());

      // The returned VO replaces the local one, so getFollowingUI uses the id as the server stored
      // it.
      vo = CompanySettingServerActionManager.getInstance().addPrintTemplate(vo);

      return true;
    }
  }

  public ClientUI getFollowingUI() throws Exception {
    if (vo != null) {
      return PrintTemplateActionManager.createUpdateUI(this, vo.getId());
    }

    return null;
  }

  public static String getTitle() {
    return CompanySettingsUtil.getString("PrintTemplateAddPane.2AddPrintTemplate");
  }
}
