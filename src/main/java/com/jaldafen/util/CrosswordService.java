package com.jaldafen.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Client of the game server's crossword methods, over the same exchange as QuickQuizService.
 */
public class CrosswordService {

	/**
	 * "CrosswordId" gives the crossword ids. "Crossword" gives one map for each record of the
	 * puzzle param: info as Date, GridSize and Id, each holding [date, gridsize, id]; a record
	 * with a pos attribute as "name@pos", holding its fields as "name~text", or its text when it
	 * has none.
	 */
	public List<Object> transportViaHTTP(String methodName, String param)
			throws IOException, SAXException, ParserConfigurationException {
		List<Object> result = new ArrayList<Object>();
		for (Element record : QuickQuizService.records(methodName, param)) {
			ArrayList<String> fields = QuickQuizService.fields(record);
			if (record.hasAttribute("pos")) {
				if (fields.isEmpty()) {
					fields.add(record.getTextContent());
				}
				LinkedHashMap<String, ArrayList<String>> map = new LinkedHashMap<String, ArrayList<String>>();
				map.put(record.getTagName() + "@" + record.getAttribute("pos"), fields);
				result.add(map);
			} else if (record.getTagName().equals("info")) {
				ArrayList<String> info = new ArrayList<String>();
				info.add(text(record, "date"));
				info.add(text(record, "gridsize"));
				info.add(text(record, "id"));
				LinkedHashMap<String, ArrayList<String>> map = new LinkedHashMap<String, ArrayList<String>>();
				map.put("Date", info);
				map.put("GridSize", info);
				map.put("Id", info);
				result.add(map);
			} else {
				result.add(record.getTextContent());
			}
		}
		return result;
	}

	private static String text(Element record, String name) {
		return record.getElementsByTagName(name).item(0).getTextContent();
	}
}
