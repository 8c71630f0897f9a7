/*
 * Reads the attributes of the element currently being parsed by reaching into the XML reader's
 * private fields by reflection. It follows the path reader field theNewElement, then its theAtts,
 * then that object's data array and length count. It returns the attributes as a name-to-value
 * map, and the map is empty when any field is missing or cannot be read.
 */
package com.seltarix.seller.mentions.utils;

import android.text.Editable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

public class HtmlParserUtil {

    public static Map<String, String> parseStart(String tag, Editable output, XMLReader xmlReader) {
        Map<String, String> map = new HashMap<String, String>();

        try {
            // Each getDeclaredField here throws NoSuchFieldException if the reader class lacks the
            // field, which lands in the first catch.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[])dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer)lengthField.get(atts);

            // The data array holds five strings per attribute: slot 1 becomes the key and slot 4
            // the value. For example, attribute i = 2 reads data[11] and data[14]. A repeated name
            // keeps the last value put.
            for(int i = 0; i < len; i++) {
                // 这里是节点的属性。可以根据名字取对应的。
                map.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return map;
        }
        return map;
    }
}
