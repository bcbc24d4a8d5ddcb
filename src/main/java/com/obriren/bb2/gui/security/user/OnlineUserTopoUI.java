/*
 * Shows every user as a node in a twaver network graph that hangs from one company node. Users are
 * grouped under user-type nodes and, where a department is set, under department nodes; a workers
 * group holds one node per employee with an open time card. The constructor creates the shared
 * widgets, initNetwok wires the toolbar check boxes and mouse actions, initData loads users and
 * time cards from the server into the network's data box, and initLayout runs the first layout.
 * Each toolbar handler walks the whole data box, sets visibility by node kind or user object type,
 * then re-runs the layout combo box's layout. initData copies each element's starting visibility
 * from the check boxes, so they must exist before it runs.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.common.BizboxUserListResult;
import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.message.MessageCenterUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.topo.AutoLayoutComboBox;
import com.obriren.bb2.gui.swing.topo.CompanyNode;
import com.obriren.bb2.gui.swing.topo.DepartmentNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import twaver.Element;
import twaver.Link;
import twaver.Node;
import twaver.PopupMenuGenerator;
import twaver.ResizableNode;
import twaver.TView;
import twaver.network.TNetwork;

/**
 * Online user topology UI.
 *
 */
public class OnlineUserTopoUI extends ClientUI {
  private TNetwork network;
  /**
   * Root of the graph; each user-type node, including the workers group, links to it.
   */
  private ResizableNode companyNode;
  private AutoLayoutComboBox cbLayout;
  private JCheckBox cbShowCompany;
  private JCheckBox cbShowType;
  private JCheckBox cbShowOffline;
  private JCheckBox cbShowWorkers;

  /**
   * Throws ServerActionException because initData fetches users and time cards from the server.
   * Company and type nodes start shown and offline users and workers start hidden, matching the
   * check box defaults set here.
   */
  public OnlineUserTopoUI() throws ServerActionException {
    super(SecurityUtil.getString("OnlineUserTopoUI.Super"));
    network = new TNetwork();
    companyNode = new CompanyNode();
    cbLayout = new AutoLayoutComboBox(network, true, true, 1);
    cbShowCompany = new JCheckBox(SecurityUtil.getString("OnlineUserTopoUI.ShowCompany"), true);
    cbShowType = new JCheckBox(SecurityUtil.getString("OnlineUserTopoUI.ShowType"), true);
    cbShowOffline = new JCheckBox(SecurityUtil.getString("OnlineUserTopoUI.ShowOffline"), false);
    cbShowWorkers = new JCheckBox(SecurityUtil.getString("OnlineUserTopoUI.ShowWorkers"), false);

    initNetwok();
    initData();
    initLayout();
  }

  private void initNetwok() {
    // Glue placed before the controls takes the toolbar's spare width, so the check boxes and
    // buttons added after it sit together at the end of the bar.
    network.getToolbar().add(Box.createGlue());

    cbShowCompany.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        companyNode.setVisible(cbShowCompany.isSelected());
        cbLayout.layoutNetwork();
      }
    });

    network.getToolbar().add(cbShowCompany);

    cbShowType.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Iterator it = network.getDataBox().iterator();

        while (it.hasNext()) {
          Element element = (Element) it.next();

          // Type and department nodes are switched together; links and user nodes are left as they
          // are.
          if ((element instanceof UserTypeNode) ||
                  (element instanceof DepartmentNode)) {
            element.setVisible(cbShowType.isSelected());
          }
        }

        cbLayout.layoutNetwork();
      }
    });

    network.getToolbar().add(cbShowType);

    cbShowOffline.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Iterator it = network.getDataBox().iterator();

        while (it.hasNext()) {
          Element element = (Element) it.next();

          // Only user nodes carry a BizboxUserListResult, so group nodes, links and worker nodes
          // are skipped.
          if (!(element.getUserObject() instanceof BizboxUserListResult)) {
            continue;
          }

          BizboxUserListResult user = (BizboxUserListResult) element.getUserObject();
          boolean showAll = cbShowOffline.isSelected();

          // Checking shows every user; unchecking keeps only users with status 1, the value
          // initData also treats as online, so online users stay visible either way.
          if (showAll) {
            element.setVisible(true);
          } else {
            element.setVisible(user.getStatus() == 1);
          }
        }

        cbLayout.layoutNetwork();
      }
    });

    network.getToolbar().add(cbShowOffline);

    cbShowWorkers.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Iterator it = network.getDataBox().iterator();

        while (it.hasNext()) {
          Element element = (Element) it.next();

          // Worker nodes are found by their WorkOrderTimeCardVO user object; the workers group
          // node is a UserTypeNode, so the type check box hides and shows it instead.
          if (element.getUserObject() instanceof WorkOrderTimeCardVO) {
            element.setVisible(cbShowWorkers.isSelected());
          }
        }

        cbLayout.layoutNetwork();
      }
    });

    network.getToolbar().add(cbShowWorkers);

    BB2UIButton btnListUI = new BB2UIButton();

    btnListUI.setIcon(IconStore.USER_ICON);
    btnListUI.setText(SecurityUtil.getString("OnlineUserTopoUI.ListView"));
    btnListUI.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Each click opens a new list view tab.
        OnlineUserListUI ui = new OnlineUserListUI();

        MainUI.getInstance().showTab(ui);
      }
    });

    network.getToolbar().add(cbLayout);
    network.getToolbar().add(btnListUI);

    network.setPopupMenuGenerator(new PopupMenuGenerator() {
      public JPopupMenu generate(TView view, MouseEvent e) {
        // The menu follows the last selected element, not necessarily the one under the mouse;
        // with no selection or a non-user element the generator returns null instead of a menu.
        Element node = network.getDataBox().getSelectionModel().lastElement();
        Object obj = (node == null) ? null : node.getUserObject();

        if ((obj == null) || !(obj instanceof BizboxUserListResult)) {
          return null;
        }

        JPopupMenu menu = new JPopupMenu();
        JMenuItem detailItem = new JMenuItem(SecurityUtil.getString("OnlineUserTopoUI.Detail"));
        JMenuItem messageItem = new JMenuItem(SecurityUtil.getString("OnlineUserTopoUI.SendMessage"));

        menu.add(detailItem);
        menu.add(messageItem);

        // Kept final so both item listeners below can read it.
        final BizboxUserListResult result = (BizboxUserListResult) obj;

        detailItem.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            UserActionManager.showUser(network, result.getUserName());
          }
        });

        messageItem.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // The message center is shown first and its singleton fetched afterwards, then the
            // user is picked by user name.
            MainUIActionManager.showMessageCenter();

            MessageCenterUI ui = MessageCenterUI.getInstance();

            ui.selectUserByKey(result.getUserName(), false);
          }
        });

        // Sending a message is enabled only when the main toolbar's message button is.
        messageItem.setEnabled(MainUI.getInstance().getToolbar().getMessageButton().isEnabled());

        return menu;
      }
    });

    network.addElementDoubleClickedActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The event source is the clicked element: a user node opens the user's details, a worker
        // node opens the employee card, and any other element does nothing.
        Element element = (Element) e.getSource();

        if (element.getUserObject() instanceof BizboxUserListResult) {
          BizboxUserListResult vo = (BizboxUserListResult) element.getUserObject();

          UserActionManager.showUser(network, vo.getUserName());
        }

        if (element.getUserObject() instanceof WorkOrderTimeCardVO) {
          WorkOrderTimeCardVO vo = (WorkOrderTimeCardVO) element.getUserObject();

          EmployeeActionManager.showEmployeeCard(network, vo.getEmployeeId());
        }
      }
    });

    add(network, BorderLayout.CENTER);
  }

  private void initData() throws ServerActionException {
    // The company node goes in first, before any type link refers to it.
    companyNode.setVisible(cbShowCompany.isSelected());
    network.getDataBox().addElement(companyNode);

    // Each user fetched here adds one node and one link, plus a type node and a department node
    // the first time their key is met.
    Collection users = SecurityServerActionManager.getInstance().findAllUsers(0, Integer.MAX_VALUE);
    Iterator it = users.iterator();

    while (it.hasNext()) {
      BizboxUserListResult user = (BizboxUserListResult) it.next();
      String type = SecurityUtil.getUserTypeString(user.getType());
      // Type nodes are looked up by the type string, so users of one type share one node, created
      // and linked to the company on first sight.
      UserTypeNode typeNode = (UserTypeNode) network.getDataBox().getElementByID(type);

      if (typeNode == null) {
        typeNode = new UserTypeNode(type);
        typeNode.setVisible(cbShowType.isSelected());
        network.getDataBox().addElement(typeNode);

        Link link = new Link(typeNode, companyNode);
        link.putLinkWidth(1);
        link.putLinkOutlineWidth(0);
        link.putLinkColor(Color.lightGray);

        network.getDataBox().addElement(link);
      }

      // Departments are keyed by trimmed upper-case text, so " sales" and "Sales" both map to one
      // SALES node; a null or blank department creates no node and leaves departmentNode null.
      String department = formatDepartment(user.getDepartment());
      DepartmentNode departmentNode = (DepartmentNode) network.getDataBox().getElementByID(department);

      if ((departmentNode == null) && (department != null) && !department.trim().equals("")) {
        departmentNode = new DepartmentNode(formatDepartment(department));
        departmentNode.setSize(100, 25);
        departmentNode.putCustomDrawShapeFactory(3);
        departmentNode.putCustomDrawGradientFactory(5);
        network.getDataBox().addElement(departmentNode);

        // A department links to the type of the first user that created it; later users of another
        // type with the same department join that node, so it appears under one type only.
        Link link = new Link(departmentNode, typeNode);
        link.putLinkWidth(1);
        link.putLinkOutlineWidth(0);
        link.putLinkColor(Color.lightGray);
        network.getDataBox().addElement(link);
      }

      Node node = new Node();

      node.setUserObject(user);

      // Status 1 means online; any other value is drawn as offline.
      boolean online = (user.getStatus() == 1) ? true : false;

      // Four images cover the combinations of online or offline with locked or unlocked.
      if (online) {
        node.setImage(user.isLocked() ? "/com/obriren/bb2/gui/images/lockedOnlineUser.png"
                                        : "/com/obriren/bb2/gui/images/user.png");
      } else {
        node.setImage(user.isLocked() ? "/com/obriren/bb2/gui/images/lockedUser.png"
                                        : "/com/obriren/bb2/gui/images/offline.gif");
        // Only offline users start hidden, following the offline check box.
        node.setVisible(cbShowOffline.isSelected());
      }

      node.setName(user.getUserName());

      network.getDataBox().addElement(node);

      Link link = null;

      // Users attach to their department when one exists, otherwise straight to their type node;
      // these links are black while structural links are light grey.
      if (departmentNode != null) {
        link = new Link(node, departmentNode);
      } else {
        link = new Link(node, typeNode);
      }

      link.putLinkWidth(1);
      link.putLinkOutlineWidth(0);
      link.putLinkColor(Color.black);

      network.getDataBox().addElement(link);
    }

    // The workers group is added even when no time cards come back, and starts visible like the
    // other type nodes.
    UserTypeNode workerTypeNode = new UserTypeNode(SecurityUtil.getString("OnlineUserTopoUI.Workers"));

    network.getDataBox().addElement(workerTypeNode);

    Link link = new Link(workerTypeNode, companyNode);

    link.putLinkWidth(1);
    link.putLinkOutlineWidth(0);
    link.putLinkColor(Color.lightGray);

    network.getDataBox().addElement(link);

    Collection workers = ManServerActionManager.getInstance().findOpenTimeCardsByEmployeeLike("", 0, Integer.MAX_VALUE);
    it = workers.iterator();

    while (it.hasNext()) {
      WorkOrderTimeCardVO timecard = (WorkOrderTimeCardVO) it.next();
      String empID = timecard.getEmployeeId();

      // One node per employee ID: a second open time card for the same employee is skipped, so the
      // first card's status decides the image.
      if (!network.getDataBox().containsByID(empID)) {
        Node node = new Node(empID);

        node.setUserObject(timecard);
        node.setImage("/com/obriren/bb2/gui/images/user.png");

        String status = timecard.getStatus();

        // Status is matched trimmed and case-insensitively: RUN and SETUP get their own images,
        // and any other or null status keeps the plain user image.
        if ((status != null) && status.trim().equalsIgnoreCase("RUN")) {
          node.setImage("/com/obriren/bb2/gui/images/worker_running.png");
        }

        if ((status != null) && status.trim().equalsIgnoreCase("SETUP")) {
          node.setImage("/com/obriren/bb2/gui/images/worker_setup.png");
        }

        node.setName(timecard.getEmployeeId());
        node.setToolTipText(timecard.getEmployeeName());
        // Workers start hidden unless the workers check box is checked.
        node.setVisible(cbShowWorkers.isSelected());

        network.getDataBox().addElement(node);

        link = new Link(workerTypeNode, node);
        link.putLinkWidth(1);
        link.putLinkOutlineWidth(0);
        link.putLinkColor(Color.lightGray);

        network.getDataBox().addElement(link);
      }
    }
  }

  private void initLayout() {
    // Runs once after all elements exist; later toggles re-layout through the combo box instead.
    network.doLayout(1, false);

    addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        // Resizes while the network is not showing are ignored; otherwise the network's overview
        // layout is redone.
        if (network.isShowing()) {
          network.layoutToOverview(false);
        }
      }
    });
  }

  /**
   * Null stays null; any other value is trimmed and upper-cased, e.g. " qa " becomes "QA".
   */
  private String formatDepartment(String department) {
    if (department != null) {
      return department.trim().toUpperCase();
    }

    return null;
  }
}
