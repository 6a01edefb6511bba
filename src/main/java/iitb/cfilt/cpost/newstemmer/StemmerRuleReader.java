/*
 * Loads stemmer rule files named by configuration keys into lookup tables, then uses those tables
 * to strip particles and suffixes from words and propose roots with a paradigm and category. A
 * populate call reads each file line by line, and hashIt sends every line to a parser by comparing
 * the file's path with the stored path fields, so the paths must be set before the files are read.
 * The instance lookups confirm candidate roots with Wordlist and also take irregular forms into
 * account. buildSuffixList hands references to this instance's suffix table and particle list to
 * static fields, and the static helpers read only those. The static helpers therefore see what the
 * most recently populated instance loaded, plus a static suffix list that every instance appends
 * to.
 */
package iitb.cfilt.cpost.newstemmer;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.lexicon.Wordlist;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.Vector;

public class StemmerRuleReader {

  /**
   * Rule file paths. hashIt compares a file's path with these fields to choose a parser, so they
   * must hold exactly the strings passed to createRules.
   */
  private String suffixReplacementRuleFilename = "";
  private String specialCharactersRuleFilename = "";
  private String irregularVerbFilename = "";
  private String derivationalMorphologyRuleFilename = "";
  private String spellingVariationRuleFilename = "";
  private String suffixesFilename = "";
  /**
   * Path of the noun suffix file. Unlike the other paths, the constructor does not set it, and it
   * stays empty until a populate method runs.
   */
  private String NounSuff = "";
  private String particleFilename = "";

  /**
   * Suffix replacement rules grouped by category, then by the rule's two-character field. Each
   * group keeps file order, which is the order the lookups try the rules in.
   */
  private HashMap<String, HashMap<String, Vector<StemmerRule>>> suffixReplacementRuleHash = new HashMap<String, HashMap<String, Vector<StemmerRule>>>();
  /**
   * Suffixes grouped by category, then by suffix class (the lookups use "1", "2" and "3"), then by
   * the suffix's last character, so a word's last character selects one candidate bucket.
   */
  private HashMap<String, HashMap<String, HashMap<String, Vector<String>>>> suffixesHash = new HashMap<String, HashMap<String, HashMap<String, Vector<String>>>>();
  /**
   * Maps each special-character regular expression to its paradigm, which may be empty.
   */
  private HashMap<String, String> specialCharactersRuleHash = new HashMap<String, String>();
  /**
   * Maps the first field of each irregular-verb line to its second field. hasRegularRootForm uses
   * it only as a membership test, and a repeated first field keeps the last line's value.
   */
  private HashMap<String, String> irregularVerbHash = new HashMap<String, String>();
  /**
   * Every accepted irregular-verb line as a list of 4 or 5 fields, in file order and with
   * duplicates included. getRegularRootForm scans this list.
   */
  private Vector<Vector<String>> irregularVerbVector = new Vector<Vector<String>>();
  /**
   * Maps each suffix to a root category, and each root category to the categories it may derive,
   * with duplicate categories dropped.
   */
  private HashMap<String, HashMap<String, Vector<String>>> derivationalMorphologyRuleHash = new HashMap<String, HashMap<String, Vector<String>>>();
  /**
   * Maps text to find to its replacement, which may be empty. A repeated key keeps the last line's
   * value.
   */
  private HashMap<String, String> spellingVariationRuleHash = new HashMap<String, String>();
  /**
   * NounSuffList and SuffPriority are parallel lists: entry k of SuffPriority is the priority
   * string of suffix k. Only the first line for a given suffix is kept.
   */
  private Vector<String> NounSuffList = new Vector<String>();
  private Vector<String> SuffPriority = new Vector<String>();
  /**
   * Particles in file order. removeParticle tries them in this order.
   */
  private Vector<String> particles = new Vector<String>();
  /**
   * Set by buildSuffixList to the same objects as the last populated instance's fields. They start
   * empty, so the static helpers find nothing before any populate call.
   */
  private static Vector<String> particlesStatic = new Vector<String>();
  /**
   * Distinct suffixes in first-seen order, gathered from every instance that loads a suffix file.
   * getSuffixIndex returns positions in this list.
   */
  private static Vector<String> suffixesList = new Vector<String>();
  /**
   * Set true after the first populate call, so any later populate call on this instance does
   * nothing, whatever path it is given.
   */
  private boolean populated = false;
  private static HashMap<String, HashMap<String, HashMap<String, Vector<String>>>> suffixesHashStatic = new HashMap<String, HashMap<String, HashMap<String, Vector<String>>>>();

  /**
   * Records the configured paths but loads nothing. The lookup tables stay empty until a populate
   * method is called.
   */
  public StemmerRuleReader() {
    suffixReplacementRuleFilename = ConfigReader
        .get("NewStemmer.suffixReplacementRuleFilename");

    suffixesFilename = ConfigReader.get("NewStemmer.suffixesFilename");

    specialCharactersRuleFilename = ConfigReader
        .get("Stemmer.specialCharactersRuleFilename");

    irregularVerbFilename = ConfigReader.get("Stemmer.irregularVerbFilename");

    derivationalMorphologyRuleFilename = ConfigReader
        .get("Stemmer.derivationalMorphologyRuleFilename");

    particleFilename = ConfigReader.get("NewStemmer.particlesFile");

    spellingVariationRuleFilename = ConfigReader
        .get("Lexicon.spellingVariationRuleFilename");

  }

  /**
   * The paths are re-read here, so config changes made after construction take effect. NounSuff is
   * set only in the populate methods. Only the first populate call loads the files.
   */
  public void populate() {
    if (!populated) {

      suffixReplacementRuleFilename = ConfigReader
          .get("NewStemmer.suffixReplacementRuleFilename");

      suffixesFilename = ConfigReader.get("NewStemmer.suffixesFilename");

      specialCharactersRuleFilename = ConfigReader
          .get("Stemmer.specialCharactersRuleFilename");

      irregularVerbFilename = ConfigReader
          .get("Stemmer.irregularVerbFilename");

      derivationalMorphologyRuleFilename = ConfigReader
          .get("Stemmer.derivationalMorphologyRuleFilename");

      particleFilename = ConfigReader.get("NewStemmer.particlesFile");

      spellingVariationRuleFilename = ConfigReader
          .get("Lexicon.spellingVariationRuleFilename");

      NounSuff = ConfigReader.get("Stemmer.NounSuff");

      // Paths must be assigned before this call, because hashIt routes each line by comparing its
      // file path with these fields.
      createAllRules();

      // Publishes this instance's suffix table and particle list to the static helpers.
      buildSuffixList();

      populated = true;
    }
  }

  /**
   * Works like populate, but every path except the spelling-variation one is prefixed with
   * filePath by plain concatenation, so filePath must end with its own separator. The call is
   * ignored if this instance is already populated.
   */
  public void populate(String filePath) {
    if (!populated) {

      suffixReplacementRuleFilename = filePath
          + ConfigReader.get("NewStemmer.suffixReplacementRuleFilename");

      suffixesFilename = filePath + ConfigReader.get("NewStemmer.suffixesFilename");

      specialCharactersRuleFilename = filePath
          + ConfigReader.get("Stemmer.specialCharactersRuleFilename");

      irregularVerbFilename = filePath
          + ConfigReader.get("Stemmer.irregularVerbFilename");

      derivationalMorphologyRuleFilename = filePath
          + ConfigReader.get("Stemmer.derivationalMorphologyRuleFilename");

      particleFilename = filePath + ConfigReader.get("NewStemmer.particlesFile");

      // This path is not prefixed and is read from the configured location as it stands.
      spellingVariationRuleFilename = ConfigReader
          .get("Lexicon.spellingVariationRuleFilename");

      NounSuff = filePath + ConfigReader.get("Stemmer.NounSuff");

      createAllRules();

      buildSuffixList();

      populated = true;
    }

  }

  /**
   * Reads the eight files in this order. Each file feeds its own table, so the order decides only
   * which instance tables are filled when two keys name the same path.
   */
  private void createAllRules() {

    createRules(suffixReplacementRuleFilename);
    createRules(suffixesFilename);
    createRules(specialCharactersRuleFilename);
    createRules(irregularVerbFilename);
    createRules(derivationalMorphologyRuleFilename);
    createRules(particleFilename);
    createRules(spellingVariationRuleFilename);
    createRules(NounSuff);
  }

  /**
   * Reads the file as UTF-8 and passes each trimmed line that is non-blank and does not start with
   * // to hashIt. A missing or unreadable file prints a stack trace and is skipped, leaving its
   * table empty. Exceptions thrown by the parsers are not caught here.
   */
  private void createRules(String filePath) {
    try (BufferedReader ruleFileReader = new BufferedReader(
          new InputStreamReader(new FileInputStream(filePath), "UTF8"))) {

      String temp = " ";
      while (temp != null) {
        temp = ruleFileReader.readLine();
        if (temp != null) {
          temp = temp.trim();
          if (temp.length() != 0 && !temp.startsWith("//")) {
            hashIt(temp, filePath);
          }
        }
      }

    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Tries the path fields in this order. If two configuration keys name the same file, its lines
   * go only to the first matching parser.
   */
  private void hashIt(String rule, String filePath) {

    if (filePath.equals(suffixReplacementRuleFilename)) {

      hashSuffixReplacementRule(rule);

    } else if (filePath.equals(suffixesFilename)) {

      hashSuffixes(rule);

    } else if (filePath.equals(specialCharactersRuleFilename)) {

      hashSpecialCharactersRule(rule);

    } else if (filePath.equals(irregularVerbFilename)) {

      hashIrregularVerb(rule);

    } else if (filePath.equals(derivationalMorphologyRuleFilename)) {

      hashDerivationalMorphologyRule(rule);

    } else if (filePath.equals(particleFilename)) {

      hashParticles(rule);

    } else if (filePath.equals(NounSuff)) {

      hashNounSuff(rule);
    } else if (filePath.equals(spellingVariationRuleFilename)) {

      hashSpellingVariationRule(rule);
    }
  }

  /**
   * Each line is a suffix and then a priority, separated by commas. A suffix seen again is ignored
   * along with its priority, so both lists keep the same length and order.
   */
  private void hashNounSuff(String rule) {
    String[] parts = rule.split(",");
    if (NounSuffList.indexOf(parts[0].trim()) == -1) {
      NounSuffList.add(parts[0].trim());
      SuffPriority.add(parts[1].trim());
    }
  }

  /**
   * Stores the whole trimmed line, with duplicates kept.
   */
  private void hashParticles(String rule) {
    particles.add(rule.trim());
  }

  /**
   * A line with two fields maps the first field to the second. Any other field count maps the
   * first field to the empty string, so that text is deleted. For example, "x," becomes a single
   * field, because split drops trailing empty strings, and maps x to empty.
   */
  private void hashSpellingVariationRule(String rule) {

    String[] ruleParts = rule.split(",");
    if (ruleParts.length == 2) {

      spellingVariationRuleHash.put(ruleParts[0].trim(),
          ruleParts[1].trim());

    } else {

      spellingVariationRuleHash.put(ruleParts[0].trim(), "");
    }
  }

  /**
   * Lines are split on single spaces, and only words 1, 3 and 5 are used, so a line needs at least
   * six words. Duplicate categories under a suffix and root category are dropped.
   */
  private void hashDerivationalMorphologyRule(String rule) {

    String[] ruleParts = rule.trim().split(" ");
    String suffix = ruleParts[1].trim();
    String rootCategory = ruleParts[3].trim();
    String categories = ruleParts[5].trim();

    if (derivationalMorphologyRuleHash.containsKey(suffix)) {

      HashMap<String, Vector<String>> hash = derivationalMorphologyRuleHash
          .get(suffix);

      if (hash.containsKey(rootCategory)) {

        Vector<String> foundCategories = hash.get(rootCategory);
        // The categories field is comma-separated. For example, "a,b,a" adds a and b once each.
        String[] temp = categories.split("\\,");

        for (int i = 0; i < temp.length; i++) {
          if (!foundCategories.contains(temp[i])) {
            foundCategories.add(temp[i]);
          }
        }

      } else {
        String[] temp = categories.split("\\,");
        Vector<String> foundCategories = new Vector<String>();

        for (int i = 0; i < temp.length; i++) {
          if (!foundCategories.contains(temp[i])) {
            foundCategories.add(temp[i]);
          }
        }
        hash.put(rootCategory, foundCategories);
      }

    } else {

      HashMap<String, Vector<String>> hash = new HashMap<String, Vector<String>>();
      String[] temp = categories.split("\\,");
      Vector<String> foundCategories = new Vector<String>();

      for (int i = 0; i < temp.length; i++) {
        if (!foundCategories.contains(temp[i])) {
          foundCategories.add(temp[i]);
        }
      }

      hash.put(rootCategory, foundCategories);
      derivationalMorphologyRuleHash.put(suffix, hash);
    }
  }

  /**
   * Lines with four or five comma fields are kept, and any other count is skipped silently. Field
   * 0 is the form matched against a word. The lookups read field 1 as the root to report, field 2
   * as its paradigm, field 3 as its category, and an optional field 4 as a required prefix of the
   * stripped suffix.
   */
  private void hashIrregularVerb(String rule) {

    String[] ruleParts = rule.split(",");
    if (ruleParts.length == 4 || ruleParts.length == 5) {
      String root = ruleParts[0].trim();
      String singularPresent = ruleParts[1].trim();
      String singularPast = ruleParts[2].trim();
      String pluralPast = ruleParts[3].trim();
      String alternate = null;
      if (ruleParts.length == 5) {
        alternate = ruleParts[4].trim();
      }

      Vector<String> forms = new Vector<String>();
      forms.add(root);
      forms.add(singularPresent);
      forms.add(singularPast);
      forms.add(pluralPast);
      if (alternate != null) {
        forms.add(alternate);
      }

      irregularVerbVector.add(forms);
      // Only field 0 matters as a key here, because hasRegularRootForm only tests membership.
      irregularVerbHash.put(root, singularPresent);
    }
  }

  private void hashSpecialCharactersRule(String rule) {

    // Only the first comma separates the paradigm from the expression, so the expression may
    // itself contain commas. For example, "P,[0-9]+,[0-9]+" stores the key "[0-9]+,[0-9]+" with
    // paradigm "P". A line with no comma is an expression with an empty paradigm.
    rule = rule.replaceFirst(",", "-split-");
    String[] ruleParts = rule.split("-split-");
    String paradigm = "";
    String expr = "";

    if (ruleParts.length == 2) {

      paradigm = ruleParts[0].trim();
      expr = ruleParts[1].trim();

    } else {

      paradigm = "";
      expr = ruleParts[0].trim();
    }
    // Keyed by expression, so a repeated expression keeps the last paradigm.
    specialCharactersRuleHash.put(expr, paradigm);
  }

  /**
   * Needs at least seven comma fields: category, group key, old suffix, new suffix, paradigm, part
   * of speech and an integer priority. With exactly eight fields, the eighth becomes beginsWith;
   * with nine or more, beginsWith stays null. A non-integer priority throws NumberFormatException,
   * which createRules does not catch, so it escapes populate before populated is set.
   */
  private void hashSuffixReplacementRule(String rule) {

    String[] ruleParts = rule.split(",");
    String category = ruleParts[0].trim();
    String lastTwoCharacters = ruleParts[1].trim();
    String oldSuffix = ruleParts[2].trim();
    String newSuffix = ruleParts[3].trim();
    String paradigm = ruleParts[4].trim();
    String pos = ruleParts[5].trim();
    int priority = Integer.parseInt(ruleParts[6].trim());
    String beginsWith = null;

    if (ruleParts.length == 8) {
      beginsWith = ruleParts[7].trim();
    }

    StemmerRule stemmerRule = new StemmerRule(lastTwoCharacters, category,
        oldSuffix, newSuffix, paradigm, pos, beginsWith, priority);

    // Fill the hash up...
    if (suffixReplacementRuleHash.containsKey(category)) {

      // Rules are appended, so each group keeps file order.
      HashMap<String, Vector<StemmerRule>> replacementHash = suffixReplacementRuleHash
          .get(category);

      if (replacementHash.containsKey(lastTwoCharacters)) {

        Vector<StemmerRule> rules = replacementHash.get(lastTwoCharacters);
        rules.add(stemmerRule);
      } else {

        Vector<StemmerRule> rules = new Vector<StemmerRule>();
        rules.add(stemmerRule);
        replacementHash.put(lastTwoCharacters, rules);
      }
    } else {

      Vector<StemmerRule> rules = new Vector<StemmerRule>();
      rules.add(stemmerRule);

      HashMap<String, Vector<StemmerRule>> replacementHash = new HashMap<String, Vector<StemmerRule>>();
      replacementHash.put(lastTwoCharacters, rules);

      suffixReplacementRuleHash.put(category, replacementHash);
    }
  }

  /**
   * Each line is a category, a suffix class and a suffix. The suffix must be non-empty, because
   * its last character becomes the bucket key. A repeated line adds the same suffix to its bucket
   * again.
   */
  private void hashSuffixes(String rule) {

    String[] ruleParts = rule.split(",");
    String category = ruleParts[0].trim();
    String suffixClass = ruleParts[1].trim();
    String suffix = ruleParts[2].trim();
    String lastCharacter = suffix.substring(suffix.length() - 1);

    // suffixesList is static, so it grows across instances and keeps each suffix at its first
    // position.
    if (!suffixesList.contains(suffix)) {
      suffixesList.add(suffix);
    }
    // This is to fill up the hash
    if (suffixesHash.containsKey(category)) {

      HashMap<String, HashMap<String, Vector<String>>> thisHash = suffixesHash
          .get(category);

      if (thisHash.containsKey(suffixClass)) {

        HashMap<String, Vector<String>> thisHash2 = thisHash
            .get(suffixClass);

        if (thisHash2.containsKey(lastCharacter)) {

          // The vector is already stored in the maps, so adding to it is enough. The puts that
          // follow write the same objects back.
          Vector<String> vector = thisHash2.get(lastCharacter);
          vector.add(suffix);
          thisHash2.put(lastCharacter, vector);
          thisHash.put(suffixClass, thisHash2);
          suffixesHash.put(category, thisHash);

        } else {

          Vector<String> vector = new Vector<String>();
          vector.add(suffix);
          thisHash2.put(lastCharacter, vector);
          thisHash.put(suffixClass, thisHash2);
          suffixesHash.put(category, thisHash);
        }
      } else {
        HashMap<String, Vector<String>> thisHash2 = new HashMap<String, Vector<String>>();
        Vector<String> vector = new Vector<String>();
        vector.add(suffix);
        thisHash2.put(lastCharacter, vector);
        thisHash.put(suffixClass, thisHash2);
        suffixesHash.put(category, thisHash);
      }
    } else {

      HashMap<String, HashMap<String, Vector<String>>> thisHash = new HashMap<String, HashMap<String, Vector<String>>>();
      HashMap<String, Vector<String>> thisHash2 = new HashMap<String, Vector<String>>();
      Vector<String> vector = new Vector<String>();
      vector.add(suffix);
      thisHash2.put(lastCharacter, vector);
      thisHash.put(suffixClass, thisHash2);
      suffixesHash.put(category, thisHash);
    }
  }

  /**
   * Removes only the first particle, in file order, that ends the word. The particle is used as a
   * regular expression anchored at the end. A word with no particle is returned unchanged.
   */
  public String removeParticle(String lastWord) {

    for (int i = 0; i < particles.size(); i++) {
      if (lastWord.endsWith(particles.get(i))) {
        return lastWord.replaceAll(particles.get(i) + "$", "");
      }
    }
    return lastWord;
  }

  /**
   * Takes the category's class "3" suffixes that end the word, then for each one strips it and
   * tries the replacement rules and irregular forms, as applySRRs does. Returns null, not an empty
   * vector, when the word is empty, no suffix matches, or nothing is found. Once a suffix matches,
   * the category must have replacement rules, because their key set is read without a check.
   */
  public Vector<StemmerRuleResult> removeCharamSuffix(String lastWord,
      String category) {

    Vector<StemmerRuleResult> stemmerRuleResults = new Vector<StemmerRuleResult>();

    String lastCharacter = "";
    int wordLength = lastWord.length();
    if (wordLength == 0) {

      return null;

    } else if (wordLength == 1) {

      // A one-character word is its own last character.
      lastCharacter = lastWord.substring(0);

    } else {

      lastCharacter = lastWord.substring(wordLength - 1);
    }

    Vector<String> charamSuffixes = new Vector<String>();
    Vector<String> possibleSuffixes = new Vector<String>();
    String root;
    String paradigm;
    String pos;
    String suffix;

    if (suffixesHash.containsKey(category)
        && suffixesHash.get(category).containsKey("3")) {
      // The bucket for the last character may be absent, which leaves charamSuffixes null; the
      // next check handles that.
      charamSuffixes = suffixesHash.get(category).get("3").get(lastCharacter);
    }

    if (charamSuffixes != null) {
      for (int i = 0; i < charamSuffixes.size(); i++) {
        String temp = charamSuffixes.get(i);
        if (lastWord.endsWith(temp)) {
          possibleSuffixes.add(charamSuffixes.get(i));
        }
      }
    }

    if (possibleSuffixes.size() == 0) {
      return null;
    }

    Set<String> regularkeySet = suffixReplacementRuleHash.get(category)
        .keySet();
    Iterator<String> regularIt;
    String regularKey;

    for (int i = 0; i < possibleSuffixes.size(); i++) {

      suffix = possibleSuffixes.get(i);
      regularIt = regularkeySet.iterator();
      // Strips this suffix from the end of the word; the suffix text is read as a regular
      // expression.
      String tempLastWord = lastWord.replaceAll(suffix + "$", "");

      while (regularIt.hasNext()) {

        regularKey = regularIt.next();
        Vector<StemmerRule> regularRules = suffixReplacementRuleHash.get(
            category).get(regularKey);

        // Within one group, rules are tried in file order, and the first whose root and paradigm
        // Wordlist knows is kept. The break leaves only this group, so every other group can still
        // add a result.
        for (int j = 0; j < regularRules.size(); j++) {
          StemmerRule stemmerRule = regularRules.get(j);

          StemmerRuleResult stemmerRuleResult = stemmerRule
              .applyOn(tempLastWord, suffix);

          if (stemmerRuleResult != null) {

            root = stemmerRuleResult.getRoot();
            paradigm = stemmerRuleResult.getParadigm();

            if (Wordlist.lookup(root, paradigm) != null) {
              if (!stemmerRuleResults.contains(stemmerRuleResult)) {
                stemmerRuleResults.add(stemmerRuleResult);
              }
              break;
            }
          }
        }
      }

      // Check if there is a form of this word which is not
      // irregular.
      // If there is then add the result with its regular root
      // when the category matches.
      if (hasRegularRootForm(tempLastWord) || hasRegularRootForm(lastWord)) {

        // Each irregular form supplies its field 1 as root, field 2 as paradigm and field 3 as
        // category.
        root = "";
        paradigm = "";
        pos = "";
        Vector<Vector<String>> v = getRegularRootForm(tempLastWord);

        // A form with a fifth field requires the suffix to start with that field, and the first
        // form that fails ends the scan of the remaining forms. A form is added only if its
        // category field equals the requested category.
        for (int j = 0; j < v.size(); j++) {
          root = v.get(j).get(1);
          paradigm = v.get(j).get(2);
          pos = v.get(j).get(3);
          if (v.get(j).size() == 5) {
            String mustBeginWith = v.get(j).get(4);
            if (suffix != null && !suffix.startsWith(mustBeginWith)) {
              break;
            }
          }

          StemmerRuleResult stemmerRuleResult = new StemmerRuleResult(
              root, paradigm, pos, "", suffix);
          if (!stemmerRuleResults.contains(stemmerRuleResult)) {
            if (pos.equals(category)) {
              stemmerRuleResults.add(stemmerRuleResult);
            }
          }
        }
      }
    }

    // No result at all gives null.
    if (stemmerRuleResults.size() == 0) {
      return null;
    }
    return stemmerRuleResults;
  }

  /**
   * Proposes roots for a word in a category in two passes. The first pass strips each class "1"
   * suffix that ends the word and keeps rule results Wordlist confirms, plus matching irregular
   * forms; the second pass does the same for class "2" suffixes. If both passes find nothing and
   * some class "2" suffix matched, it recurses on the word without the longest such suffix.
   * Returns null for a null or empty word, otherwise a vector that may be empty.
   */
  public Vector<StemmerRuleResult> applySRRs(String lastWord, String category) {

    if (lastWord == null || lastWord.length() == 0) {
      return null;
    }

    Vector<StemmerRuleResult> stemmerRuleResults = new Vector<StemmerRuleResult>();

    Vector<String> possibleSuffixes = new Vector<String>();
    Vector<StemmerRule> stemmerRules;
    StemmerRule stemmerRule;
    StemmerRuleResult stemmerRuleResult;
    String root;
    String paradigm;
    String tempLastWord;
    String pos;

    // Suffix buckets are keyed by last character, so only suffixes sharing the word's last
    // character are tested.
    String lastCharacter = lastWord.substring(lastWord.length() - 1);
    Vector<String> tempSuffixes = new Vector<String>();

    // Suffixes of class 1 ending in the last character
     if (suffixesHash.containsKey(category)
            && suffixesHash.get(category).containsKey("1")) {
          tempSuffixes = suffixesHash.get(category).get("1").get(lastCharacter);
        }
     
    if (tempSuffixes != null) {

      for (int i = 0; i < tempSuffixes.size(); i++) {
        String temp = tempSuffixes.get(i);
        if (lastWord.endsWith(temp)) {

          possibleSuffixes.add(tempSuffixes.get(i));
        }
      }
    }
    // Read without a null check, so the category must have replacement rules.
    Set<String> keySet = suffixReplacementRuleHash.get(category).keySet();
    Iterator<String> it;
    String key;

    for (int i = 0; i < possibleSuffixes.size(); i++) {

      String oldSuffix = possibleSuffixes.get(i);
      it = keySet.iterator();
      tempLastWord = lastWord.replaceAll(oldSuffix + "$", "");

      while (it.hasNext()) {
        key = it.next();
        stemmerRules = suffixReplacementRuleHash.get(category).get(key);
        // Apply rules
        if (stemmerRules != null) {
          for (int j = 0; j < stemmerRules.size(); j++) {
            stemmerRule = stemmerRules.get(j);
            // A non-null result is kept only if Wordlist knows its root under its paradigm. The
            // break then ends the scan of this group after the first such rule.
            stemmerRuleResult = stemmerRule.applyOn(tempLastWord,
                oldSuffix);
            if (stemmerRuleResult != null) {

              root = stemmerRuleResult.getRoot();
              paradigm = stemmerRuleResult.getParadigm();

              if (Wordlist.lookup(root, paradigm) != null) {
                if (!stemmerRuleResults.contains(stemmerRuleResult)) {
                  stemmerRuleResults.add(stemmerRuleResult);
                }
                break;
              }
            }
          }
        }
      }

      // Check if there is a form of this word which is not
      // irregular.
      // If there is then add the result with its regular root
      // when the category matches.
      if (hasRegularRootForm(tempLastWord) || hasRegularRootForm(lastWord)) {

        stemmerRule = null;
        root = "";
        paradigm = "";
        pos = "";
        Vector<Vector<String>> forms = getRegularRootForm(tempLastWord);

        for (int j = 0; j < forms.size(); j++) {
          root = forms.get(j).get(1);
          paradigm = forms.get(j).get(2);
          pos = forms.get(j).get(3);
          // Same check as in removeCharamSuffix: a form whose required prefix the suffix lacks
          // ends the scan of the remaining forms.
          if (forms.get(j).size() == 5) {
            String mustBeginWith = forms.get(j).get(4);
            if (oldSuffix != null && !oldSuffix.startsWith(mustBeginWith)) {
              break;
            }
          }

          stemmerRuleResult = new StemmerRuleResult(root, paradigm, pos,
              "", oldSuffix);
          if (!stemmerRuleResults.contains(stemmerRuleResult)) {
            if (pos.equals(category)) {
              stemmerRuleResults.add(stemmerRuleResult);
            }
          }
        }
      }
    } // -- for this word

    // Suffixes of class 2; if nothing matched, recurse on the word
    // stripped of the longest one
    it = null;
    // These hold the longest matching class "2" suffix and the word without it, for the recursive
    // step.
    String currentWordSuffix = "";
    String currentRecursiveWord = "";
    keySet = suffixReplacementRuleHash.get(category).keySet();
    lastCharacter = lastWord.substring(lastWord.length() - 1);
    tempSuffixes = null;
    possibleSuffixes = new Vector<String>();

    if (suffixesHash.containsKey(category)
            && suffixesHash.get(category).containsKey("2")) {
       tempSuffixes = suffixesHash.get(category).get("2").get(lastCharacter);
          }
    if (tempSuffixes != null) {

      for (int i = 0; i < tempSuffixes.size(); i++) {
        String temp = tempSuffixes.get(i);
        if (lastWord.endsWith(temp)) {

          possibleSuffixes.add(tempSuffixes.get(i));
        }
      }
    }
    // Only a strictly longer suffix replaces the current one, so among equal lengths the first in
    // bucket order is kept.
    int currentSuffLength = 0;
    for (int i = 0; i < possibleSuffixes.size(); i++) {

      String oldSuffix = possibleSuffixes.get(i);
      it = keySet.iterator();
      tempLastWord = lastWord.replaceAll(oldSuffix + "$", "");

      while (it.hasNext()) {
        key = it.next();
        stemmerRules = suffixReplacementRuleHash.get(category).get(key);
        // Apply rules
        if (stemmerRules != null) {
          for (int j = 0; j < stemmerRules.size(); j++) {
            stemmerRule = stemmerRules.get(j);
            stemmerRuleResult = stemmerRule.applyOn(tempLastWord,
                oldSuffix);
            if (stemmerRuleResult != null) {

              root = stemmerRuleResult.getRoot();
              paradigm = stemmerRuleResult.getParadigm();

              if (Wordlist.lookup(root, paradigm) != null) {
                if (!stemmerRuleResults.contains(stemmerRuleResult)) {
                  stemmerRuleResults.add(stemmerRuleResult);
                }
                break;
              }
            }
          }
        }
      }

      // Check if there is a form of this word which is not
      // irregular.
      // If there is then add the result with its regular root
      // when the category matches.
      if (hasRegularRootForm(tempLastWord) || hasRegularRootForm(lastWord)) {

        stemmerRule = null;
        root = "";
        paradigm = "";
        pos = "";
        Vector<Vector<String>> forms = getRegularRootForm(tempLastWord);

        for (int j = 0; j < forms.size(); j++) {
          root = forms.get(j).get(1);
          paradigm = forms.get(j).get(2);
          pos = forms.get(j).get(3);
          if (forms.get(j).size() == 5) {
            String mustBeginWith = forms.get(j).get(4);
            if (oldSuffix != null && !oldSuffix.startsWith(mustBeginWith)) {
              break;
            }
          }

          stemmerRuleResult = new StemmerRuleResult(root, paradigm, pos,
              "", oldSuffix);
          if (!stemmerRuleResults.contains(stemmerRuleResult)) {
            if (pos.equals(category)) {
              stemmerRuleResults.add(stemmerRuleResult);
            }
          }
        }
      }
      // For example, if class "2" suffixes of length 1 and length 2 both end the word, the
      // length-2 suffix is chosen, and its stripped word is what the recursion receives.
      if(oldSuffix.length() > currentSuffLength){
        currentSuffLength = oldSuffix.length();
        currentWordSuffix = oldSuffix;
        currentRecursiveWord = tempLastWord;
      }

    } // -- for this word
    // Recursion runs only when neither pass found anything, class "1" results included. Each call
    // gets the word without a non-empty suffix, and an empty word makes the inner call return
    // null.
    if(stemmerRuleResults.size() == 0 && possibleSuffixes.size() > 0){
      Vector<StemmerRuleResult> tempRecursives = applySRRs(currentRecursiveWord, category);
      if(tempRecursives != null){
        // Add current suffix
        for(int ri = 0 ; tempRecursives != null && ri < tempRecursives.size() ; ri++){
          if(tempRecursives.get(ri) != null){
            // The inner results are changed in place to record the suffix stripped at this level,
            // so each level of recursion adds its own suffix.
            tempRecursives.get(ri).addSuffix(currentWordSuffix);
            if(!stemmerRuleResults.contains(tempRecursives.get(ri))){
              stemmerRuleResults.add(tempRecursives.get(ri));
            }            
          }
        }
      }
    }

    return stemmerRuleResults;
  }

  /**
   * Only chains of two or more suffixes are checked. The rules are filed by category and group,
   * not by suffix, so the rules of every category are searched. The first rule with the same
   * paradigm decides, where priority 2 rejects and anything else accepts, and no matching rule
   * accepts.
   */
  public boolean checkForSuffixPriority(String word,
      StemmerRuleResult stemmerRuleResult) {

    if (stemmerRuleResult.getSuffixList().size() > 1) {

      String suffix = stemmerRuleResult.getSuffixList().getLast()
          .trim();
      // The last suffix is only required to be non-blank; its text is not compared with the rules.
      if (suffix.length() > 0) {
        Vector<StemmerRule> rules = new Vector<StemmerRule>();
        // The list is rebuilt on every call, and its order follows HashMap iteration. When several
        // rules share the paradigm, that order decides which rule is first.
        for (HashMap<String, Vector<StemmerRule>> groups : suffixReplacementRuleHash.values()) {
          for (Vector<StemmerRule> group : groups.values()) {
            rules.addAll(group);
          }
        }

        for (StemmerRule rule : rules) {

          if (stemmerRuleResult.getParadigm().trim()
              .equals(rule.getParadigm().trim())) {

            if (rule.getPriority() == 2) {
              return false;
            } else if (rule.getPriority() != 2) {
              return true;
            }
          }
        }
      }
    }

    return true;
  }

  /**
   * Tests the word against each stored expression with String.matches, which requires the whole
   * word to match. If several match, the last in HashMap iteration order wins. The result has the
   * whole word as root and the stored paradigm as both paradigm and category. Returns null when
   * nothing matches.
   */
  public StemmerRuleResult applySpecialCharacterRulesOn(String word) {

    Set<String> patterns = specialCharactersRuleHash.keySet();
    StemmerRuleResult result = null;
    String unknownPattern = "";

    for (String pattern : patterns) {

      if (word.matches(pattern)) {

        unknownPattern = specialCharactersRuleHash.get(pattern);
        result = new StemmerRuleResult(word, unknownPattern, unknownPattern,
            "", "");
      }
    }

    return result;
  }

  /**
   * Shares, rather than copies, this instance's suffix table and particle list with the static
   * helpers. Later changes to them show through, and the next instance to populate replaces them.
   */
  public void buildSuffixList() {

    suffixesHashStatic = suffixesHash;
    particlesStatic = particles;
  }

  /**
   * Tells whether the word, after one particle is removed, ends in a noun suffix of class 1, 2 or
   * 3. The word must be non-empty. Buckets are picked by the last character before the particle is
   * removed, so after a particle is stripped, only suffixes ending in that original character are
   * tested.
   */
  public static boolean endsWithNounSuff(String word) {

    String lastCharacter = word.substring(word.length() - 1);

    Vector<String> ns1 = new Vector<String>();
    Vector<String> ns2 = new Vector<String>();
    Vector<String> ns3 = new Vector<String>();
    Vector<String> possibleNounSuffixes = new Vector<String>();

    if (suffixesHashStatic.containsKey("noun")
        && suffixesHashStatic.get("noun").containsKey("1")) {
      ns1 = suffixesHashStatic.get("noun").get("1").get(lastCharacter);
    }
    if (suffixesHashStatic.containsKey("noun")
        && suffixesHashStatic.get("noun").containsKey("2")) {
      ns2 = suffixesHashStatic.get("noun").get("2").get(lastCharacter);
    }
    if (suffixesHashStatic.containsKey("noun")
        && suffixesHashStatic.get("noun").containsKey("3")) {
      ns3 = suffixesHashStatic.get("noun").get("3").get(lastCharacter);
    }

    for (int i = 0; i < particlesStatic.size(); i++) {
      String particle = particlesStatic.get(i);
      if (word.endsWith(particle)) {
        // Only the first matching particle in file order is removed.
        word = word.replaceAll(particle + "$", "");
        break;
      }
    }
    if (ns1 != null) {

      for (int i = 0; i < ns1.size(); i++) {
        String temp = ns1.get(i);
        if (word.endsWith(temp)) {

          possibleNounSuffixes.add(ns1.get(i));
        }
      }
    }

    if (ns2 != null) {

      for (int i = 0; i < ns2.size(); i++) {
        String temp = ns2.get(i);
        if (word.endsWith(temp)) {

          possibleNounSuffixes.add(ns2.get(i));
        }
      }
    }

    if (ns3 != null) {

      for (int i = 0; i < ns3.size(); i++) {
        String temp = ns3.get(i);
        if (word.endsWith(temp)) {

          possibleNounSuffixes.add(ns3.get(i));
        }
      }
    }

    // A lone match that is ा, ी or े does not count: a word whose only matching suffix is ा gives
    // false. A suffix listed in two classes is counted twice, so it gives true even when it is one
    // of these three.
    int numPossibleNounSuffixes = possibleNounSuffixes.size();
    if (numPossibleNounSuffixes == 0) {
      return false;
    } else if ((possibleNounSuffixes.contains("ा")
        || possibleNounSuffixes.contains("ी") || possibleNounSuffixes
        .contains("े")) && numPossibleNounSuffixes == 1) {
      return false;
    } else {
      return true;
    }

  }

  /**
   * Returns the longest noun or verb suffix of class 1 to 3 that ends the word after one particle
   * is removed, or null. Like endsWithNounSuff, it needs a non-empty word, picks buckets by the
   * original last character, and reads only the static tables.
   */
  public static String getSuffix(String word) {

    String lastCharacter = word.substring(word.length() - 1);

    Vector<String> ns1 = new Vector<String>();
    Vector<String> ns2 = new Vector<String>();
    Vector<String> ns3 = new Vector<String>();
    Vector<String> v1 = new Vector<String>();
    Vector<String> v2 = new Vector<String>();
    Vector<String> v3 = new Vector<String>();
    Vector<String> possibleSuffixes = new Vector<String>();

    if (suffixesHashStatic.containsKey("noun")
        && suffixesHashStatic.get("noun").containsKey("1")) {
      ns1 = suffixesHashStatic.get("noun").get("1").get(lastCharacter);
    }
    if (suffixesHashStatic.containsKey("noun")
        && suffixesHashStatic.get("noun").containsKey("2")) {
      ns2 = suffixesHashStatic.get("noun").get("2").get(lastCharacter);
    }
    if (suffixesHashStatic.containsKey("noun")
        && suffixesHashStatic.get("noun").containsKey("3")) {
      ns3 = suffixesHashStatic.get("noun").get("3").get(lastCharacter);
    }

    if (suffixesHashStatic.containsKey("verb")
        && suffixesHashStatic.get("verb").containsKey("1")) {
      v1 = suffixesHashStatic.get("verb").get("1").get(lastCharacter);
    }
    if (suffixesHashStatic.containsKey("verb")
        && suffixesHashStatic.get("verb").containsKey("2")) {
      v2 = suffixesHashStatic.get("verb").get("2").get(lastCharacter);
    }
    if (suffixesHashStatic.containsKey("verb")
        && suffixesHashStatic.get("verb").containsKey("3")) {
      v3 = suffixesHashStatic.get("verb").get("3").get(lastCharacter);
    }

    for (int i = 0; i < particlesStatic.size(); i++) {
      String particle = particlesStatic.get(i);
      if (word.endsWith(particle)) {
        word = word.replaceAll(particle + "$", "");
        break;
      }
    }
    if (ns1 != null) {

      for (int i = 0; i < ns1.size(); i++) {
        String temp = ns1.get(i);
        if (word.endsWith(temp)) {

          possibleSuffixes.add(ns1.get(i));
        }
      }
    }

    if (ns2 != null) {

      for (int i = 0; i < ns2.size(); i++) {
        String temp = ns2.get(i);
        if (word.endsWith(temp)) {

          possibleSuffixes.add(ns2.get(i));
        }
      }
    }

    if (ns3 != null) {

      for (int i = 0; i < ns3.size(); i++) {
        String temp = ns3.get(i);
        if (word.endsWith(temp)) {

          possibleSuffixes.add(ns3.get(i));
        }
      }
    }

    if (v1 != null) {

      for (int i = 0; i < v1.size(); i++) {
        String temp = v1.get(i);
        if (word.endsWith(temp)) {

          possibleSuffixes.add(v1.get(i));
        }
      }
    }

    if (v2 != null) {

      for (int i = 0; i < v2.size(); i++) {
        String temp = v2.get(i);
        if (word.endsWith(temp)) {

          possibleSuffixes.add(v2.get(i));
        }
      }
    }

    if (v3 != null) {

      for (int i = 0; i < v3.size(); i++) {
        String temp = v3.get(i);
        if (word.endsWith(temp)) {

          possibleSuffixes.add(v3.get(i));
        }
      }
    }

    int numPossibleSuffixes = possibleSuffixes.size();
    if (numPossibleSuffixes == 0) {
      return null;
    } else if ((possibleSuffixes.contains("ा")
      || possibleSuffixes.contains("ी") || possibleSuffixes
     .contains("े")) && numPossibleSuffixes == 1) {
      return null;
    } else {

      // Only a strictly longer suffix wins, so ties go to the first match in the order noun 1, 2,
      // 3, then verb 1, 2, 3.
      int length = 0;
      String favorite = "";

      for (int i = 0; i < possibleSuffixes.size(); i++) {

        if (possibleSuffixes.get(i).length() > length) {
          length = possibleSuffixes.get(i).length();
          favorite = possibleSuffixes.get(i);
        }
      }
      // Even among several matches, a winning suffix that is one of these three characters gives
      // null.
      if (favorite.equals("ा") || favorite.equals("ी")
        || favorite.equals("े"))
      {
     return null;
      }

      // The stem left after stripping must have at least two characters. For example, a
      // four-character word whose chosen suffix has three characters leaves one character and
      // gives null.
      if (word.replaceAll(favorite + "$", "").length() <= 1) {
        return null;
      }

      return favorite;
    }
  }

  /**
   * Position of s in the static suffix list, or -1 if that suffix was never loaded.
   */
  public static int getSuffixIndex(String s) {

    int index = 0;

    index = suffixesList.indexOf(s);

    return index;
  }

  /**
   * Strips noun suffixes from the end of the word in stages using NounSuffList and its priorities.
   * Stage 0 removes the longest suffix with priority "p", stage 1 the longest with any other
   * priority, and each later stage the longest with priority "3". A suffix is put back when the
   * remainder ends in ्, has two or fewer characters, or, for त in stage 1, does not end in ा.
   * Stages after 0 stop when they find nothing or put a suffix back.
   */
  public Vector<StemmerRuleResult> checkForNounSuffixes(String word) {

    Vector<StemmerRuleResult> stemmerRuleResults = new Vector<StemmerRuleResult>();
    word = word.trim();
    LinkedList<String> suffList = new LinkedList<String>();
    boolean done = false;
    String tempOne = "";
    int i = 0;
    while (!done) {
      if (i == 0) {
        String longestSuff = "";
        for (int k = 0; k < NounSuffList.size(); k++) {
          if (word.endsWith(NounSuffList.get(k).trim()))
            if (SuffPriority.get(k).trim().equals("p"))
              if (NounSuffList.get(k).trim().length() > longestSuff
                  .length()) {
                longestSuff = NounSuffList.get(k).trim();
              }
        }
        // A stage 0 suffix that is put back does not end the loop; stage 1 runs next on the
        // restored word.
        if (longestSuff != "") {
          word = word.replaceAll(longestSuff + "$", "");
          if (word.endsWith("्")) {
            word = word.concat(longestSuff);
          } else if (word.length() <= 2) {
            word = word.concat(longestSuff);
          } else {
            suffList.add(longestSuff);
          }
        }
        i = 1;
      } else if (i == 1) {
        String longestSuff = "";
        for (int k = 0; k < NounSuffList.size(); k++) {
          if (word.endsWith(NounSuffList.get(k).trim()))
            if (!SuffPriority.get(k).trim().equals("p"))
              if (NounSuffList.get(k).trim().length() > longestSuff
                  .length()) {
                longestSuff = NounSuffList.get(k).trim();
              }
        }
        if (longestSuff != "") {
          word = word.replaceAll(longestSuff + "$", "");
          // त is put back when removing it leaves a stem that does not end in ा, and stripping
          // stops there.
          if ((longestSuff.equals("त")) && !word.endsWith("ा")) {
            word = word + "त";
            done = true;
          } else if (word.endsWith("्")) {
            word = word.concat(longestSuff);
            done = true;
          } else if (word.length() <= 2) {
            word = word.concat(longestSuff);
            done = true;
          } else {
            suffList.add(longestSuff);
          }
        } else
          done = true;
        // From here on the loop stays in the last branch, which repeats while priority "3"
        // suffixes keep being removed.
        i = 2;
      } else {
        String longestSuff = "";
        for (int k = 0; k < NounSuffList.size(); k++) {
          if (word.endsWith(NounSuffList.get(k).trim()))
            if (SuffPriority.get(k).trim().equals("3"))
              if (NounSuffList.get(k).trim().length() > longestSuff
                  .length()) {
                longestSuff = NounSuffList.get(k).trim();
              }
        }
        if (longestSuff != "") {
          word = word.replaceAll(longestSuff + "$", "");
          if (word.endsWith("्")) {
            word = word.concat(longestSuff);
            done = true;
          } else if (word.length() <= 2) {
            word = word.concat(longestSuff);
            done = true;
          } else {
            suffList.add(longestSuff);
          }
        } else
          done = true;
      }
    }
    // If the last suffix stripped has priority "2", it is moved from the list back onto the word.
    // NounSuffList entries are stored trimmed, so indexOf finds it.
    if (suffList.size() != 0)
      if (SuffPriority.get(
          NounSuffList.indexOf(suffList.getLast().trim())).trim()
          .equals("2")) {
        String temp = (suffList.getLast().trim());
        suffList.removeLast();
        word = word.concat(temp);
      }
    // add it to results vector
    String suff = "";
    // Once at least one suffix has been stripped, a final ending is split off and kept in suff:
    // ्या and ्यां become ा, and ां and ं are removed. A word ending in ा keeps the ending, but
    // first yields an extra noun result without it and with an empty suff.
    if (suffList.size() != 0) {

      if (word.endsWith("्या".trim())) {
        word = (word.replaceAll("्या" + "$", "ा"));
        suff = "्या";
      }
      else if (word.endsWith("्यां".trim())) {
        word = (word.replaceAll("्यां" + "$", "ा"));
        suff = "्यां";
      }else if (word.endsWith("ा")) {
        tempOne = (word.replaceAll("ा" + "$", ""));
        stemmerRuleResults.add(new StemmerRuleResult(tempOne, "ppppp",
            "noun", suff, suffList));
        suff = "ा";
      } else if (word.endsWith("ां")) {
        word = (word.replaceAll("ां" + "$", ""));
        suff = "ां";
      } else if (word.endsWith("ं")) {
        word = (word.replaceAll("ं" + "$", ""));
        suff = "ं";
      }
    }
    // If no suffix was stripped, the trimmed word gives a single unknown result. Otherwise the
    // main result carries the stripped suffixes.
    if (suffList.size() == 0) {
      stemmerRuleResults.add(new StemmerRuleResult(word, "unknown",
          "unknown", "", ""));
    } else {
      stemmerRuleResults.add(new StemmerRuleResult(word, "ppppp",
          "pnoun", suff, suffList));
    }
    return stemmerRuleResults;
  }

  /**
   * True if the word is the first field of some irregular-verb line.
   */
  public boolean hasRegularRootForm(String word) {
    return irregularVerbHash.containsKey(word);
  }

  /**
   * Returns every irregular-verb line whose first field equals the word, in file order, or an
   * empty vector rather than null when none match.
   */
  public Vector<Vector<String>> getRegularRootForm(String word) {

    Vector<Vector<String>> forms = new Vector<Vector<String>>();

    for (int i = 0; i < irregularVerbVector.size(); i++) {

      if (irregularVerbVector.get(i).get(0).trim().equals(word)) {
        forms.add(irregularVerbVector.get(i));
      }
    }

    return forms;
  }

  /**
   * For each suffix the word ends with, yields one triple of stem, root category and derived
   * category for every category listed under that suffix. The stem is the word without the suffix,
   * read as a regular expression, and is empty when the word equals the suffix. Returns null
   * rather than an empty vector when nothing matches.
   */
  public Vector<String[]> checkDerivationalMorphology(String word) {

    Vector<String[]> triples = new Vector<String[]>();
    Set<String> suffixes = derivationalMorphologyRuleHash.keySet();
    Iterator<String> it = suffixes.iterator();

    while (it.hasNext()) {

      String suffix = it.next();

      if (word.endsWith(suffix)) {

        String root = word.replaceAll(suffix + "$", "");
        HashMap<String, Vector<String>> possibleRoots = derivationalMorphologyRuleHash
            .get(suffix);
        Iterator<String> rootIt = possibleRoots.keySet().iterator();

        while (rootIt.hasNext()) {

          String rootCategory = rootIt.next();
          Vector<String> possibleCategories = possibleRoots
              .get(rootCategory);

          for (int i = 0; i < possibleCategories.size(); i++) {
            String[] triple = new String[3];
            triple[0] = root;
            triple[1] = rootCategory;
            triple[2] = possibleCategories.get(i);
            triples.add(triple);
          }
        }
      }
    }

    if (triples.size() == 0) {
      triples = null;
    }

    return triples;
  }

  /**
   * Categories found in the suffix file, returned as a live view of the table's key set.
   */
  public Set<String> getCategories() {
    return suffixesHash.keySet();
  }

  /**
   * Builds one variation for each rule whose key occurs in the word, replacing every occurrence of
   * that key. Rules are not combined, so a word holding two keys gives two variations, each with
   * one change. The key and replacement act as a regular expression and a replacement string.
   * Returns null when no key occurs.
   */
  public Vector<String> getSpellingVariations(String word) {

    Vector<String> variations = new Vector<String>();
    Set<String> set = spellingVariationRuleHash.keySet();
    Iterator<String> it = set.iterator();
    String oldPart;

    while (it.hasNext()) {

      oldPart = it.next();

      if (word.contains(oldPart)) {
        variations.add(word.replaceAll(oldPart,
            spellingVariationRuleHash.get(oldPart)));
      }
    }

    if (variations.size() == 0) {
      variations = null;
    }

    return variations;
  }

  /**
   * Reads configuration from the file named by the first argument, populates one instance and
   * prints Done!. A missing rule file prints a stack trace but does not stop it.
   */
  public static void main(String args[]) {
    ConfigReader.read(args[0].trim());
    new StemmerRuleReader().populate();
    System.out.println("Done!");
  }

}
