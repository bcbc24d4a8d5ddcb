/*
 * Shows an image held as raw bytes in a scrollable label and lets the user zoom with buttons or
 * the mouse wheel and pan by dragging. readImage stores the bytes. Every zoom or pan redraws by
 * decoding them again and applying one scale-and-translate transform, so the bytes must be set
 * before any of the handlers run. The handlers share the current scale in multiple, the committed
 * pan offset in lastPoint and the drag start in startX and startY.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class ImageViewPanel extends ClientUI{
    private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    private BB2UIButton btnZoomIn = new BB2UIButton();
    private BB2UIButton btnZoomOut = new BB2UIButton();
    private BB2UIButton btnOriginal = new BB2UIButton();
    byte[] fileData = null;
    JPanel mainPane = new JPanel(new BorderLayout());
    JScrollPane sp = new JScrollPane();
    JLabel lbImage = new JLabel();
    /**
     * Current scale factor, 1 for actual size; zooming out never takes it below MIN.
     */
    double multiple =  1f;
    double startX = -1;
    double startY = -1;
    /**
     * Pan offset committed by the last completed drag; a drag in progress is added to it only for
     * display.
     */
    Point lastPoint = new Point(0, 0);
    static final double MIN = 0.6;
    static final double STEP = 0.2;

    public ImageViewPanel() {
        this.setLayout(new BorderLayout());
        this.add(mainPane);
        mainPane.add(sp, BorderLayout.CENTER);
        sp.getViewport().add(lbImage);
        lbImage.setHorizontalAlignment(SwingConstants.CENTER);
        mainPane.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));

        this.add(buttonPane, BorderLayout.SOUTH);

        buttonPane.add(btnZoomIn);
        buttonPane.add(btnZoomOut);
        buttonPane.add(btnOriginal);

        btnZoomIn.setIcon(IconStore.ZOOM_IN);
        btnZoomOut.setIcon(IconStore.ZOOM_OUT);
        btnOriginal.setIcon(IconStore.ACTUAL_SIZE);

        btnZoomIn.setToolTipText(GeneralUtil.getString("ImageViewPanel.ZoomIn"));
        btnZoomOut.setToolTipText(GeneralUtil.getString("ImageViewPanel.ZoomOut"));
        btnOriginal.setToolTipText(GeneralUtil.getString("ImageViewPanel.OriginalSize"));


        setBackGroud(Color.white);

        btnZoomIn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                    // The previous scale is kept so that running out of memory on a large zoom
                    // leaves the scale unchanged. For example, 3.0 stays 3.0 if drawing at 3.2
                    // fails.
                    double previous = multiple;
                    multiple += STEP;
                try{
                    zoomImage(multiple, lastPoint);
                }catch(OutOfMemoryError err){
                    multiple = previous;
                }catch(Exception ex){
                    ClientUtil.showException(ex);
                }
            }
        });

        btnZoomOut.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Starting from 1.0, presses give 0.8 and then about 0.6. A step that would drop
                // below 0.6 is clamped to exactly MIN, after which further presses return here
                // without redrawing.
                if (multiple == MIN)
                    return;
                multiple -= STEP;
                if (multiple < MIN)
                    multiple = MIN;
                try {
                    zoomImage(multiple, lastPoint);
                } catch (Exception ex) {
                    ClientUtil.showException(ex);
                }
            }
        });

        btnOriginal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Actual size also drops the pan offset, so the image returns to the origin.
                multiple =1f;
                try {
                    zoomImage(multiple,0,0);
                    lastPoint = new Point(0,0);
                } catch (Exception ex) {
                    ClientUtil.showException(ex);
                }
            }
        });

        sp.addMouseWheelListener(new MouseWheelListener(){
            public void mouseWheelMoved(MouseWheelEvent e){
                // A negative rotation zooms out by STEP per notch and a positive one zooms in, so
                // -1 at 1.0 gives 0.8 and +2 gives 1.4. At MIN, further zooming out is ignored.
                int i = e.getWheelRotation();
                if (i < 0 && multiple == MIN)
                    return;
                double previous = multiple;
                multiple += i*STEP;
                if (multiple < MIN)
                    multiple = MIN;

                try{
                    zoomImage(multiple,lastPoint);
                }catch(OutOfMemoryError err){
                    multiple = previous;
                }catch(Exception ex){
                    ClientUtil.showException(ex);
                }
            }
        });

        sp.addMouseListener(new MouseAdapter(){
            public void mousePressed(MouseEvent e){
                // Drag start point in scroll pane coordinates, used by both the drag and release
                // handlers.
                startX = e.getX();
                startY = e.getY();
            }

            public void mouseReleased(MouseEvent e) {
                double endX = e.getX();
                double endY = e.getY();
                //record the shift for moving of image
                double x = endX - startX + lastPoint.x;
                double y = endY - startY + lastPoint.y;
                lastPoint = new Point( (int) x, (int) y);
            }
        });

        sp.addMouseMotionListener(new MouseMotionListener(){
            public void mouseDragged(MouseEvent e){
                // Each drag event redraws with the offset so far without updating lastPoint, so
                // only the release commits the pan.
                Point p = e.getPoint();
                double endX = p.x;
                double endY = p.y;

                double x = endX - startX;
                double y = endY - startY;

                try{
                    zoomImage(multiple,x + lastPoint.x, y + lastPoint.y);
                }catch(Exception ee){
                    ClientUtil.showException(ee);
                }
            }

            public void mouseMoved(MouseEvent e){
            }
        });
    }

    /**
     * Buttons and label are made opaque so the given colour is actually painted behind them.
     */
    private void setBackGroud(Color color) {
        mainPane.setBackground(color);
        buttonPane.setBackground(color);
        sp.setBorder(null);
        btnZoomIn.setBackground(color);
        btnZoomIn.setOpaque(true);
        btnZoomOut.setBackground(color);
        btnZoomOut.setOpaque(true);
        btnOriginal.setBackground(color);
        btnOriginal.setOpaque(true);


        lbImage.setOpaque(true);
        lbImage.setBackground(color);
    }

    public void readImage(String fileName,byte[] fileData){
        try {
            // The title is set even when no bytes are given, in which case nothing is drawn.
            setTitle(fileName);

            if (fileData != null ) {
                this.fileData = fileData;
                // The first draw uses the current scale and no pan offset.
                zoomImage(multiple,0,0);
                setVisible();
            }
        } catch (Exception e) {
          ClientUtil.showException(e);
        }
    }

    private void zoomImage(double multiple,Point p) throws Exception{
        if(p != null) zoomImage(multiple,p.x,p.y);
        else zoomImage(multiple,0,0);
    }

    /**
     * Redraws the image scaled by the given multiple and shifted by x and y.
     * @throws Exception
     */
    private synchronized void zoomImage(double multiple,double x,double y) throws
            Exception {
        // The image is decoded from the bytes on every call, so each zoom or drag step performs a
        // full decode.
        ByteArrayInputStream in = new ByteArrayInputStream(fileData);
        BufferedImage sourceImage = ImageIO.read(in);
        BufferedImage dstImage = null;

        // Offsets are limited so at least one pixel of the scaled image stays in positive
        // coordinates, since filter sizes the destination from the transformed bounds. For
        // example, a 200-pixel-wide image at scale 1.0 cannot be shifted left beyond -199.
        // Positive offsets are not limited and enlarge the destination.
        if(x < 0 - sourceImage.getWidth()*multiple + 1){
            x=0 - sourceImage.getWidth()*multiple + 1;
        }

        if(y < 0 - sourceImage.getHeight()*multiple + 1){
            y=0 - sourceImage.getHeight()*multiple + 1;
        }

        // The matrix scales both axes by multiple and then translates by x and y, and bilinear
        // interpolation smooths the result.
        AffineTransform transform = new AffineTransform(multiple, 0, 0,
            multiple, x, y);
        AffineTransformOp op = new AffineTransformOp(transform,
            AffineTransformOp.TYPE_BILINEAR);
        dstImage = op.filter(sourceImage, null);
        lbImage.setIcon(new ImageIcon(dstImage));
    }
}
