/*
 * Asks a feed whether a different release exists. updateNeeded reads the first item's title and
 * link, keeps them for getVersion and getLink, and compares the title's version with the plugin's.
 */
package me.jalberix.util;

import javax.xml.parsers.DocumentBuilderFactory;

import org.bukkit.plugin.java.JavaPlugin;
import org.w3c.dom.Element;

public class UpdateChecker {

	private JavaPlugin plugin;
	private String url;
	private String version;
	private String link;

	public UpdateChecker(JavaPlugin plugin, String url) {
		this.plugin = plugin;
		this.url = url;
	}

	public boolean updateNeeded() {
		try {
			Element item = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url).getElementsByTagName("item").item(0);
			// Deleting letters and spaces turns a title such as Spy v1.1 into 1.1.
			version = item.getElementsByTagName("title").item(0).getTextContent().replaceAll("[a-zA-Z ]", "");
			link = item.getElementsByTagName("link").item(0).getTextContent();
			return !version.equals(plugin.getDescription().getVersion());
		} catch (Exception e) {
			return false;
		}
	}

	public String getVersion() {
		return version;
	}

	public String getLink() {
		return link;
	}
}
