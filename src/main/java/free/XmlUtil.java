package free;

public class XmlUtil {
}
