package com.jalveto.crambuddy;

import android.text.TextUtils;

import com.jalveto.crambuddy.builder.CardBuilder;
import com.jalveto.crambuddy.builder.ContentBuilder;
import com.jalveto.crambuddy.builder.GameFormatBuilder;
import com.jalveto.crambuddy.builder.PackActivityBuilder;
import com.jalveto.crambuddy.models.GameFormat;
import com.jalveto.crambuddy.models.LearnCard;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.PackActivity;
import com.jalveto.crambuddy.models.QuizCard;
import com.jalveto.crambuddy.models.ScoreCategory;
import com.jalveto.crambuddy.models.ScoresCrammerItem;
import com.jalveto.crambuddy.models.ScoresSubjectItem;
import com.jalveto.crambuddy.models.Standard;
import com.jalveto.crambuddy.models.Subject;
import com.jalveto.crambuddy.models.Unit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLParser {

	private static final String TAG = XMLParser.class.getSimpleName();

	/**
	 * Turns off resolving of external entities where the parser supports it.
	 */
	private static void disableExternalEntities(DocumentBuilderFactory factory) {
		// Both features share one try, so if the parser rejects the first one, the second is never
		// attempted and the parser keeps its defaults.
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// feature not supported by this parser
		}
	}

	/**
	 * Get list of NodeList from a valid XML
	 * 
	 * @param xmlPath
	 *            : path for the xml file which is to be parsed
	 *            
	 * @return NodeList : List of nodes part of xml
	 * 
	 * @throws ParserConfigurationException
	 *             raise by DocumentBuilderFactory
	 * @throws SAXException
	 *             raised by DocumentBuilderFactory
	 * @throws IOException
	 *             raised by DocumentBuilderFactory
	 */
	public static NodeList getNodeList(String xmlPath)
			throws ParserConfigurationException, SAXException, IOException {

		Document doc;
		File xmlFile = new File(xmlPath);

		FileInputStream fis = new FileInputStream(xmlFile);
		try {

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Features must be set on the factory before newDocumentBuilder, because a builder takes
			// its settings when it is created.
			disableExternalEntities(dbf);
			DocumentBuilder db = dbf.newDocumentBuilder();
			// Unlike the string variant, this builder is not namespace-aware. Rows are still found
			// because getElementsByTagName matches the tag name as written.
			doc = db.parse(new InputSource(fis));

			NodeList nodeList = getNodeList(doc);

			// The stream is closed only after the nodes are taken. The document is fully parsed by
			// then, so the returned list stays usable.
			return nodeList;
		} finally {
			fis.close();
		}
	}

	/**
	 * Create Node list for the given string.
	 * 
	 * @param xmlString
	 *            string which is passed.
	 * @return list of nodes from the string.
	 */
	public static NodeList getNodeListFromString(String xmlString) {
		Document doc;
		NodeList nodeList = null;
		// Any parse failure, and a null xmlString, makes this method return null. Every caller
		// checks for null before using the result.
		try {
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
					.newInstance();
			documentBuilderFactory.setNamespaceAware(true);
			disableExternalEntities(documentBuilderFactory);
			DocumentBuilder builder;
			builder = documentBuilderFactory.newDocumentBuilder();
			doc = builder.parse(new InputSource(new StringReader(xmlString)));
			nodeList = getNodeList(doc);
		} catch (SAXException | ParserConfigurationException | IOException
				| NullPointerException e) {
		}
		return nodeList;
	}

	/**
	 * Expects a root ROWDATA element holding ROW rows. Returns every ROW under the first ROWDATA,
	 * at any depth and in document order. When there is no ROWDATA, item(0) is null and the
	 * cast-and-call throws, which the catch turns into a null result.
	 */
	private static NodeList getNodeList(Document doc) {
		NodeList list = null;
		try {
			// Normalizing merges adjacent text nodes, so getElementValue's first text child holds
			// an element's whole text instead of only its first fragment.
			doc.getDocumentElement().normalize();
			Element root = (Element) doc.getElementsByTagName("ROWDATA")
					.item(0);
			list = root.getElementsByTagName("ROW");
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * Returns the value of the first direct text child only. A CDATA section is a different node
	 * type, so an element holding only CDATA gives "". A null node, a node with no children or one
	 * with no text child also gives "".
	 */
	public static final String getElementValue(Node elem) {
		Node kid;
		if (elem != null) {
			if (elem.hasChildNodes()) {
				for (kid = elem.getFirstChild(); kid != null; kid = kid
						.getNextSibling()) {
					if (kid.getNodeType() == Node.TEXT_NODE) {
						return (kid.getNodeValue());
					}
				}
			}
		}
		return "";
	}

	/**
	 * Parse the input string, split on '|', to a list.
	 * 
	 * @param what
	 *            string which is to be parsed
	 * @param filter
	 *            pass a filter to get only tokens containing it. Can be null
	 *            for no filter
	 * @return list of parsed string.
	 */
	public static List<String> parseString(String what, String filter) {
		List<String> list = new ArrayList<String>();
		// Null or empty input gives an empty list. StringTokenizer drops empty tokens, so "a||b"
		// gives [a, b]. The filter is a substring match, so an empty filter keeps every token.
		if (what != null || !TextUtils.isEmpty(what)) {
			StringTokenizer tokenizer = new StringTokenizer(what, "|");

			String token;
			while (tokenizer.hasMoreTokens()) {
				token = tokenizer.nextToken();
				if (filter != null) {
					if (!token.contains(filter)) {
						continue;
					}
				}
				list.add(token);
			}
		}
		return list;
	}

	/**
	 * Parse the XML String to get a list of ScoresCrammerItem items.
	 * 
	 * @param mList
	 *            : list in which data will be populated
	 * @param xmlString
	 *            : xml string from which the data is to be populated.
	 * @param attrs
	 *            : attributes from which information is to be grabbed
	 * @return List populated with the scores of the crammers.
	 * @throws ParserConfigurationException
	 *             raise by DocumentBuilderFactory
	 * @throws SAXException
	 *             raised by DocumentBuilderFactory
	 * @throws IOException
	 *             raised by DocumentBuilderFactory
	 */
	public static ArrayList<ScoresCrammerItem> parseScoresXML(
			ArrayList<ScoresCrammerItem> mList, String xmlString,
			String... attrs) throws ParserConfigurationException, SAXException,
			IOException {

		if (mList == null) {
			mList = new ArrayList<ScoresCrammerItem>();
		}

		// A non-null mList is cleared and filled in place, and the same instance is returned, so
		// earlier contents are lost.
		mList.clear();

		NodeList list_items = getNodeListFromString(xmlString);

		Element currentElement;
		ScoresCrammerItem mItems;

		if (list_items != null && list_items.getLength() > 0) {
			Utils.getUTCOffset();
			for (int i = 0; i < list_items.getLength(); i++) {
				currentElement = (Element) list_items.item(i);
				mItems = new ScoresCrammerItem();
				// The attrs are positional. 0 is avatar id, 1 is crammers key, 2 is reward points,
				// 3 is score, 4 and 5 are joined by a space into the full name, 6 is the nickname
				// and 7 is the join date as yyyy-MM-dd. Fewer than eight names throws
				// ArrayIndexOutOfBoundsException as soon as there is a row. A missing attribute
				// reads as "", so it takes the numeric fallback.
				try {
					mItems.avatarId = Integer.parseInt(currentElement
							.getAttribute(attrs[0]));
				} catch (NumberFormatException e) {
					mItems.avatarId = -1;
				}
				try {
					mItems.crammersKey = Integer.parseInt(currentElement
							.getAttribute(attrs[1]));
				} catch (NumberFormatException e) {
					mItems.crammersKey = -1;
				}
				try {
					mItems.rewardPoint = Long.parseLong(currentElement
							.getAttribute(attrs[2]));
				} catch (NumberFormatException e) {
					mItems.rewardPoint = 0;
				}
				try {
					mItems.score = Long.parseLong(currentElement
							.getAttribute((attrs[3])));
				} catch (NumberFormatException e) {
					mItems.score = 0;
				}
				// When both name attributes are missing, fullName is a single space.
				mItems.fullName = currentElement.getAttribute(attrs[4]) + " "
						+ currentElement.getAttribute((attrs[5]));
				mItems.nickName = currentElement.getAttribute(attrs[6]);

				try {
					// The output pattern starts with a space, then the default-locale short month
					// name and a two-digit day. Any failure, including a missing attribute, leaves
					// a single space.
					SimpleDateFormat simpleFormat = new SimpleDateFormat(
							" MMM dd");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date joinDate = sdf.parse(currentElement
							.getAttribute((attrs[7])));
					mItems.joinDate = simpleFormat.format(joinDate);
				} catch (Exception e) {
					mItems.joinDate = " ";
				}

				mList.add(mItems);

			}
		}

		return mList;
	}

	/**
	 * Parse the XML String to fill a single CrammerItem from its first row.
	 * 
	 * @param mItem
	 *            : item in which data will be populated
	 * @param xmlString
	 *            : xml string from which the data is to be populated.
	 * @param attrs
	 *            : attributes from which information is to be grabbed
	 * @return item populated with the score of the crammer.
	 * @throws ParserConfigurationException
	 *             raise by DocumentBuilderFactory
	 * @throws SAXException
	 *             raised by DocumentBuilderFactory
	 * @throws IOException
	 *             raised by DocumentBuilderFactory
	 */
	public static ScoreActivity.CrammerItem parseScoresXML(ScoreActivity.CrammerItem mItem,
			String xmlString, String... attrs)
			throws ParserConfigurationException, SAXException, IOException {

		if (mItem == null) {
			mItem = new ScoreActivity.CrammerItem();
		}

		NodeList list_items = getNodeListFromString(xmlString);

		Element currentElement;

		if (list_items != null && list_items.getLength() > 0) {
			Utils.getUTCOffset();
			// Only the first row is read. With no rows, the item is returned exactly as passed,
			// with no fields reset.
			currentElement = (Element) list_items.item(0);
			try {
				mItem.avatarId = Integer.parseInt(currentElement
						.getAttribute(attrs[0]));
			} catch (NumberFormatException e) {
				mItem.avatarId = -1;
			}
			try {
				mItem.crammersKey = Integer.parseInt(currentElement
						.getAttribute(attrs[1]));
			} catch (NumberFormatException e) {
				mItem.crammersKey = -1;
			}
			try {
				mItem.rewardPoint = Long.parseLong(currentElement
						.getAttribute(attrs[2]));
			} catch (NumberFormatException e) {
				mItem.rewardPoint = 0;
			}
			try {
				mItem.score = Long.parseLong(currentElement
						.getAttribute((attrs[3])));
			} catch (NumberFormatException e) {
				mItem.score = 0;
			}
			mItem.fullName = currentElement.getAttribute(attrs[4]) + " "
					+ currentElement.getAttribute((attrs[5]));
			mItem.nickName = currentElement.getAttribute(attrs[6]);

			try {
				SimpleDateFormat simpleFormat = new SimpleDateFormat(
						" MMM dd");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				CustomLog.d("XMLParser",currentElement
						.getAttribute((attrs[7])));
				Date joinDate = sdf.parse(currentElement
						.getAttribute((attrs[7])));
				mItem.joinDate = simpleFormat.format(joinDate);
			} catch (Exception e) {
				mItem.joinDate = " ";
			}

		}

		return mItem;
	}

	/**
	 * Parse the XML file to get a list of ScoreCategory items
	 * 
	 * @param path
	 *            : path of xml file which is to be parsed.
	 * @param mList
	 *            : list in which data will be populated
	 * @param attrs
	 *            :attributes from which information is to be grabbed
	 * @return list of all the subjects in the file.
	 */
	public static ArrayList<ScoreCategory> parseAllSubjectsXML(String path,
			ArrayList<ScoreCategory> mList, String... attrs) {

		if (mList == null) {
			mList = new ArrayList<ScoreCategory>();
		}

		mList.clear();

		// Any parse failure is swallowed, so the caller gets the cleared list, empty.
		try {
			NodeList list_items = getNodeList(path);

			Element currentElement;
			ScoreCategory mItems;

			if (list_items != null && list_items.getLength() > 0) {
				for (int i = 0; i < list_items.getLength(); i++) {
					currentElement = (Element) list_items.item(i);
					mItems = new ScoreCategory();
					// attrs[0] is the numeric key, with -1 as the fallback, and attrs[1] is the
					// name.
					try {
						mItems.key = Integer.parseInt(currentElement
								.getAttribute(attrs[0]));
					} catch (NumberFormatException e) {
						mItems.key = -1;
					}

					mItems.name = currentElement
							.getAttribute(attrs[1]);

					mList.add(mItems);
				}
			}
		} catch (ParserConfigurationException | SAXException | IOException e) {
		}

		return mList;
	}

	/**
	 * Parse the XML String to get a list of ScoresSubjectItem items.
	 * 
	 * @param xmlString
	 *            : xml string from which the data is to be populated.
	 * @param mList
	 *            : list in which data will be populated
	 * @param attrs
	 *            : attributes from which information is to be grabbed
	 * @return List of subject for player's own scores
	 */
	public static ArrayList<ScoresSubjectItem> parseScoresSubjectsXML(
			String xmlString, ArrayList<ScoresSubjectItem> mList,
			String... attrs) {

		if (mList == null) {
			mList = new ArrayList<ScoresSubjectItem>();
		}

		mList.clear();

		NodeList list_items = getNodeListFromString(xmlString);

		Element currentElement;
		ScoresSubjectItem mItems;

		if (list_items != null && list_items.getLength() > 0) {
			for (int i = 0; i < list_items.getLength(); i++) {
				currentElement = (Element) list_items.item(i);
				mItems = new ScoresSubjectItem();
				try {
					mItems.subjectKey = Integer.parseInt(currentElement
							.getAttribute(attrs[0]));
				} catch (NumberFormatException e) {
					mItems.subjectKey = -1;
				}

				mItems.subjectName = currentElement.getAttribute(attrs[1]);
				// Unlike the subject key, the score and the two counts have no fallback. A missing
				// or non-numeric value throws NumberFormatException out of this method, leaving
				// mList holding only the rows added before it.
				mItems.score = Long.parseLong(currentElement.getAttribute((attrs[2])));

				mItems.totalQues = Integer.parseInt(currentElement.getAttribute(attrs[3]));
				mItems.correctAns = Integer.parseInt(currentElement.getAttribute(attrs[4]));
				mList.add(mItems);
			}
		}

		return mList;
	}

	/**
	 * Parse the string of recent packs to get list of recent pack items.
	 * 
	 * @param mList
	 *            : list in which items need to be added
	 * @param packsXML
	 *            : string of packs
	 * @param attrs
	 *            : attribute from which data is to parsed.
	 * @return list of recent packs.
	 */
	public static ArrayList<ScoreActivity.RecentPackItem> parseRecentPackItems(
			ArrayList<ScoreActivity.RecentPackItem> mList, String packsXML, String... attrs) {

		if (mList == null) {
			mList = new ArrayList<ScoreActivity.RecentPackItem>();
		}

		mList.clear();

		NodeList list_items = getNodeListFromString(packsXML);

		Element currentElement;
		ScoreActivity.RecentPackItem mItems;

		if (list_items != null && list_items.getLength() > 0) {
			for (int i = 0; i < list_items.getLength(); i++) {
				currentElement = (Element) list_items.item(i);
				mItems = new ScoreActivity.RecentPackItem();
				// The attrs are positional. 0 is subject key, 1 is subject name, 2 is unit name, 3
				// is pack name, 4 is correct, 5 is total, 6 is scores, 7 is incorrect and 8 is
				// skipped.
				try {
					mItems.subjectKey = Integer.parseInt(currentElement
							.getAttribute(attrs[0]));
				} catch (NumberFormatException e) {
					mItems.subjectKey = -1;
				}

				mItems.subjectName = currentElement.getAttribute(attrs[1]);
				mItems.unitName = currentElement.getAttribute(attrs[2]);
				mItems.packName = currentElement.getAttribute(attrs[3]);
				try {
					mItems.correctAns = Integer.parseInt(currentElement
							.getAttribute(attrs[4]));
				} catch (NumberFormatException e) {
					mItems.correctAns = 0;
				}
				try {
					mItems.totalQues = Integer.parseInt(currentElement
							.getAttribute(attrs[5]));
				} catch (NumberFormatException e) {
					// A total question count that is missing or non-numeric falls back to 5, while
					// every other count here falls back to 0.
					mItems.totalQues = 5;
				}

				try{
					mItems.scores = Long.parseLong(currentElement.getAttribute(attrs[6]));
				} catch(NumberFormatException ne){
					mItems.scores = 0;
				}

                try {
                    mItems.incorrectAns = Integer.parseInt(currentElement
                            .getAttribute(attrs[7]));
                } catch (NumberFormatException e) {
                    mItems.incorrectAns = 0;
                }

                try {
                    mItems.skippedAns = Integer.parseInt(currentElement
                            .getAttribute(attrs[8]));
                } catch (NumberFormatException e) {
                    mItems.skippedAns = 0;
                }
				
				mList.add(mItems);
			}
		}
		return mList;
	}

	/**
	 * Convert the XML string of gangs to JSON array
	 * 
	 * @param xmlString
	 *            : XML string of list of gangs
	 * @param myCrammersKey
	 *            : Current user's key. Used to mark the gangs the user owns.
	 * @return array of gangs.
	 * @throws JSONException
	 */
	public static JSONArray parseGangsXML(String xmlString, int myCrammersKey)
			throws JSONException, NullPointerException {
		JSONArray gangArray = new JSONArray();

		JSONObject gangObj;
		Element row;
		NodeList list_row = getNodeListFromString(xmlString);
		if (list_row != null) {
			String attrValue;
			for (int i = 0; i < list_row.getLength(); i++) {
				row = (Element) list_row.item(i);
				gangObj = new JSONObject();
				attrValue = row.getAttribute("BG_NAME");
				gangObj.put("name", attrValue);
				attrValue = row.getAttribute("CRAMMERS_USER_NAME");
				gangObj.put("owner", attrValue);
				// The numeric attributes have no fallback. A missing or non-numeric BG_KEY,
				// CRAMMERS_KEY or BG_IMG_ID throws NumberFormatException, which is unchecked and
				// not declared.
				gangObj.put("key",
						Integer.parseInt(row.getAttribute("BG_KEY")));
				gangObj.put(
						"isOwner",
						Integer.parseInt(row.getAttribute("CRAMMERS_KEY")) == myCrammersKey);
				gangObj.put("avatarId",
						Integer.parseInt(row.getAttribute("BG_IMG_ID")));
				gangArray.put(gangObj);
			}
		} else {
			// A parse failure comes back from getNodeListFromString as null and is reported to the
			// caller as NullPointerException rather than as an empty array.
			throw new NullPointerException(
					"Can't parse the XML to create Nodelist");
		}
		return gangArray;
	}

	/**
	 * Get list of keys and "Version" from the xml.
	 * 
	 * @return list of keys and versions from the xml.
	 */
	public static HashMap<Long, Integer> getArrayListOfKeys(File xmlFile,
			String... attrs) throws ParserConfigurationException, SAXException,
			IOException {
		NodeList list_items = getNodeList(xmlFile.getAbsolutePath());
		// A file that parses but has no ROWDATA root gives a null list, which is raised as
		// NullPointerException. Parse errors are thrown as the declared exceptions.
		if (list_items == null) {
			throw new NullPointerException(
					"Error in creating nodelist from XML: "
							+ xmlFile.getAbsolutePath());
		}

		Element currentElement;
		HashMap<Long, Integer> list = new HashMap<Long, Integer>();
		CustomLog.d("XML Parser", " Length: " + list_items.getLength());
		if (list_items.getLength() > 0) {
			for (int i = 0; i < list_items.getLength(); i++) {
				currentElement = (Element) list_items.item(i);

				try {
					// A row whose key or version is missing or non-numeric is skipped. If two rows
					// share a key, the later row's value overwrites the earlier one. HashMap keeps
					// no row order.
					list.put(
							Long.parseLong(currentElement.getAttribute(attrs[0])),
							Integer.parseInt(currentElement.getAttribute(attrs[1])));
				} catch (NumberFormatException e) {
				}
			}
		}
		return list;
	}

	/**
	 * Parse XML(String) containing subjects and subject attributes info.
	 * 
	 * @param XML
	 *            - String to parse in
	 * 
	 * @return List of all subjects in the String
	 */
	public static ArrayList<Subject> parseSubjectXML(String XML) {
		ArrayList<Subject> list = new ArrayList<Subject>();
		// An exception thrown by the builder stops the loop. The list still holds the rows built
		// before it, so a short list does not always mean a short document.
		try {
			Element currentElement;
			Subject subject;
			// create the list of Dom elements from the input XML String
			NodeList listItems = getNodeListFromString(XML);

			if (listItems != null && listItems.getLength() > 0) {
				for (int i = 0; i < listItems.getLength(); i++) {
					currentElement = (Element) listItems.item(i);
					subject = ContentBuilder
							.createSubjectFromElement(currentElement);
					list.add(subject);
				}
			}
		} catch (Exception e) {
			CustomLog.d(TAG, "Exception while parsing subjects: "
					+ e.getMessage());
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parse XML(String) containing units and unit attributes info.
	 * 
	 * @param XML
	 *            - String to parse in
	 * 
	 * @return List of all units in the String
	 */
	public static ArrayList<Unit> parseUnitXML(String XML) {
		ArrayList<Unit> list = new ArrayList<Unit>();
		try {
			Element currentElement;
			Unit unit;
			// create the list of Dom elements from the input XML String
			NodeList listItems = getNodeListFromString(XML);

			if (listItems != null && listItems.getLength() > 0) {
				for (int i = 0; i < listItems.getLength(); i++) {
					currentElement = (Element) listItems.item(i);
					unit = ContentBuilder.createUnitFromElement(currentElement);
					list.add(unit);
				}
			}
		} catch (Exception e) {
			CustomLog.d(TAG, "Exception while parsing units: " + e.getMessage());
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parse XML(String) containing packs and pack attributes info.
	 * 
	 * @param XML
	 *            - String to parse in
	 * @param isQuiz
	 *            - whether to create Quiz Pack or Learn pack
	 * 
	 * @return Array of all Packs in the String (either Quiz Pack or Learn Pack)
	 */
	public static ArrayList<Pack> parsePackXML(String XML, boolean isQuiz) {
		ArrayList<Pack> list = new ArrayList<Pack>();
		try {
			Element currentElement;
			Pack pack;
			// create the list of Dom elements from the input XML String
			NodeList listItems = getNodeListFromString(XML);

			if (listItems != null && listItems.getLength() > 0) {
				for (int i = 0; i < listItems.getLength(); i++) {
					currentElement = (Element) listItems.item(i);
					// isQuiz decides, for every row, which kind of pack the builder creates.
					pack = isQuiz ? ContentBuilder
							.createQuizPackFromElement(currentElement)
							: ContentBuilder
									.createLearnPackFromElement(currentElement);
					list.add(pack);
				}
			}
		} catch (Exception e) {
			CustomLog.d(TAG, "Exception while parsing packs: " + e.getMessage());
			e.printStackTrace();
		}
		return list;
	}

	/*
	 * removes duplicate packs from the list
	 */
	@SuppressWarnings("unused")
	private static ArrayList<Pack> removeDuplicateRows(ArrayList<Pack> list) {
		Iterator<Pack> iterator = null;
		// Keeps the first pack seen for each key and removes the later ones. contains on a list
		// makes this quadratic in the list length. A null list is returned as null.
		ArrayList<Long> keys = new ArrayList<Long>();
		if (list == null) {
			list = null;
		} else {
			Pack pack;
			iterator = list.iterator();
			ArrayList<Pack> duplicates = new ArrayList<Pack>();
			while (iterator.hasNext()) {
				pack = iterator.next();
				if (keys.contains(pack.key)) {
					CustomLog.d(TAG, "Duplicate pack key: " + pack.key);
					duplicates.add(pack);
				} else {
					keys.add(pack.key);
				}
			}

			for (Pack dup : duplicates) {
				list.remove(dup);
			}
		}
		return list;
	}

	/**
	 * Parse XML file containing Quiz cards and Quiz card attributes info.
	 * 
	 * @param XMLPath
	 *            - path of the XML file to parse
	 * 
	 * @return Array of all Quiz Cards in the file.
	 */
	public static ArrayList<QuizCard> parseQuizPackXML(String XMLPath) {
		ArrayList<QuizCard> pack = new ArrayList<QuizCard>();
		try {
			// create the list of Dom elements from the input XML file
			Element currentElement;
			QuizCard card;
			// Reads from a file path rather than a string. IO and parse errors are logged, and the
			// caller gets whatever cards were built before the failure.
			NodeList listItems = getNodeList(XMLPath);

			if (listItems != null && listItems.getLength() > 0) {
				for (int i = 0; i < listItems.getLength(); i++) {
					currentElement = (Element) listItems.item(i);
					card = CardBuilder.createQuizCard(currentElement);
					pack.add(card);
				}
			}
		} catch (Exception e) {
			CustomLog.d(TAG, "Exception while parsing quiz card: "
					+ e.getMessage());
			e.printStackTrace();
		}
		return pack;
	}

	/**
	 * Parse XML file containing Learn cards and Learn card attributes info.
	 * 
	 * @param XMLPath
	 *            - path of the XML file to parse
	 * 
	 * @return Array of all Learn Cards in the file.
	 */
	public static ArrayList<LearnCard> parseLearnPackXML(String XMLPath) {
		ArrayList<LearnCard> pack = new ArrayList<LearnCard>();
		try {
			// create the list of Dom elements from the input XML file
			Element currentElement;
			LearnCard card;
			// Reads from a file path. On failure the caller gets the learn cards built before it,
			// possibly none.
			NodeList listItems = getNodeList(XMLPath);

			if (listItems != null && listItems.getLength() > 0) {
				for (int i = 0; i < listItems.getLength(); i++) {
					currentElement = (Element) listItems.item(i);
					card = CardBuilder.createLearnCard(currentElement);
					pack.add(card);
				}
			}
		} catch (Exception e) {
			CustomLog.d(TAG, "Exception while parsing learn card: "
					+ e.getMessage());
			e.printStackTrace();
		}
		return pack;
	}

	/**
	 * Parse XML(String) containing Pack Activity and Pack Activity attributes info.
	 * 
	 * @param XML
	 *            - String to parse in
	 * 
	 * @return List of all Pack Activities in the String.
	 */
	public static List<PackActivity> parsePackActivityXML(String XML) {
        List<PackActivity> list = new ArrayList<>();
		try {
			// create the list of Dom elements from the input XML String
			Element currentElement;
            PackActivity activity;
			NodeList listItems = getNodeListFromString(XML);

			if (listItems != null && listItems.getLength() > 0) {
				for (int i = 0; i < listItems.getLength(); i++) {
					currentElement = (Element) listItems.item(i);
                    activity = PackActivityBuilder.getPackActivityFromElement(currentElement);
					// Rows for which the builder returns null are skipped. Any exception ends
					// parsing silently with the activities built so far.
					if (activity != null)
                        list.add(activity);
				}
			}
		} catch (Exception e) {
		}
		return list;
	}
	
	
	/**
	 * Parse XML(String) containing Game Format and Game Format attributes info.
	 * 
	 * @param XML
	 *            - String to parse in
	 * 
	 * @return List of all Game formats in the String.
	 */
	public static List<GameFormat> parseGameFormatXML(String XML) {
        List<GameFormat> list = new ArrayList<>();
		try {
			// create the list of Dom elements from the input XML String
			Element currentElement;
            GameFormat gameFormat;
			NodeList listItems = getNodeListFromString(XML);

			if (listItems != null && listItems.getLength() > 0) {
				for (int i = 0; i < listItems.getLength(); i++) {
					currentElement = (Element) listItems.item(i);
                    gameFormat = GameFormatBuilder.
							getGameFormatFromElement(currentElement);
					// Rows for which the builder returns null are skipped. Any exception ends
					// parsing silently with the formats built so far.
					if (gameFormat != null)
                        list.add(gameFormat);
				}
			}
		} catch (Exception e) {
		}
		return list;
	}
	
	/**
	 * Parse XML(String) containing Subject name and Standards available in it.
	 * 
	 * @param XML
	 *            - String to parse in
	 * 
	 * @return Map of all Subject name and standards available in those subjects.
	 */
	public static Map<Subject, List<Standard>> parseSubjectStandardXML(String XML) {
        Map<Subject, List<Standard>> map = new LinkedHashMap<>();
		try {
			// create the list of Dom elements from the input XML String
			Element currentElement;
            Subject subject;
			Standard standard;
			List<Standard> list;
			NodeList listItems = getNodeListFromString(XML);

			if (listItems != null && listItems.getLength() > 0) {
				for (int i = 0; i < listItems.getLength(); i++) {
					currentElement = (Element) listItems.item(i);
                    subject = ContentBuilder.
							createSubjectFromElement(currentElement);
					standard = ContentBuilder.creatStandardFromElement(currentElement);
					// Rows are grouped under one subject only when the built Subject objects are
					// equal by Subject's own equals and hashCode.
					list = map.get(subject);
					if(list == null){
						list = new LinkedList<>();
					}
					list.add(standard);
					// Putting an existing key again does not move it in a LinkedHashMap, so
					// subjects stay in the order they first appear. Standards under a subject stay
					// in row order.
					map.put(subject, list);
				}
			}
		} catch (Exception e) {
		}
		return map;
	}
}
