/*
 * Stand-in for ksoap2's SoapSerializationEnvelope: writes the request SoapObject as a SOAP 1.1
 * envelope in the form an ASMX service reads, and reads a reply into SoapObjects.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** Set by every caller; the body is always written in the .NET form. */
	public boolean dotNet;
	/** Class -> {type namespace, type name}, for the xsi:type of a written object. */
	private final HashMap<Class<?>, String[]> mappings = new HashMap<Class<?>, String[]>();

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	public void addMapping(String namespace, String name, Class<?> clazz) {
		mappings.put(clazz, new String[] { namespace, name });
	}

	/** The single child of the XxxResponse element, or null when it has none. */
	public Object getResponse() {
		SoapObject response = (SoapObject) bodyIn;
		return response == null || response.getPropertyCount() == 0 ? null : response.getProperty(0);
	}

	@Override
	public byte[] write() {
		SoapObject request = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder();
		sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\" xmlns:i=\"").append(XSI).append("\"><v:Body>");
		sb.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
		for (PropertyInfo info : request.properties)
			writeElement(sb, info.name, info.namespace, info.value);
		sb.append("</").append(request.name).append("></v:Body></v:Envelope>");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * A null is an element with i:null="true", an object its properties as child elements (which
	 * take the default namespace), a list repeated elements, anything else its text.
	 */
	private void writeElement(StringBuilder sb, String name, String namespace, Object value) {
		if (value instanceof List) {
			for (Object item : (List<?>) value)
				writeElement(sb, name, namespace, item);
			return;
		}
		String tag = name;
		sb.append('<');
		if (namespace != null && namespace.length() > 0) {
			tag = "n0:" + name;
			sb.append(tag).append(" xmlns:n0=\"").append(escape(namespace)).append('"');
		} else {
			sb.append(tag);
		}
		if (value == null) {
			sb.append(" i:null=\"true\" />");
			return;
		}
		String[] type = mappings.get(value.getClass());
		if (type != null && type[1].length() > 0) {
			String prefix = type[0].equals(namespace) ? "n0" : "n1";
			if (prefix.equals("n1"))
				sb.append(" xmlns:n1=\"").append(escape(type[0])).append('"');
			sb.append(" i:type=\"").append(prefix).append(':').append(type[1]).append('"');
		}
		sb.append('>');
		if (value instanceof KvmSerializable) {
			KvmSerializable object = (KvmSerializable) value;
			for (int i = 0; i < object.getPropertyCount(); i++) {
				PropertyInfo info = new PropertyInfo();
				object.getPropertyInfo(i, new Hashtable<Object, Object>(), info);
				writeElement(sb, info.name, null, object.getProperty(i));
			}
		} else {
			sb.append(escape(value.toString()));
		}
		sb.append("</").append(tag).append('>');
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	@Override
	public void parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
		Element body = firstChild(envelope, "Body");
		Element response = body == null ? null : firstChild(body, null);
		if (response == null)
			throw new IOException("No SOAP body in the reply");
		if (response.getLocalName().equals("Fault")) {
			Element reason = firstChild(response, "faultstring");
			throw new IOException("SOAP fault: " + (reason == null ? "" : reason.getTextContent()));
		}
		bodyIn = read(response);
	}

	/** The first child element, of that local name unless name is null. */
	private static Element firstChild(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (name == null || name.equals(n.getLocalName())))
				return (Element) n;
		}
		return null;
	}

	/**
	 * An element with children becomes a SoapObject, a nil element null, an empty element an empty
	 * SoapObject named anyType (shown as "anyType{}"), and a text leaf its text.
	 */
	private static Object read(Element element) {
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node a = attributes.item(i);
			if (XSI.equals(a.getNamespaceURI()) && (a.getLocalName().equals("nil") || a.getLocalName().equals("null"))
					&& a.getNodeValue().equals("true"))
				return null;
		}
		if (firstChild(element, null) == null) {
			String text = element.getTextContent();
			return text.length() > 0 ? text : new SoapObject("http://www.w3.org/2001/XMLSchema", "anyType");
		}
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				PropertyInfo info = new PropertyInfo();
				info.name = n.getLocalName();
				info.value = read((Element) n);
				object.addProperty(info);
			}
		}
		return object;
	}
}
