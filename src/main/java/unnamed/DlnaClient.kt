/*
 * Finds DLNA renderers and casts video to them. An SSDP reply's LOCATION header points to a device
 * description. parseDeviceInfo fetches that description and scans it for an AVTransport service,
 * giving a VideoCache of origin, friendly name and absolute control URL. cast then posts
 * SetAVTransportURI and Play to that control URL through postSoapAction.
 */
package unnamed

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

/**
 * DLNA casting: the discovery states (DlnaSuspendTask label 3 fills them), the device description
 * and the AVTransport SOAP calls.
 */
object DlnaClient {
    /**
     * Serves twice: as the namespace of the action element in the SOAP body, and before the '#' in
     * the SOAPACTION header.
     */
    private const val SERVICE_TYPE = "urn:schemas-upnp-org:service:AVTransport:1"

    /** Discovery's target, "host:port"; read from this system property, the SSDP multicast group by default. */
    private const val SSDP_ADDRESS_PROPERTY = "draneren.ssdp.address"
    private const val SSDP_ADDRESS = "239.255.255.250:1900"

    @JvmField val busyDefault = ProviderState(false)
    @JvmField val discoveryDefault = ProviderState(emptyList<VideoCache>())
    @JvmField val nullableDefault = ProviderState(null)

    /**
     * Splits at the last colon, so the default value yields the host 239.255.255.250.
     */
    @JvmStatic
    fun ssdpHost(): String = System.getProperty(SSDP_ADDRESS_PROPERTY, SSDP_ADDRESS).substringBeforeLast(':')

    /**
     * A property value without a colon becomes the whole port string, so toInt throws
     * NumberFormatException.
     */
    @JvmStatic
    fun ssdpPort(): Int = System.getProperty(SSDP_ADDRESS_PROPERTY, SSDP_ADDRESS).substringAfterLast(':').toInt()

    /** The LOCATION header of an SSDP reply, or null. */
    @JvmStatic
    fun findLocationHeader(reply: String): String? =
        reply.lineSequence()
            .firstOrNull { it.startsWith("LOCATION:", ignoreCase = true) }
            ?.substringAfter(':')?.trim()
            ?.takeIf { it.isNotEmpty() }

    /** "scheme://host:port" of a URL. */
    @JvmStatic
    fun originOf(url: String): String {
        val parsed = URL(url)
        val port = if (parsed.port == -1) "" else ":" + parsed.port
        return parsed.protocol + "://" + parsed.host + port
    }

    /** Fetches the device description at [location]; null without an AVTransport service. */
    @JvmStatic
    fun parseDeviceInfo(location: String): VideoCache? {
        try {
            // A location that is not http(s) fails this cast, and the catch below logs it and
            // returns null.
            val connection = URL(location).openConnection() as HttpURLConnection
            connection.connectTimeout = 3000
            connection.readTimeout = 3000
            val document = try {
                connection.inputStream.use {
                    // Namespace awareness is needed so that getElementsByTagNameNS("*", …) in
                    // textOf matches elements in any namespace.
                    DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }.newDocumentBuilder().parse(it)
                }
            } finally {
                connection.disconnect()
            }
            val root = document.documentElement
            // Relative controlURLs resolve against URLBase when the description has one, otherwise
            // against the description's own location.
            val base = textOf(root, "URLBase") ?: location
            val name = textOf(root, "friendlyName") ?: originOf(location)
            val services = root.getElementsByTagNameNS("*", "service")
            for (i in 0 until services.length) {
                val service = services.item(i) as Element
                // The prefix match accepts any AVTransport version, and a service without a
                // serviceType is skipped.
                if (textOf(service, "serviceType")?.startsWith("urn:schemas-upnp-org:service:AVTransport:") != true) continue
                // The first AVTransport service that has no controlURL ends the search with null,
                // and later services are not tried.
                val control = textOf(service, "controlURL") ?: return null
                return VideoCache(originOf(location), name, URL(URL(base), control).toString())
            }
        } catch (e: Exception) {
            Log.w("DlnaManager", "device description failed: $location", e)
        }
        // Reached on any caught failure and when no AVTransport service matches.
        return null
    }

    /** Posts one AVTransport action; true when the renderer accepts it (2xx). */
    @JvmStatic
    fun postSoapAction(controlUrl: String, action: String, arguments: String): Boolean {
        // arguments is inserted as is, so callers must pass XML that is already escaped, as cast
        // does.
        val body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
            "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
            "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" +
            "<u:$action xmlns:u=\"$SERVICE_TYPE\">$arguments</u:$action></s:Body></s:Envelope>"
        return try {
            val connection = URL(controlUrl).openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 3000
                connection.readTimeout = 5000
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"")
                connection.setRequestProperty("SOAPACTION", "\"$SERVICE_TYPE#$action\"")
                // The body must be written before responseCode is read, because reading
                // responseCode sends the request and waits for the reply.
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                // Redirects and errors give false, and so does any exception, through the catch.
                connection.responseCode in 200..299
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Log.w("DlnaManager", "$action failed", e)
            false
        }
    }

    /** Casts [url] to [device]: SetAVTransportURI, then Play. */
    fun cast(device: VideoCache, url: String, title: String): Boolean {
        // Title and url are escaped inside the DIDL-Lite, then the whole metadata is escaped again
        // for CurrentURIMetaData, so an & in a title travels as &amp;amp;.
        val metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" " +
            "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">" +
            "<item id=\"0\" parentID=\"-1\" restricted=\"1\"><dc:title>${escape(title)}</dc:title>" +
            "<upnp:class>object.item.videoItem</upnp:class><res>${escape(url)}</res></item></DIDL-Lite>"
        val uriSet = postSoapAction(
            device.controlUrl, "SetAVTransportURI",
            "<InstanceID>0</InstanceID><CurrentURI>${escape(url)}</CurrentURI>" +
                "<CurrentURIMetaData>${escape(metadata)}</CurrentURIMetaData>"
        )
        // Because of the short-circuit, Play is only posted after SetAVTransportURI has been
        // accepted.
        return uriSet && postSoapAction(device.controlUrl, "Play", "<InstanceID>0</InstanceID><Speed>1</Speed>")
    }

    /**
     * Takes the first matching descendant in document order, in any namespace. Both a missing
     * element and blank text give null.
     */
    private fun textOf(element: Element, tag: String): String? {
        val nodes = element.getElementsByTagNameNS("*", tag)
        return if (nodes.length == 0) null else nodes.item(0).textContent.trim().takeIf { it.isNotEmpty() }
    }

    /**
     * & is replaced first so that the entities added afterwards are not escaped a second time.
     */
    private fun escape(text: String): String =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
