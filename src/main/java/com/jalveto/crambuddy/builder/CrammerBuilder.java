/*
 * Supplies AbstractBuilder.parseXML with one Crammer per element, copying the key, names and
 * avatar id from fixed attributes.
 */
package com.jalveto.crambuddy.builder;

import com.jalveto.crambuddy.models.Crammer;

import org.w3c.dom.Element;

public class CrammerBuilder extends AbstractBuilder<Crammer> {

	private static final String[] ATTRS_CRAMMER = { "CRAMMERS_KEY",
			"CRAMMERS_FNAME", "CRAMMERS_LNAME", "CRAMMERS_USER_NAME",
			"CRAMMERS_AVTAR_ID", "CRAMMERS_SCHOOL" };

	@Override
	protected Crammer parseElement(Element el) {
		Crammer crammer = new Crammer();

		// A missing or non-numeric id or avatar id is skipped silently, leaving the Crammer
		// default; parseElement never returns null, so every element still yields an entry.
		try {
			crammer.id = Integer.parseInt(el.getAttribute(ATTRS_CRAMMER[0]));
		} catch (NumberFormatException e) {
		}
		crammer.firstname = el.getAttribute(ATTRS_CRAMMER[1]);
		crammer.lastname = el.getAttribute(ATTRS_CRAMMER[2]);
		crammer.nickname = el.getAttribute(ATTRS_CRAMMER[3]);

		try {
			crammer.avatarId = Integer.parseInt(el.getAttribute(ATTRS_CRAMMER[4]));
		} catch (NumberFormatException e) {
		}

		return crammer;
	}

}
