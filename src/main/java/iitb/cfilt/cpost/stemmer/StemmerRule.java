package iitb.cfilt.cpost.stemmer;

import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;

import java.util.Objects;

/** A suffix replacement rule of the older stemmer: a word ending in suffix has a root of the
 *  paradigm and class cslClass, once the suffix and the ultimate deletion are taken off.
 */
public class StemmerRule {
  String suffix;
  private String paradigm;
  private String charameter;
  private String cslClass;
  private String ultimateDeletion;
  private String fits;
  private int priority;

  /**
   * Arguments come in the order paradigm, suffix, charameter, cslClass, ultimate deletion, fits,
   * priority; charameter and fits are used only by equals.
   */
  public StemmerRule(String paradigm, String suffix, String charameter, String cslClass,
      String ultimateDeletion, String fits, int priority) {
    this.paradigm = paradigm;
    this.suffix = suffix;
    this.charameter = charameter;
    this.cslClass = cslClass;
    this.ultimateDeletion = ultimateDeletion;
    this.fits = fits;
    this.priority = priority;
  }

  public String getParadigm() {
    return paradigm;
  }

  public String getUltimateDeletion() {
    return ultimateDeletion;
  }

  public int getPriority() {
    return priority;
  }

  /** Applies the rule to the word less its suffix; the caller has checked that preRoot ends with
   *  the ultimate deletion.
   */
  public StemmerRuleResult applyOn(String preRoot) {
    // With preRoot "लड़किय" and ultimate deletion "य" the root is "लड़कि". A preRoot shorter than
    // the deletion throws StringIndexOutOfBoundsException.
    String root = preRoot.substring(0, preRoot.length() - ultimateDeletion.length());
    return new StemmerRuleResult(root, paradigm, cslClass, ultimateDeletion, suffix);
  }

  /**
   * Every field, priority included, takes part, so rules that differ only in fits or priority are
   * distinct.
   */
  @Override
  public boolean equals(Object object) {
    if (!(object instanceof StemmerRule)) {
      return false;
    }
    StemmerRule other = (StemmerRule) object;
    return Objects.equals(paradigm, other.paradigm) && Objects.equals(suffix, other.suffix)
        && Objects.equals(charameter, other.charameter) && Objects.equals(cslClass, other.cslClass)
        && Objects.equals(ultimateDeletion, other.ultimateDeletion) && Objects.equals(fits, other.fits)
        && priority == other.priority;
  }

  @Override
  public int hashCode() {
    return Objects.hash(paradigm, suffix, charameter, cslClass, ultimateDeletion, fits, priority);
  }
}
