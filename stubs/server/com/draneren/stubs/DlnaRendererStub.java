// Stands in for a DLNA media renderer on the network: SSDP reply, device description XML and AVTransport SOAP control.
package com.draneren.stubs;

/*
 * DlnaRendererStub.start() binds a UDP socket on 127.0.0.1 (free port) that answers M-SEARCH requests for
 * urn:schemas-upnp-org:service:AVTransport:1 (also ssdp:all and MediaRenderer) with LOCATION = DESCRIPTION_PATH on its
 * own loopback HTTP server; it returns "127.0.0.1:PORT" and sets the system property draneren.ssdp.address to it
 * (the app's discovery address setting, default 239.255.255.250:1900). The description names FRIENDLY_NAME, UDN and
 * the AVTransport service with controlURL CONTROL_PATH. Every SOAP action posted there is recorded (actions(): each
 * map holds "action" and the action's arguments, e.g. InstanceID, CurrentURI, CurrentURIMetaData, Speed) and answered
 * 200 with a SOAP response, or 500 with a UPnP fault after setRefuse(true).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DlnaRendererStub {
    public static final String SSDP_PROPERTY = "draneren.ssdp.address";
    public static final String SERVICE_TYPE = "urn:schemas-upnp-org:service:AVTransport:1";
    public static final String FRIENDLY_NAME = "DraneRen Test Renderer";
    public static final String UDN = "uuid:6f0c2a1e-7d3b-4c55-9a8e-d1a2b3c4d5e6";
    public static final String DESCRIPTION_PATH = "/dlna/description.xml";
    public static final String CONTROL_PATH = "/dlna/control/AVTransport";

    private static final Pattern ARGUMENT = Pattern.compile("<([A-Za-z_][\\w.-]*)>([^<]*)</\\1>");
    private static final List<Map<String, String>> actions = new ArrayList<>();
    private static DatagramSocket ssdp;
    private static HttpServer http;
    private static boolean refuse;

    private DlnaRendererStub() {}

    /** Starts the SSDP responder and the HTTP side; returns the SSDP address "127.0.0.1:PORT". */
    public static synchronized String start() {
        if (ssdp != null) return ssdpAddress();
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            // Only the description and control paths are served, so the SCPDURL and eventSubURL
            // named in the description get the HTTP server's 404 here, while a real renderer
            // serves its service description and event subscriptions there.
            http.createContext(DESCRIPTION_PATH, DlnaRendererStub::description);
            http.createContext(CONTROL_PATH, DlnaRendererStub::control);
            http.start();
            ssdp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        } catch (IOException e) {
            throw new IllegalStateException("DLNA renderer stub cannot start", e);
        }
        actions.clear();
        refuse = false;
        DatagramSocket socket = ssdp;
        Thread thread = new Thread(() -> answerSearches(socket), "dlna-ssdp-stub");
        thread.setDaemon(true);
        thread.start();
        System.setProperty(SSDP_PROPERTY, ssdpAddress());
        return ssdpAddress();
    }

    public static synchronized void stop() {
        if (ssdp == null) return;
        ssdp.close();
        http.stop(0);
        ssdp = null;
        http = null;
        System.clearProperty(SSDP_PROPERTY);
    }

    public static synchronized String ssdpAddress() {
        return "127.0.0.1:" + ssdp.getLocalPort();
    }

    public static synchronized String descriptionUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + DESCRIPTION_PATH;
    }

    /** The SOAP actions received, oldest first. */
    public static synchronized List<Map<String, String>> actions() {
        return new ArrayList<>(actions);
    }

    public static synchronized void clearActions() {
        actions.clear();
    }

    /** While true, SOAP actions are answered 500 (still recorded). */
    public static synchronized void setRefuse(boolean value) {
        refuse = value;
    }

    private static void answerSearches(DatagramSocket socket) {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (!request.startsWith("M-SEARCH")) continue;
                // Whatever target matched, the reply's ST and USN carry the AVTransport service
                // type, whereas a UPnP device echoes the search target it was asked for; the MX
                // delay is also ignored, and the reply goes out at once.
                String wanted = request.contains(SERVICE_TYPE) || request.contains("ssdp:all")
                        || request.contains("urn:schemas-upnp-org:device:MediaRenderer:1") ? SERVICE_TYPE : null;
                if (wanted == null) continue;
                String location;
                synchronized (DlnaRendererStub.class) {
                    if (http == null) return;
                    location = descriptionUrl();
                }
                String reply = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + location
                        + "\r\nSERVER: Linux/1.0 UPnP/1.0 DraneRenStub/1.0\r\nST: " + wanted + "\r\nUSN: " + UDN + "::"
                        + wanted + "\r\n\r\n";
                byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
            } catch (SocketException closed) {
                return;
            } catch (IOException e) {
                // a reply that cannot be sent is dropped, as on a network
            }
        }
    }

    private static void description(HttpExchange exchange) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>"
                + "<friendlyName>" + FRIENDLY_NAME + "</friendlyName><manufacturer>DraneRen</manufacturer>"
                + "<modelName>Stub Renderer</modelName><UDN>" + UDN + "</UDN><serviceList><service>"
                + "<serviceType>" + SERVICE_TYPE + "</serviceType><serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>"
                + "<SCPDURL>/dlna/AVTransport.xml</SCPDURL><controlURL>" + CONTROL_PATH + "</controlURL>"
                + "<eventSubURL>/dlna/event/AVTransport</eventSubURL></service></serviceList></device></root>";
        send(exchange, 200, "text/xml; charset=utf-8", xml);
    }

    private static void control(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String header = exchange.getRequestHeaders().getFirst("SOAPACTION");
        String action = header == null ? "" : header.replace("\"", "").trim();
        action = action.substring(action.indexOf('#') + 1);
        Matcher element = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(?:\\w+:)?(\\w+)[^>]*>(.*?)</(?:\\w+:)?\\1>", Pattern.DOTALL)
                .matcher(body);
        Map<String, String> record = new LinkedHashMap<>();
        String arguments = "";
        if (element.find()) {
            if (action.isEmpty()) action = element.group(1);
            arguments = element.group(2);
        }
        record.put("action", action);
        Matcher argument = ARGUMENT.matcher(arguments);
        while (argument.find()) record.put(argument.group(1), unescape(argument.group(2)));
        boolean refused;
        synchronized (DlnaRendererStub.class) {
            actions.add(record);
            refused = refuse;
        }
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>";
        if (refused) {
            // The fault always carries error code 501, whatever action was posted.
            send(exchange, 500, "text/xml; charset=utf-8", envelope + "<s:Fault><faultcode>s:Client</faultcode>"
                    + "<faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\">"
                    + "<errorCode>501</errorCode><errorDescription>Action Failed</errorDescription></UPnPError></detail>"
                    + "</s:Fault></s:Body></s:Envelope>");
        } else {
            // Every action gets an empty response element, so queries such as GetTransportInfo or
            // GetPositionInfo come back without the output arguments a real AVTransport service
            // returns, and neither the action name nor InstanceID is checked.
            send(exchange, 200, "text/xml; charset=utf-8", envelope + "<u:" + action + "Response xmlns:u=\"" + SERVICE_TYPE
                    + "\"/></s:Body></s:Envelope>");
        }
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
