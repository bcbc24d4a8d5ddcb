/*
 * Extends the TWaver tree with three behaviours that the constructor sets up once. Node icons come
 * from the Swing look and feel. A right-click menu can expand or collapse every node. In selection
 * mode 4, deselection cascades upward: when a node is deselected, a task queued on the event
 * thread walks its ancestors and deselects each selected one that has no selected child left. The
 * isAdjusting flag is shared between that task and the selection listener, so the listener can
 * ignore changes made by the walk itself.
 */
package com.obriren.bb2.gui.security;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

import twaver.Element;
import twaver.Generator;
import twaver.PopupMenuGenerator;
import twaver.TView;
import twaver.tree.TTree;

public class BaseTTree extends TTree
{
    /**
     * True only while the queued ancestor walk runs; while it is set, the selection listener
     * returns at once.
     */
    private boolean      isAdjusting = false;
    public BaseTTree()
    {
        initTree();
    }

    private void initTree()
    {
        setElementIconGenerator(new Generator()
        {
            // Chooses an icon for each element every time the tree asks. An element with children
            // shows the open or closed folder icon, depending on whether its path is collapsed; a
            // childless element shows the leaf icon.
            public Object generate(Object ele)
            {
                Element node = (Element) ele;
                if (node.childrenSize() > 0)
                {
                    TreePath path = getTreePathByElement(node);
                    boolean isHide = isCollapsed(path);
                    if (!isHide)
                        return UIManager.getIcon("Tree.openIcon");
                    else
                        return UIManager.getIcon("Tree.closedIcon");
                }
                else
                    return UIManager.getIcon("Tree.leafIcon");
            }
        });
        
        super.setPopupMenuGenerator(new PopupMenuGenerator()
        {
            // Builds a fresh menu on every popup request. The view and mouse event are not used,
            // so the menu is the same wherever the click lands.
            public JPopupMenu generate(TView arg0, MouseEvent arg1)
            {
                JPopupMenu menu = new JPopupMenu();
                JMenuItem openAll = new JMenuItem(SecurityUtil.getString("BaseTTree.ExpandALL"));
                openAll.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        expandAll();
                    }
                });
                JMenuItem closeAll = new JMenuItem(SecurityUtil.getString("BaseTTree.CollapseALL"));
                closeAll.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        collapseAll();
                    }
                });
                menu.add(openAll);
                menu.add(closeAll);
                return menu;
            }
        });
        box.addElementPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                // Guards against re-entry: deselections made by the ancestor walk below also reach
                // this listener, and while the walk is running they are ignored here instead of
                // starting another walk.
                if (isAdjusting)
                    return;
                // only applies in tree selection mode 4
                if (4 != getTTreeSelectionMode())
                    return;
                // Only changes to the selected property matter, and of those only deselections.
                if (evt.getPropertyName().equals("selected"))
                {
                    final Element element = (Element) evt.getSource();
                    if (!element.isSelected())
                    {
                        // The walk is posted to the event queue, so it runs after the current
                        // selection change has been fully delivered.
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                isAdjusting = true;
                                Element parent = element.getParent();
                                // Walks all the way to the root rather than stopping at the first
                                // parent. For example, with A containing B containing C and all
                                // three selected, deselecting C finds B with no selected child and
                                // removes B. If that leaves B unselected, A then has no selected
                                // child and is removed as well. A parent that still has another
                                // selected child is kept, and unselected ancestors are skipped.
                                while (true)
                                {
                                    if (parent == null)
                                        break;
                                    if (parent.isSelected())
                                    {
                                        Iterator it = parent.children();
                                        boolean noSelect = true;
                                        while (it.hasNext())
                                        {
                                            Element child = (Element) it.next();
                                            if (child.isSelected())
                                            {
                                                noSelect = false;
                                                break;
                                            }
                                        }
                                        if (noSelect)
                                            box.getSelectionModel().removeSelection(parent);
                                    }
                                    parent = parent.getParent();
                                }
                                isAdjusting = false;
                            }
                        });
                    }
                }
            }
        });
    }
}
