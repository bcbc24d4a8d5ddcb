package com.obriren.bb2.gui.main;

import com.obriren.bb2.common.WorkFlowVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.customui.CustomerMainTree;
import com.obriren.bb2.gui.company.homepage.CompanyHomepageUI;
import com.obriren.bb2.gui.conf.MainTreeHelper;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.QuickSearchBox;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.TreeOrderFinalizer;
import com.obriren.bb2.gui.swing.TreeToolbar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import twaver.DataBoxSelectionAdapter;
import twaver.DataBoxSelectionEvent;
import twaver.Element;
import twaver.TDataBox;
import twaver.VisibleFilter;
import twaver.tree.TTree;

/**
 * MainUITreePane class is used to display the tree pane of the MainUI.
 *
 */
public class MainUITreePane extends JPanel {
    private static final String workFlowName = "2BizBox Work Flow";
    boolean custom = false;

    /** The textfield to launch trees. **/
    private QuickSearchBox txtQuickLaunch = new QuickSearchBox();

    /** The main tree to display 2BizBox modules. **/
    TTree mainTree = new TTree() {
        /** {@inheritDoc} **/
        protected boolean removeDescendantSelectedPaths(TreePath path, boolean includePath) {
            // Returning false keeps a selected node selected when one of its ancestors is
            // collapsed, so collapsing does not change the selection or reload a homepage.
            return false;
        }
    };

    /** The main tabbed pane to display the trees. **/
    JTabbedPane tab = new JTabbedPane();

    /** The my tree to display 2BizBox modules. **/
    TTree myTree = new TTree() {
        /** {@inheritDoc} **/
        protected boolean removeDescendantSelectedPaths(TreePath path, boolean includePath) {
            return false;
        }
    };

    CustomerMainTree customTree = CustomerMainTree.getInstance();

    MainUIToolBar mainUIToolbar = null;

    JPanel mainTreePane = new JPanel(new BorderLayout());
    JPanel myTreePane = new JPanel(new BorderLayout());
    JPanel customerPane = new JPanel(new BorderLayout());

    TreeOrderFinalizer finalizer = new TreeOrderFinalizer(this);

    private MyBB2TreeVisibleFilter visibleFilter = new MyBB2TreeVisibleFilter();

    static {
        // register the method that clears the homepage cache
        MainUIActionManager.registerCache(MainUITreePane.class, "clearCache");
    }

    /** The cache to store the homepage **/
    private static Hashtable<String, ClientUI> homepageCache = new Hashtable<String, ClientUI>();

    /** The waiting panel to show during the loading **/
    private static ClientUI WaitingClientUI = null;

    /** Gets the waiting panel, creating it on first use. **/
    private static ClientUI getWaintingClientUI() {
        // It is created lazily and shared by all loaders. clearCache() resets it.
        if (WaitingClientUI == null) {
            WaitingClientUI = new ClientUI();
            JProgressBar bar = new JProgressBar();
            bar.setStringPainted(true);
            bar.setString(BB2Translator.getString("MainUITreePane.Loadinghomepagepleasewait"));
            bar.setIndeterminate(true);
            double[] rows = new double[]{-1.0, -2.0, -1.0};
            double[] columns = new double[]{-1.0, 300, -1.0};
            TableLayoutEx layout = new TableLayoutEx(columns, rows);
            WaitingClientUI.setLayout(layout);
            WaitingClientUI.add(bar, "1,1");
            WaitingClientUI.setTitle(BB2Translator.getString("MainUITreePane.LoadingHomepage"));
        }
        return WaitingClientUI;
    }

    /**
     * Construct a new MainUITreePane object with the specified toolbar.
     *
     * @param bar the main UI toolbar.
     */
    public MainUITreePane(MainUIToolBar bar) {
        mainUIToolbar = bar;
        // The custom flag must be set before init(), which reads it to choose the tabs.
        // initTreeData() must run before initMyTreeData(), because myTree reuses mainTree's data
        // box.
        custom = initCustomTreeData();
        initTreeData();
        initMyTreeData();
        init();
        MainUIActionManager.addSysteFinalizer(this.finalizer);
    }

    /** Builds the components of the pane. **/
    private void init() {
        mainTree.setRootVisible(false);
        mainTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        myTree.setRootVisible(false);
        myTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        myTree.addVisibleFilter(visibleFilter);

        MouseListener showHomePageListener = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Prevent the loading home page to be triggered if no item is selected.
                if (mainTree.isShowing() && mainTree.getPathForLocation(e.getX(), e.getY()) == null) {
                    return;
                }
                if (myTree.isShowing() && myTree.getPathForLocation(e.getX(), e.getY()) == null) {
                    return;
                }
                // A click is handled as well as the selection listener, so clicking an already
                // selected node, which fires no selection change, still shows its homepage.
                loadHomePage();
            }
        };
        mainTree.addMouseListener(showHomePageListener);
        myTree.addMouseListener(showHomePageListener);

        if (!ClientContext.isEnglishFontOnly()) {
            if (mainTree.getCellRenderer() instanceof Component) {
                Font f = FontStyle.getInstance().getCurrentHighlightFont();
                Font newFont = new Font(f.getFontName(), f.getStyle(), f.getSize());
                mainTree.setFont(newFont);
                // This is a global UIManager key, and it is set from mainTree's background for
                // both trees.
                UIManager.put("Tree.textBackground", mainTree.getBackground());
            }

            if (myTree.getCellRenderer() instanceof Component) {
                Font f = FontStyle.getInstance().getCurrentHighlightFont();
                Font newFont = new Font(f.getFontName(), f.getStyle(), f.getSize());
                myTree.setFont(newFont);
                UIManager.put("Tree.textBackground", mainTree.getBackground());
            }
        }

        // add the databox name for translation, since the title can be changed.
        myTree.getDataBox().setName(GeneralUtil.getString("MainUITreePane.DataBoxName"));

        // Construct the main pane.
        this.setLayout(new BorderLayout());
        this.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        this.add(tab, BorderLayout.CENTER);
        this.setOpaque(true);
        this.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
        mainTreePane.add(new JScrollPane(mainTree), BorderLayout.CENTER);

        JPanel northPane = new JPanel(new BorderLayout());

        northPane.add(new TreeToolbar(mainTree), BorderLayout.NORTH);
        northPane.add(txtQuickLaunch, BorderLayout.CENTER);
        this.txtQuickLaunch.setToolTipText(BB2Translator.getString("MainUIToolBar.QuickSearch"));

        this.txtQuickLaunch.setIcon(IconStore.MODULE_ICON);
        mainTreePane.add(northPane, BorderLayout.NORTH);
        myTreePane.add(new JScrollPane(myTree), BorderLayout.CENTER);
        myTreePane.add(new TreeToolbar(myTree), BorderLayout.NORTH);

        // In custom mode the custom tree tab replaces the standard one. The standard tab is added
        // before adjustMyTreeVisible(), so the My tab follows it.
        if (!custom) {
            tab.add(mainTreePane, GeneralUtil.getString("MainUITreePane.TabTitle"));
        }

        // Show or hide the my tree tab.
        this.adjustMyTreeVisible();

        // Set the line style and indentation of the main tree.
        mainTree.putClientProperty("JTree.lineStyle", "Angled");
        BasicTreeUI treeUI = (BasicTreeUI) mainTree.getUI();
        treeUI.setLeftChildIndent(8);
        treeUI.setRightChildIndent(10);

        // when the user types something, press Enter to perform a search.
        txtQuickLaunch.getTextField().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                String searchText = txtQuickLaunch.getTextField().getText().trim();
                if (ClientUtil.isNullObject(searchText)) {
                    // do nothing.
                    return;
                }
                // Text starting with "/" is left to the quick search box, and Enter does nothing
                // here.
                if (searchText.startsWith("/")) {
                    // 2BizBox ID search, keep users on the QuickSearch.
                    return;
                }

                // when ever press enter, there will be a search.
                if (MainUI.isInstanced()) {
                    MainUITreePane treePane = MainUI.getInstance().getMainTreePane();
                    TTree currentTree = (treePane.getMainTree().isShowing() ? treePane.getMainTree() : treePane.getMyTree());

                    // Matching is a case-insensitive substring test on the element name.
                    searchText = searchText.trim().toLowerCase();
                    List<Element> list = new ArrayList<Element>();
                    // The data box is walked in reverse, so that order decides which match is
                    // "first". The same box backs both trees.
                    Iterator it = treePane.getMainTree().getDataBox().iteratorReverse();
                    while (it.hasNext()) {
                        Element element = (Element) it.next();
                        // Nodes hidden by the current tree's filter are skipped, so search on the
                        // My tab stays within My tab nodes.
                        if (currentTree.isVisible(element) == false) {
                            continue;
                        }
                        if (element.getName().toLowerCase().contains(searchText)) {
                            list.add(element);
                        }
                    }

                    // now do the search
                    if (!list.isEmpty()) {
                        Element currentElement = currentTree.getDataBox().getSelectionModel().lastElement();
                        if (currentElement == null) {
                            // means no selection
                            currentTree.getDataBox().getSelectionModel().setSelection(list.get(0));
                            return;
                        }
                        // now has an element selected
                        if (!list.contains(currentElement)) {
                            // if not contains this element, then set the focus and selection to the first one
                            currentTree.getDataBox().getSelectionModel().setSelection(list.get(0));
                            return;
                        }
                        // Enter cycles through the matches. With matches A, B, C and B selected, C
                        // is chosen next; from C it wraps back to A.
                        for (Iterator<Element> elementIterator = list.iterator(); elementIterator.hasNext();) {
                            Element element = elementIterator.next();
                            if (currentElement == element) {
                                // means we found it, but also need to check whether we are the last one
                                if (elementIterator.hasNext()) {
                                    //not the last one, we get the next
                                    currentTree.getDataBox().getSelectionModel().setSelection(elementIterator.next());
                                } else {
                                    // already the last one, move to the first one
                                    currentTree.getDataBox().getSelectionModel().setSelection(list.get(0));
                                }
                                break;
                            }
                        }
                    }
                }
            }

        });
        if (custom) {
            tab.add(customerPane, "2BizBox");
            customerPane.add(new JScrollPane(customTree), BorderLayout.CENTER);
            JPanel toolPane = new JPanel(new BorderLayout());
            toolPane.add(new TreeToolbar(customTree), BorderLayout.NORTH);
            customerPane.add(toolPane, BorderLayout.NORTH);
        }

    }

    /**
     * Build the tree to display the 2BizBox modules.
     */
    private void initTreeData() {
        try {
            mainTree.setDataBox(MainTreeHelper.createMainTree());
        } catch (final Exception ex) {
            ClientUtil.showException(this, ex);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    ClientUtil.showException(mainTree, ex);
                }
            });
        }
        // Selection changes cover keyboard and search navigation. Only events of type 1 load a
        // homepage; all of them clear the notice center tree selection.
        mainTree.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionAdapter() {

            @Override
            public void selectionChanged(DataBoxSelectionEvent evt) {
                MainUI.getInstance().getNoticeCenterUI().getTreePane().clearSelect();
                if (1 == evt.getType()) {
                    loadHomePage();
                }
            }
        });
        mainTree.setDataBoxIconURL("/com/obriren/bb2/gui/images/box.png");

        myTree.setDataBoxIconURL("/com/obriren/bb2/gui/images/box.png");
        customTree.setDataBoxIconURL("/com/obriren/bb2/gui/images/box.png");
    }

    /**
     * Build the custom tree to display the 2BizBox modules.
     *
     * @return boolean
     */
    private boolean initCustomTreeData() {
        try {
            WorkFlowVO vo = CompanySettingServerActionManager.getInstance().getWorkFlowByName(workFlowName);
            // The custom tree is used only when the workflow has non-empty data and customTree
            // reports itself custom. Any failure shows the error and falls back to the standard
            // tree.
            if (vo == null || vo.getWorkFlowData() == null) {
                return false;
            }
            if (vo.getWorkFlowData().length != 0) {
                customTree.setData(vo.getWorkFlowData());
                if (!customTree.isCustom()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                //No workFlowData is uploaded
                return false;
            }
        } catch (Exception e) {
            ClientUtil.showException(e);
            return false;
        }
    }

    /** Loads the homepage of the selected element on the event dispatch thread. **/
    private synchronized void loadHomePage() {
        // Homepage work always starts on the event thread. Calls from other threads are posted
        // there.
        if (SwingUtilities.isEventDispatchThread()) {
            loadHomePageImpl();
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    loadHomePageImpl();
                }
            });
        }
    }

    private synchronized void loadHomePageImpl() {
        // The cache is keyed by class name, so nodes that share a homeClass share one homepage
        // instance.
        final Element node = mainTree.getDataBox().getSelectionModel().lastElement();
        if (node != null) {
            // A selected node without a homeClass property throws here. Every selectable node
            // needs one.
            String className = node.getClientProperty("homeClass").toString();
            ClientUI homepage = getHomepageCache().get(className);
            if (homepage != null) {
                MainUI.getInstance().showTab(homepage);
            } else {
                HomePageLoader loader = new HomePageLoader(node);
                loader.start();
            }
        }
    }

    /**
     * Create the myTree dataBox from the mainTree dataBox.
     */
    public void initMyTreeData() {
        //Deselect before proceeding
        mainTree.getDataBox().getSelectionModel().clearSelection();
        // Both trees share one data box and so one selection model. loadHomePageImpl() and the
        // search can therefore read mainTree's selection even when myTree is the tab in use.
        myTree.setDataBox(mainTree.getDataBox());

        myTree.expandRoot();
    }

    public void adjustMyTreeVisible() {
        visibleFilter.reloadMyBB2Properties();
        // Swapping in an empty box before the shared one makes myTree rebuild its rows, so the
        // reloaded filter takes effect.
        myTree.setDataBox(new TDataBox());
        myTree.setDataBox(mainTree.getDataBox());
        myTree.expand(1);
        // The My tab is kept only when more than one row is visible after expanding one level. In
        // custom mode the tabs are left alone.
        boolean treeNotEmpty = myTree.getRowCount() > 1;
        if (!custom) {
            if (treeNotEmpty) {
                tab.add(myTreePane, GeneralUtil.getString("MainUITreePane.TabTitleMy2BizBox"));
                tab.setSelectedComponent(myTreePane);
            } else {
                tab.remove(myTreePane);
            }
        }
    }

    public TTree getMainTree() {
        return this.mainTree;
    }

    public JPanel getMainTreePane() {
        return this.mainTreePane;
    }

    public JTabbedPane getTabbedPane() {
        return this.tab;
    }

    public TTree getMyTree() {
        return this.myTree;
    }

    /**
     * Gets the cache to store the homepages
     *
     * @return Hashtable<String, ClientUI>
     */
    public synchronized static Hashtable<String, ClientUI> getHomepageCache() {
        return homepageCache;
    }

    /**
     * The static block registers this method by its name as a string, so renaming it means
     * changing both places.
     */
    public static void clearCache() {
        // Dropping the waiting panel makes the next load rebuild it, re-reading its translated
        // texts.
        WaitingClientUI = null;
        getHomepageCache().clear();
    }

    /**
     * Class to load the homepage thread.
     *
     */
    private class HomePageLoader extends Thread {

        /** The element which names the homepage class **/
        private Element element = null;

        /**
         * Construct a new HomePageLoader for the specified element.
         *
         * @param element an element which names the homepage class.
         */
        public HomePageLoader(Element element) {
            this.element = element;
            // here display the waiting panel when loading the homepage.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (MainUI.isInstanced()) {
                        MainUI.getInstance().showTab(getWaintingClientUI());
                    }
                }
            });
        }

        /** {@inheritDoc} **/
        public void run() {
            try {
                if (!MainUI.isInstanced()) {
                    return;
                }
                // Locking the element makes loaders for the same node run one at a time. A later
                // loader then finds the "loaded" flag and quits.
                synchronized (element) {
                    // here get the homepage
                    final String className = element.getClientProperty("homeClass").toString();

                    // The company homepage is rebuilt on every load. Other homepages are built
                    // once per element while the flag is set and the cache still holds them.
                    if (!CompanyHomepageUI.class.getName().equalsIgnoreCase(className)) {
                        if (element.getClientProperty("loaded") != null && getHomepageCache().containsKey(className)) {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    if (MainUI.isInstanced()) {
                                        // The node was already loaded by an earlier loader, so
                                        // only the waiting tab needs removing.
                                        MainUI.getInstance().removeTab(getWaintingClientUI());
                                    }
                                }
                            });
                            // now nothing need to be done here, some other thread has updated the cache.
                            return;
                        }
                    }
                    if (!MainUI.isInstanced()) {
                        return;
                    }
                    // The homeClass must name a class with a public no-argument constructor. Any
                    // failure is reported on the event thread by the catch below.
                    final ClientUI homepage = (ClientUI) Class.forName(className).newInstance();

                    if (homepage != null) {
                        ClientUtil.setTextFieldBorder(homepage);
                        // The flag and cache entry are set on the event thread, and this waits for
                        // them while still holding the element lock. A waiting loader for the same
                        // node therefore always sees both.
                        SwingUtilities.invokeAndWait(new Runnable() {
                            public void run() {
                                element.putClientProperty("loaded", true);
                                getHomepageCache().put(className, homepage);
                            }
                        });
                        // here update the cache and remove the waiting tab.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                if (MainUI.isInstanced()) {
                                    getHomepageCache().put(className, homepage);
                                    // The selection is read when loading finishes. If the user has
                                    // moved on, the homepage is cached and the waiting tab
                                    // removed, but nothing is shown.
                                    Element currentElement = mainTree.getDataBox().getSelectionModel().lastElement();

                                    MainUI.getInstance().removeTab(getWaintingClientUI());
                                    // only show the homepage if its element is still selected.
                                    if (currentElement == element) {
                                        // The company homepage is dropped from the cache whenever
                                        // a homepage is shown. It is never reused from the cache
                                        // after display.
                                        getHomepageCache().remove(CompanyHomepageUI.class.getName());
                                        MainUI.getInstance().showTab(homepage);
                                    }
                                }

                            }
                        });
                    }
                }
            } catch (final Exception ex) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        ClientUtil.showException(MainUITreePane.this, ex);
                    }
                });
            }
        }
    }

    private class MyBB2TreeVisibleFilter implements VisibleFilter {

        private Properties props = ClientUtil.loadMyBB2Properties();

        public MyBB2TreeVisibleFilter() {
        }

        public void reloadMyBB2Properties() {
            props = ClientUtil.loadMyBB2Properties();
            myTree.repaint();
        }

        public boolean isNoSelection() {
            // Zero or one stored entry counts as no selection.
            if (props == null || props.size() == 0 || props.size() == 1) {
                return true;
            }
            return false;
        }

        public boolean isVisible(Element node) {
            // With no properties every node is hidden, and the My tab is removed as a side effect.
            if (props == null || props.isEmpty()) {
                tab.remove(myTreePane);
                return false;
            } else {
                // Nodes missing from the properties are shown. Listed nodes are shown only when
                // their value is "true", ignoring case.
                if (props.getProperty(node.getID().toString()) == null) {
                    return true;
                }
                boolean selected = new Boolean(props.getProperty(node.getID().toString()));
                return selected;
            }
        }
    }

    /**
     * Sets the focus to the textfield of the quick search box.
     */
    public void setFocusForQuickSearchBox() {
        this.txtQuickLaunch.getTextField().requestFocus();
    }

    /**
     * Gets the quick search box.
     *
     * @return a quick search box.
     */
    public QuickSearchBox getQuickSearchBox() {
        return this.txtQuickLaunch;
    }

    public boolean isCustom() {
        return custom;
    }

    public CustomerMainTree getCustomTree() {
        return this.customTree;
    }

}
