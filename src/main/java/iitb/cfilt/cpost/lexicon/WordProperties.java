package iitb.cfilt.cpost.lexicon;

/**
 * The paradigm and category of one lexicon entry.
 */
public class WordProperties {
	private String paradigm;
	private String category;

	/**
	 * Both values are kept as given; the lexicon reader passes them trimmed.
	 */
	public WordProperties(String paradigm, String category) {
		this.paradigm = paradigm;
		this.category = category;
	}

	public String getParadigm() {
		return paradigm;
	}

	public String getCategory() {
		return category;
	}
}
