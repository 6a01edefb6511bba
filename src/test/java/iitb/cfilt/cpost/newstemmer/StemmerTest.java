/*
 * Checks the newer stemmer and its rule reader against the Hindi resources, from whole words down
 * to single rules and result equality. Before each test the shared configuration is read and a
 * fresh reader is populated from it; one test loads a one-rule configuration to check suffix
 * priority. Expected analyses are found with contains or equals, so they rely on
 * StemmerRuleResult's field-by-field equals.
 */
package iitb.cfilt.cpost.newstemmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import iitb.cfilt.cpost.ConfigReader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class StemmerTest {

  private StemmerRuleReader reader;

  @Before
  public void populate() {
    // The reader takes its file names from the static settings, so they must be read before
    // populate; reading them here also undoes a configuration loaded by an earlier test.
    ConfigReader.read("Resources/hindiConfig");
    reader = new StemmerRuleReader();
    reader.populate();
  }

  private static LinkedList<String> suffixes(String... suffixes) {
    return new LinkedList<String>(Arrays.asList(suffixes));
  }

  @Test
  public void stemGivesRootsCategoriesAndSuffixes() {
    // Stemmer's constructor populates its own reader, so it sees the configuration read just
    // above.
    Vector<StemmedToken> tokens = new Stemmer().stem(new Vector<String>(Arrays.asList(
        "लड़कों", "खाएगा", "खानेवाला", "गया", "।", "लड़कोँ", "मेजों")));
    assertEquals(7, tokens.size());
    assertEquals("खाएगा", tokens.get(1).getToken());
    assertTrue(tokens.get(0).getStemmedOutputs().contains(
        new StemmerRuleResult("लड़का", "noun_aa_m", "noun", "", "ों")));
    assertTrue(tokens.get(1).getStemmedOutputs().contains(
        new StemmerRuleResult("खा", "verb", "verb", "", suffixes("ए", "गा"))));
    assertTrue(tokens.get(2).getStemmedOutputs().contains(
        new StemmerRuleResult("खा", "verb", "verb", "", "नेवाला")));
    assertTrue(tokens.get(3).getStemmedOutputs().contains(
        new StemmerRuleResult("जा", "verb", "verb", "", "या")));
    // A special character rule gives the only analysis; the five-argument constructor still stores
    // the empty suffix, so the expected suffix list holds one "".
    assertEquals(Arrays.asList(new StemmerRuleResult("।", "SYM", "SYM", "", "")),
        tokens.get(4).getStemmedOutputs());
    // लड़कोँ is expected to give no analysis of its own, so the stemmer falls back to its spelling
    // variation लड़कों and gives the same results.
    assertEquals(tokens.get(0).getStemmedOutputs(), tokens.get(5).getStemmedOutputs());
    // मेजों is expected to fall through to the noun-suffix guess, which gives a single pnoun
    // result.
    assertEquals(Arrays.asList(new StemmerRuleResult("मेज", "ppppp", "pnoun", "", suffixes("ों"))),
        tokens.get(6).getStemmedOutputs());
  }

  @Test
  public void suffixHelpersReadThePopulatedTables() {
    assertEquals("ों", StemmerRuleReader.getSuffix("लड़कों"));
    assertEquals("गा", StemmerRuleReader.getSuffix("खाएगा"));
    // a lone vowel sign is not taken as a suffix
    assertNull(StemmerRuleReader.getSuffix("रहा"));
    assertTrue(StemmerRuleReader.endsWithNounSuff("लड़कों"));
    assertFalse(StemmerRuleReader.endsWithNounSuff("खाएगा"));
    assertEquals(0, StemmerRuleReader.getSuffixIndex("ों"));
    assertEquals(-1, StemmerRuleReader.getSuffixIndex("xyz"));
    assertEquals("किताब", reader.removeParticle("किताबभी"));
    assertEquals("किताब", reader.removeParticle("किताब"));
  }

  @Test
  public void derivationalMorphologyGivesOneTriplePerValue() {
    // Each triple holds root, value and category; पागलपन gives two with different values, and a
    // word with no derivational suffix gives null.
    Vector<String[]> triples = reader.checkDerivationalMorphology("पागलपन");
    assertEquals(2, triples.size());
    assertFalse(triples.get(0)[1].equals(triples.get(1)[1]));
    for (String[] triple : triples) {
      assertEquals("पागल", triple[0]);
      assertEquals("noun", triple[2]);
    }
    assertNull(reader.checkDerivationalMorphology("किताब"));
  }

  @Test
  public void suffixPriorityTwoOfTheParadigmRejectsAStackedResult() throws Exception {
    StemmerRuleResult stacked = new StemmerRuleResult("खा", "verb", "verb", "", suffixes("ए", "गा"));
    assertTrue(reader.checkForSuffixPriority("खाएगा", stacked));
    // The rule file's one line gives the verb paradigm priority 2. It is appended to a copy of the
    // real configuration, so the later key overrides the earlier one and the other file names stay
    // set, since ConfigReader.read drops every setting it held.
    File rules = File.createTempFile("rules", ".txt");
    File config = File.createTempFile("config", "");
    rules.deleteOnExit();
    config.deleteOnExit();
    Files.write(rules.toPath(), Arrays.asList("verb,main,,,verb,verb,2"), StandardCharsets.UTF_8);
    List<String> settings = Files.readAllLines(Paths.get("Resources/hindiConfig"), StandardCharsets.UTF_8);
    settings.add("NewStemmer.suffixReplacementRuleFilename=" + rules.getPath());
    Files.write(config.toPath(), settings, StandardCharsets.UTF_8);
    ConfigReader.read(config.getPath());
    StemmerRuleReader priorityTwo = new StemmerRuleReader();
    priorityTwo.populate();
    // Under priority 2 the stacked ए+गा result is rejected, while the single-suffix one below is
    // kept.
    assertFalse(priorityTwo.checkForSuffixPriority("खाएगा", stacked));
    assertTrue(priorityTwo.checkForSuffixPriority("खाए", new StemmerRuleResult("खा", "verb", "verb", "", "ए")));
  }

  @Test
  public void ruleAppliesOnlyToAStemEndingInItsOldSuffixAndAllowedSuffix() {
    // With no beginsWith the suffix is not checked: लड़किय ends in िय, which is cut and replaced
    // by ी to give लड़की; लड़क does not end in िय and gives null.
    StemmerRule rule = new StemmerRule("iya", "noun", "िय", "ी", "noun_i_f", "noun", null, 1);
    assertEquals(new StemmerRuleResult("लड़की", "noun_i_f", "noun", "", "ों"), rule.applyOn("लड़किय", "ों"));
    assertNull(rule.applyOn("लड़क", "ों"));
    // An empty oldSuffix matches every stem, so थ becomes था, but beginsWith ी rejects the suffix
    // े.
    StemmerRule copula = new StemmerRule("copula", "verb", "", "ा", "copula", "verb_aux", "ी", 1);
    assertEquals("था", copula.applyOn("थ", "ी").getRoot());
    assertNull(copula.applyOn("थ", "े"));
  }

  @Test
  public void resultsAreEqualOnlyWhenAllFieldsAre() {
    StemmerRuleResult result = new StemmerRuleResult("खा", "verb", "verb", "", suffixes("ए", "गा"));
    Vector<StemmerRuleResult> results = new Vector<StemmerRuleResult>();
    results.add(result);
    assertTrue(results.contains(new StemmerRuleResult("खा", "verb", "verb", "", suffixes("ए", "गा"))));
    // Equality covers every field, suffix order and ultimate deletion included, as Vector.contains
    // uses equals.
    assertFalse(results.contains(new StemmerRuleResult("खा", "verb", "verb", "", suffixes("गा", "ए"))));
    assertFalse(results.contains(new StemmerRuleResult("खा", "vaux", "verb", "", suffixes("ए", "गा"))));
    assertFalse(results.contains(new StemmerRuleResult("खा", "verb", "verb", "ा", suffixes("ए", "गा"))));
  }

  @Test
  public void applySRRsOnAnEmptyWordGivesNull() {
    assertNull(reader.applySRRs("", "verb"));
  }
}
