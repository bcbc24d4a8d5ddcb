/*
 * Window showing the current user's account details above a checkbox tree and storing which tree
 * nodes are checked. The constructor builds the user row, then initData loads the tree, applies
 * the saved checks through init and fetches the user record. OK writes every node's checked state
 * to the MyBB2 properties keyed by node ID, then asks MainUI to adjust its tree visibility.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.conf.MainTreeHelper;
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

public class MyBB2ConfigUI extends ClientUI{
    private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|ok,cancel");
    private final BaseTTree tree = new BaseTTree();
    private DisplayTextField txtLastLogin = new DisplayTextField();
    private DisplayTextField txtUsername = new DisplayTextField();
    private DisplayTextField txtCreateTime = new DisplayTextField();
    private DisplayTextField txtExpireTime = new DisplayTextField();
    private JPanel mainPane = new JPanel(new BorderLayout(5,5));

    public MyBB2ConfigUI() {
        super();
        this.setTitle(GeneralUtil.getString("MyBB2ConfigUI.Title"));
        ClientUtil.setupWindow(this);
        JPanel userPanel = new JPanel();

        // -1.0 fills the remaining space, -2.0 uses the preferred size
        double[] rows = {-1.0};
        // Four label/field pairs: each label takes its preferred width and the four fields share
        // the remaining width.
        double[] columns = {-2.0, -1.0,
                            -2.0, -1.0,
                            -2.0, -1.0,
                            -2.0, -1.0,
                            };
        TableLayoutEx userPaneLayout = new TableLayoutEx(columns, rows);
        userPanel.setLayout(userPaneLayout);
        this.add(userPanel,BorderLayout.NORTH);


        // Constraints are "column,row", so labels sit in even columns with their fields in the odd
        // column to the right.
        userPanel.add(new JLabel(GeneralUtil.getString("MyBB2ConfigUI.UserName")), "0,0");
        userPanel.add(txtUsername, "1,0");
        userPanel.add(new JLabel(GeneralUtil.getString("MyBB2ConfigUI.CreateTime")), "2,0");
        userPanel.add(txtCreateTime, "3,0");
        userPanel.add(new JLabel(GeneralUtil.getString("MyBB2ConfigUI.ExpireTime")), "4,0");
        userPanel.add(txtExpireTime, "5,0");
        userPanel.add(new JLabel(GeneralUtil.getString("MyBB2ConfigUI.LastLogin")), "6,0");
        userPanel.add(txtLastLogin, "7,0");

        JPanel treePanel = new JPanel();
        treePanel.setLayout(new BorderLayout());
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getVerticalScrollBar().setUnitIncrement(10);
        treePanel.add(scrollPane);
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        scrollPane.setViewportView(panel);
        this.initData();
        panel.add(tree,BorderLayout.CENTER);
        
        this.windowButtonPane.getOkButton().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent arg0) {
                    Iterator it = tree.getDataBox().iterator();
                    Properties p = ClientUtil.loadMyBB2Properties();
                    Node node = null;
                    while(it.hasNext()) {
                        node = (Node) it.next();
                        // The state is stored as "true" or "false" for every node, including the
                        // root, so after the first save init finds a value for each node.
                        p.setProperty(node.getID().toString(),new Boolean(node.isSelected()).toString());

                    }

                    ClientUtil.saveMyBB2Properties(p);
                    MainUI.getInstance().adjustMyTreeVisible();

                }
            });

        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        mainPane.add(treePanel);
        // A Swing component has one parent, so adding userPanel here moves it from the window's
        // NORTH slot into mainPane.
        mainPane.add(userPanel,BorderLayout.NORTH);
        this.add(mainPane,BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);

    }

    private void initData() {
        tree.setRootVisible(false);
        tree.setEnableTristateCheckBox(true);
        tree.setTTreeSelectionMode(4);
        try {


            // init must follow setDataBox because it walks the nodes of this data box.
            tree.setDataBox(MainTreeHelper.createMainTree());

            this.init();
            // The user lookup comes after init, so saved checks are applied even if this call
            // fails; a failure in any step is shown and skips the steps after it, leaving those
            // text fields empty.
            BizboxUserVO vo = SecurityServerActionManager.getInstance().getUserBySelf();
            txtCreateTime.setText(ClientUtil.getTimeLocalString(vo.getCreateTime()));
            txtExpireTime.setText(ClientUtil.getTimeLocalString(vo.getExpireDate()));
            txtLastLogin.setText(ClientUtil.getTimeLocalString(vo.getLastLogin()));
            txtUsername.setText(vo.getUserName());
        } catch (Exception e) {
            ClientUtil.showException(this,e);
        }

    }

    private void init(){
        Properties p = ClientUtil.loadMyBB2Properties();
        Iterator it = tree.getDataBox().iterator();
        Node node = null;
        String value;
        boolean selected;
        Node root = null;
        boolean hasSelected = false;
        while(it.hasNext()) {
            node = (Node) it.next();
            // Nodes without a saved entry are not set here; the last such node is kept as root.
            value  = p.getProperty(node.getID().toString());
            if(value == null){
                root = node;
                continue;
            }
            // Boolean parsing yields true only for "true" in any letter case, so any other stored
            // text unchecks the node.
            selected = new Boolean(value).booleanValue();
            if(selected)
                hasSelected = true;

            ((Node) node).setSelected(selected);

        }
        // Example: saved A=true, B=false and a node R with no entry leave A checked, B unchecked
        // and R checked, because one saved value was true.
        if(root !=null && hasSelected)
            root.setSelected(true);
        tree.expandAll();
    }

}
