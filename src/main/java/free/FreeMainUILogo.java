/*
 * A label that shows the company logo scaled to its own height and pinned to its right edge. When
 * the company settings carry no logo, it uses a bundled image instead. The constructor loads the
 * image, then fetches the company settings and the company's customer-type address record, and
 * uses the company name as the tooltip. A click opens the address record's web site when one is
 * set, and otherwise falls back to OperateCodeManager.goToWebsite(). If a server call fails, the
 * error is shown and its message becomes the tooltip.
 */
package free;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.help.HelpUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import twaver.TWaverUtil;

public class FreeMainUILogo extends JLabel {
    /**
     * Fallback image, and also the source of the preferred height whether or not a company logo is
     * loaded.
     */
    private Image defaultImage = TWaverUtil.getImage("/free/images/2BizBox_right_up_logo.png");
    private Icon defaultIcon = TWaverUtil.getIcon("/free/images/2BizBox_right_up_logo.png");
    private Image image = null;
    /**
     * Stays null until the constructor's address lookup succeeds; the click handler checks for
     * null before reading the web site.
     */
    CustomerVendorAddressVO cvo = null;

    public FreeMainUILogo() {
        // reLoad handles its own server errors, so construction continues even when the logo
        // cannot be fetched.
        reLoad();
        try {
            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            String id = CompanySettingServerActionManager.getInstance().getCompanyId();
            // If this lookup throws, cvo stays null and clicks go to the default site.
            cvo = CVAddressActionManager.getAddressVO(this, Constant.CVAddressType.CUSTOMER, id);
            this.setToolTipText(vo.getCompanyName());
        } catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
            ExceptionWorker worker = new ExceptionWorker(ex);
            this.setToolTipText(worker.getMessage());
        }

        this.setBorder(null);
        addMouseListener(new MouseAdapter() {

            public void mouseEntered(MouseEvent e) {
                ClientUtil.showHyperCursor(FreeMainUILogo.this);
            }

            public void mouseClicked(MouseEvent e) {
                try {
                    // A null or empty web site falls through to the default site.
                    if (cvo != null && cvo.getWebSite() != null && !"".equals(cvo.getWebSite())) {
                        // open the company's own web site, adding the scheme if missing
                        HelpUtil.showHelpByUrl(MainUI.getInstance(), (cvo.getWebSite().toLowerCase().startsWith("http://") || cvo.getWebSite().toLowerCase().startsWith("https://")) ? cvo.getWebSite() : "http://" + cvo.getWebSite());
                    } else {
                        OperateCodeManager.goToWebsite();
                    }
                } catch (Exception ex) {
                    ClientUtil.showException(ex);
                }
            }
        });
    }

    public void reLoad() {
        try {
            // If this call throws, image keeps its previous value, which is null on the first
            // load, so paint draws the plain 3D rectangle.
            ImageIcon imageIcon = CompanySettingServerActionManager.getInstance().getCompanySettings().getLogo();
            if (imageIcon != null) {
                image = imageIcon.getImage();
            } else {
                image = defaultImage;
            }
            // The icon is set in both cases, but paint is overridden without calling super, so
            // only image is drawn.
            this.setIcon(defaultIcon);
        } catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
        }
    }

    public Dimension getPreferredSize() {
        if (image != null) {
            // Width follows the loaded image, but height always comes from the default image plus
            // 20 pixels. Image.getWidth returns -1 while the size is still unknown.
            return new Dimension(image.getWidth(this), defaultImage.getHeight(this) + 20);
        }
        return new Dimension(defaultImage.getWidth(this), defaultImage.getHeight(this) + 20);
    }

    public void paint(Graphics g) {
        if (image != null) {
            int drawHeight = this.getHeight();
            // Keeps the aspect ratio at the label's height. For example, a 200x50 image in a
            // 60-pixel-high label gives 200*60/50 = 240 wide. Multiplying before dividing avoids
            // integer truncation of the ratio.
            int drawWidth = image.getWidth(null) * drawHeight / (image.getHeight(null));
            // Right-aligns the image; if it is wider than the label, drawX goes negative and the
            // left part is clipped.
            int drawX = this.getWidth() - drawWidth;
            int drawY = 0;
            g.drawImage(image, drawX, drawY, drawWidth, drawHeight, null);
        } else {
            // With no image, a raised 3D rectangle fills the label instead.
            g.fill3DRect(0, 0, this.getWidth() - 1, this.getHeight() - 1, true);
        }
    }
}
