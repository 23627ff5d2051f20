package com.jaldafen.util;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Client of the game server's quiz methods. One GET a call, to Constant.serverAddress +
 * methodName + "?id=" + param; the XML reply is read with DOM. Network and parse errors reach the
 * caller.
 */
public class QuickQuizService {

	/**
	 * "QuizId" gives the quiz ids; "Quize" gives one "q~question;a~answer;c~row" string for each
	 * question of the quiz param.
	 */
	public List<Object> transportViaHTTP(String methodName, String param)
			throws IOException, SAXException, ParserConfigurationException {
		List<Object> result = new ArrayList<Object>();
		for (Element record : records(methodName, param)) {
			List<String> fields = fields(record);
			result.add(fields.isEmpty() ? record.getTextContent() : TextUtils.join(";", fields));
		}
		return result;
	}

	/**
	 * The element children of the reply's root.
	 */
	static List<Element> records(String methodName, String param)
			throws IOException, SAXException, ParserConfigurationException {
		URL url = new URL(Constant.serverAddress + methodName + "?id=" + URLEncoder.encode(param, "UTF-8"));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			InputStream in = connection.getInputStream();
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			return children(root);
		} finally {
			connection.disconnect();
		}
	}

	static List<Element> children(Element parent) {
		List<Element> elements = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				elements.add((Element) nodes.item(i));
			}
		}
		return elements;
	}

	/**
	 * Each child element of the record as "name~text", in order.
	 */
	static ArrayList<String> fields(Element record) {
		ArrayList<String> fields = new ArrayList<String>();
		for (Element field : children(record)) {
			fields.add(field.getTagName() + "~" + field.getTextContent());
		}
		return fields;
	}
}
