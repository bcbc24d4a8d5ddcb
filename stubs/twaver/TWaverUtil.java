// Stand-in for the twaver widget kit (twaver.TWaverUtil), written from this project's callers.
package twaver;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Helpers of the kit: icons and images by resource path, strokes, fonts, random values, window
 * centring, popups, image export, byte reading and bean property access.
 */
public final class TWaverUtil {

	private static final Random RANDOM = new Random();
	private static final Map ICONS = new HashMap();
	private static final Set BEANS_WITHOUT_DEFAULT = new HashSet();
	private static final Map PROPERTIES = new java.util.WeakHashMap();
	private static int animateSleep = 20;
	private static java.util.Locale locale = java.util.Locale.getDefault();
	private static Class resourceAgent;

	private TWaverUtil() {
	}

	// ---------------------------------------------------------------- properties

	/** The property name of an element change, without the client property prefix. */
	public static String getPropertyName(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		if (name != null && name.startsWith(Element.CLIENT_PROPERTY_PREFIX)) {
			return name.substring(Element.CLIENT_PROPERTY_PREFIX.length());
		}
		return name;
	}

	/** Reads a bean property, following a dotted path ("pk.partType"); null where a step is missing. */
	public static Object getBeanProperty(Object bean, String path) {
		Object value = bean;
		String[] names = path.split("\\.");
		for (int i = 0; i < names.length && value != null; i++) {
			Method getter = getReadMethod(value.getClass(), names[i]);
			if (getter == null) {
				return null;
			}
			try {
				value = getter.invoke(value, TWaverConst.EMPTY_PARAM_VALUE);
			} catch (Exception e) {
				return null;
			}
		}
		return value;
	}

	/** Writes a bean property, following a dotted path to the last bean; false if that fails. */
	public static boolean setBeanProperty(Object bean, String path, Object value) {
		int dot = path.lastIndexOf('.');
		Object target = dot < 0 ? bean : getBeanProperty(bean, path.substring(0, dot));
		if (target == null) {
			return false;
		}
		Method setter = getWriteMethod(target.getClass(), path.substring(dot + 1));
		if (setter == null) {
			return false;
		}
		try {
			setter.invoke(target, new Object[] { value });
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static Method getReadMethod(Class clazz, String name) {
		PropertyDescriptor pd = getPropertyDescriptor(clazz, name);
		return pd == null ? null : pd.getReadMethod();
	}

	public static Method getWriteMethod(Class clazz, String name) {
		PropertyDescriptor pd = getPropertyDescriptor(clazz, name);
		return pd == null ? null : pd.getWriteMethod();
	}

	/** The type of a bean property (following a dotted path), or null. */
	public static Class getPropertyType(Class clazz, String path) {
		String[] names = path.split("\\.");
		Class type = clazz;
		for (int i = 0; i < names.length && type != null; i++) {
			PropertyDescriptor pd = getPropertyDescriptor(type, names[i]);
			type = pd == null ? null : pd.getPropertyType();
		}
		return type;
	}

	private static PropertyDescriptor getPropertyDescriptor(Class clazz, String name) {
		Map properties;
		synchronized (PROPERTIES) {
			properties = (Map) PROPERTIES.get(clazz);
			if (properties == null) {
				properties = new HashMap();
				try {
					PropertyDescriptor[] pds = java.beans.Introspector.getBeanInfo(clazz).getPropertyDescriptors();
					for (int i = 0; i < pds.length; i++) {
						properties.put(pds[i].getName(), pds[i]);
					}
				} catch (Exception e) {
					// not a bean: no properties
				}
				PROPERTIES.put(clazz, properties);
			}
		}
		return (PropertyDescriptor) properties.get(name);
	}

	/**
	 * Marks an element class whose tables show only the attributes registered for it, without the
	 * default name column.
	 */
	public static void registerBeanInfoWithoutDefault(Class elementClass) {
		BEANS_WITHOUT_DEFAULT.add(elementClass);
	}

	public static boolean isBeanInfoWithoutDefault(Class elementClass) {
		for (Class c = elementClass; c != null; c = c.getSuperclass()) {
			if (BEANS_WITHOUT_DEFAULT.contains(c)) {
				return true;
			}
		}
		return false;
	}

	public static String getClassNameWithoutPackage(Class clazz) {
		String name = clazz.getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	/** A new unique, hard to guess identifier (the argument is not used). */
	public static Object getIdentifier(Object object) {
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static Integer valueOf(int i) {
		return Integer.valueOf(i);
	}

	public static Double valueOf(double d) {
		return Double.valueOf(d);
	}

	public static Boolean valueOf(boolean b) {
		return Boolean.valueOf(b);
	}

	// ---------------------------------------------------------------- icons and images

	public static void registerImageIcon(String name, ImageIcon icon) {
		ICONS.put(name, icon);
	}

	/**
	 * The icon registered under the name, else read from the class path or a URL; a missing image
	 * gives a blank 16x16 placeholder.
	 */
	public static ImageIcon getImageIcon(String name) {
		if (name == null) {
			return null;
		}
		ImageIcon icon = (ImageIcon) ICONS.get(name);
		if (icon == null) {
			icon = loadIcon(name);
			ICONS.put(name, icon);
		}
		return icon;
	}

	/** The named icon tinted with the colour; the plain icon for a null colour. */
	public static ImageIcon getImageIcon(String name, Color color) {
		ImageIcon icon = getImageIcon(name);
		if (color == null || icon == null) {
			return icon;
		}
		String key = name + "#" + Integer.toHexString(color.getRGB());
		ImageIcon tinted = (ImageIcon) ICONS.get(key);
		if (tinted == null) {
			BufferedImage image = new BufferedImage(Math.max(1, icon.getIconWidth()), Math.max(1, icon.getIconHeight()),
					BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			g.drawImage(icon.getImage(), 0, 0, null);
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, 0.5f));
			g.setColor(color);
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			g.dispose();
			tinted = new ImageIcon(image);
			ICONS.put(key, tinted);
		}
		return tinted;
	}

	public static Icon getIcon(String name) {
		return getImageIcon(name);
	}

	public static Image getImage(String name) {
		ImageIcon icon = getImageIcon(name);
		return icon == null ? null : icon.getImage();
	}

	private static ImageIcon loadIcon(String name) {
		URL url = getURL(name);
		if (url == null) {
			Icon uiIcon = UIManager.getIcon("Tree." + name);
			if (uiIcon != null) {
				BufferedImage image = new BufferedImage(uiIcon.getIconWidth(), uiIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
				Graphics2D g = image.createGraphics();
				uiIcon.paintIcon(null, g, 0, 0);
				g.dispose();
				return new ImageIcon(image);
			}
			return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
		}
		return new ImageIcon(url);
	}

	/** A class path resource, a file or a URL by name; null if none is found. */
	public static URL getURL(String name) {
		URL url = TWaverUtil.class.getResource(name.startsWith("/") ? name : "/" + name);
		if (url != null) {
			return url;
		}
		if (resourceAgent != null && !name.startsWith("/")) {
			url = resourceAgent.getResource(name);
			if (url != null) {
				return url;
			}
		}
		File file = new File(name);
		try {
			if (file.exists()) {
				return file.toURI().toURL();
			}
			if (name.indexOf(":/") > 0) {
				return new URL(name);
			}
		} catch (IOException e) {
			// not a usable name
		}
		return null;
	}

	public static InputStream getInputStream(String name) throws IOException {
		URL url = getURL(name);
		if (url == null) {
			throw new IOException("Resource not found: " + name);
		}
		return url.openStream();
	}

	public static byte[] getByteArrayFromURL(String name) {
		try (InputStream in = getInputStream(name)) {
			return readAll(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** The image encoded in the format ("png", "jpg"...). */
	public static byte[] getByteArrayFromImage(Image image, String format) {
		ImageIcon loaded = new ImageIcon(image);
		BufferedImage buffered = new BufferedImage(Math.max(1, loaded.getIconWidth()), Math.max(1, loaded.getIconHeight()),
				"png".equalsIgnoreCase(format) ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		Graphics2D g = buffered.createGraphics();
		if (buffered.getType() == BufferedImage.TYPE_INT_RGB) {
			g.setColor(Color.white);
			g.fillRect(0, 0, buffered.getWidth(), buffered.getHeight());
		}
		g.drawImage(loaded.getImage(), 0, 0, null);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		write(buffered, format, out);
		return out.toByteArray();
	}

	// Callers handle no checked exception here, so a failed write comes out unchecked.
	private static void write(BufferedImage image, String format, OutputStream out) {
		try {
			ImageIO.write(image, format, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Paints the part of the component inside the bounds, scaled, into the stream as an image. */
	public static void exportImage(JComponent component, OutputStream out, String format, double zoom, Rectangle bounds) {
		int width = Math.max(1, (int) Math.ceil(bounds.width * zoom));
		int height = Math.max(1, (int) Math.ceil(bounds.height * zoom));
		BufferedImage image = new BufferedImage(width, height, "png".equalsIgnoreCase(format) ? BufferedImage.TYPE_INT_ARGB
				: BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(component.getBackground() == null ? Color.white : component.getBackground());
		g.fillRect(0, 0, width, height);
		g.scale(zoom, zoom);
		g.translate(-(bounds.x - component.getX()), -(bounds.y - component.getY()));
		if (component.getWidth() == 0 || component.getHeight() == 0) {
			component.setSize(bounds.getSize());
			component.doLayout();
		}
		component.paint(g);
		g.dispose();
		write(image, format, out);
	}

	// ---------------------------------------------------------------- drawing helpers

	public static Stroke createStroke(float width) {
		return new BasicStroke(width);
	}

	public static Stroke createDashStroke(float width) {
		return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
				new float[] { 4f * Math.max(1f, width), 4f * Math.max(1f, width) }, 0f);
	}

	public static Font getFont(int style) {
		return getFont(style, 12f);
	}

	public static Font getFont(int style, float size) {
		Font base = UIManager.getFont("Label.font");
		if (base == null) {
			base = new Font("Dialog", Font.PLAIN, 12);
		}
		return base.deriveFont(style, size);
	}

	public static int getRandomInt(int bound) {
		return bound <= 0 ? 0 : RANDOM.nextInt(bound);
	}

	public static Color getRandomColor() {
		return new Color(RANDOM.nextInt(256), RANDOM.nextInt(256), RANDOM.nextInt(256));
	}

	public static Color getRandomAlphaColor() {
		return new Color(RANDOM.nextInt(256), RANDOM.nextInt(256), RANDOM.nextInt(256), 128 + RANDOM.nextInt(128));
	}

	/** Aligns the text of the field: "left", "center"/"centre" or "right" (else unchanged). */
	public static void setHorizontalAlignment(JTextField field, String align) {
		if (align == null) {
			return;
		}
		if ("left".equalsIgnoreCase(align)) {
			field.setHorizontalAlignment(SwingConstants.LEFT);
		} else if ("center".equalsIgnoreCase(align) || "centre".equalsIgnoreCase(align)) {
			field.setHorizontalAlignment(SwingConstants.CENTER);
		} else if ("right".equalsIgnoreCase(align)) {
			field.setHorizontalAlignment(SwingConstants.RIGHT);
		}
	}

	// ---------------------------------------------------------------- windows and popups

	public static void centerWindow(Window window) {
		Dimension size = window.getSize();
		Rectangle screen = GraphicsEnvironment.isHeadless() ? new Rectangle(Toolkit.getDefaultToolkit().getScreenSize())
				: GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		int x = screen.x + (screen.width - size.width) / 2;
		int y = screen.y + (screen.height - size.height) / 2;
		window.setLocation(Math.max(screen.x, x), Math.max(screen.y, y));
	}

	/** Shows the component in a popup menu at the point of the invoker and returns the popup. */
	public static JPopupMenu showPopupComponet(Component content, Component invoker, Point point) {
		JPopupMenu popup = new JPopupMenu();
		popup.setLayout(new java.awt.BorderLayout());
		popup.add(content, java.awt.BorderLayout.CENTER);
		popup.pack();
		popup.show(invoker, point.x, point.y);
		return popup;
	}

	// ---------------------------------------------------------------- animation

	public static void setAnimateSleep(int sleep) {
		animateSleep = Math.max(1, sleep);
	}

	/**
	 * Moves the nodes of the map to their points in the given number of steps, one step each sleep
	 * milliseconds (the kit's animate sleep when sleep is not positive), then runs the callback.
	 */
	public static void animateLocation(final Map targets, final Runnable callback, final int steps, int sleep) {
		final Map starts = new HashMap();
		for (Iterator it = targets.keySet().iterator(); it.hasNext();) {
			Object element = it.next();
			if (element instanceof Node) {
				starts.put(element, ((Node) element).getLocation());
			}
		}
		final int count = Math.max(1, steps);
		final Timer timer = new Timer(sleep > 0 ? sleep : animateSleep, null);
		timer.addActionListener(new ActionListener() {
			int step = 0;

			public void actionPerformed(ActionEvent e) {
				step++;
				double f = Math.min(1.0, step / (double) count);
				for (Iterator it = starts.keySet().iterator(); it.hasNext();) {
					Node node = (Node) it.next();
					Point from = (Point) starts.get(node);
					Point to = (Point) targets.get(node);
					node.setLocation((int) Math.round(from.x + (to.x - from.x) * f), (int) Math.round(from.y + (to.y - from.y) * f));
				}
				if (step >= count) {
					timer.stop();
					if (callback != null) {
						callback.run();
					}
				}
			}
		});
		timer.start();
	}

	// ---------------------------------------------------------------- locale and resources

	public static java.util.Locale getLocale() {
		return locale;
	}

	/** The language of the kit's own texts. */
	public static void setLocale(java.util.Locale newLocale) {
		locale = newLocale == null ? java.util.Locale.getDefault() : newLocale;
	}

	/** A class beside which the kit also looks for resources (icons, images) given by relative name. */
	public static void setResourceAgent(Class agent) {
		resourceAgent = agent;
	}

	// ---------------------------------------------------------------- Base64

	/** Decodes Base64 text (line breaks allowed). */
	public static byte[] decodeBase64Buffer(byte[] text) {
		return java.util.Base64.getMimeDecoder().decode(text);
	}

	public static String encodeBase64Buffer(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	// ---------------------------------------------------------------- licence

	/**
	 * The stand-in holds no key to check a kit licence with, so no licence passes: a missing
	 * licence resource, and any present one as well, stops the caller.
	 */
	public static void validateLicense(String resource) {
		if (getURL(resource) == null) {
			throw new IllegalStateException("Licence file not found: " + resource);
		}
		throw new IllegalStateException("Licence cannot be verified: " + resource);
	}
}
