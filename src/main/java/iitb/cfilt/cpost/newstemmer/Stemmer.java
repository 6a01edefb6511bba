package iitb.cfilt.cpost.newstemmer;

import iitb.cfilt.cpost.lexicon.WordProperties;
import iitb.cfilt.cpost.lexicon.Wordlist;

import java.util.Iterator;
import java.util.Vector;

/**
 * Stems words with the rules of one StemmerRuleReader, populated from the configuration already
 * read.
 */
public class Stemmer {

  private StemmerRuleReader stemmerRuleReader;

  public Stemmer() {
    stemmerRuleReader = new StemmerRuleReader();
    // The rule reader is filled here, so ConfigReader.read must come before a Stemmer is built.
    stemmerRuleReader.populate();
  }

  /**
   * Returns one StemmedToken for each word, in order.
   */
  public Vector<StemmedToken> stem(Vector<String> words) {
    Vector<StemmedToken> stemmedTokens = new Vector<StemmedToken>();
    for (int i = 0; i < words.size(); i++) {
      stemmedTokens.add(new StemmedToken(words.get(i), stem(words.get(i))));
    }
    return stemmedTokens;
  }

  /**
   * A special character rule gives the only analysis. Otherwise the word's own lexicon entries and
   * suffix rules are used, then those of its spelling variations, and last the guess by noun
   * suffixes.
   */
  private Vector<StemmerRuleResult> stem(String word) {
    Vector<StemmerRuleResult> results = new Vector<StemmerRuleResult>();
    StemmerRuleResult specialCharacter = stemmerRuleReader.applySpecialCharacterRulesOn(word);
    if (specialCharacter != null) {
      results.add(specialCharacter);
      return results;
    }
    addAnalyses(word, results);
    // Variations are tried only when the word itself gave nothing; every variation is tried and
    // their results merged.
    if (results.isEmpty()) {
      Vector<String> variations = stemmerRuleReader.getSpellingVariations(word);
      // A null list means the word has no spelling variations.
      for (int i = 0; variations != null && i < variations.size(); i++) {
        addAnalyses(variations.get(i), results);
      }
    }
    if (results.isEmpty()) {
      // These guesses bypass the duplicate check of addNew.
      results.addAll(stemmerRuleReader.checkForNounSuffixes(word));
    }
    return results;
  }

  private void addAnalyses(String word, Vector<StemmerRuleResult> results) {
    // Lexicon entries come first, with the word as root and a single empty suffix.
    Vector<WordProperties> entries = Wordlist.searchWordlistFor(word);
    for (int i = 0; i < entries.size(); i++) {
      addNew(new StemmerRuleResult(word, entries.get(i).getParadigm(),
          entries.get(i).getCategory(), "", ""), results);
    }
    // Every known category is tried, so one word may get results of several categories.
    Iterator<String> categories = stemmerRuleReader.getCategories().iterator();
    while (categories.hasNext()) {
      String category = categories.next();
      addNew(stemmerRuleReader.applySRRs(word, category), results);
      addNew(stemmerRuleReader.removeCharamSuffix(word, category), results);
    }
  }

  private void addNew(Vector<StemmerRuleResult> found, Vector<StemmerRuleResult> results) {
    // A null Vector from a rule application adds nothing.
    for (int i = 0; found != null && i < found.size(); i++) {
      addNew(found.get(i), results);
    }
  }

  private void addNew(StemmerRuleResult result, Vector<StemmerRuleResult> results) {
    // contains uses StemmerRuleResult.equals, so an analysis reached by two routes is kept once,
    // at its first position.
    if (!results.contains(result)) {
      results.add(result);
    }
  }
}
