/*
 * A modal preferences dialog with page names in a tree on the left and the pages in a card-layout
 * panel on the right. Selecting a name shows the card registered under that same name. OK calls
 * apply on each page that is a PreferencesPane and checks each page's "NeedReLogin" and
 * "NeedReStart" client properties. It then offers a restart, which exits the client, or, if no
 * restart is needed, a logout. The Reset button calls reset on each PreferencesPane page.
 */
package free;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.PreferencesPane;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.main.SystemVersion;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class FreePreferencesUI extends JDialog
{
    BorderLayout layout = new BorderLayout();
    JPanel treePane = new JPanel();
    JPanel mainPane = new JPanel();
    BorderLayout treePaneLayout = new BorderLayout();
    JScrollPane treeScroll = new JScrollPane();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|ok,cancel");
    JPanel centerPane = new JPanel();
    BorderLayout centerPaneLayout = new BorderLayout();
    /**
     * Hidden root; each page name becomes a direct child.
     */
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("");
    DefaultTreeModel model = new DefaultTreeModel(root);
    JTree tree = new JTree(model);
    CardLayout mainPaneLayout = new CardLayout();
    /**
     * Placed on the left side of the button pane in jbInit.
     */
    JButton resetButton = new BB2UIButton(GeneralUtil.getString("PreferencesUI.Reset"), IconStore.RESET_ICON);

    public FreePreferencesUI(Window parent)
    {
        super(parent);
        // Must run before initPage, because addPage relies on the tree, the card panel and their
        // listeners already being set up.
        jbInit();

        initPage();
        
        pack();
        // The fixed 550x400 size replaces the size chosen by pack.
        this.setSize(550, 400);
        // The free version uses its own frame icon.
        this.setIconImage(VersionManager.isFreeVersion() ? FreeIconStore.BB2_FRAME_ICON : IconStore.BB2_FRAME_ICON);
        ClientUtil.setupWindow(this);
        setModal(true);
    }

    private void initPage()
    {
        // The order of these calls sets both the tree order and the card order.
        this.addPage(BB2Translator.getString("PreferencesUI.Display"), new FreePreferencesUIFontPane());

        this.addPage(GeneralUtil.getString("FreePreferencesUI.DefaultView"), new FreePreferencesShowQuickAccessFirstPane());
        
        this.addPage(GeneralUtil.getString("FreePreferencesUI.WindowBorder"), new FreePreferencesUIBorderPane());
    }

    /**
     * The name is both the tree label and the CardLayout key, so names must be distinct for a tree
     * selection to show the matching page. The model is rebuilt because adding to root directly
     * does not notify the tree.
     */
    public void addPage(String name, JComponent component)
    {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(name);
        this.root.add(node);
        model = new DefaultTreeModel(root);
        this.tree.setModel(model);
        this.mainPane.add(component, name);
    }

    private void jbInit()
    {
        this.setTitle(GeneralUtil.getString("PreferencesUI.Title", SystemVersion.getVersion()));
        this.getContentPane().setLayout(layout);
        this.treePane.setLayout(treePaneLayout);
        // Fixed preferred size of 120x72 pixels for the tree.
        this.tree.setPreferredSize(new Dimension(120, 72));
        this.mainPane.setLayout(mainPaneLayout);
        this.layout.setHgap(10);
        this.centerPane.setLayout(centerPaneLayout);
        this.centerPaneLayout.setHgap(10);
        this.centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        this.getContentPane().add(buttonPane, BorderLayout.SOUTH);
        this.getContentPane().add(centerPane, BorderLayout.CENTER);
        this.centerPane.add(mainPane, BorderLayout.CENTER);
        this.centerPane.add(treePane, BorderLayout.WEST);
        this.treePane.add(treeScroll, BorderLayout.CENTER);
        this.treeScroll.getViewport().add(tree, null);
        tree.setShowsRootHandles(true);
        // Hides the empty root so only the page names appear.
        tree.setRootVisible(false);
        tree.setCellRenderer(new DefaultTreeCellRenderer()
        {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
            {
                super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
                // Rows show text only, with no folder or leaf icons.
                setIcon(null);
                return this;
            }
        });
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                Object o = FreePreferencesUI.this.tree.getSelectionPath().getLastPathComponent();
                DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) o;
                // The node's string is the card name given to addPage, so it selects the matching
                // page.
                String name = (String) selectedNode.getUserObject();
                FreePreferencesUI.this.mainPaneLayout.show(mainPane, name);
            }
        });
        this.buttonPane.getOkButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Only OK is wired here; it applies and checks every page.
                onClose();
            }
        });

        this.buttonPane.getLeftButtonPane().add(resetButton, null);
        this.resetButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                onReset();
            }
        });
    }

    private void onClose()
    {
        boolean needReLogin = false;
        boolean needReStart = false;
        // Visits every card. apply's return value is ignored. Once a flag is true, later pages are
        // not checked for that flag.
        for (int i = 0; i < this.mainPane.getComponentCount(); i++)
        {
            Component c = this.mainPane.getComponent(i);
            if (c instanceof PreferencesPane)
            {
                ((PreferencesPane) c).apply();
            }

            if (needReLogin == false)
            {
                if (c instanceof JComponent)
                {
                    JComponent jc = (JComponent) c;
                    Object object = jc.getClientProperty("NeedReLogin");
                    if (object != null)
                    {
                        // The property counts when its string form equals "true", ignoring case;
                        // for example Boolean.TRUE or "TRUE" both set the flag.
                        if (object.toString().equalsIgnoreCase("true"))
                        {
                            needReLogin = true;
                        }
                    }
                }
            }

            if (needReStart == false)
            {
                if (c instanceof JComponent)
                {
                    JComponent jc = (JComponent) c;
                    Object object = jc.getClientProperty("NeedReStart");
                    if (object != null)
                    {
                        if (object.toString().equalsIgnoreCase("true"))
                        {
                            needReStart = true;
                        }
                    }
                }
            }
        }
        // Restart takes precedence: if both flags are set, only the restart prompt appears, and
        // declining it does not lead to a logout prompt.
        if (needReStart)
        {
            boolean restart = CommonUI.showYesNoConfirm(this, GeneralUtil.getString("FreePreferencesUI.NeedReStart"));
            if (restart)
            {
                MainUIActionManager.exitClient();
            }
        } else if (needReLogin)
        {
            boolean loginout = CommonUI.showYesNoConfirm(this, GeneralUtil.getString("FreePreferencesUI.NeedReLogin"));
            if (loginout)
            {
                MainUIActionManager.logout();
            }
        }


    }

    /**
     * Only moves each page's controls back to their defaults; nothing is saved until OK runs
     * apply.
     */
    private void onReset()
    {
        for (int i = 0; i < this.mainPane.getComponentCount(); i++)
        {
            Component c = this.mainPane.getComponent(i);
            if (c instanceof PreferencesPane)
            {
                ((PreferencesPane) c).reset();
            }
        }
    }
}
