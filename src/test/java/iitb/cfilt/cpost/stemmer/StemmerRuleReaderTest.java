/*
 * Checks the older stemmer's static rule reader: suffix replacement with stacked suffixes and
 * auxiliary readings, suffix priority, the noun-suffix guess, its table lookups, and the rule
 * class. Its tables are filled once for the whole class, so every test reads the same shared
 * state.
 */
package iitb.cfilt.cpost.stemmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class StemmerRuleReaderTest {

  @BeforeClass
  public static void populate() {
    // Calling main with no arguments is the only setup the static lookups get before the tests
    // run.
    StemmerRuleReader.main(new String[0]);
  }

  private static LinkedList<String> suffixes(String... suffixes) {
    return new LinkedList<String>(Arrays.asList(suffixes));
  }

  @Test
  public void suffixReplacementRulesStackSuffixesAndAddAuxiliaryReadings() {
    StemmerRuleResult stacked = new StemmerRuleResult("खा", "verb", "verb", "", suffixes("ए", "गा"));
    // Both replacement methods are expected to give the ए+गा reading of खाएगा, and रहा an
    // auxiliary reading.
    assertTrue(StemmerRuleReader.applySuffixReplacementRulesOn("खाएगा").contains(stacked));
    assertTrue(StemmerRuleReader.applySuffixReplacementRulesOn2("खाएगा").contains(stacked));
    assertTrue(StemmerRuleReader.applySuffixReplacementRulesOn("रहा").contains(
        new StemmerRuleResult("रह", "vaux", "verb_aux", "", "ा")));
    // A word that is all suffix, or an empty word, gives null rather than an empty list.
    assertNull(StemmerRuleReader.applySuffixReplacementRulesOn("ों"));
    assertNull(StemmerRuleReader.applySuffixReplacementRulesOn(""));
  }

  @Test
  public void suffixPriorityTwoRejectsTheOuterSuffix() {
    assertTrue(StemmerRuleReader.checkForSuffixPriority("खाएगा",
        new StemmerRuleResult("खा", "verb", "verb", "", suffixes("ए", "गा"))));
    // खाएगा is kept and खाएना rejected, so the check turns on the outer suffix.
    assertFalse(StemmerRuleReader.checkForSuffixPriority("खाएना",
        new StemmerRuleResult("खा", "verb", "verb", "", suffixes("ए", "ना"))));
  }

  @Test
  public void nounSuffixesAreGuessedForUnknownWords() {
    assertEquals(Arrays.asList(new StemmerRuleResult("मेज", "ppppp", "pnoun", "", suffixes("ों"))),
        StemmerRuleReader.checkForNounSuffixes("मेजों"));
    // With no noun suffix the guess keeps the word as root, gives unknown paradigm and category,
    // and an empty suffix.
    assertEquals(Arrays.asList(new StemmerRuleResult("मेज", "unknown", "unknown", "", "")),
        StemmerRuleReader.checkForNounSuffixes("मेज"));
  }

  @Test
  public void tablesAnswerLookups() {
    assertEquals(Arrays.asList(Arrays.asList("ग", "जा", "verb", "verb")), StemmerRuleReader.getRegularRootForm("ग"));
    assertTrue(StemmerRuleReader.isAuxiliary("रह"));
    assertFalse(StemmerRuleReader.isAuxiliary("खा"));
    // getUniqueSuffix gives the outer of two suffixes, and an empty string for a single one.
    assertEquals("गा", StemmerRuleReader.getUniqueSuffix(suffixes("ए", "गा")));
    assertEquals("", StemmerRuleReader.getUniqueSuffix(suffixes("ए")));
    Vector<String[]> triples = StemmerRuleReader.checkDerivationalMorphology("पागलपन");
    assertEquals(2, triples.size());
    assertEquals("पागल", triples.get(0)[0]);
    assertEquals(Arrays.asList("लड़कों"), StemmerRuleReader.getSpellingVariations("लड़कोँ"));
    assertNull(StemmerRuleReader.getSpellingVariations("लड़कों"));
  }

  @Test
  public void ruleTakesTheUltimateDeletionOffTheRoot() {
    // Unlike the newer rule, applyOn only cuts the ultimate deletion य from लड़किय, giving लड़कि,
    // and keeps य in the result.
    StemmerRule rule = new StemmerRule("noun_i_f", "ों", "n", "noun", "य", "y", 1);
    assertEquals(new StemmerRuleResult("लड़कि", "noun_i_f", "noun", "य", "ों"), rule.applyOn("लड़किय"));
  }
}
