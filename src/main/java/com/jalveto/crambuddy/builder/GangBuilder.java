/*
 * Reads a gang's name, image id, owner key and id from one DOM element into a Gang.
 */
package com.jalveto.crambuddy.builder;

import com.jalveto.crambuddy.models.Gang;

import org.w3c.dom.Element;

public class GangBuilder extends AbstractBuilder<Gang> {

	private static final String[] ATTRS = {
		"BG_NAME","BG_IMG_ID", "CRAMMERS_KEY", "BG_KEY", "CRAMMERS_USER_NAME"
	};

	@Override
	protected Gang parseElement(Element el) {
		Gang gang = new Gang();

		gang.name = el.getAttribute(ATTRS[0]);
		
		// Each numeric attribute is parsed on its own, so a missing or non-numeric one leaves only
		// that field at its default.
		try {
            gang.imageId = Integer.parseInt(el.getAttribute(ATTRS[1]));
        } catch(NumberFormatException e) {}
		
		try {
			gang.ownerId = Integer.parseInt(el.getAttribute(ATTRS[2]));
		} catch(NumberFormatException e) {}

		try {
			gang.id = Integer.parseInt(el.getAttribute(ATTRS[3]));
		} catch(NumberFormatException e) {}

		return gang;
	}
}
