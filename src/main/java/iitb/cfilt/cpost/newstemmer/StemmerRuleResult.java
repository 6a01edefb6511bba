package iitb.cfilt.cpost.newstemmer;

import java.util.LinkedList;
import java.util.Objects;

/**
 * One analysis of a word by a stemmer: its root, paradigm, category, ultimate deletion and
 * suffixes, innermost suffix first.
 */
public class StemmerRuleResult {

  private String root;
  private String paradigm;
  private String category;
  private String ultimateDeletion;
  private LinkedList<String> suffixList;

  public StemmerRuleResult(String root, String paradigm, String category,
      LinkedList<String> suffixList) {
    // No ultimate deletion; the list is copied as in the full constructor.
    this(root, paradigm, category, "", suffixList);
  }

  /**
   * Keeps a copy of the suffix list; a null list gives an empty one.
   */
  public StemmerRuleResult(String root, String paradigm, String category,
      String ultimateDeletion, LinkedList<String> suffixList) {
    this.root = root;
    this.paradigm = paradigm;
    this.category = category;
    this.ultimateDeletion = ultimateDeletion;
    // Copying keeps this result apart from later changes to the caller's list.
    this.suffixList = new LinkedList<String>();
    if (suffixList != null) {
      this.suffixList.addAll(suffixList);
    }
  }

  /**
   * The suffix list holds the one suffix, even when it is "".
   */
  public StemmerRuleResult(String root, String paradigm, String category,
      String ultimateDeletion, String suffix) {
    // The cast selects the list constructor; a bare null would match both five-argument
    // constructors.
    this(root, paradigm, category, ultimateDeletion, (LinkedList<String>) null);
    this.suffixList.add(suffix);
  }

  public String getRoot() {
    return root;
  }

  public void setRoot(String root) {
    this.root = root;
  }

  public String getParadigm() {
    return paradigm;
  }

  public void setParadigm(String paradigm) {
    this.paradigm = paradigm;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getUltimateDeletion() {
    return ultimateDeletion;
  }

  public LinkedList<String> getSuffixList() {
    // The held list itself is returned; changing it changes this result's equality and hash.
    return suffixList;
  }

  public void setSuffixList(LinkedList<String> suffixList) {
    // Unlike the constructors, this keeps the given list without copying.
    this.suffixList = suffixList;
  }

  /**
   * Appends the suffix after the ones already held, as the next outer suffix.
   */
  public void addSuffix(String suffix) {
    suffixList.add(suffix);
  }

  /**
   * All five fields take part, suffix order included: ("ए", "गा") differs from ("गा", "ए").
   * Vector.contains and the stemmer's duplicate check depend on this.
   */
  @Override
  public boolean equals(Object object) {
    if (!(object instanceof StemmerRuleResult)) {
      return false;
    }
    StemmerRuleResult other = (StemmerRuleResult) object;
    return Objects.equals(root, other.root)
        && Objects.equals(paradigm, other.paradigm)
        && Objects.equals(category, other.category)
        && Objects.equals(ultimateDeletion, other.ultimateDeletion)
        && Objects.equals(suffixList, other.suffixList);
  }

  /**
   * Built from the same fields as equals. A result changed through a setter after entering a
   * hashed collection can no longer be found there.
   */
  @Override
  public int hashCode() {
    return Objects.hash(root, paradigm, category, ultimateDeletion, suffixList);
  }
}
