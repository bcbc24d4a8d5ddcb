package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>The <code>PermissionPanel</code> class is a component that represents
 * permissible panel. A panel is said permissible when the user
 * has privilege to access it. The component will have no child
 * when the user has no permission, and the user only sees the label
 * "no permission" in the panel. </p>
 * <p>The cached list of user's permission is retrieved from the server
 * by <code>initPermission</code> and freed by <code>clearCache</code>,
 * which is registered with the main UI. </p>
 */
public class PermissionPanel extends JPanel
{

  private static Collection<String> PERMISSIONS;
  private static JLabel NO_PERMISSION_LABEL;

  private boolean permissible = true;
  private boolean childrenRemoved = false;

  /**
   * Registered so that the main UI can call clearCache by name, for example on a change of user.
   */
  static
  {
    MainUIActionManager.registerCache(PermissionPanel.class, "clearCache");
    PERMISSIONS = null;
    NO_PERMISSION_LABEL = null;
  }

  /**
   * Constructs a new blank <code>PermissionPanel</code> without permission
   */
  public PermissionPanel()
  {
    this(false);
  }

  /**
   * Constructs a new <code>PermissionPanel</code> with given specified permission.
   *
   * @param permission is unique identification of the permission
   */
  public PermissionPanel(String permission)
  {
    // The cache is read without being loaded, so a panel built before initPermission denies
    // access.
    this(PERMISSIONS != null && PERMISSIONS.contains(permission));
  }

  /**
   * Constructs a new <code>PermissionPanel</code> with given specified permission.
   *
   * @param permissible true if has permission, otherwise false
   */
  public PermissionPanel(boolean permissible)
  {
    this(permissible, null);
  }

  /**
   * Constructs a new <code>PermissionPanel</code> with given specified value.
   *
   * @param permission is unique identification of the permission
   * @param component holds child components
   */
  public PermissionPanel(String permission, Component component)
  {
    this(PERMISSIONS != null && PERMISSIONS.contains(permission), component);
  }

  /**
   * Constructs a new <code>PermissionPanel</code> with given specified value.
   *
   * @param permissible true if has permission, otherwise false
   * @param component holds child components
   */
  public PermissionPanel(boolean permissible, Component component)
  {
    super(new BorderLayout());
    if (component != null)
    {
      this.add(component);
    }
    this.permissible = permissible;
    // The label exists only for its text and size; after clearCache it is rebuilt by the next
    // constructor.
    if (NO_PERMISSION_LABEL == null)
    {
      NO_PERMISSION_LABEL = new JLabel(GeneralUtil.getString("PPanel.NoPermission"));
    }
  }

  /**
   * Override super paint,
   * when no permission will remove all components
   * and paints "no permission" in the panel
   *
   * @param g the target graphic context
   */
  public void paint(Graphics g)
  {
    // The children are removed only after the first paint has drawn them, and that paint then
    // covers them with the background. The preferred size is fixed first, so the empty panel keeps
    // its layout size.
    super.paint(g);
    if (!this.permissible)
    {
      if (!this.childrenRemoved)
      {
        this.setPreferredSize(this.getPreferredSize());
        this.removeAll();
        this.childrenRemoved = true;
      }
      Graphics2D g2d = (Graphics2D) g;
      g2d.setColor(this.getBackground());
      g2d.fillRect(0, 0, this.getWidth(), this.getHeight());
      g.setColor(Color.lightGray);
      // Centres the text using the label's preferred size; the -4 nudges the baseline upward. A
      // paint after clearCache and before any new panel is built rebuilds the label.
      if (NO_PERMISSION_LABEL == null)
      {
        NO_PERMISSION_LABEL = new JLabel(GeneralUtil.getString("PPanel.NoPermission"));
      }
      g.drawString(NO_PERMISSION_LABEL.getText(),
                   (this.getWidth() - NO_PERMISSION_LABEL.getPreferredSize().width) / 2,
                   (this.getHeight() + NO_PERMISSION_LABEL.getPreferredSize().height) / 2 - 4);
    }
  }

  /**
   * Returns permissible property of the panel.
   *
   * @return true if the user has permission
   */
  public boolean isPermissible()
  {
    return this.permissible;
  }

  /**
   * Initializes cached permission list, will not reload
   * it if the list is not null.
   *
   */
  public static void initPermission()
  {
    try
    {
      // A failed load leaves the cache null, so the next call tries again.
      if (PERMISSIONS == null)
      {
        PERMISSIONS = SecurityServerActionManager.getInstance().findPermissionsBySelf();
      }
    }
    catch (ServerActionException e)
    {
      ClientUtil.showException(e);
    }
  }

  /**
   * Determines whether the user has a particular permission
   * or not. A permission is unique string value.
   *
   * @param permission is a permission to query
   * @return true if the user has permission, otherwise false
   */
  public static boolean containPermission(String permission)
  {
    initPermission();
    if (PERMISSIONS != null && PERMISSIONS.contains(permission))
    {
      return true;
    }
    return false;
  }

  /**
   * Clears cached permission list and no permission label.
   * Will sets allocated resources to null.
   *
   */
  public static void clearCache()
  {
    PERMISSIONS = null;
    NO_PERMISSION_LABEL = null;
  }

}
