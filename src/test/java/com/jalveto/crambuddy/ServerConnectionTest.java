/*
 * Checks the app's link to the local test server: DelphiClient.connect, a version query through
 * ServerCallTask, subject XML parsed by XMLParser, and a raw DSRESTCommand for a method the server
 * lacks.
 */
package com.jalveto.crambuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalveto.crambuddy.models.Subject;
import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSRESTCommand;
import com.lanronia.javaandroid.DSRESTConnection;
import com.lanronia.javaandroid.DSRESTParameterMetaData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's connection to its server, through DelphiClient and the connector, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerConnectionTest extends JobsOnStandIn {

	@Test
	public void connectsToTheHostSettingAndAsksForTheLatestVersion() {
		servers.server().setAppVersion(13);

		assertTrue(DelphiClient.getInstance().connect(app));
		// doInBackground is called directly, so the result is read on the test thread without
		// running the task.
		assertEquals(13, (int) new ServerCallTask(ServerCallTask.GET_LATEST_VERSION, app, null)
				.doInBackground());
	}

	@Test
	public void reportsNotConnectedWhenNothingListens() {
		// With the server stopped, connect returns false and the task yields
		// DelphiClient.NOT_CONNECTED instead of a version.
		servers.stop();

		assertFalse(DelphiClient.getInstance().connect(app));
		assertEquals(DelphiClient.NOT_CONNECTED, (int) new ServerCallTask(ServerCallTask.GET_LATEST_VERSION,
				app, null).doInBackground());
	}

	@Test
	public void subjectsFromTheServerParseIntoSubjects() throws DBXException {
		DelphiClient client = DelphiClient.getInstance();
		assertTrue(client.connect(app));

		List<Subject> subjects = XMLParser.parseSubjectXML(client.getSubjectXML(app));

		assertEquals(2, subjects.size());
		assertEquals("Mathematics", subjects.get(0).name);
		// The first seed subject has displayFlag 3, and subjects keep the server's order.
		assertEquals(3, subjects.get(0).displayFlag);
		assertEquals("Science", subjects.get(1).name);
	}

	@Test
	public void unknownCommandFailsWithDBXException() {
		DSRESTConnection connection = new DSRESTConnection();
		connection.setHost("127.0.0.1");
		connection.setPort(servers.port());
		DSRESTCommand command = connection.CreateCommand();
		command.setText("TServerMethods1.NoSuchMethod");
		command.prepare(new DSRESTParameterMetaData[] { new DSRESTParameterMetaData("", 4, 6, "Integer") });
		try {
			connection.execute(command);
			fail("no DBXException");
		} catch (DBXException e) {
			// The exception message must name the missing method, and it also serves as the
			// assertion message on failure.
			assertTrue(e.getMessage(), e.getMessage().contains("NoSuchMethod"));
		}
	}
}
