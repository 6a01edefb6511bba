package iitb.cfilt.cpost.newstemmer;

/**
 * A suffix replacement rule: a stem ending in oldSuffix takes newSuffix in its place, giving a
 * root of the paradigm and pos. The reader files the rule under its category and
 * lastTwoCharacters; the rule itself does not need them.
 */
public class StemmerRule {

  private String oldSuffix;
  private String newSuffix;
  private String paradigm;
  private String pos;
  private String beginsWith;
  private int priority;

  /**
   * lastTwoCharacters and category are not stored.
   */
  public StemmerRule(String lastTwoCharacters, String category,
      String oldSuffix, String newSuffix, String paradigm, String pos,
      String beginsWith, int priority) {
    this.oldSuffix = oldSuffix;
    this.newSuffix = newSuffix;
    this.paradigm = paradigm;
    this.pos = pos;
    this.beginsWith = beginsWith;
    this.priority = priority;
  }

  public String getParadigm() {
    return paradigm;
  }

  public int getPriority() {
    return priority;
  }

  /**
   * Applies the rule to the stem left once the suffix is stripped. Returns null when the stem does
   * not end with oldSuffix, or when the rule has a beginsWith that the suffix does not start with.
   */
  public StemmerRuleResult applyOn(String stem, String suffix) {
    if (!stem.endsWith(oldSuffix)) {
      return null;
    }
    // A null beginsWith lets every suffix through.
    if (beginsWith != null && !suffix.startsWith(beginsWith)) {
      return null;
    }
    // With stem "लड़किय", oldSuffix "िय" and newSuffix "ी" the root is "लड़की". An empty oldSuffix
    // matches any stem: "थ" with newSuffix "ा" gives "था".
    String root = stem.substring(0, stem.length() - oldSuffix.length()) + newSuffix;
    // Rules of this kind never record an ultimate deletion.
    return new StemmerRuleResult(root, paradigm, pos, "", suffix);
  }
}
