/*
 * Supplies the actions of the work-order lists: the add dialog, the detail and edit views, and
 * static entry points that other screens call. Each entry point fetches data through
 * WorkOrderServerActionManager, then either opens a tab in MainUI or shows a no-data message.
 * Detail and edit first work out a work-order number from whichever of three list-row result types
 * was selected, then load the order by that number. Editing runs a four-step update wizard whose
 * finish action submits the edited VO and reloads it by the number the server returns. The
 * cost-review entry asks for comments in a modal dialog first and contacts the server only when
 * text was entered.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.OrderApprovalVO;
import com.obriren.bb2.common.WorkOrderCheckListResult;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemPartDetailResult;
import com.obriren.bb2.common.WorkOrderItemTimeDetailResult;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderListResult;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.workorder.wowi.WOWorkInstructionUI;

import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

public class WorkOrderActionManager extends AbstractActionManager {

  /**
   * Created in the constructor; it opens the vendor address of the selected row and reads the
   * vendor id reflectively, so any row object that declares getVendorId works.
   */
  private ActionListener customerAction = null;

  public WorkOrderActionManager(AbstractListUI ui) {
    super(ui);
    customerAction = new ActionListener() {
      @SuppressWarnings("unchecked")
      public void actionPerformed(ActionEvent e) {
        // check rows
        if (getListUI().getTable().getSelectedRowCount() != 1) {
          return;
        }
        // The row object sits in the last cell of the row vector, so this layout must hold for
        // every list using this action.
        Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
        Object info = currentRow.get(currentRow.size() - 1);
        try {
          // getDeclaredMethod finds only methods declared on the row's own class, not inherited
          // ones; if the lookup, invoke or cast fails, the exception is caught and no address is
          // shown.
          Method m = info.getClass().getDeclaredMethod("getVendorId");
          CVAddressActionManager.showCustomerVendorAddress(ui, (String) m.invoke(info), false);
        } catch (Exception e1) {
        }
      }
    };

  }

  /**
   * Exposes the listener so list screens can attach it to their own controls.
   */
  public ActionListener getCustomerAction() {
    return customerAction;
  }

  @Override
  protected ClientUI getAddUI() {
    // The add pane creates the order itself and then opens the update wizard as a tab.
    return AddUI.createAddDialog(new WorkOrderAddPane(), WorkOrderUtil.getString("WorkOrderActionManager.AddNewWorkOrder"));
  }

  @Override
  protected void deleteVO(Object o) throws ServerActionException {
    // Expects the list object to be a WorkOrderVO; any other row type fails the cast.
    WorkOrderServerActionManager.getInstance().deleteWorkOrder((WorkOrderVO) o);
  }

  @Override
  protected ClientUI getDetailUI(Object o) {
    try {
      // Stays empty when o matches none of the three row types below, and the lookup is still made
      // with it.
      String woNumber = "";
      // Item rows carry the number inside their item primary key, while check-list and plain list
      // rows expose it directly.
      if (o instanceof WorkOrderItemListResult) {
        woNumber = ((WorkOrderItemListResult) o).getWoItemPk().getWorkOrderNumber();
      } else if (o instanceof WorkOrderCheckListResult) {
        woNumber = ((WorkOrderCheckListResult) o).getWoNumber();
      } else if (o instanceof WorkOrderListResult) {
        woNumber = ((WorkOrderListResult) o).getWoNumber();
      }
      // The loaded VO is handed to the view without a null check.
      WorkOrderVO vo = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(woNumber);
      WorkOrderUI ui = new WorkOrderUI();
      ui.setVO(vo);
      return ui;
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  @Override
  protected ClientUI getEditUI(Object o) {
    try {
      String woNumber = "";
      if (o instanceof WorkOrderItemListResult) {
        woNumber = ((WorkOrderItemListResult) o).getWoItemPk().getWorkOrderNumber();
      } else if (o instanceof WorkOrderCheckListResult) {
        woNumber = ((WorkOrderCheckListResult) o).getWoNumber();
      } else if (o instanceof WorkOrderListResult) {
        woNumber = ((WorkOrderListResult) o).getWoNumber();
      }
      // Delegates to the static wizard builder with the list UI as parent, so server errors are
      // reported over the list.
      return WorkOrderActionManager.createUpdateUI(this.getListUI(), woNumber);
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Loads the order by number and opens its detail tab; a null result shows the no-data message
   * instead of an empty view.
   */
  public static void showWorkOrder(Component parentComp, String woNumber) {
    try {
      WorkOrderVO vo = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(woNumber);
      if (vo == null) {
        CommonUI.showNoData(parentComp);
      } else {
        WorkOrderUI ui = new WorkOrderUI();
        ui.setVO(vo);
        MainUI.getInstance().showTab(ui);
      }
    } catch (ServerActionException e) {
      e.printStackTrace();
      CommonUI.showException(parentComp, e);
    }

  }

  /**
   * Builds the update wizard without showing it; after a server error it reports the error to
   * parent and returns null.
   */
  public static ClientUI createUpdateUI(Component parent, String woNumber) {
    try {
      WorkOrderVO vo = null;
      // When an approval exists for this order, the wizard edits the order loaded through the
      // approval's getIi value instead of the order loaded by number.
      OrderApprovalVO oaVO = WorkOrderServerActionManager.getInstance().getOrderApprovalByOrder(woNumber);
      if (oaVO != null) {
        vo = WorkOrderServerActionManager.getInstance().getWorkOrderWithOrderApplyByWo(oaVO.getIi());
      } else {
        vo = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(woNumber);
      }

      // Steps run in this order: overview, general, items, description, and each is given the same
      // vo.
      Vector<UpdateStep> steps = new Vector<UpdateStep>();
      steps.add(new UWWorkOrderOverviewPane(vo));
      steps.add(new UWWorkOrderGeneralPane(vo));
      steps.add(new UWWorkOrderItemPane(vo));
      steps.add(new UWWorkOrderDescriptionPane(vo));

      // On finish, the VO held by the action is sent to updateWorkOrder, and the order is read
      // again by the returned number so the result reflects server state.
      UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {

        public Object submitToServer() throws ServerActionException {
          WorkOrderVO woVO = (WorkOrderVO) this.vo;
          String woNumber = WorkOrderServerActionManager.getInstance().updateWorkOrder(woVO);
          return WorkOrderServerActionManager.getInstance().getWorkOrderByWo(woNumber);
        }

        // Supplies a new, empty WorkOrderUI for the result view.
        public ClientUI getDetailUI() {
          return new WorkOrderUI();
        }
      };

      // The wizard title is a localized pattern filled with the work-order number.
      return UpdateUIFactory.createUpdateUI(WorkOrderUtil.getString("WorkOrderActionManager.Wizard", woNumber), steps, finishAction);
    } catch (ServerActionException se) {
      se.printStackTrace();
      CommonUI.showException(parent, se);
    }
    return null;
  }

  /**
   * Builds the same four-step wizard but always loads the order by number, without the approval
   * check, and opens it as a tab itself; WorkOrderAddPane calls this after creating an order.
   */
  public static void showAddUpdateUI(Component parent, String woNumber) {
    ClientUI ui = null;
    try {
      WorkOrderVO vo = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(woNumber);

      UWWorkOrderOverviewPane orderPane = new UWWorkOrderOverviewPane(vo);
      Vector<UpdateStep> steps = new Vector<UpdateStep>();

      steps.add(orderPane);
      steps.add(new UWWorkOrderGeneralPane(vo));
      steps.add(new UWWorkOrderItemPane(vo));
      steps.add(new UWWorkOrderDescriptionPane(vo));

      UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {

        public Object submitToServer() throws ServerActionException {
          WorkOrderVO woVO = (WorkOrderVO) this.vo;
          String woNumber = WorkOrderServerActionManager.getInstance().updateWorkOrder(woVO);
          return WorkOrderServerActionManager.getInstance().getWorkOrderByWo(woNumber);
        }

        public ClientUI getDetailUI() {
          return new WorkOrderUI();
        }
      };

      ui = UpdateUIFactory.createUpdateUI(WorkOrderUtil.getString("WorkOrderActionManager.Wizard", woNumber), steps, finishAction);

      MainUI.getInstance().showTab(ui);
    } catch (ServerActionException se) {
      // On a server error no tab opens, and the error is shown without printing the stack trace.
      ClientUtil.showException(parent, se);
    }
  }

  /**
   * Opens the work instruction of one item, or the no-data message when the item has none.
   */
  public static void showWorkOrderWI(Component parent, WorkOrderItemPK pk) {
    try {
      WorkOrderWorkInstructionVO woWi = WorkOrderServerActionManager.getInstance().getWorkOrderWorkInstructionByWoItemPk(pk);
      WOWorkInstructionUI ui = new WOWorkInstructionUI();
      if (woWi == null) {
        CommonUI.showNoData(parent);
        return;
      }
      WorkOrderItemVO woi = WorkOrderServerActionManager.getInstance().getWorkOrderItemById(pk);
      // The instruction VO takes its quantity from the item record before it is displayed.
      woWi.setQty(woi.getQuantity());
      ui.setVO(woWi);
      MainUI.getInstance().showTab(ui);
    } catch (ServerActionException e) {
      e.printStackTrace();
      CommonUI.showException(parent, e);
    }

  }

  /**
   * Returns true only when comments were entered and the server accepted the review; the parent is
   * then scheduled for refresh.
   */
  public static boolean reviewOverCostWOItem(String text, WorkOrderItemPK pk, Component parent) {
    String description = getReviewComments(text, parent);
    // Covers both a cancelled dialog and an empty comment, since getReviewComments returns null
    // for both.
    if (description == null || "".equals(description)) {
      return false;
    }
    try {
      WorkOrderServerActionManager.getInstance().reviewWorkOrderItemCost(pk, description);
      WindowUtil.refreshLater(parent, null);
    } catch (ServerActionException e) {
      ClientUtil.showException(e);
      return false;
    }
    return true;
  }

  /**
   * Shows a confirm dialog for new review comments, with any earlier comments shown read-only as
   * HTML, and returns the typed text or null on cancel or empty input.
   */
  private static String getReviewComments(String text, Component ui) {
    JLabel lbComment = new JLabel(ClientUtil.getRequisiteLabelString(WorkOrderUtil
        .getString("WorkOrderItemCostControlPane.ReviewComments")));
    JLabel lbOldComment = new JLabel(WorkOrderUtil.getString("WorkOrderItemCostControlPane.OldComment"));
    JTextPane txtOldComment = new JTextPane();
    txtOldComment.setEditable(false);
    txtOldComment.setContentType("text/html");
    txtOldComment.setText(text);
    // The preferred size is fixed at 250 by 200, so long earlier comments scroll instead of
    // enlarging the dialog.
    JScrollPane spOldComment = new JScrollPane() {
      public Dimension getPreferredSize() {
        return new Dimension(250, 200);
      }
    };

    spOldComment.getViewport().add(txtOldComment);

    JTextArea txtComment = new JTextArea(5, 25);
    // In the free version both text components get explicit background colours and the NotSetup
    // client property.
    if (VersionManager.isFreeVersion()) {
      txtOldComment.setBackground(FreeUtil.ALL_UI_BACKGROUD_COLOR);
      txtOldComment.putClientProperty("NotSetup", true);
      txtComment.setBackground(Color.white);
      txtComment.putClientProperty("NotSetup", true);
    }
    txtComment.setLineWrap(true);
    txtComment.setWrapStyleWord(true);
    JScrollPane jsp = new JScrollPane();
    jsp.getViewport().add(txtComment);

    txtComment.requestFocus();

    Object message = null;
    // Earlier comments are shown only when text is non-empty; otherwise the comment area grows
    // from 5 to 10 rows.
    if (text != null && !"".equals(text)) {
      message = new Object[] { lbOldComment, spOldComment, lbComment, jsp };
    } else {
      txtComment.setRows(10);
      message = new Object[] { lbComment, jsp };
    }
    int answer = JOptionPane.showConfirmDialog(ClientUtil.getClientUIForComponent(ui), message, WorkOrderUtil
        .getString("WorkOrderItemCostControlPane.ReviewWorkOrderControl"), JOptionPane.OK_CANCEL_OPTION);

    if (answer == JOptionPane.OK_OPTION) {
      // Only the exact empty string maps to null: a comment of two spaces is returned as "  " and
      // passes the check in reviewOverCostWOItem.
      return "".equals(txtComment.getText()) ? null : txtComment.getText();
    }
    return null;
  }

  /**
   * Opens the part-cost detail of one item as a tab; a null result shows the no-data message.
   */
  public static void showWorkOrderItemPartDetailUI(Component parent, WorkOrderItemPK pk) {
    try {
      WorkOrderItemPartDetailResult result = WorkOrderServerActionManager.getInstance().getPartDetailResult(pk);
      if (result == null) {
        CommonUI.showNoData(parent);
        return;
      }
      WorkOrderItemPartDetailUI ui = new WorkOrderItemPartDetailUI();
      ui.setVO(result);
      MainUI.getInstance().showTab(ui);
    } catch (ServerActionException e) {
      ClientUtil.showException(e);
    }
  }

  /**
   * Same flow as the part detail, but for the item's time detail.
   */
  public static void showWorkOrderItemTimeDetailUI(Component parent, WorkOrderItemPK pk) {
    try {
      WorkOrderItemTimeDetailResult result = WorkOrderServerActionManager.getInstance().getTimeDetailResult(pk);
      if (result == null) {
        CommonUI.showNoData(parent);
        return;
      }
      WorkOrderItemTimeDetailUI ui = new WorkOrderItemTimeDetailUI();
      ui.setVO(result);
      MainUI.getInstance().showTab(ui);
    } catch (ServerActionException e) {
      ClientUtil.showException(e);
    }
  }
}
