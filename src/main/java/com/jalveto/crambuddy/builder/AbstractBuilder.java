/*
 * Turns an XML string into a list of model objects: parseXML walks the nodes returned by
 * XMLParser.getNodeListFromString and hands each one, as an Element, to the subclass's
 * parseElement, keeping only non-null results.
 */
package com.jalveto.crambuddy.builder;

import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.XMLParser;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class AbstractBuilder<T> {

	public List<T> parseXML(String XML) {
		List<T> list = new LinkedList<T>();
		
		try {
			NodeList listItems = XMLParser.getNodeListFromString(XML);
			if (listItems!=null && listItems.getLength() > 0) {
				for(int i = 0; i < listItems.getLength();i++){
					Element el = (Element)listItems.item(i); 
					T item = parseElement(el);
					if (item!=null) {
						list.add(item);
					}
				} 
			}
		} catch(Exception e) {
			// Any exception, including a node that cannot be cast to Element, ends the loop; the
			// items built before it are still returned.
			CustomLog.d("Abstract build", "Exception: "+e.getMessage());
		}
		return list;
	}
	
	protected abstract T parseElement(Element el);
	
}
