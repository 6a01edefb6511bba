/*
 * Checks the morphological analyzer end to end, and its rule reader's lookups, against the Hindi
 * resources named by the configuration. Words first pass through the stemmer and then the
 * analyzer. The tests look at the root, feature map and flags of each first analysis, then call
 * the reader's suffix, stem and flag lookups directly.
 */
package iitb.cfilt.cpost.ma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.newstemmer.Stemmer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class MorphologicalAnalyzerTest {

	@Before
	public void readConfig() {
		// ConfigReader keeps static settings that any test may replace, so they are read again
		// before each test.
		ConfigReader.read("Resources/hindiConfig");
	}

	private static HashMap<String, String> features(String... pairs) {
		HashMap<String, String> features = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2)
			features.put(pairs[i], pairs[i + 1]);
		return features;
	}

	@Test
	public void analyzeGivesFeaturesAndFlags() {
		Vector<MorphologicallyAnalyzedToken> tokens = new MorphologicalAnalyzer().analyze(
				new Stemmer().stem(new Vector<String>(Arrays.asList("लड़कों", "पढ़ती", "।"))));
		MorphologicalAnalyzerRuleResult noun = tokens.get(0).getMorphologicalAnalyzerOutputs().get(0);
		assertEquals("लड़का", noun.getRoot());
		assertEquals(features("gend", "m", "num", "pl", "case", "o"), noun.getAnalysis());
		assertEquals(new HashSet<String>(Arrays.asList("animate", "oblique")), tokens.get(0).getFlags());
		MorphologicalAnalyzerRuleResult verb = tokens.get(1).getMorphologicalAnalyzerOutputs().get(0);
		assertEquals("पढ़", verb.getRoot());
		assertEquals(features("gend", "f", "num", "sg", "aspect", "impf"), verb.getAnalysis());
		assertEquals(new HashSet<String>(Arrays.asList("transitive", "imperfective")), tokens.get(1).getFlags());
		// The punctuation token is expected to get exactly one analysis, with an empty feature map
		// and no flags.
		assertEquals(1, tokens.get(2).getMorphologicalAnalyzerOutputs().size());
		assertTrue(tokens.get(2).getMorphologicalAnalyzerOutputs().get(0).getAnalysis().isEmpty());
		assertTrue(tokens.get(2).getFlags().isEmpty());
	}

	@Test
	public void suffixKeysAreAnchoredAndMatchingKeysCombine() {
		MorphologicalAnalyzerRuleReader reader = new MorphologicalAnalyzerRuleReader();
		// The whole suffix must match for the category: "ों" alone gives one analysis string,
		// while "ोंको", or the verb category, gives none.
		assertEquals(Arrays.asList("num:pl,case:o"), reader.getSuffixAnalysis("ों", "noun"));
		assertTrue(reader.getSuffixAnalysis("ोंको", "noun").isEmpty());
		// "^ए" needs a suffix after it
		assertTrue(reader.getSuffixAnalysis("ए", "verb").isEmpty());
		Vector combined = reader.getSuffixAnalysis("एगा", "verb");
		assertEquals(1, combined.size());
		assertTrue(((String) combined.get(0)).contains("num:sg,pers:3"));
		assertTrue(((String) combined.get(0)).contains("gend:m,tense:fut"));
		assertTrue(reader.getSuffixAnalysis("ों", "verb").isEmpty());
		// Stem analyses are keyed by paradigm and category, and stem flags by root and category; a
		// wrong category gives null, not an empty list.
		assertEquals(Arrays.asList("gend:m"), reader.getStemAnalysis("noun_aa_m", "noun"));
		assertNull(reader.getStemAnalysis("noun_aa_m", "verb"));
		assertEquals(Arrays.asList("transitive"), reader.getStemFlag("पढ़", "verb"));
		assertNull(reader.getStemFlag("पढ़", "noun"));
	}
}
