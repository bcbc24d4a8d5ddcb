/*
 * Notice center window. It builds a vertical split with a blank panel on top and the shared
 * content pane below; lists reach that pane through getNoticeContentPane. The tree pane is created
 * with this window as its parent. refreshAllNotices walks the tree's data box and refreshes each
 * NoticeTreeNode, skipping any other element. The split, blank panel and tree are exposed so other
 * classes can swap what the top half shows.
 */
package com.obriren.bb2.gui.message.notice;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.message.MessageUtil;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
* NoticeCenterUI is the UI to manage all the notices.
*/
public class NoticeCenterUI extends ClientUI
{
    //===========================================================
    //the method declarations
    //===========================================================
    //the constructor methods
    public NoticeCenterUI()
    {
        init();
        ClientUtil.setupWindow(this);
    }

    //private methods
    private void init()
    {
        setTitle(MessageUtil.getString("NoticeCenterUI.Title"));

        split.setContinuousLayout(true);

        // A proportional divider location only takes effect once the split has a real size, so it
        // is deferred until after the window has been set up and laid out.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                split.setDividerLocation(0.5);
            }
        });

        add(split, BorderLayout.CENTER);
        split.setBorder(null);
    }

    //public methods
    public void refreshAllNotices()
    {
        Iterator it = treePane.getTree().getDataBox().iterator();

        while (it.hasNext())
        {
            Object o = it.next();

            if (o instanceof NoticeTreeNode)
            {
                NoticeTreeNode node = (NoticeTreeNode) o;
                node.refreshNotices();
            }
        }
    }

    public NoticeCenterUIContentPane getNoticeContentPane()
    {
        return contentPane;
    }

    public JSplitPane getSplitPane()
    {
        return split;
    }

    public JComponent getBlankComponent()
    {
        return blankComponent;
    }

    public NoticeTreePane getTreePane()
    {
        return treePane;
    }

    //===========================================================
    //the field declarations
    //===========================================================
    private NoticeTreePane treePane = new NoticeTreePane(this);
    private JPanel blankComponent = new JPanel();
    private NoticeCenterUIContentPane contentPane = new NoticeCenterUIContentPane();
    private JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, blankComponent, contentPane);
}
