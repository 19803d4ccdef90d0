// Stand-in replacement of ksoap2 for this project (ksoap2 is not available): just the members the app calls.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named element of a SOAP body with its child values, in the order they were added. */
public class SoapObject {
    final String namespace;
    final String name;
    final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        properties.put(name, value);
        return this;
    }

    /** The value of a child; its toString() is the text. An unknown name throws, as in ksoap2. */
    public Object getProperty(String name) {
        if (!properties.containsKey(name))
            throw new RuntimeException("illegal property: " + name);
        Object value = properties.get(name);
        return value == null ? "" : value;
    }
}
