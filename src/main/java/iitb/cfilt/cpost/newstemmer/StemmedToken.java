package iitb.cfilt.cpost.newstemmer;

import java.util.TreeSet;
import java.util.Vector;

/**
 * A word together with the analyses the stemmer gave it.
 */
public class StemmedToken {

  private String token;
  private Vector<StemmerRuleResult> stemmedOutputs;

  public StemmedToken(String token, Vector<StemmerRuleResult> stemmedOutputs) {
    this.token = token;
    // The Vector is kept, not copied, so later changes by the caller show here.
    this.stemmedOutputs = stemmedOutputs;
  }

  public String getToken() {
    return token;
  }

  public Vector<StemmerRuleResult> getStemmedOutputs() {
    return stemmedOutputs;
  }

  public void addStemmerOutput(StemmerRuleResult stemmerOutput) {
    stemmedOutputs.add(stemmerOutput);
  }

  public void resetStemmedOutputs() {
    // A new Vector replaces the old one, so a list handed out before keeps its contents.
    stemmedOutputs = new Vector<StemmerRuleResult>();
  }

  /**
   * The distinct categories of the analyses, sorted and joined with "_", as "noun_verb".
   */
  public String getAmbiguityScheme() {
    // The TreeSet drops repeated categories and sorts them in String order; a token with no
    // analyses gives "".
    TreeSet<String> categories = new TreeSet<String>();
    for (int i = 0; i < stemmedOutputs.size(); i++) {
      categories.add(stemmedOutputs.get(i).getCategory());
    }
    return String.join("_", categories);
  }
}
