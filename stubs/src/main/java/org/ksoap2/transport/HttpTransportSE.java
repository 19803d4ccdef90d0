// Stand-in replacement of ksoap2 for this project (ksoap2 is not available): just the members the app calls.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Posts a SOAP 1.1 envelope over HTTP(S) and reads the answer into envelope.bodyIn. */
public class HttpTransportSE {
    public boolean debug;
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /** Throws on a connection failure, an HTTP error status or a SOAP Fault. */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        byte[] request = envelope.requestData();
        HttpURLConnection connection = (HttpURLConnection) new URL(url.trim()).openConnection();
        try {
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null)
                throw new IOException("HTTP " + status);
            try {
                // An error status with a SOAP Fault throws the fault string here.
                envelope.parseResponse(in);
            } catch (IOException e) {
                throw status < 400 ? e : new IOException("HTTP " + status + ": " + e.getMessage());
            } finally {
                in.close();
            }
            if (status >= 400)
                throw new IOException("HTTP " + status);
        } finally {
            connection.disconnect();
        }
    }
}
