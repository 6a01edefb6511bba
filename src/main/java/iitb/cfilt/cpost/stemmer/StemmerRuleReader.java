/*
 * Loads a set of line-based rule files, whose paths come from the configuration, into static
 * lookup tables, and answers stemming queries against those tables. Loading runs from populate or
 * the constructor through createAllRules and createRules to hashIt, which picks the parser for
 * each line by comparing the file name with each stored filename field. The query methods only
 * read the tables, so they return nothing useful until a load has run. All state is static and
 * shared by every caller. Suffix tables are bucketed by the suffix's last character, so a word's
 * last character selects its candidate suffixes.
 */
package iitb.cfilt.cpost.stemmer;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/** This class is used to read the rule files used by the stemmer
 *  to generate stem and suffix of a word.
 */
public class StemmerRuleReader {
  /**
   * Configured paths from the last load; the constructor compares them with the current
   * configuration to decide whether to reload.
   */
  private static String suffixReplacementRuleFilename = "";
  private static String specialCharactersRuleFilename = "";
  private static String irregularVerbFilename = "";
  private static String uniqueSuffixReplacementRuleFilename = "";
  private static String auxiliaryVerbFilename = "";
  private static String derivationalMorphologyRuleFilename = "";
  private static String spellingVariationRuleFilename = "";
  /**
   * Despite their names, these three hold file paths too; createAllRules passes each to
   * createRules.
   */
  private static String charametarSuff = "";
  private static String allSuff = "";
  private static String NounSuff = "";
  /**
   * Outer key is the last character of a suffix, inner key is the whole suffix, and the value
   * lists each rule for that suffix that was not already contained.
   */
  private static HashMap<String, HashMap<String, Vector<StemmerRule>>> suffixReplacementRuleHash
           = new HashMap<String, HashMap<String, Vector<StemmerRule>>>();
  private static HashMap<String, String> specialCharactersRuleHash = new HashMap<String, String>();
  private static HashMap<String, String> irregularVerbHash = new HashMap<String, String>();
  /**
   * Keeps every four-field irregular verb row in file order, including repeated first fields,
   * while irregularVerbHash keeps only the last value seen for each key.
   */
  private static Vector<Vector<String>> irregularVerbVector = new Vector<Vector<String>>();
  private static HashMap<String, String> uniqueSuffixReplacementRuleHash = new HashMap<String, String>();
  private static HashMap<String, String> auxiliaryVerbHash = new HashMap<String, String>();
  /**
   * Outer key is field 1 of a space-split line, inner key is field 3, and the value is field 5
   * split on commas without repeats.
   */
  private static HashMap<String, HashMap<String, Vector<String>>> derivationalMorphologyRuleHash
          = new HashMap<String, HashMap<String, Vector<String>>>();
  private static HashMap<String, String> spellingVariationRuleHash = new HashMap<String, String>();
  /**
   * Both maps bucket the suffix lines of their file by last character and keep file order inside
   * each bucket, which is the order the suffix loops try them.
   */
  private static HashMap<String, Vector<String>> charametarSuffHash = new HashMap<String, Vector<String>>();
  private static HashMap<String, Vector<String>> allSuffHash = new HashMap<String, Vector<String>>();
  /**
   * Parallel lists: the priority code at index j belongs to the noun suffix at index j, and
   * checkForNounSuffixes reads the codes "p", "2" and "3".
   */
  private static Vector<String> NounSuffList = new Vector<String>();
  private static Vector<String> SuffPriority = new Vector<String>();
  
  private static boolean populated = false;
  /**
   * Reloads when nothing has been loaded or any configured path differs from the stored one.
   * Neither this path nor populate clears the tables, so a reload adds entries to those already
   * present.
   */
  private StemmerRuleReader() {
    if (!suffixReplacementRuleFilename.equals(ConfigReader.get("Stemmer.suffixReplacementRuleFilename")) ||
        !specialCharactersRuleFilename.equals(ConfigReader.get("Stemmer.specialCharactersRuleFilename")) ||
        !irregularVerbFilename.equals(ConfigReader.get("Stemmer.irregularVerbFilename")) ||
        !uniqueSuffixReplacementRuleFilename.equals(ConfigReader.get("Stemmer.uniqueSuffixReplacementRuleFilename")) ||
        !auxiliaryVerbFilename.equals(ConfigReader.get("Lexicon.auxVerbFilename")) ||
        !derivationalMorphologyRuleFilename.equals(ConfigReader.get("Stemmer.derivationalMorphologyRuleFilename")) ||
        !charametarSuff.equals(ConfigReader.get("Stemmer.charametarSuff")) ||
        !allSuff.equals(ConfigReader.get("Stemmer.allSuff")) ||
        !NounSuff.equals(ConfigReader.get("Stemmer.NounSuff")) ||
        !spellingVariationRuleFilename.equals(ConfigReader.get("Lexicon.spellingVariationRuleFilename"))) {
      populated = false;
    }
    if (!populated) {
      suffixReplacementRuleFilename = ConfigReader.get("Stemmer.suffixReplacementRuleFilename");
      specialCharactersRuleFilename = ConfigReader.get("Stemmer.specialCharactersRuleFilename");
      irregularVerbFilename = ConfigReader.get("Stemmer.irregularVerbFilename");
      uniqueSuffixReplacementRuleFilename = ConfigReader.get("Stemmer.uniqueSuffixReplacementRuleFilename");
      auxiliaryVerbFilename = ConfigReader.get("Lexicon.auxVerbFilename");
      derivationalMorphologyRuleFilename = ConfigReader.get("Stemmer.derivationalMorphologyRuleFilename");
      spellingVariationRuleFilename = ConfigReader.get("Lexicon.spellingVariationRuleFilename");
      charametarSuff = ConfigReader.get("Stemmer.charametarSuff");
      allSuff = ConfigReader.get("Stemmer.allSuff");
      NounSuff = ConfigReader.get("Stemmer.NounSuff");
      createAllRules();
      populated = true;
    }
  }

  /**
   * Always reloads, without checking or setting populated.
   */
  public static void populate() {//if someone wants to explicitly populate the hashes
    suffixReplacementRuleFilename = ConfigReader.get("Stemmer.suffixReplacementRuleFilename");
    specialCharactersRuleFilename = ConfigReader.get("Stemmer.specialCharactersRuleFilename");
    irregularVerbFilename = ConfigReader.get("Stemmer.irregularVerbFilename");
    uniqueSuffixReplacementRuleFilename = ConfigReader.get("Stemmer.uniqueSuffixReplacementRuleFilename");
    auxiliaryVerbFilename = ConfigReader.get("Lexicon.auxVerbFilename");
    derivationalMorphologyRuleFilename = ConfigReader.get("Stemmer.derivationalMorphologyRuleFilename");
    spellingVariationRuleFilename = ConfigReader.get("Lexicon.spellingVariationRuleFilename");
    charametarSuff = ConfigReader.get("Stemmer.charametarSuff");
    allSuff = ConfigReader.get("Stemmer.allSuff");
    NounSuff = ConfigReader.get("Stemmer.NounSuff");
    createAllRules();
  }

  private static void createAllRules() {
    createRules(suffixReplacementRuleFilename);
    createRules(specialCharactersRuleFilename);
    createRules(irregularVerbFilename);
    createRules(uniqueSuffixReplacementRuleFilename);
    createRules(auxiliaryVerbFilename);
    createRules(derivationalMorphologyRuleFilename);
    createRules(spellingVariationRuleFilename);
    createRules(charametarSuff);
    createRules(allSuff);
    createRules(NounSuff);
  }

  /**
   * Decodes the file as UTF-8, trims each line and skips blank lines and lines starting with "//".
   * An I/O failure is printed and stops reading that file, leaving its table with whatever lines
   * were already hashed. Parse errors thrown by the hash methods are not caught here and propagate
   * to the caller.
   */
  private static void createRules(String fileName) {
    try (BufferedReader reader = new BufferedReader(
        new InputStreamReader(new FileInputStream(fileName),"UTF8"))) {
      // Starts non-null so the loop runs at least once; the null from readLine at end of file ends
      // it.
      String line=" ";
      while (line!=null) {
        line=reader.readLine();
        if (line!=null) {
          line=line.trim();
          if(line.length()!=0 && !line.startsWith("//")) {
            hashIt(line,fileName);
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
   * Each test runs independently, so if two settings name the same file, every line is hashed into
   * both tables.
   */
  private static void hashIt(String line, String fileName){
    if(fileName.equals(suffixReplacementRuleFilename))
      hashSuffixReplacementRule(line);
    if(fileName.equals(specialCharactersRuleFilename))
      hashSpecialCharactersRule(line);
    if(fileName.equals(irregularVerbFilename))
      hashIrregularVerb(line);
    if(fileName.equals(uniqueSuffixReplacementRuleFilename))
      hashUniqueSuffixReplacementRule(line);
    if (fileName.equals(auxiliaryVerbFilename))
      hashAuxiliaryVerb(line);
    if (fileName.equals(derivationalMorphologyRuleFilename))
      hashDerivationalMorphologyRule(line);
    if (fileName.equals(spellingVariationRuleFilename))
      hashSpellingVariationRule(line);
    if (fileName.equals(charametarSuff))
        hashCharametarSuff(line);
    if (fileName.equals(allSuff))
        hashAllSuff(line);
    if (fileName.equals(NounSuff))
        hashNounSuff(line);
  }

  private static void hashNounSuff(String line) {
    // Needs at least two comma fields. A suffix already listed keeps its first priority, and later
    // lines repeating it are ignored.
    String []arr = line.split(",");
    if(NounSuffList.indexOf(arr[0].trim()) == -1){
    	NounSuffList.add(arr[0].trim());
    	SuffPriority.add(arr[1].trim());
    }
  }

  private static void hashCharametarSuff(String line) {
	  
	  line = line.trim();
	  // Bucket key is the final character, so the suffix "tion" is filed under "n".
	  String lastChar = line.substring(line.length()-1);
	  if(charametarSuffHash.containsKey(lastChar)){
		  Vector<String> suffList = charametarSuffHash.get(lastChar);
		  suffList.add(line.trim());
		  charametarSuffHash.put(lastChar, suffList);
	  }else{
		  Vector<String> suffList = new Vector<String>();
		  suffList.add(line.trim());
		  charametarSuffHash.put(lastChar, suffList);
	  }
  }

  private static void hashAllSuff(String line) {
	  
	  line = line.trim();
	  String lastChar = line.substring(line.length()-1);
	  if(allSuffHash.containsKey(lastChar)){
		  Vector<String> segSuffList = allSuffHash.get(lastChar);
		  segSuffList.add(line.trim());
		  allSuffHash.put(lastChar, segSuffList);
	  }else{
		  Vector<String> segSuffList = new Vector<String>();
		  segSuffList.add(line.trim());
		  allSuffHash.put(lastChar, segSuffList);
	  }
  }

  private static void hashSpellingVariationRule(String line) {
    // Field 0 is the key and field 1 the replacement. Any line without exactly two fields maps its
    // key to "", which removes matches of the key.
    String spellingVariationRule[] = line.split(",");
    if(spellingVariationRule.length==2)
      spellingVariationRuleHash.put(spellingVariationRule[0].trim(),spellingVariationRule[1].trim());
    else
      spellingVariationRuleHash.put(spellingVariationRule[0].trim(),"");
  }

  private static void hashDerivationalMorphologyRule(String line) {
    String[] derivationalMorphologyRule;
    line = line.trim();
    // Splitting on single spaces means consecutive spaces yield empty fields that shift positions.
    // For "a B c D e F,G", suffix key "B" maps inner key "D" to the list [F, G].
    derivationalMorphologyRule = line.split(" ");
    String hashKey = derivationalMorphologyRule[1].trim();
    String deviMorphoHashKey = derivationalMorphologyRule[3].trim();
    String deviMorphoHashValue = derivationalMorphologyRule[5].trim();
    if(derivationalMorphologyRuleHash.containsKey(hashKey)){
      HashMap<String, Vector<String>> deviMorpho = derivationalMorphologyRuleHash.get(hashKey);
      if(deviMorpho.containsKey(deviMorphoHashKey)){
        Vector<String> deviMorphoValue = deviMorpho.get(deviMorphoHashKey);
        // Values already in the list for this inner key are skipped, so repeated lines do not add
        // duplicates.
        String[] morphoValList = deviMorphoHashValue.split("\\,");
        for(int i=0;i<morphoValList.length;i++){
          if(!deviMorphoValue.contains(morphoValList[i]))
            deviMorphoValue.add(morphoValList[i]);
        }
      }else{
        String[]morphoValList = deviMorphoHashValue.split("\\,");
        Vector<String> deviMorphoValue = new Vector<String>();
        for(int i=0;i<morphoValList.length;i++){
          if(!deviMorphoValue.contains(morphoValList[i]))
            deviMorphoValue.add(morphoValList[i]);
        }
        deviMorpho.put(deviMorphoHashKey, deviMorphoValue);
      }
    }else{
      HashMap<String, Vector<String>> deviMorpho = new HashMap<String, Vector<String>>();
      String morphoValList[] = deviMorphoHashValue.split("\\,");
      Vector<String> deviMorphoValue = new Vector<String>();
      for(int i=0;i<morphoValList.length;i++){
        if(!deviMorphoValue.contains(morphoValList[i]))
          deviMorphoValue.add(morphoValList[i]);
      }
      deviMorpho.put(deviMorphoHashKey, deviMorphoValue);
      derivationalMorphologyRuleHash.put(hashKey, deviMorpho);
    }
  }

  private static void hashAuxiliaryVerb(String line) {
    String []arr = line.split(",");
    // Only the first field is kept, as a membership key for isAuxiliary and the auxiliary check in
    // the suffix methods.
    auxiliaryVerbHash.put(arr[0].trim(), "");
  }

  private static void hashUniqueSuffixReplacementRule(String line) {
    String []arr = line.split(",");
    // The second field becomes the key; the empty value is unused and only membership matters.
    uniqueSuffixReplacementRuleHash.put(arr[1].trim(), "");
  }

  private static void hashIrregularVerb(String line) {
    String []arr = line.split(",");
    // Lines with any other field count are ignored. Fields are key, value, tense and regular form,
    // in that order.
    if(arr.length==4) {
      String irregularVerbHashKey = arr[0].trim();
      String irregularVerbHashValue = arr[1].trim();
      String irregularVerbTense = arr[2].trim();
      String irregularVerbRegularForm = arr[3].trim();
      Vector<String> irregularVerbInfo = new Vector<String>();
      irregularVerbInfo.add(irregularVerbHashKey);
      irregularVerbInfo.add(irregularVerbHashValue);
      irregularVerbInfo.add(irregularVerbTense);
      irregularVerbInfo.add(irregularVerbRegularForm);
      irregularVerbVector.add(irregularVerbInfo);
      irregularVerbHash.put(irregularVerbHashKey, irregularVerbHashValue);
    }
  }

  private static void hashSpecialCharactersRule(String line) {
    String value="";
    String key="";
    // Splits only at the first comma, by swapping it for a marker. "x,a,b" gives value "x" and key
    // "a,b". "x," gives a single field because split drops trailing empties, so the key becomes
    // "x" with an empty value. The key is later used as a regular expression.
    String[] arr=line.replaceFirst(",","-split-").split("-split-");
    if(arr.length==2) {
      value = arr[0].trim();
      key = arr[1].trim();
    } else {
      value = "";
      key=arr[0].trim();
    }
    specialCharactersRuleHash.put(key,value);
  }

  /**
   * Expects seven comma fields ending in an integer priority. Fewer fields throw
   * ArrayIndexOutOfBoundsException and a non-integer priority throws NumberFormatException, and
   * neither is caught by createRules.
   */
  private static void hashSuffixReplacementRule(String line) {
    String [] arr=line.split(",");
    String paradigm = arr[0].trim();
    String suffix = arr[1].trim();
    String charameter = arr[2].trim();
    String cslClass = arr[3].trim();
    String ultimateDeletion = arr[4].trim();
    String fits = arr[5].trim();
    int priority = Integer.parseInt(arr[6].trim());
    // Same last-character bucketing as the word lookup at query time, so a word reaches only the
    // suffixes sharing its final character.
    String hashKey = suffix.substring(suffix.length()-1);
    StemmerRule suffixReplacementRule = new StemmerRule(paradigm, suffix, charameter, cslClass, ultimateDeletion,
          fits, priority);
    if(suffixReplacementRuleHash.containsKey(hashKey)){
      HashMap<String, Vector<StemmerRule>> listOfSuffixReplacementRule = suffixReplacementRuleHash.get(hashKey);
      if(listOfSuffixReplacementRule.containsKey(suffix)){
        Vector<StemmerRule> rule = listOfSuffixReplacementRule.get(suffix);
        if(!rule.contains(suffixReplacementRule))
          rule.add(suffixReplacementRule);
      }else{
        Vector<StemmerRule> rule = new Vector<StemmerRule>();
        rule.add(suffixReplacementRule);
        listOfSuffixReplacementRule.put(suffix,rule);
      }
    } else {
      Vector<StemmerRule> rule = new Vector<StemmerRule>();
      rule.add(suffixReplacementRule);
      HashMap<String, Vector<StemmerRule>> listOfSuffixReplacementRule = new HashMap<String, Vector<StemmerRule>>();
      listOfSuffixReplacementRule.put(suffix,rule);
      suffixReplacementRuleHash.put(hashKey,listOfSuffixReplacementRule);
    }
  }
    
  /** The method to execute the suffix replacement rules on a word. It will look in the
   *  hash table if applicable rule exists and use this rule to generate possible stem.
   *  @param word: The word on which the root word is to be found
   */
  public static Vector<StemmerRuleResult> applySuffixReplacementRulesOn(String word) {  
	    
    // An empty word yields null, which also means the empty remainder of a recursive call adds
    // nothing.
    if(word.equals(""))
      return null;
    Vector<StemmerRuleResult> putativeAnalysis = new Vector<StemmerRuleResult>();
    StemmerRuleResult result = applySpecialCharacterRulesOn(word);
    if (result != null) {
      putativeAnalysis.add(result);
    }
    // The last character picks the bucket of suffixes that could match.
    String hashKey = word.substring(word.length()-1);
    if(suffixReplacementRuleHash.containsKey(hashKey)) {
      HashMap<String, Vector<StemmerRule>> listOfSuffixReplacementRules = suffixReplacementRuleHash.get(hashKey);
      Iterator<String> iterator = listOfSuffixReplacementRules.keySet().iterator();
      // Replacing the vector here means that, once the bucket exists, only results from the suffix
      // loop below are returned.
      putativeAnalysis = new Vector<StemmerRuleResult>();
      for(;iterator.hasNext();){
        String suffix = iterator.next();
        // For "xyab" with rule suffixes "b" and "ab" in the bucket, "b" first recurses on "xya"
        // and then applies the "b" rules to "xya"; "ab" does the same with "xy". Keyset order is
        // HashMap order.
        if(word.endsWith(suffix)){
          // A word equal to a suffix is not stripped, so no rule is applied to an empty remainder.
          if(!word.equals(suffix)){
            // Recursion peels further suffixes off the remainder. Each of its results then records
            // the suffix stripped at this level, so stacked suffixes accumulate from the inside
            // out.
            Vector<StemmerRuleResult> preResult = applySuffixReplacementRulesOn(word.replaceAll(suffix+"$",""));
            if(preResult!=null){
              for(Iterator<StemmerRuleResult> it = preResult.iterator(); it.hasNext();)
               it.next().addSuffix(suffix);//add the suffix on top of the list
        	  putativeAnalysis.addAll(preResult);    	  
            }
    	    
    	    preResult = null;
            Vector<StemmerRule> listOfSuffixReplacementRuleWithCommonSuffix = listOfSuffixReplacementRules.get(suffix);
            for(StemmerRule rule: listOfSuffixReplacementRuleWithCommonSuffix){
              boolean applicable = false;
              String ultimateDeletion = rule.getUltimateDeletion();
              // The suffix is compiled as a regular expression anchored at the end, so regex
              // metacharacters in a suffix are interpreted, not matched literally.
              String preRoot = word.replaceAll(suffix+"$","");
              // A non-empty ultimate deletion restricts the rule to remainders ending with it; an
              // empty one applies the rule to any remainder.
              if(!(ultimateDeletion.equals(""))) {
                if (preRoot.endsWith(ultimateDeletion)) {
                  result = rule.applyOn(preRoot);
                  applicable = true;
                }
              } else {
                result = rule.applyOn(preRoot);
                applicable = true;
              }
              // When the produced root is a listed auxiliary verb, an extra analysis with fixed
              // auxiliary tags is added before the rule's own result.
              if(applicable && auxiliaryVerbHash.containsKey(result.getRoot())){
                StemmerRuleResult auxResult = new StemmerRuleResult(result.getRoot(),"vaux","verb_aux","",rule.suffix);
                if (!putativeAnalysis.contains(auxResult))
                  putativeAnalysis.add(auxResult);
              }
              // The contains check relies on StemmerRuleResult equality to keep repeated analyses
              // out.
              if(applicable && !putativeAnalysis.contains(result))
                putativeAnalysis.add(result);
            }    
          }
        }
      }
      // Callers get null instead of an empty vector, which the recursive caller above tests for.
      if(putativeAnalysis.isEmpty()){
        putativeAnalysis = null;
      }
    }
    return putativeAnalysis;
  }
	  
	  /**
	   * Only results with two or more suffixes are checked. Among the rules for the last suffix,
	   * the first one whose paradigm equals the result's decides: priority 2 returns false and
	   * anything else returns true. With no paradigm match, or with one suffix, the method returns
	   * true.
	   */
	  public static boolean checkForSuffixPriority(String word,StemmerRuleResult result){
		  if(result.getSuffixList().size()>1){
			  String lastSuff = result.getSuffixList().getLast().trim();
			  if(lastSuff.length()>0){
				  String hashKey = lastSuff.substring(lastSuff.length()-1);
				  HashMap<String, Vector<StemmerRule>> listOfSuffixReplacementRules = suffixReplacementRuleHash.get(hashKey);
				  Vector<StemmerRule> listOfSuffixRep = listOfSuffixReplacementRules.get(lastSuff);
				  for (StemmerRule rule : listOfSuffixRep) {
					if(result.getParadigm().trim().equals(rule.getParadigm().trim())){
						
						if (rule.getPriority() == 2){
							return false; 
                     }else{
						if(rule.getPriority() != 2)
							 return true;
						}
					}
				 } 
              }
		  }
		 
		  return true;
  }
	  /**
	   * Same recursion as applySuffixReplacementRulesOn, but candidate suffixes come from the
	   * charametarSuff list in file order, with rules still looked up in
	   * suffixReplacementRuleHash. No special-character step runs here.
	   */
	  public static Vector<StemmerRuleResult> applySuffixReplacementRulesOn1(String word){  
		    
		    if(word.equals(""))
		      return null;
		    Vector<StemmerRuleResult> putativeAnalysis = new Vector<StemmerRuleResult>();
		    String hashKey = word.substring(word.length()-1);
		    if(charametarSuffHash.containsKey(hashKey)) {
		      // Rules are fetched by the same last character, so each listed suffix is expected to
		      // have an entry in the rule table.
		      HashMap<String, Vector<StemmerRule>> listOfSuffixReplacementRules = suffixReplacementRuleHash.get(hashKey);
		      Iterator<String> iterator = charametarSuffHash.get(hashKey).iterator();
		      putativeAnalysis = new Vector<StemmerRuleResult>();
		      for(;iterator.hasNext();){
		        String suffix = iterator.next();
		        if(word.endsWith(suffix)){
		          if(!word.equals(suffix)){
		            Vector<StemmerRuleResult> preResult = applySuffixReplacementRulesOn1(word.replaceAll(suffix+"$",""));
		            if(preResult!=null){
		              for(Iterator<StemmerRuleResult> it = preResult.iterator(); it.hasNext();)
		               it.next().addSuffix(suffix);//add the suffix on top of the list
		        	  putativeAnalysis.addAll(preResult);    	  
		            }
		    	    
		    	    preResult = null;
		            Vector<StemmerRule> listOfSuffixReplacementRuleWithCommonSuffix = listOfSuffixReplacementRules.get(suffix);
		            for(StemmerRule rule: listOfSuffixReplacementRuleWithCommonSuffix){
		              boolean applicable = false;
		              String ultimateDeletion = rule.getUltimateDeletion();
		              String preRoot = word.replaceAll(suffix+"$","");
		              StemmerRuleResult result = null;
		              if(!(ultimateDeletion.equals(""))) {
		                if (preRoot.endsWith(ultimateDeletion)) {
		                  result = rule.applyOn(preRoot);
		                  applicable = true;
		                }
		              } else {
		                result = rule.applyOn(preRoot);
		                applicable = true;
		              }
		              if(applicable && auxiliaryVerbHash.containsKey(result.getRoot())){
		                StemmerRuleResult auxResult = new StemmerRuleResult(result.getRoot(),"vaux","verb_aux","",rule.suffix);
		                if (!putativeAnalysis.contains(auxResult))
		                  putativeAnalysis.add(auxResult);
		              }
		              if(applicable && !putativeAnalysis.contains(result))
		                putativeAnalysis.add(result);
		            }  
		          }
		        }
		      }
		      
		      if(putativeAnalysis.isEmpty()){
		        putativeAnalysis = null;
		      }
		    }
		    return putativeAnalysis;
		  }
		  
	  
	  
	  /**
	   * Candidates come from the allSuff list, and each remainder is analysed by
	   * applySuffixReplacementRulesOn1. One suffix from this list is therefore stripped outermost,
	   * and only charametarSuff suffixes are peeled beneath it.
	   */
	  public static Vector<StemmerRuleResult> applySuffixReplacementRulesOn2(String word){  
		    
		    if(word.equals(""))
		      return null;
		    Vector<StemmerRuleResult> putativeAnalysis = new Vector<StemmerRuleResult>();
		    // Unlike the other variants, this result survives when the last character has no
		    // allSuff bucket. The method then returns it alone, or an empty vector, and never null
		    // for a non-empty word.
		    StemmerRuleResult result = applySpecialCharacterRulesOn(word);
		    if (result != null) {
		      putativeAnalysis.add(result);
		    }
		    String hashKey = word.substring(word.length()-1);
		    if(allSuffHash.containsKey(hashKey)) {
		      HashMap<String, Vector<StemmerRule>> listOfSuffixReplacementRules = suffixReplacementRuleHash.get(hashKey);
		      Iterator<String> iterator = allSuffHash.get(hashKey).iterator();
		     putativeAnalysis = new Vector<StemmerRuleResult>();
		      // Matching suffixes are gathered first and then processed in file order.
		      Vector<String> matchingSuffList = new Vector<String>();
		      for(;iterator.hasNext();){
		        String  suffix = iterator.next();
		       if(word.endsWith(suffix)){
		    	   matchingSuffList.add(suffix);
		       }
		      }
		      for(int i=0;i<matchingSuffList.size();i++){
		          if(!word.equals(matchingSuffList.get(i))){
		            Vector<StemmerRuleResult> preResult = applySuffixReplacementRulesOn1(word.replaceAll(matchingSuffList.get(i)+"$",""));
		            if(preResult!=null){
		              for(Iterator<StemmerRuleResult> it = preResult.iterator(); it.hasNext();)
		               it.next().addSuffix(matchingSuffList.get(i));//add the suffix on top of the list
		        	  putativeAnalysis.addAll(preResult);    	  
		            }
		    	    
		    	    preResult = null;
		            Vector<StemmerRule> listOfSuffixReplacementRuleWithCommonSuffix = listOfSuffixReplacementRules.get(matchingSuffList.get(i));

		            for(StemmerRule rule: listOfSuffixReplacementRuleWithCommonSuffix){
		              boolean applicable = false;
		              String ultimateDeletion = rule.getUltimateDeletion();
		              String preRoot = word.replaceAll(matchingSuffList.get(i)+"$","");
		             
		              StemmerRuleResult result1 = null;
		              if(!(ultimateDeletion.equals(""))) {
		                if (preRoot.endsWith(ultimateDeletion)) {
		                  result1 = rule.applyOn(preRoot);
		                  applicable = true;
		                }
		              } else {
		                result1 = rule.applyOn(preRoot);
		                applicable = true;
		              }
		              if(applicable && auxiliaryVerbHash.containsKey(result1.getRoot())){
		            	  StemmerRuleResult auxResult = new StemmerRuleResult(result1.getRoot(),"vaux","verb_aux","",rule.suffix);
		                if (!putativeAnalysis.contains(auxResult))
		                  putativeAnalysis.add(auxResult);
		              }
		              if(applicable && !putativeAnalysis.contains(result1))
		                putativeAnalysis.add(result1);
		            }  
		          }
		          
		        }
		      }
	      
		     
		    // An empty vector is returned as is, not turned into null.
		    return putativeAnalysis;
		  }
  
  /** the method to apply special characters rules on word. Unlike the other rules, this rule cannot be
   *  applied recursively.
   *  @param word: The word on which the special characters rule is to be applied
   *  @return the result of applying special characters rule on the word
   */
  public static StemmerRuleResult applySpecialCharacterRulesOn(String word) {
    // Each key is treated as a regular expression that must match the whole word. When several
    // match, the last in HashMap iteration order wins. The result is built from the word and the
    // mapped value passed twice.
    StemmerRuleResult anal = null;
    for (String key:specialCharactersRuleHash.keySet()) {
      if(word.matches(key)){
      String root=specialCharactersRuleHash.get(key);
      anal=new StemmerRuleResult(word,root,root,"","");
      }
    }
    return anal;
  }
	
  //function to check for noun suffixes
  public static Vector<StemmerRuleResult> checkForNounSuffixes(String word)
    {
    // Strips noun suffixes in passes. Pass 0 takes the longest suffix coded "p", pass 1 the
    // longest not coded "p", and later passes repeatedly take the longest coded "3" until none
    // matches. Stripped suffixes are collected outermost first in nounSuffList.
    String preRoot=word.trim();
    Vector<StemmerRuleResult> putativeAnalysis = new Vector<StemmerRuleResult>();
    LinkedList<String> nounSuffList= new LinkedList<String>();
    String Suff="";
	 int count=0;
	 boolean flag=false;
	 while(flag != true){
		 if(count==0){
			 Suff="";
 		for (int j=0; j<NounSuffList.size(); j++)
	    {
	        String priorSuff = NounSuffList.get(j).trim();
	        String p = SuffPriority.get(j).trim();
	        // Longest wins because a candidate replaces Suff only when strictly longer, so among
	        // equal-length matches the earliest listed is kept.
	        if (preRoot.endsWith(priorSuff) && p.equals("p") && priorSuff.length() > Suff.length())
	     	    Suff=priorSuff;
	    }
 		if(Suff!=""){
 		String root = preRoot.replaceAll(Suff+"$","");
 		// A remainder ending in the virama gets the suffix put back. Pass 0 never ends the loop
 		// itself, so pass 1 always follows.
 		if(root.endsWith("्")){
		    root=root.concat(Suff);
	    }else{
	        // A suffix is recorded only when more than two characters would remain; otherwise it
	        // is reattached, keeping short words whole.
	        if(root.length()>2){
	     	nounSuffList.add(Suff);
	        }else{
	        	root=root.concat(Suff);
	        }
	    }
 		preRoot = root;
 		}
		 }else if(count==1){
			 Suff="";
	 		for (int j=0; j<NounSuffList.size(); j++)
		    {
		        String priorSuff = NounSuffList.get(j).trim();
		        String p = SuffPriority.get(j).trim();
		        if (preRoot.endsWith(priorSuff) && !p.equals("p") && priorSuff.length() > Suff.length())
		     	    Suff=priorSuff;
		    }
	 		if(Suff!=""){
	 		String root = preRoot.replaceAll(Suff+"$","");
	 		// Special case: this suffix is reattached and stripping stops when the remainder does
	 		// not end with the aa sign.
	 		if(Suff.equals("त") && !root.endsWith("ा")){
	 			root=root+"त";
	 			flag=true;
	 		}else{
	 		if(root.endsWith("्")){
			    root=root.concat(Suff);
		    	  flag=true;
			    }else{
			        if(root.length()>2){
			        	nounSuffList.add(Suff);
			        }else{
			        	root=root.concat(Suff);
			        	flag=true;
			        }
			    }
	 		preRoot = root;
	 		}
	 		}else{
	 			// When pass 1 finds no suffix, the loop ends and no "3" passes run.
	 			flag=true;
	 		}
		 }else
		 {
			 Suff="";
 		for (int j=0; j<NounSuffList.size(); j++)
	    {
	        String priorSuff = NounSuffList.get(j).trim();
	        String p = SuffPriority.get(j).trim();
	        if (preRoot.endsWith(priorSuff) && p.equals("3") && priorSuff.length() > Suff.length())
	     	    Suff=priorSuff;
	    }
 		if(Suff!=""){
 		String root = preRoot.replaceAll(Suff+"$","");
 		 if(root.endsWith("्")){
	            root=root.concat(Suff);
	            flag=true;
            }else{
            	if(root.length()>2){
                   	nounSuffList.add(Suff);
	            }else{
		                root=root.concat(Suff);
		                flag=true;
		            }
            }
 		preRoot = root;
 		}else{
 			
 			flag=true;
 		}
		 
		 }
		 // The counter only selects the pass type; every value from 2 upward reuses the "3"
		 // branch, so that pass can repeat any number of times.
		 count++;
 	}
	 if(nounSuffList.size()!=0){
    	//Checking if last suffix in out list is to be concatenated to the root  
    	 if(SuffPriority.get(NounSuffList.indexOf(nounSuffList.getLast().trim())).trim().equals("2")){
    		 String concat=nounSuffList.getLast().trim();
    		 nounSuffList.removeLast();
    		 preRoot=preRoot.concat(concat);
    	 }
     }
       
 	//Adding desirable endings that must be trimmed from the data but not added to the suffix list
      String desiredEnd="";
      String root="";
      // The endings are normalised only when some suffix was recorded, and the order of checks
      // matters. "्या" is tested before "ा" because it also ends with "ा". "ां" is tested before
      // "ं" because it ends with "ं" but not with "ा".
      if(nounSuffList.size()!=0){  
	    if(preRoot.endsWith("्"+("या").trim())){
	    	 // Here the ending is rewritten to the aa sign rather than removed, and desiredEnd
	    	 // keeps the original form.
	    	 preRoot = preRoot.replaceAll("्या$","ा");
	    	 desiredEnd="्या";
	    }else if(preRoot.endsWith("्"+("यां").trim())){
	    	 preRoot = preRoot.replaceAll("्यां$","ा");
	    	 desiredEnd="्यां";
	    }else if(preRoot.endsWith("ा")){
	        	// This adds a separate noun analysis with the aa sign removed and an empty ending.
	        	// The main result below then keeps preRoot intact and reports "ा" as its ending.
	        	root = preRoot.replaceAll("ा$","");
	        	putativeAnalysis.add(new StemmerRuleResult(root,"ppppp","noun",desiredEnd,nounSuffList));
	        	desiredEnd="ा";
	    }else if(preRoot.endsWith("ां")){
	        	preRoot = preRoot.replaceAll("ां$","");
	        	desiredEnd="ां";
	    }else if(preRoot.endsWith("ं")){
	        	preRoot = preRoot.replaceAll("ं$","");
	        	desiredEnd="ं";
	    }
	    
      }
   
      // With no recorded suffix, the only result is the trimmed word, which may have had suffixes
      // stripped and reattached, tagged unknown.
      if(nounSuffList.size()==0)
          putativeAnalysis.add(new StemmerRuleResult(preRoot,"unknown","unknown","",""));//list size is 0
   	    else{
   		    putativeAnalysis.add(new StemmerRuleResult(preRoot,"ppppp","pnoun",desiredEnd,nounSuffList));
	    }
    return putativeAnalysis;
    }
  
  /**
   * Tests the first field of the irregular verb rows.
   */
  public static boolean hasRegularRootForm(String key) {
    return irregularVerbHash.containsKey(key);
  }
  
  /**
   * Returns every row whose first field equals the key, in file order, as four-element vectors of
   * key, value, tense and regular form. An unknown key gives an empty vector.
   */
  public static Vector<Vector<String>> getRegularRootForm(String key) {
    Vector<Vector<String>> regularRootFormInfo = new Vector<Vector<String>>();
    for(int i=0;i<irregularVerbVector.size();i++){
      if(irregularVerbVector.get(i).get(0).trim().equals(key)){
      	regularRootFormInfo.add(irregularVerbVector.get(i));
      }
    }
    return regularRootFormInfo;
  }
  

  /**
   * True as soon as any suffix in the list is a key of the unique-suffix table; an empty list
   * gives false.
   */
  public static boolean hasUniqueSuffix(LinkedList<String> suffixList) {
    Iterator<String> suffix = suffixList.iterator();
    boolean hasUniqueSuffix = false;
    for(;suffix.hasNext();){
      String suff = suffix.next();
      if(uniqueSuffixReplacementRuleHash.containsKey(suff)){
        hasUniqueSuffix = true;
        break;
      }
    }
    return hasUniqueSuffix;
  }
  
  /**
   * Returns the longest listed suffix that is in the unique-suffix table. A later suffix of equal
   * length does not replace an earlier one, and "" is returned when none qualify.
   */
  public static String getUniqueSuffix(LinkedList<String> suffixList) {
    String uniqueSuffix = ""; 
    Iterator<String> suffix = suffixList.iterator();
    for(;suffix.hasNext();){
      String suff = suffix.next();
      if(suff.length() > uniqueSuffix.length() && uniqueSuffixReplacementRuleHash.containsKey(suff)){
        uniqueSuffix = suff;
      }
    }
    return uniqueSuffix;
  }
  
  public static boolean isAuxiliary(String word) {
    return auxiliaryVerbHash.containsKey(word);
  }
  
  /**
   * For each outer key the word ends with, one triple of remainder, inner key and value is emitted
   * per stored value. Null means no key matched. Keys are used as regular expressions when
   * stripping.
   */
  public static Vector<String[]> checkDerivationalMorphology(String word) {
    Vector<String[]> derivationalMorphologyInfo = new Vector<String[]>();
    Iterator<String> suffix = derivationalMorphologyRuleHash.keySet().iterator();
    for(;suffix.hasNext();){
    	String suff = suffix.next();
      if(word.endsWith(suff)){
        String preRoot = word.replaceAll(suff+"$","");
        HashMap<String, Vector<String>> derivationalMorphologyInfoHash = derivationalMorphologyRuleHash.get(suff);
        Iterator<String> hashKeySet = derivationalMorphologyInfoHash.keySet().iterator();
        for(;hashKeySet.hasNext();){
          String hashKey = hashKeySet.next();
          Vector<String> hashValue = derivationalMorphologyInfoHash.get(hashKey);
          for(int i=0;i<hashValue.size();i++){
            String[] derivationalMorphologyInfoArray = new String[3];
            derivationalMorphologyInfoArray[0] = preRoot;
            derivationalMorphologyInfoArray[1] = hashKey;
            derivationalMorphologyInfoArray[2] = hashValue.get(i);
            derivationalMorphologyInfo.add(derivationalMorphologyInfoArray);
          }
        }    
      }
    }
    if(derivationalMorphologyInfo.size()==0)
      derivationalMorphologyInfo = null;
    return derivationalMorphologyInfo;
  }

  /**
   * Matching uses literal contains, but replacement treats the key as a regular expression and the
   * value as a replacement string, so "$" and "\" in it are special. Each matching key yields one
   * variant with all its occurrences replaced. Null means no key occurred.
   */
  public static Vector<String> getSpellingVariations(String word) {
    Vector<String> spellingVariations = new Vector<String>();
    Iterator<String> spellingVariationKeySet = spellingVariationRuleHash.keySet().iterator();
    for(;spellingVariationKeySet.hasNext();){
      String spellingVariationKey = spellingVariationKeySet.next();
      if(word.contains(spellingVariationKey))
        spellingVariations.add(word.replaceAll(spellingVariationKey,spellingVariationRuleHash.get(spellingVariationKey)));      
    }
    if(spellingVariations.size()==0)
      spellingVariations=null;
    return spellingVariations;
  }
  
  /**
   * Reads the configuration from the relative path and loads every table, which exercises all the
   * rule parsers once.
   */
  public static void main(String[] args){
    ConfigReader.read("Resources/hindiConfig");
    populate();
  }
}
