package free;

import java.io.File;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Small helpers for reading XML documents with the JDK's DOM parser.
 */
public class XmlUtil {

	private static Logger logger = Logger.getLogger(XmlUtil.class);

	/**
	 * A parsed XML document, read from a stream or a file path. A document that can't be read
	 * leaves the reader without a root (null).
	 */
	public static class XmlRead {

		/**
		 * Stays null when parsing failed; getDocument then returns null, and so does
		 * getRootElement.
		 */
		private Document document;

		public XmlRead(InputStream is) {
			try {
				// Failures, a missing or malformed file included, are logged, never thrown;
				// callers check for a null root.
				document = newBuilder().parse(is);
			} catch (Exception e) {
				logger.error("Can't read the XML stream", e);
			}
		}

		public XmlRead(String path) {
			try {
				document = newBuilder().parse(new File(path));
			} catch (Exception e) {
				logger.error("Can't read the XML file " + path, e);
			}
		}

		public Document getDocument() {
			return document;
		}

		public Element getRootElement() {
			return document == null ? null : document.getDocumentElement();
		}
	}

	private static DocumentBuilder newBuilder() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Each setFeature throws when the parser lacks the feature; the constructors' catch then
		// leaves the document null.
		factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		// With these off the parser fetches no external entity and no external DTD; a DOCTYPE in
		// the document is still accepted.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		return factory.newDocumentBuilder();
	}
}
