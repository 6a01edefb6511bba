package iitb.cfilt.cpost.lexicon;

import iitb.cfilt.cpost.ConfigReader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

/**
 * The lexicon: the entries of each root, read from the file named by Lexicon.wordlistFilename.
 * Lines are "root,paradigm,category"; blank lines and lines starting with "//" are skipped. The
 * file is read on first use and again whenever the configured name changes.
 */
public class Wordlist {
	private static String wordlistFilename = "";
	private static HashMap<String, Vector<WordProperties>> wordlistHash = new HashMap<String, Vector<WordProperties>>();

	/**
	 * Reloads only when the configured name differs from the one last loaded. The name is recorded
	 * before reading, so a file that fails to read is not read again until the name changes.
	 */
	private static void populate() {
		String filename = ConfigReader.get("Lexicon.wordlistFilename");
		// Lexicon.wordlistFilename must be set, since get returns null for a missing key.
		if (filename.equals(wordlistFilename))
			return;
		wordlistFilename = filename;
		wordlistHash = new HashMap<String, Vector<WordProperties>>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filename), "UTF8"));
			String line = reader.readLine();
			while (line != null) {
				line = line.trim();
				if (line.length() != 0 && !line.startsWith("//")) {
					// A line needs at least three comma-separated fields; any after the third are
					// ignored.
					String[] fields = line.split(",");
					String root = fields[0].trim();
					// A root seen again keeps all its entries in file order, duplicates included.
					if (!wordlistHash.containsKey(root))
						wordlistHash.put(root, new Vector<WordProperties>());
					wordlistHash.get(root).add(new WordProperties(fields[1].trim(), fields[2].trim()));
				}
				line = reader.readLine();
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns every entry of the root, or an empty Vector when it has none.
	 */
	public static Vector<WordProperties> searchWordlistFor(String root) {
		populate();
		Vector<WordProperties> entries = wordlistHash.get(root);
		if (entries == null)
			return new Vector<WordProperties>();
		// The stored Vector itself is returned, so a caller that changes it changes the lexicon.
		return entries;
	}

	/**
	 * Returns the entry of the root with the given paradigm, or null.
	 */
	public static WordProperties lookup(String root, String paradigm) {
		Vector<WordProperties> entries = searchWordlistFor(root);
		for (int i = 0; i < entries.size(); i++) {
			// The first entry in file order with that paradigm wins.
			if (entries.get(i).getParadigm().equals(paradigm))
				return entries.get(i);
		}
		return null;
	}
}
