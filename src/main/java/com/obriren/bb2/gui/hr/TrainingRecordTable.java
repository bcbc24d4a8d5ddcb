/*
 * Defines a table of employee records in which the item ID cell of each row triggers a download of
 * the stored document. The constructor registers one column per record property for BB2Node
 * elements, with the first column drawn by TrainingRecordDownloadRenderer. A click on that cell
 * passes the row's EmployeeRecordsVO to the renderer. The renderer converts it with createAgent
 * into a MiscDocAgent request, fetches the document bytes from the HR server and hands them to an
 * open-or-save dialog.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeRecordsVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.RightHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.Component;
import java.util.ArrayList;

import twaver.ElementAttribute;

public class TrainingRecordTable extends HyperElementTable {

    public TrainingRecordTable() {
      ArrayList<ElementAttribute> attrs = new ArrayList<ElementAttribute>();

      // Columns appear in the order they are added, and only this first one uses the download
      // renderer that reacts to clicks.
      attrs.add(
          HyperElementTable.createClientProperty("bb2.ii", 
              HumanResourceUtil.getString("TrainingRecordTable.ItemID"),
              false, 
              new TrainingRecordDownloadRenderer()));
      attrs.add(
          HyperElementTable.createClientProperty("bb2.docName", 
              SalesUtil.getString("SODocumentTable.DocName"),
              false, 
              new CenteredRenderer()));
      attrs.add(
          HyperElementTable.createClientProperty("bb2.recordType", 
              HumanResourceUtil.getString("HRDocumentTable.recordType"),
              false, 
              new CenteredRenderer()));
      attrs.add(
          HyperElementTable.createClientProperty("bb2.extension", 
              SalesUtil.getString("SODocumentTable.Extension"),
              false, 
              new CenteredRenderer()));
      attrs.add(
          HyperElementTable.createClientProperty("bb2.docLength", 
              HumanResourceUtil.getString("TrainingRecordTable.Size"),
              false, 
              new NumberRenderer()));
      attrs.add(
          HyperElementTable.createClientProperty("bb2.date", 
              HumanResourceUtil.getString("TrainingRecordTable.Date"),
              false, 
              new DateRenderer()));
      attrs.add(
              HyperElementTable.createClientProperty("bb2.description", 
                 HumanResourceUtil.getString("TrainingRecordTable.Description"),
                  false, false));
      attrs.add(
        HyperElementTable.createClientProperty("bb2.comments", 
            HumanResourceUtil.getString("TrainingRecordTable.Comment"),
            false, true));
      // The finished list is handed over in one call, so every column must be added before this
      // line.
      registerElementClassAttributes(BB2Node.class, attrs);
      initExtendColumn();
  }

  /**
   * Copies a record into a download request: the record's ii becomes the control number and its
   * employee ID the order number, and this client's local IP and hardware address are attached.
   */
  public static MiscDocAgent createAgent(EmployeeRecordsVO evo) {

      MiscDocAgent vo = new MiscDocAgent();

      vo.setComments(evo.getComments());
      vo.setControlNumber(evo.getIi());
      vo.setDocDescription(evo.getDescription());
      vo.setDocLength(evo.getDocLength());
      vo.setDocName(evo.getDocName());
      vo.setDocumentDate(evo.getDate());
      vo.setExtension(evo.getExtension());
      
      vo.setLanIp(ClientUtil.getLocalIpAddress());
      vo.setMacAdd(ClientUtil.getHardwareAddress());
      vo.setOrderNumber(evo.getEmployeeId());

      return vo;
  }

  public static class TrainingRecordDownloadRenderer extends RightHyperRenderer implements CustomRenderer {
     public TrainingRecordDownloadRenderer() {
         super(false);
     }

     /**
      * Runs when the item ID cell is clicked; any object that is not an EmployeeRecordsVO, null
      * included, is ignored.
      */
     public void actionPerformed(Component comp, Object object) {
        if (!(object instanceof EmployeeRecordsVO)) {
          return;
        }

        EmployeeRecordsVO vo = (EmployeeRecordsVO)object;
        if (vo != null) {
          try {
              MiscDocAgent agent = createAgent(vo);

              String filename = vo.getDocName();
              // Without a document name the file name falls back to employee ID and item ID joined
              // by a dot, so employee 'E7' with item 42 gives 'E7.42'.
              if (ClientUtil.isNullObject(filename)) {
                  filename = vo.getEmployeeId() + "." + vo.getIi();
              }

              // The bytes go straight to the dialog together with the record's extension and the
              // chosen file name.
              byte[] document = HRServerActionManager.getInstance().downloadEmployeeRecord(agent);
              OpenAndSaveDialog.showOpenAndSaveDialog(comp,
                      document,
                      vo.getExtension(),
                      filename);

          } catch (ServerActionException e) {
              // On failure the cursor is reset before the error is shown; exception types other
              // than ServerActionException are not caught here.
              ClientUtil.showDefaultCursor(comp);
              ClientUtil.showException(comp, e);
          }

        }

     }

  }
}
