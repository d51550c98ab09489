/*
 * Loads the catalogue in the background: it connects the DelphiClient singleton, then fetches
 * subject, unit, learn-pack and quiz-pack XML in that order, parses each and inserts the result
 * through its table adapter. The Boolean result is false when connect fails or any step throws
 * DBXException. Otherwise it is true, even when some fetches returned null and were skipped.
 */
package com.jalveto.crambuddy.task;

import android.content.Context;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.XMLParser;
import com.jalveto.crambuddy.db.PackTableAdapter;
import com.jalveto.crambuddy.db.SubjectTableAdapter;
import com.jalveto.crambuddy.db.UnitTableAdapter;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.ui.widget.AsyncLoader;

public class ContentTask {

	public static class PackLoader extends AsyncLoader<Boolean> {

		public PackLoader(final Context context) {
			super(context);
		}

		@Override
		public Boolean loadInBackground() {
			// One pack adapter serves both the learn and quiz inserts; the Pack.Type argument
			// tells them apart.
			final PackTableAdapter dbAdapter = new PackTableAdapter(getContext());
			String xml = null;
			// The proxy exists only after connect; a push can start this in a fresh process.
			if (!DelphiClient.getInstance().connect(getContext())) {
				return false;
			}
			try {
				xml = DelphiClient.getInstance().getSubjectXML(getContext());
				// A null response skips only this table and does not fail the load.
				if (xml != null) {
					final SubjectTableAdapter adapter = new SubjectTableAdapter(
							getContext());
					adapter.insertSubjects(XMLParser.parseSubjectXML(xml));
				}

				xml = DelphiClient.getInstance().getUnitXML(getContext());
				if (xml != null) {
					final UnitTableAdapter adapter = new UnitTableAdapter(
							getContext());
					adapter.insertUnits(XMLParser.parseUnitXML(xml));
				}

				// getting all non quiz packs
				xml = DelphiClient.getInstance().getPackXML(getContext(), false);
				if (xml != null) {
					dbAdapter.insertPacks(XMLParser.parsePackXML(xml, false), Pack.Type.LEARN);
				}

				// getting all quiz packs
				xml = DelphiClient.getInstance().getPackXML(getContext(), true);
				if (xml != null) {
					dbAdapter.insertPacks(XMLParser.parsePackXML(xml, true), Pack.Type.QUIZ);
				}

			} catch (final DBXException e) {
				// Inserts made before the exception are not undone here, so the tables can hold
				// part of the new content.
				return false;
			}
			return true;
		}
	}

}
