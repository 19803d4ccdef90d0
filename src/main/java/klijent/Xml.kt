package klijent

import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import org.w3c.dom.Element
import org.xml.sax.InputSource

/**
 * The postal service's XML documents for the @Serializable post models, as MyAsyncTask writes and
 * reads them: one element per property, named like it; a class as nested elements; a list as one
 * child element per item (named after the item's class); null as an empty element. Reading matches
 * the direct child elements by name and ignores the others; a missing or empty element reads as
 * null where the property may be null, else as "", 0 or false.
 */
@OptIn(ExperimentalSerializationApi::class)
object Xml {

    fun <T> encode(serializer: SerializationStrategy<T>, value: T): String =
        StringBuilder().also { XmlEncoder(it, name(serializer.descriptor)).encodeSerializableValue(serializer, value) }.toString()

    fun <T> decode(serializer: DeserializationStrategy<T>, element: Element?): T =
        XmlDecoder(element).decodeSerializableValue(serializer)

    fun parse(xml: String): Element =
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(xml))).documentElement

    /** The direct child elements, all or those of one name. */
    fun children(element: Element?, name: String? = null): List<Element> {
        val nodes = element?.childNodes ?: return emptyList()
        return (0 until nodes.length).mapNotNull { nodes.item(it) as? Element }.filter { name == null || it.tagName == name }
    }

    fun name(descriptor: SerialDescriptor) = descriptor.serialName.removeSuffix("?").substringAfterLast('.')

    fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}

@OptIn(ExperimentalSerializationApi::class)
private class XmlEncoder(private val sb: StringBuilder, private var tag: String) : AbstractEncoder() {
    override val serializersModule: SerializersModule = EmptySerializersModule()
    private val open = ArrayDeque<String>()

    override fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
        tag = if (descriptor.kind == StructureKind.LIST) Xml.name(descriptor.getElementDescriptor(index))
        else descriptor.getElementName(index)
        return true
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        sb.append('<').append(tag).append('>')
        open.addLast(tag)
        return this
    }

    override fun endStructure(descriptor: SerialDescriptor) {
        sb.append("</").append(open.removeLast()).append('>')
    }

    override fun encodeValue(value: Any) {
        sb.append('<').append(tag).append('>').append(Xml.escape(value.toString())).append("</").append(tag).append('>')
    }

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        encodeValue(enumDescriptor.getElementName(index))
    }

    override fun encodeNull() {
        sb.append('<').append(tag).append(" />")
    }
}

/** Reads the value of one element; in a class or list, `current` is the element of the property or item read next. */
@OptIn(ExperimentalSerializationApi::class)
private class XmlDecoder(private val element: Element?) : AbstractDecoder() {
    override val serializersModule: SerializersModule = EmptySerializersModule()
    private var current: Element? = element
    private var index = -1

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = XmlDecoder(current)

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        if (descriptor.kind == StructureKind.LIST) {
            val items = Xml.children(element)
            if (++index >= items.size) return CompositeDecoder.DECODE_DONE
            current = items[index]
            return index
        }
        while (++index < descriptor.elementsCount) {
            current = Xml.children(element, descriptor.getElementName(index)).firstOrNull()
            if (current != null || !descriptor.isElementOptional(index)) return index
        }
        return CompositeDecoder.DECODE_DONE
    }

    override fun decodeNotNullMark() = current?.textContent?.isNotBlank() == true

    private fun text() = current?.textContent?.trim() ?: ""

    override fun decodeString() = text()
    override fun decodeInt() = text().toIntOrNull() ?: 0
    override fun decodeLong() = text().toLongOrNull() ?: 0L
    override fun decodeShort() = text().toShortOrNull() ?: 0
    override fun decodeByte() = text().toByteOrNull() ?: 0
    override fun decodeDouble() = text().replace(',', '.').toDoubleOrNull() ?: 0.0
    override fun decodeFloat() = text().replace(',', '.').toFloatOrNull() ?: 0f
    override fun decodeBoolean() = text() == "1" || text().equals("true", true)
    override fun decodeChar() = text().firstOrNull() ?: ' '
    override fun decodeEnum(enumDescriptor: SerialDescriptor) = enumDescriptor.getElementIndex(text()).coerceAtLeast(0)
}
