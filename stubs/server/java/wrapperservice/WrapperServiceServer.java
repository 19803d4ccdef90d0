// Stand-in server replacing the remote WrapperService (SOAP "Transakcija"), for runs and tests.
package wrapperservice;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers SOAP 1.1 POSTs to /WrapperService.asmx on 127.0.0.1. The operation Transakcija takes
 * xmlKlijent, servis, idVrstaTransakcije, idTransakcija, xmlIn, xmlOut and xmlRezultat (matched
 * by name) and returns TransakcijaResult, xmlOut and xmlRezultat, computed by {@link Transakcije}.
 */
public class WrapperServiceServer {
    static final String NS = "http://service.example/webservices/";
    static final String PATH = "/WrapperService.asmx";

    private final HttpServer server;
    private final Transakcije transakcije = new Transakcije();

    private WrapperServiceServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** Starts a server with a fresh data set; port 0 picks any free port. */
    public static WrapperServiceServer start(int port) {
        try {
            return new WrapperServiceServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start WrapperServiceServer on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String endpoint() {
        return "http://127.0.0.1:" + port() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        WrapperServiceServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("WrapperService stand-in at " + s.endpoint());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                body = fault("soap:Client", "Only POST is supported");
            } else {
                Element call = transakcija(in.readAllBytes());
                if (call == null) {
                    status = 500;
                    body = fault("soap:Client", "Unknown operation; expected Transakcija in " + NS);
                } else {
                    String[] r = transakcije.execute(child(call, "xmlKlijent"), child(call, "idVrstaTransakcije"),
                            child(call, "idTransakcija"), child(call, "xmlIn"));
                    body = envelope("<TransakcijaResponse xmlns=\"" + NS + "\"><TransakcijaResult>" + esc(r[0])
                            + "</TransakcijaResult><xmlOut>" + esc(r[1]) + "</xmlOut><xmlRezultat>" + esc(r[2])
                            + "</xmlRezultat></TransakcijaResponse>");
                }
            }
        } catch (Exception e) {
            status = 500;
            body = fault("soap:Server", String.valueOf(e));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The Transakcija element of a SOAP request, or null when the body holds something else. */
    private static Element transakcija(byte[] request) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(request));
        for (Node body = doc.getDocumentElement().getFirstChild(); body != null; body = body.getNextSibling())
            if (body instanceof Element && "Body".equals(body.getLocalName()))
                for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling())
                    if (n instanceof Element && "Transakcija".equals(n.getLocalName()) && NS.equals(n.getNamespaceURI()))
                        return (Element) n;
        return null;
    }

    private static String child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && localName.equals(n.getLocalName()))
                return n.getTextContent();
        return "";
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    private static String fault(String code, String text) {
        return envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + esc(text) + "</faultstring></soap:Fault>");
    }

    // ---- small XML helpers shared with Transakcije

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Parses an XML string; blank or malformed gives null. */
    static Element parse(String xml) {
        if (xml == null || xml.trim().isEmpty())
            return null;
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes an element indented, so that element children sit at odd child indexes. */
    static void write(Element el, String indent, StringBuilder sb) {
        String name = el.getTagName();
        sb.append('<').append(name);
        boolean hasElements = false;
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) {
                if (!hasElements)
                    sb.append('>');
                hasElements = true;
                sb.append('\n').append(indent).append("  ");
                write((Element) n, indent + "  ", sb);
            }
        String text = el.getTextContent();
        if (hasElements)
            sb.append('\n').append(indent).append("</").append(name).append('>');
        else if (text.isEmpty())
            sb.append(" />");
        else
            sb.append('>').append(esc(text)).append("</").append(name).append('>');
    }
}
