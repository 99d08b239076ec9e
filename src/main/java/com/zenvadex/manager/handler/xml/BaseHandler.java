/*
 * Base SAX handler for these parsers. Subclasses override whichever of getObject, getObjectList or
 * getObjectMap fits their result, and the defaults return null.
 */
package com.zenvadex.manager.handler.xml;

import java.util.List;
import java.util.Map;

import org.xml.sax.helpers.DefaultHandler;

public class BaseHandler extends DefaultHandler {
    public static final String TAG_ITEM = "ITEM";
    public static final String TAG_ROOT = "root";

    public Object getObject() {
        return null;
    }

    public List<?> getObjectList() {
        return null;
    }

    public Map<?, ?> getObjectMap() {
        return null;
    }
}
