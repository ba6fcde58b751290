/*
 * Builds a list of xmlPlayer objects from player elements during a SAX parse. startElement opens a
 * player and records the current tag, characters copies text into the matching field, and
 * endElement adds the finished player. getObject returns the list, which startDocument creates
 * anew for each parse.
 */
package lanlavia.com;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class xmlplayerHandler extends xmlparseHandler {

	private List<xmlPlayer> players;
	private xmlPlayer player;
	private String preTag;
	private StringBuilder text = new StringBuilder();

	public Object getObject() {
		return this.players;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// 元素文本可能分多次送达，累积后再取值
		String data = text.append(ch, start, length).toString();
		if ("name".equals(preTag)) { // 获取name元素的文本
			this.player.setName(data);
		} else if ("rank".equals(preTag)) {
			this.player.setRank(Integer.parseInt(data));
		} else if ("score".equals(preTag)) {
			this.player.setScore(Long.parseLong(data));
		} else if ("credit".equals(preTag)) {
			this.player.setCredit(Integer.parseInt(data));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if ("player".endsWith(localName) && this.player != null) { // 添加到集合中
			this.players.add(this.player);
			this.player = null;
		}
		preTag = null;
	}

	@Override
	public void startDocument() throws SAXException {
		this.players = new ArrayList<xmlPlayer>();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		if ("player".equals(localName)) { // 获取属性
			this.player = new xmlPlayer();
			// The id is taken from the first attribute by position, whatever that attribute's name
			// is.
			this.player.setId(Integer.parseInt(attributes.getValue(0)));
		}
		preTag = localName;
		text.setLength(0);
	}

}
