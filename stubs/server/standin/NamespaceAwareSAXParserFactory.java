/*
 * Stand-in for Android's platform SAX parser in the test JVM: the app's handlers match localName,
 * which Android's parser fills because it processes namespaces by default. This factory hands out
 * the JDK's parser with namespace processing on, so localName is filled here too. It is registered
 * through META-INF/services/javax.xml.parsers.SAXParserFactory beside it.
 */
package standin;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class NamespaceAwareSAXParserFactory extends SAXParserFactory {

	private final SAXParserFactory jdkFactory = SAXParserFactory.newDefaultInstance();

	public NamespaceAwareSAXParserFactory() {
		jdkFactory.setNamespaceAware(true);
	}

	/**
	 * This parser always processes namespaces, even after setNamespaceAware(false) on this
	 * factory.
	 */
	@Override
	public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
		return jdkFactory.newSAXParser();
	}

	@Override
	public void setFeature(String name, boolean value)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		jdkFactory.setFeature(name, value);
	}

	@Override
	public boolean getFeature(String name)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		return jdkFactory.getFeature(name);
	}
}
