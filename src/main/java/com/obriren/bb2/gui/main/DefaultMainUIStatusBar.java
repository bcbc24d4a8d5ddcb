/*
 * Status bar across the bottom of the main window. The message label fills the centre, and a
 * right-hand panel holds the memory chart with a garbage-collection button, then the server host,
 * user name, server time, version and a fixed "powered by" label. MainTaskManager receives the
 * time label, message label and memory chart to update. All boxes share one hand-drawn sunken
 * border, and clicking the user name opens the current user's own details.
 */
package com.obriren.bb2.gui.main;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class DefaultMainUIStatusBar extends MainUIStatusBar{
    
    /**
     * Also handed to MainTaskManager in init and exposed through getMemoryBar.
     */
    private MemoryBarChart memoryChart = new MemoryBarChart();

    private Icon userIcon = IconStore.USER_ICON;
    private Icon timeIcon = IconStore.TIME_ICON;
    private Icon messageIcon = IconStore.MESSAGE_ICON;
    private JPanel linkStatusPane = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
    private JLabel txtTime = new JLabel();
    private JLabel txtVersion = new JLabel();
    private JButton btnUserName = new JButton();
    private JLabel txtHost = new JLabel();

    private JLabel txtMessage = new JLabel();

    /**
     * Despite its name, this panel is placed on the EAST side of the bar.
     */
    private JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 1, 0));

    /**
     * Draws gray top and left edges and white right and bottom edges, one pixel each, to give a
     * sunken look. The 1-pixel insets match the lines it draws.
     */
    private Border statusPaneBorder = new Border(){
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height){
            g.setColor(Color.gray);
            g.drawLine(x, y, x+width-1, y);
            g.drawLine(x, y, x, y+height-1);
            g.setColor(Color.white);
            g.drawLine(x+width-1, y, x+width-1, y+height-1);
            g.drawLine(x, y+height-1, x+width-1, y+height-1);
        }

        public Insets getBorderInsets(Component c){
            return new Insets(1,1,1,1);
        }

        public boolean isBorderOpaque(){
            return true;
        }
    };

    public DefaultMainUIStatusBar(){
        init();
        initAction();
    }

    private void init(){
        // These registrations hand the live components to MainTaskManager, so the time, message
        // and memory displays are filled by its tasks rather than by this class.
        MainTaskManager.getInstance().setPingTaskDisplay(txtTime);
        MainTaskManager.getInstance().setNoticeCheckTaskDisplay(txtMessage);
        MainTaskManager.getInstance().setMemoryTaskDisplay(memoryChart);
        
        // Leaves a 3-pixel gap between the bar and the content above it.
        setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));

        txtMessage.setBorder(statusPaneBorder);
        txtMessage.setIcon(messageIcon);

        JPanel memeryPane = new JPanel(new BorderLayout());

        memeryPane.add(memoryChart);
        leftPanel.add(memeryPane, null);
        
        // Requests a JVM garbage collection when pressed. It is not focusable, so clicking it does
        // not take keyboard focus from the current screen.
        BB2UIButton gcButton = new BB2UIButton(IconStore.DELETEALL_ICON);
        gcButton.setBorder(statusPaneBorder);
        gcButton.setToolTipText(GeneralUtil.getString("MainUIStatusBar.GC")); // Free the memory
        gcButton.setFocusable(false);
        gcButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                System.gc();
            }                
        });

        memeryPane.add(gcButton, BorderLayout.EAST);

        leftPanel.add(txtHost,  null);
        leftPanel.add(btnUserName, null);
        leftPanel.add(txtTime,  null);
        leftPanel.add(txtVersion,  null);
        // The label text comes from the resource bundle, so translations may change what is shown.
        JLabel label = new JLabel(GeneralUtil.getString("MainUIStatusBar.Poweredby2BizBox")); // Powered by 2BizBox...
        label.setBorder(statusPaneBorder);
        leftPanel.add(label, null);

        btnUserName.setIcon(userIcon);
        btnUserName.setText(ClientContext.getUserName());
        btnUserName.setToolTipText(BB2Translator.getString("MainUIStatusBar.Current_user_name"));
        btnUserName.setFocusable(false);

        txtHost.setBorder(statusPaneBorder);
        txtHost.setIcon(IconStore.HOST_ICON);
        txtHost.setText(ClientContext.getServer());
        txtHost.setToolTipText(BB2Translator.getString("MainUIStatusBar.Using_Server") + ClientContext.getServer());

        btnUserName.setBorder(statusPaneBorder);

        // This must run after txtMessage gets its border above, or it would copy the label's
        // default border instead.
        linkStatusPane.setBorder(txtMessage.getBorder());

        // Assumes the superclass uses a BorderLayout, since the components are added with
        // BorderLayout constraints.
        this.add(txtMessage, BorderLayout.CENTER);
        this.add(leftPanel, BorderLayout.EAST);
        this.setEnabled(false);

        txtTime.setBorder(statusPaneBorder);
        txtTime.setIcon(timeIcon);
        txtTime.setToolTipText(BB2Translator.getString("MainUIStatusBar.Server_Time"));

        txtVersion.setBorder(statusPaneBorder);
        txtVersion.setToolTipText(GeneralUtil.getString("MainUIStatusBar.Version"));

        memoryChart.setBorder(statusPaneBorder);
    }

    private void initAction(){
        btnUserName.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e){
                // Only a click count of 1 opens the dialog, so a double click opens it on its
                // first click alone.
                if (e.getClickCount()==1){
                    UserActionManager.showUserBySelf(DefaultMainUIStatusBar.this);
                }
            }
        });
    }

    /**
     * Replaces the whole message text; it does not append to it.
     */
    public void showMessage(String message){
        txtMessage.setText(message);
    }

    public void showTooltipMessage(String message){
        txtMessage.setToolTipText(message);
    }

    public JLabel getVersionLabel(){
        return txtVersion;
    }
    
    public MemoryBarChart getMemoryBar(){
        return memoryChart;
    }
}
