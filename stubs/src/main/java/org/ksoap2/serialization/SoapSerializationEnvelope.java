// Stand-in replacement of ksoap2 for this project (ksoap2 is not available): just the members the app calls.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A SOAP 1.1 envelope. The request body is written in the .NET style: the method element and its
 * children in the method's namespace, values as escaped text.
 */
public class SoapSerializationEnvelope {
    public static final int VER11 = 110;
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public boolean dotNet;
    public Object bodyIn;
    Object bodyOut;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The request document as UTF-8 bytes (used by the transport). */
    public byte[] requestData() {
        SoapObject body = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        sb.append('<').append(body.name).append(" xmlns=\"").append(escape(body.namespace)).append("\">");
        for (Map.Entry<String, Object> p : body.properties.entrySet()) {
            sb.append('<').append(p.getKey()).append('>');
            if (p.getValue() != null)
                sb.append(escape(p.getValue().toString()));
            sb.append("</").append(p.getKey()).append('>');
        }
        sb.append("</").append(body.name).append("></soap:Body></soap:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reads a response document: bodyIn becomes a SoapObject holding the text of each child of the
     * body's first element. A SOAP Fault throws an IOException with the fault string.
     */
    public void parseResponse(InputStream in) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(null);
            doc = builder.parse(in);
        } catch (Exception e) {
            throw new IOException("Bad SOAP response: " + e.getMessage());
        }
        Element body = firstChild(doc.getDocumentElement(), "Body");
        Element method = body == null ? null : firstChild(body, null);
        if (method == null)
            throw new IOException("SOAP response without a body");
        if ("Fault".equals(method.getLocalName())) {
            Element text = firstChild(method, "faultstring");
            throw new IOException("SOAP Fault: " + (text == null ? "" : text.getTextContent()));
        }
        SoapObject result = new SoapObject(method.getNamespaceURI(), method.getLocalName());
        for (Node n = method.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element)
                result.addProperty(n.getLocalName(), n.getTextContent());
        bodyIn = result;
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName())))
                return (Element) n;
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
