/*
 * Window that lets the signed-in user choose which main outlook nodes are shown, and that displays
 * their account dates. initData builds a checkbox tree under one root, then init restores each
 * node's checked state from the stored properties, and the user fields are filled from the server.
 * On OK, every node's checked state is written back keyed by node ID, saved, and then the main
 * window's outlook pane and menu bar are told to re-adjust, so they read the new settings.
 */
package free;

import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.security.BaseTTree;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Node;

public class MyFreeBB2ConfigUI extends ClientUI
{
  private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|ok,cancel");
  private final BaseTTree tree = new BaseTTree();
  private DisplayTextField txtLastLogin = new DisplayTextField();
  private DisplayTextField txtUsername = new DisplayTextField();
  private DisplayTextField txtCreateTime = new DisplayTextField();
  private DisplayTextField txtExpireTime = new DisplayTextField();
  private JPanel mainPane = new JPanel(new BorderLayout(5, 5));
  private JLabel lbNote = new JLabel(GeneralUtil.getString("MyFreeBB2ConfigUI.Note"));

  public MyFreeBB2ConfigUI()
  {
    setTitle(GeneralUtil.getString("MyFreeBB2ConfigUI.Title"));
    ClientUtil.setupWindow(this);

    JPanel userPanel = new JPanel();

    double[] rows =
    {
      -1.0, -1.0
    };
    double[] columns =
    {
      -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0
    };

    // Eight columns form four label and value pairs in the first row; the second row holds the
    // note.
    TableLayoutEx userPaneLayout = new TableLayoutEx(columns, rows);

    userPanel.setLayout(userPaneLayout);
    add(userPanel, "North");
    userPanel.add(new JLabel(GeneralUtil.getString("MyBB2ConfigUI.UserName")), "0,0");
    userPanel.add(txtUsername, "1,0");
    userPanel.add(new JLabel(GeneralUtil.getString("MyBB2ConfigUI.CreateTime")), "2,0");
    userPanel.add(txtCreateTime, "3,0");
    userPanel.add(new JLabel(GeneralUtil.getString("MyBB2ConfigUI.ExpireTime")), "4,0");
    userPanel.add(txtExpireTime, "5,0");
    userPanel.add(new JLabel(GeneralUtil.getString("MyBB2ConfigUI.LastLogin")), "6,0");
    userPanel.add(txtLastLogin, "7,0");
    // The note spans from column 0 to column 7 of row 1, so it runs under all four pairs.
    userPanel.add(lbNote, "0,1,7,1");

    JPanel treePanel = new JPanel();
    treePanel.setLayout(new BorderLayout());

    JScrollPane scrollPane = new JScrollPane();
    scrollPane.getVerticalScrollBar().setUnitIncrement(10);
    treePanel.add(scrollPane);

    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    scrollPane.setViewportView(panel);

    initData();

    panel.add(tree, "Center");

    windowButtonPane.getOkButton().addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent event)
      {
        // The data box also contains the root, so the root's checked state is stored under its own
        // ID along with each child's.
        Iterator it = tree.getDataBox().iterator();
        Properties p = ClientUtil.loadMyFreeBB2Properties();

        while(it.hasNext())
        {
          Node node = (Node)it.next();
          p.setProperty(node.getID().toString(), Boolean.valueOf(node.isSelected()).toString());
        }

        ClientUtil.saveMyFreeBB2Properties(p);

        // This cast assumes the running main window is a FreeMainUI; otherwise it throws
        // ClassCastException inside the listener.
        FreeMainUI mainUI = (FreeMainUI)MainUI.getInstance();
        mainUI.getFreeOutlookPane().adjustMainNode();
        mainUI.getFreeMenuBar().adjustMainMenu();
      }
    });

    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    mainPane.add(treePanel);
    mainPane.add(userPanel, "North");
    add(mainPane, "Center");
    add(windowButtonPane, "South");
  }

  private void initData()
  {
    tree.setRootVisible(false);
    tree.setEnableTristateCheckBox(true);
    tree.setTTreeSelectionMode(4);

    String text = "2BizBox";
    Node root = new Node(text);
    root.setName(text);
    tree.getDataBox().addElement(root);

    try
    {
      // Adds one child node per name in FreeUtil.OutlookMainNodes, each parented to the root and
      // added after it.
      Iterator<String> it = FreeUtil.OutlookMainNodes.iterator();

      while (it.hasNext())
      {
        text = it.next();
        Node node = new Node(text);
        node.setName(text);
        node.setParent(root);
        tree.getDataBox().addElement(node);
      }

      // Must run after every node is in the data box, because init only restores nodes it finds
      // while iterating.
      init();

      // An exception from the server call or from any step above goes to showException, and any
      // user fields not yet set stay blank.
      BizboxUserVO vo = SecurityServerActionManager.getInstance().getUserBySelf();
      txtCreateTime.setText(ClientUtil.getTimeLocalString(vo.getCreateTime()));
      txtExpireTime.setText(ClientUtil.getTimeLocalString(vo.getExpireDate()));
      txtLastLogin.setText(ClientUtil.getTimeLocalString(vo.getLastLogin()));
      txtUsername.setText(vo.getUserName());
    }
    catch (Exception e)
    {
      ClientUtil.showException(this, e);
    }
  }

  private void init()
  {
    Properties p = ClientUtil.loadMyFreeBB2Properties();
    Iterator it = tree.getDataBox().iterator();
    Node root = null;
    boolean hasSelected = false;

    while(it.hasNext())
    {
      Node node = (Node)it.next();
      // Properties are keyed by the node ID's string form. When nothing has been saved yet, no
      // node has a value, so the last node iterated is taken as root and none are changed.
      String value = p.getProperty(node.getID().toString());

      if (value == null)
        root = node;
      else
      {
        // Only the text "true", in any letter case, gives true; any other stored value unchecks
        // the node.
        boolean selected = new Boolean(value).booleanValue();

        if (selected)
          hasSelected = true;

        node.setSelected(selected);
      }
    }

    // The root is forced on when at least one node read back as checked. For example, with a saved
    // root set to false and one child set to true, the root has a value, so root stays null and
    // keeps its stored false.
    if (root != null && hasSelected)
      root.setSelected(true);

    tree.expandAll();
  }
}
